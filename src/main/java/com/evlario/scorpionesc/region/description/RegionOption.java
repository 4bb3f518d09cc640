/*
 * A titled option value that is Serializable. It can be built only through createOptions, which
 * pairs titles with values by index.
 */
package com.evlario.scorpionesc.region.description;

import java.io.Serializable;

public class RegionOption implements Serializable {

    public String title;
    public Object value;

    private RegionOption(String title, Object value) {
        this.title = title;
        this.value = value;
    }

    /**
     * Both arrays must have the same non-zero length; for example, two titles with three values
     * fail, and a null array throws NullPointerException on its length.
     */
    public static RegionOptions createOptions(String[] entries, Object[] values) {
        try {
            if (entries.length != values.length) {
                throw new Exception("selectSettingEntries and selectSettingEValues arrays should be same size");
            }
            if (entries.length <= 0) {
                throw new Exception("selectSettingEntries and selectSettingEValues arrays must not be empty");
            }
            RegionOptions options = new RegionOptions();
            int i = 0;
            while (i < entries.length) {
                options.add(new RegionOption(entries[i], values[i]));
                i++;
            }
            return options;
        } catch (Throwable thrown) {
            // Callers receive the original Exception and its message, not a wrapper, even though
            // this method declares no throws clause.
            throw rethrow(thrown);
        }
    }

    public String toString() {
        return String.format("Option{%s, title='%s' value='%s'}", this.hashCode(), this.title, this.value);
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
