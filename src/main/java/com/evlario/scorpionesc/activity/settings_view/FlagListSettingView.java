/*
 * Setting view that lists the selected flags of a flags-valued region, one FlagCardView per flag,
 * inside a container from the flag-list layout. During construction, loadAttributes prepares the
 * state and calls initViews. initViews inflates the layout, adds cards for the flags already
 * selected and subscribes to a RegionFlagChangeNotifier on the region. After that, each flag
 * change adds or removes one card through updateFlag. In the layout editor the region is replaced
 * by a locally built one holding eight sample flags.
 */
package com.evlario.scorpionesc.activity.settings_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.evlario.scorpionesc.R;
import com.evlario.scorpionesc.activity.dashboard.view.FlagCardView;
import com.evlario.scorpionesc.region.Region;
import com.evlario.scorpionesc.region.description.RegionDescription;
import com.evlario.scorpionesc.region.description.RegionFlag;
import com.evlario.scorpionesc.region.description.RegionFlags;
import com.evlario.scorpionesc.region.description.RegionValueDescription;
import com.evlario.scorpionesc.region.helper.RegionFlagChangeNotifier;
import com.evlario.scorpionesc.region.helper.RegionFlagChangeNotifier.RegionFlagChangeListener;

import java.util.HashMap;

public class FlagListSettingView extends BaseSettingView{

    /**
     * Cards keyed by flag bit, so a later removal finds the card that was added for the same bit.
     */
    HashMap flagViews;

    RegionFlagChangeListener flagChangeListener;

    RegionFlagChangeNotifier changeNotifier;
    public FlagListSettingView(Context context) {
        this(context, null);
    }

    public FlagListSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlagListSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ViewGroup getFlagContainer() {
        return (ViewGroup) findViewById(R.id.flag_container);
    }

    @Override
    protected final void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Runs from the base constructor. This class's fields have no initialisers, so the values
        // assigned here survive the rest of construction.
        super.loadAttributes(context, attrs, defStyleAttr, defStyleRes);

        if (isInEditMode()) {
            // Each sample flag uses a single bit; -128 is the byte with only the top bit set.
            final RegionFlags flags = new RegionFlags();
            flags.add(new RegionFlag((byte) 1, "Voltage error", "VE", "", "Supply voltage is not appropriate. Replace battery or adjust protection settings if it's normal conditions."));
            flags.add(new RegionFlag((byte) 2, "Overcurrent", "OC", "", "Check if there is any shortcuts."));
            flags.add(new RegionFlag((byte) 4, "ESC is overheated", "EO", "", "Check if cooler is properly attached. Try another fan protection options.", true));
            flags.add(new RegionFlag((byte) 8, "Motor is overheated", "MO", "", "You can try to adjust PWM frequency or raise ", true));
            flags.add(new RegionFlag((byte) 16, "Throttle stick is disconnected", "TS", "", "Check RC cable and it's channel number.", true));
            flags.add(new RegionFlag((byte) 32, "Voltage cutoff is on", "VC", "", "Motor power is decreased to save battery wealth."));
            flags.add(new RegionFlag((byte) 64, "Reserved flag", "UN", "", "You should never see this message."));
            flags.add(new RegionFlag((byte) -128, "Firmware update error", "UE", "", "If this message constantly appears contact to support."));

            RegionDescription description = new RegionDescription() {
                @Override
                public final String getGroupName() {
                    return "Some name";
                }

                @Override
                public final String getDisplayName() {
                    return "Some long description";
                }

                @Override
                public final String getDetails() {
                    return "Some desc";
                }
            };

            // Replaces whatever region the base class found. Its default value is a new
            // RegionFlags built from the sample list.
            region = new Region(new RegionValueDescription() {
                @Override
                public final Class getValueType() {
                    return RegionFlags.class;
                }

                @Override
                public final String getFormat() {
                    return "";
                }

                @Override
                public final Object getDefaultValue() {
                    return new RegionFlags(flags);
                }
            }, description);
        }

        flagViews = new HashMap();

        flagChangeListener = new RegionFlagChangeListener() {
            @Override
            public final void onFlagChanged(RegionFlag flag) {
                updateFlag(flag);
            }
        };

        // Called here because the base class never calls initViews itself.
        initViews();

    }

    /**
     * A selected flag gets a new card appended to the container and stored under its bit,
     * replacing any earlier map entry. An unselected flag's card is removed from the container if
     * one is stored. The container must exist, so initViews must have inflated the layout first.
     */
    protected final void updateFlag(RegionFlag flag) {
        if (flag.selected) {
            FlagCardView flagView = new FlagCardView(getContext(), flag);
            getFlagContainer().addView(flagView);
            flagViews.put(flag.bit, flagView);
        } else {
            FlagCardView errorView = (FlagCardView) flagViews.get(flag.bit);
            if (errorView != null) {
                getFlagContainer().removeView(errorView);
            }
        }
    }

    @Override
    protected final void initViews() {
        inflate(getContext(), R.layout.view_setting_flag_list, this);

        // The region value must be a RegionFlags. Every flag in it goes through updateFlag, so
        // only the selected ones produce cards.
        RegionFlags flags = (RegionFlags) getRegion().value;
        for (RegionFlag flag : flags) {
            updateFlag(flag);
        }

        // Subscribing after the initial pass means the cards start from the current value, and
        // later changes arrive through flagChangeListener.
        changeNotifier = new RegionFlagChangeNotifier(getRegion());
        changeNotifier.addListener(flagChangeListener);
    }

    @Override
    protected final void updateView() {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        changeNotifier.removeListener(flagChangeListener);
        // The notifier's own subscription to the region's value changes is removed as well,
        // through its region field.
        changeNotifier.region.removeValueChangeListener(changeNotifier);
    }
}
