/*
 * Holds the listeners of one GraphRect and calls each, in the order added, with that rect.
 */
package com.evlario.scorpionesc.activity.log.chart;

import java.util.ArrayList;
import java.util.Iterator;

class GraphRect$Listeners extends ArrayList {
    final GraphRect rect;

    GraphRect$Listeners(GraphRect paramGraphRect) {
        this.rect = paramGraphRect;
    }

    /**
     * A listener added twice is called twice.
     */
    final void notifyChanged() {
        Iterator localIterator = iterator();
        while (localIterator.hasNext()) {
            ((GraphRect$OnGraphRectChangeListener) localIterator.next()).onGraphRectChanged(this.rect);
        }
    }
}
