/*
 * Draws a column of value labels, one per grid row line, for a single Line. The constructor
 * formats the labels from the line's value range, applies color, alpha and text size, and then
 * measures the longest label. draw writes each label with its baseline on its row line and draws
 * nothing while the line is hidden.
 */
package com.evlario.scorpionesc.activity.log.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Locale;

class NicksColumnGridDrawable
extends GridDrawable {
    Line line;
    LineDescription description;
    ArrayList nicks = new ArrayList();
    float nickWidth = 0.0f;
    float minWidth = 0.0f;
    float nickTextSize;
    boolean includeLabel = false;

    public NicksColumnGridDrawable(Grid grid, Line line, int alpha, float textSize, float width) {
        super(grid);
        this.line = line;
        this.description = line.description;
        this.minWidth = width;
        this.includeLabel = true;
        this.nicks = this.formatNicks(this.description);
        if (this.nicks.size() < this.grid.rowLines.size()) {
            throw new RuntimeException("Number of nicks must be same as number of grid ticks");
        }
        this.setColor(this.description.color);
        this.setAlpha(alpha);
        this.nickTextSize = textSize;
        this.paint.setTextSize(this.nickTextSize);
        // This runs after the text size is set, so the measurement uses the final size.
        this.updateNickWidth();
    }

    private ArrayList formatNicks(LineDescription description) {
        float valueRange = description.maxValue - description.minValue;
        ArrayList<String> nicks = new ArrayList<String>();
        for (int i = 0; i < this.grid.rowLines.size(); ++i) {
            // Rows count down from maxValue in steps of range / rowCount; with max 100, min 0 and
            // rowCount 4, rows 0, 1 and 2 read 100.00, 75.00 and 50.00.
            float value = description.maxValue - (float)i / (float)this.grid.rowCount * valueRange;
            // Locale.US keeps a dot as the decimal separator, and an empty unit leaves a trailing
            // space.
            String val = String.format(Locale.US, "%.2f %s", Float.valueOf(value), description.unit);
            nicks.add(val);
        }
        return nicks;
    }

    private void updateNickWidth() {
        String nickWithMaxLength = "";
        ArrayList<String> collection = new ArrayList<String>();
        collection.addAll(this.nicks);
        if (this.includeLabel) {
            collection.add(this.description.label);
        }
        // This picks the string with the most characters, not the widest in pixels, and the first
        // one wins on a tie. The label must be non-null here because its length is read.
        for (String nick : collection) {
            if (nick.length() <= nickWithMaxLength.length()) continue;
            nickWithMaxLength = nick;
        }
        float nickWidthFloat = this.paint.measureText(nickWithMaxLength);
        this.nickWidth = nickWidthFloat < this.minWidth ? this.minWidth : nickWidthFloat;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!this.description.visible) {
            return;
        }
        canvas.save();
        canvas.translate(this.grid.bounds.left, this.grid.bounds.top);
        Paint p = this.paint;
        p.setColor(this.color);
        p.setAlpha(this.alpha);
        ArrayList ticks = this.grid.rowLines;
        int i = 0;
        while (i < ticks.size()) {
            float tickY = (Float)ticks.get(i);
            float x = 0.0f;
            float y = tickY;
            Paint paint = p;
            canvas.drawText((String)this.nicks.get(i), x, y, paint);
            ++i;
        }
        canvas.restore();
    }
}
