/*
 * Loads the log from the device. The read starts on resume while the machine is still in
 * PrepareLoading. On pause, an unfinished load is turned into a failure: cancelLoad stops the
 * task, and the records read so far stay charted.
 */
package com.evlario.scorpionesc.activity.log;

import com.evlario.scorpionesc.activity.log.task.ReadLogTaskFromDevice;

public class DeviceLogActivity extends BaseLogActivity
{
  @Override
  protected void onPause()
  {
    if (stateMachine.isInState(State.Loading)) {
      updateChart();
      stateMachine.fire(
          loadingFailedTrigger,
          new Exception("Loading from device is stopped because activity was closed"));
    }
    super.onPause();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    if (stateMachine.isInState(State.PrepareLoading)) {
      ReadLogTaskFromDevice task = new ReadLogTaskFromDevice(this);
      stateMachine.fire(startLoadTrigger, task);
    }
  }
}
