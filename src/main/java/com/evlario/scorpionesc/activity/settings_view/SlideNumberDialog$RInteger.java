/*
 * Slider dialog preset for integer regions: whole-number steps and integer display.
 */
package com.evlario.scorpionesc.activity.settings_view;

public class SlideNumberDialog$RInteger extends SlideNumberDialog {
    public SlideNumberDialog$RInteger() {
        numberConverter = new SlideNumberSettingView$NPInteger();
        presenter = new SettingView$RPInteger();
    }
}
