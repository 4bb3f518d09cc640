/*
 * Per-region callbacks that ResponseHandler runs on the main looper; onRegionRead is also used
 * after a successful write.
 */
package com.evlario.scorpionesc.channel;

import com.evlario.scorpionesc.region.Region;

public interface RegionAccessListener {
    void onRegionRead(Region region);

    void onRegionReadFailed(Region region, Exception exception);
}
