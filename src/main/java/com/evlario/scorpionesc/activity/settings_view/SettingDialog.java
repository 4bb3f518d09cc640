package com.evlario.scorpionesc.activity.settings_view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlario.scorpionesc.App;
import com.evlario.scorpionesc.region.Region;

/**
 * Dialog that edits the region of the SettingView it is attached to. SettingView creates it from
 * the settingOnClick attribute, so subclasses keep a public no-argument constructor.
 */
public abstract class SettingDialog extends DialogFragment implements SettingView$OnClickHandler {

    /**
     * The region key of the attached view; the dialog's setting views bind to it.
     */
    String settingKey;

    @Override
    public void onAttach(SettingView settingView) {
        settingKey = settingView.getSettingRegion();
    }

    @Override
    public void onClick(SettingView settingView) {
        FragmentActivity activity = (FragmentActivity) settingView.getContext();
        show(activity.getSupportFragmentManager(), settingKey);
    }

    public final Region getRegion() {
        return App.getDevice().getRegion(settingKey);
    }

    public abstract View createDialogView(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createDialogView(inflater, container);
    }
}
