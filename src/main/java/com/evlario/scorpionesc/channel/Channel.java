/*
 * Base of the device channels: holds the available flag and two listener lists. Each list is
 * seeded with a logger, so connection and availability events are logged before any caller adds
 * listeners.
 */
package com.evlario.scorpionesc.channel;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class Channel {

    /**
     * DeviceAvailabilityNotifier.notifyUnreachable clears this before calling its listeners.
     */
    public boolean available = false;
    protected OnConnectionListeners connectionListeners = new OnConnectionListeners(this, new ArrayList<>(Arrays.asList(
            new ChannelConnectionLogger(this)
    )));
    /**
     * The notifier is itself the list, so add and remove go straight to it.
     */
    DeviceAvailabilityNotifier availabilityNotifier = new DeviceAvailabilityNotifier(this, new ArrayList<>(Arrays.asList(
            new ChannelAvailabilityLogger(this)
    )));

    public final void addDeviceAvailabilityListener(DeviceAvailabilityListener listener) {
        this.availabilityNotifier.add(listener);
    }

    public final void addOnConnectionListener(OnConnectionListener listener) {
        this.connectionListeners.listeners.add(listener);
    }

    public final void removeDeviceAvailabilityListener(DeviceAvailabilityListener listener) {
        this.availabilityNotifier.remove(listener);
    }

    public final void removeOnConnectionListener(OnConnectionListener listener) {
        this.connectionListeners.listeners.remove(listener);
    }
}
