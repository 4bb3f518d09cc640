/*
 * Opens a view by setting its layout height on every animation frame. At the end it hands sizing
 * back to wrap content and fades the view in. The view, target height and fade duration are held
 * in package-visible fields.
 */
package com.evlario.scorpionesc.activity.settings_view.view;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ExpandAnimation extends Animation implements Animation.AnimationListener {

    View expandView;
    int targetHeight;
    long duration;

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Height grows linearly with interpolated time; for example, a target of 400 at time 0.25
        // gives 100 px.
        float transformedHeight = targetHeight * interpolatedTime;
        Log.d("ExpandAnimation", String.format("transformation: %s", (int)transformedHeight));

        ViewGroup.LayoutParams params = expandView.getLayoutParams();
        params.height = (int) transformedHeight;
        expandView.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // WRAP_CONTENT lets the view follow later content changes instead of keeping the last
        // animated pixel height.
        expandView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        expandView.animate().setDuration(duration).alpha(1f);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
