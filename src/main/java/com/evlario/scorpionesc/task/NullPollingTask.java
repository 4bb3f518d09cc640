/*
 * PollingTask whose start and pause do nothing at all.
 */
package com.evlario.scorpionesc.task;

public class NullPollingTask implements PollingTask {
    @Override
    public final void start() {}

    @Override
    public final void pause() {}
}
