/*
 * Value description whose values are chosen from a list of options.
 */
package com.evlario.scorpionesc.region.description;

public interface OptionsListRegionValueDescription extends RegionValueDescription {

    RegionOptions getOptions();

}
