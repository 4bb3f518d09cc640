/*
 * Dialog tab titled "Presets" whose content is an option picker bound to the dialog's setting key,
 * fed by the number-preset option source.
 */
package com.evlario.scorpionesc.activity.settings_view;

import android.view.View;

class SlideNumberDialog$PresetsTab extends TabbedSettingDialog$CenteredTab {
	final SlideNumberDialog owner;

	SlideNumberDialog$PresetsTab(SlideNumberDialog dialog) {
		super(dialog);
		owner = dialog;
	}

	@Override
	public final String getTitle() {
		return "Presets";
	}

	@Override
	public final View createContent() {
		return new SelectOptionSettingView(owner.getActivity(), owner.settingKey, new SelectOptionSettingView$OENumberPresets());
	}
}
