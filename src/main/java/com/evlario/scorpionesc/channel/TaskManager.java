package com.evlario.scorpionesc.channel;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Worker thread for one RegionChannel. Device access happens here, and callbacks run on the main
 * looper.
 */
public class TaskManager extends HandlerThread {

    final RegionChannel channel;
    Handler workerHandler;
    Handler responseHandler = new ResponseHandler(this, Looper.getMainLooper());

    TaskManager(RegionChannel channel) {
        super("TaskManager");
        this.channel = channel;
        // Started here, so the thread runs as soon as the channel is built.
        this.start();
        // getLooper waits for the new thread's looper, so the handler exists before any request.
        this.workerHandler = new WorkerHandler(this, this.getLooper());
    }
}
