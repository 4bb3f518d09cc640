/*
 * Flips a line's visibility on click and then tells each of the line's listeners about the new
 * state.
 */
package com.evlario.scorpionesc.activity.log.chart;

import android.view.View;

import java.util.ArrayList;

class LegendClickListener
implements View.OnClickListener {
    final Legend legend;
    final Line line;

    LegendClickListener(Legend legend, Line line) {
        this.legend = legend;
        this.line = line;
    }

    @Override
    public void onClick(View view) {
        this.line.description.visible = !this.line.description.visible;
        // Listeners must not change this list while they are notified, because it is iterated
        // directly.
        for (LineChangeListener listener : (ArrayList<LineChangeListener>) this.line.listeners) {
            listener.onLineChanged(this.line);
        }
    }
}
