/*
 * One chart series: its style and range in description, its Point samples in points, and the
 * listeners that LegendClickListener notifies after a change.
 */
package com.evlario.scorpionesc.activity.log.chart;

import java.util.ArrayList;

public class Line {
    public LineDescription description;
    public ArrayList points = new ArrayList();
    ArrayList listeners;

    public Line() {
        this.description = new LineDescription();
        this.listeners = new ArrayList();
    }

    public final void addListener(LineChangeListener listener) {
        this.listeners.add(listener);
    }

    public final void removeListener(LineChangeListener listener) {
        this.listeners.remove(listener);
    }
}
