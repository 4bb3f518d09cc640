/*
 * Links the device channel's connection and availability events to the user interface and runs
 * device actions. Channel events show a snackbar through the current activity and notify channel
 * listeners, and availability also starts a settings read. Actions are bracketed by
 * notifyActionStarted and notifyActionFinished, which set actionInProgress and notify action
 * listeners; the read and write listeners finish the action when their batch completes. acquire
 * and release let a caller keep the controller busy apart from such a batch. Everything that
 * touches the screen is skipped while no activity is set.
 */
package com.evlario.scorpionesc;

import android.app.Activity;

import com.rey.material.widget.ProgressView;

import com.evlario.scorpionesc.channel.DeviceAvailabilityListener;
import com.evlario.scorpionesc.channel.OnConnectionListener;
import com.evlario.scorpionesc.channel.RegionsBatchAccessListener;
import com.evlario.scorpionesc.device.Device;

public class DeviceController implements DeviceAvailabilityListener, OnConnectionListener {

    public Device device;
    /**
     * Set by App to the started activity and cleared on stop; while it is null, messages and UI
     * updates are dropped.
     */
    Activity activity;

    /**
     * True between notifyActionStarted and notifyActionFinished; callers read it through isBusy.
     */
    public boolean actionInProgress = false;

    public DeviceController$ChannelStateListeners channelStateListeners = new DeviceController$ChannelStateListeners(this);
    public DeviceController$ActionStateListeners actionStateListeners = new DeviceController$ActionStateListeners(this);

    @Override
    public final void onOpenSucceeded() {
        showMessage("USB is connected. Waiting for the device is turned on.");
        channelStateListeners.notifyChannelStateChanged();
    }

    @Override
    public final void onOpenFailed(Exception ex) {
        showMessage(ex.getMessage());
        channelStateListeners.notifyChannelStateChanged();
    }

    @Override
    public final void onCloseSucceeded() {
        showMessage("Successfully disconnected");
        channelStateListeners.notifyChannelStateChanged();
    }

    @Override
    public final void onCloseFailed(Exception ex) {
        showMessage(ex.getMessage());
        channelStateListeners.notifyChannelStateChanged();
    }

    @Override
    public final void onDeviceAvailable() {
        showMessage("Successfully connected to device");
        // Reading right after availability loads the device settings without any user action.
        readSettings();
        channelStateListeners.notifyChannelStateChanged();
    }

    @Override
    public final void onDeviceUnreachable(boolean readFail) {
        // Only a failed read is reported; other unreachable notifications change nothing here.
        if (readFail) {
            showMessage("ESC device is turned off");
            channelStateListeners.notifyChannelStateChanged();
        }
    }

    /**
     * Field initializers run before the constructor body even when written after it, so these
     * listeners and both lists exist by the time the constructor registers them.
     */
    DeviceController$ActionStateListener progressListener = new ProgressMenuUpdater(this);

    DeviceController$ChannelStateListener menuListener = new MenuUpdater(this);

    public DeviceController(Device device) {
        this.device = device;
        this.activity = null;
        // Registering here makes this controller receive the channel's open, close and
        // availability callbacks.
        this.device.channel.addOnConnectionListener(this);
        this.device.channel.addDeviceAvailabilityListener(this);

        addActionStateListener(progressListener);
        addChannelStateListener(menuListener);
    }

    void showMessage(String message) {
        if (activity != null)
            Utils.showMessage(activity, message);
    }

    public final boolean reportIfDisconnected() {
        // Uses the channel's available flag rather than isOpen, and returns true after showing a
        // message so callers can simply stop.
        if (!device.channel.available) {
            showMessage("Connect to the device is turned on first");
            return true;
        }

        return false;
    }

    public final void notifyActionStarted() {
        actionInProgress = true;
        DeviceController$ActionStateListeners listeners = actionStateListeners;
        listeners.controller.actionInProgress = true;

        // Listeners run in the order they were added, so the progress updater registered in the
        // constructor goes first.
        for (DeviceController$ActionStateListener l : listeners.controller.actionStateListeners)
            l.onActionStarted();
    }

    public final void notifyActionFinished() {
        actionInProgress = false;
        DeviceController$ActionStateListeners listeners = actionStateListeners;
        listeners.controller.actionInProgress = false;

        for (DeviceController$ActionStateListener l : listeners.controller.actionStateListeners)
            l.onActionFinished();
    }

    public final void readSettings() {
        // The action is started before the read so listeners show progress; readListener finishes
        // it whether the batch succeeds or fails.
        if (!reportIfDisconnected()) {
            notifyActionStarted();

            device.readRegions(readListener);
        }
    }

    /**
     * Set by acquire, so that release ends only the action this controller was acquired for.
     */
    boolean acquired = false;

    public final boolean isBusy() {
        // Both flags count because a read finishing during acquire clears actionInProgress while
        // acquired stays set.
        return actionInProgress || acquired;
    }

    /**
     * Holds the device for an exclusive action such as a log read; action listeners pause
     * polling until release.
     */
    public final void acquire() {
        acquired = true;
        notifyActionStarted();
    }

    public final void release() {
        // Calling release without an earlier acquire does nothing, so it cannot end a read started
        // by readSettings.
        if (acquired) {
            acquired = false;
            notifyActionFinished();
        }
    }

    public final void addChannelStateListener(DeviceController$ChannelStateListener listener) {
        channelStateListeners.add(listener);
    }

    public final void addActionStateListener(DeviceController$ActionStateListener listener) {
        actionStateListeners.add(listener);
    }

    /**
     * In each listener the first format takes the handled count and the second takes the failed
     * and total counts.
     */
    RegionsBatchAccessListener readListener = new DeviceController$ActionListener(this, "%d settings have been read", "%d of %d regions failed to read");
    /**
     * Public so code that writes regions can pass it and give the same kind of feedback as reads.
     */
    public RegionsBatchAccessListener writeListener = new DeviceController$ActionListener(this, "%d settings have been written", "%d of %d regions failed to write");

    static class ProgressMenuUpdater implements DeviceController$ActionStateListener {
        final DeviceController controller;

        ProgressMenuUpdater(DeviceController paramDeviceController)
        {
            controller = paramDeviceController;
        }

        public final void onActionStarted()
        {
            // The current activity's layout must hold a ProgressView with this id; invalidating
            // the menu lets it redraw for the new busy state.
            if (controller.activity != null)
            {
                ((ProgressView)controller.activity.findViewById(R.id.progress_view)).start();
                controller.activity.invalidateOptionsMenu();
            }
        }

        public final void onActionFinished()
        {
            if (controller.activity != null)
            {
                ((ProgressView)controller.activity.findViewById(R.id.progress_view)).stop();
                controller.activity.invalidateOptionsMenu();
            }
        }
    }

    static class MenuUpdater
        implements DeviceController$ChannelStateListener
    {
        final DeviceController controller;

        MenuUpdater(DeviceController paramDeviceController)
        {
            controller = paramDeviceController;
        }

        public final void onChannelStateChanged()
        {
            // Only the menu is refreshed, so its items can reflect the new channel state.
            if (controller.activity != null) {
                controller.activity.invalidateOptionsMenu();
            }
        }
    }
}
