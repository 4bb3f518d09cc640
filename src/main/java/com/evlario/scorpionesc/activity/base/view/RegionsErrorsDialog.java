/*
 * Shows a dialog whose body is a list of region errors, one row per exception in the collection
 * given at construction, filled through RegionErrorItemAdapter.
 */
package com.evlario.scorpionesc.activity.base.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.evlario.scorpionesc.R;
import com.evlario.scorpionesc.region.Region$RegionsExceptions;

public class RegionsErrorsDialog extends AlertDialog {
	
	Region$RegionsExceptions errors;

	public RegionsErrorsDialog(Context context, Region$RegionsExceptions errors) {
		super(context);
		this.errors = errors;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		RegionErrorItemAdapter adapter = new RegionErrorItemAdapter(getContext(), errors);
		
		ListView list = (ListView)inflater.inflate(R.layout.dialog_region_error_list, null, false);
		// A transparent selector keeps rows from highlighting when touched.
		list.setSelector(android.R.color.transparent);
		list.setAdapter(adapter);
		
		setTitle("Regions error description list");
		
		// The title and view are set before super.onCreate, because AlertDialog builds its content
		// from them there.
		setView(list);
		super.onCreate(savedInstanceState);
	}
}
