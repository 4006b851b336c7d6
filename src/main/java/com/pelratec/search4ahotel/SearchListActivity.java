/*
 * Lists hotel search results or shows them as map markers, with star and price filters. onCreate
 * derives nights and a header from FirstFragment's static search values, then init fetches in the
 * background: getData searches by city, getDatamultiple by destination id, each signing a request
 * with an MD5 of key, secret and Unix time or replaying a filter URL from the intent. Parsing
 * fills the static items list, the price list and the rating and price bounds that the filter
 * dialogs read. Applying or clearing a filter, or a date change on return, relaunches this
 * activity and finishes this instance.
 */
package com.pelratec.search4ahotel;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelratec.app.R;
import com.pelratec.fragments.BookFragment;
import com.pelratec.fragments.FirstFragment;
import com.pelratec.itemsandadapters.FilterHotelFacilitiesLazyAdapter;
import com.pelratec.itemsandadapters.RateInfoItems;
import com.pelratec.itemsandadapters.SearchListItems;
import com.pelratec.itemsandadapters.SearchListLazyAdapter;
import com.pelratec.search4ahotel.RangeSeekBar.OnRangeSeekBarChangeListener;
import com.pelratec.swipetab.SampleTabsDefault;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
public class SearchListActivity extends FragmentActivity {

	TextView txtHeader;
	Button btnList;
	Button btnMap;
	Button btnFilter;
	Button btnResetFilter;
	// Holds the map fragment; the map and the list are shown one at a time, and the list is the
	// starting view.
	LinearLayout llMap;
	SearchListLazyAdapter adapter;
	// Created in onPreExecute and dismissed in onPostExecute on both the no-result path and the
	// success path.
	ProgressDialog pd;
	// Singular or plural word for each count in the header; adult and children become empty for a
	// count of 0, and room is left null unless rooms is at least 1.
	String adult, children, room;
	// Fetched from the map fragment each time the map button is pressed; setUpMap reads it, so the
	// map button handler must set it before setUpMap runs.
	GoogleMap mMap;
	// Scratch values overwritten for every parsed hotel: the thumbnail URL and the same URL with
	// its big-image suffix, copied into the item before the next hotel is read.
	String imageString, imjpg;
	// Index into the chosen destination's location list, read from the intent by getDatamultiple.
	public int multiplepos = 0;
	public int p = 0;
	
	//Filter
	public static int filterCheck;
	// Rating and price bounds kept as the API's text; they stay empty until the first hotel is
	// parsed, and selectStarsDialog does nothing while smallestRating is empty.
	public String smallestRating = "";
	public String largestRating = "";
	public String smallestPrice = "";
	public String largestPrice = "";
	
	// Set by the first parsed hotel so that hotel seeds both bounds; every later hotel can only
	// widen them.
	Boolean smallLargeRatingFlag = false;
	Boolean smallLargePriceFlag = false;
	
	// Night count as text, for example "3"; the parsers divide each chargeable total by rooms
	// times this value.
	public static String txtNoOfDays;
	
	// Hotel chosen from the list or a map marker, set just before the detail screen starts so it
	// can be read statically from there.
	public static String hotelId;
	
	// Filter parameters written by the star, price and facilities dialogs and appended verbatim to
	// the filter URL; an empty value still produces its parameter name, such as "&minStarRating=".
	// Being static, they outlive the instance that is finished when a filter is applied.
	public static String FilterminStars = "";
	public static String FiltermaxStars = "";
	
	public static String FilterminPrice = "";
	public static String FiltermaxPrice = "";
	
	public static String Filterfacilities = "";
	
	// Cleared before each detail screen starts; if it is true when request 23 returns,
	// onActivityResult reloads the search without filters.
	public static boolean dateChanged = false;
	
	// Per room per night prices collected while parsing; selectPriceRangeDialog sorts it and uses
	// its first and last entries as the slider range.
	ArrayList<Float> arrayAllPrices;

	// 0 until parsing reaches the hotel list; onPostExecute reads 0 as no results, so an error
	// response, an empty body or a parse failure before that point all show the no-hotel dialog.
	int status = 0;
	
	// Set by getDatamultiple and reused by the filter dialog, so a filtered search targets the
	// same destination.
	String destinationid;

	// Static results list, replaced as a whole by each parse and read by the adapter, the map and
	// both tap handlers by position.
	public static ArrayList<SearchListItems> items;

	ListView lvHotelList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Places the window within the whole screen, ignoring the surrounding status bar
		// decorations.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchlist);

		// Starts empty so the price dialog has a list even when no fetch happens.
		arrayAllPrices = new ArrayList<Float>();
		
		// Defaults to 0, a normal search, when the extra is absent.
		filterCheck = getIntent().getIntExtra("filter_check", 0);
		
		txtHeader = (TextView) findViewById(R.id.textView_heading);

		btnList = (Button) findViewById(R.id.button_List);
		btnMap = (Button) findViewById(R.id.button_map);
		btnFilter = (Button) findViewById(R.id.btnFilter);
		btnResetFilter = (Button) findViewById(R.id.btnResetFilter);

		lvHotelList = (ListView) findViewById(R.id.listView_hotel_searchlist);

		llMap = (LinearLayout) findViewById(R.id.llMap);

		// List mode is the starting view; the map is only set up when its button is pressed.
		llMap.setVisibility(View.GONE);
		lvHotelList.setVisibility(View.VISIBLE);
		btnFilter.setVisibility(View.VISIBLE);
		
