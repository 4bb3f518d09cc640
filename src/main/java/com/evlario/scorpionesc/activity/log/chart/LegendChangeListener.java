/*
 * Binds one legend TextView to a Line, so each change of that line relabels and recolors the view
 * through Legend.updateLabel.
 */
package com.evlario.scorpionesc.activity.log.chart;

import android.widget.TextView;

class LegendChangeListener
implements LineChangeListener {
    final Legend legend;
    final TextView view;

    LegendChangeListener(Legend legend, TextView view) {
        this.legend = legend;
        this.view = view;
    }

    @Override
    public final void onLineChanged(Line line) {
        this.legend.updateLabel(this.view, line);
    }
}
