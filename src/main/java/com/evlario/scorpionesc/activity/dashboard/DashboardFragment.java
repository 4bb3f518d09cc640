package com.evlario.scorpionesc.activity.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlario.scorpionesc.App;
import com.evlario.scorpionesc.Utils;
import com.evlario.scorpionesc.device.ScorpionDevice;
import com.evlario.scorpionesc.region.Region;
import com.evlario.scorpionesc.task.ActionAwareRegionPollingTask;
import com.evlario.scorpionesc.task.NullPollingTask;
import com.evlario.scorpionesc.task.PollingTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class DashboardFragment extends Fragment {
	
	PollingTask pollingTask;
	Collection<Region> watchedRegions = new ArrayList<Region>();
	
	DashboardFragment$GaugeStateController gaugeController;
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		// qualified because R lives in the app's root package
		View root = inflater.inflate(com.evlario.scorpionesc.R.layout.fragment_dashboard, container, false);
		
		Log.d("DASHBOARD", String.format("%s: Created new instance", toString()));
		
		return root;
	}
	
	/**
	 * Picks the regions the dashboard polls.
	 */
	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		// If the regions can't be read, a NullPollingTask takes the place of the real task, so onStart()
		// and onStop() can call start and pause without a null check.
		try {
			watchedRegions = new ArrayList(
				((ScorpionDevice)App.getDevice()).getRegions(
					new ArrayList(Arrays.asList(
						"state_of_throttle_stick",
						"motor_rpm",
						"current",
						"voltage",
						"number_of_records_in_log",
						"device_temperature",
						"motor_temperature",
						"device_error",
						"boost_ctrl_by_thrtl_u8",
						"turbo_act_method_u8"
					))
				)
			);
			pollingTask = new ActionAwareRegionPollingTask(App.getDeviceController(), watchedRegions);
		} catch (IOException e) {
			this.pollingTask = new NullPollingTask();
			Utils.showMessage(getActivity(), e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Polling starts, then a new gauge controller subscribes. onStop() pauses polling and unsubscribes,
	 * so each onStart()/onStop() pair leaves no extra listener.
	 */
	@Override
	public final void onStart() {
		pollingTask.start();
		try {
			// If this throws, gaugeController stays null or keeps its old instance, and onStop() checks
			// for null.
			gaugeController = new DashboardFragment$GaugeStateController(this);
		} catch (IOException e) {
			Log.e("DASHBOARD", "GaugeStateController failed to create", e);
		}
		
		super.onStart();
	}
	
	@Override
	public final void onStop() {
		pollingTask.pause();
		if (gaugeController != null)
			gaugeController.notifier.removeListener(gaugeController);

		super.onStop();
	}
}
