/*
 * Widens a signed Short to an Integer and narrows back, logging an error when the value does not
 * fit.
 */
package com.evlario.scorpionesc.converter;

import android.util.Log;

import com.google.common.base.Converter;

public class ConverterShort2Int extends Converter {

    @Override
    protected final Object doForward(Object raw) {
        return ((int)(Short) raw);
    }

    @Override
    protected final Object doBackward(Object in) {
        int intValue = (int)in;
        short bytValue = (short) intValue;
        // The truncated short is still returned, so 40000 logs the error and yields -25536.
        if(bytValue != intValue) {
            Log.e("ConverterShort2Int", "Unable to cast integer to short. Value doesn't fit.");
        }
        return bytValue;
    }

    @Override
    public String toString() {
        return "ConverterShort2Int()";
    }

}
