/*
 * Builds text-only spinner rows from a String array by reusing the flag row layout with its image
 * hidden. The closed spinner and its dropdown share getCustomView.
 */
package com.pelratec.itemsandadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratec.app.R;

public class CustomSpinnerRoomAdultChildren extends ArrayAdapter<String> {
	Context context;
	int layoutResourceId;
	String arr[] = null;
	/**
	 * Holds only the most recently built row; each call overwrites it.
	 */
	View vi;

	public CustomSpinnerRoomAdultChildren(Context c, int textViewResourceId,
			String[] arr) {
		super(c, textViewResourceId, arr);
		this.layoutResourceId = textViewResourceId;
		this.context = c;
		this.arr = arr;
	}

	@Override
	public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
		return getCustomView(position, cnvtView, prnt);
	}

	@Override
	public View getView(int pos, View cnvtView, ViewGroup prnt) {
		return getCustomView(pos, cnvtView, prnt);
	}

	public View getCustomView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vi = inflater.inflate(R.layout.custom_spinner_row_item, parent, false);
		ImageView mImage = (ImageView) vi.findViewById(R.id.flag);

		TextView txtSpinnerText = (TextView) vi
				.findViewById(R.id.txtSpinnerText);

		// GONE, not INVISIBLE, so the hidden flag takes up no room in the row.
		mImage.setVisibility(View.GONE);
		txtSpinnerText.setVisibility(View.VISIBLE);

		// A new row is inflated on every call and convertView is ignored; arr[position] must exist
		// or the index throws.
		txtSpinnerText.setText(arr[position]);

		return vi;
	}
}
