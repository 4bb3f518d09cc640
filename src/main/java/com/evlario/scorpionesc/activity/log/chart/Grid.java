/*
 * Splits a bounds rectangle into rows and columns and keeps the position of each dividing line;
 * columns are fixed at 10, and the row count comes from the constructor.
 */
package com.evlario.scorpionesc.activity.log.chart;

import android.graphics.RectF;

import java.util.ArrayList;

class Grid {
    RectF bounds;
    float columnWidth;
    ArrayList columnLines;
    int columnCount;
    float rowHeight;
    ArrayList rowLines;
    int rowCount;

    public Grid(RectF paramRectF, int paramInt) {
        this.rowLines = new ArrayList();
        this.columnLines = new ArrayList();
        this.bounds = paramRectF;
        this.rowCount = paramInt;
        this.columnCount = 10;
        recompute();
    }

    /**
     * Fills count + 1 positions from 0 to the length inclusive: 5 rows over 300 px give 0, 60,
     * 120, 180, 240 and 300.
     */
    private static void fillPositions(ArrayList paramArrayList, int paramInt, float paramFloat) {
        paramArrayList.clear();
        for (int i = 0; i <= paramInt; i++) {
            paramArrayList.add(i, Float.valueOf((float) i / paramInt * paramFloat));
        }
    }

    /**
     * Call after replacing bounds, as ChartGraph.onSizeChanged does.
     */
    final void recompute() {
        this.rowHeight = (this.bounds.height() / this.rowCount);
        fillPositions(this.rowLines, this.rowCount, this.bounds.height());
        this.columnWidth = (this.bounds.width() / this.columnCount);
        fillPositions(this.columnLines, this.columnCount, this.bounds.width());
    }
}
