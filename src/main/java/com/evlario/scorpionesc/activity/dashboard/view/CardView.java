/*
 * A card with compat padding whose content is inflated from the layout getLayout() returns, so
 * subclasses change the content by overriding it. getLayout() runs inside this constructor, before
 * subclass fields are set.
 */
package com.evlario.scorpionesc.activity.dashboard.view;

import android.content.Context;
import android.view.ViewGroup;

import com.evlario.scorpionesc.R;

public class CardView extends android.support.v7.widget.CardView {

	public CardView(Context context) {
		super(context, null, R.attr.cardViewStyle);
		
		setUseCompatPadding(true);
		inflate(getContext(), getLayout(), (ViewGroup)getRootView());
	}
	
	protected int getLayout() {
		return R.layout.view_dashboard_card;
	}
}
