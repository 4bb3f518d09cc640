/*
 * Number value description loaded from resource ids. The superclass handles the default, type and
 * format ids, and the given extractor turns the min and max ids into values. Options are built
 * only when at least one option id is non-zero, pairing the string array of names with the
 * extractor's parsed value array. Otherwise options stay an empty list. The six-argument
 * constructor passes 0 for both option ids.
 */
package com.evlario.scorpionesc.region.description;

public class ResourcefulNumberRegionValueDescription extends ResourcefulRegionValueDescription implements NumberRegionValueDescription {

    /**
     * Shared extractor instances that callers pass as the extractor argument.
     */
    public static final ResourcefulNumberRegionValueDescription$RByte BYTE_EXTRACTOR = new ResourcefulNumberRegionValueDescription$RByte();
    public static final ResourcefulNumberRegionValueDescription$RInteger INTEGER_EXTRACTOR = new ResourcefulNumberRegionValueDescription$RInteger();
    public static final ResourcefulNumberRegionValueDescription$RFloat FLOAT_EXTRACTOR = new ResourcefulNumberRegionValueDescription$RFloat();

    protected Object maxValue;
    protected Object minValue;
    protected RegionOptions options = new RegionOptions();

    public ResourcefulNumberRegionValueDescription(int defaultValueResId, int valueTypeResId, ResourcefulRegionValueDescription.ResourceExtractor extractor, int minValueResId, int maxValueResId, int formatResId, int optionsNamesResId, int optionsValuesResId) {
        super(defaultValueResId, valueTypeResId, extractor, formatResId);
        this.minValue = extractor.getResourceValue(minValueResId);
        this.maxValue = extractor.getResourceValue(maxValueResId);

        // Both ids must then name arrays of equal, non-zero length, which createOptions enforces
        // by throwing.
        if (!(optionsNamesResId == 0 && optionsValuesResId == 0)) {
            this.options = RegionOption.createOptions(this.resources.getStringArray(optionsNamesResId), extractor.parseArray(optionsValuesResId));
        }
    }

    public ResourcefulNumberRegionValueDescription(int defaultValueResId, int valueTypeResId, ResourcefulRegionValueDescription.ResourceExtractor extractor, int minValueResId, int maxValueResId, int formatResId) {
        this(defaultValueResId, valueTypeResId, extractor, minValueResId, maxValueResId, formatResId, 0, 0);
    }

    public final Object getMinValue() {
        return this.minValue;
    }


    public final Object getMaxValue() {
        return this.maxValue;
    }


    public final RegionOptions getOptions() {
        return this.options;
    }
}
