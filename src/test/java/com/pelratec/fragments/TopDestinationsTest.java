/*
 * Drives the search form's top destinations list and what it leads to, with Robolectric. The
 * form's next button puts SecondFragment in R.id.container, and tapping a city there puts
 * FirstFragment back with the form filled in. Other tests cover the low price guarantee dialog and
 * ThirdFragment's search. setUp resets the singleton and FirstFragment statics before building
 * SFHActivity, because statics are not reset when an activity is rebuilt. Every interaction goes
 * through click or tapCity, which idle the main looper so that fragment transactions are committed
 * before any assertion reads the container.
 */
package com.pelratec.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.pelratec.AppHost;
import com.pelratec.app.R;
import com.pelratec.itemsandadapters.SFHWhereItem;
import com.pelratec.search4ahotel.SFHActivity;
import com.pelratec.search4ahotel.SearchListActivity;
import com.pelratec.search4ahotel.WebViewActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopDestinationsTest {

	/**
	 * Built afresh in setUp for each test. Every helper finds its views through this activity, so
	 * helpers only see views that are currently attached.
	 */
	SFHActivity host;

	@Before
	public void setUp() throws Exception {
		AppHost.startHotelApi();
		// A previous test may have changed the destination, the country position and the currency
		// statics. For example, the first test sets currencyPos to 2, so each test resets them to
		// position 0 and USD.
		SFHWhereItem.getInstance().setDestination(null);
		SFHWhereItem.getInstance().setCountryPos(0);
		FirstFragment.currencyPos = 0;
		FirstFragment.currency = "USD";
		host = Robolectric.buildActivity(SFHActivity.class).setup().get();
		// Runs the main-looper work queued while the activity was set up, so that the form's
		// fragment is in place before a test clicks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Clicks a view and lets the fragment transactions it commits run.
	void click(int id) {
		host.findViewById(id).performClick();
		// In Robolectric's paused looper mode, posted work waits until the looper is idled.
		// Without this, findFragmentById would still return the old fragment.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Taps the left or right city of a top destinations row.
	void tapCity(int row, int side) {
		ListView cities = (ListView) host.findViewById(R.id.listViewHotel);
		// The row view is built fresh from the adapter with a null convertView, because the
		// ListView may never have laid out its children. The test relies on the click listeners
		// that the adapter sets on the returned view.
		cities.getAdapter().getView(row, null, cities).findViewById(side).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	// "picture name" of each city of a top destinations row
	List<String> pictured(int row) {
		ListView cities = (ListView) host.findViewById(R.id.listViewHotel);
		View v = cities.getAdapter().getView(row, null, cities);
		// Each row holds two cities, so the list always has two entries: the left image and name,
		// then the right ones.
		return List.of(picture(v, R.id.imageView1, R.id.textView3), picture(v, R.id.imageView2, R.id.textView6));
	}

	String picture(View row, int image, int name) {
		// getCreatedFromResId gives the resource id the drawable was loaded from.
		// getResourceEntryName turns it into the entry name, which is joined with the label, e.g.
		// "istanbul Istanbul".
		int id = shadowOf(((ImageView) row.findViewById(image)).getDrawable()).getCreatedFromResId();
		return host.getResources().getResourceEntryName(id) + " " + ((TextView) row.findViewById(name)).getText();
	}

	String destination() {
		return ((EditText) host.findViewById(R.id.edtDestination)).getText().toString();
	}

	@Test
	public void tappedTopDestinationFillsTheSearchForm() {
		// a former search left pounds
		FirstFragment.currencyPos = 2;
		click(R.id.btnnext);
		assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SecondFragment);
		// 12 rows of two cities each means 24 destinations.
		assertEquals(12, ((ListView) host.findViewById(R.id.listViewHotel)).getAdapter().getCount());

		// each picture carries its own city's name
		assertEquals(List.of("istanbul Istanbul", "kuala_lumpur Kuala Lumpur"), pictured(4));
		assertEquals(List.of("san_francisco San Francisco", "singapore Singapore"), pictured(10));
		// The left city of row 5 is Las Vegas. Tapping it swaps back to FirstFragment and writes
		// the city into edtDestination.
		tapCity(5, R.id.llFrameTopHotelLeft);
		assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FirstFragment);
		assertEquals("Las Vegas", destination());
		// The spinner keeps position 2, the currencyPos set before the form was left. Picking a
		// city does not reset it.
		assertEquals(2, ((Spinner) host.findViewById(R.id.spinnercntry)).getSelectedItemPosition());

		click(R.id.btnnext);
		// A second round trip, this time with the right city of row 8.
		tapCity(8, R.id.llFrameTopHotelRight);
		assertEquals("Phuket", destination());

		click(R.id.btnnext);
		// Going back without picking a city also returns to the form.
		click(R.id.btnprevious);
		assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FirstFragment);
	}

	@Test
	public void backLeavesTopDestinationsForTheFormAndThereClosesTheApp() {
		click(R.id.btnnext);
		host.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FirstFragment);
		// A single child shows that the list's view was removed and not stacked under the form's
		// view.
		assertEquals(1, ((ViewGroup) host.findViewById(R.id.container)).getChildCount());
		assertFalse(host.isFinishing());

		// a picked city leaves no way back to the top destinations
		click(R.id.btnnext);
		tapCity(0, R.id.llFrameTopHotelLeft);
		host.onBackPressed();
		assertTrue(host.isFinishing());
	}

	@Test
	public void rightCityIsRefusedWithoutNetwork() {
		click(R.id.btnnext);
		ConnectivityManager conMgr = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network fails the app's connectivity check. The tap then only shows a
		// toast, and the container keeps SecondFragment.
		shadowOf(conMgr).setActiveNetworkInfo(null);
		tapCity(0, R.id.llFrameTopHotelRight);
		assertEquals("We can't work without internet connection..!!", ShadowToast.getTextOfLatestToast());
		assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SecondFragment);
	}

	@Test
	public void lowPriceGuaranteeLinkOpensItsPage() {
		click(R.id.btnnext);
		click(R.id.txtClickHere);
		// The click on txtClickHere shows the low price guarantee dialog, so it is the most recent
		// dialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.tv_info_custDiag_lowprice)).getText().toString()
				.startsWith("The Low Price Guarantee protects your pocket"));

		dialog.findViewById(R.id.tv_info_custDiag_lowprice_link).performClick();
		Intent started = shadowOf(host).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
		String url = started.getStringExtra("URL");
		// Only the scheme and the end of the path are checked, not the host.
		assertTrue(url, url.startsWith("http://") && url.endsWith("/view-low-price-guarantee"));

		// Building the started activity from the captured intent checks two things: its WebView
		// loads that same URL, and its button finishes the page.
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wv_book_custDiag)).getLastLoadedUrl());
		page.findViewById(R.id.btn_book_webview).performClick();
		assertTrue(page.isFinishing());

		dialog.findViewById(R.id.btn_info_custDiag_lowPrice).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void thirdFragmentSearchesTheTypedCityForThePickedRooms() throws Exception {
		// nothing in the app shows this fragment, so the host is asked for it
		host.OnClickEventBundle(ThirdFragment.class.getName(), new Bundle());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ThirdFragment);

		// ThirdFragment shows the same city rows in listViewHotel, so pictured reads them here
		// too.
		assertEquals(List.of("istanbul Istanbul", "kuala_lumpur Kuala Lumpur"), pictured(4));
		assertEquals(List.of("san_francisco San Francisco", "singapore Singapore"), pictured(10));
		ViewFlipper flipper = (ViewFlipper) host.findViewById(R.id.viewFlipper1);
		// In this fragment, next and previous flip the ViewFlipper between its first two children
		// instead of replacing the fragment.
		click(R.id.btnnext);
		assertEquals(1, flipper.getDisplayedChild());
		click(R.id.btnprevious);
		assertEquals(0, flipper.getDisplayedChild());

		((EditText) host.findViewById(R.id.edtDestination)).setText("Amsterdam");
		((Spinner) host.findViewById(R.id.spinnerrooms)).setSelection(1);
		((Spinner) host.findViewById(R.id.spinneradults)).setSelection(2);
		((Spinner) host.findViewById(R.id.spinnerchildren)).setSelection(0);
		// SearchTest.search returns the hotel list activity that the form's search starts.
		SearchListActivity list = SearchTest.search(host);

		// the stand-in's totals are for 2 rooms; the list shows one room for one night
		List<String> rows = SearchTest.rows(list);
		// The heading shows that spinner positions are counts minus one: rooms position 1 gives 2
		// Rooms, and adults position 2 gives 3 Adults.
		assertEquals(3, rows.size());
		assertTrue(rows.toString(), rows.contains("Canal House Amsterdam $ 170.00"));
		assertTrue(rows.toString(), rows.contains("Vondelpark Hostel Hotel $ 70.00"));
		assertTrue(rows.toString(), rows.contains("Dam Square Palace $ 260.00"));
		assertTrue(((TextView) list.findViewById(R.id.textView_heading)).getText().toString()
				.startsWith("Price for 2 Rooms for 3 Adults and 1 "));
	}
}
