/*
 * Builds a region value description from Android resources. The constructor checks that a
 * type-name string resource matches the extractor's Java type, then stores that type, the
 * extractor's reading of the default value and an optional format string. Extractors for String,
 * Byte, Integer, Float and Boolean turn single resources, single string items and array resources
 * into boxed values. All resource access goes through one static Resources field, which
 * setResources must fill before any instance is built or any extractor reads resources.
 */
package com.evlario.scorpionesc.region.description;

import android.content.res.Resources;

import com.google.common.primitives.Ints;

import java.lang.reflect.Array;

public class ResourcefulRegionValueDescription
       implements RegionValueDescription
{
    public ResourcefulRegionValueDescription(int valueId, int type, ResourceExtractor resourceExtractor) {
        // A format id of 0 leaves key null.
        this(valueId, type, resourceExtractor, 0);
    }

    public ResourcefulRegionValueDescription(int valueId, int type, ResourceExtractor resourceExtractor,
                                             int formatId)
    {
        try {
            // type is a string resource id whose text must equal the extractor type's simple name,
            // for example "Integer" for integerExtractor; any other text aborts construction.
            String valueTypeName = resources.getString(type);
            String predictedTypeName = resourceExtractor.getType().getSimpleName();
            if (!predictedTypeName.equals(valueTypeName)) {
                throw new Exception(
                        String.format("Region value types in resource and factory are mismatched: %s - %s",
                        valueTypeName, predictedTypeName));
            }

            valueClass = resourceExtractor.getType();
            // The extractor reads valueId as a single resource of its own kind, for example
            // getInteger for integers or a parsed string for floats.
            value = resourceExtractor.getResourceValue(valueId);

            // 0 is treated as no format, so key stays null and getFormat returns null.
            if (formatId != 0) {
                key = resources.getString(formatId);
            }
        }
        catch (Throwable e) {
         // sneakyThrow never returns; the throw statement only satisfies the compiler. Checked
         // exceptions, such as the mismatch Exception above, reach the caller unwrapped even
         // though the constructor declares none.
         throw sneakyThrow(e);
        }
    }

    public static void setResources(Resources resources) {
        ResourcefulRegionValueDescription.resources = resources;
    }

    /**
     * Converts resource data into boxed values of the class returned by getType: parse handles one
     * string item, parseArray a whole array resource, and getResourceValue a single value
     * resource.
     */
    public interface ResourceExtractor {
        Object parse(String resourceItem);

        Object[] parseArray(int arrayResourceId);

        Object getResourceValue(int valueId);

        Class getType();
    }

    /**
     * Reads a string array resource and parses each item with extractor into an array whose
     * runtime element type is extractor2's type, so callers can cast the result to that array
     * type. A parse result of another type fails with ArrayStoreException.
     */
    protected static Object[] loadArray(int arrayResourceId, ResourceExtractor extractor,
                                        ResourceExtractor extractor2)
    {
        String[] redirectedValues = resources.getStringArray(arrayResourceId);
        Object[] result = (Object[]) Array.newInstance(extractor2.getType(),
                                                       redirectedValues.length);
        for (int i = 0; i < redirectedValues.length; i++) {
            result[i] = extractor.parse(redirectedValues[i]);
        }
        return result;
    }

    public static class RString implements ResourceExtractor {
        RString() {
        }

        @Override
        public final Object parse(String resourceItem) {
            // For a null item, String.valueOf returns the text "null" rather than null.
            return String.valueOf(resourceItem);
        }

        @Override
        public final Object[] parseArray(int arrayResourceId) {
            return (String[]) loadArray(arrayResourceId, this, this);
        }

        @Override
        public final Object getResourceValue(int resourceValueId) {
            return resources.getString(resourceValueId);
        }

        @Override
        public final Class getType() {
            return String.class;
        }
    }

    public static class RByte implements ResourceExtractor {
        RByte() {
        }

        @Override
        public final Object parse(String resourceItem) {
            // Byte.valueOf accepts only decimal text from -128 to 127 and throws
            // NumberFormatException otherwise.
            return Byte.valueOf(resourceItem);
        }

        @Override
        public final Object[] parseArray(int arrayResourceId) {
            int[] redirectedList = resources.getIntArray(arrayResourceId);
            Byte[] result = new Byte[redirectedList.length];
            for (int i = 0; i < redirectedList.length; i++) {
                // The narrowing cast keeps the low 8 bits, so an out-of-range value wraps; for
                // example, 200 becomes -56.
                result[i] = (byte)redirectedList[i];
            }
            return result;
        }

        @Override
        public final Object getResourceValue(int resourceValueId) {
            // The same narrowing applies here: an integer resource of 300 yields 44.
            return (byte)resources.getInteger(resourceValueId);
        }

        @Override
        public final Class getType() {
            return Byte.class;
        }
    }

    public static class RInteger implements ResourceExtractor {
        RInteger() {
        }

        @Override
        public final Object parse(String resourceItem) {
            return Integer.valueOf(resourceItem);
        }

        @Override
        public final Object[] parseArray(int arrayResourceId) {
            int[] redirectedList = resources.getIntArray(arrayResourceId);
            // Ints.asList boxes the int array, and toArray copies it into a new Integer array of
            // the same length.
            return Ints.asList(redirectedList).toArray(new Integer[redirectedList.length]);
        }

        @Override
        public final Object getResourceValue(int resourceValueId) {
            return resources.getInteger(resourceValueId);
        }

        @Override
        public final Class getType() {
            return Integer.class;
        }
    }

    public static class RFloat implements ResourceExtractor {
        RFloat() {
        }

        @Override
        public final Object parse(String resourceItem) {
            return Float.valueOf(resourceItem);
        }

        @Override
        public final Object[] parseArray(int arrayResourceId) {
            return (Float[]) loadArray(arrayResourceId, this, this);
        }

        @Override
        public final Object getResourceValue(int resourceValueId) {
            // Float values are kept as string resources and parsed, so text that is not a number
            // throws NumberFormatException.
            return Float.parseFloat(resources.getString(resourceValueId));
        }

        @Override
        public final Class getType() {
            return Float.class;
        }
    }

    public static class RBoolean implements ResourceExtractor {
        RBoolean() {
        }

        @Override
        public final Object parse(String resourceItem) {
            // Boolean.valueOf yields true only for "true" in any letter case; any other text,
            // including null, gives false.
            return Boolean.valueOf(resourceItem);
        }

        @Override
        public final Object[] parseArray(int arrayResourceId) {
            return (Boolean[]) loadArray(arrayResourceId, this, this);
        }

        @Override
        public final Object getResourceValue(int resourceValueId) {
            return resources.getBoolean(resourceValueId);
        }

        @Override
        public final Class getType() {
            return Boolean.class;
        }
    }

    /**
     * Each extractor is stateless, so one shared instance per type is enough; their constructors
     * are package-private.
     */
    public static final RBoolean booleanExtractor = new RBoolean();
    public static final RString stringExtractor = new RString();
    public static final RByte byteExtractor = new RByte();
    public static final RInteger integerExtractor = new RInteger();
    public static final RFloat floatExtractor = new RFloat();

    @Override
    public final Class getValueType() {
        return valueClass;
    }

    @Override
    public final String getFormat() {
        return key;
    }

    @Override
    public final Object getDefaultValue() {
        return value;
    }

    // Rethrows any throwable without declaring or wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These are set by the constructor and exposed unchanged by the getters above.
     */
    Class valueClass;
    Object value;
    String key;
    public static Resources resources;
}
