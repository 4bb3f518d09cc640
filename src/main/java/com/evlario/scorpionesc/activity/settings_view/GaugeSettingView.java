package com.evlario.scorpionesc.activity.settings_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.evlario.scorpionesc.Utils;
import com.evlario.scorpionesc.activity.dashboard.view.FlatGaugeView;
import com.evlario.scorpionesc.region.Region;
import com.evlario.scorpionesc.region.description.NumberRegionValueDescription;

/**
 * A gauge for the numeric region named by the settingRegion attribute. The region's description
 * gives the gauge its label, unit and range, and the gauge follows the region's value.
 */
public class GaugeSettingView extends BaseSettingView {
	/**
	 * Set from loadAttributes, which runs in the super constructor, so it has no initializer.
	 */
	FlatGaugeView gauge;

	public GaugeSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GaugeSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super.loadAttributes(context, attrs, defStyleAttr, defStyleRes);
		initViews();
		updateView();
	}

	@Override
	protected final void initViews() {
		Region region = getRegion();
		NumberRegionValueDescription description = (NumberRegionValueDescription) region.valueDescription;
		float min = ((Number) description.getMinValue()).floatValue();
		float max = ((Number) description.getMaxValue()).floatValue();

		gauge = new FlatGaugeView(getContext());
		// 50 steps give 51 ticks, which buildNicks splits into 5 equal spans.
		gauge.setRange(min, max, (max - min) / 50);
		gauge.decimalFormat = Integer.class.equals(description.getValueType()) ? Utils.INTEGER_FORMAT : Utils.DECIMAL_FORMAT;
		gauge.buildNicks(5, gauge.decimalFormat);
		gauge.setLabel(region.getGroupName());
		gauge.subLabel = description.getFormat();
		addView(gauge, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected final void updateView() {
		gauge.setValue(((Number) getRegion().value).floatValue());
	}

	public final void setShowWarning(boolean showWarning) {
		gauge.setShowWarning(showWarning);
		// The warning is drawn into the gauge's face, which only a redraw shows.
		gauge.invalidate();
	}
}
