/*
 * Builds a search form inside a ViewFlipper layout. findallview looks up the spinners, buttons,
 * text views, list and destination field and applies two fonts from the assets. onCreateView then
 * gives three spinners the choices 1 to 4 and fills the list with twelve city pairs. The next and
 * previous buttons hand the flipper to lvc. The search button copies the destination and the
 * spinner choices into public static fields here and in FirstFragment, calls
 * FirstFragment.makeRoomInfo, clears FirstFragment.multiplelistitems and starts
 * SearchListActivity. A click-here text opens an alert with the low price guarantee.
 */
package com.pelratec.fragments;

import android.R;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lokesh.dudhat.LokeshViewChange;
import com.pelratec.itemsandadapters.TopHotelLazyAdapter;
import com.pelratec.search4ahotel.HotelData;
import com.pelratec.search4ahotel.SearchListActivity;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ThirdFragment extends Fragment {
	
	/**
	 * These fields are static, so every instance shares them and they keep their values after this
	 * fragment is gone. They stay null until the search button is first pressed.
	 */
	public static String destination,adults,rooms,childrens;
	Spinner spinnerCountry, spinnerAdults, spinnerRooms, spinnerChildren;

	ListView listViewHotel;
	Button btnSearch, btnNext, btnPrevious;
	EditText edtDestination;
	View view;
	Activity act;
	TextView txtDestination, txtHeader, txtCurrency, txtWhere, txtWhen,
	txtCheckIn, txtCheckOut, txtHowMany, txtRoom, txtAdult, txtChild,
	txtInfo1, txtInfo2, txtInfo3, txtInfo4, txtClickHere;

	ArrayList<R.integer> flags;
	LokeshViewChange lvc = new LokeshViewChange();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Because android.R is imported, every app resource here must be named through the full
		// com.pelratec.app.R path. The field view must be set before findallview runs, because
		// every lookup there uses it.
		view = inflater.inflate(com.pelratec.app.R.layout.flipper, null);
		act = getActivity();

		// This call must come before the adapters and listeners below, since they use the fields
		// it fills.
		findallview();
		HotelData[] hotel_data = {
				new HotelData(com.pelratec.app.R.drawable.amsterdam, "Amsterdam",
						com.pelratec.app.R.drawable.barcelona, "Barcelona"),
				new HotelData(com.pelratec.app.R.drawable.berlin, "Berlin", com.pelratec.app.R.drawable.boston,
						"Boston"),
				new HotelData(com.pelratec.app.R.drawable.chicago, "Chicago", com.pelratec.app.R.drawable.dubai,
						"Dubai"),
				new HotelData(com.pelratec.app.R.drawable.goa, "Goa", com.pelratec.app.R.drawable.hong_kong,
						"Hong Kong"),
				new HotelData(com.pelratec.app.R.drawable.istanbul, "Istanbul",
						com.pelratec.app.R.drawable.kuala_lumpur, "Kuala Lumpur"),
				new HotelData(com.pelratec.app.R.drawable.las_vegas, "Las Vegas",
						com.pelratec.app.R.drawable.london, "London"),
				new HotelData(com.pelratec.app.R.drawable.los_angeles, "Los Angeles",
						com.pelratec.app.R.drawable.madrid, "Madrid"),
				new HotelData(com.pelratec.app.R.drawable.newyork, "New York",
						com.pelratec.app.R.drawable.orlando, "Orlando"),
				new HotelData(com.pelratec.app.R.drawable.paris, "Paris", com.pelratec.app.R.drawable.phuket,
						"Phuket"),
				new HotelData(com.pelratec.app.R.drawable.prague, "Prague", com.pelratec.app.R.drawable.rome,
						"Rome"),
				new HotelData(com.pelratec.app.R.drawable.san_francisco, "San Francisco",
						com.pelratec.app.R.drawable.singapore, "Singapore"),
				new HotelData(com.pelratec.app.R.drawable.sydney, "Sydney", com.pelratec.app.R.drawable.tokio,
						"Tokyo"), };

		lvc = new LokeshViewChange();

		// The same four strings back all three spinners, and each spinner gets its own adapter
		// over this shared array.
		String[] data = { "1", "2", "3", "4" };

		spinnerRooms.setAdapter(new ArrayAdapter(getActivity(),
				android.R.layout.simple_list_item_1, data));
		spinnerRooms.setPrompt("Click to Select");

		spinnerAdults.setAdapter(new ArrayAdapter(getActivity(),
				android.R.layout.simple_list_item_1, data));
		spinnerAdults.setPrompt("Click to Select");
		spinnerChildren.setAdapter(new ArrayAdapter(getActivity(),
				android.R.layout.simple_list_item_1, data));
		spinnerChildren.setPrompt("Click to Select");
		listViewHotel.setAdapter(new TopHotelLazyAdapter(getActivity(),
				com.pelratec.app.R.layout.lazytophotel, hotel_data));
		
		// Call when click on next button
		btnNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The flipper is looked up again from the field view on each click, and the button
				// handles only the lookup and the hand-off to lvc.
				ViewFlipper vf = (ViewFlipper) view.findViewById(com.pelratec.app.R.id.viewFlipper1);
				lvc.ShowNext(vf);
			}
		});

		// Call when click on previous button
		btnPrevious.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ViewFlipper vf =  (ViewFlipper) view.findViewById(com.pelratec.app.R.id.viewFlipper1);
				lvc.ShowPrevious(vf);

			}
		});

		txtClickHere.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This shows the same guarantee text as SecondFragment's custom dialog, but as a
				// plain AlertDialog with a single OK button.
				AlertDialog.Builder alert = new AlertDialog.Builder(act);
				alert.setMessage("The Low Price Guarantee protects your pocket and takes the worry out of booking a hotel room. After you book with us, if you find a lower publicly available rate online for the same dates, hotel, and room category, we will match the price.");
				alert.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Cancelling from the OK button closes the alert, and nothing else
								// is kept from it.
								dialog.cancel();
							}
						});
				AlertDialog alertDialog = alert.create();
				alertDialog.show();

			}
		});

		btnSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Each chained assignment stores the value in FirstFragment's field first and then
				// the same string here. For example, typing Paris and choosing 1 room, 2 adults
				// and 1 child leaves "Paris", "1", "2" and "1" in both classes.
				destination = FirstFragment.destination = edtDestination.getText().toString();
				rooms = FirstFragment.rooms = spinnerRooms.getSelectedItem().toString();
				adults = FirstFragment.adults = spinnerAdults.getSelectedItem().toString();
				childrens = FirstFragment.childrens = spinnerChildren.getSelectedItem().toString();
				// This runs only after all four FirstFragment fields hold this search's values, so
				// any use it makes of them sees the new choices.
				FirstFragment.makeRoomInfo();
				// The shared list is emptied before the new activity starts, so entries from an
				// earlier search are not carried into this one.
				FirstFragment.multiplelistitems.clear();
				
				// The intent carries no extras. The chosen values are left in the public static
				// fields above and in FirstFragment's, which the list reads; it searches by the
				// city text.
				Intent i = new Intent(ThirdFragment.this.getActivity(),SearchListActivity.class);
				ThirdFragment.this.getActivity().startActivity(i);
			}
		});
		return view;
	}
	//	Method to assigned the Id to layout Controllers
	public void findallview() {
		// declare the typeface
		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),"segoe_print.ttf");
		Typeface tf1 = Typeface.createFromAsset(getActivity().getAssets(),"Arial_Narrow.ttf");

		
		// Find the id of the spinners
		spinnerCountry = (Spinner) view.findViewById(com.pelratec.app.R.id.spinnercntry);
		spinnerAdults = (Spinner) view.findViewById(com.pelratec.app.R.id.spinneradults);
		spinnerChildren = (Spinner) view.findViewById(com.pelratec.app.R.id.spinnerchildren);
		spinnerRooms = (Spinner) view.findViewById(com.pelratec.app.R.id.spinnerrooms);
		// Find the id of the listview
		listViewHotel = (ListView) view.findViewById(com.pelratec.app.R.id.listViewHotel);
		// Find the id of the edittext
		edtDestination = (EditText) view.findViewById(com.pelratec.app.R.id.edtDestination);
		// Find the id of the buttons
		btnSearch = (Button) view.findViewById(com.pelratec.app.R.id.btnsearch);
		btnNext = (Button) view.findViewById(com.pelratec.app.R.id.btnnext);
		btnPrevious = (Button) view.findViewById(com.pelratec.app.R.id.btnprevious);
		// Find the id of the textviews
		txtDestination = (TextView) view.findViewById(com.pelratec.app.R.id.txtDestination);
		txtHeader = (TextView) view.findViewById(com.pelratec.app.R.id.txtHeader);
		txtCurrency = (TextView) view.findViewById(com.pelratec.app.R.id.txtCurrency);
		txtWhere = (TextView) view.findViewById(com.pelratec.app.R.id.txtWhere);
		txtWhen = (TextView) view.findViewById(com.pelratec.app.R.id.txtWhen);
		txtCheckIn = (TextView) view.findViewById(com.pelratec.app.R.id.txtCheckIn);
		txtCheckOut = (TextView) view.findViewById(com.pelratec.app.R.id.txtCheckOut);
		txtHowMany = (TextView) view.findViewById(com.pelratec.app.R.id.txtHowmany);
		txtRoom = (TextView) view.findViewById(com.pelratec.app.R.id.txtRoom);
		txtAdult = (TextView) view.findViewById(com.pelratec.app.R.id.txtAdult);
		txtChild = (TextView) view.findViewById(com.pelratec.app.R.id.txtChild);
		txtInfo1 = (TextView) view.findViewById(com.pelratec.app.R.id.txtInfo1);
		txtInfo2 = (TextView) view.findViewById(com.pelratec.app.R.id.txtInfo2);
		txtInfo3 = (TextView) view.findViewById(com.pelratec.app.R.id.txtInfo3);
		txtInfo4 = (TextView) view.findViewById(com.pelratec.app.R.id.txtInfo4);
		txtClickHere = (TextView) view.findViewById(com.pelratec.app.R.id.txtClickHere);
		
		// set typeface of the layout controller
		
		txtDestination.setTypeface(tf1);
		// The float form of setTextSize uses scaled pixels, so 48 grows or shrinks with the user's
		// font size setting.
		txtDestination.setTextSize(48f);
		// Only these text views get a custom font. txtCurrency, txtCheckIn, txtCheckOut, txtRoom,
		// txtAdult and txtChild keep the typeface from the layout.
		txtHeader.setTypeface(tf);
		txtWhen.setTypeface(tf);
		txtWhere.setTypeface(tf);
		txtHowMany.setTypeface(tf);
		txtInfo1.setTypeface(tf);
		txtInfo2.setTypeface(tf);
		txtInfo3.setTypeface(tf);
		txtInfo4.setTypeface(tf);
		txtClickHere.setTypeface(tf);
	}

}
