/*
 * Setting view for a Boolean region shown as a checkable child with id settingValue. A click
 * anywhere on the view toggles that child and writes the new state to the region, and each region
 * change copies the value back into the child.
 */
package com.evlario.scorpionesc.activity.settings_view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;

import com.evlario.scorpionesc.R;

public class CheckboxSettingView extends SettingView implements View.OnClickListener {

    private boolean checked  = false;

    public CheckboxSettingView(Context context) {
        this(context, null);
    }

    public CheckboxSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.checkboxSettingViewStyle);
    }

    public CheckboxSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super.loadAttributes(context, attrs, defStyleAttr, defStyleRes);
        // Runs inside the base constructor, so the whole view is clickable from construction on.
        setOnClickListener(this);
    }

    @Override
    protected final void updateView() {
        super.updateView();
        View valueView = findViewById(R.id.settingValue);
        if(valueView != null && valueView instanceof Checkable) {
            // The region value must be a non-null Boolean, otherwise unboxing fails.
            boolean value = (Boolean) getRegion().value;
            ((Checkable) valueView).setChecked(value);
        }
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Only this view's own state is restored, not its children's. The child's checked state is
        // set from the region by updateView instead.
        super.dispatchThawSelfOnly(container);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        super.dispatchFreezeSelfOnly(container);
    }

    @Override
    public void onClick(View v) {
        Checkable checkable = (Checkable) findViewById(R.id.settingValue);
        checkable.toggle();
        // The child is toggled first, so the value written to the region is the new state.
        getRegion().setValue(checkable.isChecked(), true);
    }

    @Override
    public String toString() {
        Checkable checkable = (Checkable) findViewById(R.id.settingValue);

        return String.format("CheckboxSetting: %s, value: %s", this.hashCode(), checkable.isChecked());

    }
}
