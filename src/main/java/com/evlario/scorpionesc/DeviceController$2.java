package com.evlario.scorpionesc;

class DeviceController$2
  implements DeviceController$ChannelStateListener
{
  final DeviceController controller;
  
  DeviceController$2(DeviceController paramDeviceController)
  {
    controller = paramDeviceController;
  }
  
  /**
   * Rebuilds the options menu after a channel change, only while an activity is tracked.
   */
  public final void onChannelStateChanged()
  {
    if (controller.activity != null) {
      controller.activity.invalidateOptionsMenu();
    }
  }
}
