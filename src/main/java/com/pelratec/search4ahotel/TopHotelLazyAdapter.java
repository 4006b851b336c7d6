/*
 * Binds an array of HotelData to list rows, and each row shows two hotels side by side: city1 and
 * icon1 on the left, city2 and icon2 on the right. getView inflates a row only when no recycled
 * view is passed in. It caches the row's child views in a TopHotelHolder stored as the row's tag,
 * then fills them from data[position]. Tapping either half of a row shows a short toast that names
 * that city.
 */
package com.pelratec.search4ahotel;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelratec.app.R;

public class TopHotelLazyAdapter extends ArrayAdapter<HotelData> {

	int layoutResourceId;
	Context context;
	/**
	 * This is the same array passed to the ArrayAdapter superclass, so the positions given to
	 * getView index it directly.
	 */
	HotelData data[] = null;

	public TopHotelLazyAdapter(Context context, int layoutResourceId, HotelData[] data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		TopHotelHolder holder = null;


		// Both fonts are loaded from assets on every getView call, recycled rows included.
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "segoe_print.ttf");
		Typeface tf2 = Typeface.createFromAsset(context.getAssets(), "segio_bold.ttf");


		if (row == null) {
			LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
			// Passing parent with attachToRoot false gives the row the parent's layout params and
			// leaves attaching it to the list.
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new TopHotelHolder();
			holder.textView1 = (TextView) row.findViewById(R.id.textView1);
			holder.textView2 = (TextView) row.findViewById(R.id.textView2);
			holder.textView3 = (TextView) row.findViewById(R.id.textView3);
			holder.textView4 = (TextView) row.findViewById(R.id.textView4);
			holder.textView5 = (TextView) row.findViewById(R.id.textView5);
			holder.textView6 = (TextView) row.findViewById(R.id.textView6);
			holder.imageView1 = (ImageView) row.findViewById(R.id.imageView1);
			holder.imageView2 = (ImageView) row.findViewById(R.id.imageView2);
			holder.llFrameLeft = (LinearLayout) row.findViewById(R.id.llFrameTopHotelLeft);
			holder.llFrameRight = (LinearLayout) row.findViewById(R.id.llFrameTopHotelRight);
			


			row.setTag(holder);
		} else {
			holder = (TopHotelHolder) row.getTag();
		}

		// Text, icons and listeners are set on every call, recycled or not, so a reused row never
		// keeps the previous hotel's values or click handlers.
		final HotelData hoteldata = data[position];	
		holder.textView3.setText(hoteldata.city1);
		holder.textView6.setText(hoteldata.city2);
		holder.imageView1.setImageResource(hoteldata.icon1);
		holder.imageView2.setImageResource(hoteldata.icon2);

		holder.textView1.setTypeface(tf);
		holder.textView2.setTypeface(tf);
		holder.textView3.setTypeface(tf2);
		holder.textView4.setTypeface(tf);
		holder.textView5.setTypeface(tf);
		holder.textView6.setTypeface(tf2);

		holder.llFrameLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(context, hoteldata.city1+" Selected", Toast.LENGTH_SHORT).show();
			}
		});

		holder.llFrameRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(context, hoteldata.city2+" Selected", Toast.LENGTH_SHORT).show();
			}
		});


		return row;
	}


	static class TopHotelHolder
	{
		TextView textView1,textView2,textView3,textView4,textView5,textView6;
		ImageView imageView1,imageView2;
		LinearLayout llFrameLeft,llFrameRight;
	}

	// Refreshes the list views
	public void forceReload() {
		// Makes the list rebind its visible rows, which is needed after the contents of data
		// change in place.
		notifyDataSetChanged();
	}


}
