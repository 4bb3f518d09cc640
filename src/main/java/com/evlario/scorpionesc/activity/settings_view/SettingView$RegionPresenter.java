package com.evlario.scorpionesc.activity.settings_view;

import com.evlario.scorpionesc.Utils;
import com.evlario.scorpionesc.region.Region;

/**
 * Apply region data to the view
 */
public abstract class SettingView$RegionPresenter {
    /**
     * @return Java format string used to show the raw value
     */
    protected String getFormat()
    {
        return "%s";
    }

    /**
     * @return value text for the region, null by default
     */
    public String getValue(Region r)
    {
        // With this default, SettingView hides the value field unless a settingValue attribute is
        // given.
        return null;
    }

    /**
     * Formats the region's raw value with {@link #getFormat()}.
     */
    public String getDisplay(Region r)
    {
        // Subclasses usually change only getFormat to get type-specific display.
        return Utils.formatUs(getFormat(), r.value);
    }
}
