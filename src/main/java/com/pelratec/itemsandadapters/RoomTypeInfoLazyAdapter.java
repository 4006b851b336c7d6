/*
 * Feeds a list view with one row per room type of the first InfoListItem passed in, each row
 * showing that room type's short description. getItem and getItemId return the position itself, so
 * selection handlers receive an index into that room-type list rather than an object.
 */
package com.pelratec.itemsandadapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelratec.app.R;

import java.util.ArrayList;

public class RoomTypeInfoLazyAdapter extends BaseAdapter {
	/**
	 * This field is static, so each new adapter replaces the inflater that every instance shares.
	 */
	private static LayoutInflater inflater = null;
	private ArrayList<InfoListItem> items = new ArrayList<InfoListItem>();

	public RoomTypeInfoLazyAdapter(Activity activity, ArrayList<InfoListItem> infoItems) {
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = infoItems;
	}

	@Override
	public int getCount() {
		// Throws if infoItems is empty or its first element's room-type list is null, since
		// neither case is checked.
		return items.get(0).getRoomtypesitems().size();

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
		if (convertView == null)
			vi = inflater.inflate(R.layout.info_row_item, null);
		TextView txtRoomType = (TextView) vi.findViewById(R.id.textView_data_row_info); // room type description
		// The size is set again each time a row is bound, including reused rows; the one-argument
		// setTextSize treats 25 as scaled pixels.
		txtRoomType.setTextSize(25);
		txtRoomType.setText(items.get(0).getRoomtypesitems().get(position).getRoomTypesdescription());
		return vi;
	}
}
