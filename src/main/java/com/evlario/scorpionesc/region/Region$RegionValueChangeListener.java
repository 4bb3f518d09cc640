/*
 * Callback that receives the region whose value has just been changed.
 */
package com.evlario.scorpionesc.region;

public interface Region$RegionValueChangeListener {
        void onValueChanged(Region region);
    }
