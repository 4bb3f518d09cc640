/*
 * Converts an Integer to a Float and rounds back to an Integer.
 */
package com.evlario.scorpionesc.converter;

import com.google.common.base.Converter;

public class ConverterInt2Float extends Converter {

    @Override
    protected final Object doForward(Object raw) {
        return (float)(Integer) raw;
    }

    @Override
    protected final Object doBackward(Object in) {
        // Math.round rounds halves upward: 2.5 gives 3 and -2.5 gives -2.
        return Math.round( (float)in );
    }

    @Override
    public String toString() {
        return "ConverterInt2Float()";
    }

}
