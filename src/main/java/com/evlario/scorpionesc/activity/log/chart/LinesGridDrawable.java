/*
 * Draws one horizontal line across the full grid width at each row y in grid.rowLines, with
 * coordinates taken relative to the grid bounds.
 */
package com.evlario.scorpionesc.activity.log.chart;

import android.graphics.Canvas;

import java.util.Iterator;

class LinesGridDrawable extends GridDrawable {
    public LinesGridDrawable(Grid grid) {
        super(grid);
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving first keeps the bounds translation from leaking into later drawing.
        canvas.save();
        canvas.translate(this.grid.bounds.left, this.grid.bounds.top);
        Iterator iterator = this.grid.rowLines.iterator();
        while (iterator.hasNext()) {
            Float f = (Float)iterator.next();
            float y = f.floatValue();
            float x1 = 0.0f;
            float x2 = this.grid.bounds.width();
            canvas.drawLine(x1, y, x2, y, this.paint);
        }
        canvas.restore();
    }
}
