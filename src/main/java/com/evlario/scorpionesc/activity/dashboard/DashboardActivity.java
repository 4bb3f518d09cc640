/*
 * Hosts the dashboard without a toolbar. On each resume it shows the dashboard when the region
 * channel is available, or a waiting screen when it is not.
 */
package com.evlario.scorpionesc.activity.dashboard;

import android.support.v4.app.Fragment;

import com.evlario.scorpionesc.App;
import com.evlario.scorpionesc.activity.base.BaseActivity;
import com.evlario.scorpionesc.activity.base.WaitingConnectionFragment;

public class DashboardActivity extends BaseActivity {
	
	@Override
	protected final boolean isToolbarEnabled() {
		return false;
	}

	@Override
	protected final Fragment createFragment() {
		return new DashboardFragment();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The fragment is replaced only when the one shown doesn't match the channel state, so a
		// resume with no change keeps the current fragment.
		if (App.getRegionChannel().available && isWaitingConnection())
			setFragment(new DashboardFragment());
		else if (!App.getRegionChannel().available && !isWaitingConnection())
			setFragment(new WaitingConnectionFragment());
	}
}
