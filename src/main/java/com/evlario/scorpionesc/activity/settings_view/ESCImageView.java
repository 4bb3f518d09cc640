package com.evlario.scorpionesc.activity.settings_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evlario.scorpionesc.App;
import com.evlario.scorpionesc.R;
import com.evlario.scorpionesc.region.Region;
import com.evlario.scorpionesc.region.Region$RegionValueChangeListener;

/**
 * An image chosen from the value of the "serial_number" region, updated whenever that value
 * changes while the view is attached.
 */
public class ESCImageView extends ImageView implements Region$RegionValueChangeListener {

    private Region region;

    public ESCImageView(Context context) {
        this(context, null, 0);
    }

    public ESCImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ESCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (isInEditMode()) {
            region = new Region("", String.class);
            updateImage();
        } else {
            // The lookup result is used directly, so a missing region throws here.
            region = App.getDevice().getRegion("serial_number");
            updateImage();
        }
    }

    /**
     * The view follows the region only while attached, so the long-lived region does not keep a
     * discarded view (and its activity).
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        region.addValueChangeListener(this);
        updateImage();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        region.removeValueChangeListener(this);
    }

    // Picks the ESC image by the serial number prefix
    private void updateImage() {
        String serialNumber = (String) region.value;
        // Prefixes are tested in this order, and any other serial gets the last image. A null
        // value throws at startsWith.
        if (serialNumber.startsWith("55")) {
            setImageResource(R.drawable.esc_image_55);
        } else if (serialNumber.startsWith("01")) {
            setImageResource(R.drawable.esc_image_01);
        } else if (serialNumber.startsWith("02")) {
            setImageResource(R.drawable.esc_image_02);
        } else if (serialNumber.startsWith("03")) {
            setImageResource(R.drawable.esc_image_03);
        } else {
            setImageResource(R.drawable.esc_image_default);
        }
        invalidate();
    }

    @Override
    public final void onValueChanged(Region region) {
        updateImage();
    }
}
