/*
 * Dialog tab titled "Value" that builds the slider editor from the dialog's key, converter and
 * presenter, which are read when the content is created.
 */
package com.evlario.scorpionesc.activity.settings_view;

import android.view.View;

class SlideNumberDialog$ValueTab extends TabbedSettingDialog$CenteredTab {
	final SlideNumberDialog owner;

	SlideNumberDialog$ValueTab(SlideNumberDialog dialog) {
		super(dialog);
		owner = dialog;
	}

	@Override
	public final String getTitle() {
		return "Value";
	}

	@Override
	public final View createContent() {
		return new SlideNumberSettingView(owner.getActivity(), owner.settingKey, owner.numberConverter, owner.presenter);
	}
}
