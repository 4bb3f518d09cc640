/*
 * Receives the outcome of a log save: an error or the saved path.
 */
package com.evlario.scorpionesc.activity.log.task;

public interface SaveLogAsFileTask$Callback {
    void onError(Exception e);

    void onSaved(String filePath);
}
