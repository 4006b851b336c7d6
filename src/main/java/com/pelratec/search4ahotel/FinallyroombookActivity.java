package com.pelratec.search4ahotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelratec.fragments.FirstFragment;
import com.pelratec.swipetab.SampleTabsDefault;

/**
 * Last booking step: the booking itself is made on the booking site, so this hands the chosen
 * hotel and stay to WebBookingPage and closes.
 */
public class FinallyroombookActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The same link as the hotel page's Room availability, with the current stay dates.
		String[] strArray = FirstFragment.finalBookingDetailInfo.split("&standardCheckin");
		String updatedBookingUrl = strArray[0]+"&standardCheckin="+FirstFragment.dateFrom+"&standardCheckout="+FirstFragment.dateTo;
		Intent intent = new Intent(this, WebBookingPage.class);
		intent.putExtra("booking_link", "http://m.travelnow.com/templates/YOUR_EAN_CID/hotels"+"/"+SampleTabsDefault.HotelId+"/overview?lang=en&requestVersion=V2"+updatedBookingUrl+ "&tab=list&pagename=ToPropDetails");
		startActivity(intent);
		finish();
	}
}
