/*
 * Presents option-list regions by showing the title of the first option whose value equals the
 * region's current value, with the value text taken from the value description's format.
 */
package com.evlario.scorpionesc.activity.settings_view;

import com.evlario.scorpionesc.region.Region;
import com.evlario.scorpionesc.region.description.OptionsListRegionValueDescription;
import com.evlario.scorpionesc.region.description.RegionOption;
import com.evlario.scorpionesc.region.description.RegionOptions;

import java.util.Iterator;

class SettingView$RPIntegerOption extends SettingView$OptionRegionPresenter {
    @Override
    public final String getValue(Region region) {
        return region.valueDescription.getFormat();
    }

    @Override
    public final String getDisplay(Region region) {
        Object value;
        RegionOptions options;
        options = ((OptionsListRegionValueDescription) region.valueDescription).getOptions();
        value = region.value;
        String title = null;
        for (Iterator iterator = options.iterator(); iterator.hasNext(); ) {
            RegionOption regionoption = (RegionOption) iterator.next();
            // Matching uses equals, so the option value and the region value must be the same
            // boxed type, e.g. Integer against Integer.
            if (regionoption.value.equals(value)) {
                title = regionoption.title;
                break;
            }
        }
        // A value outside the list, e.g. 7 when the options are 1, 2 and 5, is shown as "Custom".
        return title != null ? title : "Custom";
    }
}
