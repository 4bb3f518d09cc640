/*
 * Receives the result of one batch region read started by RegionPollingTask.run and carries that
 * run's start time. On success or failure it reports to the task and schedules the next run,
 * unless the task was paused in the meantime.
 */
package com.evlario.scorpionesc.task;

import com.evlario.scorpionesc.channel.RegionsBatchAccessListener;
import com.evlario.scorpionesc.channel.RegionsBatchException;

class RegionPollingBatchListener implements RegionsBatchAccessListener {
    final RegionPollingTask task;
    final long startTime;

    RegionPollingBatchListener(RegionPollingTask task, long startTime) {
        this.task = task;
        this.startTime = startTime;
    }

    @Override
    public final void onRegionsRead(int count) {
        if (!task.paused) {
            task.onPollDone();
            task.scheduleNext(startTime);
        }
    }

    @Override
    public final void onRegionsBatchFailed(RegionsBatchException e) {
        if (!task.paused) {
            task.onBatchError(e);
            task.scheduleNext(startTime);
        }
    }
}
