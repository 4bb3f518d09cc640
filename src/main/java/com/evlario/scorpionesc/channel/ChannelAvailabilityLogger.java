/*
 * Availability listener that writes one debug line under the CHANNEL tag for each event; Channel
 * puts one in its notifier on creation.
 */
package com.evlario.scorpionesc.channel;

import android.util.Log;

/**
 * Logs availability changes. The readFail flag is not logged.
 */
class ChannelAvailabilityLogger implements DeviceAvailabilityListener {

    final Channel channel;

    ChannelAvailabilityLogger(Channel channel) {
        this.channel = channel;
    }

    @Override
    public final void onDeviceUnreachable(boolean readFail) {
        Log.d("CHANNEL", "Device is not reachable");
    }

    @Override
    public final void onDeviceAvailable() {
        Log.d("CHANNEL", "Device is available");
    }
}
