package com.evlario.scorpionesc;

import android.support.v4.app.Fragment;

import com.evlario.scorpionesc.activity.base.WaitingConnectionFragment;
import com.evlario.scorpionesc.activity.dashboard.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 1: the app builds its device and controller, and the dashboard waits for an ESC. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void dashboardWaitsForConnectionWithoutAdapter() {
        assertNotNull(App.getDevice());
        assertNotNull(App.getDeviceController());

        EscHost host = new EscHost();
        DashboardActivity activity = host.launch(DashboardActivity.class).get();
        host.run(200);

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof WaitingConnectionFragment);
    }
}
