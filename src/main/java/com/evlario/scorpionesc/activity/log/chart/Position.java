/*
 * Translation and scale state for PositionMapper. The copy constructor copies all four values, so
 * a saved copy stays fixed while the current state changes.
 */
package com.evlario.scorpionesc.activity.log.chart;

class Position {
    final PositionMapper mapper;
    float x = 0.0f;
    float y = 0.0f;
    float scaleX = 1.0f;
    float scaleY = 1.0f;

    Position(PositionMapper mapper) {
        this.mapper = mapper;
    }

    Position(PositionMapper mapper, Position copyFrom) {
        this.mapper = mapper;
        this.x = copyFrom.x;
        this.y = copyFrom.y;
        this.scaleX = copyFrom.scaleX;
        this.scaleY = copyFrom.scaleY;
    }
}
