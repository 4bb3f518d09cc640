/*
 * Maps chart coordinates to pixels as value * scale + offset, and keeps a stack that callers use
 * to save and restore that state.
 */
package com.evlario.scorpionesc.activity.log.chart;

import java.util.Stack;

class PositionMapper {
    Position current = new Position(this);
    Stack stack = new Stack();

    PositionMapper() {
    }

    public final float mapX(float x) {
        return x * this.current.scaleX + this.current.x;
    }

    public final void translate(float dx, float dy) {
        // Offsets are scaled first, so scale(2, 1) followed by translate(3, 0) moves x by 6.
        this.current.x += dx * this.current.scaleX;
        this.current.y += dy * this.current.scaleY;
    }

    public final float mapY(float y) {
        return y * this.current.scaleY + this.current.y;
    }

    public final void scale(float sx, float sy) {
        this.current.scaleX *= sx;
        this.current.scaleY *= sy;
    }
}
