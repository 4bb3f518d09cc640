/*
 * Keeps the warning marks on the dashboard gauges in step with the device_error region. The
 * constructor applies every flag of the region's current value once, then subscribes to a notifier
 * that reports each changed flag. A flag's bit picks one gauge, and the flag's selected state
 * turns that gauge's warning on or off.
 */
package com.evlario.scorpionesc.activity.dashboard;

import android.util.Log;
import android.view.View;

import com.evlario.scorpionesc.App;
import com.evlario.scorpionesc.R;
import com.evlario.scorpionesc.activity.settings_view.GaugeSettingView;
import com.evlario.scorpionesc.region.Region;
import com.evlario.scorpionesc.region.description.RegionFlag;
import com.evlario.scorpionesc.region.description.RegionFlags;
import com.evlario.scorpionesc.region.helper.RegionFlagChangeNotifier;

import java.io.IOException;

class DashboardFragment$GaugeStateController implements RegionFlagChangeNotifier.RegionFlagChangeListener {

	final DashboardFragment fragment;
	RegionFlagChangeNotifier notifier; 
	
	public DashboardFragment$GaugeStateController (DashboardFragment f) throws IOException {
		this.fragment = f;
		Region errorRegion = App.getDevice().channel.getRegion("device_error");
		updateFromFlags((RegionFlags)errorRegion.value);
		notifier = new RegionFlagChangeNotifier(errorRegion);
		notifier.addListener(this);
	}
	
	/**
	 * If the fragment has no view yet or the id isn't found, the update is simply dropped, and
	 * nothing here applies it later.
	 */
	private void updateGauge(int gaugeId, RegionFlag flag) {
		View view = fragment.getView();
		GaugeSettingView gauge;
		if (view == null) {
			gauge = null;
			Log.d("DASHBOARD", "Unable update gauge getView return null");
		} else
			gauge = (GaugeSettingView)view.findViewById(gaugeId);
		
		if (gauge != null)
			gauge.setShowWarning(flag.selected);			
	}
	
	private void updateFromFlags(RegionFlags flags) {
		for (RegionFlag flag : flags) {
			onFlagChanged(flag);
		}
	}
		
	@Override
	public final void onFlagChanged(RegionFlag flag) {
		switch (flag.bit) {	
			// Bits 1 and 32 both drive the inverter state gauge, so when both are applied in one
			// pass, the one handled last decides its warning.
			case 1:
				updateGauge(R.id.gauge_inverter_state, flag);
				break;
				
			case 2:
				updateGauge(R.id.gauge_motor_temperature, flag);
				break;
				
			case 4:
				updateGauge(R.id.gauge_contoller_temperature, flag);	
				break;
				
			case 8:
				updateGauge(R.id.gauge_battery_voltage, flag);
				break;
				
			case 16:
				updateGauge(R.id.gauge_battery_rpm, flag);
				break;
				
			case 32:
				updateGauge(R.id.gauge_inverter_state, flag);
				break;
						
			// Bits with no matching gauge are ignored.
			default:
				break;
		}
	}
}
