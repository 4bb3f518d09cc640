/*
 * Maps a Byte to a Boolean and back.
 */
package com.evlario.scorpionesc.converter;

import com.google.common.base.Converter;

public class ConverterByte2Boolean  extends Converter {

    @Override
    protected final Object doForward(Object raw) {
        // Only exactly 1 is true; 0, 2 or -1 all give false. Backward always writes 1 or 0.
        return (Byte)raw == 1;
    }

    @Override
    protected final Object doBackward(Object in) {
        return (byte) ((boolean)in ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ConverterByte2Boolean()";
    }

}
