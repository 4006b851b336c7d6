/*
 * Fills the rows of a list in which each row shows two hotel cities side by side, taken from one
 * HotelData entry's city1/icon1 and city2/icon2. getView inflates or reuses a row through
 * TopHotelHolder, then sets the city texts, icons and fonts. It also attaches click handlers that
 * put the chosen city in a Bundle and pass it to the host context's EventInterface, tagged with
 * FirstFragment's class name.
 */
package com.pelratec.itemsandadapters;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelratec.app.R;
import com.pelratec.fragments.FirstFragment;
import com.pelratec.search4ahotel.EventInterface;
import com.pelratec.search4ahotel.HotelData;

public class TopHotelLazyAdapter extends ArrayAdapter<HotelData> {
	/**
	 * Replaced on each frame click and handed to the callback, so it holds only the latest click's
	 * Bundle.
	 */
	Bundle b;
	EventInterface mCallback;
	Context context;
	int layoutResourceId;
	/**
	 * The same array goes to the super constructor, so the row count is its length and a row
	 * position indexes it directly.
	 */
	HotelData data[] = null;

	public TopHotelLazyAdapter(Context context, int layoutResourceId,
			HotelData[] data) {
		super(context, layoutResourceId, data);	
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		// The context must implement EventInterface, or this cast throws ClassCastException when
		// the adapter is built.
		mCallback = (EventInterface) context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		TopHotelHolder holder = null;
		// Both typefaces are loaded from assets on every getView call, whether the row is new or
		// recycled.
		Typeface tf = Typeface.createFromAsset(context.getAssets(),
				"segoe_print.ttf");
		Typeface tf2 = Typeface.createFromAsset(context.getAssets(),
				"segio_bold.ttf");
		// A new row builds its holder once and keeps it as the view tag, and a recycled row reads
		// it back, which avoids repeating the findViewById calls.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(layoutResourceId, parent, false);

			holder = new TopHotelHolder();
			holder.textView1 = (TextView) view.findViewById(R.id.textView1);

			holder.textView2 = (TextView) view.findViewById(R.id.textView2);

			holder.textView3 = (TextView) view.findViewById(R.id.textView3);

			holder.textView4 = (TextView) view.findViewById(R.id.textView4);

			holder.textView5 = (TextView) view.findViewById(R.id.textView5);
			holder.textView6 = (TextView) view.findViewById(R.id.textView6);
			holder.imageView1 = (ImageView) view.findViewById(R.id.imageView1);
			holder.imageView2 = (ImageView) view.findViewById(R.id.imageView2);
			holder.llFrameLeft = (LinearLayout) view
					.findViewById(R.id.llFrameTopHotelLeft);
			holder.llFrameRight = (LinearLayout) view
					.findViewById(R.id.llFrameTopHotelRight);
			view.setTag(holder);
		} else {
			holder = (TopHotelHolder) view.getTag();
		}

		// For example, position 2 shows data[2].city1 in the left frame and data[2].city2 in the
		// right frame.
		final HotelData hoteldata = data[position];
		holder.textView3.setText(hoteldata.city1);
		holder.textView6.setText(hoteldata.city2);
		holder.imageView1.setImageResource(hoteldata.icon1);
		holder.imageView2.setImageResource(hoteldata.icon2);

		// Only textView3 and textView6, which hold the city names, get the second face; the other
		// four keep the text their layout gives them.
		holder.textView1.setTypeface(tf);
		holder.textView2.setTypeface(tf);
		holder.textView3.setTypeface(tf2);
		holder.textView4.setTypeface(tf);
		holder.textView5.setTypeface(tf);
		holder.textView6.setTypeface(tf2);

		
      // Listeners are set on every call, not only on inflation, so a recycled row reports this
      // row's hotel rather than the one it showed before.
      holder.llFrameLeft.setOnClickListener(new OnClickListener() {			
		@Override
		public void onClick(View v) {
			Toast.makeText(context, hoteldata.city1+" Selected", Toast.LENGTH_SHORT).show();
			b = new Bundle();
			b.putString("SelectedHotel",hoteldata.city1);
			 // The left Bundle also carries the current currencyPos under CountryPos; the right
			 // Bundle does not.
			 b.putInt("CountryPos", FirstFragment.currencyPos);
			mCallback.OnClickEventBundle(FirstFragment.class.getName(), b);
			
		}
	});
      
      holder.llFrameRight.setOnClickListener(new OnClickListener() {			
  		@Override
  		public void onClick(View v) {
 	       ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		        
	        // The right frame reaches the callback only when an active network is available and
	        // connected; otherwise it shows a long toast.
	        if (conMgr.getActiveNetworkInfo() != null
	        		&& conMgr.getActiveNetworkInfo().isAvailable()
	                && conMgr.getActiveNetworkInfo().isConnected()) {
	        	Toast.makeText(context, hoteldata.city2+" Selected", Toast.LENGTH_SHORT).show();
				b = new Bundle();
				b.putString("SelectedHotel",hoteldata.city2);
				mCallback.OnClickEventBundle(FirstFragment.class.getName(), b);
				
	        } else {
	        	Toast.makeText(context, "We can't work without internet connection..!!", Toast.LENGTH_LONG).show();
        }
  		}
     });

		return view;
	}

	static class TopHotelHolder {
		TextView textView1;
		TextView textView2;
		TextView textView3;
		TextView textView4;
		TextView textView5;
		TextView textView6;

		ImageView imageView1;
		ImageView imageView2;
		LinearLayout llFrameLeft;
		LinearLayout llFrameRight;
	}

	public void forceReload() {
		notifyDataSetChanged();
	}

}
