/*
 * Single-region listener that logs each read or failed read under REGION_CHANNEL and prints the
 * failure's stack trace; RegionChannel keeps one shared instance.
 */
package com.evlario.scorpionesc.channel;

import android.util.Log;

import com.evlario.scorpionesc.region.Region;

final class LoggingRegionListener implements RegionAccessListener {

    @Override
    public final void onRegionRead(Region region) {
        Log.d("REGION_CHANNEL", String.format("Region '%s' are read", region));
    }

    @Override
    public final void onRegionReadFailed(Region region, Exception exception) {
        Log.d("REGION_CHANNEL", String.format("Region '%s' failed to read", region));
        exception.printStackTrace();
    }

}
