/*
 * Listener for batch steps: success is ignored, and each failure is logged with its stack trace
 * printed, since the batch listener reports the overall outcome.
 */
package com.evlario.scorpionesc.channel;

import android.util.Log;

import com.evlario.scorpionesc.region.Region;

final class SilentRegionListener implements RegionAccessListener {

    @Override
    public final void onRegionRead(Region region) {
    }

    @Override
    public final void onRegionReadFailed(Region region, Exception exception) {
        Log.d("REGION_CHANNEL", String.format("Region '%s' failed to read", region));
        exception.printStackTrace();
    }

}
