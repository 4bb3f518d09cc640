/*
 * Callback that GraphRect$Listeners.notifyChanged runs after the shared rect changes.
 */
package com.evlario.scorpionesc.activity.log.chart;

interface GraphRect$OnGraphRectChangeListener {
    public abstract void onGraphRectChanged(GraphRect paramGraphRect);
}
