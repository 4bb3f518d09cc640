/*
 * Polls the owner's watchdog regions and turns each outcome into availability events. A batch
 * error while the owner is marked available reports the device as unreachable. A finished poll
 * while the owner is unavailable sets the notifier's channel available and calls each listener's
 * onDeviceAvailable. The owner's available flag decides which transition applies, so each branch
 * acts only when the state differs.
 */
package com.evlario.scorpionesc.channel;

import com.evlario.scorpionesc.task.RegionPollingTask;

import java.util.Collection;

// Create internal watchdog region polling task
public class ReliableRegionChannel$WatchDogTask extends RegionPollingTask {
  final ReliableRegionChannel owner;
  @Override
    public final void onBatchError(RegionsBatchException p1)
    {
      super.onBatchError(p1);
      if (owner.available) {
        owner.availabilityNotifier.notifyUnreachable(true);
      }
    }

  @Override
    public final String getThreadName()
    {
      return "WatchDogThread";
    }

  @Override
    public final String getLogTag()
    {
      return "WatchDogTask";
    }

  @Override
  public final void onPollDone()
    {
      super.onPollDone();
      if(!owner.available){ //Notify that regions are available again
        DeviceAvailabilityNotifier notifier = owner.availabilityNotifier;
        notifier.channel.available = true;
        for (DeviceAvailabilityListener listener : (Collection<DeviceAvailabilityListener>) notifier) {
          listener.onDeviceAvailable();
        }
      }
    }
  public ReliableRegionChannel$WatchDogTask(ReliableRegionChannel owner,RegionChannel pollingChannel, Collection regions) {
    super(pollingChannel, regions, 180);
    this.owner=owner;
  }

}
