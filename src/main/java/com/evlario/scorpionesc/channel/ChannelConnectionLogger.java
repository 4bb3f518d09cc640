/*
 * Connection listener that writes one debug line under the CHANNEL tag per open or close outcome;
 * Channel seeds its connection list with one.
 */
package com.evlario.scorpionesc.channel;

import android.util.Log;

class ChannelConnectionLogger implements OnConnectionListener {

    final Channel channel;

    ChannelConnectionLogger(Channel channel) {
        this.channel = channel;
    }

    @Override
    public final void onOpenSucceeded() {
        Log.d("CHANNEL", "Successfully open channel");
    }

    @Override
    public final void onOpenFailed(Exception exception) {
        // Only the exception's message is logged, not its stack trace, so a null message prints as
        // "null".
        Log.d("CHANNEL", "Channel open fail: " + exception.getMessage());
    }

    @Override
    public final void onCloseSucceeded() {
        Log.d("CHANNEL", "Successfully close channel");
    }

    @Override
    public final void onCloseFailed(Exception exception) {
        Log.d("CHANNEL", "Channel close fail: " + exception.getMessage());
    }
}
