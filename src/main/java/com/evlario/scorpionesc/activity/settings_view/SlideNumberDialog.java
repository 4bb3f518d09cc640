/*
 * Tabbed dialog for numeric settings that shows presets, the slider editor and a description, in
 * that order. A subclass must set the converter and presenter before the value tab builds its
 * content.
 */
package com.evlario.scorpionesc.activity.settings_view;

import java.util.Arrays;
import java.util.List;

public class SlideNumberDialog extends TabbedSettingDialog {

	SlideNumberSettingView$NPConverter numberConverter;
	SettingView$RegionPresenter presenter;

	@Override
	public final void onAttach(SettingView view) {
		super.onAttach(view);
	}

	@Override
	protected final List createTabs() {
		return Arrays.asList(new TabbedSettingDialog$Tab[]{
				new SlideNumberDialog$PresetsTab(this),
				new SlideNumberDialog$ValueTab(this),
				new TabbedSettingDialog$DescriptionTab(this)});
	}
}
