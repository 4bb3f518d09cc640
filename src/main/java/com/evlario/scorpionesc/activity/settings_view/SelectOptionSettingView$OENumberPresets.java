package com.evlario.scorpionesc.activity.settings_view;

import com.evlario.scorpionesc.region.Region;
import com.evlario.scorpionesc.region.description.NumberRegionValueDescription;
import com.evlario.scorpionesc.region.description.RegionOptions;

/**
 * Takes the options of a numeric region, its presets, from its NumberRegionValueDescription.
 */
public class SelectOptionSettingView$OENumberPresets {
	public final RegionOptions getOptions(Region region) {
		return ((NumberRegionValueDescription) region.valueDescription).getOptions();
	}
}