		//Calculate No.of.Days
		Calendar c = Calendar.getInstance();
		// Falls back to the current time if the arrival date cannot be converted below.
		Date d1 = new Date();
		try {
			// The arrival date text is used as a format pattern: as long as it contains no
			// letters, its digits and separators are literals, so formatting copies them and
			// appends a noon time, and Date(String) parses the result. Giving both dates the same
			// time of day keeps their difference a whole number of days.
			d1 = new Date(new SimpleDateFormat(FirstFragment.dateFrom+" 12:00:00").format(c.getTime()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println(d1);
		
		Date d2 = new Date();
		try {
			// Same conversion for the departure date; any exception leaves the current time in d2.
			d2 = new Date(new SimpleDateFormat(FirstFragment.dateTo+" 12:00:00").format(c.getTime()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println(d2);
		
		System.out.println("No. of Days = "+calculateDays(d1, d2));
		// calculateDays rounds the millisecond difference to days, so noon on the 5th to noon on
		// the 8th of a month gives "3".
		txtNoOfDays = ""+calculateDays(d1, d2);
		
		
		//Changing Header Text
		if (Integer.parseInt(FirstFragment.rooms) == 1) {
			room = "Room";
		} else if (Integer.parseInt(FirstFragment.rooms) > 1) {
			room = "Rooms";
		}

		if (Integer.parseInt(FirstFragment.adults) == 0) {
			adult = "";
		} else if (Integer.parseInt(FirstFragment.adults) == 1) {
			adult = "Adult";
		} else if (Integer.parseInt(FirstFragment.adults) > 1) {
			adult = "Adults";
		}

		if (Integer.parseInt(FirstFragment.childrens) == 0) {
			children = "";
		} else if (Integer.parseInt(FirstFragment.childrens) == 1) {
			children = "Child";
		} else if (Integer.parseInt(FirstFragment.childrens) > 1) {
			children = "Children";
		}

		// Produces short day-month text such as "05-Mar", with the month name taken from the
		// default locale.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM");

		// Date.parse turns the date text into milliseconds; DateFormat.format accepts that boxed
		// Long as a Number and formats it as a date.
		String date1 = dateFormat.format(Date.parse(FirstFragment.dateFrom));
		String date2 = dateFormat.format(Date.parse(FirstFragment.dateTo));
		
		// Three header forms: with no adults only children are named, with no children only
		// adults, otherwise both, for example "Price for 1 Room for 2 Adults and 1 Child for
		// 05-Mar to 08-Mar".
		if( Integer.parseInt(FirstFragment.adults) == 0 ) {
			txtHeader.setText("Price for " + FirstFragment.rooms + " " + room
					+ " for " + FirstFragment.childrens + " " + children
					+ " for " + date1 + " to " + date2);
		} else if( Integer.parseInt(FirstFragment.childrens) == 0 ) {
			txtHeader.setText("Price for " + FirstFragment.rooms + " " + room
					+ " for " + FirstFragment.adults + " " + adult
					+ " for " + date1 + " to " + date2);
		} else {
			txtHeader.setText("Price for " + FirstFragment.rooms + " " + room
					+ " for " + FirstFragment.adults + " " + adult + " and "
					+ FirstFragment.childrens + " " + children + " for " + date1
					+ " to " + date2);
		}
		
		// Fetches only with an active network that is both available and connected; otherwise a
		// toast is shown, no progress dialog appears and the list stays empty.
		if (((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null
				&& ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo().isAvailable()
				&& ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo().isConnected()) {
			init();
		} else {
			Toast.makeText(getApplicationContext(),"We can't work without internet connection..!!", Toast.LENGTH_LONG).show();
		}
		

		// Back to list mode: swaps the icons and shows the list and the filter button again.
		btnList.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				btnList.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.list_hover),null, null);
				btnMap.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.map),null, null);
				llMap.setVisibility(View.GONE);
				lvHotelList.setVisibility(View.VISIBLE);
				btnFilter.setVisibility(View.VISIBLE);
			}
		});

		btnMap.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Allows network calls on the main thread for the map set-up that follows.
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
				StrictMode.setThreadPolicy(policy);
				
				btnList.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.list),null, null);
				btnMap.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.map_hover),null, null);
				lvHotelList.setVisibility(View.GONE);
				btnFilter.setVisibility(View.GONE);
				llMap.setVisibility(View.VISIBLE);
				// The map comes from the fragment declared in the layout, and each press runs
				// setUpMap again on the current items.
				mMap = ((SupportMapFragment) getSupportFragmentManager()
						.findFragmentById(R.id.map_searchList)).getMap();
				mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				setUpMap();
			}
		});

		lvHotelList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Checked again at tap time, since the connection may have dropped after the list
				// loaded.
				if (((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null
						&& ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo().isAvailable()
						&& ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo().isConnected()) {

					// position indexes items directly because the adapter was built from that same
					// list.
					hotelId = items.get(position).getHotelId();
					// Gives the detail screen a fresh, empty bitmap list for this hotel.
					BookFragment.bitmap = new ArrayList<Bitmap>();
					
			        Intent i = new Intent(SearchListActivity.this, SampleTabsDefault.class);
			        i.putExtra("hotelID", items.get(position).getHotelId());
					i.putExtra("SearchListPos", position);
					// Cleared so that only a change made during this visit makes onActivityResult
					// reload.
					dateChanged = false;
					// Request code 23 is the one onActivityResult checks.
					startActivityForResult(i, 23);
					
					
				} else {
					Toast.makeText(getApplicationContext(),"We can't work without internet connection..!!", Toast.LENGTH_LONG).show();
				}
				
			}
		});

		btnFilter.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("DefaultLocale")
			@Override
			public void onClick(View v) {
				// Opens the filter dialog; this button is disabled while a filter is active, so
				// only one filter applies at a time.
				filterDialog();
			}
		});

		btnResetFilter.setOnClickListener(new OnClickListener() {

			@SuppressLint("DefaultLocale")
			@Override
			public void onClick(View v) {

				// Relaunches this activity with its own intent, now carrying filter_check 0, so
				// the new instance runs a plain search; a filter_url extra left in the intent is
				// ignored. getIntent returns this activity's intent, so putExtra changes it in
				// place.
				startActivity(getIntent().putExtra("filter_check", 0));
				// Static state is cleared here because the new instance shares it with this one.
				items = new ArrayList<SearchListItems>();

				FilterminStars = "";
				FiltermaxStars = "";
				
				
				FilterminPrice = "";
				FiltermaxPrice = "";
				
				Filterfacilities = "";
				
				smallestRating = "";

				largestRating = "";

				smallestPrice = "";

				largestPrice = "";
				
				// These buttons belong to this instance, which finish() then closes.
				btnResetFilter.setVisibility(View.GONE);
				btnFilter.setEnabled(true);
				finish();

			}

		});

	}
	
	
	@Override
	public void onStart() {
		super.onStart();
		// Reports the activity as started to analytics; onStop reports the matching stop.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@SuppressLint({ "NewApi", "InlinedApi" })
	private void init() {

		// onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker
		// thread, so the network call and JSON parsing stay off the UI thread.
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected void onPreExecute() {
				pd = new ProgressDialog(SearchListActivity.this);
				pd.setMessage("We are searching for great hotel deals!");
				// Not cancelable, so the dialog stays up until the fetch finishes.
				pd.setCancelable(false);
				pd.show();
				super.onPreExecute();
			}

			@Override
			protected Void doInBackground(Void... params) {

				// A non-empty multiple-destination list means one of several matches was picked,
				// so the search goes by destination id instead of city name.
				if (FirstFragment.multiplelistitems != null
						&& !FirstFragment.multiplelistitems.isEmpty()) {					
					getDatamultiple();
				} else {
					getData();
				}

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				// status 0 means no hotel list was parsed, so a no-result dialog replaces the
				// list.
				if (status == 0) {
					pd.dismiss();
					
					// The dialog's button both dismisses it and finishes this activity, returning
					// to the previous screen; the early return keeps the empty list from being
					// bound.
					Dialog dialog = new Dialog(SearchListActivity.this,android.R.style.Theme_Translucent_NoTitleBar);
					dialog.setContentView(R.layout.no_hotel_dialog);
					dialog.setCancelable(true);
					
					final TextView txtNoHotel = (TextView) dialog.findViewById(R.id.txtNoHotel);
					final Button btnDialogNo = (Button) dialog.findViewById(R.id.btnDialogNo);
					
					txtNoHotel.setText("We are sorry. There is no Hotel Available that matches your search crietria. Please change the criteria and search again.");
					
					btnDialogNo.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							finish();
						}
					});
					
					dialog.show();
					return;
				}
				pd.dismiss();
				// items was filled on the worker thread and is bound to the adapter only here, on
				// the UI thread, after doInBackground has finished.
				adapter = new SearchListLazyAdapter(SearchListActivity.this,items);
				// Each item is handed the adapter for both its big and small image before the list
				// is bound.
				for (SearchListItems s : items) {
					s.loadImagebig(adapter);
					s.loadImage(adapter);
				}
				lvHotelList.setAdapter(adapter);
				// While a filter is applied, the filter button is disabled and reset is offered,
				// so filters do not stack; reset clears the filter state and relaunches.
				if (SearchListActivity.filterCheck == 0) {
					btnResetFilter.setVisibility(View.GONE);
					btnFilter.setEnabled(true);
				} else {
					btnResetFilter.setVisibility(View.VISIBLE);
					btnFilter.setEnabled(false);
				}
			}
		}.execute();
	}


	public void getData() {
		// Stays empty if readFeed gets no body; parsing then throws and the error is caught below.
		String json = "";
		
		if ( filterCheck == 0 ) {

			// request signature: MD5 of api key, secret and current unix time
			String apikey = Constants.API_KEY;
			String secret = Constants.API_SECRET;
			// Whole seconds since the Unix epoch, so the signature changes every second.
			long time = System.currentTimeMillis() / 1000l;
			String input = apikey + secret + time;
			MessageDigest md = null;
			try {
				md = MessageDigest.getInstance("MD5");
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
			md.update(input.getBytes());

			// BigInteger(1, digest) reads the 16 digest bytes as a positive number, and %032x pads
			// it with leading zeros to 32 hex digits, so a digest starting with byte 0x0a prints
			// as "0a..." rather than "a..." with only 31 digits.
			String sig = String.format("%032x", new BigInteger(1, md
					.digest()));
			
			// Spaces in the city become %20, and no other character is encoded. Up to 50 results
			// within radius 50 are requested, and the room information string is appended last as
			// it is.
			String finalURL = Constants.API_BASE + "/ean-services/rs/hotel/v3/list?"
					+ "minorRev=26" + "&apiKey=" + Constants.API_KEY
					+ "&cid=" + "YOUR_CID" + "&sig=" + sig + "&sort=PROMO"
					+ "&city="
					+ FirstFragment.destination.replace(" ", "%20")
					+ "&CurrencyCode=" + FirstFragment.currency + "&cyCode="
					+ FirstFragment.country_code[FirstFragment.currencyPos]
					+ "&numberOfResults=" + "50"
					+ "&numberOfAdults=" + FirstFragment.adults
					+ "&numberOfChildren=" + FirstFragment.childrens
					+ "&searchRadius=" + "50"
					+ "&supplierCacheTolerance=" + "MED_ENHANCED"
					+ "&arrivalDate=" + FirstFragment.dateFrom
					+ "&departureDate=" + FirstFragment.dateTo
					+ FirstFragment.finalRoomInfo;

			json = readFeed(finalURL);

		} else {
			
			// A filtered search replays the full URL built by filterDialog, including the
			// signature made when the filter was saved.
			json = readFeed(getIntent().getStringExtra("filter_url"));
		}

		try {

			// Reset on each parse, so the price range reflects only this response.
			arrayAllPrices = new ArrayList<Float>();
			
			ArrayList<RateInfoItems> rateinfolist = new ArrayList<RateInfoItems>();

			SearchListItems newitem;

			// An empty or non-JSON body throws JSONException here; the outer catch logs it and
			// status stays 0.
			JSONObject jsonResponse = new JSONObject(json);

			JSONObject HotelListResponse = jsonResponse.getJSONObject("HotelListResponse");

			// Any error object ends parsing before status is set to 1.
			if (HotelListResponse.has("EanWsError")) {
				String message = HotelListResponse.getJSONObject("EanWsError").getString("presentationMessage");
				if (message.equals("No Results Available")) {
					status = 0;
				}
				return;
			}

			// Set before the hotels are read, so a failure part way through still shows whatever
			// hotels were added.
			status = 1;

			JSONObject HotelList = HotelListResponse.getJSONObject("HotelList");

			// The response holds HotelSummary as a single object when one hotel is returned and as
			// an array otherwise, so the two cases are read differently.
			if (HotelList.getInt("@size") == 1) {

				JSONObject jsonObject = HotelList.getJSONObject("HotelSummary");

				items = new ArrayList<SearchListItems>();
				
				newitem = new SearchListItems();
				// hotels of this chain are left out of the results
				if (jsonObject.getString("name").toLowerCase().contains("travelodge")) {
					// The single hotel is dropped while status is already 1, so an empty list is
					// shown rather than the no-result dialog.
					return;
				}
				// In this branch most fields fall back to an empty string when their key is
				// missing.
				try {
					newitem.setOrder(jsonObject.getString("@order"));
				} catch (Exception e) {
					newitem.setOrder("");
				}
				try {
					newitem.setHotelId(jsonObject.getString("hotelId"));
				} catch (Exception e) {
					newitem.setHotelId("");
				}
				try {
					newitem.setName(jsonObject.getString("name"));
				} catch (Exception e) {
					newitem.setName("");
				}
				try {
					newitem.setAddress1(jsonObject.getString("address1"));
				} catch (Exception e) {
					newitem.setAddress1("");
				}
				try {
					newitem.setCity(jsonObject.getString("city"));
				} catch (Exception e) {
					newitem.setCity("");
				}
				try {
					newitem.setPostalCode(jsonObject.getString("postalCode"));
				} catch (Exception e) {
					newitem.setPostalCode("");
				}
				try {
					newitem.setCountryCode(jsonObject.getString("countryCode"));
				} catch (Exception e) {
					newitem.setCountryCode("");
				}
				try {
					newitem.setAirportCode(jsonObject.getString("airportCode"));
				} catch (Exception e) {
					newitem.setAirportCode("");
				}
				try {
					newitem.setPropertyCategory(jsonObject.getString("propertyCategory"));
				} catch (Exception e) {
					newitem.setPropertyCategory("");
				}
				try {
					newitem.setHotelRating(jsonObject.getString("hotelRating"));
				} catch (Exception e) {
					newitem.setHotelRating("");
				}
				if (!smallLargeRatingFlag) {
					smallLargeRatingFlag = true;
					// With one hotel both bounds become its rating, for example "3.5", and the
					// comparison below leaves them unchanged.
					smallestRating = jsonObject.getString("hotelRating");
					largestRating = jsonObject.getString("hotelRating");
				}
				if (Double.parseDouble(jsonObject.getString("hotelRating")) > Double.parseDouble(largestRating)) {
					largestRating = jsonObject.getString("hotelRating");
				} else if (Double.parseDouble(jsonObject
						.getString("hotelRating")) < Double
						.parseDouble(smallestRating)) {
					smallestRating = jsonObject.getString("hotelRating");
				}
				try {
					newitem.setConfidenceRating(jsonObject.getString("confidenceRating"));
				} catch (Exception e) {
					newitem.setConfidenceRating("");
				}
				try {
					newitem.setAmenityMask(jsonObject.getString("amenityMask"));
				} catch (Exception e) {
					newitem.setAmenityMask("");
				}
				// Prefixes the relative thumbnail path with the image host.
				imageString = Constants.IMAGE_BASE + jsonObject.getString("thumbNailUrl");
				// replaceAll takes a regex in which '.' matches any character, so "123_t.jpg"
				// becomes "123_b.jpg"; every match in the URL is replaced.
				imjpg = imageString.replaceAll("t.jpg", "b.jpg");
				try {
					newitem.setTripAdvisorRating(jsonObject.getString("tripAdvisorRating"));
				} catch (Exception e) {
					newitem.setTripAdvisorRating("");
				}
				try {
					newitem.setTripAdvisorReviewCount(jsonObject.getString("tripAdvisorReviewCount"));
				} catch (Exception e) {
					newitem.setTripAdvisorReviewCount("");
				}
				try {
					newitem.setTripAdvisorRatingUrl(jsonObject.getString("tripAdvisorRatingUrl"));
				} catch (Exception e) {
					newitem.setTripAdvisorRatingUrl("");
				}
				try {
					newitem.setLocationDescription(jsonObject.getString("locationDescription"));
				} catch (Exception e) {
					newitem.setLocationDescription("");
				}
				try {
					newitem.setShortDescription(jsonObject.getString("shortDescription"));
				} catch (Exception e) {
					newitem.setShortDescription("");
				}
				try {
					newitem.setHighRate(jsonObject.getString("highRate"));
				} catch (Exception e) {
					newitem.setHighRate("");
				}
				// No fallback from here on: a missing lowRate, highRate or later key throws, the
				// outer catch logs it and no hotel is added.
				newitem.setLowRate(jsonObject.getString("lowRate"));
				if (!smallLargePriceFlag) {
					smallLargePriceFlag = true;
					smallestPrice = jsonObject.getString("lowRate");
					largestPrice = jsonObject.getString("highRate");
				}
				
				newitem.setRateCurrencyCode(jsonObject.getString("rateCurrencyCode"));
				newitem.setLatitude(jsonObject.getString("latitude"));
				newitem.setLongitude(jsonObject.getString("longitude"));
				newitem.setProximityDistance(jsonObject.getString("proximityDistance"));
				newitem.setProximityUnit(jsonObject.getString("proximityUnit"));
				newitem.setHotelInDestination(jsonObject.getString("hotelInDestination"));
				newitem.setThumbNailUrl(jsonObject.getString("thumbNailUrl"));
				newitem.setDeepLink(jsonObject.getString("deepLink"));
				
				// Room details hold the occupancy and property flags and, inside RateInfos, the
				// rates used for per-night prices.
				if (jsonObject.has("RoomRateDetailsList")) {
					
					JSONObject RoomRateDetailsList = jsonObject.getJSONObject("RoomRateDetailsList");
					JSONObject RoomRateDetails = RoomRateDetailsList.getJSONObject("RoomRateDetails");
					
					newitem.setMaxRoomOccupancy(RoomRateDetails.getString("maxRoomOccupancy"));
					newitem.setQuotedRoomOccupancy(RoomRateDetails.getString("quotedRoomOccupancy"));
					newitem.setRoomDescription(RoomRateDetails.getString("roomDescription"));
					newitem.setPropertyAvailable(RoomRateDetails.getString("propertyAvailable"));
					newitem.setPropertyRestricted(RoomRateDetails.getString("propertyRestricted"));
					newitem.setExpediaPropertyId(RoomRateDetails.getString("expediaPropertyId"));
					
					if (RoomRateDetails.has("RateInfos")) {
						
						JSONObject RateInfos = RoomRateDetails.getJSONObject("RateInfos");
						
						// Like HotelSummary, RateInfo is an object for @size 1 and an array for
						// larger sizes; a size of 0 or less gives an entry with an empty average
						// rate.
						if (RateInfos.getInt("@size") == 1) {
							
							RateInfoItems rateinfoobj = new RateInfoItems();
							JSONObject RateInfo = RateInfos.getJSONObject("RateInfo");
							
							newitem.setCurrentAllotment(RateInfo.getString("currentAllotment"));
							newitem.setRateType(RateInfo.getString("rateType"));
							newitem.setNonRefundable(RateInfo.getString("nonRefundable"));
							
							try {
								newitem.setPromoId(RateInfo.getString("promoId"));
							} catch (Exception e) {
								newitem.setPromoId("");
							}
							try {
								newitem.setPromoDescription(RateInfo.getString("promoDescription"));
							} catch (Exception e) {
								newitem.setPromoDescription("");
							}
							
							if (RateInfo.has("ChargeableRateInfo")) {
								JSONObject ChargeableRateInfo = RateInfo.getJSONObject("ChargeableRateInfo");
								
								// price per room per night
								float roomNights = Float.parseFloat(FirstFragment.rooms) * Float.parseFloat(txtNoOfDays);
								float total = Float.parseFloat(ChargeableRateInfo.getString("@total"));
								float perRoomNight = total / roomNights;
								
								arrayAllPrices.add(perRoomNight);
								
								// "##.##" keeps at most two decimals, with half-even rounding and
								// the default locale's separator: 33.3333 becomes "33.33" and 50.0
								// becomes "50".
								rateinfoobj.setChargeableRateInfototal(new DecimalFormat("##.##").format(perRoomNight));
								rateinfoobj.setCurrencyCode(ChargeableRateInfo.getString("@currencyCode"));
								rateinfoobj.setAverageRate(ChargeableRateInfo.getString("@averageRate"));
								
							}
							
							rateinfolist.add(rateinfoobj);
							
						} else if (RateInfos.getInt("@size") > 1) {
							
							RateInfoItems rateinfoobj = new RateInfoItems();
							JSONArray RateInfoarray = RateInfos.getJSONArray("RateInfo");
							
							// Each rate with chargeable info writes into the same RateInfoItems,
							// so it ends up holding the last such rate.
							for (int j = 0; j < RateInfoarray.length(); j++) {
								
								JSONObject rateinfomore = RateInfoarray.getJSONObject(j);
								
								if (RateInfoarray.getJSONObject(j).has("ChargeableRateInfo")) {
									
									JSONObject ChargeableRateInfo = rateinfomore.getJSONObject("ChargeableRateInfo");
									
									float roomNights = Float.parseFloat(FirstFragment.rooms) * Float.parseFloat(txtNoOfDays);
									float total = Float.parseFloat(ChargeableRateInfo.getString("@total"));
									float perRoomNight = total / roomNights;
									
									arrayAllPrices.add(perRoomNight);
									arrayAllPrices.add(perRoomNight);
									
									rateinfoobj.setChargeableRateInfototal(new DecimalFormat("##.##").format(perRoomNight));
									rateinfoobj.setCurrencyCode(ChargeableRateInfo.getString("@currencyCode"));
									rateinfoobj.setAverageRate(ChargeableRateInfo.getString("@averageRate"));
									
								}
								
							}
							
							rateinfolist.add(rateinfoobj);
							
						} else {
							RateInfoItems rateinfoobj = new RateInfoItems();
							rateinfoobj.setAverageRate("");
							rateinfolist.add(rateinfoobj);
						}												
					}
				} else {
					// Without room details the room fields are blanked, and the hotel is still
					// added in this single-hotel branch.
					newitem.setMaxRoomOccupancy("");
					newitem.setQuotedRoomOccupancy("");
					newitem.setRoomDescription("");
					newitem.setPromoId("");
					newitem.setPromoDescription("");
					newitem.setCurrentAllotment("");
					newitem.setPropertyAvailable("");
					newitem.setPropertyRestricted("");
					newitem.setExpediaPropertyId("");
					newitem.setRateKey("");
					newitem.setRateType("");
					newitem.setNonRefundable("");
				}

				newitem.setRateinfo(rateinfolist);
				newitem.setImage(imageString);
				// Bitmap slots start empty; only the image URLs are known at this point.
				newitem.set_bm(null);
				newitem.setImagebig(imjpg);
				newitem.set_bmbig(null);

				items.add(newitem);

			} else {

				// Multiple hotels arrive as an array and are read in the API's order.
				JSONArray jsarray = HotelList.getJSONArray("HotelSummary");

				items = new ArrayList<SearchListItems>();

				for (int i = 0; i < jsarray.length(); i++) {
					
					newitem = new SearchListItems();

					JSONObject jsonObject = jsarray.getJSONObject(i);
					
					// Hotels whose name matches the excluded chain are skipped before any field is
					// read, so they never affect the bounds.
					if (jsonObject.getString("name").toLowerCase().contains("travelodge")) {
						continue;
					}
					
					// Unlike the single-hotel branch, these reads have no fallback: a missing key
					// throws and the loop ends in the outer catch, so the hotels added so far are
					// kept and the rest are skipped.
					newitem.setOrder(jsonObject.getString("@order"));
					newitem.setHotelId(jsonObject.getString("hotelId"));
					newitem.setName(jsonObject.getString("name"));
					newitem.setAddress1(jsonObject.getString("address1"));
					newitem.setCity(jsonObject.getString("city"));
					newitem.setPostalCode(jsonObject.getString("postalCode"));
					newitem.setCountryCode(jsonObject.getString("countryCode"));
					newitem.setAirportCode(jsonObject.getString("airportCode"));
					newitem.setPropertyCategory(jsonObject.getString("propertyCategory"));
					newitem.setHotelRating(jsonObject.getString("hotelRating"));
					if (!smallLargeRatingFlag) {
						smallLargeRatingFlag = true;
						smallestRating = jsonObject.getString("hotelRating");
						largestRating = jsonObject.getString("hotelRating");
					}
					// Ratings compare as numbers but are kept as text: 3.5, then 2.0, then 4.5
					// leave smallestRating "2.0" and largestRating "4.5".
					if (Double.parseDouble(jsonObject.getString("hotelRating")) > Double.parseDouble(largestRating)) {
						largestRating = jsonObject.getString("hotelRating");
					} else if (Double.parseDouble(jsonObject.getString("hotelRating")) < Double.parseDouble(smallestRating)) {
						smallestRating = jsonObject.getString("hotelRating");
					}
					
					newitem.setConfidenceRating(jsonObject.getString("confidenceRating"));
					newitem.setAmenityMask(jsonObject.getString("amenityMask"));
					imageString = Constants.IMAGE_BASE + jsonObject.getString("thumbNailUrl");
					imjpg = imageString.replaceAll("t.jpg", "b.jpg");
					// A missing review value skips the setter and leaves the item's own default.
					try {
						newitem.setTripAdvisorRating(jsonObject.getString("tripAdvisorRating"));
					} catch (Exception e) {
					}
					try {
						newitem.setTripAdvisorReviewCount(jsonObject.getString("tripAdvisorReviewCount"));
					} catch (Exception e) {
					}
					try {
						newitem.setTripAdvisorRatingUrl(jsonObject.getString("tripAdvisorRatingUrl"));
					} catch (Exception e) {
					}
					newitem.setLocationDescription(jsonObject.getString("locationDescription"));
					newitem.setShortDescription(jsonObject.getString("shortDescription"));
					newitem.setHighRate(jsonObject.getString("highRate"));
					newitem.setLowRate(jsonObject.getString("lowRate"));
					if (!smallLargePriceFlag) {
						smallLargePriceFlag = true;
						smallestPrice = jsonObject.getString("lowRate");
						largestPrice = jsonObject.getString("highRate");
					}
					// The price bounds take the highest highRate and the lowest lowRate, so hotels
					// priced 80 to 120 and 60 to 150 give bounds of 60 and 150.
					if (Double.parseDouble(jsonObject.getString("highRate")) > Double.parseDouble(largestPrice)) {
						largestPrice = jsonObject.getString("highRate");
					}
					if (Double.parseDouble(jsonObject.getString("lowRate")) < Double.parseDouble(smallestPrice)) {
						smallestPrice = jsonObject.getString("lowRate");
					}
					
					newitem.setRateCurrencyCode(jsonObject.getString("rateCurrencyCode"));
					newitem.setLatitude(jsonObject.getString("latitude"));
					newitem.setLongitude(jsonObject.getString("longitude"));
					newitem.setProximityDistance(jsonObject.getString("proximityDistance"));
					newitem.setProximityUnit(jsonObject.getString("proximityUnit"));
					newitem.setHotelInDestination(jsonObject.getString("hotelInDestination"));
					newitem.setThumbNailUrl(jsonObject.getString("thumbNailUrl"));
					newitem.setDeepLink(jsonObject.getString("deepLink"));
					
					if (jsonObject.has("RoomRateDetailsList")) {
						
						JSONObject RoomRateDetailsList = jsonObject.getJSONObject("RoomRateDetailsList");
						JSONObject RoomRateDetails = RoomRateDetailsList.getJSONObject("RoomRateDetails");
						
						newitem.setMaxRoomOccupancy(RoomRateDetails.getString("maxRoomOccupancy"));
						newitem.setQuotedRoomOccupancy(RoomRateDetails.getString("quotedRoomOccupancy"));
						newitem.setRoomDescription(RoomRateDetails.getString("roomDescription"));
						newitem.setPropertyAvailable(RoomRateDetails.getString("propertyAvailable"));
						newitem.setPropertyRestricted(RoomRateDetails.getString("propertyRestricted"));
						newitem.setExpediaPropertyId(RoomRateDetails.getString("expediaPropertyId"));
						
						if (RoomRateDetails.has("RateInfos")) {
							
							JSONObject RateInfos = RoomRateDetails.getJSONObject("RateInfos");
							
							if (RateInfos.getInt("@size") == 1) {
								
								RateInfoItems rateinfoobj = new RateInfoItems();
								JSONObject RateInfo = RateInfos.getJSONObject("RateInfo");
								
								newitem.setCurrentAllotment(RateInfo.getString("currentAllotment"));
								newitem.setNonRefundable(RateInfo.getString("nonRefundable"));
								newitem.setRateType(RateInfo.getString("rateType"));
								
								try {
									newitem.setPromoId(RateInfo.getString("promoId"));
								} catch (Exception e) {
									newitem.setPromoId("");
								}
								try {
									newitem.setPromoDescription(RateInfo.getString("promoDescription"));
								} catch (Exception e) {
									newitem.setPromoDescription("");
								}
								
								if (RateInfo.has("ChargeableRateInfo")) {
									
									JSONObject ChargeableRateInfo = RateInfo.getJSONObject("ChargeableRateInfo");
									
									float roomNights = Float.parseFloat(FirstFragment.rooms) * Float.parseFloat(txtNoOfDays);
									float total = Float.parseFloat(ChargeableRateInfo.getString("@total"));
									float perRoomNight = total / roomNights;
									
									arrayAllPrices.add(perRoomNight);
									
									rateinfoobj.setChargeableRateInfototal(new DecimalFormat("##.##").format(perRoomNight));
									rateinfoobj.setCurrencyCode(ChargeableRateInfo.getString("@currencyCode"));
									rateinfoobj.setAverageRate(ChargeableRateInfo.getString("@averageRate"));
									
								}
								
								rateinfolist.add(rateinfoobj);
								
							} else if (RateInfos.getInt("@size") > 1) {
								
								RateInfoItems rateinfoobj = new RateInfoItems();
								JSONArray RateInfoarray = RateInfos.getJSONArray("RateInfo");
								
								for (int j = 0; j < RateInfoarray.length(); j++) {
									
									JSONObject rateinfomore = RateInfoarray.getJSONObject(j);
									
									if (RateInfoarray.getJSONObject(j).has("ChargeableRateInfo")) {
										
										JSONObject ChargeableRateInfo = rateinfomore.getJSONObject("ChargeableRateInfo");
										
										float roomNights = Float.parseFloat(FirstFragment.rooms) * Float.parseFloat(txtNoOfDays);
										float total = Float.parseFloat(ChargeableRateInfo.getString("@total"));
										float perRoomNight = total / roomNights;
										
										arrayAllPrices.add(perRoomNight);
										
										rateinfoobj.setChargeableRateInfototal(new DecimalFormat("##.##").format(perRoomNight));
										rateinfoobj.setCurrencyCode(ChargeableRateInfo.getString("@currencyCode"));
										rateinfoobj.setAverageRate(ChargeableRateInfo.getString("@averageRate"));
										
									}
									
								}
								
								rateinfolist.add(rateinfoobj);
								
							} else {
								RateInfoItems rateinfoobj = new RateInfoItems();
								rateinfoobj.setAverageRate("");
								rateinfolist.add(rateinfoobj);
							}												
						}
					} else {
						// hotels without room rate details are not listed
						continue;
					}
					
					newitem.setRateinfo(rateinfolist);
					newitem.setImage(imageString);
					newitem.set_bm(null);
					newitem.setImagebig(imjpg);
					newitem.set_bmbig(null);

					items.add(newitem);

				}

				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// multiple list result
	
	@SuppressLint("DefaultLocale")
	public void getDatamultiple() {

		Intent intent = getIntent();
		// Chooses which destination of the first multiple-match entry to search; it is 0 when the
		// extra is absent.
		multiplepos = intent.getIntExtra("multiplepos", 0);

		// This lookup is outside the try block, so an index past the end of the location list
		// throws out of doInBackground.
		destinationid = FirstFragment.multiplelistitems.get(0)
				.getLocationinfoitem().get(multiplepos).getDestinationId();

		String json = "";
		
		if ( filterCheck == 0 ) {

			String apikey = Constants.API_KEY;
			String secret = Constants.API_SECRET;
			long time = System.currentTimeMillis() / 1000l;
			String input = apikey + secret + time;
			MessageDigest md = null;
			try {
				md = MessageDigest.getInstance("MD5");
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
			md.update(input.getBytes());

			String sig = String.format("%032x", new BigInteger(1, md.digest()));
			
			// Same signed request as getData, but by destination id and for up to 100 results.
			String finalURL = Constants.API_BASE + "/ean-services/rs/hotel/v3/list?"
					+ "minorRev=26"
					+ "&apiKey=" + Constants.API_KEY
					+ "&cid=" + "YOUR_CID" 
					+ "&sig=" + sig + "&sort=PROMO"
					+ "&destinationId=" + destinationid 
					+ "&CurrencyCode=" + FirstFragment.currency + "&cyCode="
					+ FirstFragment.country_code[FirstFragment.currencyPos]
					+ "&numberOfResults=" + "100" 
					+ "&numberOfAdults=" + FirstFragment.adults
					+ "&numberOfChildren=" + FirstFragment.childrens
					+ "&searchRadius=" + "50"
					+ "&supplierCacheTolerance=" + "MED_ENHANCED"
					+ "&arrivalDate=" + FirstFragment.dateFrom
					+ "&departureDate=" + FirstFragment.dateTo
					+ "&sort=PROMO"
					+ FirstFragment.finalRoomInfo;

			json = readFeed(finalURL);

		} else {
			
			json = readFeed(getIntent().getStringExtra("filter_url"));
		}

		try {

			arrayAllPrices = new ArrayList<Float>();
			
			ArrayList<RateInfoItems> rateinfolist = new ArrayList<RateInfoItems>();

			SearchListItems newitem;

			JSONObject jsonResponse = new JSONObject(json);

			JSONObject HotelListResponse = jsonResponse.getJSONObject("HotelListResponse");

			if (HotelListResponse.has("EanWsError")) {
				String message = HotelListResponse.getJSONObject("EanWsError").getString("presentationMessage");
				if (message.equals("No Results Available")) {
					status = 0;
				}
				return;
			}

			status = 1;

			JSONObject HotelList = HotelListResponse.getJSONObject("HotelList");

			// Single hotel: fields are read without fallbacks, so a missing key ends the parse
			// with an empty list while status is 1; the bounds are seeded from this hotel.
			if (HotelList.getInt("@size") == 1) {

				JSONObject jsonObject = HotelList.getJSONObject("HotelSummary");
				items = new ArrayList<SearchListItems>();
				newitem = new SearchListItems();
				if (jsonObject.getString("name").toLowerCase().contains("travelodge")) {
					return;
				}
				newitem.setOrder(jsonObject.getString("@order"));
				newitem.setHotelId(jsonObject.getString("hotelId"));
				newitem.setName(jsonObject.getString("name"));
				newitem.setAddress1(jsonObject.getString("address1"));
				newitem.setCity(jsonObject.getString("city"));
				newitem.setPostalCode(jsonObject.getString("postalCode"));
				newitem.setCountryCode(jsonObject.getString("countryCode"));
				newitem.setAirportCode(jsonObject.getString("airportCode"));
				newitem.setPropertyCategory(jsonObject.getString("propertyCategory"));
				newitem.setHotelRating(jsonObject.getString("hotelRating"));
				if (!smallLargeRatingFlag) {
					smallLargeRatingFlag = true;
					smallestRating = jsonObject.getString("hotelRating");
					largestRating = jsonObject.getString("hotelRating");
				}
				if (Double.parseDouble(jsonObject.getString("hotelRating")) > Double
						.parseDouble(largestRating)) {
					largestRating = jsonObject.getString("hotelRating");
				} else if (Double.parseDouble(jsonObject
						.getString("hotelRating")) < Double
						.parseDouble(smallestRating)) {
					smallestRating = jsonObject.getString("hotelRating");
				}
				newitem.setConfidenceRating(jsonObject.getString("confidenceRating"));
				newitem.setAmenityMask(jsonObject.getString("amenityMask"));
				imageString = Constants.IMAGE_BASE + jsonObject.getString("thumbNailUrl");
				imjpg = imageString.replaceAll("t.jpg", "b.jpg");
				try {
					newitem.setTripAdvisorRating(jsonObject.getString("tripAdvisorRating"));
				} catch (Exception e) {
				}
				try {
					newitem.setTripAdvisorReviewCount(jsonObject.getString("tripAdvisorReviewCount"));
				} catch (Exception e) {
				}
				try {
					newitem.setTripAdvisorRatingUrl(jsonObject.getString("tripAdvisorRatingUrl"));
				} catch (Exception e) {
				}
				newitem.setLocationDescription(jsonObject.getString("locationDescription"));
				newitem.setShortDescription(jsonObject.getString("shortDescription"));
				newitem.setHighRate(jsonObject.getString("highRate"));
				newitem.setLowRate(jsonObject.getString("lowRate"));
				if (!smallLargePriceFlag) {
					smallLargePriceFlag = true;
					smallestPrice = jsonObject.getString("lowRate");
					largestPrice = jsonObject.getString("highRate");
				}
				if (Double.parseDouble(jsonObject.getString("highRate")) > Double
						.parseDouble(largestPrice)) {
					largestPrice = jsonObject.getString("highRate");
				}
				if (Double.parseDouble(jsonObject.getString("lowRate")) < Double
						.parseDouble(smallestPrice)) {
					smallestPrice = jsonObject.getString("lowRate");
				}
				newitem.setRateCurrencyCode(jsonObject.getString("rateCurrencyCode"));
				newitem.setLatitude(jsonObject.getString("latitude"));
				newitem.setLongitude(jsonObject.getString("longitude"));
				newitem.setProximityDistance(jsonObject.getString("proximityDistance"));
				newitem.setProximityUnit(jsonObject.getString("proximityUnit"));
				newitem.setHotelInDestination(jsonObject.getString("hotelInDestination"));
				newitem.setThumbNailUrl(jsonObject.getString("thumbNailUrl"));
				newitem.setDeepLink(jsonObject.getString("deepLink"));
				
				if (jsonObject.has("RoomRateDetailsList")) {
					
					JSONObject RoomRateDetailsList = jsonObject.getJSONObject("RoomRateDetailsList");
					JSONObject RoomRateDetails = RoomRateDetailsList.getJSONObject("RoomRateDetails");
					
					newitem.setMaxRoomOccupancy(RoomRateDetails.getString("maxRoomOccupancy"));
					newitem.setQuotedRoomOccupancy(RoomRateDetails.getString("quotedRoomOccupancy"));
					newitem.setRoomDescription(RoomRateDetails.getString("roomDescription"));
					newitem.setPropertyAvailable(RoomRateDetails.getString("propertyAvailable"));
					newitem.setPropertyRestricted(RoomRateDetails.getString("propertyRestricted"));
					newitem.setExpediaPropertyId(RoomRateDetails.getString("expediaPropertyId"));
					
					if (RoomRateDetails.has("RateInfos")) {
						
						JSONObject RateInfos = RoomRateDetails.getJSONObject("RateInfos");
						
						if (RateInfos.getInt("@size") == 1) {
							
							RateInfoItems rateinfoobj = new RateInfoItems();
							JSONObject RateInfo = RateInfos.getJSONObject("RateInfo");
							
							newitem.setCurrentAllotment(RateInfo.getString("currentAllotment"));
							newitem.setRateType(RateInfo.getString("rateType"));
							newitem.setNonRefundable(RateInfo.getString("nonRefundable"));
							
							try {
								newitem.setPromoId(RateInfo.getString("promoId"));
							} catch (Exception e) {
								newitem.setPromoId("");
							}
							try {
								newitem.setPromoDescription(RateInfo.getString("promoDescription"));
							} catch (Exception e) {
								newitem.setPromoDescription("");
							}
							
							if (RateInfo.has("ChargeableRateInfo")) {
								
								JSONObject ChargeableRateInfo = RateInfo.getJSONObject("ChargeableRateInfo");
								
								float roomNights = Float.parseFloat(FirstFragment.rooms) * Float.parseFloat(txtNoOfDays);
								float total = Float.parseFloat(ChargeableRateInfo.getString("@total"));
								float perRoomNight = total / roomNights;
								
								arrayAllPrices.add(perRoomNight);
								
								rateinfoobj.setChargeableRateInfototal(new DecimalFormat("##.##").format(perRoomNight));
								rateinfoobj.setCurrencyCode(ChargeableRateInfo.getString("@currencyCode"));
								rateinfoobj.setAverageRate(ChargeableRateInfo.getString("@averageRate"));
								
							}
							
							rateinfolist.add(rateinfoobj);
							
						} else if (RateInfos.getInt("@size") > 1) {
							
							RateInfoItems rateinfoobj = new RateInfoItems();
							JSONArray RateInfoarray = RateInfos.getJSONArray("RateInfo");
							
							for (int j = 0; j < RateInfoarray.length(); j++) {
								
								JSONObject rateinfomore = RateInfoarray.getJSONObject(j);
								
								if (RateInfoarray.getJSONObject(j).has("ChargeableRateInfo")) {
									
									JSONObject ChargeableRateInfo = rateinfomore.getJSONObject("ChargeableRateInfo");
									
									float roomNights = Float.parseFloat(FirstFragment.rooms) * Float.parseFloat(txtNoOfDays);
									float total = Float.parseFloat(ChargeableRateInfo.getString("@total"));
									float perRoomNight = total / roomNights;
									
									arrayAllPrices.add(perRoomNight);
									
									rateinfoobj.setChargeableRateInfototal(new DecimalFormat("##.##").format(perRoomNight));
									rateinfoobj.setCurrencyCode(ChargeableRateInfo.getString("@currencyCode"));
									rateinfoobj.setAverageRate(ChargeableRateInfo.getString("@averageRate"));
									
								}
								
							}
							
							rateinfolist.add(rateinfoobj);
							
						} else {
							RateInfoItems rateinfoobj = new RateInfoItems();
							rateinfoobj.setAverageRate("");
							rateinfolist.add(rateinfoobj);
						}												
					}
				} else {
					// a single hotel without room rate details is not listed
					return;
				}

				newitem.setRateinfo(rateinfolist);
				newitem.setImage(imageString);
				newitem.set_bm(null);
				newitem.setImagebig(imjpg);
				newitem.set_bmbig(null);

				items.add(newitem);

			} else {

				JSONArray jsarray = HotelList.getJSONArray("HotelSummary");
				items = new ArrayList<SearchListItems>();

				for (int i = 0; i < jsarray.length(); i++) {

					// A fresh item per hotel; skipped hotels are never added.
					SearchListItems newitem1 = new SearchListItems();
					JSONObject jsonObject = jsarray.getJSONObject(i);
					
					if (jsonObject.getString("name").toLowerCase().contains("travelodge")) {
						continue;
					}
					
					newitem1.setOrder(jsonObject.getString("@order"));
					newitem1.setHotelId(jsonObject.getString("hotelId"));
					newitem1.setName(jsonObject.getString("name"));
					newitem1.setAddress1(jsonObject.getString("address1"));
					newitem1.setCity(jsonObject.getString("city"));
					newitem1.setPostalCode(jsonObject.getString("postalCode"));
					newitem1.setCountryCode(jsonObject.getString("countryCode"));
					newitem1.setAirportCode(jsonObject.getString("airportCode"));
					newitem1.setPropertyCategory(jsonObject.getString("propertyCategory"));
					newitem1.setHotelRating(jsonObject.getString("hotelRating"));
					if (!smallLargeRatingFlag) {
						smallLargeRatingFlag = true;
						smallestRating = jsonObject.getString("hotelRating");
						largestRating = jsonObject.getString("hotelRating");
					}
					if (Double.parseDouble(jsonObject.getString("hotelRating")) > Double.parseDouble(largestRating)) {
						largestRating = jsonObject.getString("hotelRating");
					} else if (Double.parseDouble(jsonObject.getString("hotelRating")) < Double.parseDouble(smallestRating)) {
						smallestRating = jsonObject.getString("hotelRating");
					}
					newitem1.setConfidenceRating(jsonObject.getString("confidenceRating"));
					newitem1.setAmenityMask(jsonObject.getString("amenityMask"));
					imageString = Constants.IMAGE_BASE + jsonObject.getString("thumbNailUrl");
					imjpg = imageString.replaceAll("t.jpg","b.jpg");
					try {
						newitem1.setTripAdvisorRating(jsonObject.getString("tripAdvisorRating"));
					} catch (Exception e) {
					}
					try {
						newitem1.setTripAdvisorReviewCount(jsonObject.getString("tripAdvisorReviewCount"));
					} catch (Exception e) {
					}
					try {
						newitem1.setTripAdvisorRatingUrl(jsonObject.getString("tripAdvisorRatingUrl"));
					} catch (Exception e) {
					}
					newitem1.setLocationDescription(jsonObject.getString("locationDescription"));
					newitem1.setShortDescription(jsonObject.getString("shortDescription"));
					newitem1.setHighRate(jsonObject.getString("highRate"));
					newitem1.setLowRate(jsonObject.getString("lowRate"));
					if (!smallLargePriceFlag) {
						smallLargePriceFlag = true;
						smallestPrice = jsonObject.getString("lowRate");
						largestPrice = jsonObject.getString("highRate");
					}
					if (Double.parseDouble(jsonObject.getString("highRate")) > Double.parseDouble(largestPrice)) {
						largestPrice = jsonObject.getString("highRate");
					}
					if (Double.parseDouble(jsonObject.getString("lowRate")) < Double.parseDouble(smallestPrice)) {
						smallestPrice = jsonObject.getString("lowRate");
					}
					
					newitem1.setRateCurrencyCode(jsonObject.getString("rateCurrencyCode"));
					newitem1.setLatitude(jsonObject.getString("latitude"));
					newitem1.setLongitude(jsonObject.getString("longitude"));
					newitem1.setProximityDistance(jsonObject.getString("proximityDistance"));
					newitem1.setProximityUnit(jsonObject.getString("proximityUnit"));
					newitem1.setHotelInDestination(jsonObject.getString("hotelInDestination"));
					newitem1.setThumbNailUrl(jsonObject.getString("thumbNailUrl"));
					newitem1.setDeepLink(jsonObject.getString("deepLink"));
					
					if (jsonObject.has("RoomRateDetailsList")) {
						
						JSONObject RoomRateDetailsList = jsonObject.getJSONObject("RoomRateDetailsList");
						JSONObject RoomRateDetails = RoomRateDetailsList.getJSONObject("RoomRateDetails");
						
						newitem1.setMaxRoomOccupancy(RoomRateDetails.getString("maxRoomOccupancy"));
						newitem1.setQuotedRoomOccupancy(RoomRateDetails.getString("quotedRoomOccupancy"));
						newitem1.setRoomDescription(RoomRateDetails.getString("roomDescription"));
						newitem1.setPropertyAvailable(RoomRateDetails.getString("propertyAvailable"));
						newitem1.setPropertyRestricted(RoomRateDetails.getString("propertyRestricted"));
						newitem1.setExpediaPropertyId(RoomRateDetails.getString("expediaPropertyId"));
						
						if (RoomRateDetails.has("RateInfos")) {
							
							JSONObject RateInfos = RoomRateDetails.getJSONObject("RateInfos");
							
							if (RateInfos.getInt("@size") == 1) {
								
								RateInfoItems rateinfoobj = new RateInfoItems();
								JSONObject RateInfo = RateInfos.getJSONObject("RateInfo");
								
								newitem1.setCurrentAllotment(RateInfo.getString("currentAllotment"));
								newitem1.setRateType(RateInfo.getString("rateType"));
								newitem1.setNonRefundable(RateInfo.getString("nonRefundable"));
								
								try {
									newitem1.setPromoId(RateInfo.getString("promoId"));
								} catch (Exception e) {
									newitem1.setPromoId("");
								}
								try {
									newitem1.setPromoDescription(RateInfo.getString("promoDescription"));
								} catch (Exception e) {
									newitem1.setPromoDescription("");
								}
								
								if (RateInfo.has("ChargeableRateInfo")) {
									
									JSONObject ChargeableRateInfo = RateInfo.getJSONObject("ChargeableRateInfo");
									
									float roomNights = Float.parseFloat(FirstFragment.rooms) * Float.parseFloat(txtNoOfDays);
									float total = Float.parseFloat(ChargeableRateInfo.getString("@total"));
									float perRoomNight = total / roomNights;
									
									arrayAllPrices.add(perRoomNight);
									
									rateinfoobj.setChargeableRateInfototal(new DecimalFormat("##.##").format(perRoomNight));
									rateinfoobj.setCurrencyCode(ChargeableRateInfo.getString("@currencyCode"));
									rateinfoobj.setAverageRate(ChargeableRateInfo.getString("@averageRate"));
									
								}
								
								rateinfolist.add(rateinfoobj);
								
							} else if (RateInfos.getInt("@size") > 1) {
								
								RateInfoItems rateinfoobj = new RateInfoItems();
								JSONArray RateInfoarray = RateInfos.getJSONArray("RateInfo");
								
								for (int j = 0; j < RateInfoarray.length(); j++) {
									
									JSONObject rateinfomore = RateInfoarray.getJSONObject(j);
									
									if (RateInfoarray.getJSONObject(j).has("ChargeableRateInfo")) {
										
										JSONObject ChargeableRateInfo = rateinfomore.getJSONObject("ChargeableRateInfo");
										
										float roomNights = Float.parseFloat(FirstFragment.rooms) * Float.parseFloat(txtNoOfDays);
										float total = Float.parseFloat(ChargeableRateInfo.getString("@total"));
										float perRoomNight = total / roomNights;
										
										arrayAllPrices.add(perRoomNight);
										
										rateinfoobj.setChargeableRateInfototal(new DecimalFormat("##.##").format(perRoomNight));
										rateinfoobj.setCurrencyCode(ChargeableRateInfo.getString("@currencyCode"));
										rateinfoobj.setAverageRate(ChargeableRateInfo.getString("@averageRate"));
										
									}
									
								}
								
								rateinfolist.add(rateinfoobj);
								
							} else {
								RateInfoItems rateinfoobj = new RateInfoItems();
								rateinfoobj.setAverageRate("");
								rateinfolist.add(rateinfoobj);
							}												
						}
					} else {
						// Unlike getData, which skips such hotels, this branch lists them with
						// blank room fields.
						newitem1.setMaxRoomOccupancy("");
						newitem1.setQuotedRoomOccupancy("");
						newitem1.setRoomDescription("");
						newitem1.setPromoId("");
						newitem1.setPromoDescription("");
						newitem1.setCurrentAllotment("");
						newitem1.setPropertyAvailable("");
						newitem1.setPropertyRestricted("");
						newitem1.setExpediaPropertyId("");
						newitem1.setRateKey("");
						newitem1.setRateType("");
						newitem1.setNonRefundable("");
					}
					
					newitem1.setRateinfo(rateinfolist);
					newitem1.setImage(imageString);
					newitem1.set_bm(null);
					newitem1.setImagebig(imjpg);
					newitem1.set_bmbig(null);

					items.add(newitem1);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Precondition: mMap is set. With no hotels loaded the map stays as it is.
	private void setUpMap() {

		// Hides the on-map zoom buttons.
		mMap.getUiSettings().setZoomControlsEnabled(false);
		mMap.setMyLocationEnabled(true);
		if (items == null || items.isEmpty())
			return;
		// Requires numeric coordinates. The camera centres on the first hotel at zoom 13.
		// setMyLocationEnabled needs the location permission granted.
		mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
						Double.parseDouble(items.get(0).getLatitude()),
						Double.parseDouble(items.get(0).getLongitude())), 13));

		// One marker per hotel, titled with the name after decoding the &amp; and &apos;s
		// entities, so "A &amp; B" shows as "A & B", with the address as the snippet; latitude and
		// longitude must parse as doubles.
		for (SearchListItems item : items) {

			mMap.addMarker(new MarkerOptions().position(
					new LatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude())))
					.title(item.getName().replaceAll("&amp;", "&").replaceAll("&apos;s", "'s"))
					.snippet(item.getAddress1()));
		}

		// The info window tap finds its hotel by marker title, since the marker carries no index
		// here.
		mMap.setOnInfoWindowClickListener(new OnInfoWindowClickListener() {

			@Override
			public void onInfoWindowClick(Marker marker) {
				if (((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null
						&& ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo().isAvailable()
						&& ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo().isConnected()) {

					// find the hotel whose marker title matches
					int mapPos = 0;
					// Names are decoded the same way as when the marker was made; the first hotel
					// with a matching name wins, so duplicate names open the first one, and no
					// match leaves index 0.
					for (int i = 0; i < items.size(); i++) {
						if (items.get(i).getName().replaceAll("&amp;", "&").replaceAll("&apos;s", "'s").equals(marker.getTitle())) {
							mapPos = i;
							break;
						}
					}

					// Same hand-off as a list tap: static hotelId, fresh bitmap list, dateChanged
					// cleared and request code 23.
					hotelId = items.get(mapPos).getHotelId();
					BookFragment.bitmap = new ArrayList<Bitmap>();
					
					Intent i = new Intent(SearchListActivity.this, SampleTabsDefault.class);
					i.putExtra("hotelID", items.get(mapPos).getHotelId());
					i.putExtra("SearchListPos", mapPos);
					dateChanged = false;
					startActivityForResult(i, 23);

				} else {
					Toast.makeText(getApplicationContext(),"We can't work without internet connection..!!", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	// Fetches url with a GET and returns the body, or an empty string when the status is not 200
	// or the request fails before anything is read.
	public String readFeed(String url) {

		StringBuilder builder = new StringBuilder();

		// A new client is made per call, so nothing is shared between requests.
		HttpClient client = new DefaultHttpClient();

		HttpGet httpGet = new HttpGet(url);

		try {
			HttpResponse response = client.execute(httpGet);

			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();

			if (statusCode == 200) {

				// Permits network use under the calling thread's StrictMode policy before the body
				// is read.
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
				StrictMode.setThreadPolicy(policy);

				HttpEntity entity = response.getEntity();
				InputStream content = entity.getContent();

				BufferedReader reader = new BufferedReader(new InputStreamReader(content));

				String line;

				// Lines are joined without separators, which keeps JSON intact because line breaks
				// there are only whitespace.
				while ((line = reader.readLine()) != null) {
					builder.append(line);
				}

			}

		} catch (ClientProtocolException e) {

			// Protocol and I/O errors are only logged; whatever was read before the failure is
			// returned.
			e.printStackTrace();

		} catch (IOException e) {

			e.printStackTrace();

		}

		return builder.toString();
	}

	public void filterDialog() {

		// Full-screen translucent dialog holding the filter choices; the star and price rows open
		// their own dialogs, which write the static filter fields.
		final Dialog dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.filter);

		LinearLayout llSelectStars = (LinearLayout) dialog.findViewById(R.id.llSelectStars);
		LinearLayout llSelectPriceRange = (LinearLayout) dialog.findViewById(R.id.llSelectPriceRange);
		LinearLayout llSelectHotelTheme = (LinearLayout) dialog.findViewById(R.id.llSelectHotelTheme);
		LinearLayout llSelectFacilities = (LinearLayout) dialog.findViewById(R.id.llSelectFacilities);
		Button btnSaveFilter = (Button) dialog.findViewById(R.id.btnSaveFilter);

		llSelectStars.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				selectStarsDialog();
			}
		});

		llSelectPriceRange.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				selectPriceRangeDialog();
			}
		});

		// The theme and facilities rows are hidden, so only stars and price can be chosen from
		// this dialog.
		llSelectHotelTheme.setVisibility(View.GONE);
		llSelectFacilities.setVisibility(View.GONE);

		btnSaveFilter.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null
						&& ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo().isAvailable()
						&& ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo().isConnected()) {

					String newFinalURL = "";

					// A fresh signature for the new request, built the same way as in getData.
					long time = System.currentTimeMillis() / 1000l;

					String apik = Constants.API_KEY;
					String secret = Constants.API_SECRET;
					String input = apik + secret + time;
					MessageDigest md = null;
					try {
						md = MessageDigest.getInstance("MD5");
					} catch (NoSuchAlgorithmException e) {
						e.printStackTrace();
					}
					md.update(input.getBytes());

					String sig = String.format("%032x", new BigInteger(1, md.digest()));

					// Follows the same choice as init: a destination-based search stays
					// destination-based, otherwise the city is used.
					if ( FirstFragment.multiplelistitems != null && !FirstFragment.multiplelistitems.isEmpty() ) {
						
						// Filter values are appended as they are; fields never set stay empty and
						// are still sent with no value, such as "&maxRate=". This search asks for
						// 100 results within radius 100.
						newFinalURL = Constants.API_BASE + "/ean-services/rs/hotel/v3/list?"
							+ "minorRev=26"
							+ "&apiKey=" + Constants.API_KEY
							+ "&cid=YOUR_CID"
							+ "&sig=" + sig
							+ "&sort=PROMO"
							+ "&destinationId=" + destinationid
							+ "&CurrencyCode=" + FirstFragment.currency
							+ "&cyCode=" + FirstFragment.country_code[FirstFragment.currencyPos]
							+ "&numberOfResults=" + "100"
							+ "&numberOfAdults=" + FirstFragment.adults
							+ "&numberOfChildren=" + FirstFragment.childrens
							+ "&searchRadius=100"
							+ "&supplierCacheTolerance=MED_ENHANCED"
							+ "&arrivalDate=" + FirstFragment.dateFrom
							+ "&departureDate=" + FirstFragment.dateTo + FirstFragment.finalRoomInfo
							+ "&amenities=" + Filterfacilities
							+ "&minStarRating=" + FilterminStars
							+ "&maxStarRating=" + FiltermaxStars
							+ "&minRate=" + FilterminPrice
							+ "&maxRate=" + FiltermaxPrice;
						
					} else {
						
						newFinalURL = Constants.API_BASE + "/ean-services/rs/hotel/v3/list?"
							+ "minorRev=26"
							+ "&apiKey=" + Constants.API_KEY
							+ "&cid=YOUR_CID"
							+ "&sig=" + sig
							+ "&sort=PROMO"
							+ "&city=" + FirstFragment.destination.replace(" ", "%20")
							+ "&CurrencyCode=" + FirstFragment.currency
							+ "&cyCode=" + FirstFragment.country_code[FirstFragment.currencyPos]
							+ "&numberOfResults=" + "100"
							+ "&numberOfAdults=" + FirstFragment.adults
							+ "&numberOfChildren=" + FirstFragment.childrens
							+ "&searchRadius=100"
							+ "&supplierCacheTolerance=MED_ENHANCED"
							+ "&arrivalDate=" + FirstFragment.dateFrom
							+ "&departureDate=" + FirstFragment.dateTo + FirstFragment.finalRoomInfo
							+ "&amenities=" + Filterfacilities
							+ "&minStarRating=" + FilterminStars
							+ "&maxStarRating=" + FiltermaxStars
							+ "&minRate=" + FilterminPrice
							+ "&maxRate=" + FiltermaxPrice;						
					}
					
					// Relaunches this activity with the filter URL and filter_check 1, so the new
					// instance fetches that URL and shows the reset button; putExtra changes this
					// activity's own intent.
					startActivity(getIntent().putExtra("filter_url", newFinalURL).putExtra("filter_check", 1));

					// Cleared now, since the new instance shares this static list.
					items = new ArrayList<SearchListItems>();

					// finish() only schedules the close, so the dialog can still be dismissed on
					// the next line.
					finish();

					dialog.dismiss();
					
					
				} else {
					Toast.makeText(getApplicationContext(),"We can't work without internet connection..!!", Toast.LENGTH_LONG).show();
				}
			}
		});

		dialog.show();
	}

	public void selectStarsDialog() {

		// no hotels, no ratings to choose from
		if (smallestRating.equals(""))
			return;
		final Dialog dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.filter_selectstar_custom_dialog);

		final LinearLayout llCustomSB = (LinearLayout) dialog.findViewById(R.id.llCustomSB);
		final TextView txtStarTitle = (TextView) dialog.findViewById(R.id.txtselectStarTitle);
		final TextView txtStarsRange = (TextView) dialog.findViewById(R.id.txtStarsRange);
		final Button btnSave = (Button) dialog.findViewById(R.id.btnSaveStars);

		txtStarTitle.setText("Select the Range of Stars");
		txtStarsRange.setText("Hotels rated between " + smallestRating + " stars to "+ largestRating + " stars.");
		// Until the slider moves, the bounds are the whole loaded range truncated to whole stars:
		// 2.5 and 4.5 become "2" and "4".
		FilterminStars = String.valueOf((int) Double.parseDouble(smallestRating));
		FiltermaxStars = String.valueOf((int) Double.parseDouble(largestRating));

		// writes '.' in every locale, as parseDouble reads it
		final DecimalFormat starsFormat = new DecimalFormat("##.#", DecimalFormatSymbols.getInstance(Locale.US));
		// The slider spans the loaded rating bounds parsed from their text, for example 2.5 to
		// 4.5.
		RangeSeekBar<Double> seekBar = new RangeSeekBar<Double>(Double.parseDouble(smallestRating),Double.parseDouble(largestRating), getApplicationContext());
		llCustomSB.addView(seekBar);
		seekBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		seekBar.setOnRangeSeekBarChangeListener(new OnRangeSeekBarChangeListener<Double>() {

			@SuppressLint("DefaultLocale")
			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar<?> value,Double minValue, Double maxValue) {
				
				txtStarsRange.setText("Hotels rated between "+ Double.parseDouble(starsFormat.format(minValue))
						+ " stars to "
						+ Double.parseDouble(starsFormat.format(maxValue)) + " stars.");

				// After a move the bounds keep one decimal: 3.47 becomes "3.5", and 4.0 formats as
				// "4" and comes back as "4.0".
				FilterminStars = String.valueOf(Double.parseDouble(starsFormat.format(minValue)));
				FiltermaxStars = String.valueOf(Double.parseDouble(starsFormat.format(maxValue)));
			}
		});

		// Save only closes the dialog; the listener has already written the bounds that the filter
		// dialog's save button reads.
		btnSave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	public void selectPriceRangeDialog() {

		// Sorting puts the lowest per-night price at index 0 and the highest last. With no prices
		// there is nothing to choose from.
		Collections.sort(arrayAllPrices);
		if (arrayAllPrices.isEmpty())
			return;
		
		final Dialog dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.filter_selectstar_custom_dialog);

		final LinearLayout llCustomSB = (LinearLayout) dialog.findViewById(R.id.llCustomSB);
		final TextView txtStarTitle = (TextView) dialog.findViewById(R.id.txtselectStarTitle);
		final TextView txtStarsRange = (TextView) dialog.findViewById(R.id.txtStarsRange);
		final Button btnSave = (Button) dialog.findViewById(R.id.btnSaveStars);

		txtStarTitle.setText("Select the Price Range");
		
		// The label shows the cheapest and dearest per-night prices with at most two decimals,
		// using the currency label at the selected currency index.
		txtStarsRange.setText("Hotels starting from "
				+ FirstFragment.currency_label[FirstFragment.currencyPos] + " " + new DecimalFormat("##.##").format(arrayAllPrices.get(0)) 
				+ " to " + FirstFragment.currency_label[FirstFragment.currencyPos] + " "
				+ new DecimalFormat("##.##").format(arrayAllPrices.get(arrayAllPrices.size()-1)));
		
		// Converting the float to text and then to a double keeps the float's shortest decimal
		// form, so 33.3f becomes 33.3 and not 33.29999923706055; the int cast then truncates it to
		// "33".
		FilterminPrice = String.valueOf((int) Double.parseDouble(arrayAllPrices.get(0)+""));
		FiltermaxPrice = String.valueOf((int) Double.parseDouble(arrayAllPrices.get(arrayAllPrices.size()-1)+""));

		// The slider spans the sorted list's first and last prices.
		RangeSeekBar<Double> seekBar = new RangeSeekBar<Double>(Double.parseDouble(arrayAllPrices.get(0)+""),
				Double.parseDouble(arrayAllPrices.get(arrayAllPrices.size()-1)+""), getApplicationContext());
		llCustomSB.addView(seekBar);
		seekBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		seekBar.setOnRangeSeekBarChangeListener(new OnRangeSeekBarChangeListener<Double>() {

			@SuppressLint("DefaultLocale")
			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar<?> value,Double minValue, Double maxValue) {
				
				// DecimalFormat("##") rounds to a whole number half-even, so 49.5 shows as 50.0
				// and 48.5 as 48.0.
				txtStarsRange.setText("Hotels price starting from "
						+ Double.parseDouble(new DecimalFormat("##").format(minValue)) + " "
						+ FirstFragment.currency_label[FirstFragment.currencyPos] + " to "
						+ Double.parseDouble(new DecimalFormat("##").format(maxValue)) + " "
						+ FirstFragment.currency_label[FirstFragment.currencyPos] + ".");
				
				// Stored as whole numbers, such as "50", for the minRate and maxRate parameters.
				FilterminPrice = String.valueOf((int) Double.parseDouble(new DecimalFormat("##").format(minValue)));
				FiltermaxPrice = String.valueOf((int) Double.parseDouble(new DecimalFormat("##").format(maxValue)));
			}
		});

		btnSave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	public void selectFacilitiesDialog() {

		final Dialog dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.filter_hotelthemetype_custom_dialog);

		final TextView txtTitle = (TextView) dialog.findViewById(R.id.txtHeader);
		final ListView lvFacilities = (ListView) dialog.findViewById(R.id.lvHotelThemeType);
		final Button btnSave = (Button) dialog.findViewById(R.id.btnSaveFilter_hotelthemetype);

		txtTitle.setText("Select Facilities");

		// Labels shown by the facilities adapter, one row each.
		String[] str = { "Swimming Pool", "Fitness Center", "Restaurant",
				"Children's Activities", "Complimentary Breakfast",
				"Meeting Facilities", "Pets Allowed", "Wheelchair Accessible",
				"Kitchen/Kitchenette" };

		FilterHotelFacilitiesLazyAdapter adapterFacilities = new FilterHotelFacilitiesLazyAdapter(
				this, str);
		lvFacilities.setAdapter(adapterFacilities);

		btnSave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// drop the trailing comma of the selected facilities list
				if (FilterHotelFacilitiesLazyAdapter.sbFacilities.toString().endsWith(",")) {
					// For example "a,b," becomes "a,b"; text without a trailing comma is kept
					// whole in the else branch.
					Filterfacilities = FilterHotelFacilitiesLazyAdapter.sbFacilities.toString().substring( 0,FilterHotelFacilitiesLazyAdapter.sbFacilities.toString().length() - 1);
				} else {
					Filterfacilities = FilterHotelFacilitiesLazyAdapter.sbFacilities.toString();
				}
				
				// The adapter's static builder is emptied so the next dialog starts with no
				// selection recorded.
				FilterHotelFacilitiesLazyAdapter.sbFacilities.delete(0,FilterHotelFacilitiesLazyAdapter.sbFacilities.length());
				
				dialog.dismiss();
				
				
			}
		});

		dialog.show();
	}

	public static long calculateDays(Date d1, Date d2) {
		// Rounded to whole days: 259,200,000 ms / 86,400,000 = 3 nights, and a 71-hour span over a
		// clock change gives 3 too. The result is negative when d2 is before d1.
		return Math.round((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24.0));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// 23 is the request code of the detail screen started from the list or the map.
		if ( requestCode == 23 ) {
			
			// A date change made on the detail screen makes the results stale, so the search
			// restarts unfiltered with every filter and bound cleared, as the reset button does.
			if (dateChanged) {
				
				startActivity(getIntent().putExtra("filter_check", 0));
				
				items = new ArrayList<SearchListItems>();

				FilterminStars = "";
				FiltermaxStars = "";
				
				
				FilterminPrice = "";
				FiltermaxPrice = "";
				
				Filterfacilities = "";
				
				smallestRating = "";

				largestRating = "";

				smallestPrice = "";

				largestPrice = "";
				
				btnResetFilter.setVisibility(View.GONE);
				btnFilter.setEnabled(true);
				finish();
				
				// The flag is static, so it is cleared for the new instance as well.
				dateChanged = false;
				
			}
			
		}
		
	}
	
}
