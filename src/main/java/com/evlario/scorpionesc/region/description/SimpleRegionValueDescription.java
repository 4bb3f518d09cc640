/*
 * Describes a region value directly from a given default and type, with no resource lookup or type
 * check. The constructor sets no format, so getFormat returns null unless code in this package
 * assigns key.
 */
package com.evlario.scorpionesc.region.description;

public class SimpleRegionValueDescription
        implements RegionValueDescription
{
    /**
     * Nothing here checks that value is an instance of type.
     */
    public SimpleRegionValueDescription(Object value, Class type) {
        this.type = type;
        this.value = value;
        key = null;
    }

    @Override
    public final Class getValueType() {
        return type;
    }

    @Override
    public final String getFormat() {
        return key;
    }

    @Override
    public final Object getDefaultValue() {
        return value;
    }

    Class type;
    Object value;
    String key;
}
