/*
 * Keeps a map from region name to Region along with the channel that moves them. Batch reads and
 * writes hand every map value to the channel, and a lookup by an unknown name returns null.
 */
package com.evlario.scorpionesc.device;

import com.evlario.scorpionesc.channel.RegionChannel;
import com.evlario.scorpionesc.channel.RegionsBatchAccessListener;
import com.evlario.scorpionesc.region.Region;

import java.util.HashMap;

public class Device {

    /**
     * Keyed by region name; ScorpionDevice reads "apply_changes" from this map.
     */
    HashMap regions;
    public RegionChannel channel;

    public Device(RegionChannel channel, HashMap regions) {
        this.channel = channel;
        this.regions = regions;
    }

    public final Region getRegion(String name) {
        return (Region) this.regions.get(name);
    }

    public void readRegions(RegionsBatchAccessListener listener) {
        this.channel.readRegions(this.regions.values(), listener);
    }

    public void writeRegions(RegionsBatchAccessListener listener) {
        this.channel.writeRegions(this.regions.values(), listener);
    }

}
