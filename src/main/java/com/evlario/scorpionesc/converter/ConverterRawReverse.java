/*
 * Reverses the byte order of an array. The same operation serves both directions because reversing
 * twice restores the input.
 */
package com.evlario.scorpionesc.converter;

import com.google.common.base.Converter;

public class ConverterRawReverse extends Converter {

    private static byte[] reverse(byte[] data) {
        byte tmp;
        // Works on a copy, so the caller's array is left untouched.
        byte[] temp = new byte[data.length];
        System.arraycopy(data, 0, temp, 0, data.length);

        int left = 0;
        int right = temp.length - 1;
        // Swaps from both ends inward. An odd length leaves the middle byte in place, and an empty
        // array skips the loop because right starts at -1.
        while (right > left) {
            tmp = temp[right];
            temp[right] = temp[left];
            temp[left] = tmp;
            ++left;
            --right;
        }

        return temp;
    }

    @Override
    protected final Object doForward(Object raw) {
        return reverse((byte[])raw);
    }

    @Override
    protected final Object doBackward(Object in) {
        return reverse((byte[])in);
    }

    @Override
    public String toString() {
        return "ConverterRawReverse()";
    }

}
