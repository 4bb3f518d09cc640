/*
 * Parses a 16-byte record into a RegionLogItem. The first four bytes are decoded here into gear,
 * mode, direction and time. Each following two-byte pair goes to one of the six converters passed
 * to the constructor.
 */
package com.evlario.scorpionesc.converter;

import com.google.common.base.Converter;
import com.google.common.primitives.Shorts;
import com.evlario.scorpionesc.region.description.RegionLogItem;

import java.util.Arrays;

public class ConverterRaw2RegionLogItem extends Converter {

    Converter firstIntConverter, firstFloatConverter, secondFloatConverter, thirdFloatConverter, fourthFloatConverter, lastIntConverter;

    public ConverterRaw2RegionLogItem(Converter firstIntConverter, Converter firstFloatConverter, Converter secondFloatConverter, Converter thirdFloatConverter, Converter fourthFloatConverter, Converter lastIntConverter) {
        this.firstIntConverter = firstIntConverter;
        this.firstFloatConverter = firstFloatConverter;
        this.secondFloatConverter = secondFloatConverter;
        this.thirdFloatConverter = thirdFloatConverter;
        this.fourthFloatConverter = fourthFloatConverter;
        this.lastIntConverter = lastIntConverter;
    }

    @Override
    protected final Object doForward(Object raw) {
        byte[] data = (byte[])raw;

        byte mask = (byte)0xf8;
        // gear keeps the top five bits without shifting, so 0x2B gives gear 0x28 and mode 3.
        byte gear = (byte)(data[0] & mask); // 0b1111_1000 -> 0xf8
        mask = 0x07;
        byte mode = (byte)(data[0] & mask); // 0b0000_0111 -> 0x07
        byte direction = data[1];
        // The result of Shorts.fromBytes is shifted right one bit, masked to 15 bits, then multiplied by 256,
        // e.g. a masked value of 3 gives 768.
        long time = ( (long)(Shorts.fromBytes(data[3], data[2]) >> 1) & 0x7fff ) * 256;

        // The casts require the first and last delegates to return Integer and the other four to
        // return Float. Arrays.copyOfRange pads with zeros a slice that runs past the end, and
        // throws if a slice starts beyond it.
        return new RegionLogItem(time, gear, direction, mode,

                (Integer)firstIntConverter.convert(Arrays.copyOfRange(data, 4, 6)),
                (Float)firstFloatConverter.convert(Arrays.copyOfRange(data, 6, 8)),
                (Float)secondFloatConverter.convert(Arrays.copyOfRange(data, 8, 10)),
                (Float)thirdFloatConverter.convert(Arrays.copyOfRange(data, 10, 12)),
                (Float)fourthFloatConverter.convert(Arrays.copyOfRange(data, 12, 14)),
                (Integer)lastIntConverter.convert(Arrays.copyOfRange(data, 14, 16))

        );
    }

    @Override
    protected final Object doBackward(Object in) {
        return new byte[0];
    }

    @Override
    public String toString() {
        return "ConverterRaw2RegionLogItem()";
    }

}
