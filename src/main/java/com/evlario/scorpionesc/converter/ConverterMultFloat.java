/*
 * Scales a Float by factor going forward and divides it back out going backward.
 */
package com.evlario.scorpionesc.converter;

import com.google.common.base.Converter;

public class ConverterMultFloat extends Converter {

    public float factor;

    public ConverterMultFloat(float factor) {
        this.factor = factor;
    }

    @Override
    protected final Object doForward(Object raw) {
        return ((float)raw) * factor;
    }

    @Override
    protected final Object doBackward(Object in) {
        // With factor 0.5, 10 becomes 5 forward and 5 returns to 10; a factor of 0 yields Infinity
        // or NaN here.
        return ((float)in) / factor;
    }

    @Override
    public String toString() {
        return "ConverterMultFloat()";
    }

}
