/*
 * Base view for one setting bound to a device region, chosen by the region id given in the
 * SettingView style attributes. The constructor reads the attributes through loadAttributes, which
 * calls setSettingRegion to look up the region and subscribe this view to its value changes. Each
 * change then calls updateView, a hook that subclasses fill in together with initViews and
 * loadAttributes. In the layout editor a locally built String region replaces the device lookup.
 * createRegion builds regions locally, with fixed texts and defaults, for String, Integer, Float
 * and Boolean values.
 */
package com.evlario.scorpionesc.activity.settings_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evlario.scorpionesc.App;
import com.evlario.scorpionesc.R;
import com.evlario.scorpionesc.region.Region;
import com.evlario.scorpionesc.region.Region$RegionValueChangeListener;
import com.evlario.scorpionesc.region.description.NumberRegionValueDescription;
import com.evlario.scorpionesc.region.description.RegionDescription;
import com.evlario.scorpionesc.region.description.RegionOptions;
import com.evlario.scorpionesc.region.description.RegionValueDescription;

import lombok.SneakyThrows;

public class BaseSettingView extends FrameLayout implements Region$RegionValueChangeListener{
    protected Region region;

    public final Region getRegion() {
        return region;
    }

    /**
     * Region id taken from the style attribute. It stays null when the attribute is absent, and
     * region then stays null too.
     */
    protected String settingRegion;

    public BaseSettingView(Context context) {
        this(context, null);
    }

    public BaseSettingView(Context context, AttributeSet attrs) {
        // Uses the settingViewStyle theme attribute as the default style, so a theme can style
        // every setting view at once.
        this(context, attrs, R.attr.settingViewStyle);
    }

    public BaseSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // loadAttributes is called from the constructor, so subclass overrides run before the
        // subclass's own field initialisers and constructor body.
        loadAttributes(context, attrs, defStyleAttr, 0);
    }

    /**
     * Picks the value description by the class's simple name, and any name other than the four
     * handled ones leaves result null. The Integer and Float regions range from 0 to 100 with a
     * default of 0.
     */
    protected Region createRegion(final Class valueType) {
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
        Region result = null;
        switch (valueType.getSimpleName()) {
            case "String":
                result = new Region(new RegionValueDescription() {
                    @Override
                    public final Class getValueType() {
                        return String.class;
                    }

                    @Override
                    public final String getFormat() {
                        return "";
                    }

                    @Override
                    public final Object getDefaultValue() {
                        return "default";
                    }
                }, description);
                break;
            case "Integer":
                result = new Region(new NumberRegionValueDescription() {
                    @Override
                    public final Class getValueType() {
                        return Integer.class;
                    }

                    @Override
                    public final String getFormat() {
                        return "unit";
                    }

                    @Override
                    public final Object getDefaultValue() {
                        return 0;
                    }

                    @Override
                    public final RegionOptions getOptions() {
                        return new RegionOptions();
                    }

                    @Override
                    public final Object getMaxValue() {
                        return 100;
                    }

                    @Override
                    public final Object getMinValue() {
                        return 0;
                    }
                }, description);
                break;
            case "Float":
                result = new Region(new NumberRegionValueDescription() {
                    @Override
                    public final Class getValueType() {
                        return Float.class;
                    }

                    @Override
                    public final String getFormat() {
                        return "unit";
                    }

                    @Override
                    public final Object getDefaultValue() {
                        return 0.0f;
                    }

                    @Override
                    public final RegionOptions getOptions() {
                        return new RegionOptions();
                    }

                    @Override
                    public final Object getMaxValue() {
                        return 100.0f;
                    }

                    @Override
                    public final Object getMinValue() {
                        return 0.0f;
                    }
                }, description);
                break;
            case "Boolean":
                result = new Region(new RegionValueDescription() {
                    @Override
                    public final Class getValueType() {
                        return Boolean.class;
                    }

                    @Override
                    public final String getFormat() {
                        return "";
                    }

                    @Override
                    public final Object getDefaultValue() {
                        return false;
                    }
                }, description);
        }
        return result;
    }

    protected void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray styles = context.getTheme()
                                   .obtainStyledAttributes(attrs, R.styleable.SettingView, defStyleAttr,
                                           defStyleRes);

        // Index 0 is the first attribute of the SettingView styleable, read as the region id.
        String settingRegion = styles.getString(0);
        if (settingRegion != null) {
            setSettingRegion(settingRegion);
        }
        // The TypedArray must be recycled after use; the id string has already been copied out.
        styles.recycle();
    }

    /**
     * Hook for subclasses to build their content. The base does nothing here and never calls it.
     */
    protected void initViews() {

    }

    protected void updateView() {}

    @Override
    public final void onValueChanged(Region region) {
        updateView();
    }

    /**
     * SneakyThrows lets the checked Exception below escape without a throws clause. When it is
     * reached from the constructor through loadAttributes, an unknown id makes the view's
     * construction fail.
     */
    @SneakyThrows
    protected final void setSettingRegion(String settingRegion) {
        this.settingRegion = settingRegion;
        if (this.settingRegion != null) {
            String regionId = this.settingRegion;
            // The layout editor has no device, so a String region built here is used there;
            // otherwise the id is resolved through the app's device.
            Region newRegion = isInEditMode() ? new Region("", String.class) : App.getDevice().getRegion(regionId);
            if (newRegion != null) {
                // Removing the listener from the previous region first keeps this view subscribed
                // to one region at a time.
                if (region != null) {
                    region.removeValueChangeListener(this);
                }
                region = newRegion;
                region.addValueChangeListener(this);
            } else {
                throw new Exception(String.format("Unable to find region with '%s' id", this.settingRegion));
            }
        } else {
            throw new Exception("Provide settingRegion attribute for SettingView");
        }
    }

    public final String getSettingRegion() {
        return settingRegion;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the subscription made in setSettingRegion, so the region stops calling back into a
        // detached view. region must be non-null here.
        region.removeValueChangeListener(this);
    }
}
