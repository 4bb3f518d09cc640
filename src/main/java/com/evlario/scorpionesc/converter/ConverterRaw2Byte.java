/*
 * Takes the first byte of an array as a Byte, and wraps a Byte in a one-element array.
 */
package com.evlario.scorpionesc.converter;

import com.google.common.base.Converter;

public class ConverterRaw2Byte extends Converter {

    @Override
    protected final Object doForward(Object raw) {
        byte[] data = (byte[])raw;
        // Later bytes are ignored, and an empty array throws ArrayIndexOutOfBoundsException.
        return data[0];
    }

    @Override
    protected final Object doBackward(Object in) {
        byte byte_ = (Byte)in;
        return new byte[]{ byte_ };
    }

    @Override
    public String toString() {
        return "ConverterRaw2Byte()";
    }

}
