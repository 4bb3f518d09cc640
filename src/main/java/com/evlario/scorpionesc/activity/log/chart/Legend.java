/*
 * A LinearLayout that shows chart legend labels, faded by an alpha read from resources when it is
 * built. updateLabel sets a label's text and color from a Line's description, and
 * LegendChangeListener calls it whenever that line changes. On detach, every stored (Line,
 * listener) pair is unhooked, so those lines stop calling back into this view.
 */
package com.evlario.scorpionesc.activity.log.chart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlario.scorpionesc.R;

import java.util.ArrayList;
import java.util.Iterator;

public class Legend extends LinearLayout {
    int alphaLevel;
    int defaultTextColor = Color.parseColor("#66000000");
    ArrayList listenerPairs = new ArrayList();

    public Legend(Context context) {
        super(context);
        this.initAlpha();
    }

    public Legend(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAlpha();
    }

    public Legend(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initAlpha();
    }

    /**
     * All three constructors call this, so the view alpha is set however the view is created; a
     * resource value of 128 gives 128 / 255, about 0.50.
     */
    private void initAlpha() {
        this.alphaLevel = this.getContext().getResources().getInteger(R.integer.legend_alpha);
        this.setAlpha(((float) this.alphaLevel) * 1.0f / 255.0f);
    }

    final void updateLabel(TextView label, Line line) {
        LineDescription description = line.description;
        label.setText(description.label);
        // A hidden line keeps its label but shows it in the fixed default color.
        if (description.visible) {
            label.setTextColor(description.color);
        } else {
            label.setTextColor(this.defaultTextColor);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Iterator iterator = listenerPairs.iterator();
        while (iterator.hasNext()) {
            Pair pair = (Pair) iterator.next();
            Line line = (Line) pair.first;
            LineChangeListener lineChangeListener = (LineChangeListener) pair.second;
            line.removeListener(lineChangeListener);
        }
    }
}
