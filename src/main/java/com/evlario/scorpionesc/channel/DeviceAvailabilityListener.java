package com.evlario.scorpionesc.channel;

/**
 * Callbacks for a device becoming unreachable or available again.
 */
public interface DeviceAvailabilityListener {
    /**
     * readFail is the value given to notifyUnreachable, unchanged: true when a poll of the open
     * channel failed, false when the channel closed or failed to open.
     */
    void onDeviceUnreachable(boolean readFail);

    void onDeviceAvailable();
}
