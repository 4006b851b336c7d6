package com.pelratec.swipetab;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.pelratec.app.R;
import com.pelratec.fragments.BookFragment;
import com.pelratec.fragments.FirstFragment;
import com.pelratec.itemsandadapters.HotelimagesItems;
import com.pelratec.itemsandadapters.InfoListItem;
import com.pelratec.itemsandadapters.Roomarraylist;
import com.pelratec.itemsandadapters.SearchListItems;
import com.pelratec.search4ahotel.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hotel page, started from the search list with the extras "hotelID" and "SearchListPos". It loads
 * the hotel's availability header, details and pictures into the statics below, then shows
 * BookFragment, which reads them. A hotel with no rooms for the stay gets the sold-out dialog.
 */
public class SampleTabsDefault extends FragmentActivity {

	// the chosen hotel, read by other screens
	public static String HotelId;
	// the hotel's position in SearchListActivity.items
	public static int pos;
	// availability header, one entry when the hotel has rooms for the stay
	public static ArrayList<Roomarraylist> avaiitemlist = new ArrayList<Roomarraylist>();
	// hotel details, one entry
	public static ArrayList<InfoListItem> infoItems = new ArrayList<InfoListItem>();
	// the hotel's pictures that could be fetched, in the answer's order
	public static ArrayList<Bitmap> bit = new ArrayList<Bitmap>();

	ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// must come before any content is set
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		HotelId = getIntent().getStringExtra("hotelID");
		pos = getIntent().getIntExtra("SearchListPos", 0);

		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			init();
		} else {
			Toast.makeText(getApplicationContext(), "We can't work without internet connection..!!", Toast.LENGTH_LONG).show();
		}
	}

	private void init() {
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pd = new ProgressDialog(SampleTabsDefault.this);
				pd.setMessage("Loading");
				pd.setCancelable(false);
				pd.show();
			}

			@Override
			protected Void doInBackground(Void... params) {
				// The lists are built here and published together, so screens never see a
				// half-filled set. Details and pictures are only needed when there are rooms.
				ArrayList<Roomarraylist> rooms = availableData();
				ArrayList<InfoListItem> info = new ArrayList<InfoListItem>();
				ArrayList<Bitmap> pictures = new ArrayList<Bitmap>();
				if (!rooms.isEmpty())
					infoData(info, pictures);
				avaiitemlist = rooms;
				infoItems = info;
				bit = pictures;
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				pd.dismiss();
				// BookFragment needs both the header and the details
				if (avaiitemlist.isEmpty() || infoItems.isEmpty()) {
					final Dialog dialog = new Dialog(SampleTabsDefault.this, android.R.style.Theme_Translucent_NoTitleBar);
					dialog.setContentView(R.layout.no_hotel_dialog);
					dialog.setCancelable(true);

					TextView txtNoHotel = (TextView) dialog.findViewById(R.id.txtNoHotel);
					Button btnDialogNo = (Button) dialog.findViewById(R.id.btnDialogNo);

					txtNoHotel.setText("Oops...All rooms have been sold out...\nPlease try another hotel.");

					btnDialogNo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							finish();
						}
					});
					dialog.show();
				} else {
					getSupportFragmentManager().beginTransaction()
							.replace(R.id.container, new BookFragment())
							.commit();
				}
			}
		}.execute();
	}

	// Reads the avail answer for FirstFragment's stay and rooms. Returns the header in a list of
	// one, or an empty list when the hotel is full ("@size" "0") or the answer can't be read.
	private ArrayList<Roomarraylist> availableData() {
		ArrayList<Roomarraylist> list = new ArrayList<Roomarraylist>();
		try {
			// finalRoomInfo starts with "&"
			String json = FirstFragment.readFeed(Constants.API_BASE + "/ean-services/rs/hotel/v3/avail?minorRev=26&apiKey=" + Constants.API_KEY
					+ "&cid=" + "YOUR_CID" + "&sig=" + FirstFragment.getSig() + "&locale=en_US&CurrencyCode=" + FirstFragment.currency
					+ "&cyCode=" + FirstFragment.country_code[FirstFragment.currencyPos] + "&hotelId=" + HotelId
					+ "&supplierCacheTolerance=MED_ENHANCED&arrivalDate=" + FirstFragment.dateFrom
					+ "&departureDate=" + FirstFragment.dateTo + "&includeDetails=true" + FirstFragment.finalRoomInfo);

			JSONObject HotelRoomAvailabilityResponse = new JSONObject(json).getJSONObject("HotelRoomAvailabilityResponse");
			// an error answer has no "@size" and ends up in the catch
			if (!HotelRoomAvailabilityResponse.getString("@size").equals("0")) {
				Roomarraylist itemset = new Roomarraylist();
				itemset.setAvailablehotelsize(HotelRoomAvailabilityResponse.getString("@size"));
				itemset.setCustomerSessionId(HotelRoomAvailabilityResponse.optString("customerSessionId"));
				itemset.setHotelId(HotelRoomAvailabilityResponse.optString("hotelId"));
				itemset.setArrivalDate(HotelRoomAvailabilityResponse.optString("arrivalDate"));
				itemset.setDepartureDate(HotelRoomAvailabilityResponse.optString("departureDate"));
				itemset.setHotelName(HotelRoomAvailabilityResponse.optString("hotelName"));
				itemset.setHotelAddress(HotelRoomAvailabilityResponse.optString("hotelAddress"));
				itemset.setHotelCity(HotelRoomAvailabilityResponse.optString("hotelCity"));
				itemset.setHotelCountry(HotelRoomAvailabilityResponse.optString("hotelCountry"));
				itemset.setCheckInInstructions(HotelRoomAvailabilityResponse.optString("checkInInstructions"));
				itemset.setTripAdvisorRating(HotelRoomAvailabilityResponse.optString("tripAdvisorRating"));
				itemset.setTripAdvisorReviewCount(HotelRoomAvailabilityResponse.optString("tripAdvisorReviewCount"));
				itemset.setTripAdvisorRatingUrl(HotelRoomAvailabilityResponse.optString("tripAdvisorRatingUrl"));
				itemset.setRateKey(HotelRoomAvailabilityResponse.optString("rateKey"));
				list.add(itemset);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	// Reads the info answer into one InfoListItem (policy and pictures) added to info, and fetches
	// every picture's url into pictures, leaving out those that fail. An unreadable answer adds
	// nothing.
	private void infoData(ArrayList<InfoListItem> info, ArrayList<Bitmap> pictures) {
		try {
			String json = FirstFragment.readFeed(Constants.API_BASE + "/ean-services/rs/hotel/v3/info?minorRev=26&apiKey=" + Constants.API_KEY
					+ "&cid=" + "YOUR_CID" + "&sig=" + FirstFragment.getSig() + "&locale=en_US&CurrencyCode=" + FirstFragment.currency
					+ "&hotelId=" + HotelId);

			JSONObject HotelInformationResponse = new JSONObject(json).getJSONObject("HotelInformationResponse");
			// an error answer has no HotelDetails and ends up in the catch
			JSONObject HotelDetails = HotelInformationResponse.getJSONObject("HotelDetails");

			InfoListItem infoitem = new InfoListItem();
			infoitem.setHotelId(HotelInformationResponse.optString("@hotelId"));
			infoitem.setHotelPolicy(HotelDetails.optString("hotelPolicy"));

			// one picture comes as an object, several as an array
			JSONArray HotelImage = new JSONArray();
			if (HotelInformationResponse.has("HotelImages")) {
				JSONObject HotelImages = HotelInformationResponse.getJSONObject("HotelImages");
				if (HotelImages.getString("@size").equals("1"))
					HotelImage.put(HotelImages.getJSONObject("HotelImage"));
				else if (HotelImages.has("HotelImage"))
					HotelImage = HotelImages.getJSONArray("HotelImage");
			}

			ArrayList<HotelimagesItems> imageitems = new ArrayList<HotelimagesItems>();
			for (int i = 0; i < HotelImage.length(); i++) {
				JSONObject image = HotelImage.getJSONObject(i);
				HotelimagesItems imageitem = new HotelimagesItems();
				imageitem.setHotelImageurl(image.optString("url"));
				imageitem.setHotelImagethumbnailUrl(image.optString("thumbnailUrl"));
				imageitem.setHotelImagecaption(image.optString("caption"));
				imageitems.add(imageitem);

				Bitmap bm = SearchListItems.fetchBitmap(imageitem.getHotelImageurl());
				if (bm != null)
					pictures.add(bm);
			}
			infoitem.setHotelimageitems(imageitems);
			info.add(infoitem);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
