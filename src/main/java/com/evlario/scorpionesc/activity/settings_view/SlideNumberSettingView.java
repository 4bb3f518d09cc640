/*
 * Edits one numeric region with a slider and a text field that are kept in step. The constructor
 * reads the region's min and max. The converter turns those bounds into slider steps, which
 * initViews uses as the slider range. Dragging writes the value back; typing and pressing Done
 * parses the text, clamps it to the range and writes it. Moving focus to a stub view ends editing,
 * which hides the keyboard and redraws both controls from the region.
 */
package com.evlario.scorpionesc.activity.settings_view;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rey.material.widget.Slider;
import com.evlario.scorpionesc.R;
import com.evlario.scorpionesc.region.Region;
import com.evlario.scorpionesc.region.description.NumberRegionValueDescription;

import lombok.SneakyThrows;

/**
 * A slider plus an editable number field for one numeric region. The slider reports position
 * changes through onPositionChanged.
 */
public class SlideNumberSettingView extends BaseSettingView implements View.OnFocusChangeListener, TextView.OnEditorActionListener, Slider.OnPositionChangeListener {
	/**
	 * Assigned before initViews, which reads it for the slider range, the labels and the input
	 * type.
	 */
	protected SlideNumberSettingView$NPConverter converter;
	protected SettingView$RegionPresenter presenter;
	/**
	 * Bounds from the number description; typed values are clamped to them through compareTo.
	 */
	protected Object maxValue, minValue;

	/**
	 * Created during field initialisation, so it already exists when initViews attaches it to the
	 * slider.
	 */
	protected View.OnClickListener clickListener = new EndEditClickListener(this);

	@SneakyThrows
	public SlideNumberSettingView(Context context, String key, SlideNumberSettingView$NPConverter converter, SettingView$RegionPresenter presenter) {
		super(context);
		// The region must be bound before getRegion is read below.
		setSettingRegion(key);
		this.converter = converter;
		this.presenter = presenter;
		try {
			NumberRegionValueDescription description = (NumberRegionValueDescription) getRegion().valueDescription;
			maxValue = description.getMaxValue();
			minValue = description.getMinValue();
		} catch (ClassCastException e) {
			// A region without a number description is rejected, with its key in the message.
			throw new Exception(String.format("Region '%s' not provide option description: %s", settingRegion, e.getMessage()), e);
		}

		initViews();
		updateView();
	}

	private void hideKeyboard(View v) {
		getInputMethodManager().hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	private InputMethodManager getInputMethodManager() {
		return ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
	}

	@Override
	public final void onPositionChanged(Slider slider, boolean fromUser, float oldPos, float newPos, int oldValue, int value) {
		if (fromUser) {
			// Only user drags are written; for example, float step 37 with min 1.0 stores about
			// 1.37.
			getRegion().setValue(converter.valueAtStep(value, minValue), true);
		}
	}

	@Override
	protected final void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_setting_slide_number, this, true);

		Slider slider = (Slider) findViewById(R.id.slider);
		// The range is in steps: float min 1.0 and max 2.5 give 0 to 150, while integer min 5 and
		// max 20 give 5 to 20.
		slider.setValueRange(converter.stepsBetween(minValue, minValue), converter.stepsBetween(maxValue, minValue), true);
		slider.setOnPositionChangeListener(this);
		slider.setOnClickListener(this.clickListener);
		slider.setValueDescriptionProvider(this.converter.createFormatter(minValue, maxValue));

		EditText sliderValue = (EditText) findViewById(R.id.settings_view_display);
		converter.configureInput(sliderValue);
		sliderValue.setOnEditorActionListener(this);
		sliderValue.setOnFocusChangeListener(this);
	}

	@Override
	protected final void updateView() {
		Slider slider = (Slider) findViewById(R.id.slider);
		// Converts the current value back to a step so the slider matches the region.
		int value = converter.stepsBetween(getRegion().value, minValue);
		slider.setValue(value, true);

		Region r = getRegion();
		EditText sliderValue = (EditText) findViewById(R.id.settings_view_display);
		// The field shows the presenter's display text and value text separated by a space.
		sliderValue.setText(String.format("%s %s", presenter.getDisplay(r), presenter.getValue(r)));
	}

	protected final void focusEditText() {
		// When the stub can take focus, this pulls focus off the text field and triggers the
		// focus-lost branch below.
		findViewById(R.id.settings_view_stub).requestFocus();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		Log.d("SlideNumberSettingView", String.format("v: %s, action: %s, event: %s", v, actionId, event));
		// Only the Done action is handled; returning false leaves other actions to the default
		// handling.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			Object number;
			try {
				number = converter.parse(v.getText().toString());
			} catch (NumberFormatException e) {
				// invalid input leaves the value unchanged
				number = null;
			}
			if (number != null) {
				// The parsed number and the bounds must share a type, e.g. Float against Float;
				// with min 0 and max 100, typing 250 stores 100.
				Comparable comparable = (Comparable) number;
				if (comparable.compareTo(maxValue) > 0) {
					number = maxValue;
				} else if (comparable.compareTo(minValue) < 0) {
					number = minValue;
				}
				// Invalid text skips this write, and the field is redrawn from the unchanged value
				// once focus leaves.
				getRegion().setValue(number, true);
			}
			focusEditText();
			hideKeyboard(v);
			return true;
		}
		return false;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		Log.d("SlideNumberSettingView", String.format("v: %s, focus: %s", v, hasFocus));
		if (hasFocus) {
			EditText to = (EditText) v;
			// While editing, only the display text is shown, without the value suffix, and it is
			// fully selected so typing replaces it.
			to.setTextKeepState(presenter.getDisplay(getRegion()));
			to.selectAll();
			getInputMethodManager().showSoftInput(v, 0);
		} else {
			// Losing focus ends editing: the keyboard is hidden and the field text is restored
			// from the region.
			focusEditText();
			hideKeyboard(v);
			updateView();
		}
	}

	static class EndEditClickListener implements View.OnClickListener {
		final SlideNumberSettingView owner;

		EndEditClickListener(SlideNumberSettingView view) {
			owner = view;
		}

		@Override
		public void onClick(View view) {
			// Tapping the slider ends any text edit in progress.
			owner.focusEditText();
		}
	}
}
