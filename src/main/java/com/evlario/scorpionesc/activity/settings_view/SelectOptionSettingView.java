package com.evlario.scorpionesc.activity.settings_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evlario.scorpionesc.region.description.RegionOption;

/**
 * Lists the options of one region as radio buttons; picking one sets the region's value to it.
 */
@SuppressLint("ViewConstructor")
public class SelectOptionSettingView extends BaseSettingView implements View.OnClickListener {
	SelectOptionSettingView$OENumberPresets extractor;
	RadioGroup group;

	public SelectOptionSettingView(Context context, String key, SelectOptionSettingView$OENumberPresets extractor) {
		super(context);
		setSettingRegion(key);
		this.extractor = extractor;
		// The region and the extractor must be set first, because both steps use them.
		initViews();
		updateView();
	}

	@Override
	protected final void initViews() {
		group = new RadioGroup(getContext());
		for (RegionOption option : extractor.getOptions(getRegion())) {
			RadioButton button = new RadioButton(getContext());
			button.setText(option.title);
			button.setTag(option);
			// Only a click writes the region, so checking a button in updateView writes nothing.
			button.setOnClickListener(this);
			group.addView(button);
		}
		addView(group);
	}

	@Override
	protected final void updateView() {
		for (int i = 0; i < group.getChildCount(); i++) {
			View button = group.getChildAt(i);
			if (((RegionOption) button.getTag()).value.equals(getRegion().value)) {
				group.check(button.getId());
				return;
			}
		}
		// A value that is none of the options checks nothing.
		group.clearCheck();
	}

	@Override
	public void onClick(View v) {
		getRegion().setValue(((RegionOption) v.getTag()).value, true);
	}
}
