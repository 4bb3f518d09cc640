/*
 * Forces a byte array to the fixed length held in alignment (32) in both directions.
 */
package com.evlario.scorpionesc.converter;

import com.google.common.base.Converter;

public class ConverterAlignTo extends Converter {

    int alignment = 32;

    // Truncates or zero-pads the data to exactly "alignment" bytes
    private byte[] alignBytes(byte[] raw) {
        // A 5-byte input yields 32 bytes with bytes 5 to 31 zero. A 40-byte input keeps only its
        // first 32, and the backward direction does not recover the dropped bytes.
        int backupLength = Math.min(raw.length, alignment);
        byte[] alignedBytes = new byte[alignment];
        System.arraycopy(raw, 0, alignedBytes, 0, backupLength);
        return alignedBytes;
    }

    @Override
    protected final Object doForward(Object raw) {
        return alignBytes((byte[]) raw);
    }

    @Override
    protected final Object doBackward(Object in) {
        return alignBytes((byte[]) in);
    }

    @Override
    public String toString() {
        return "ConverterAlignTo()";
    }

}
