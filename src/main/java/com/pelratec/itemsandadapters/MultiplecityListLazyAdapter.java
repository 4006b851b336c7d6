/*
 * Adapts the location list held by the first Multiplelistitems element to an Android list view,
 * with one row per location showing its city and country code joined by a comma. Only element 0 of
 * the passed list is read, and getItem and getItemId return the row position, so callers get an
 * index into that location list.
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

public class MultiplecityListLazyAdapter extends BaseAdapter{
	/**
	 * This field is static, so each new adapter replaces the inflater shared by every instance
	 * with one obtained from its own activity.
	 */
	private static LayoutInflater inflater = null;
	private ArrayList<Multiplelistitems> items = new ArrayList<Multiplelistitems>();
	Activity act;
	public MultiplecityListLazyAdapter(Activity activity,ArrayList<Multiplelistitems> cityItems) {
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = cityItems;
		act=activity;
	}
	@Override
	public int getCount() {
		// Throws if the list passed to the constructor is empty, because element 0 is read without
		// a check.
		return items.get(0).getLocationinfoitem().size();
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
		View vi=convertView;
		// Reuses the recycled row when the list view supplies one and inflates a new row only when
		// it does not.
		if(convertView == null)
            vi = inflater.inflate(R.layout.multiple_city_row_items,null);

        TextView txtCity = (TextView)vi.findViewById(R.id.multiple_city_text); // "city,countryCode"
        // String concatenation turns a null city or country code into the text null, so a location
        // with no country code shows as the city followed by ",null".
        txtCity.setText(items.get(0).getLocationinfoitem().get(position).getCity()+","+items.get(0).getLocationinfoitem().get(position).getCountryCode());
		return vi;
	}
	

}
