/*
 * Numeric presenter that shows the raw value as a decimal integer.
 */
package com.evlario.scorpionesc.activity.settings_view;

class SettingView$RPInteger extends SettingView$NumberRegionPresenter {
    @Override
    public final String getFormat() {
        return "%d";
    }
}
