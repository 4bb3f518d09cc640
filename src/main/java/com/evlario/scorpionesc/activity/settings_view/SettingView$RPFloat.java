/*
 * Numeric presenter showing the raw value with two decimals, e.g. 1.5 as "1.50".
 */
package com.evlario.scorpionesc.activity.settings_view;

class SettingView$RPFloat extends SettingView$NumberRegionPresenter {
    @Override
    public final String getFormat() {
        return "%.2f";
    }
}
