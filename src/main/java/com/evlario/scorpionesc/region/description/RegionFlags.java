/*
 * List of flags whose copying constructor copies each flag with RegionFlag's copy constructor, so
 * changing a selected state in the new list leaves the source flags unchanged. toString shows only
 * the labels of selected flags, joined by commas, as in "RegionFlags{}(A, B)", and an empty pair
 * of brackets when none are selected.
 */
package com.evlario.scorpionesc.region.description;

import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class RegionFlags extends ArrayList<RegionFlag> {
    public RegionFlags() {
        super(8);
    }

    public RegionFlags(Collection<? extends RegionFlag> c) {
        super(copyFlags(c));
    }

    private static Collection<? extends RegionFlag> copyFlags(Collection<? extends RegionFlag> flags) {
        Collection<RegionFlag> result = new ArrayList(8);

        RegionFlag flag;
        // The add sits in the loop's update clause, so it runs after each next() has assigned
        // flag.
        for(Iterator iterator = flags.iterator(); iterator.hasNext(); result.add(new RegionFlag(flag))) {
            flag = (RegionFlag)iterator.next();
        }

        return result;
    }

    public String toString() {
        List<String> selectedFlags = new ArrayList(8);
        Iterator iterator = this.iterator();

        while(iterator.hasNext()) {
            RegionFlag flag = (RegionFlag)iterator.next();
            if (flag.selected) {
                selectedFlags.add(flag.label);
            }
        }

        return String.format("RegionFlags{}(%s)", Joiner.on(", ").join(selectedFlags));
    }
}
