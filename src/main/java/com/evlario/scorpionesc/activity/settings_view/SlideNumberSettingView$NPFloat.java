/*
 * Float converter with a fixed 0.01 step: slider position n stands for min + 0.01·n, and values
 * are turned back into positions by rounding.
 */
package com.evlario.scorpionesc.activity.settings_view;

import android.text.InputType;
import android.widget.EditText;

import com.rey.material.widget.Slider;
import com.evlario.scorpionesc.Utils;
import com.evlario.scorpionesc.Utils$DecimalFormat;

public class SlideNumberSettingView$NPFloat implements SlideNumberSettingView$NPConverter {
    static final Float step = 0.01F;
    static final Utils$DecimalFormat formatter = Utils.DECIMAL_FORMAT;

    public static Float offsetValue(int value, Float min) {
        return min + step * value;
    }

    @Override
    public final int stepsBetween(Object value, Object min) {
        // The quotient may land slightly off a whole number; for example, value 1.37 with min 1.0
        // comes out near 37 and rounds to 37.
        return Math.round((((Float) value) - ((Float) min)) / step);
    }

    @Override
    public final Object valueAtStep(int value, Object min) {
        // Inverse of stepsBetween: step 37 with min 1.0 gives about 1.37.
        return offsetValue(value, (Float) min);
    }

    @Override
    public final Object parse(String str) {
        // Bad text throws NumberFormatException, which SlideNumberSettingView catches.
        return Float.valueOf(str);
    }

    @Override
    public final void configureInput(EditText input) {
        // Allows a decimal point; without the signed flag the keyboard offers no minus sign.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @Override
    public final Slider.ValueDescriptionProvider createFormatter(final Object minValue, final Object maxValue) {
        return new FloatValueDescriptionProvider(this, (Float) minValue, (Float) maxValue);
    }

    static class FloatValueDescriptionProvider implements Slider.ValueDescriptionProvider {
        final SlideNumberSettingView$NPFloat outer;
        final Float min;
        final Float max;

        FloatValueDescriptionProvider(SlideNumberSettingView$NPFloat f, Float a, Float b) {
            outer = f;
            min = a;
            max = b;
        }

        @Override
        public final String getDescription(int value) {
            // Labels a slider position with its value, e.g. position 150 with min 1.0 shows about
            // 2.5 in the shared decimal format.
            return Utils.formatNumber(SlideNumberSettingView$NPFloat.formatter, SlideNumberSettingView$NPFloat.offsetValue(value, min));
        }
    }
}
