/*
 * Integer converter in which the slider position is the value itself, so the slider range runs
 * from min to max directly.
 */
package com.evlario.scorpionesc.activity.settings_view;

import android.text.InputType;
import android.widget.EditText;

import com.rey.material.widget.Slider;

public class SlideNumberSettingView$NPInteger implements SlideNumberSettingView$NPConverter {
    @Override
    public final int stepsBetween(Object value, Object min) {
        // The minimum is not subtracted: value 42 is position 42 whatever the minimum.
        return (Integer) value;
    }

    @Override
    public final Object valueAtStep(int value, Object min) {
        return value;
    }

    @Override
    public final Object parse(String str) {
        // Non-numeric text, or text outside the int range, throws NumberFormatException.
        return Integer.valueOf(str);
    }

    @Override
    public final void configureInput(EditText input) {
        // Digits only, with no decimal point or sign.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public final Slider.ValueDescriptionProvider createFormatter(final Object minValue, final Object maxValue) {
        return new PositionDescriptionProvider(this);
    }

    static class PositionDescriptionProvider implements Slider.ValueDescriptionProvider {
        final SlideNumberSettingView$NPInteger outer;

        PositionDescriptionProvider(SlideNumberSettingView$NPInteger npi) {
            outer = npi;
        }

        @Override
        public final String getDescription(int value) {
            // Position equals value, so the label is the number itself.
            return String.valueOf(value);
        }
    }
}
