/*
 * Shows the booking terms from a string resource in the hoteldisclamer layout and closes when its
 * one button is tapped.
 */
package com.pelratec.search4ahotel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelratec.app.R;

/**
 * Terms and conditions of booking, opened from the hotel page. Its button closes it.
 */
public class TermsAndConditionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the two lookups below, or they find no views.
		setContentView(R.layout.hoteldisclamer);

		TextView tv = (TextView) findViewById(R.id.tv_book_custDiag_hotelPolicy);
		Button btnOk = (Button) findViewById(R.id.btn_book_custDiag_hotelPolicy);

		tv.setText(getString(R.string.terms_and_conditions));

		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing drops back to the screen beneath.
				finish();
			}
		});
	}
}
