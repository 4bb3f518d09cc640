/*
 * Supplies the rows for a list of region errors. Each row shows the name of the region the
 * exception carries and the exception's message. Rows come from one layout and are reused when the
 * list hands back an existing row.
 */
package com.evlario.scorpionesc.activity.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evlario.scorpionesc.R;
import com.evlario.scorpionesc.region.Region$RegionException;

import java.util.List;

public class RegionErrorItemAdapter extends ArrayAdapter<Region$RegionException> {

	LayoutInflater inflater;
	int layoutResource;
	
	public RegionErrorItemAdapter(Context context,
			List<Region$RegionException> objects) {
		super(context, R.layout.dialog_region_error_list_item, objects);
		this.inflater = LayoutInflater.from(context);
		this.layoutResource = R.layout.dialog_region_error_list_item;
	}
	
	@Override
	public View getView(int position, View row, ViewGroup parent) {
		// A recycled row already holds the layout, so only a new row is inflated. The parent is
		// passed for layout params, but the row is not attached to it.
		if (row == null) row = inflater.inflate(layoutResource, parent, false);
		
		Region$RegionException error = getItem(position);

		TextView header = (TextView)row.findViewById(R.id.row_region_name);
		TextView error_message = (TextView)row.findViewById(R.id.row_region_error);
		
		header.setText(error.region.getName());
		error_message.setText(error.getMessage());
		
		return row;
	}
}
