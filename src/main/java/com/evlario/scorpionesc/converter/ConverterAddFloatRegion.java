/*
 * Adds the region's value to a Float going forward and subtracts it going backward.
 */
package com.evlario.scorpionesc.converter;

import com.google.common.base.Converter;
import com.evlario.scorpionesc.region.Region;

public class ConverterAddFloatRegion extends Converter {

    public Region region;

    public ConverterAddFloatRegion(Region region) {
        this.region = region;
    }

    @Override
    protected final Object doForward(Object raw) {
        float value = (float) raw;
        // region.value is read on every call, so if the region changes between a forward and a
        // backward conversion, the backward result no longer matches the original input.
        return ((float)region.value) + value;
    }

    @Override
    protected final Object doBackward(Object in) {
        float value = (float) in;
        return value - (float)region.value;
    }

    @Override
    public String toString() {
        return "ConverterAddFloatRegion()";
    }

}
