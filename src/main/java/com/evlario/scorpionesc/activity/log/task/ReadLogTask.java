/*
 * Base for background log readers: subclasses publish items from the worker thread, which
 * AsyncTask hands to the callback on the main thread one at a time, and record any failure in
 * error.
 */
package com.evlario.scorpionesc.activity.log.task;

import android.os.AsyncTask;

import com.evlario.scorpionesc.region.description.RegionLogItem;

/**
 * Subclasses set error during doInBackground; onPostExecute then reports through exactly one of
 * onLoadError or onComplete.
 */
public abstract class ReadLogTask extends AsyncTask<Void, RegionLogItem, Void> {
    ReadLogTask$Callback callback;
    Exception error = null;
    Long timeOffset;
    Long lastTimestamp;

    public ReadLogTask(ReadLogTask$Callback callback) {
        this.callback = callback;
    }

    protected void deliverResult(Void result) {
        if (error != null) {
            callback.onLoadError(error);
        } else {
            callback.onComplete();
        }
    }

    protected void onPostExecute(Void aVoid) {
        deliverResult(aVoid);
    }

    protected void onProgressUpdate(RegionLogItem... item) {
        // Each publishProgress call from the subclasses passes a single item, so only the first
        // element is read.
        callback.onItemLoaded(item[0]);
    }

}
