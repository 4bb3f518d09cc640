/*
 * Reads a Short as unsigned into an Integer from 0 to 65535 and writes it back as a short.
 */
package com.evlario.scorpionesc.converter;

import android.util.Log;

import com.google.common.base.Converter;

// for unsigned values
public class ConverterUShort2Int extends Converter {

    @Override
    protected final Object doForward(Object raw) {
        short val = (Short)raw;
        // Masking drops the sign extension, so short -1 gives 65535.
        return (int)val & 0xffff;
    }

    @Override
    protected final Object doBackward(Object in) {
        int intValue = (int)in;
        if(intValue > 0xffff) {
            Log.e("ConverterUShort2Int", "Unable to cast integer to short. Value doesn't fit.");
        }
        // Values above 65535 are logged and reduced modulo 65536, so 70000 gives 4464. Negatives
        // pass the check unlogged.
        return (short) ( intValue % 0x10000 );
    }

    @Override
    public String toString() {
        return "ConverterUShort2Int()";
    }

}
