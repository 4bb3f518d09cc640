/*
 * Looks up the boost and turbo regions on the app's device by their keys. The timing-active text
 * is shown unless both regions hold "off". Visibility is set in the constructor, again on each
 * attach and on each value-change notification. Both regions must hold String values, since
 * updateVisibility casts them.
 */
package com.evlario.scorpionesc.activity.settings_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evlario.scorpionesc.App;
import com.evlario.scorpionesc.R;
import com.evlario.scorpionesc.region.Region;
import com.evlario.scorpionesc.region.Region$RegionValueChangeListener;

/**
 * Shows one of two text views depending on the boost and turbo setting regions, and refreshes when
 * either changes while the view is attached.
 */
public class TimingStatusSettingView extends FrameLayout implements Region$RegionValueChangeListener
{
  protected Region boostRegion;
  protected Region turboRegion;

  public TimingStatusSettingView(Context context)  {
      this(context, null);
  }
  /**
   * Every constructor ends in the three-argument one, which uses settingViewStyle as the default
   * style attribute.
   */
  public TimingStatusSettingView(Context context, AttributeSet attrs)    { this(context, attrs, R.attr.settingViewStyle); }
  public TimingStatusSettingView(Context context, AttributeSet attrs, int attrRes) {
      super(context, attrs, attrRes);
      inflate(context, R.layout.view_setting_timing_status, this);

      // In the layout editor the device is not queried; two local String regions are made instead.
      if (isInEditMode()) {
          this.boostRegion = new Region("", String.class);
          this.turboRegion = new Region("", String.class);
          updateVisibility();
          return;
      }
      this.boostRegion = App.getDevice().getRegion("boost_ctrl_by_thrtl_u8");
      this.turboRegion = App.getDevice().getRegion("turbo_act_method_u8");
      updateVisibility();
  }

  /**
   * Listeners keep the view in step with later changes to either region while it is attached; the
   * long-lived regions do not keep a discarded view.
   */
  @Override
  protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      this.boostRegion.addValueChangeListener(this);
      this.turboRegion.addValueChangeListener(this);
      // Refreshes here because a region may have changed while no listener was registered.
      updateVisibility();
  }

  @Override
  protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      this.boostRegion.removeValueChangeListener(this);
      this.turboRegion.removeValueChangeListener(this);
  }

    private void updateVisibility() {
        TextView timingActiveView = (TextView) findViewById(R.id.timing_status_timing_active);
        TextView noTimingView = (TextView) findViewById(R.id.timing_status_no_timing);
        boolean isOn = true;

        // Equality is case-sensitive: boost "off" with turbo "off" shows the no-timing text, while
        // any other value in either region, even "OFF", shows timing active.
        if ((((String) this.boostRegion.value).equals("off")) && (((String) this.turboRegion.value).equals("off")))
            isOn = false;

        if (isOn) {
            timingActiveView.setVisibility(VISIBLE);
            noTimingView.setVisibility(GONE);
            return;
        }
        timingActiveView.setVisibility(GONE);
        noTimingView.setVisibility(VISIBLE);
    }

  @Override
  public final void onValueChanged(Region region) {
    // Which region changed does not matter; the state is recomputed from both.
    updateVisibility();
  }
}
