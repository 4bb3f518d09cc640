/*
 * Numeric value description that adds options plus minimum and maximum values.
 */
package com.evlario.scorpionesc.region.description;

public interface NumberRegionValueDescription extends RegionValueDescription {

    RegionOptions getOptions();

    Object getMaxValue();

    Object getMinValue();

}
