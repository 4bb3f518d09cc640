package com.evlario.scorpionesc.activity.settings_view;

import com.rey.material.widget.Slider;

class SlideNumberSettingView$NPInteger$1 implements Slider.ValueDescriptionProvider {
    final SlideNumberSettingView$NPInteger outer;

    SlideNumberSettingView$NPInteger$1(SlideNumberSettingView$NPInteger npi) {
        outer = npi;
    }

    @Override
    public final String getDescription(int value) {
        // The label is the position itself, because valueAtStep maps positions to values one to
        // one.
        return String.valueOf(value);
    }
}
