/*
 * Two-call contract for starting and pausing a polling task.
 */
package com.evlario.scorpionesc.task;

public interface PollingTask {
    void start();
    void pause();
}
