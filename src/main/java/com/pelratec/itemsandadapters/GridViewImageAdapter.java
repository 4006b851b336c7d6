package com.pelratec.itemsandadapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Grid of the hotel's pictures. Each cell is a square ImageView made in code; it stays empty until
 * its item's picture has been loaded.
 */
public class GridViewImageAdapter extends BaseAdapter {
	// cell edge in dp
	private static final int CELL_SIZE = 100;
	Activity act;
	private ArrayList<GridViewImageItems> items = new ArrayList<GridViewImageItems>();

	public GridViewImageAdapter(Activity a, ArrayList<GridViewImageItems> mItems) {
		act = a;
		items = mItems;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv;
		if (convertView == null) {
			int size = (int) (CELL_SIZE * act.getResources().getDisplayMetrics().density);
			iv = new ImageView(act);
			iv.setLayoutParams(new GridView.LayoutParams(size, size));
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			iv = (ImageView) convertView;
		}
		// a recycled cell is cleared while its picture isn't loaded yet
		if (items.get(position).get_bmbig() != null)
			iv.setImageBitmap(items.get(position).get_bmbig());
		else
			iv.setImageDrawable(null);
		return iv;
	}
}
