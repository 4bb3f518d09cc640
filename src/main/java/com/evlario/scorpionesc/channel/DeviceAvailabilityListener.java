package com.evlario.scorpionesc.channel;

/**
 * Callbacks for a device becoming unreachable or available again.
 */
public interface DeviceAvailabilityListener {
    /**
     * isReadOnly is the value given to notifyUnreachable, unchanged.
     */
    void onDeviceUnreachable(boolean isReadOnly);

    void onDeviceAvailable();
}
