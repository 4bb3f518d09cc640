/*
 * Writes each value to the Android debug log under the tag "ConverterLog" through String.format,
 * so a null value prints as "null".
 */
package com.evlario.scorpionesc.converter;

import android.util.Log;

import com.google.common.base.Converter;

// Passes values through unchanged, logging them in both directions
public class ConverterLog extends Converter {

    /**
     * The tag is private, fixed and has no setter, so every message begins with ": " followed by
     * the value.
     */
    private String tag = "";

    private void logValue(Object value) {
        Log.d("ConverterLog", String.format("%s: %s", tag, value));
    }

    @Override
    protected final Object doForward(Object raw) {
        logValue(raw);
        return raw;
    }

    @Override
    protected final Object doBackward(Object in) {
        logValue(in);
        return in;
    }

    @Override
    public String toString() {
        return "ConverterLog()";
    }



}
