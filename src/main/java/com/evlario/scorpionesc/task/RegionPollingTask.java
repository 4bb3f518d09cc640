/*
 * Repeatedly reads a collection of regions through a RegionChannel on a dedicated handler thread
 * that the constructor creates and starts. Each run records its start time and begins an
 * asynchronous batch read; RegionPollingBatchListener then calls back to schedule the next run, so
 * runs start about intervalMs apart. While the channel is closed, a run skips the read and only
 * reschedules. The paused flag, shared with the listener, gates every step, and cancelPolling sets
 * it and removes the queued run.
 */
package com.evlario.scorpionesc.task;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.evlario.scorpionesc.channel.RegionChannel;
import com.evlario.scorpionesc.channel.RegionsBatchException;

import java.util.ArrayList;
import java.util.Collection;

public class RegionPollingTask implements PollingTask, Runnable {
    RegionChannel channel;
    Collection regions = new ArrayList<>();
    int intervalMs;
    public boolean paused = true;
    protected Handler handler;

    public RegionPollingTask(RegionChannel channel, Collection regions, int intervalMs) {
        this.channel = channel;
        this.regions = regions;
        this.intervalMs = intervalMs;

        final HandlerThread handlerThread = new HandlerThread(getThreadName());
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper());
    }

    protected final void scheduleNext(long startTime) {
        if (!paused) {
            // Time already spent on the read is subtracted; for example, an 80 ms interval and a
            // 30 ms read give a 50 ms delay. A read longer than the interval gives a negative
            // delay, which the Handler runs as soon as possible.
            long executionTime = System.currentTimeMillis() - startTime;
            long scheduleDelay = intervalMs - executionTime;

            handler.postDelayed(this, scheduleDelay);
        }
    }

    public void onBatchError(RegionsBatchException e) {
        if (e != null) {
            e.printStackTrace();
        }
    }

    public String getThreadName() {
        return "RegionPollingTaskThread";
    }

    public String getLogTag() {
        return "RegionPollingTask";
    }

    @Override
    public void start() {
        Log.d(getLogTag(), "start");
        scheduleRun();
    }

    @Override
    public void pause() {
        Log.d(getLogTag(), "pause");
        cancelPolling();
    }

    /**
     * Starts polling again after pause or stop.
     */
    public void resume() {
        Log.d(getLogTag(), "resume");
        scheduleRun();
    }

    public void stop() {
        Log.d(getLogTag(), "stop");
        cancelPolling();
    }

    /**
     * Clearing paused before posting lets run proceed, and removing callbacks first keeps at most
     * one run queued.
     */
    protected void scheduleRun() {
        paused = false;
        handler.removeCallbacks(this);
        handler.post(this);
    }

    public void onPollDone() {}

    protected final void cancelPolling() {
        paused = true;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (!paused) {
            final long startTime = System.currentTimeMillis();

            if (channel.isOpen()) {
                channel.readRegions(regions, new RegionPollingBatchListener(this, startTime));
            } else {
                scheduleNext(startTime);
            }
        }
    }
}
