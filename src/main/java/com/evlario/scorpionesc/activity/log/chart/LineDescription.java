/*
 * Plain display settings for a Line; by default it is white, visible and has no unit.
 */
package com.evlario.scorpionesc.activity.log.chart;

import android.graphics.Color;

public class LineDescription {
    public int color = Color.WHITE;
    public float maxValue;
    public float minValue;
    public String label;
    public String unit = "";
    public boolean visible = true;
}
