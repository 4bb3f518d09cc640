/*
 * Multiplies a Float by the region's value going forward and divides by it going backward.
 */
package com.evlario.scorpionesc.converter;

import com.google.common.base.Converter;
import com.evlario.scorpionesc.region.Region;

public class ConverterMultFloatRegion extends Converter {

    public Region region;

    public ConverterMultFloatRegion(Region region) {
        this.region = region;
    }

    @Override
    protected final Object doForward(Object raw) {
        float value = (float) raw;
        // region.value is read on every call, so backward divides by whatever the region holds at
        // that time; a zero value gives Infinity or NaN.
        return ((float)region.value) * value;
    }

    @Override
    protected final Object doBackward(Object in) {
        return ((float)in) / ((float)region.value);
    }

    @Override
    public String toString() {
        return "ConverterMultFloatRegion()";
    }

}
