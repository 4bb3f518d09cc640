/*
 * Callbacks that bracket a device action, from its start to its finish.
 */
package com.evlario.scorpionesc;

public abstract interface DeviceController$ActionStateListener
{
  public abstract void onActionStarted();

  public abstract void onActionFinished();
}
