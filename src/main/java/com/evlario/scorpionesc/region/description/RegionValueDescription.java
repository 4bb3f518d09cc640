/*
 * Describes a region value's type, format string and default value.
 */
package com.evlario.scorpionesc.region.description;

public interface RegionValueDescription {

    Class getValueType();

    String getFormat();

    Object getDefaultValue();

}
