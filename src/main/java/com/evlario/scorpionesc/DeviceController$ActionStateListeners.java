/*
 * List of action listeners that keeps its controller; DeviceController iterates it itself when
 * actions start or finish.
 */
package com.evlario.scorpionesc;

import java.util.ArrayList;

public class DeviceController$ActionStateListeners
  extends ArrayList<DeviceController$ActionStateListener>
{
  final DeviceController controller;
  
  DeviceController$ActionStateListeners(DeviceController paramDeviceController)
  {
    controller = paramDeviceController;
  }
}
