/*
 * Region polling at an 80 ms interval that stops while the device controller runs an action or the
 * region channel reports the device unreachable. It starts again when the action finishes or the
 * device becomes available. start and pause add and remove this object as a listener on both the
 * channel and the controller, so those events reach it only between the two calls.
 */
package com.evlario.scorpionesc.task;

import com.evlario.scorpionesc.App;
import com.evlario.scorpionesc.DeviceController;
import com.evlario.scorpionesc.DeviceController$ActionStateListener;
import com.evlario.scorpionesc.channel.DeviceAvailabilityListener;

import java.util.Collection;

public class ActionAwareRegionPollingTask
        extends RegionPollingTask
        implements DeviceController$ActionStateListener, DeviceAvailabilityListener {

    DeviceController controller;

    public ActionAwareRegionPollingTask(DeviceController controller, Collection regions) {
        super(App.getRegionChannel(), regions, 80);
        this.controller = controller;
    }

    @Override
    public final void onActionStarted() {
        cancelPolling();
    }

    @Override
    public final void onDeviceUnreachable(boolean readFail) {
        // The readFail argument is ignored; every unreachable report stops polling.
        cancelPolling();
    }

    @Override
    public final void start() {
        super.start();
        channel.addDeviceAvailabilityListener(this);
        controller.addActionStateListener(this);
    }

    @Override
    public final void pause() {
        super.pause();
        channel.removeDeviceAvailabilityListener(this);
        controller.actionStateListeners.remove(this);
    }

    @Override
    protected final void scheduleRun() {
        // Dropping any queued run first keeps at most one run pending. If the guard below fails,
        // the queued run is still removed, so polling stays stopped until the next available or
        // action-finished event.
        handler.removeCallbacks(this);

        // Polling resumes only while the device is available and no action is running.
        if (App.getRegionChannel().available && !controller.actionInProgress) {
            paused = false;
            handler.post(this);
        }
    }

    @Override
    public final void onActionFinished() {
        scheduleRun();
    }

    @Override
    public final void onDeviceAvailable() {
        scheduleRun();
    }
}
