package com.evlario.scorpionesc.activity.log;

import com.evlario.scorpionesc.activity.log.task.ReadLogTaskFromDevice;

public class DeviceLogActivity extends BaseLogActivity
{
  @Override
  protected void onPause()
  {
    // Leaving the screen ends a device read. The chart is fitted to what arrived, and the load is
    // reported as failed with this message.
    if (stateMachine.a(State.Loading)) {
      updateChart();
      stateMachine.a(
          loadingFailedTrigger,
          new Exception("Loading from device is stopped because activity was closed"));
    }
    super.onPause();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // The PrepareLoading guard keeps the read from restarting on every resume.
    if (stateMachine.a(State.PrepareLoading)) {
      ReadLogTaskFromDevice task = new ReadLogTaskFromDevice(this);
      stateMachine.a(startLoadTrigger, task);
    }
  }
}
