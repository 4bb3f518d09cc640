/*
 * Region channel that listens to its own connection events to drive a watchdog that polls one
 * named region. A successful open starts the watchdog. A failed open, a close or a failed close
 * pauses it and reports the device unreachable with false. The watchdog then reports availability
 * back through the shared availabilityNotifier while it polls.
 */
package com.evlario.scorpionesc.channel;

import android.content.Context;

import com.evlario.scorpionesc.region.Region;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ReliableRegionChannel extends RegionChannel implements OnConnectionListener {

    public ReliableRegionChannel$WatchDogTask watchDog;

    public ReliableRegionChannel(Context context,
            List regions,
            String watchDogRegion)
            throws IOException {
        super(context, regions);

        ArrayList watchDogRegions = new ArrayList<>();
        // The watchdog name must resolve through getRegion against the regions passed to super, so
        // it has to be one of them.
        watchDogRegions.add( getRegion(watchDogRegion) );

        // This channel is both the owner whose availability flag and notifier the task uses and
        // the channel the task polls through.
        watchDog = new ReliableRegionChannel$WatchDogTask(this, this, watchDogRegions);

        // Registered after watchDog is assigned, so the connection callbacks below always find a
        // built task.
        this.addOnConnectionListener(this);
    }

    /**
     * True while the watchdog polls, between its start or resume and its pause or stop.
     */
    public final boolean isRunning() {
        return !watchDog.paused;
    }

    @Override
    public final void readRegion(Region region, RegionAccessListener listener) {
        super.readRegion(region, listener);
    }

    @Override
    public final void readRegions(Collection regions, RegionsBatchAccessListener listener) {
        super.readRegions(regions, listener);
    }

    @Override
    public final void writeRegions(Collection regions, RegionsBatchAccessListener listener) {
        super.writeRegions(regions, listener);
    }

    @Override
    public final void onOpenSucceeded() {
        // Open success is the only shown path that starts polling; every other connection outcome
        // pauses it.
        watchDog.start();
    }

    @Override
    public final void onOpenFailed(Exception e) {
        watchDog.pause();
        availabilityNotifier.notifyUnreachable(false);
    }

    @Override
    public final void onCloseSucceeded() {
        watchDog.pause();
        availabilityNotifier.notifyUnreachable(false);
    }

    @Override
    public final void onCloseFailed(Exception e) {
        watchDog.pause();
        availabilityNotifier.notifyUnreachable(false);
    }
}
