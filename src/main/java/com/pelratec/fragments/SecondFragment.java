/*
 * Shows a screen whose list holds twelve pairs of city images and names, with five info text views
 * in a font loaded from the assets. The host activity is stored as an EventInterface in onAttach,
 * and the previous button asks it to go back to FirstFragment. Tapping the click-here text opens a
 * translucent dialog with no title bar that shows the low price guarantee wording. In that dialog,
 * the link text starts WebViewActivity with a "URL" extra and the OK button closes the dialog.
 */
package com.pelratec.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pelratec.app.R;
import com.pelratec.itemsandadapters.TopHotelLazyAdapter;
import com.pelratec.search4ahotel.EventInterface;
import com.pelratec.search4ahotel.HotelData;
import com.pelratec.search4ahotel.WebViewActivity;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SecondFragment extends Fragment{
	ListView listViewHotel;
    TextView txtInfo1,txtInfo2,txtInfo3,txtInfo4,txtClickHere;
    Button btnPrevious;
    EventInterface mCallback;
    View view;
    Activity act;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The inflated layout is kept in this local variable, which hides the field of the same
		// name, so the field stays unset and all lookups below use the local.
		View view = inflater.inflate(R.layout.second_view,null);
		act = getActivity();
		// The font file is read from the assets each time the view is created, and the one
		// Typeface is shared by all five text views below.
		Typeface tf = Typeface.createFromAsset(act.getAssets(), "segoe_print.ttf");
		// Each HotelData holds two drawable and name pairs, so these twelve entries carry
		// twenty-four cities.
		HotelData[] hotel_data = {
	            new HotelData(R.drawable.amsterdam,"Amsterdam",R.drawable.barcelona,"Barcelona"),
	            new HotelData(R.drawable.berlin,"Berlin",R.drawable.boston,"Boston"),
	            new HotelData(R.drawable.chicago,"Chicago",R.drawable.dubai,"Dubai"),
	            new HotelData(R.drawable.goa,"Goa",R.drawable.hong_kong,"Hong Kong"),
	            new HotelData(R.drawable.istanbul,"Istanbul",R.drawable.kuala_lumpur,"Kuala Lumpur"),
	            new HotelData(R.drawable.las_vegas,"Las Vegas",R.drawable.london,"London"),
	            new HotelData(R.drawable.los_angeles,"Los Angeles",R.drawable.madrid,"Madrid"),
	            new HotelData(R.drawable.newyork,"New York",R.drawable.orlando,"Orlando"),
	            new HotelData(R.drawable.paris,"Paris",R.drawable.phuket,"Phuket"),
	            new HotelData(R.drawable.prague,"Prague",R.drawable.rome,"Rome"),
	            new HotelData(R.drawable.san_francisco,"San Francisco",R.drawable.singapore,"Singapore"),
	            new HotelData(R.drawable.sydney,"Sydney",R.drawable.tokio,"Tokyo"),            
	    };

		//	Assign the Id to the layout controllers
		listViewHotel = (ListView) view.findViewById(R.id.listViewHotel);
		  btnPrevious =(Button) view.findViewById(R.id.btnprevious);
		 txtInfo1 = (TextView)view.findViewById(R.id.txtInfo1);
	 	    txtInfo2 = (TextView)view.findViewById(R.id.txtInfo2);
	 	    txtInfo3= (TextView)view.findViewById(R.id.txtInfo3);
	 	    txtInfo4= (TextView)view.findViewById(R.id.txtInfo4);
	 	    txtClickHere= (TextView)view.findViewById(R.id.txtClickHere);
	 	   
	 	  txtInfo1.setTypeface(tf);
		 txtInfo2.setTypeface(tf);
		 txtInfo3.setTypeface(tf);
		 txtInfo4.setTypeface(tf);
		 txtClickHere.setTypeface(tf);
		
		 //	On click of Previous button
		 btnPrevious.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//go back to the first fragment
				mCallback.OnClickEvent(FirstFragment.class.getName());
			}
		});
		
		//	Onclick the Low Price Guarantee dialog Box will show 
		txtClickHere.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lowPriceGuaranteeDialog();
				
			}
		});
		
		//	Set the Adapter 
		listViewHotel.setAdapter(new TopHotelLazyAdapter(act,R.layout.lazytophotel,hotel_data));
		return view;
	}

	/**
	 * The host activity must implement EventInterface, or the cast throws ClassCastException while
	 * the fragment attaches.
	 */
	@Override
	public void onAttach(Activity activity) {
		//the host activity handles the click events
		mCallback = (EventInterface) activity;
		super.onAttach(activity);
	}
	
	//	Method to Generate the dialog regarding low price guarantee
	public void lowPriceGuaranteeDialog(){
		 // The dialog is built on act, which onCreateView sets, so this method depends on the view
		 // having been created first.
		 final Dialog dialog=new Dialog(act,android.R.style.Theme_Translucent_NoTitleBar);
    	 dialog.setContentView(R.layout.info_lowprice_custom_dialog);
    	 
    	 // These lookups search the dialog's content, so they work only after setContentView above
    	 // has run.
    	 final TextView tv =(TextView) dialog.findViewById(R.id.tv_info_custDiag_lowprice);
    	 TextView tvLink = (TextView) dialog.findViewById(R.id.tv_info_custDiag_lowprice_link);
    	 Button btnOk = (Button) dialog.findViewById(R.id.btn_info_custDiag_lowPrice);
    	 tv.setText("The Low Price Guarantee protects your pocket and takes the worry out of booking a hotel room.\nAfter you book with us, if you find a lower publicly available rate online for the same dates, hotel, and room category, we will match the price.");
    	 tvLink.setOnClickListener(new View.OnClickListener() {

 			@Override
 			public void onClick(View v) {
 				// The dialog is not closed here, so it is still showing when the user comes back
 				// from the web page.
 				Intent intent=new Intent(SecondFragment.this.getActivity(), WebViewActivity.class);
 	    		intent.putExtra("URL", "http://m.travelnow.com/templates/451493/view-low-price-guarantee");
 	    		SecondFragment.this.startActivity(intent);
 			}
 		});
    	 btnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog is declared final so that this listener can reach it and close it.
				dialog.dismiss();
				
			}
		});
    	 dialog.show();
    	
	}
}
