/*
 * Decodes a byte array to ASCII text, stopping at the first zero byte, and encodes text back with
 * String.getBytes.
 */
package com.evlario.scorpionesc.converter;

import com.google.common.base.Converter;

public class ConverterRaw2AsciiString extends Converter {


    @Override
    protected final Object doForward(Object raw) {
        byte[] data = (byte[])raw;

        StringBuilder builder = new StringBuilder();
        for(byte b : data) {
            // A byte of 0x80 or above is negative, so the cast sign-extends it past 127 and it
            // becomes '?'. The bytes {0x48, 0x69, 0x00, 0x41} give "Hi".
            char ch = (char)b;
            if(ch == 0) {
                break;
            }
            else if(ch < 128) {
                builder.append(ch);
            } else {
                builder.append('?');
            }
        }
        return builder.toString();
    }

    @Override
    protected final Object doBackward(Object in) {
        // Uses the platform default charset and appends no zero terminator.
        return ((String)in).getBytes();
    }

    @Override
    public String toString() {
        return "ConverterRaw2AsciiString()";
    }

}
