package com.pelratec.itemsandadapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pelratec.app.R;

/**
 * The static sbFacilities buffer is shared by every instance and lives beyond this adapter. It
 * keeps its contents until something clears it.
 */
public class FilterHotelFacilitiesLazyAdapter extends BaseAdapter {

	private String[] items;
	private static LayoutInflater inflater = null;
	Activity act;
	public static StringBuffer sbFacilities = new StringBuffer();

	public FilterHotelFacilitiesLazyAdapter(Activity a, String[] alist) {
		inflater = (LayoutInflater) a
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = alist;
		act = a;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.filter_row_items, null);
		}

		CheckBox cb = (CheckBox) vi.findViewById(R.id.cb_row_item);
		TextView txtFacilities = (TextView) vi.findViewById(R.id.txtData);

		txtFacilities.setText(items[position]);
		// a reused row shows this item's own choice, without calling its former listener
		cb.setOnCheckedChangeListener(null);
		cb.setChecked(("," + sbFacilities).contains("," + (position + 1) + ","));

		// keeps the selected facility numbers (1-based) as a comma separated list
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					// With a trailing comma, ticking the first and third items gives "1,3,".
					sbFacilities.append((position + 1) + ",");
					Toast.makeText(act, items[position] + " Added.",
							Toast.LENGTH_SHORT).show();
				} else {
					// Unchecking only edits the buffer, and only shows the toast, when this number
					// is already a whole entry in it: "1," is not taken out of "11,".
					if (("," + sbFacilities).contains(
							"," + (position + 1) + ",")) {
						String str = ("," + sbFacilities)
								.replace("," + (position + 1) + ",", ",").substring(1);
						// The buffer is emptied and refilled in place, so code holding a reference
						// to this static buffer sees the new value.
						sbFacilities.delete(0, sbFacilities.length());
						sbFacilities.append(str);
						Toast.makeText(act, items[position] + " Removed.",
								Toast.LENGTH_SHORT).show();

					}

				}

			}
		});
		return vi;
	}

}
