/*
 * Batch callbacks: a count on full success, or an exception listing the failed regions.
 */
package com.evlario.scorpionesc.channel;

public interface RegionsBatchAccessListener {
    void onRegionsRead(int count);

    void onRegionsBatchFailed(RegionsBatchException exception);
}
