/*
 * Models one device setting. It holds a value, a value description giving its type and default, an
 * optional display description, and listeners told of value changes. The value starts as the value
 * description's default, and that default is also kept as initialValue. setValue replaces the
 * value and runs every listener in the order added, but only when asked to. The name is never set
 * here; RegionDefinition assigns it, so a region built without one keeps a null name.
 */
package com.evlario.scorpionesc.region;

import com.evlario.scorpionesc.region.description.RegionDescription;
import com.evlario.scorpionesc.region.description.RegionValueDescription;
import com.evlario.scorpionesc.region.description.SimpleRegionValueDescription;

import java.util.Iterator;

public class Region {

    public RegionValueDescription valueDescription;
    public RegionDescription description;
    String name;
    public Object value;
    Object initialValue;
    /**
     * Created for each instance with this region as its owner; adding and removing listeners act
     * on its list.
     */
    Region$RegionValueChangeListeners changeListeners = new Region$RegionValueChangeListeners(this);

    public Region(RegionValueDescription rvd, RegionDescription rd) {
        this.valueDescription = rvd;
        this.description = rd;
        this.value = this.valueDescription.getDefaultValue();
        this.initialValue = this.value;
    }

    public Region(Object value, Class type) {
        this((RegionValueDescription)(new SimpleRegionValueDescription(value, type)), (RegionDescription) null);
    }

    public Region(Object value, Class type, RegionDescription description) {
        this((RegionValueDescription)(new SimpleRegionValueDescription(value, type)), description);
    }

    public final void notifyListeners() {
        Iterator iterator = this.changeListeners.listeners.iterator();

        while(iterator.hasNext()) {
            Region$RegionValueChangeListener listener = (Region$RegionValueChangeListener)iterator.next();
            // A listener that adds or removes listeners during this loop makes the LinkedList
            // iterator throw ConcurrentModificationException.
            listener.onValueChanged(this);
        }

    }

    public final void addValueChangeListener(Region$RegionValueChangeListener listener) {
        this.changeListeners.listeners.add(listener);
    }

    public final void setValue(Object value, boolean notifyListeners) {
        this.value = value;
        if (notifyListeners) {
            this.notifyListeners();
        }

    }

    public final String getGroupName() {
        // A region built without a description falls in the "Internal" group instead of throwing.
        return this.description == null ? "Internal" : this.description.getGroupName();
    }

    public final void removeValueChangeListener(Region$RegionValueChangeListener listener) {
        this.changeListeners.listeners.remove(listener);
    }

    public final String getDisplayName() {
        // Unlike getGroupName there is no null check here, so a region with no description throws
        // NullPointerException.
        return this.description.getDisplayName();
    }

    /**
     * The name the RegionDefinition gave; null for a region no definition names.
     */
    public final String getName() {
        return this.name;
    }

    public String toString() {
        String result = null;
        if (this.name != null) {
            result = String.format("Region: %s(%s), value: %s", this.name, this.hashCode(), this.value);
        } else {
            result = String.format("Region: %s, value: %s", this.hashCode(), this.value);
        }

        return result;
    }
}
