/*
 * Shows the booking details for one hotel picked earlier, reading its shared static state from
 * FirstFragment (dates, guests, currency), SampleTabsDefault (images, hotel info, chosen index)
 * and SearchListActivity (rates). onCreateView fills every view and wires the listeners. The image
 * strip opens a sliding grid of gallery images. The plus and minus buttons change the night count
 * and rewrite FirstFragment.dateTo. The check-in row opens a date picker, and the chosen date is
 * checked by an availability request on a background task; the old check-in is restored if no
 * rooms come back. Sharing goes through a system chooser or a Facebook wall post, with login, name
 * lookup and logout run on threads that report back through Handlers.
 */
package com.pelratec.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionStore;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.pelratec.app.R;
import com.pelratec.circleviewpager.CircleFlowIndicator;
import com.pelratec.circleviewpager.ViewFlow;
import com.pelratec.itemsandadapters.BookViewFlowImageAdapter;
import com.pelratec.itemsandadapters.GridViewImageAdapter;
import com.pelratec.itemsandadapters.GridViewImageItems;
import com.pelratec.search4ahotel.Constants;
import com.pelratec.search4ahotel.SearchListActivity;
import com.pelratec.search4ahotel.TermsAndConditionActivity;
import com.pelratec.search4ahotel.Transparent;
import com.pelratec.search4ahotel.WebBookingPage;
import com.pelratec.swipetab.SampleTabsDefault;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Silences lint about JavaScript in the WebView, SimpleDateFormat built without a locale, and the
 * inner non-static SelectDateFragment.
 */
@SuppressLint({ "SetJavaScriptEnabled", "SimpleDateFormat" , "ValidFragment"})
public class BookFragment extends Fragment{
	
	View view;
	TextView txtHotelName,txtAddress,txtPriceOfHotel,txtPriceForTotalGuests,txtRatingNumber,txtRatingBasedon;
	ImageView ivBookimg1,ivBookimg2,ivBookimg3;
	Activity act;
	LinearLayout llMain,llRoomType,llShareHotel,llRatingBasedonReview,lltermsandcondition,lldisclaimer,llHotelPolicy,llCheckinDate;
	Button btnDownArrow,btnPlus,btnMinus,btnGotoBooking,btnOK,btnNext,btnPrevious;
	Transparent popup;
	ViewFlow viewFlow;
	// Index of the first bitmap in SampleTabsDefault.bit shown in the three image views. It is
	// only read in this class, so it stays 0.
	int pos = 0;
	ArrayList<Bitmap> bit = new ArrayList<Bitmap>();
	GridView gridView;
	GridViewImageAdapter adapter;
	ArrayList<GridViewImageItems> gridItems;
	String ss;
	RatingBar hotelRatingBar;
	ImageView hotelTripAdvisorRating;
	TextView txtNoOfDays;
	TextView txtCheckInDate;
	ProgressDialog progressDialog;
	
	// key is the gallery popup state: 0 closed, 1 open. status holds the last availability result:
	// 1 when rooms came back, 0 otherwise.
	int key=0,status=0;
	// Scratch copy of the night count. The text in txtNoOfDays is what every handler reads first.
	int noOfnights;
	
	// Permissions requested when mFacebook.authorize starts a login.
	private static final String[] PERMISSIONS = new String[] { "publish_stream", "read_stream",	"offline_access" };
	
	public static ArrayList<Bitmap> bitmap;	// static bitmap 
	
	
	// True once a session is usable, either restored or just logged in. mFbHandler posts to the
	// wall only while it is set.
	public boolean fbFlag;
	
