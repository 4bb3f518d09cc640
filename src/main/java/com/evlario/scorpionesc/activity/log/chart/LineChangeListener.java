/*
 * Callback run after a Line's description, such as its visibility, changes.
 */
package com.evlario.scorpionesc.activity.log.chart;

public interface LineChangeListener {
    public void onLineChanged(Line line);
}
