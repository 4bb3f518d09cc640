package com.evlario.scorpionesc.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlario.scorpionesc.App;
import com.evlario.scorpionesc.DeviceController;
import com.evlario.scorpionesc.DeviceController$ActionStateListener;
import com.evlario.scorpionesc.DeviceController$ChannelStateListener;
import com.evlario.scorpionesc.R;
import com.evlario.scorpionesc.channel.RegionChannel;

/**
 * Shown while no ESC answers: tells the user what to do from the channel state, and hands the
 * screen to the activity's own fragment once the ESC is available and its settings are read.
 */
public class WaitingConnectionFragment extends Fragment implements DeviceController$ChannelStateListener, DeviceController$ActionStateListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_waiting_connection, container, false);
    }

    /**
     * Listens only while resumed, so the fragment is never swapped after the state is saved.
     */
    @Override
    public void onResume() {
        super.onResume();
        DeviceController controller = App.getDeviceController();
        controller.addChannelStateListener(this);
        controller.addActionStateListener(this);
        updateState();
    }

    @Override
    public void onPause() {
        DeviceController controller = App.getDeviceController();
        controller.channelStateListeners.remove(this);
        controller.actionStateListeners.remove(this);
        super.onPause();
    }

    private void updateState() {
        RegionChannel channel = App.getRegionChannel();
        int text;
        if (!channel.isOpen()) {
            text = R.string.waiting_connection_text_about_device_and_cable;
        } else if (!channel.available) {
            text = R.string.waiting_connection_text_about_device;
        } else if (App.getDeviceController().actionInProgress) {
            // The controller reads the settings as soon as the ESC answers.
            text = R.string.waiting_connection_text_about_wait;
        } else {
            text = R.string.waiting_connection_text_about_success;
        }
        ((TextView) getView().findViewById(R.id.waiting_connection_text)).setText(text);

        if (text == R.string.waiting_connection_text_about_success) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.setFragment(activity.createFragment());
        }
    }

    @Override
    public final void onChannelStateChanged() {
        updateState();
    }

    @Override
    public final void onActionStarted() {
        updateState();
    }

    @Override
    public final void onActionFinished() {
        updateState();
    }
}
