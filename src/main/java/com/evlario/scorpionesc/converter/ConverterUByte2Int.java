/*
 * Reads a Byte as unsigned into an Integer from 0 to 255 and writes it back as a byte.
 */
package com.evlario.scorpionesc.converter;

import android.util.Log;

import com.google.common.base.Converter;

// for unsigned values
public class ConverterUByte2Int extends Converter {

    @Override
    protected final Object doForward(Object raw) {
        byte val = (Byte)raw;
        // Masking drops the sign extension, so byte -1 gives 255.
        return (int)val & 0xff;
    }

    @Override
    protected final Object doBackward(Object in) {
        int intValue = (int)in;
        if(intValue > 0xff) {
            Log.e("ConverterUByte2Int", "Unable to cast integer to byte. Value doesn't fit.");
        }
        // Values above 255 are logged and reduced modulo 256, so 300 gives 44. Negatives pass the
        // check, and -1 gives byte -1.
        return (byte) ( intValue % 0x100 );
    }

    @Override
    public String toString() {
        return "ConverterUByte2Int()";
    }

}
