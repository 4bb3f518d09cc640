/*
 * Reads a big-endian IEEE 754 float from a byte array and writes one back as four bytes.
 */
package com.evlario.scorpionesc.converter;

import com.google.common.base.Converter;

import java.nio.ByteBuffer;

public class ConverterRaw2Float extends Converter {

    @Override
    protected final Object doForward(Object raw) {
        // ByteBuffer defaults to big-endian and reads the first four bytes, so 3F 80 00 00 gives
        // 1.0; fewer than four bytes throws BufferUnderflowException.
        return ByteBuffer.wrap((byte[])raw).getFloat();
    }

    @Override
    protected final Object doBackward(Object in) {
        Float value = (Float) in;
        return ByteBuffer.allocate(Float.SIZE / Byte.SIZE).putFloat(value).array();
    }

    @Override
    public String toString() {
        return "ConverterRaw2Float()";
    }

}
