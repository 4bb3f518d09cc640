/*
 * Callback run after the device channel's connection state changes.
 */
package com.evlario.scorpionesc;

public abstract interface DeviceController$ChannelStateListener
{
  public abstract void onChannelStateChanged();
}
