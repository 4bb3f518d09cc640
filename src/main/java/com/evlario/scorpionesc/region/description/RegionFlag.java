/*
 * One bit flag with a title, label, short name, tooltip and selected state. Equality and the hash
 * code use only the bit and the selected state, so two flags that differ only in their text are
 * equal. The hash is the bit plus one when selected; for example, bit 3 selected gives 4.
 */
package com.evlario.scorpionesc.region.description;

public class RegionFlag {
    public byte bit;
    public String title;
    String label;
    String shortName;
    public String tooltip;
    public boolean selected = false;

    public RegionFlag(byte bit, String title, String label, String shortName, String tooltip) {
        this(bit, title, label, shortName, tooltip, false);
    }

    public RegionFlag(byte bit, String title, String label, String shortName, String tooltip, boolean selected) {
        this.bit = bit;
        this.title = title;
        this.label = label;
        this.shortName = shortName;
        this.tooltip = tooltip;
        this.selected = selected;
    }

    /**
     * Copy constructor; RegionFlags uses it so that its list holds separate flag objects.
     */
    public RegionFlag(RegionFlag copy) {
        this(copy.bit, copy.title, copy.label, copy.shortName, copy.tooltip, copy.selected);
    }

    public boolean equals(Object o) {
        boolean equal = false;
        if (o instanceof RegionFlag) {
            RegionFlag right = (RegionFlag)o;
            equal = this.bit == right.bit && this.selected == right.selected;
        } else {
            equal = super.equals(o);
        }

        return equal;
    }

    public int hashCode() {
        byte selectedInteger = 0;
        if (this.selected) {
            selectedInteger = 1;
        }

        return this.bit + selectedInteger;
    }
}
