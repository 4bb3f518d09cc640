/*
 * Shifts a Float by the public addend: forward adds it and backward subtracts it, so 1.5 with
 * addend 2 becomes 3.5 and back.
 */
package com.evlario.scorpionesc.converter;

import com.google.common.base.Converter;

public class ConverterAddFloat extends Converter {

    /**
     * There is no constructor, so callers must assign this before any conversion.
     */
    public Float addend;

    @Override
    protected final Object doForward(Object raw) {
        float value = (float) raw;
        return value + addend;
    }

    @Override
    protected final Object doBackward(Object in) {
        float value = (float) in;
        return value - addend;
    }

    @Override
    public String toString() {
        return "ConverterAddFloat()";
    }

}
