/*
 * Multiplies a Double by the float factor going forward and divides by it going backward.
 */
package com.evlario.scorpionesc.converter;

import com.google.common.base.Converter;

public class ConverterMultDouble extends Converter {

    /**
     * Defaults to 0 with no constructor; a zero factor makes backward division give Infinity or
     * NaN rather than an exception.
     */
    public float factor;

    @Override
    protected final Object doForward(Object raw) {
        return ((double)raw) * factor;
    }

    @Override
    protected final Object doBackward(Object in) {
        return ((double)in) / factor;
    }

    @Override
    public String toString() {
        return "ConverterMultDouble()";
    }

}
