/*
 * Decodes the first two bytes of an array as a big-endian Short and encodes a Short back into two
 * bytes, high byte first.
 */
package com.evlario.scorpionesc.converter;

import com.google.common.base.Converter;
import com.google.common.base.Preconditions;
import com.google.common.primitives.Shorts;

public class ConverterRaw2Short extends Converter {

    @Override
    protected final Object doForward(Object raw) {
        byte[] data = (byte[])raw;
        // Shorter arrays fail with IllegalArgumentException before any byte is read.
        Preconditions.checkArgument(data.length >= 2, "array too small: %s < %s", Integer.valueOf(data.length), 2);
        // Only the first two bytes are passed to Shorts.fromBytes; any extra bytes are ignored.
        return Shorts.fromBytes(data[0], data[1]);
    }

    @Override
    protected final Object doBackward(Object in) {
        short short_ = (Short)in;
        // -2 becomes {0xFF, 0xFE}, which the forward direction reads back as -2.
        return new byte[]{(byte) (short_ >> 8), (byte) short_};
    }

    @Override
    public String toString() {
        return "ConverterRaw2Short()";
    }

}
