/*
 * Watches a Region whose value holds RegionFlags and reports each flag whose selected state has
 * flipped since the previous value. The constructor registers this object as the region's value
 * listener and stores a new RegionFlags built from the current value. onValueChanged compares the
 * incoming flags with that stored set, notifies every registered listener once per changed flag,
 * then stores the new value. Listeners are kept in an internal linked list and are called in the
 * order they were added.
 */
package com.evlario.scorpionesc.region.helper;

import com.evlario.scorpionesc.region.Region;
import com.evlario.scorpionesc.region.Region$RegionValueChangeListener;
import com.evlario.scorpionesc.region.description.RegionFlag;
import com.evlario.scorpionesc.region.description.RegionFlags;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RegionFlagChangeNotifier implements Region$RegionValueChangeListener {

    RegionFlags flags;
    RegionFlagChangeListeners listeners = new RegionFlagChangeListeners();
    public Region region;

    public RegionFlagChangeNotifier(Region region) {
        region.addValueChangeListener(this);
        setFlags((RegionFlags) region.value);
        this.region = region;
    }

    private void setFlags(RegionFlags newFlags) {
        flags = new RegionFlags(newFlags);
    }

    @Override
    public final void onValueChanged(Region region) {
        RegionFlags newFlags =  (RegionFlags) region.value;
        RegionFlags oldFlags = flags;

        List<RegionFlag> changedFlags = new ArrayList<>();

        // Flags are paired by position, and a pair counts only when both share the same bit and
        // their selected states differ; for example, old selected=false and new selected=true on
        // the same bit is reported.
        for (int i = 0; i < newFlags.size(); i++) {
            RegionFlag newRegionFlag = newFlags.get(i);
            RegionFlag existingRegionFlag = oldFlags.get(i);

            if (newRegionFlag.bit == existingRegionFlag.bit) {
                if (newRegionFlag.selected != existingRegionFlag.selected) {
                    changedFlags.add(newRegionFlag);
                }
            }
        }

        for (RegionFlag changedFlag : changedFlags) {
            listeners.notifyListeners(changedFlag);
        }

        // Storing the new flags only after notifying makes the next comparison start from this
        // value, so each flip is reported once.
        setFlags(newFlags);
    }

    public final void addListener(RegionFlagChangeListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(RegionFlagChangeListener listener) {
        listeners.remove(listener);
    }

    public interface RegionFlagChangeListener {
        public void onFlagChanged(RegionFlag regionFlag);
    }

    class RegionFlagChangeListeners extends LinkedList<RegionFlagChangeListener> {

        public final void notifyListeners(RegionFlag regionFlag) {
            for (RegionFlagChangeListener listener : this) {
                listener.onFlagChanged(regionFlag);
            }
        }
    }
}
