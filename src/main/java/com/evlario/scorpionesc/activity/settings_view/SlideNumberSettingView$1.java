package com.evlario.scorpionesc.activity.settings_view;

import android.view.View;

class SlideNumberSettingView$1 implements View.OnClickListener {
    final SlideNumberSettingView owner;

    SlideNumberSettingView$1(SlideNumberSettingView view) {
        owner = view;
    }

    @Override
    public void onClick(View view) {
        // A click on the slider ends any edit in the text field by moving focus away.
        owner.focusEditText();
    }
}
