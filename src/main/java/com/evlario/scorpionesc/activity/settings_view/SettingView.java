/*
 * A settings row that configures itself from XML attributes. Attribute loading reads the
 * configuration and resolves the region, or builds one in the layout editor. It then checks that
 * the declared value type matches the region and creates the presenter and optional click handler
 * from class names. Only after every check passes does it inflate its layout and fill the text
 * fields. updateView refreshes those texts through the presenter, and clicks are forwarded to the
 * handler.
 */
package com.evlario.scorpionesc.activity.settings_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlario.scorpionesc.R;
import com.evlario.scorpionesc.region.Region;

import lombok.SneakyThrows;

@SuppressLint("ViewConstructor")
public class SettingView extends BaseSettingView implements View.OnClickListener {
	/**
	 * Required main layout; loadAttributes throws while this is still 0.
	 */
	protected int layoutRes;
	/**
	 * Optional layout inflated into the settings_view_body container; 0 means none.
	 */
	protected int extraLayoutRes;
	protected String titleText;
	protected String subtitleText;
	/**
	 * Stays null unless set by attribute; a null value is replaced by the presenter's value text.
	 */
	protected String valueText;
	/**
	 * Its simple name must equal the simple name of the region's declared value type.
	 */
	protected Class regionType;
	protected SettingView$RegionPresenter presenter;
	protected SettingView$OnClickHandler clickHandler;

	public SettingView(Context context) {
		this(context, null);
	}

	public SettingView(Context context, AttributeSet set) {
		this(context, set, R.attr.settingViewStyle);
	}

	public SettingView(Context context, AttributeSet set, int defStyle) {
		super(context, set, defStyle);
	}

	/**
	 * Sets the text of a TextView inside this view, hiding it when the text is empty
	 * @param id View.id of TextView inside view
	 * @param value text to set
	 */
	private void setTextOrHide(int id, String value) {
		// A layout without this id is tolerated; the field is simply skipped.
		TextView view = (TextView) findViewById(id);
		if (view == null) { return; }
		// Null and empty text both hide the view with GONE, so an absent text takes no space.
		if (!TextUtils.isEmpty(value)) {
			view.setText(value);
			view.setVisibility(VISIBLE);
		} else {
			view.setVisibility(GONE);
		}
	}

	/**
	 * Lets the checked configuration exceptions below escape without a throws clause, so a
	 * misconfigured view fails here.
	 */
	@SneakyThrows
	@Override
	protected void loadAttributes(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
		String onClick = null, presenterName = null;
		super.loadAttributes(context, set, defStyleAttr, defStyleRes);

		// Reset so that updateView falls back to region-provided texts when these attributes are
		// absent.
		titleText = "";
		subtitleText = "";
		TypedArray a = context.getTheme().obtainStyledAttributes(set, R.styleable.SettingView, defStyleAttr, defStyleRes);
		try {
			// Attribute indices within R.styleable.SettingView
			for (int i = a.getIndexCount() - 1; i >= 0; i--) {
				int attr = a.getIndex(i);
				switch (attr) {
					case 0: settingRegion = a.getString(attr); break;
					// The class is loaded immediately; an unknown name throws
					// ClassNotFoundException.
					case 1: regionType = Class.forName(a.getString(attr)); break;
					case 2: presenterName = a.getString(attr); break;
					case 3: valueText = a.getString(attr); break;
					case 4: titleText = a.getString(attr); break;
					case 5: subtitleText = a.getString(attr); break;
					case 6: layoutRes = a.getResourceId(attr, 0); break;
					case 7: extraLayoutRes = a.getResourceId(attr, 0); break;
					case 8: onClick = a.getString(attr); break;
					default: break;
				}
			}
		} finally {
			// Recycled in finally so the TypedArray is released even if Class.forName throws.
			a.recycle();
		}

		// In the layout editor a region is built from the declared type instead of being looked up
		// by key.
		if (isInEditMode()) {
			region = createRegion(regionType);
		} else {
			setSettingRegion(settingRegion);
		}

		if (regionType == null) { throw new Exception("Provide settingRegionType attribute for SettingView"); }

		// Check compatibility
		Region region = getRegion();
		// A description without a value type compares as "null", which no class simple name can
		// equal, so such a region always fails the check.
		String regionClass = region.valueDescription.getValueType() != null ?
				region.valueDescription.getValueType().getSimpleName():"null";
		String clazz = regionType.getSimpleName();
		// Example: java.lang.Float against a region of Float values gives "Float" on both sides
		// and passes.
		if (!clazz.equals(regionClass)) {
			throw new Exception(String.format("Region '%s' type '%s' mismatch with setting view type '%s'",
					settingRegion, regionClass, clazz));
		}

		if (presenterName == null || presenterName.isEmpty()) {
			throw new Exception("Provide settingRegionPresenter attribute");
		}

		Class presenterClass = SettingView$RegionPresenter.class;
		Class presenterClazz = Class.forName(presenterName);
		if (!presenterClass.isAssignableFrom(presenterClazz)) {
			throw new Exception(String.format("settingPresenter '%s' class must implement RegionPresenter interface",
					presenterName));
		}
		// The presenter class needs a no-argument constructor reachable from this package.
		presenter = (SettingView$RegionPresenter) presenterClazz.newInstance();

		if (onClick != null && !onClick.isEmpty()) {
			Class clickClass = SettingView$OnClickHandler.class;
			Class classHandler = Class.forName(onClick);
			if (!clickClass.isAssignableFrom(classHandler)) {
				throw new Exception(String.format("settingOnClick '%s' class must implement OnClickHandler interface",
						onClick));
			}
			clickHandler = (SettingView$OnClickHandler) classHandler.newInstance();
			// The handler is attached before inflation, so no child views exist yet when onAttach
			// runs.
			clickHandler.onAttach(this);
		}

		if (layoutRes == 0) { throw new Exception("Provide settingLayout attribute for SettingView"); }

		// An explicit value attribute, even an empty one, takes priority over the presenter's
		// value text.
		if (valueText == null) {
			valueText = presenter.getValue(getRegion());
		}

		setOnClickListener(this);
		initViews();
		updateView();
	}

	@Override
	protected final void initViews() {
		LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
		// The extra layout goes inside settings_view_body, which the main layout must provide.
		if (extraLayoutRes != 0) {
			LayoutInflater.from(getContext()).inflate(extraLayoutRes,
					(ViewGroup) findViewById(R.id.settings_view_body), true);
		}
	}

	@Override
	protected void updateView() {
		// Attribute texts win; empty ones fall back to the region's group name and description
		// details.
		setTextOrHide(R.id.settings_view_title, !TextUtils.isEmpty(titleText) ? titleText : getRegion().getGroupName());
		setTextOrHide(R.id.settings_view_subtitle, !TextUtils.isEmpty(subtitleText) ? subtitleText : getRegion().description.getDetails());
		setTextOrHide(R.id.settings_view_field, getRegion().getDisplayName());
		// Display text is recomputed by the presenter on each refresh, while valueText is fixed at
		// load time.
		setTextOrHide(R.id.settings_view_display, presenter.getDisplay(getRegion()));
		setTextOrHide(R.id.settings_view_value, valueText);
	}

	@Override
	public void onClick(View v) {
		Log.d("SettingView", String.format("OnClick: %s", v));
		// Without a handler a click only logs.
		if (clickHandler != null) { clickHandler.onClick(this); }
	}
}
