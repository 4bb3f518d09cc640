/*
 * Callbacks for the outcome of opening and closing a channel, each failure carrying its exception.
 */
package com.evlario.scorpionesc.channel;

public interface OnConnectionListener {

    void onOpenSucceeded();

    void onOpenFailed(Exception exception);


    void onCloseSucceeded();

    void onCloseFailed(Exception exception);
}
