/*
 * Presenter showing the region value unformatted; the value must be a String or null.
 */
package com.evlario.scorpionesc.activity.settings_view;

import com.evlario.scorpionesc.region.Region;

class SettingView$RPString extends SettingView$RegionPresenter {
    @Override
    public final String getDisplay(Region region) {
        return (String) region.value;
    }
}
