/*
 * Callbacks a SettingView calls once when attached, then on every click.
 */
package com.evlario.scorpionesc.activity.settings_view;

public interface SettingView$OnClickHandler {
    void onAttach(SettingView settingview);

    void onClick(SettingView settingview);
}
