/*
 * Raw list of availability listeners that also fans out the unreachable event after marking its
 * channel unavailable.
 */
package com.evlario.scorpionesc.channel;

import java.util.ArrayList;

public class DeviceAvailabilityNotifier extends ArrayList {

    final Channel channel;

    public DeviceAvailabilityNotifier(Channel channel, ArrayList listeners) {
        super(listeners);
        this.channel = channel;
    }

    final void notifyUnreachable(boolean readFail) {
        // The flag is cleared first, so listeners already read available as false.
        this.channel.available = false;
        for (Object listener : this)
            ((DeviceAvailabilityListener) listener).onDeviceUnreachable(readFail);
    }
}
