/*
 * Base with no added members, for option-list presenters such as RPIntegerOption.
 */
package com.evlario.scorpionesc.activity.settings_view;

public abstract class SettingView$OptionRegionPresenter extends SettingView$RegionPresenter {
	protected SettingView$OptionRegionPresenter() {
	}
}
