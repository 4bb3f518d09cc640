/*
 * Slider dialog preset for float regions: 0.01 steps and two-decimal display.
 */
package com.evlario.scorpionesc.activity.settings_view;

public class SlideNumberDialog$RFloat extends SlideNumberDialog {
    public SlideNumberDialog$RFloat() {
        numberConverter = new SlideNumberSettingView$NPFloat();
        presenter = new SettingView$RPFloat();
    }
}
