/*
 * Widens a signed Byte to an Integer, and narrows back with a logged error when the value does not
 * fit.
 */
package com.evlario.scorpionesc.converter;

import android.util.Log;

import com.google.common.base.Converter;

public class ConverterByte2Int extends Converter {

    @Override
    protected final Object doForward(Object raw) {
        // The sign is kept, so byte 0xFF gives -1.
        return ((int)(Byte) raw);
    }

    @Override
    protected final Object doBackward(Object in) {
        int intValue = (int)in;
        byte bytValue = (byte) intValue;
        // The truncated byte is still returned, so 200 logs the error and yields -56.
        if(bytValue != intValue) {
            Log.e("ConverterByte2Int", "Unable to cast integer to byte. Value doesn't fit.");
        }
        return bytValue;
    }

    @Override
    public String toString() {
        return "ConverterByte2Int()";
    }

}
