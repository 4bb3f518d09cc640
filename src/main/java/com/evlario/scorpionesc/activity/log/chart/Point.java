/*
 * A sample with an integer time-axis index x and a value y.
 */
package com.evlario.scorpionesc.activity.log.chart;

public class Point {
    public int x = 0;
    public float y = 0.0f;

    public Point(int x, float y) {
        this.x = x;
        this.y = y;
    }
}
