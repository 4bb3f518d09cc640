/*
 * List of channel listeners; notifyChannelStateChanged calls each one in the order added,
 * iterating the controller's channelStateListeners field, which is this same list.
 */
package com.evlario.scorpionesc;

import java.util.ArrayList;

public class DeviceController$ChannelStateListeners
  extends ArrayList<DeviceController$ChannelStateListener>
{
  final DeviceController controller;
  
  DeviceController$ChannelStateListeners(DeviceController paramDeviceController)
  {
    controller = paramDeviceController;
  }
  
  final void notifyChannelStateChanged()
  {
    for (DeviceController$ChannelStateListener l : controller.channelStateListeners) {
      l.onChannelStateChanged();
    }
  }
}
