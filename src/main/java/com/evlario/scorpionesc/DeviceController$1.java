package com.evlario.scorpionesc;

import com.rey.material.widget.ProgressView;

/**
 * Does nothing without an activity; otherwise updates the ProgressView and rebuilds the options
 * menu when an action starts and when it finishes.
 */
class DeviceController$1 implements DeviceController$ActionStateListener {
  final DeviceController controller;
  
  DeviceController$1(DeviceController paramDeviceController)
  {
    controller = paramDeviceController;
  }
  
  public final void onActionStarted()
  {
    if (controller.activity != null)
    {
      ((ProgressView)controller.activity.findViewById(2131689623)).start();
      controller.activity.invalidateOptionsMenu();
    }
  }
  
  public final void onActionFinished()
  {
    if (controller.activity != null)
    {
      ((ProgressView)controller.activity.findViewById(2131689623)).stop();
      controller.activity.invalidateOptionsMenu();
    }
  }
}
