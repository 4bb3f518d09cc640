/*
 * Batch listener that logs the count on success. On failure it logs an error line naming each
 * failed region in quotes, then prints the batch exception's stack trace.
 */
package com.evlario.scorpionesc.channel;

import android.util.Log;

import com.google.common.base.Joiner;
import com.evlario.scorpionesc.region.Region$RegionException;

import java.util.ArrayList;

final class LoggingBatchListener implements RegionsBatchAccessListener {

    @Override
    public final void onRegionsRead(int size) {
        Log.d("REGION_CHANNEL", String.format("%d regions are read", Integer.valueOf(size)));
    }

    @Override
    public final void onRegionsBatchFailed(RegionsBatchException e) {
        ArrayList failedRegions = new ArrayList();
        // Each failed entry is a RegionException and only its region is formatted, so two failures
        // print as 'a', 'b'.
        for (Object aFailedRegions : e.failedRegions)
            failedRegions.add(String.format("'%s'", ((Region$RegionException) aFailedRegions).region));

        Log.e("REGION_CHANNEL", String.format("Region batch failed to read. Failed regions: %s", Joiner.on(", ").join(failedRegions)));
        e.printStackTrace();
    }

}
