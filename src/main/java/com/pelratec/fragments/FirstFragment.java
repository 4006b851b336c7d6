/*
 * Validates the search form and copies it into public statics, then looks the destination up
 * before opening the result list. search() checks the form, calls keepDates and then makeRoomInfo,
 * which needs the dates keepDates writes, and runs geoSearch off the main thread. The answer
 * decides whether the user first picks one of several places or the list opens at once through
 * startSearchList. geoSearch, getSig and readFeed are static and read no fields, so other classes
 * can call them without a fragment.
 */
package com.pelratec.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pelratec.app.R;
import com.pelratec.itemsandadapters.CustomSpinnerFlag;
import com.pelratec.itemsandadapters.CustomSpinnerRoomAdultChildren;
import com.pelratec.itemsandadapters.Locationinfoitem;
import com.pelratec.itemsandadapters.MultiplecityListLazyAdapter;
import com.pelratec.itemsandadapters.Multiplelistitems;
import com.pelratec.itemsandadapters.SFHWhereItem;
import com.pelratec.search4ahotel.Constants;
import com.pelratec.search4ahotel.EventInterface;
import com.pelratec.search4ahotel.SearchListActivity;

import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The search form. A search leaves its values in the public statics below, which the list, hotel
 * and booking screens read.
 */
public class FirstFragment extends Fragment {

	/**
	 * search() writes destination and currency; keepDates writes dateFrom and dateTo, so these two
	 * hold today and tomorrow as soon as the view is created.
	 */
	public static String destination = "", dateFrom, dateTo, currency = "USD";
	/**
	 * These hold spinner text, and makeRoomInfo parses them, so each must stay a whole number
	 * written as digits.
	 */
	public static String rooms = "1", adults = "2", childrens = "0";
	// Check-in day, 1-based month and year, the date picker's starting point on the hotel page.
	public static int dayforin, monthforin, yearforin;

	// currencyPos indexes these three arrays and flags together.
	public static int currencyPos = 0;
	public static String[] currency_code = { "USD", "EUR", "GBP", "INR", "AUD", "CAD" };
	public static String[] currency_label = { "$", "€", "£", "Rs", "A$", "C$" };
	public static String[] country_code = { "US", "FR", "GB", "IN", "AU", "CA" };
	/**
	 * CustomSpinnerFlag gets flags and currency_code together, so spinner position 1 shows flag_eu
	 * beside EUR, and search then stores currencyPos 1 and currency "EUR". Reordering one array
	 * without the others would pair the wrong flag, code, label and country.
	 */
	Integer[] flags = { R.drawable.flag_us, R.drawable.flag_eu, R.drawable.flag_gb,
			R.drawable.flag_in, R.drawable.flag_au, R.drawable.flag_ca };

	// API room parameters ("&room1=2&room2=1,8") and the booking site's query part for the same
	// stay, which ends in "&standardCheckin=...&standardCheckout=...".
	public static String finalRoomInfo = "", finalBookingDetailInfo = "";

	// The places geoSearch found; empty means the list is searched by the city text.
	public static ArrayList<Multiplelistitems> multiplelistitems = new ArrayList<Multiplelistitems>();

	// Age sent for each child, since the form asks only how many.
	static final String CHILD_AGE = "8";

	EditText edtDestination;
	TextView txtCheckIn, txtCheckOut;
	Spinner spinnerRooms, spinnerAdults, spinnerChildren, spinnerCountry;
	Button btnSearch, btnNext;
	EventInterface mCallback;
	Activity act;
	/**
	 * The pickers change these Calendars in place; both also carry the current time of day.
	 */
	Calendar checkIn, checkOut;
	/**
	 * A short month name is shown in the device's default locale, since no Locale is given.
	 */
	SimpleDateFormat showFormat = new SimpleDateFormat("dd-MMM-yyyy");

