/*
 * Holds one channel's connection listeners and calls each in list order for close success, open
 * failure and close failure.
 */
package com.evlario.scorpionesc.channel;

import java.util.ArrayList;

public class OnConnectionListeners {

    final Channel channel;
    /**
     * Channel adds and removes entries here directly; the list given to the constructor is kept as
     * the field, not copied.
     */
    ArrayList listeners;

    public OnConnectionListeners(Channel channel, ArrayList listeners) {
        this.channel = channel;
        this.listeners = listeners;
    }

    public final void notifyCloseSucceeded() {
        for (Object listener : this.listeners)
            ((OnConnectionListener) listener).onCloseSucceeded();
    }

    public final void notifyOpenFailed(Exception e) {
        for (Object listener : this.listeners)
            ((OnConnectionListener) listener).onOpenFailed(e);
    }

    public final void notifyCloseFailed(Exception e) {
        for (Object listener : this.listeners)
            ((OnConnectionListener) listener).onCloseFailed(e);
    }
}
