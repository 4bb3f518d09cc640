package com.evlario.scorpionesc.activity.settings_view;

import com.rey.material.widget.Slider;
import com.evlario.scorpionesc.Utils;

class SlideNumberSettingView$NPFloat$1 implements Slider.ValueDescriptionProvider {
    final SlideNumberSettingView$NPFloat outer;
    final Float min;
    final Float max;

    SlideNumberSettingView$NPFloat$1(SlideNumberSettingView$NPFloat f, Float a, Float b) {
        outer = f;
        min = a;
        max = b;
    }

    @Override
    public final String getDescription(int value) {
        // Turns a slider position back into a Float before formatting it as a label.
        return Utils.formatNumber(SlideNumberSettingView$NPFloat.formatter, SlideNumberSettingView$NPFloat.offsetValue(value, max));
    }
}
