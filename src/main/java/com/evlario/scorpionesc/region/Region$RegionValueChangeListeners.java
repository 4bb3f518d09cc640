/*
 * Holds one region's value change listeners in a LinkedList, kept in the order they were added,
 * together with the owning region.
 */
package com.evlario.scorpionesc.region;

import java.util.LinkedList;
import java.util.List;

class Region$RegionValueChangeListeners {
        final Region owner;
        List<Region$RegionValueChangeListener> listeners;

        Region$RegionValueChangeListeners(Region region) {
            this.owner = region;
            this.listeners = new LinkedList();
        }
    }
