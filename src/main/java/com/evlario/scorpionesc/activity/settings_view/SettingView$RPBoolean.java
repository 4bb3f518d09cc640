/*
 * Presenter that shows a region's raw value formatted as a boolean.
 */
package com.evlario.scorpionesc.activity.settings_view;

class SettingView$RPBoolean extends SettingView$RegionPresenter {
    @Override
    public final String getFormat() {
        return "%b";
    }
}