	/**
	 * The cast throws ClassCastException when the host activity doesn't implement EventInterface,
	 * so a wrong host fails at attach time, not on the first Next tap.
	 */
	@Override
	public void onAttach(Activity activity) {
		// the host activity shows the other fragments
		mCallback = (EventInterface) activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View view = inflater.inflate(R.layout.first_view, container, false);
		// Kept for toasts, dialogs and adapters, including those made later in the background
		// task's callbacks.
		act = getActivity();

		edtDestination = (EditText) view.findViewById(R.id.edtDestination);
		txtCheckIn = (TextView) view.findViewById(R.id.txtCheckIn);
		txtCheckOut = (TextView) view.findViewById(R.id.txtCheckOut);
		spinnerRooms = (Spinner) view.findViewById(R.id.spinnerrooms);
		spinnerAdults = (Spinner) view.findViewById(R.id.spinneradults);
		spinnerChildren = (Spinner) view.findViewById(R.id.spinnerchildren);
		spinnerCountry = (Spinner) view.findViewById(R.id.spinnercntry);
		btnSearch = (Button) view.findViewById(R.id.btnsearch);
		btnNext = (Button) view.findViewById(R.id.btnnext);

		// The entries are the text search reads back and makeRoomInfo parses, so each must be a
		// whole number.
		spinnerRooms.setAdapter(new CustomSpinnerRoomAdultChildren(act, R.layout.custom_spinner_row_item, new String[] { "1", "2", "3", "4" }));
		spinnerAdults.setAdapter(new CustomSpinnerRoomAdultChildren(act, R.layout.custom_spinner_row_item, new String[] { "1", "2", "3", "4", "5", "6", "7", "8" }));
		spinnerChildren.setAdapter(new CustomSpinnerRoomAdultChildren(act, R.layout.custom_spinner_row_item, new String[] { "0", "1", "2", "3", "4" }));
		// Index 1 is "2", matching the default of the adults static.
		spinnerAdults.setSelection(1);
		spinnerCountry.setAdapter(new CustomSpinnerFlag(act, R.layout.custom_spinner_row_item, flags, currency_code));

		// A city picked in the top destinations arrives as an argument; otherwise the last search
		// is shown again.
		SFHWhereItem where = SFHWhereItem.getInstance();
		Bundle args = getArguments();
		// CountryPos falls back to the saved country position when the arguments carry only the
		// city.
		if (args != null && args.containsKey("SelectedHotel")) {
			edtDestination.setText(args.getString("SelectedHotel"));
			spinnerCountry.setSelection(args.getInt("CountryPos", where.getCountryPos()));
		} else if (where.getDestination() != null) {
			edtDestination.setText(where.getDestination());
			spinnerCountry.setSelection(where.getCountryPos());
		}

		// today and tomorrow at first
		checkIn = Calendar.getInstance();
		checkOut = Calendar.getInstance();
		// Check-out starts one day after check-in, so an untouched form passes search's date
		// check.
		checkOut.add(Calendar.DATE, 1);
		txtCheckIn.setText(showFormat.format(checkIn.getTime()));
		txtCheckOut.setText(showFormat.format(checkOut.getTime()));
		// Called here as well as in search, so the date statics hold the form's dates even before
		// any search runs.
		keepDates();

		txtCheckIn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the Calendar changes; the date statics follow when search calls keepDates
				// again.
				pickDate(checkIn, txtCheckIn);
			}
		});
		txtCheckOut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickDate(checkOut, txtCheckOut);
			}
		});

		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The host gets the class name of the fragment to show next.
				mCallback.OnClickEvent("com.pelratec.fragments.SecondFragment");
			}
		});

		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search();
			}
		});
		return view;
	}

	// Opens a date picker on the given date and shows the date picked.
	void pickDate(final Calendar date, final TextView txtDate) {
		// Calendar and DatePickerDialog both count months from 0, so the month passes through
		// unchanged; Calendar.DATE is the day of the month.
		new DatePickerDialog(act, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// Setting the shared Calendar in place is what lets search see the pick. No order
				// between check-in and check-out is enforced here; search checks it.
				date.set(year, month, day);
				txtDate.setText(showFormat.format(date.getTime()));
			}
		}, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE)).show();
	}

	/**
	 * Stops with a toast at the first failed check, an empty destination, check-out not after
	 * check-in, or no connection, and then leaves every static unchanged.
	 */
	public void search() {
		// Trimmed, so a destination of only spaces counts as empty.
		String where = edtDestination.getText().toString().trim();
		// Fixed-width yyyyMMdd strings sort the same as the days they name, so compareTo gives day
		// order and ignores the time of day; a same-day stay gives 0 and is refused.
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");

		if (where.length() == 0) {
			Toast.makeText(act, "Please enter your destination", Toast.LENGTH_LONG).show();
			return;
		}
		// compared by calendar day, so the time of day doesn't count
		if (dayFormat.format(checkOut.getTime()).compareTo(dayFormat.format(checkIn.getTime())) <= 0) {
			Toast.makeText(act, "Check-out date must be after check-in date", Toast.LENGTH_LONG).show();
			return;
		}
		// getActiveNetworkInfo is null when no network is active; the null test comes first, so
		// the later calls are never made on null.
		ConnectivityManager conMgr = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMgr.getActiveNetworkInfo() == null || !conMgr.getActiveNetworkInfo().isAvailable()
				|| !conMgr.getActiveNetworkInfo().isConnected()) {
			Toast.makeText(act, "We can't work without internet connection..!!", Toast.LENGTH_LONG).show();
			return;
		}

		destination = where;
		keepDates();
		// Spinner text is copied as shown; makeRoomInfo parses it.
		rooms = spinnerRooms.getSelectedItem().toString();
		adults = spinnerAdults.getSelectedItem().toString();
		childrens = spinnerChildren.getSelectedItem().toString();
		currencyPos = spinnerCountry.getSelectedItemPosition();
		currency = currency_code[currencyPos];
		// keepDates must already have run, since makeRoomInfo appends dateFrom and dateTo.
		makeRoomInfo();
		// Remembered so the form shows this destination and country again when it is recreated
		// without arguments.
		SFHWhereItem.getInstance().setDestination(destination);
		SFHWhereItem.getInstance().setCountryPos(currencyPos);

		// geoSearch does network I/O, so it runs in doInBackground; onPreExecute and onPostExecute
		// run on the main thread, where the dialogs are shown.
		new AsyncTask<Void, Void, Multiplelistitems>() {
			ProgressDialog pd;

			@Override
			protected void onPreExecute() {
				pd = new ProgressDialog(act);
				pd.setMessage("Looking for " + destination);
				// Not cancelable, so the user can't dismiss it while the lookup runs.
				pd.setCancelable(false);
				pd.show();
			}

			@Override
			protected Multiplelistitems doInBackground(Void... params) {
				return geoSearch(destination);
			}

			@Override
			protected void onPostExecute(Multiplelistitems places) {
				pd.dismiss();
				// Places from an earlier search are dropped before this answer is stored.
				multiplelistitems.clear();
				// geoSearch never returns null, so the size is read directly; more than one place
				// asks the user which one is meant.
				if (places.getLocationinfoitem().size() > 1) {
					multiplelistitems.add(places);
					// the user tells which of the places is meant
					new AlertDialog.Builder(act)
							.setTitle("Which " + destination + "?")
							.setAdapter(new MultiplecityListLazyAdapter(act, multiplelistitems), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// which is the row tapped, passed on as multiplepos.
									startSearchList(which);
								}
							}).show();
				} else {
					// One place is stored and used at once; none leaves the list empty, and
					// position 0 is still passed.
					if (places.getLocationinfoitem().size() == 1)
						multiplelistitems.add(places);
					startSearchList(0);
				}
			}
		}.execute();
	}

	// The form's dates become the stay that the other screens read.
	void keepDates() {
		// MM/dd/yyyy is the form the booking query carries in standardCheckin and
		// standardCheckout.
		SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
		dateFrom = format.format(checkIn.getTime());
		dateTo = format.format(checkOut.getTime());
		dayforin = checkIn.get(Calendar.DATE);
		// Calendar months count from 0, so March, which Calendar gives as 2, is stored as 3.
		monthforin = checkIn.get(Calendar.MONTH) + 1;
		yearforin = checkIn.get(Calendar.YEAR);
	}

	void startSearchList(int multiplepos) {
		// The chosen place's index travels to the list screen as the multiplepos extra.
		Intent i = new Intent(act, SearchListActivity.class);
		i.putExtra("multiplepos", multiplepos);
		startActivity(i);
	}

	/**
	 * Splits the adults and children over the rooms, the first rooms taking any remainder, and
	 * writes finalRoomInfo and finalBookingDetailInfo for the current stay.
	 */
	public static void makeRoomInfo() {
		// Throws NumberFormatException if a static isn't a whole number. With 0 rooms the loop
		// never runs, so nothing is divided: finalRoomInfo is empty and the booking part holds
		// only "&numberOfRooms=0" and the dates.
		int noOfRooms = Integer.parseInt(rooms);
		int noOfAdults = Integer.parseInt(adults);
		int noOfChildren = Integer.parseInt(childrens);
		StringBuilder roomInfo = new StringBuilder();
		StringBuilder bookingInfo = new StringBuilder("&numberOfRooms=" + noOfRooms);
		for (int i = 0; i < noOfRooms; i++) {
			// With 3 adults over 2 rooms, 3 / 2 = 1 and the remainder 1 gives room index 0 one
			// more, so the rooms get 2 and 1. With fewer adults than rooms, such as 1 over 3, the
			// later rooms get 0.
			int roomAdults = noOfAdults / noOfRooms + (i < noOfAdults % noOfRooms ? 1 : 0);
			int roomChildren = noOfChildren / noOfRooms + (i < noOfChildren % noOfRooms ? 1 : 0);
			roomInfo.append("&room" + (i + 1) + "=" + roomAdults);
			for (int c = 0; c < roomChildren; c++)
				roomInfo.append("," + CHILD_AGE);
			// The booking part numbers rooms from 0 while the API part numbers them from 1, so the
			// same room is room-0 here and room1 above.
			bookingInfo.append("&room-" + i + "-adult-total=" + roomAdults + "&room-" + i + "-child-total=" + roomChildren);
			for (int c = 0; c < roomChildren; c++)
				bookingInfo.append("&room-" + i + "-child-" + c + "-age=" + CHILD_AGE);
		}
		finalRoomInfo = roomInfo.toString();
		// For 2 rooms, 3 adults and 1 child, finalRoomInfo is "&room1=2,8&room2=1" and the booking
		// part begins
		// "&numberOfRooms=2&room-0-adult-total=2&room-0-child-total=1&room-0-child-0-age=8&room-1-adult-total=1&room-1-child-total=0".
		finalBookingDetailInfo = bookingInfo + "&standardCheckin=" + dateFrom + "&standardCheckout=" + dateTo;
	}

	// Asks the API which places carry this name. No answer gives no places.
	public static Multiplelistitems geoSearch(String where) {
		// Returned even when something fails, so callers get an empty or partly filled list, never
		// null; places parsed before an exception stay in it.
		Multiplelistitems places = new Multiplelistitems();
		try {
			// Spaces in the destination become %20; no other character is replaced. The signature
			// is computed afresh for each request.
			String json = readFeed(Constants.API_BASE + "/ean-services/rs/hotel/v3/geoSearch?minorRev=26&apiKey=" + Constants.API_KEY
					+ "&cid=YOUR_CID&sig=" + getSig() + "&type=1&destinationString=" + where.replace(" ", "%20"));
			// getJSONObject throws when the key is missing, and the catch below turns that into an
			// empty result.
			JSONObject response = new JSONObject(json).getJSONObject("LocationInfoResponse");
			if (response.has("LocationInfos")) {
				JSONObject infos = response.getJSONObject("LocationInfos");
				// one place comes as an object, several as an array
				JSONArray list = infos.optJSONArray("LocationInfo");
				// optJSONArray gives null when LocationInfo is a single object, which is then
				// wrapped in an array so the loop handles both shapes.
				if (list == null)
					list = new JSONArray().put(infos.getJSONObject("LocationInfo"));
				for (int i = 0; i < list.length(); i++) {
					Locationinfoitem place = new Locationinfoitem();
					// All three keys are required; a missing one throws and ends the loop at that
					// entry, keeping the places already added.
					place.setDestinationId(list.getJSONObject(i).getString("destinationId"));
					place.setCity(list.getJSONObject(i).getString("city"));
					place.setCountryCode(list.getJSONObject(i).getString("countryCode"));
					places.getLocationinfoitem().add(place);
				}
			}
		} catch (Exception e) {
			// Errors are only printed; the caller sees whatever was parsed.
			e.printStackTrace();
		}
		return places;
	}

	// request signature: MD5 of api key, secret and current unix time, as 32 hex digits
	public static String getSig() throws Exception {
		// MD5 gives 16 bytes; BigInteger with sign 1 reads them as non-negative, and %032x pads
		// with leading zeros, so the result is always 32 hex digits.
		MessageDigest md = MessageDigest.getInstance("MD5");
		// currentTimeMillis() / 1000 is whole seconds, so the signature changes every second and
		// two calls in the same second match. getBytes uses the platform's default charset.
		md.update((Constants.API_KEY + Constants.API_SECRET + System.currentTimeMillis() / 1000).getBytes());
		return String.format("%032x", new BigInteger(1, md.digest()));
	}

	// The body of the API's answer at this address.
	public static String readFeed(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		try {
			// The \A delimiter matches only the start of input, so next() returns the whole body
			// as one token; an empty body makes next() throw NoSuchElementException.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			// Closing in finally releases the stream even when reading throws.
			in.close();
		}
	}
}
