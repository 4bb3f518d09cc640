/*
 * Describes a region value whose type and default come from Android resources and which also
 * carries a list of options. The options are built from two resource arrays: one of titles and one
 * of values. The constructor first runs the parent's type check and default lookup, then reads
 * both arrays through the static Resources inherited from the parent, so that field must already
 * be set. The nested extractor subclasses keep the parent's parsing as it is and only add two
 * empty marker interfaces; one shared instance of each is exposed as a constant.
 */
package com.evlario.scorpionesc.region.description;

public class ResourcefulOptionsListRegionValueDescription
       extends ResourcefulRegionValueDescription
       implements OptionsListRegionValueDescription
{
    protected RegionOptions options;

    public ResourcefulOptionsListRegionValueDescription(int valueId, int type,
            ResourceExtractor resourceExtractor, int optionTitlesId, int optionValuesId)
    {
        // A format id of 0 means no format string is read, so getFormat returns null.
        this(valueId, type, resourceExtractor, optionTitlesId, optionValuesId, 0);
    }

    public ResourcefulOptionsListRegionValueDescription(int valueId, int type,
            ResourceExtractor resourceExtractor, int optionTitlesId, int optionValuesId,
            int formatId)
    {
        super(valueId, type, resourceExtractor, formatId);
        // Titles are always read as a string array, while values go through the extractor's
        // parseArray. For the byte and integer extractors the values array must therefore be an
        // integer array resource; the other extractors parse each string item.
        options = RegionOption.createOptions(resources.getStringArray(optionTitlesId),
                resourceExtractor.parseArray(optionValuesId));
    }

    @Override
    public final RegionOptions getOptions() {
        return options;
    }

    public interface OptionsListResourceExtractor extends ResourceExtractor {
    }

    public interface ConverterFromString {
    }

    static class RString
            extends ResourcefulRegionValueDescription.RString
            implements ConverterFromString, OptionsListResourceExtractor
    {
    }

    static class RByte
            extends ResourcefulRegionValueDescription.RByte
            implements ConverterFromString, OptionsListResourceExtractor
    {
    }

    static class RInteger
            extends ResourcefulRegionValueDescription.RInteger
            implements ConverterFromString, OptionsListResourceExtractor
    {
    }

    static class RFloat
            extends ResourcefulRegionValueDescription.RFloat
            implements ConverterFromString, OptionsListResourceExtractor
    {
    }

    static class RBoolean
            extends ResourcefulRegionValueDescription.RBoolean
            implements ConverterFromString, OptionsListResourceExtractor
    {
    }

    /**
     * These extractors hold no state, so one instance of each can be shared wherever an extractor
     * is expected.
     */
    public static final RBoolean booleanExtractor2 = new RBoolean();
    public static final RString stringExtractor2 = new RString();
    public static final RByte byteExtractor2 = new RByte();
    public static final RInteger integerExtractor2 = new RInteger();
    public static final RFloat floatExtractor2 = new RFloat();
}