	public BookFragment() {
		super();
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view=inflater.inflate(R.layout.book, container, false);
		act=getActivity();
		
		// Shown by checkselecteddate while the availability request runs. It cannot be cancelled,
		// so it blocks input until onPostExecute dismisses it.
		progressDialog = new ProgressDialog(act);
		progressDialog.setMessage("Loading");
		progressDialog.setCancelable(false);
		
		
		llMain=(LinearLayout) view.findViewById(R.id.ll_book_main);
		llShareHotel=(LinearLayout) view.findViewById(R.id.llShareHotel);
		lltermsandcondition = (LinearLayout) view.findViewById(R.id.lltermsandcondition);
		lldisclaimer = (LinearLayout) view.findViewById(R.id.lldisclaimer);
		llHotelPolicy = (LinearLayout) view.findViewById(R.id.llHotelPolicies);
		llRatingBasedonReview = (LinearLayout) view.findViewById(R.id.llRatingReviews);
		llRoomType = (LinearLayout) view.findViewById(R.id.llRoomAvailability);
		llCheckinDate = (LinearLayout) view.findViewById(R.id.llCheckinDate);

		ivBookimg1 = (ImageView) view.findViewById(R.id.imageView_img1_book);
		ivBookimg2 = (ImageView) view.findViewById(R.id.imageView_img2_book);
		ivBookimg3 = (ImageView) view.findViewById(R.id.imageView_img3_book);

		txtHotelName = (TextView) view.findViewById(R.id.textView_hotelname_book);
		txtAddress = (TextView) view.findViewById(R.id.textView_hoteladdress_book);
		txtPriceOfHotel = (TextView) view.findViewById(R.id.textView_amount_book);
		txtPriceForTotalGuests = (TextView) view.findViewById(R.id.textView_priceforno_ofguests_book);
		txtRatingNumber = (TextView) view.findViewById(R.id.textView_ratinginnumber_book);
		txtRatingBasedon = (TextView) view.findViewById(R.id.textView_ratingreview_book);

		btnDownArrow = (Button) view.findViewById(R.id.btnArrow);
		hotelRatingBar = (RatingBar)view.findViewById(R.id.bookfrag_ratingBar);
		hotelTripAdvisorRating =(ImageView) view.findViewById(R.id.bookfrag_tripadviserrating);
		btnPlus = (Button) view.findViewById(R.id.btnPlus);
		btnMinus = (Button) view.findViewById(R.id.btnMinus);
		btnGotoBooking = (Button) view.findViewById(R.id.btnGotoBooking);
		txtNoOfDays = (TextView) view.findViewById(R.id.textView_noofdays_book);
		txtCheckInDate = (TextView) view.findViewById(R.id.textView_checkindate_book);

		// Progress dialog shared by every Facebook step. It must exist before onFacebookClick,
		// getFbName, fbLogout or postToFacebook call show on it.
		mProgress = new ProgressDialog(act);
		// Create the Facebook Object using the app id.
		mFacebook = new Facebook("YOUR_FACEBOOK_APP_ID");
		// restore session if one exists
		SessionStore.restore(mFacebook, act);
		
		// Each of the three preview images acts like a tap on the arrow. The arrow is only visible
		// with four or more bitmaps, so with fewer the toggle still runs but the arrow stays
		// hidden.
		ivBookimg1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				btnDownArrow.performClick();
			}
		});
		
		// OK closes the whole host activity, not just this fragment.
		btnOK=(Button)view.findViewById(R.id.btnOK);
		btnOK.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				act.finish();
			}
		});
		
		
		ivBookimg2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				btnDownArrow.performClick();
			}
		});
		
		
		ivBookimg3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				btnDownArrow.performClick();
			}
		});
			// A session restored from SessionStore already counts as connected, so sharing can
			// post without a new login.
			if (mFacebook.isSessionValid()) {

				fbFlag = true;
				@SuppressWarnings("unused")
				String name = SessionStore.getName(act);
				name = (name.equals("")) ? "" : name;
			}
		
			// dateFrom holds only digits and slashes, and SimpleDateFormat copies non-letters
			// literally. The format call therefore returns dateFrom plus " 12:00:00" whatever c
			// holds, and the deprecated Date(String) parses it. Both ends sit at noon so the day
			// count rounds cleanly.
			Calendar c = Calendar.getInstance();
			SimpleDateFormat timeFormat = new SimpleDateFormat(FirstFragment.dateFrom +" 12:00:00"); 
			Date d1=new Date(timeFormat.format(c.getTime()));	
	        System.out.println(d1);
		    timeFormat = new SimpleDateFormat(FirstFragment.dateTo +" 12:00:00");
		    Date d2=new Date(timeFormat.format(c.getTime()));
		    System.out.println(d2);
	        System.out.println("No. of Days = " + calculateDays(d1,d2));
	        
	        // The night count shown here is the value the plus/minus buttons, the summary sentence
	        // and the availability request read back. For example, check-in on day 10 and
	        // check-out on day 13 of one month give 3.
	        txtNoOfDays.setText(String.valueOf(calculateDays(d1,d2)));
		
		    SimpleDateFormat format1 = new SimpleDateFormat("dd-MMM-yyyy");
		    // Date.parse reads the MM/dd/yyyy string as milliseconds, and format accepts that
		    // Number. checkInDate must be set before settingPluralsData runs below, since the
		    // summary sentence uses it.
		    checkInDate= format1.format( Date.parse(FirstFragment.dateFrom));
			txtCheckInDate.setText(checkInDate);
			
		
			// The bitmap count picks the layout: 0 shows the launcher icon only, and 1 to 3 fill
			// that many views with the arrow hidden. Only four or more show all three views plus
			// the arrow that opens the full grid.
			if(SampleTabsDefault.bit.size()==0)
			{
				ivBookimg1.setBackgroundResource(R.drawable.ic_launcher);
				ivBookimg2.setVisibility(View.GONE);
				ivBookimg3.setVisibility(View.GONE);
				btnDownArrow.setVisibility(View.GONE);
			}
			else if(SampleTabsDefault.bit.size()==1)
			{
				ivBookimg1.setImageBitmap(SampleTabsDefault.bit.get(pos));
				ivBookimg2.setVisibility(View.GONE);
				ivBookimg3.setVisibility(View.GONE);
				btnDownArrow.setVisibility(View.GONE);
			}
			else if(SampleTabsDefault.bit.size()==2)
			{
				ivBookimg1.setImageBitmap(SampleTabsDefault.bit.get(pos));
				ivBookimg2.setVisibility(View.VISIBLE);
				ivBookimg2.setImageBitmap(SampleTabsDefault.bit.get(pos+1));
				ivBookimg3.setVisibility(View.GONE);
				btnDownArrow.setVisibility(View.GONE);
			}
			else if(SampleTabsDefault.bit.size()==3)
			{
				ivBookimg1.setImageBitmap(SampleTabsDefault.bit.get(pos));
				ivBookimg2.setVisibility(View.VISIBLE);
				ivBookimg2.setImageBitmap(SampleTabsDefault.bit.get(pos+1));
				ivBookimg3.setVisibility(View.VISIBLE);
				ivBookimg3.setImageBitmap(SampleTabsDefault.bit.get(pos+2));
				btnDownArrow.setVisibility(View.GONE);
			}
			else
			{
				try {
					ivBookimg1.setVisibility(View.VISIBLE);
					ivBookimg2.setVisibility(View.VISIBLE);
					ivBookimg3.setVisibility(View.VISIBLE);
					btnDownArrow.setVisibility(View.VISIBLE);
					btnDownArrow.setBackgroundResource(R.drawable.down_arrow);
					ivBookimg1.setImageBitmap(SampleTabsDefault.bit.get(pos));
					ivBookimg2.setImageBitmap(SampleTabsDefault.bit.get(pos+1));
					ivBookimg3.setImageBitmap(SampleTabsDefault.bit.get(pos+2));
				}
				catch(Exception e) {e.printStackTrace();}
			}
			
			
			// Name and address come from the first entry of avaiitemlist, the address joined as
			// "address,city,country".
			txtHotelName.setText(SampleTabsDefault.avaiitemlist.get(0).getHotelName());
			txtAddress.setText(SampleTabsDefault.avaiitemlist.get(0).getHotelAddress()+","+SampleTabsDefault.avaiitemlist.get(0).getHotelCity()+","+SampleTabsDefault.avaiitemlist.get(0).getHotelCountry());
			
			// The rate comes from SearchListActivity.items at SampleTabsDefault.pos, and from that
			// item's rate list at the same index. It is printed with the currency label for
			// currencyPos and two decimals, so "123.4" becomes "<label> 123.40".
			String price = String.valueOf(SearchListActivity.items.get(SampleTabsDefault.pos).getRateinfo().get(SampleTabsDefault.pos).getChargeableRateInfototal());
			txtPriceOfHotel.setText(FirstFragment.currency_label[FirstFragment.currencyPos] +" "+ String.format("%.2f",Float.parseFloat(price)));
			
			// The star rating is stored as text. A value that is not a number throws
			// NumberFormatException out of onCreateView.
			hotelRatingBar.setRating(Float.parseFloat(SearchListActivity.items.get(SampleTabsDefault.pos).getHotelRating()));
			
			if(SearchListActivity.items.get(SampleTabsDefault.pos).get_bmbig()!=null)
				hotelTripAdvisorRating.setImageBitmap(SearchListActivity.items.get(SampleTabsDefault.pos).get_bmbig());
			txtRatingNumber.setText(SampleTabsDefault.avaiitemlist.get(0).getTripAdvisorRating());
			txtRatingBasedon.setText("Rating Based on "+SampleTabsDefault.avaiitemlist.get(0).getTripAdvisorReviewCount()+" Reviews");
			
			// Needs checkInDate and txtNoOfDays, both set above, to build the "Price for ..."
			// sentence.
			settingPluralsData();
			
		// The gallery popup stays hidden until the arrow opens it.
		popup = (Transparent)view.findViewById(R.id.popup_window);
		popup.setVisibility(View.GONE);
		
		//gridview & its imageadapter
		gridView = (GridView)view.findViewById(R.id.gridView1);			
		// One grid item for each image URL of the first hotel info entry.
		gridItems = new ArrayList<GridViewImageItems>();
		for(int i=0;i<SampleTabsDefault.infoItems.get(0).getHotelimageitems().size();i++)
		{
			GridViewImageItems gvii = new GridViewImageItems();
			gvii.setImage(SampleTabsDefault.infoItems.get(0).getHotelimageitems().get(i).getHotelImageurl());
			gridItems.add(gvii);
		}
		adapter = new GridViewImageAdapter(act,gridItems);	
		// Each item receives the adapter when its image load starts, before the adapter is
		// attached to the grid.
		for(GridViewImageItems g:gridItems)
		{
			g.loadImagebig(adapter);	
		}
		gridView.setAdapter(adapter);
		
		// Opening hides the three previews, shows the popup and slides it down. Closing only
		// starts the slide-up; its end listener hides the popup and restores the previews and the
		// arrow icon. key flips at once, so a second tap during an animation starts the opposite
		// one.
		btnDownArrow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(key==0)
				{
					key=1;
					ivBookimg1.setVisibility(View.GONE);
					ivBookimg2.setVisibility(View.GONE);
					ivBookimg3.setVisibility(View.GONE);

					popup.setVisibility(View.VISIBLE);
					btnDownArrow.setBackgroundResource(R.drawable.up_arrow);
					Animation slideDown = setLayoutAnim_slidedown();
					popup.startAnimation(slideDown);
				}
				else if(key==1)
				{
					key=0;
					Animation slideUp = setLayoutAnim_slideup();
					popup.startAnimation(slideUp);
				}
			}
		});
		
		
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
			// Opens the full-screen viewer at the tapped image.
			viewImageDialog(position);
			}
		});
		


		// Without an active, available and connected network only a toast is shown. Otherwise a
		// booking link is built and opened in WebBookingPage.
		llRoomType.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ConnectivityManager conMgr = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (conMgr.getActiveNetworkInfo() != null&& conMgr.getActiveNetworkInfo().isAvailable()&& conMgr.getActiveNetworkInfo().isConnected())
				{
					Toast.makeText(act, "Please wait..", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(act, WebBookingPage.class);

				// Keeps everything in finalBookingDetailInfo before "&standardCheckin" and appends
				// the current dates, so dates changed on this screen replace the old ones. For
				// example, "...&rooms=1&standardCheckin=A&standardCheckout=B" becomes
				// "...&rooms=1&standardCheckin=<dateFrom>&standardCheckout=<dateTo>". Without the
				// marker, the whole string is kept.
				String[] strArray = FirstFragment.finalBookingDetailInfo.split("&standardCheckin");
				String updatedBookingUrl = strArray[0]+"&standardCheckin="+FirstFragment.dateFrom+"&standardCheckout="+FirstFragment.dateTo;
				 String bookingLink = "http://m.travelnow.com/templates/YOUR_EAN_CID/hotels"+"/"+SampleTabsDefault.HotelId+"/overview?lang=en&requestVersion=V2"+updatedBookingUrl+ "&tab=list&pagename=ToPropDetails";
					// WebBookingPage receives the link under the "booking_link" extra.
					intent.putExtra("booking_link", bookingLink);
					
					startActivity(intent);
				}
				else
				{
					Toast.makeText(act, "We can't work without internet connection..!!",Toast.LENGTH_LONG).show();
				}
			}
		});
		
		llRatingBasedonReview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ratingReviewDialog();
			}
		});
		
		llCheckinDate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saves the current check-in before the picker opens. populateSetDate and
				// checkselecteddate restore it when the new date cannot be used.
				oldFirstFragDateFrom = FirstFragment.dateFrom;
				selectDate(llCheckinDate);
			}
		});
		
		llShareHotel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				shareDialog();
			}
		});
		
		lltermsandcondition.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hoteltermsandcondition();
			}
		});
		
		
		lldisclaimer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hoteldisclaimer();
			}
		});
		
		llHotelPolicy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hotelPolicyDialog();
			}
		});
		
		// Plus adds one night and moves dateTo to dateFrom plus the new count. The price text is
		// rewritten from the same rate entry, so it does not change with the number of nights.
		btnPlus.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// parseInt throws if the nights text is not a whole number.
				noOfnights = Integer.parseInt(txtNoOfDays.getText().toString());
				if(Integer.parseInt(txtNoOfDays.getText().toString())>0)
				{
					noOfnights++;
					txtNoOfDays.setText(String.valueOf(noOfnights));
					
					String price = String.valueOf(SearchListActivity.items.get(SampleTabsDefault.pos).getRateinfo().get(SampleTabsDefault.pos).getChargeableRateInfototal());
					txtPriceOfHotel.setText(FirstFragment.currency_label[FirstFragment.currencyPos] +" "+ String.format("%.2f",Float.parseFloat(price)));
					
					
					String[] strDateFrom = FirstFragment.dateFrom.split("/");
					Calendar cal = Calendar.getInstance();
					cal.set(Calendar.YEAR, Integer.parseInt(strDateFrom[2]));
					// The month in dateFrom is 1-based and Calendar months are 0-based, hence the
					// -1. Calendar.add rolls over months and years, so day 30 plus 3 nights lands
					// early in the next month.
					cal.set(Calendar.MONTH, Integer.parseInt(strDateFrom[0])-1);
					cal.set(Calendar.DATE, Integer.parseInt(strDateFrom[1]));
					cal.add(Calendar.DATE, noOfnights);

					Date date = cal.getTime();

					SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
					FirstFragment.dateTo = format1.format(date);
					
					// the sentence names only the guests there are
					settingPluralsData();

					// Marks the search dates as changed for SearchListActivity.
					SearchListActivity.dateChanged = true;
				}
			}
		});
		
		btnMinus.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				noOfnights = Integer.parseInt(txtNoOfDays.getText().toString());
				// Minus acts only above 1, so a stay can never drop below one night.
				if(Integer.parseInt(txtNoOfDays.getText().toString())>1)
				{	
					noOfnights--;
					txtNoOfDays.setText(String.valueOf(noOfnights));
					
					String price = String.valueOf(SearchListActivity.items.get(SampleTabsDefault.pos).getRateinfo().get(SampleTabsDefault.pos).getChargeableRateInfototal());
					txtPriceOfHotel.setText(FirstFragment.currency_label[FirstFragment.currencyPos] +" "+ String.format("%.2f",Float.parseFloat(price)));
					
					
					
					String[] strDateFrom = FirstFragment.dateFrom.split("/");
					Calendar cal = Calendar.getInstance();
					cal.set(Calendar.YEAR, Integer.parseInt(strDateFrom[2]));
					cal.set(Calendar.MONTH, Integer.parseInt(strDateFrom[0])-1);
					cal.set(Calendar.DATE, Integer.parseInt(strDateFrom[1]));
					cal.add(Calendar.DATE, noOfnights);

					Date date = cal.getTime();

					SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
					FirstFragment.dateTo = format1.format(date);
					
					// the sentence names only the guests there are
					settingPluralsData();

					SearchListActivity.dateChanged = true;
				}
			}
				
		});
		
		btnGotoBooking.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Going to booking reuses the room-availability handler, with the same
				// connectivity check and link.
				llRoomType.performClick();
			}
		});
		
		
		
		return view;
	}


	// Words and check-in text used by settingPluralsData. checkInDate is also set by
	// populateSetDate and the availability rollback.
	String room,checkInDate,adult,children;
	
	// Picks the singular or plural label for rooms, adults and children, then writes the summary
	// sentence with check-in and the derived check-out. For example, rooms "2", adults "1",
	// children "0" give "Price for 2 Rooms for 1 Adult for <in> to <out>".
	private void settingPluralsData() {
		
		if(Integer.parseInt(FirstFragment.rooms) == 1)
			room = "Room";
		else if(Integer.parseInt(FirstFragment.rooms) > 1)
			room = "Rooms";
		
		if(Integer.parseInt(FirstFragment.adults) == 0)
			adult = "";
		else if(Integer.parseInt(FirstFragment.adults) == 1)
			adult = "Adult";
		else if(Integer.parseInt(FirstFragment.adults) > 1)
			adult = "Adults";
		
		if(Integer.parseInt(FirstFragment.childrens) == 0)
			children = "";
		else if(Integer.parseInt(FirstFragment.childrens) == 1)
			children = "Child";
		else if(Integer.parseInt(FirstFragment.childrens) > 1)
			children = "Children";
		
		
		// Check-out is recomputed from dateFrom plus the nights shown, and formatted dd-MMM-yyyy
		// like checkInDate.
		String[] strDateFrom = FirstFragment.dateFrom.split("/");
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, Integer.parseInt(strDateFrom[2]));
		cal.set(Calendar.MONTH, Integer.parseInt(strDateFrom[0])-1);
		cal.set(Calendar.DATE, Integer.parseInt(strDateFrom[1]));
		cal.add(Calendar.DATE, Integer.parseInt(txtNoOfDays.getText().toString()));

		Date date = cal.getTime();

		SimpleDateFormat format1 = new SimpleDateFormat("dd-MMM-yyyy");
		String checkOutDate = format1.format(date);
		
		
		// With no adults only children are named, and with no children only adults. Otherwise both
		// are joined with "and".
		if(Integer.parseInt(FirstFragment.adults) == 0 )
			txtPriceForTotalGuests.setText("Price for "+ FirstFragment.rooms +" "+ room +" for "+ FirstFragment.childrens +" "+children+" for "+checkInDate+" to "+checkOutDate);
		else if(Integer.parseInt(FirstFragment.childrens) == 0 )
			txtPriceForTotalGuests.setText("Price for "+ FirstFragment.rooms +" "+ room +" for "+ FirstFragment.adults +" "+ adult +" for "+checkInDate+" to "+checkOutDate);
		else
			txtPriceForTotalGuests.setText("Price for "+ FirstFragment.rooms +" "+ room +" for "+ FirstFragment.adults +" "+ adult +" and "+FirstFragment.childrens +" "+children+" for "+checkInDate+" to "+checkOutDate);
	}

	// Opens a translucent full-screen dialog with a paging ViewFlow that starts at the tapped
	// index. viewFlow is kept in a field so onConfigurationChanged can reach it.
	public void viewImageDialog(int position) {
		
		Dialog dialog = new Dialog(act,android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.gridviewimagedisplay_custom_dialog);
		viewFlow = (ViewFlow)dialog.findViewById(R.id.viewflow);
		CircleFlowIndicator indic = (CircleFlowIndicator)dialog.findViewById(R.id.viewflowindic);

		viewFlow.setAdapter(new BookViewFlowImageAdapter(act), position);
		viewFlow.setFlowIndicator(indic);
		dialog.show();
		
	}
	
	public void roomType()
	{
	}
	
	
	// Loads the TripAdvisor review widget for SampleTabsDefault.HotelId in a WebView with
	// JavaScript enabled. The dialog's button only closes it.
	public void ratingReviewDialog()
	{
		final Dialog dialog =new Dialog(act,android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.book_ratingreview_custom_dialog);
		WebView wv = (WebView)dialog.findViewById(R.id.webConfirmBooking);
		
        
        try {
			wv.getSettings().setJavaScriptEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}        
		wv.loadUrl("http://www.tripadvisor.com/WidgetEmbed-cdspropertydetail?display=true&partnerId=YOUR_TRIPADVISOR_PARTNER_ID&lang=en&locationId="+ SampleTabsDefault.HotelId);
		
		
		Button btn_book_webview = (Button) dialog.findViewById(R.id.btn_book_webview);
		btn_book_webview.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}

	
	public void hoteldisclaimer() {
		
		final Dialog dialog = new Dialog(act,android.R.style.Theme_Translucent_NoTitleBar);
		// The text and button ids are looked up in the hoteldisclamer layout, under the names the
		// policy dialog also uses.
		dialog.setContentView(R.layout.hoteldisclamer);
		
		TextView tv = (TextView) dialog.findViewById(R.id.tv_book_custDiag_hotelPolicy);
		Button btnOk = (Button) dialog.findViewById(R.id.btn_book_custDiag_hotelPolicy);
		
		tv.setText("By proceeding with this reservation, you agree to all terms and conditions, which " +
				"include the Cancellation Policy and all terms and conditions contained in the User Agreement. " +
				"You agree to pay the cost of your reservation. If you do not pay this debt and it is collected " +
				"through the use of a collection agency, an attorney, or through other legal proceedings, you agree " +
				"to pay all reasonable costs or fees, including attorney fees and court costs, incurred in connection " +
				"with such collection effort.\n\nNote: It is the responsibility of the hotel chain and/or the individual " +
				"property to ensure the accuracy of the photos displayed. \"Roomfinder\" is not responsible for any inaccuracies " +
				"in the photos.");
		
		btnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		dialog.show();

		
	}
	// Terms and conditions open as their own activity rather than a dialog.
	public void hoteltermsandcondition()
	{
		Intent intentTerms=new Intent(getActivity(),TermsAndConditionActivity.class);
		startActivity(intentTerms);
		
	}
	
	public void hotelPolicyDialog()
	{
		final Dialog dialog = new Dialog(act,android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.book_hotelpolicy_custom_dialog);

		TextView tv = (TextView) dialog.findViewById(R.id.tv_book_custDiag_hotelPolicy);
		Button btnOk = (Button) dialog.findViewById(R.id.btn_book_custDiag_hotelPolicy);

		// The policy is split at every period and each piece is numbered. "No pets. Check-in 3pm."
		// gives "1. No pets.\n\n2.  Check-in 3pm.\n\n". A trailing period adds no empty entry,
		// because split drops trailing empty strings, and the space after each period is kept.
		String[] str = SampleTabsDefault.infoItems.get(0).getHotelPolicy().split("[\\.]");

		StringBuffer sb=new StringBuffer();

		for(int i=0;i<str.length;i++)
		{
			sb.append(String.valueOf(i+1)+". "+str[i]);
			sb.append(".\n\n");
		}
		tv.setText(sb.toString());

		btnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		dialog.show();
	}
	
	// The view argument is not read. The picker is shown as a dialog fragment under the tag
	// "DatePicker".
	public void selectDate(View view)
	{
		    DialogFragment newFragment = new SelectDateFragment();
		    newFragment.show(getFragmentManager(), "DatePicker");		
	}

	
	// Where the picker opens. Until the first opening, flagfordate is false and the fields are
	// loaded from FirstFragment; after that they keep the last accepted date written by
	// populateSetDate.
	int bookcheckindate,bookcheckinmonth,bookcheckinyear;
	boolean flagfordate = false;
	
	// An inner, non-static class so the picker can read and write the enclosing fragment's date
	// fields and call populateSetDate.
	@SuppressLint("ValidFragment")
	public class SelectDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
		
		
	    @Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) {
	    	if(flagfordate==false)
	    	{
	    		bookcheckindate=FirstFragment.dayforin;
	    		bookcheckinmonth=FirstFragment.monthforin;
	    		bookcheckinyear=FirstFragment.yearforin;
	    	}
	    	
	    	flagfordate=true;
	    	
	    	// The stored month is 1-based, and DatePickerDialog expects a 0-based month.
	    	return new DatePickerDialog(getActivity(), this, bookcheckinyear, bookcheckinmonth-1, bookcheckindate);
	       
	    }

	    public void onDateSet(DatePicker view, int yy, int mm, int dd) {
	    	try {
				// The picker reports a 0-based month, so it is shifted back before validation.
				// dateChanged is set after populateSetDate returns, whatever the date's outcome;
				// only a ParseException skips it.
				populateSetDate(yy, mm+1, dd);
				SearchListActivity.dateChanged = true;
			} catch (ParseException e) {
				e.printStackTrace();
			}
	    	
	    }
	}
	
	public String oldFirstFragDateFrom;
	// Builds yyyyMMdd strings for today and for the picked date, padding month and day to two
	// digits, and compares them as numbers. Month 6 day 5 becomes "0605" after the year. A past
	// date only shows a toast, and today's date passes.
	public void populateSetDate(int year, int month, int day) throws ParseException {
		
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
		int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		
		String curr = new StringBuilder().append(currentYear).append
				(
						String.valueOf(currentMonth).length() == 1 ? ("0"+String.valueOf(currentMonth)):String.valueOf(currentMonth)
				)			
				.append(String.valueOf(currentDay).length() == 1 ? ("0"+String.valueOf(currentDay)):String.valueOf(currentDay))
				.toString();
		
		String full = new StringBuilder().append(year).append
				(
						String.valueOf(month).length() == 1 ? ("0"+String.valueOf(month)):String.valueOf(month)
				)			
				.append(String.valueOf(day).length() == 1 ? ("0"+String.valueOf(day)):String.valueOf(day))
				.toString();
		
		double filldate = Double.parseDouble(full);
		
		// dates compared as yyyyMMdd numbers
		if(Double.parseDouble(curr) > filldate)
			Toast.makeText(act, "Please select valid date.", Toast.LENGTH_LONG).show();
		else
		{	
			// dateFrom is written unpadded as M/d/yyyy, for example "6/5/<year>". The success
			// branch of checkselecteddate later rewrites it as MM/dd/yyyy.
			FirstFragment.dateFrom= new StringBuilder().append(month).append
					(
							"/"
					)	
					.append(day)
					.append("/")
					.append(year).toString();
			SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy");  
			checkInDate = format.format(Date.parse(FirstFragment.dateFrom));
			Calendar cal = Calendar.getInstance();
			cal.set(Calendar.YEAR, year);
			cal.set(Calendar.MONTH, month-1);
			cal.set(Calendar.DATE, day);
			// Date.toString() output is parsed back with its own layout, in English as it is
			// written. Each copy is then reformatted to pull out day, 1-based month and year, so
			// the picker reopens on the chosen date.
			String pickedDate = cal.getTime().toString();
			System.out.println(pickedDate);
			SimpleDateFormat sdftmp =new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy", Locale.ENGLISH);
			SimpleDateFormat sdftmp1 =new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy", Locale.ENGLISH);
			SimpleDateFormat sdftmp2 =new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy", Locale.ENGLISH);
			Date d1 = sdftmp.parse(pickedDate);
			sdftmp.applyPattern("dd");
			bookcheckindate = Integer.valueOf(sdftmp.format(d1));
			System.out.println("day:"+bookcheckindate);
			Date d2 = sdftmp1.parse(pickedDate);
			sdftmp1.applyPattern("MM");
			bookcheckinmonth = Integer.valueOf(sdftmp1.format(d2));
			System.out.println("month:"+bookcheckinmonth);
			Date d3 = sdftmp2.parse(pickedDate);
			sdftmp2.applyPattern("yyyy");
			bookcheckinyear = Integer.valueOf(sdftmp2.format(d3));
			System.out.println("year:"+bookcheckinyear);
			
			// Only with a live connection is the new check-in checked against availability, which
			// may still roll it back. Offline, the saved check-in is restored at once.
			ConnectivityManager conMgr = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conMgr.getActiveNetworkInfo() != null&& conMgr.getActiveNetworkInfo().isAvailable()&& conMgr.getActiveNetworkInfo().isConnected())
			{
			
				checkselecteddate();
			
			}
			else
			{
				// unchecked, the booking keeps its check-in
				FirstFragment.dateFrom = oldFirstFragDateFrom;
				checkInDate = format.format(Date.parse(oldFirstFragDateFrom));
				Toast.makeText(act, "We can't work without internet connection..!!",Toast.LENGTH_LONG).show();
			}
		}
	}
	
	// Slides the popup from one full height above its place down into position over 800 ms. Its
	// listener does nothing.
	public Animation setLayoutAnim_slidedown()
	{
		Animation animation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(800);

		animation.setAnimationListener(new AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {

			}
		});

		return animation;
	}
	
	// Slides the popup up by its own height over 800 ms. The end of this animation is what
	// actually closes the gallery.
	public Animation setLayoutAnim_slideup()
	{

		Animation animation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
		animation.setDuration(800);

		animation.setAnimationListener(new AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {

				// Clearing the animation before hiding drops the final translated frame, so the
				// next slide-down starts from a clean state.
				popup.clearAnimation();
				popup.setVisibility(View.GONE);

				// The popup can only be opened while the arrow shows, which needs four or more
				// bitmaps, so all three previews have images to show again.
				ivBookimg1.setVisibility(View.VISIBLE);
				ivBookimg2.setVisibility(View.VISIBLE);
				ivBookimg3.setVisibility(View.VISIBLE);
				
				btnDownArrow.setBackgroundResource(R.drawable.down_arrow);
			}
		});

		return animation;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    // Forwards rotation to the image viewer so it can lay out its pages again.
	    super.onConfigurationChanged(newConfig);
	    // the image viewer only exists once its dialog has been opened
	    if (viewFlow != null)
	        viewFlow.onConfigurationChanged(newConfig);

	}
	
	@SuppressWarnings("deprecation")
	public static long calculateDays(Date dateEarly, Date dateLater) {
	    // Rounded to whole days, so a night one hour short or long at a clock change still counts.
	    // 06/10 noon to 06/13 noon is 259,200,000 ms, which gives 3. A later date before the
	    // earlier one gives a negative count.
	    return Math.round((dateLater.getTime() - dateEarly.getTime()) / (24 * 60 * 60 * 1000.0));
	}


	/*share dialog box*/
	
	public String sharingData;
	// Share dialog with three choices: Facebook, the system share sheet, or cancel.
	public void shareDialog()
	{
		final Dialog dialog = new Dialog(act,android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.book_share_custom_dialog);
		

		Button btnFb = (Button)dialog.findViewById(R.id.btnFacebook);
		Button btnMore = (Button)dialog.findViewById(R.id.btnMore);
		Button btnCancel = (Button)dialog.findViewById(R.id.btnCancel_share);

		btnFb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Toast.makeText(act, "Please wait while Facebook opens up....", Toast.LENGTH_SHORT).show();
				// Permits network access under StrictMode on this thread before the Facebook flow
				// starts.
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
				StrictMode.setThreadPolicy(policy);
				
				onFacebookClick();

			}
		});
		
		
		// Builds a plain-text summary from the shown price, check-in and nights. It sends the
		// summary with an image from the app's own drawable resources through an ACTION_SEND
		// chooser, granting read permission on that URI.
		btnMore.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String HotelName = SampleTabsDefault.avaiitemlist.get(0).getHotelName();
				
				StringBuffer sbDescriptionFB = new StringBuffer();
				
				sbDescriptionFB.append(HotelName + " - "+FirstFragment.destination);
				sbDescriptionFB.append("\n");
				sbDescriptionFB.append(txtPriceOfHotel.getText().toString());
				sbDescriptionFB.append("\n");
				sbDescriptionFB.append("From "+FirstFragment.dateFrom);
				sbDescriptionFB.append("\n");
				sbDescriptionFB.append("For "+ txtNoOfDays.getText().toString() + " Nights.");
				sbDescriptionFB.append("\n");
				sbDescriptionFB.append("Install our free app and search worldwide hotels with deals");
				sbDescriptionFB.append("\n");
				sbDescriptionFB.append("https://play.google.com/store/apps/details?id=com.pelratec.app");
				
				sharingData = sbDescriptionFB.toString();
				
				
				
				 Intent i = new Intent(android.content.Intent.ACTION_SEND);  
				    i.setType("image/jpeg");    
				    i.putExtra(Intent.EXTRA_STREAM, Uri.parse("android.resource://" + act.getPackageName() + "/drawable/share_logo"));
				    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				    i.putExtra(android.content.Intent.EXTRA_TEXT, sharingData + "\n" + "via roomfinder.example"+"\n"+"www.roomfinder.example");    
				    i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Sharing from roomfinder.example");    
				    act.startActivity(Intent.createChooser(i, "Share using..."));  
				
			}
		});
		
		
		btnCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		
		
		dialog.show();
	}
	
	

	// facebook code starts......
	
	private Facebook mFacebook;

	private ProgressDialog mProgress;
	// Created with the no-argument Handler constructor, so it runs posts on the looper of the
	// thread that builds the fragment.
	private Handler mRunOnUi = new Handler();
	
	// onComplete runs on the request runner's thread. The result is posted back to the UI thread
	// to close the progress dialog, show a toast and send a social "Share" hit to analytics.
	private final class WallPostListener extends BaseRequestListener {
		public void onComplete(final String response) {
			mRunOnUi.post(new Runnable() {
				public void run() {
					mProgress.cancel();
					Toast.makeText(act, "News posted on Facebook.", Toast.LENGTH_SHORT).show();
		
					Tracker easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext()); 
					easyTracker.send(MapBuilder.createSocial("Facebook", "Share", null).build()); 

					
				}
			});
		}
	}
	
	// After a successful login, the session is saved and the user's name is fetched, and that
	// fetch leads to the wall post. Failure or cancel clears fbFlag, so no post follows.
	private final class FbLoginDialogListener implements DialogListener {
		public void onComplete(Bundle values) {
			// Save session data
			SessionStore.save(mFacebook, act);
			
			fbFlag = true;
			getFbName();
		}

		public void onFacebookError(FacebookError e) {
			Toast.makeText(act,"Facebook connection failed", Toast.LENGTH_SHORT).show();
			BookFragment.this.fbFlag = false;
		}

		public void onError(DialogError e) {
			Toast.makeText(act,"Facebook connection failed", Toast.LENGTH_SHORT).show();
			BookFragment.this.fbFlag = false;
		}

		public void onCancel() {
			BookFragment.this.fbFlag = false;

		}
	}

	// what 0 carries the fetched name, stored as "No Name" when empty; the hotel summary is then
	// posted if fbFlag is set. Any other what only shows the connected toast without posting.
	private Handler mFbHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mProgress.dismiss();
			if (msg.what == 0) {
				String username = (String) msg.obj;
				username = (username.equals("")) ? "No Name" : username;
				SessionStore.saveName(username, act);
				
				if(fbFlag)
				{
					String HotelName = SampleTabsDefault.avaiitemlist.get(0).getHotelName();
					
					StringBuffer sbDescriptionFB = new StringBuffer();
					
					sbDescriptionFB.append(HotelName + " - "+FirstFragment.destination);
					sbDescriptionFB.append("\n");
					sbDescriptionFB.append(txtPriceOfHotel.getText().toString());
					sbDescriptionFB.append("\n");
					sbDescriptionFB.append("From "+FirstFragment.dateFrom);
					sbDescriptionFB.append("\n");
					sbDescriptionFB.append("For "+ txtNoOfDays.getText().toString() + " Nights.");
					sbDescriptionFB.append("\n");
					sbDescriptionFB.append("Check out this great hotel deal and many more via the Roomfinder.example (http://m.roomfinder.example/) app" );
					sbDescriptionFB.append("\n");
					sbDescriptionFB.append("caption : http://m.roomfinder.example/" );
					sbDescriptionFB.append("\n");
					sbDescriptionFB.append("link : https://www.facebook.com/Roomfinder");
					
					sharingData = sbDescriptionFB.toString();
					postToFacebook(sharingData);
				}
					

			} else {
				Toast.makeText(act,"Wohooo...You have successfully connected to Facebook... Now,You can post news on Facebook.", Toast.LENGTH_LONG).show();
			}
		}
	};
	
	// what 1 means logout threw. Otherwise fbFlag is cleared and onFacebookClick runs again; since
	// the session is now invalid, it starts a fresh login.
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mProgress.dismiss();
			if (msg.what == 1) {
				Toast.makeText(act, "Facebook logout failed", Toast.LENGTH_SHORT).show();
			} else {
				fbFlag = false;
				Toast.makeText(act, "Disconnected from Facebook. Please Reconnect to Share...", Toast.LENGTH_SHORT).show();
				onFacebookClick(); // check FB connected or not
			}
		}
	};
	
	
	// With a valid session the user is asked whether to drop it. Yes logs out, which leads to a
	// new login; No posts the summary right away. Without a session, login starts, and the post
	// follows from its listener chain.
	private void onFacebookClick() {
		if (mFacebook.isSessionValid()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(act);
			builder.setMessage("Delete current Facebook connection?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									fbLogout();
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
									fbFlag = true;
									
									
									String HotelName = SampleTabsDefault.avaiitemlist.get(0).getHotelName();
									
									StringBuffer sbDescriptionFB = new StringBuffer();
									
									sbDescriptionFB.append(HotelName + " - "+FirstFragment.destination);
									sbDescriptionFB.append("\n");
									sbDescriptionFB.append(txtPriceOfHotel.getText().toString());
									sbDescriptionFB.append("\n");
									sbDescriptionFB.append("From "+FirstFragment.dateFrom);
									sbDescriptionFB.append("\n");
									sbDescriptionFB.append("For "+ txtNoOfDays.getText().toString() + " Nights.");
									sbDescriptionFB.append("\n");
									sbDescriptionFB.append("Check out this great hotel deal and many more via the Roomfinder.example (http://m.roomfinder.example/) app" );
									sbDescriptionFB.append("\n");
									sbDescriptionFB.append("Caption : http://m.roomfinder.example/" );
									sbDescriptionFB.append("\n");
									sbDescriptionFB.append("Link : https://www.facebook.com/Roomfinder");
									
									sharingData = sbDescriptionFB.toString();
									
									postToFacebook(sharingData);
								}
							});
			AlertDialog alert = builder.create();
			alert.show();

		} else {
			// no user session available
			fbFlag = false;
			mFacebook.authorize(act, PERMISSIONS, -1, new FbLoginDialogListener());
		}
	}

	// Fetches the "me" profile on a worker thread. what becomes 0 only if the request and the JSON
	// "name" lookup both succeed; any exception leaves what at 1 and the name empty. The result
	// goes to mFbHandler, which dismisses mProgress.
	private void getFbName() {
		mProgress.setMessage("Finalizing ...");
		mProgress.show();

		new Thread() {
			@Override
			public void run() {
				String name = "";
				int what = 1;
				try {
					String me = mFacebook.request("me");
					JSONObject jsonObj = (JSONObject) new JSONTokener(me)
							.nextValue();
					name = jsonObj.getString("name");
					what = 0;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				mFbHandler.sendMessage(mFbHandler.obtainMessage(what, name));
			}
		}.start();
	}
	
	// The stored session is cleared before the logout call, so it is gone even if the call throws.
	// what is 1 on failure and 0 on success, and mHandler gets the result.
	private void fbLogout() {
		mProgress.setMessage("Disconnecting from Facebook");
		mProgress.show();

		new Thread() {
			@Override
			public void run() {
				SessionStore.clear(act);
				int what = 1;
				try {
					mFacebook.logout(act);
					what = 0;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				mHandler.sendMessage(mHandler.obtainMessage(what));
			}
		}.start();
	}

	// Posts asynchronously to "me/feed" with the summary as the message and fixed name, caption,
	// link, description and picture fields. WallPostListener handles completion.
	private void postToFacebook(String review) {

		mProgress.setMessage("Posting ...");
		mProgress.show();

		AsyncFacebookRunner mAsyncFbRunner = new AsyncFacebookRunner(mFacebook);
		Bundle params = new Bundle();
		params.putString("message", review);
		params.putString("name", "roomfinder");
		params.putString("caption", "www.roomfinder.example");
		params.putString("link", "https://www.facebook.com/Roomfinder");
		params.putString("description", "Search worldwide hotels with deals at the lowest price @ roomfinder.example. We now have 143,965 hotels from over 25,000 destinations worldwide.");
		params.putString("picture", "http://img89.imageshack.us/img89/4512/yinn.png");

		mAsyncFbRunner.request("me/feed", params, "POST", new WallPostListener());
	}

	
	// Checks the picked check-in off the UI thread: progressDialog shows, availableData runs in
	// doInBackground, and onPostExecute acts on status.
	private void checkselecteddate()
	{
		new AsyncTask<Void, Void, Void>(){
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressDialog.show();
			}

			@Override
			protected Void doInBackground(Void... params) {
				availableData();
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				progressDialog.dismiss();
				// status is written by availableData() on the worker thread. If that call throws,
				// status is 0.
				if(status == 0)
				{
					// This puts back the check-in saved when the picker was opened, so a sold-out
					// date leaves the booking dates and the shown check-in as they were.
					FirstFragment.dateFrom = oldFirstFragDateFrom;
					checkInDate = new SimpleDateFormat("dd-MMM-yyyy").format(Date.parse(oldFirstFragDateFrom));
					
					final Dialog dialog = new Dialog(act,android.R.style.Theme_Translucent_NoTitleBar);
					dialog.setContentView(R.layout.no_hotel_dialog);
					dialog.setCancelable(true);
					
					TextView txtNoHotel = (TextView) dialog.findViewById(R.id.txtNoHotel);
					Button btnDialogNo = (Button) dialog.findViewById(R.id.btnDialogNo);

					txtNoHotel.setText("Oops...All rooms have been sold out...\nPlease try another hotel.");

					btnDialogNo.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				
				}
				else
				{
					// Success path: dateFrom is padded to MM/dd/yyyy, so "6/5/<year>" becomes
					// "06/05/<year>", and the new check-in is shown. dateTo is then recomputed
					// from the current night count.
					SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
					FirstFragment.dateFrom = format1.format( Date.parse(FirstFragment.dateFrom));
					txtCheckInDate.setText(checkInDate);

					noOfnights = Integer.parseInt(txtNoOfDays.getText().toString());

					String[] strDateFrom = FirstFragment.dateFrom.split("/");
					Calendar cal = Calendar.getInstance();
					cal.set(Calendar.YEAR, Integer.parseInt(strDateFrom[2]));
					cal.set(Calendar.MONTH, Integer.parseInt(strDateFrom[0])-1);
					cal.set(Calendar.DATE, Integer.parseInt(strDateFrom[1]));
					cal.add(Calendar.DATE, noOfnights);

					Date date = cal.getTime();

					SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
					FirstFragment.dateTo = format.format(date);

					// the sentence names only the guests there are
					settingPluralsData();
				}	
			}

		}.execute();
	}
	
	
	// Runs on the AsyncTask worker. It derives check-out from dateFrom plus the nights shown,
	// signs and sends the availability request, and sets status from the reply. Any exception sets
	// status to 0.
	public void availableData()	
	{
		try 
		{
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
			StrictMode.setThreadPolicy(policy);

			// The night count is read from the view's text, the same source the UI handlers use.
			noOfnights = Integer.parseInt(txtNoOfDays.getText().toString());

			String[] strDateFrom = FirstFragment.dateFrom.split("/");
			Calendar cal = Calendar.getInstance();
			cal.set(Calendar.YEAR, Integer.parseInt(strDateFrom[2]));
			cal.set(Calendar.MONTH, Integer.parseInt(strDateFrom[0])-1);
			cal.set(Calendar.DATE, Integer.parseInt(strDateFrom[1]));
			cal.add(Calendar.DATE, noOfnights);

			Date date = cal.getTime();

			SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
			String checkOutDate = format1.format(date);



			// request signature: MD5 of api key, secret and current time in seconds
			String secret = Constants.API_SECRET;

			// The signature is the MD5 of API key, secret and the current Unix time in seconds.
			// BigInteger drops leading zero bytes, so %032x pads the hex back to 32 characters.
			long timeInSeconds = System.currentTimeMillis() / 1000;
			String input = Constants.API_KEY + secret + timeInSeconds;

			MessageDigest md = null;
			try {
				md = MessageDigest.getInstance("MD5");
			} catch (NoSuchAlgorithmException e1) {
				e1.printStackTrace();
			}
			md.update(input.getBytes());
			String sig = String.format("%032x", new BigInteger(1, md.digest()));
			// The arrival date is dateFrom as it stands, still unpadded when it comes from the
			// picker; the departure date is padded MM/dd/yyyy. Currency, the country code at
			// currencyPos, the hotel id and finalRoomInfo are appended verbatim.
			String json = readFeed(Constants.API_BASE + "/ean-services/rs/hotel/v3/avail?minorRev=26&apiKey="+Constants.API_KEY+"&cid="+ "YOUR_EAN_CID" + "&locale=en_US%C2%A4&CurrencyCode="+FirstFragment.currency+"&sig="+sig+"&cyCode="+FirstFragment.country_code[FirstFragment.currencyPos]+"&hotelId="+SampleTabsDefault.HotelId+"&supplierCacheTolerance=MED_ENHANCED&arrivalDate="+ FirstFragment.dateFrom +"&departureDate="+ checkOutDate +"&includeDetails=true"+FirstFragment.finalRoomInfo);
			JSONObject jsonobjread = new JSONObject(json);
			JSONObject HotelRoomAvailabilityResponse = jsonobjread.getJSONObject("HotelRoomAvailabilityResponse");

			// A "@size" of "0" means no rooms; any other value counts as available. A missing key,
			// or an empty body from readFeed, throws, and the catch sets status to 0.
			if(HotelRoomAvailabilityResponse.getString("@size").equals("0"))
			{
				status = 0;
			}
			else
			{
				status = 1;
			}
		}
		
		catch (Exception e) 
		{
			status = 0;
			e.printStackTrace();
		}
	}

	
	// Sends a GET request and returns the body only for status 200. Any other status, or a
	// protocol or I/O error, returns an empty string, which callers must treat as failure.
	public String readFeed(String url) {
		StringBuilder builder = new StringBuilder();
		HttpClient client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		try {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
			StrictMode.setThreadPolicy(policy);
			HttpResponse response = client.execute(httpGet);
			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			if (statusCode == 200) {
				HttpEntity entity = response.getEntity();
				InputStream content = entity.getContent();
				BufferedReader reader = new BufferedReader(new InputStreamReader(content));
				String line;
				// readLine strips line endings, so the lines are joined without separators. JSON
				// still parses the same.
				while ((line = reader.readLine()) != null) {
					builder.append(line);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return builder.toString();
	}
	
}
