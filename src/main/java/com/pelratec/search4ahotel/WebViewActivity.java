package com.pelratec.search4ahotel;

import android.os.Bundle;

/**
 * Shows the page given in the "URL" intent extra, with the booking page's WebView and close
 * button.
 */
public class WebViewActivity extends WebBookingPage {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// WebBookingPage loads the address it finds under "booking_link".
		getIntent().putExtra("booking_link", getIntent().getStringExtra("URL"));
		super.onCreate(savedInstanceState);
	}
}
