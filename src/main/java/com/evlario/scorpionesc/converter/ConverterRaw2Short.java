package com.evlario.scorpionesc.converter;

import com.google.common.a.c;
import com.google.common.base.Converter;
import com.google.common.base.n;

public class ConverterRaw2Short extends Converter {

    @Override
    protected final Object doForward(Object raw) {
        byte[] data = (byte[])raw;
        n.a(data.length >= 2, "array too small: %s < %s", Integer.valueOf(data.length), 2);
        // Only the first two bytes are passed to c.a; any extra bytes are ignored.
        return c.a(data[0], data[1]);
    }

    @Override
    protected final Object doBackward(Object in) {
        short short_ = (Short)in;
        // High byte first, then low byte, e.g. 0x1234 gives {0x12, 0x34}.
        return new byte[]{(byte) (short_ >> 8), (byte) short_};
    }

    @Override
    public String toString() {
        return "ConverterRaw2Short()";
    }

}
