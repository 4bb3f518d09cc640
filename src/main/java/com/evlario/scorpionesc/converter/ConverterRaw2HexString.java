package com.evlario.scorpionesc.converter;

import com.google.common.base.Converter;

public class ConverterRaw2HexString extends Converter {

    @Override
    protected final Object doForward(Object raw) {
        byte[] data = (byte[])raw;

        StringBuilder builder = new StringBuilder();
        for(byte b : data) {
            // Two upper-case digits per byte, e.g. {0x55, 0x0A} gives "550A".
            builder.append(String.format("%02X", b));
        }
        return builder.toString();
    }

    @Override
    protected final Object doBackward(Object in) {
        String text = (String)in;
        // Each pair of digits gives one byte; an odd last digit is dropped.
        byte[] data = new byte[text.length() / 2];
        for(int i = 0; i < data.length; i++) {
            data[i] = (byte)Integer.parseInt(text.substring(i * 2, i * 2 + 2), 16);
        }
        return data;
    }

    @Override
    public String toString() {
        return "ConverterRaw2HexString()";
    }

}
