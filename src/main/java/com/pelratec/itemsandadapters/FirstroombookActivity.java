/*
 * Shows a booking summary for one chosen room and moves on to the final booking screen. onCreate
 * binds every view, then fills them from the launching Intent (room position, room name, price).
 * It also reads static fields of other classes: the hotel list in SampleTabsDefault, the dates,
 * guests and currency in FirstFragment, the room type list and the search result items. Those
 * static lists must already hold the needed entries before this screen opens. The confirm button
 * only starts FinallyroombookActivity.
 */
package com.pelratec.itemsandadapters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelratec.app.R;
import com.pelratec.fragments.FirstFragment;
import com.pelratec.search4ahotel.FinallyroombookActivity;
import com.pelratec.search4ahotel.RoomtypesDisplayActivity;
import com.pelratec.search4ahotel.SearchListActivity;
import com.pelratec.swipetab.SampleTabsDefault;

public class FirstroombookActivity extends Activity {
	TextView hotelname, address, checkin, checkout, guest, rooms, roomtype,
			roompricedisplay, roomoneprice, totalprice;
	Intent ii;
	String name, price;
	ImageView hotelimage, tripadviserrating;
	RatingBar searchlist_ratingBar;
	Button confirm;
	/**
	 * Public static copy of the room position from the Intent, readable by other classes after
	 * onCreate; it keeps the last value set.
	 */
	public static int posforbook;
	int pos = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirmbooking);
		hotelname = (TextView) findViewById(R.id.textViewhotelnamecon);
		address = (TextView) findViewById(R.id.textViewhotelconfirmaddresscon);
		checkin = (TextView) findViewById(R.id.textViewcheckincon);
		checkout = (TextView) findViewById(R.id.textViewcheckoutcon);
		guest = (TextView) findViewById(R.id.textViewguestcon);
		rooms = (TextView) findViewById(R.id.textViewcroomcon);
		roomtype = (TextView) findViewById(R.id.textViewroomtypecon);
		roompricedisplay = (TextView) findViewById(R.id.textViewhotelpricedisplaysindollar);

		roomoneprice = (TextView) findViewById(R.id.textViewroomonepricecon);
		totalprice = (TextView) findViewById(R.id.textViewroomfinalprice);
		hotelimage = (ImageView) findViewById(R.id.imageViewhotelimage);

		tripadviserrating = (ImageView) findViewById(R.id.textView_tripadviserrating);
		searchlist_ratingBar = (RatingBar) findViewById(R.id.searchlist_ratingBar);
		confirm = (Button) findViewById(R.id.buttonconfirm);

		ii = getIntent();
		String getpos = ii.getStringExtra("pos");
		// The "pos" extra is sent as text; a missing or non-numeric value makes parseInt throw
		// NumberFormatException, and onCreate fails.
		pos = Integer.parseInt(getpos);
		posforbook = pos;
		name = ii.getStringExtra("firststr");
		price = ii.getStringExtra("secondstr");

		// Hotel name and address always come from entry 0 of avaiitemlist, whatever pos holds.
		hotelname.setText(SampleTabsDefault.avaiitemlist.get(0).getHotelName());
		address.setText(SampleTabsDefault.avaiitemlist.get(0)
				.getHotelAddress());
		checkin.setText(FirstFragment.dateFrom);
		checkout.setText(FirstFragment.dateTo);
		// For 2 adults and 1 child this shows "2 Adults 1child".
		guest.setText(String.valueOf(FirstFragment.adults) + " Adults "
				+ FirstFragment.childrens + "child");
		rooms.setText(FirstFragment.rooms);
		roomtype.setText(name);
		roompricedisplay
				.setText("All prices are displayed in  "
						+ FirstFragment.currency_code[FirstFragment.currencyPos]);
		// Both price fields get the same string, so the total equals the one-room price.
		roomoneprice.setText(price);
		totalprice.setText(price);

		/*set ratings,hotel image and trip adviser image*/
		searchlist_ratingBar
				.setRating(Float
						.parseFloat(RoomtypesDisplayActivity.roomtypelist
								.get(0).getTripAdvisorRating()));
		// Both images come from the entry at SampleTabsDefault.pos, which must be within
		// SearchListActivity.items.
		hotelimage
				.setImageBitmap(SearchListActivity.items
						.get(SampleTabsDefault.pos).get_bm());
		tripadviserrating
				.setImageBitmap(SearchListActivity.items
						.get(SampleTabsDefault.pos).get_bmbig());
		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(FirstroombookActivity.this,
						FinallyroombookActivity.class);
				// The Intent carries no extras.
				startActivity(i);

			}
		});
	}
}
