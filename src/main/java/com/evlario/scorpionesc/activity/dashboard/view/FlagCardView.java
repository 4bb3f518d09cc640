/*
 * A dashboard card that shows a flag's title as its header and the flag's tooltip as its body,
 * using the flag card layout.
 */
package com.evlario.scorpionesc.activity.dashboard.view;

import android.content.Context;
import android.widget.TextView;

import com.evlario.scorpionesc.R;
import com.evlario.scorpionesc.region.description.RegionFlag;

public class FlagCardView extends CardView {
	
	public FlagCardView(Context context, RegionFlag flag) {
		super(context);
		
		// The views can be found here because the base constructor has already inflated this
		// card's layout.
		String title = flag.title, 
			error = flag.tooltip;
		
		((TextView)findViewById(R.id.flag_header)).setText(title);
		((TextView)findViewById(R.id.flag_body)).setText(error);
	}

	@Override
	protected int getLayout() {
		return R.layout.view_dashboard_card_flag;
	}
}
