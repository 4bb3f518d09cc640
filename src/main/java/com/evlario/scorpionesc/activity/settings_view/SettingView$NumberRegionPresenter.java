/*
 * Base presenter for numeric regions whose value text is the format reported by the region's
 * number value description.
 */
package com.evlario.scorpionesc.activity.settings_view;

import com.evlario.scorpionesc.region.Region;
import com.evlario.scorpionesc.region.description.NumberRegionValueDescription;

public abstract class SettingView$NumberRegionPresenter extends SettingView$RegionPresenter {
	protected SettingView$NumberRegionPresenter() {}

    @Override
    public final String getValue(Region r) {
        return ((NumberRegionValueDescription)r.valueDescription).getFormat();
    }
}
