/*
 * Shows the room types and rates that one hotel offers for the searched dates. onCreate works out
 * the number of days between the dates held in FirstFragment and stores it in the static
 * txtNoOfDays. When a network connection is up, it calls init. init runs availableData on an
 * AsyncTask worker thread behind a progress dialog. availableData signs and sends an availability
 * request through readFeed, parses the JSON into one Roomarraylist in the static roomtypelist, and
 * sets status to 1 when rooms are listed. Back on the UI thread, onPostExecute either shows a
 * sold-out dialog while status is 0 or binds roomtypelist to the list view through
 * RoomTypeListLazyAdapter.
 */
package com.pelratec.search4ahotel;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.pelratec.app.R;
import com.pelratec.fragments.FirstFragment;
import com.pelratec.itemsandadapters.Availableroomitems;
import com.pelratec.itemsandadapters.BedType;
import com.pelratec.itemsandadapters.NightlyRatesPerRoom;
import com.pelratec.itemsandadapters.RateInfoItems;
import com.pelratec.itemsandadapters.RoomTypeListLazyAdapter;
import com.pelratec.itemsandadapters.Roomarraylist;
import com.pelratec.itemsandadapters.ValueAdd;
import com.pelratec.swipetab.SampleTabsDefault;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TreeMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class RoomtypesDisplayActivity extends Activity {
	/**
	 * 0 means there is nothing to list, and availableData sets it to 1 once the response reports
	 * one or more rooms. onPostExecute reads it to choose between the sold-out dialog and the room
	 * list.
	 */
	int status = 0 ;
	ListView roomtypelistview;
	/**
	 * Static, so it outlives this activity and other classes can read it. availableData replaces
	 * it with a fresh list on each load and adds at most one Roomarraylist to it, whose rooms are
	 * the source of the list rows.
	 */
	public static ArrayList<Roomarraylist> roomtypelist= new ArrayList<Roomarraylist>();
	/**
	 * Created in onPreExecute and dismissed in onPostExecute on either outcome.
	 */
	ProgressDialog pd;
	 /**
	  * Number of days between the search dates, as a decimal string such as "3". It is set in
	  * onCreate before the load starts, and availableData parses it back to a float to split each
	  * total into a per-room, per-night amount.
	  */
	 public static String txtNoOfDays;
	TextView textView_hotel_heading;
	String datefrom,dateto;
	Intent intent;
	TreeMap<String, Integer> roomValueMap = new TreeMap<String, Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, which Android enforces by
		// throwing, so these calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, 
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.roomtypebook);
		roomtypelistview=(ListView)findViewById(R.id.listView_room_type_display);
		textView_hotel_heading=(TextView)findViewById(R.id.textView_hotel_heading);
		intent = getIntent();
		// These extras are only stored here; the day count below and the request URL take their
		// dates from FirstFragment instead.
		datefrom = intent.getStringExtra("datefrom");
		dateto = intent.getStringExtra("dateto");
		// Assumes SampleTabsDefault.avaiitemlist has at least one entry; an empty list throws here
		// before any loading begins.
		textView_hotel_heading.setText(SampleTabsDefault.avaiitemlist.get(0).getHotelName());
		Calendar c = Calendar.getInstance();

		// The date string is used as the SimpleDateFormat pattern itself. Digits and separators
		// print literally, so the result is the stored date plus noon, and c's time is never used.
		// Giving both ends the same time of day makes their difference whole days, give or take a
		// clock change.
		Date d1 = new Date(new SimpleDateFormat(FirstFragment.dateFrom + " 12:00:00").format(c.getTime()));
		System.out.println(d1);
		Date d2 = new Date(new SimpleDateFormat(FirstFragment.dateTo + " 12:00:00").format(c.getTime()));
		System.out.println(d2);
		System.out.println("No. of Days = " + calculateDays(d1, d2));
		// The count is kept as text. With dateFrom three days before dateTo, both dates sit at
		// noon, their difference is 259,200,000 ms, and the string becomes "3".
		txtNoOfDays = "" + calculateDays(d1, d2);
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, so the null test comes
		// first, and the short-circuit && keeps isAvailable and isConnected from being called on
		// null.
		if(conMgr.getActiveNetworkInfo() != null
		&& conMgr.getActiveNetworkInfo().isAvailable()
		&& conMgr.getActiveNetworkInfo().isConnected())
		{	
			init();
		}
		else
		{
			// Without a connection no request is made and no progress dialog appears, so the list
			// view stays empty.
			Toast.makeText(getApplicationContext(), "We can't work without internet connection..!!", Toast.LENGTH_LONG).show();

		}
	}
	@Override
	public void onStart()
	{
		super.onStart();
		// Reports the activity start to Google Analytics through EasyTracker; onStop sends the
		// matching stop, and the two calls must stay paired.
		EasyTracker.getInstance(this).activityStart(this);					
	}
	
	@Override
    public void onStop()
    {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);					
    }
	
	/**
	 * Runs the availability request off the UI thread. onPreExecute and onPostExecute run on the
	 * UI thread and doInBackground on a worker thread, so all view work stays in the two outer
	 * callbacks, and availableData itself touches no views.
	 */
	private void init()
	{
		AsyncTask<Void, Void, Void> load_task = new AsyncTask<Void, Void, Void>()
        {
            @Override
            protected void onPreExecute()
            {
            	pd = new ProgressDialog(RoomtypesDisplayActivity.this);
				pd.setMessage("Loading");
				// Not cancelable, so a back press cannot dismiss it while the request runs; only
				// onPostExecute closes it.
				pd.setCancelable(false);
				pd.show();
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params)
            {
            	// Blocks on the network call and the JSON parsing. Its only outputs are the status
            	// field and the static roomtypelist, and onPostExecute reads both after it
            	// returns.
            	availableData();
                return null;
              
            }

            @Override
            protected void onPostExecute(Void result)
            {
               
                super.onPostExecute(result);
                // status is still 0 both when the response reports no rooms and when availableData
                // throws before setting it, so a failed request also lands in this dialog.
                if (status==0) {
                	pd.dismiss();
                	final Dialog dialog = new Dialog(RoomtypesDisplayActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
                	dialog.setContentView(R.layout.no_hotel_dialog);
                	// Cancelable, so the back key closes only the dialog and leaves this activity
                	// open with an empty list; the No button also finishes the activity.
                	dialog.setCancelable(true);
                	TextView txtNoHotel = (TextView)dialog.findViewById(R.id.txtNoHotel);
                	txtNoHotel.setText("Oops...All rooms have been sold out...\nPlease try another hotel.");
                	Button btnDialogNo=(Button)dialog.findViewById(R.id.btnDialogNo);
					btnDialogNo.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							// Closes this screen and returns to the activity below it in the task.
							finish();
						}
					});
					dialog.show();
                	
                   
                }
                else
                {
            		// Guards the dismiss, since the dialog is only dismissed when it is still on
            		// screen.
            		if(pd.isShowing())
    				{
    					pd.dismiss();
    				}
            		// Binds whatever roomtypelist holds at this moment. If parsing failed after
            		// status became 1, this is an empty list.
            		roomtypelistview.setAdapter(new RoomTypeListLazyAdapter(RoomtypesDisplayActivity.this, roomtypelist));
                   
                }
            }

         
        };
        
        // An AsyncTask may be executed only once and must be started from the UI thread, so each
        // call to init builds a new task.
        load_task.execute();
	}	
	
	public void availableData()
	{
		try 
		{
			// Thread policies apply per thread, so this changes only the thread that calls
			// availableData, which here is the AsyncTask worker.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
			StrictMode.setThreadPolicy(policy);
			long milliseconds=System.currentTimeMillis();
			// Whole seconds; integer division drops the milliseconds, so 12,345,678 ms becomes
			// 12,345.
			long sec = milliseconds/1000;
			// Request signature: MD5 of API key, secret and Unix time in seconds
			String signature=Constants.API_KEY+Constants.API_SECRET+sec;
			MessageDigest md = null;
			try {
				md = MessageDigest.getInstance("MD5");
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
			md.update(signature.getBytes());
			// Sign argument 1 makes the 16 digest bytes a non-negative number, so the hex text
			// never carries a minus sign.
			BigInteger hash = new BigInteger(1, md.digest());
			// The 0 flag and width 32 restore leading zeros that BigInteger drops, so the result
			// is always 32 hex digits; a digest whose first byte is 0x0a prints as "0a…", not
			// "a…".
			String sig = String.format("%032x", hash);
			// Every value is concatenated into the query without URL encoding, so the dates,
			// currency and the room string appended last must already be query-safe. The country
			// code is taken from FirstFragment.country_code at FirstFragment.currencyPos, which
			// must be a valid index.
			String json = readFeed(Constants.API_BASE_SECURE + "/ean-services/rs/hotel/v3/avail?minorRev=26&apiKey="+Constants.API_KEY+"&cid="+"YOUR_CID"+"&sig="+sig+"&locale=en_US%C2%A4&CurrencyCode="+FirstFragment.currency+"&cyCode="+FirstFragment.country_code[FirstFragment.currencyPos]+"&hotelId="+SampleTabsDefault.HotelId+"&supplierCacheTolerance=MED_ENHANCED&arrivalDate="+FirstFragment.dateFrom+"&departureDate="+FirstFragment.dateTo+"&includeDetails=true&"+FirstFragment.finalRoomInfo);

			// Replaced before parsing so rooms from an earlier load never carry over. If parsing
			// fails after this point, the list stays empty.
			roomtypelist= new ArrayList<Roomarraylist>();
			// Hotel-level fields go on this single object, and the rooms parsed below are attached
			// to it only at the end.
			Roomarraylist itemset = new Roomarraylist();
			// These lists serve the single-room branch; the multi-room branch replaces them for
			// each room.
			ArrayList<RateInfoItems> rateinfolist= new ArrayList<RateInfoItems>();
			ArrayList<Availableroomitems> availableitemsdata=new ArrayList<Availableroomitems>();
			ArrayList<BedType> beditems= new ArrayList<BedType>();
			ArrayList<ValueAdd> ValueAdditems= new ArrayList<ValueAdd>();
			// readFeed returns an empty string on a non-200 status or an I/O error. Parsing
			// that empty string throws here, and the outer catch swallows it.
			JSONObject jsonobjread = new JSONObject(json);
			// A missing HotelRoomAvailabilityResponse, or any hotel field read below with
			// getString, throws JSONException and ends the parse in the outer catch.
			JSONObject HotelRoomAvailabilityResponse=jsonobjread.getJSONObject("HotelRoomAvailabilityResponse");
			// Only "@size" is optional here; if it is absent, the setter is skipped and parsing
			// continues.
			try {
				itemset.setAvailablehotelsize(HotelRoomAvailabilityResponse.getString("@size"));
			} catch (Exception e) {
			}
			itemset.setCustomerSessionId(HotelRoomAvailabilityResponse.getString("customerSessionId"));
			itemset.setHotelId(HotelRoomAvailabilityResponse.getString("hotelId"));
			itemset.setArrivalDate(HotelRoomAvailabilityResponse.getString("arrivalDate"));
			itemset.setDepartureDate(HotelRoomAvailabilityResponse.getString("departureDate"));
			itemset.setHotelName(HotelRoomAvailabilityResponse.getString("hotelName"));
			itemset.setHotelAddress(HotelRoomAvailabilityResponse.getString("hotelAddress"));
			itemset.setHotelCity(HotelRoomAvailabilityResponse.getString("hotelCity"));
			itemset.setHotelCountry(HotelRoomAvailabilityResponse.getString("hotelCountry"));
			itemset.setCheckInInstructions(HotelRoomAvailabilityResponse.getString("checkInInstructions"));
			itemset.setTripAdvisorRating(HotelRoomAvailabilityResponse.getString("tripAdvisorRating"));
			itemset.setTripAdvisorReviewCount(HotelRoomAvailabilityResponse.getString("tripAdvisorReviewCount"));
			itemset.setTripAdvisorRatingUrl(HotelRoomAvailabilityResponse.getString("tripAdvisorRatingUrl"));
			itemset.setRateKey(HotelRoomAvailabilityResponse.getString("rateKey"));

			// The "@size" string decides how HotelRoomResponse is read. "0" means no rooms and
			// sets status to 0, "1" means a single object, and any other value means an array.
			if (HotelRoomAvailabilityResponse.getString("@size").equals("0")) 
			{
				status=0;
			}
			else if (HotelRoomAvailabilityResponse.getString("@size").equals("1"))  					
			{
				status=1;
				// A single room arrives as an object, not as a one-element array.
				JSONObject HotelRoomResponse=HotelRoomAvailabilityResponse.getJSONObject("HotelRoomResponse");
				Availableroomitems availableitem = new Availableroomitems();
				availableitem.setCancellationPolicy(HotelRoomResponse.getString("cancellationPolicy"));
				availableitem.setRateCode(HotelRoomResponse.getString("rateCode"));
				availableitem.setRoomTypeCode(HotelRoomResponse.getString("roomTypeCode"));
				availableitem.setSupplierType(HotelRoomResponse.getString("supplierType"));
				availableitem.setRoomTypeDescription(HotelRoomResponse.getString("roomTypeDescription"));
				availableitem.setSmokingPreferences(HotelRoomResponse.getString("smokingPreferences"));
				// A room without BedTypes gets no bed list set at all, whereas a size of 0 yields
				// one entry with an empty id and description.
				if (HotelRoomResponse.has("BedTypes")) {
					JSONObject BedTypes=	HotelRoomResponse.getJSONObject("BedTypes");
					// getInt also accepts a numeric string, so "@size" works whether it is sent as
					// "1" or as 1.
					if (BedTypes.getInt("@size")==1) 
					{
						BedType beditemsobj = new BedType();
						JSONObject BedType=BedTypes.getJSONObject("BedType");
						beditemsobj.setBedid(BedType.getString("@id"));
						beditemsobj.setBeddescription(BedType.getString("description"));
						beditems.add(beditemsobj);
					}
					else if (BedTypes.getInt("@size")>1) 
					{
						// More than one bed type arrives as an array under the same "BedType" key.
						JSONArray bedtype=BedTypes.getJSONArray("BedType");
						for (int j = 0; j < bedtype.length(); j++) 
						{
							BedType beditemsobj = new BedType();
							JSONObject bedarray=bedtype.getJSONObject(j);
							beditemsobj.setBedid(bedarray.getString("@id"));
							beditemsobj.setBeddescription(bedarray.getString("description"));
							beditems.add(beditemsobj);
						}
					}
					else
					{
						// A size of 0 or below still adds one blank entry, so the bed list is
						// never empty when BedTypes is present.
						BedType beditemsobj = new BedType();
						beditemsobj.setBedid("");
						beditemsobj.setBeddescription("");
						beditems.add(beditemsobj);
					}

					availableitem.setBedtype(beditems);
				}
				// Follows the same size rules as BedTypes: one object, an array, or a single blank
				// entry.
				if (HotelRoomResponse.has("ValueAdds")) 
				{
					JSONObject ValueAdds=	HotelRoomResponse.getJSONObject("ValueAdds");
					if (ValueAdds.getInt("@size")==1) 
					{
						ValueAdd ValueAddobj = new ValueAdd();
						JSONObject ValueAdd=ValueAdds.getJSONObject("ValueAdd");
						ValueAddobj.setValueaddid(ValueAdd.getString("@id"));
						ValueAddobj.setValueadddescription(ValueAdd.getString("description"));
						ValueAdditems.add(ValueAddobj);
					}
					else if (ValueAdds.getInt("@size")>1) 
					{
						JSONArray ValueAdd=ValueAdds.getJSONArray("ValueAdd");
						for (int j = 0; j < ValueAdd.length(); j++) 
						{
							ValueAdd ValueAddobj = new ValueAdd();
							JSONObject valuearray=ValueAdd.getJSONObject(j);
							ValueAddobj.setValueaddid(valuearray.getString("@id"));
							ValueAddobj.setValueadddescription(valuearray.getString("description"));
							ValueAdditems.add(ValueAddobj);
						}
					}
					else
					{
						ValueAdd ValueAddobj = new ValueAdd();
						ValueAddobj.setValueaddid("");
						ValueAddobj.setValueadddescription("");
						ValueAdditems.add(ValueAddobj);
					}

					availableitem.setValueadd(ValueAdditems);

				}
				if (HotelRoomResponse.has("RateInfos")) 
				{
					JSONObject RateInfos=	HotelRoomResponse.getJSONObject("RateInfos");
					// Only a size of 1 is parsed in this branch; any other size, including more
					// than one, adds a single entry whose average rate is empty.
					if (RateInfos.getInt("@size")==1) 
					{
						ArrayList<NightlyRatesPerRoom> Nightlyrateinfolist= new ArrayList<NightlyRatesPerRoom>();
						RateInfoItems rateinfoobj = new RateInfoItems();
						JSONObject RateInfo=RateInfos.getJSONObject("RateInfo");
						if (RateInfo.has("ChargeableRateInfo")) 
						{
							JSONObject ChargeableRateInfo=	RateInfo.getJSONObject("ChargeableRateInfo");
							// nightlyRateTotal and surchargeTotal are optional and fall back to an
							// empty string. "@total", "@currencyCode" and "@averageRate" below are
							// required, and a missing one ends the whole parse.
							try {
								rateinfoobj.setNightlyRateTotal(ChargeableRateInfo.getString("@nightlyRateTotal"));
							} catch (Exception e) {
								rateinfoobj.setNightlyRateTotal("");
							}
							try {
								rateinfoobj.setSurchargeTotal(ChargeableRateInfo.getString("@surchargeTotal"));
							} catch (Exception e) {
								rateinfoobj.setSurchargeTotal("");
							}
							// Room-nights for the stay: FirstFragment.rooms times the day count
							// from onCreate. A non-numeric rooms value throws
							// NumberFormatException into the outer catch.
							float roomNights=Float.parseFloat(FirstFragment.rooms)*Float.parseFloat(txtNoOfDays);
							float total=Float.parseFloat(ChargeableRateInfo.getString("@total"));
							// Float division: a total of 300 for 2 rooms and 3 days gives 300 / 6
							// = 50. A count of zero gives an infinite result instead of an
							// exception.
							float perRoomNight=total/roomNights;
							// "##.##" keeps at most two decimals and drops trailing zeros, so 50.0
							// shows as "50" and 1000 / 3 as "333.33".
							rateinfoobj.setChargeableRateInfototal(new DecimalFormat("##.##").format(perRoomNight));
							rateinfoobj.setCurrencyCode(ChargeableRateInfo.getString("@currencyCode"));
							rateinfoobj.setAverageRate(ChargeableRateInfo.getString("@averageRate"));
							if (ChargeableRateInfo.has("NightlyRatesPerRoom")) 
							{
								NightlyRatesPerRoom NightlyRatesPerRoomobj = new NightlyRatesPerRoom();
								JSONObject NightlyRatesPerRoom=ChargeableRateInfo.getJSONObject("NightlyRatesPerRoom");
								// Any size other than 1 is read as an array, so a size of 0 still
								// needs a "NightlyRate" array. Every nightly entry must carry
								// "@baseRate", "@rate" and "@promo".
								if (NightlyRatesPerRoom.getInt("@size")!=1) 
								{
									JSONArray NightlyRate=NightlyRatesPerRoom.getJSONArray("NightlyRate");
									for (int k = 0; k < NightlyRate.length(); k++) 
									{
										JSONObject jsonobjNightlyRate = NightlyRate.getJSONObject(k);
										NightlyRatesPerRoom NightlyRatesPerRoomobj2= new NightlyRatesPerRoom();
										NightlyRatesPerRoomobj2.setNightlyRatesPerRoombaseRate(jsonobjNightlyRate.getString("@baseRate"));
										NightlyRatesPerRoomobj2.setNightlyRatesPerRoomrate(jsonobjNightlyRate.getString("@rate"));
										NightlyRatesPerRoomobj2.setNightlyRatesPerRoompromo(jsonobjNightlyRate.getString("@promo"));
										Nightlyrateinfolist.add(NightlyRatesPerRoomobj2);

									}
									rateinfoobj.setNightlyratesperroom(Nightlyrateinfolist);

								}
								else
								{
									JSONObject NightlyRate=NightlyRatesPerRoom.getJSONObject("NightlyRate");
									NightlyRatesPerRoomobj.setNightlyRatesPerRoombaseRate(NightlyRate.getString("@baseRate"));
									NightlyRatesPerRoomobj.setNightlyRatesPerRoomrate(NightlyRate.getString("@rate"));
									NightlyRatesPerRoomobj.setNightlyRatesPerRoompromo(NightlyRate.getString("@promo"));
									Nightlyrateinfolist.add(NightlyRatesPerRoomobj);
									rateinfoobj.setNightlyratesperroom(Nightlyrateinfolist);

								}
							}

						}
						rateinfolist.add(rateinfoobj);
					}
					else
					{
						RateInfoItems rateinfoobj = new RateInfoItems();
						rateinfoobj.setAverageRate("");
						rateinfolist.add(rateinfoobj);
					}
					availableitem.setRateinfo(rateinfolist);
				}
				// This branch always adds exactly one room.
				availableitemsdata.add(availableitem);
			}
			else
			{
				// status is set before the array is read, so a failure later in this branch leaves
				// status at 1, and the list view then receives an empty list.
				status=1;
				JSONArray HotelRoomResponse=HotelRoomAvailabilityResponse.getJSONArray("HotelRoomResponse");
				// Bed types and add-ons for each array element follow the same rules as the
				// single-room branch. Rates additionally accept an array.
				for (int i = 0; i < HotelRoomResponse.length(); i++) 
				{
					JSONObject jsonobjHotelRoomResponse = HotelRoomResponse.getJSONObject(i);
					Availableroomitems availableitem = new Availableroomitems();
					// Each room keeps its own bed types, add-ons and rates.
					beditems = new ArrayList<BedType>();
					ValueAdditems = new ArrayList<ValueAdd>();
					rateinfolist = new ArrayList<RateInfoItems>();
					availableitem.setCancellationPolicy(jsonobjHotelRoomResponse.getString("cancellationPolicy"));
					availableitem.setRateCode(jsonobjHotelRoomResponse.getString("rateCode"));
					availableitem.setRoomTypeCode(jsonobjHotelRoomResponse.getString("roomTypeCode"));
					availableitem.setSupplierType(jsonobjHotelRoomResponse.getString("supplierType"));
					availableitem.setRoomTypeDescription(jsonobjHotelRoomResponse.getString("roomTypeDescription"));
					availableitem.setSmokingPreferences(jsonobjHotelRoomResponse.getString("smokingPreferences"));
					if (jsonobjHotelRoomResponse.has("BedTypes")) {
						JSONObject BedTypes=jsonobjHotelRoomResponse.getJSONObject("BedTypes");
						if (BedTypes.getInt("@size")==1) 
						{
							BedType beditemsobj = new BedType();
							JSONObject BedType=BedTypes.getJSONObject("BedType");
							beditemsobj.setBedid(BedType.getString("@id"));
							beditemsobj.setBeddescription(BedType.getString("description"));
							beditems.add(beditemsobj);
						}
						else if (BedTypes.getInt("@size")>1) 
						{
							JSONArray bedtype=BedTypes.getJSONArray("BedType");
							for (int j = 0; j < bedtype.length(); j++) 
							{
								BedType beditemsobj = new BedType();
								JSONObject bedarray=bedtype.getJSONObject(j);
								beditemsobj.setBedid(bedarray.getString("@id"));
								beditemsobj.setBeddescription(bedarray.getString("description"));
								beditems.add(beditemsobj);
							}
						}
						else
						{
							BedType beditemsobj = new BedType();
							beditemsobj.setBedid("");
							beditemsobj.setBeddescription("");
							beditems.add(beditemsobj);
						}

						availableitem.setBedtype(beditems);
					}
					if (jsonobjHotelRoomResponse.has("ValueAdds")) 
					{
						JSONObject ValueAdds=	jsonobjHotelRoomResponse.getJSONObject("ValueAdds");
						if (ValueAdds.getInt("@size")==1) 
						{
							ValueAdd ValueAddobj = new ValueAdd();
							JSONObject ValueAdd=ValueAdds.getJSONObject("ValueAdd");
							ValueAddobj.setValueaddid(ValueAdd.getString("@id"));
							ValueAddobj.setValueadddescription(ValueAdd.getString("description"));
							ValueAdditems.add(ValueAddobj);
						}
						else if (ValueAdds.getInt("@size")>1) 
						{
							JSONArray ValueAdd=ValueAdds.getJSONArray("ValueAdd");
							for (int j = 0; j < ValueAdd.length(); j++) 
							{
								ValueAdd ValueAddobj = new ValueAdd();
								JSONObject valuearray=ValueAdd.getJSONObject(j);
								ValueAddobj.setValueaddid(valuearray.getString("@id"));
								ValueAddobj.setValueadddescription(valuearray.getString("description"));
								ValueAdditems.add(ValueAddobj);
							}
						}
						else
						{
							ValueAdd ValueAddobj = new ValueAdd();
							ValueAddobj.setValueaddid("");
							ValueAddobj.setValueadddescription("");
							ValueAdditems.add(ValueAddobj);
						}

						availableitem.setValueadd(ValueAdditems);

					}
					if (jsonobjHotelRoomResponse.has("RateInfos")) 
					{
						JSONObject RateInfos=	jsonobjHotelRoomResponse.getJSONObject("RateInfos");
						// A size of 1 is parsed as in the single-room branch; unlike that branch,
						// a size above 1 is read as an array further down.
						if (RateInfos.getInt("@size")==1) 
						{
							ArrayList<NightlyRatesPerRoom> Nightlyrateinfolist= new ArrayList<NightlyRatesPerRoom>();
							RateInfoItems rateinfoobj = new RateInfoItems();
							JSONObject RateInfo=RateInfos.getJSONObject("RateInfo");
							if (RateInfo.has("ChargeableRateInfo")) 
							{
								JSONObject ChargeableRateInfo=	RateInfo.getJSONObject("ChargeableRateInfo");
								try {
									rateinfoobj.setNightlyRateTotal(ChargeableRateInfo.getString("@nightlyRateTotal"));
								} catch (Exception e) {
									rateinfoobj.setNightlyRateTotal("");
								}
								try {
									rateinfoobj.setSurchargeTotal(ChargeableRateInfo.getString("@surchargeTotal"));
								} catch (Exception e) {
									rateinfoobj.setSurchargeTotal("");
								}
								// The same split as above, so ChargeableRateInfototal holds one
								// room's share for one night rather than the stay total.
								float roomNights=Float.parseFloat(FirstFragment.rooms)*Float.parseFloat(txtNoOfDays);
								float total=Float.parseFloat(ChargeableRateInfo.getString("@total"));
								float perRoomNight=total/roomNights;
								rateinfoobj.setChargeableRateInfototal(new DecimalFormat("##.##").format(perRoomNight));
								
								rateinfoobj.setCurrencyCode(ChargeableRateInfo.getString("@currencyCode"));
								rateinfoobj.setAverageRate(ChargeableRateInfo.getString("@averageRate"));
								if (ChargeableRateInfo.has("NightlyRatesPerRoom")) 
								{
									NightlyRatesPerRoom NightlyRatesPerRoomobj = new NightlyRatesPerRoom();
									JSONObject NightlyRatesPerRoom=ChargeableRateInfo.getJSONObject("NightlyRatesPerRoom");
									if (NightlyRatesPerRoom.getInt("@size")!=1) 
									{
										JSONArray NightlyRate=NightlyRatesPerRoom.getJSONArray("NightlyRate");
										for (int k = 0; k < NightlyRate.length(); k++) 
										{
											JSONObject jsonobjNightlyRate = NightlyRate.getJSONObject(k);
											NightlyRatesPerRoom NightlyRatesPerRoomobj2= new NightlyRatesPerRoom();
											NightlyRatesPerRoomobj2.setNightlyRatesPerRoombaseRate(jsonobjNightlyRate.getString("@baseRate"));
											NightlyRatesPerRoomobj2.setNightlyRatesPerRoomrate(jsonobjNightlyRate.getString("@rate"));
											NightlyRatesPerRoomobj2.setNightlyRatesPerRoompromo(jsonobjNightlyRate.getString("@promo"));
											Nightlyrateinfolist.add(NightlyRatesPerRoomobj2);

										}
										rateinfoobj.setNightlyratesperroom(Nightlyrateinfolist);

									}
									else
									{
										JSONObject NightlyRate=NightlyRatesPerRoom.getJSONObject("NightlyRate");
										NightlyRatesPerRoomobj.setNightlyRatesPerRoombaseRate(NightlyRate.getString("@baseRate"));
										NightlyRatesPerRoomobj.setNightlyRatesPerRoomrate(NightlyRate.getString("@rate"));
										NightlyRatesPerRoomobj.setNightlyRatesPerRoompromo(NightlyRate.getString("@promo"));
										Nightlyrateinfolist.add(NightlyRatesPerRoomobj);
										rateinfoobj.setNightlyratesperroom(Nightlyrateinfolist);

									}
								}

							}
							rateinfolist.add(rateinfoobj);
						}
						else if (RateInfos.getInt("@size")>1) 
						{
							ArrayList<NightlyRatesPerRoom> Nightlyrateinfolist= new ArrayList<NightlyRatesPerRoom>();
							RateInfoItems rateinfoobj = new RateInfoItems();
							JSONArray RateInfoarray=RateInfos.getJSONArray("RateInfo");
							// One RateInfoItems per rate, in array order.
							for (int j = 0; j < RateInfoarray.length(); j++) 
							{
								// each rate its own entry and nightly rates
								rateinfoobj = new RateInfoItems();
								Nightlyrateinfolist = new ArrayList<NightlyRatesPerRoom>();
								JSONObject rateinfomore=RateInfoarray.getJSONObject(j);
								// Tests the same element held in rateinfomore.
								if (RateInfoarray.getJSONObject(j).has("ChargeableRateInfo")) 
								{
									JSONObject ChargeableRateInfo=	rateinfomore.getJSONObject("ChargeableRateInfo");
									try {
										rateinfoobj.setNightlyRateTotal(ChargeableRateInfo.getString("@nightlyRateTotal"));
									} catch (Exception e) {
										rateinfoobj.setNightlyRateTotal("");
									}
									try {
										rateinfoobj.setSurchargeTotal(ChargeableRateInfo.getString("@surchargeTotal"));
									} catch (Exception e) {
										rateinfoobj.setSurchargeTotal("");
									}
									// per room ammount calculation
									float roomNights=Float.parseFloat(FirstFragment.rooms)*Float.parseFloat(txtNoOfDays);
									float total = Float.parseFloat(ChargeableRateInfo.getString("@total"));

									// For a total of 450 over 1 room and 3 days, this yields 150.
									float perRoomNight=total/roomNights;
									rateinfoobj.setChargeableRateInfototal(new DecimalFormat("##.##").format(perRoomNight));
									
									
									rateinfoobj.setCurrencyCode(ChargeableRateInfo.getString("@currencyCode"));
									rateinfoobj.setAverageRate(ChargeableRateInfo.getString("@averageRate"));
									if (ChargeableRateInfo.has("NightlyRatesPerRoom")) 
									{
										NightlyRatesPerRoom NightlyRatesPerRoomobj = new NightlyRatesPerRoom();
										JSONObject NightlyRatesPerRoom=ChargeableRateInfo.getJSONObject("NightlyRatesPerRoom");
										if (NightlyRatesPerRoom.getInt("@size")!=1) 
										{
											JSONArray NightlyRate=NightlyRatesPerRoom.getJSONArray("NightlyRate");
											for (int k = 0; k < NightlyRate.length(); k++) 
											{
												JSONObject jsonobjNightlyRate = NightlyRate.getJSONObject(k);
												NightlyRatesPerRoom NightlyRatesPerRoomobj2= new NightlyRatesPerRoom();
												NightlyRatesPerRoomobj2.setNightlyRatesPerRoombaseRate(jsonobjNightlyRate.getString("@baseRate"));
												NightlyRatesPerRoomobj2.setNightlyRatesPerRoomrate(jsonobjNightlyRate.getString("@rate"));
												NightlyRatesPerRoomobj2.setNightlyRatesPerRoompromo(jsonobjNightlyRate.getString("@promo"));
												Nightlyrateinfolist.add(NightlyRatesPerRoomobj2);

											}
											rateinfoobj.setNightlyratesperroom(Nightlyrateinfolist);

										}
										else
										{
											JSONObject NightlyRate=NightlyRatesPerRoom.getJSONObject("NightlyRate");
											NightlyRatesPerRoomobj.setNightlyRatesPerRoombaseRate(NightlyRate.getString("@baseRate"));
											NightlyRatesPerRoomobj.setNightlyRatesPerRoomrate(NightlyRate.getString("@rate"));
											NightlyRatesPerRoomobj.setNightlyRatesPerRoompromo(NightlyRate.getString("@promo"));
											Nightlyrateinfolist.add(NightlyRatesPerRoomobj);
											rateinfoobj.setNightlyratesperroom(Nightlyrateinfolist);

										}
									}

								}
								// A rate without ChargeableRateInfo is still added, as an entry
								// with no fields set.
								rateinfolist.add(rateinfoobj);
							}

						}
						else 
						{
							// A size of 0 or below adds one entry with an empty average rate, so
							// the room still has a rate list.
							RateInfoItems rateinfoobj = new RateInfoItems();
							rateinfoobj.setAverageRate("");
							rateinfolist.add(rateinfoobj);
						}
						availableitem.setRateinfo(rateinfolist);
					}
					// Rooms keep the order of the response array.
					availableitemsdata.add(availableitem);
				}

			}
			// Rooms are attached and the hotel added only when status is 1, so for an "@size" of
			// "0" roomtypelist stays empty.
			if (status==1) 
			{
				itemset.setAvailableroomitems(availableitemsdata);
				roomtypelist.add(itemset);
			}

		} catch (Exception e) {
			// An exception raised after roomtypelist was replaced leaves it empty, because the
			// hotel is added only at the very end. status keeps whatever value it had reached.
			e.printStackTrace();

		}
	}
	/**
	 * Sends a GET to url and returns the body of a 200 response as one string. A fresh
	 * DefaultHttpClient is created for each call.
	 */
	public String readFeed(String url) {
		StringBuilder builder = new StringBuilder();
		HttpClient client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		try {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
			StrictMode.setThreadPolicy(policy);
			// A blocking call on the calling thread, which is the AsyncTask worker when reached
			// from availableData.
			HttpResponse response = client.execute(httpGet);
			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			// Any other status code leaves the builder empty, and the body is not read.
			if(statusCode == 200){
				HttpEntity entity = response.getEntity();
				InputStream content = entity.getContent();
				// InputStreamReader without a charset decodes with the platform default.
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(content));
				String line;
				// readLine strips line breaks and none are added back, so lines are joined
				// directly. JSON parsing is unaffected, since breaks between tokens are only
				// whitespace.
				while((line = reader.readLine()) != null){
					builder.append(line);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// An IOException part-way through the body returns the lines read up to that point.
		return builder.toString();
	}
	/**
	 * The result is rounded to whole days, so a night one hour short or long at a clock change
	 * still counts. For example, 2 days and 23 hours gives 3. The result is negative when
	 * dateLater is before dateEarly.
	 */
	public static long calculateDays(Date dateEarly, Date dateLater) {
		// A day is 86,400,000 ms, and the 1000.0 makes the division floating point so that
		// Math.round sees the fraction rather than a truncated integer. Exactly three days,
		// 259,200,000 ms, gives 3.0 and then 3.
		return Math.round((dateLater.getTime() - dateEarly.getTime()) / (24 * 60 * 60 * 1000.0));
	}
}
