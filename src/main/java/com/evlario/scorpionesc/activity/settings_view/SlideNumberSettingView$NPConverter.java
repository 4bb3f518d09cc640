/*
 * Maps numeric region values to whole slider steps counted from the minimum and back, and also
 * handles text entry and slider labels.
 */
package com.evlario.scorpionesc.activity.settings_view;

import android.widget.EditText;

import com.rey.material.widget.Slider;

public interface SlideNumberSettingView$NPConverter {
    int stepsBetween(Object value, Object min);

    Object valueAtStep(int step, Object min);

    Object parse(String valueText);

    void configureInput(final EditText sliderValue);

    Slider.ValueDescriptionProvider createFormatter(Object minValue, Object maxValue);
}
