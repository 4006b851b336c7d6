/*
 * Full-screen activity that keeps the screen on and fixes the orientation to landscape on tablets
 * and portrait on phones. It loads the URL from the booking_link intent extra into a WebView with
 * JavaScript enabled. Link taps stay inside that WebView, and the button only closes the activity.
 */
package com.pelratec.search4ahotel;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.pelratec.app.R;

public class WebBookingPage extends Activity {

	private WebView webConfirmBooking;
	private Button btn_book_webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


		boolean isTablet = getResources().getBoolean(R.bool.isTablet);


		if (isTablet) //if it is a tablet, switch to landscape
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
		else // if it is a phone, switch to portrait
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.web_hotel_booking);


		webConfirmBooking = (WebView) findViewById(R.id.wv_book_custDiag);


		try
		{
			WebSettings webSettings = webConfirmBooking.getSettings();
			webSettings.setJavaScriptEnabled(true);
		}catch (Exception e)
		{
			e.printStackTrace();
		}

		webConfirmBooking.loadUrl(getIntent().getStringExtra("booking_link"));
		
		webConfirmBooking.setWebViewClient(new HelloWebViewClient());

		btn_book_webview = (Button) findViewById(R.id.btn_book_webview);

		btn_book_webview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

	}
	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Any URL other than this literal is loaded in the same view. Returning true in both
			// cases keeps the link from being handed elsewhere, so a URL that matches exactly is
			// ignored.
			if (!(url.equals("www.hotel-app.example")))
			{
				view.loadUrl(url);
			}
			return true;
		}
	}
}
