/*
 * Scales an Integer against Short.MAX_VALUE into a float on a scale of 0 to scale, and scales
 * back.
 */
package com.evlario.scorpionesc.converter;

import com.google.common.base.Converter;

public class ConverterFracShort2PercentFloat extends Converter {

    int scale = 100;

    public ConverterFracShort2PercentFloat() {
    }

    /**
     * The byte argument is never read; choosing this constructor only sets scale to 60 instead of
     * 100.
     */
    public ConverterFracShort2PercentFloat(byte ignored) {
        this.scale = 60;
    }

    @Override
    protected final Object doForward(Object raw) {
        int signed = (Integer) raw;
        float temp = (float)signed / (float) Short.MAX_VALUE * (float)scale;
        return temp;
    }

    @Override
    protected final Object doBackward(Object in) {
        float temp = (float)in / (float) scale * (float) Short.MAX_VALUE;
        // With scale 100, 16384 gives about 50.0015 forward, but 50 floors from 16383.5 to 16383,
        // so a round trip can land one below the start.
        return (int) Math.floor(temp);
    }

    @Override
    public String toString() {
        return "ConverterFracShort2PercentFloat()";
    }

}
