/*
 * Tests the hotel page that opens from a London search in pounds. It covers the header, the nights
 * buttons, changing check-in, the booking link, the picture gallery, sharing, and the policy and
 * terms. open() picks check-in through the form's date picker before filling the form, then
 * searches and taps the hotel. The page keeps the stay in FirstFragment's static dateFrom and
 * dateTo in the STAY form and displays dates in the SHOWN form. Expected values are built from
 * today with day(), so the assertions hold on any run date.
 */
package com.pelratec.swipetab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.android.AsyncFacebookRunner;
import com.pelratec.AppHost;
import com.pelratec.app.R;
import com.pelratec.circleviewpager.ViewFlow;
import com.pelratec.fragments.FirstFragment;
import com.pelratec.fragments.SearchTest;
import com.pelratec.itemsandadapters.GridViewImageItems;
import com.pelratec.search4ahotel.SFHActivity;
import com.pelratec.search4ahotel.TermsAndConditionActivity;
import com.pelratec.search4ahotel.WebBookingPage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HotelPageTest {

	/**
	 * Both formats take the default locale when the class loads, so a later Locale.setDefault does
	 * not change how they print.
	 */
	static final SimpleDateFormat SHOWN = new SimpleDateFormat("dd-MMM-yyyy");
	static final SimpleDateFormat STAY = new SimpleDateFormat("MM/dd/yyyy");

	// Searches London in pounds from the app's start for a stay of nights from today plus
	// checkInDays, and taps the hotel.
	static SampleTabsDefault open(String hotel, int checkInDays, int nights) throws Exception {
		AppHost.startHotelApi();
		SFHActivity host = Robolectric.buildActivity(SFHActivity.class).setup().get();
		// The check-in tapped on the form opens its date picker, which pick then sets.
		host.findViewById(R.id.txtCheckIn).performClick();
		pick(day(checkInDays));
		SearchTest.fillForm(host, "London", checkInDays + nights, 1, 2);
		return SearchTest.openHotel(SearchTest.search(host), hotel);
	}

	static Calendar day(int fromToday) {
		Calendar c = Calendar.getInstance();
		// Calendar.add rolls over month and year, so day(-1) on the 1st is the last day of the
		// previous month.
		c.add(Calendar.DATE, fromToday);
		return c;
	}

	// Sets the open date picker to the day and presses OK.
	static void pick(Calendar c) {
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Calendar months are zero-based, as updateDate expects, so the fields pass through
		// unchanged.
		picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button runs the picker's date-set listener. Idling then lets any work it
		// posts run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Picks a new check-in on the hotel page and waits for its availability check, if any.
	static void pickCheckIn(SampleTabsDefault page, Calendar c) throws Exception {
		page.findViewById(R.id.llCheckinDate).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		pick(c);
		// An availability check shows a ProgressDialog. The wait ends once the latest dialog is
		// not one or is no longer showing. That also covers picks that show no progress dialog at
		// all, such as a past date or no network.
		AppHost.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
	}

	static String text(SampleTabsDefault page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	// the page's sentence for one room and two adults
	static String priceFor(Calendar in, Calendar out) {
		return "Price for 1 Room for 2 Adults for " + SHOWN.format(in.getTime()) + " to " + SHOWN.format(out.getTime());
	}

	static Bitmap shown(ViewFlow flow) {
		// The picture is the background of the selected page's ImageView, not its source drawable.
		return ((BitmapDrawable) flow.getSelectedView().findViewById(R.id.iv_book_custDiag).getBackground()).getBitmap();
	}

	@Test
	public void tappedHotelOpensItsPage() throws Exception {
		SampleTabsDefault page = open("Riverside Grand Hotel", 0, 2);
		assertEquals("Riverside Grand Hotel", text(page, R.id.textView_hotelname_book));
		assertEquals("12 Embankment Road,London,GB", text(page, R.id.textView_hoteladdress_book));
		// The page amount keeps two decimals, unlike the trimmed prices on the room types screen.
		assertEquals("£ 165.90", text(page, R.id.textView_amount_book));
		assertEquals(5.0f, ((RatingBar) page.findViewById(R.id.bookfrag_ratingBar)).getRating(), 0);
		assertEquals("4.5", text(page, R.id.textView_ratinginnumber_book));
		assertEquals("Rating Based on 1240 Reviews", text(page, R.id.textView_ratingreview_book));
		assertEquals(SHOWN.format(day(0).getTime()), text(page, R.id.textView_checkindate_book));
		assertEquals("2", text(page, R.id.textView_noofdays_book));
		assertEquals(priceFor(day(0), day(2)), text(page, R.id.textView_priceforno_ofguests_book));
	}

	@Test
	public void nightsButtonsMoveTheCheckOutDownToOneNight() throws Exception {
		SampleTabsDefault page = open("Riverside Grand Hotel", 0, 1);
		page.findViewById(R.id.btnPlus).performClick();
		// From 1 night, plus gives 2 and moves dateTo to today plus 2.
		assertEquals("2", text(page, R.id.textView_noofdays_book));
		assertEquals(STAY.format(day(2).getTime()), FirstFragment.dateTo);
		assertEquals(priceFor(day(0), day(2)), text(page, R.id.textView_priceforno_ofguests_book));

		page.findViewById(R.id.btnMinus).performClick();
		page.findViewById(R.id.btnMinus).performClick();
		// Two minuses from 2 stop at 1 night, not 0, so dateTo is today plus 1.
		assertEquals("1", text(page, R.id.textView_noofdays_book));
		assertEquals(STAY.format(day(1).getTime()), FirstFragment.dateTo);
		assertEquals(priceFor(day(0), day(1)), text(page, R.id.textView_priceforno_ofguests_book));
	}

	@Test
	public void newCheckInIsTakenOnlyWhenValidAndFree() throws Exception {
		// Camden Lock Inn is full on the 13th: the stay avoids it
		int checkInDays = day(0).get(Calendar.DATE) == 13 ? 1 : 0;
		SampleTabsDefault page = open("Camden Lock Inn", checkInDays, 1);
		// The searched check-in, which every rejected pick must leave unchanged.
		String searched = FirstFragment.dateFrom;

		pickCheckIn(page, day(-1));
		// A past date is refused with a toast.
		assertEquals("Please select valid date.", ShadowToast.getTextOfLatestToast());
		assertEquals(searched, FirstFragment.dateFrom);

		// Searches from two days ahead for the next 13th, the night the hotel is full.
		Calendar full = day(2);
		while (full.get(Calendar.DATE) != 13)
			full.add(Calendar.DATE, 1);
		pickCheckIn(page, full);
		TextView txtNoHotel = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtNoHotel);
		assertTrue(txtNoHotel.getText().toString().startsWith("Oops...All rooms have been sold out..."));
		assertEquals(searched, FirstFragment.dateFrom);
		assertEquals(SHOWN.format(day(checkInDays).getTime()), text(page, R.id.textView_checkindate_book));
		// the page goes on from the kept check-in
		page.findViewById(R.id.btnPlus).performClick();
		// Plus adds a night to the kept one-night stay, so the price runs from check-in to
		// check-in plus 2.
		assertEquals(priceFor(day(checkInDays), day(checkInDays + 2)), text(page, R.id.textView_priceforno_ofguests_book));

		// a day of one digit, which the stay keeps as MM/dd/yyyy
		Calendar free = day(2);
		while (free.get(Calendar.DATE) != 5)
			free.add(Calendar.DATE, 1);
		pickCheckIn(page, free);
		Calendar out = (Calendar) free.clone();
		out.add(Calendar.DATE, 2);
		// The stay keeps its 2 nights, so check-out moves with the new check-in.
		assertEquals(STAY.format(free.getTime()), FirstFragment.dateFrom);
		assertEquals(STAY.format(out.getTime()), FirstFragment.dateTo);
		assertEquals(SHOWN.format(free.getTime()), text(page, R.id.textView_checkindate_book));
		assertEquals(priceFor(free, out), text(page, R.id.textView_priceforno_ofguests_book));
	}

	@Test
	public void newCheckInIsKeptOfflineAndTakenInAnyLanguage() throws Exception {
		SampleTabsDefault page = open("Riverside Grand Hotel", 0, 2);
		String searched = FirstFragment.dateFrom;
		ConnectivityManager conMgr = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is saved so that it can be put back after the offline pick.
		NetworkInfo network = conMgr.getActiveNetworkInfo();
		shadowOf(conMgr).setActiveNetworkInfo(null);
		pickCheckIn(page, day(3));
		assertEquals("We can't work without internet connection..!!", ShadowToast.getTextOfLatestToast());
		assertEquals(searched, FirstFragment.dateFrom);
		page.findViewById(R.id.btnPlus).performClick();
		// The stay still starts today, and plus takes its 2 nights to 3.
		assertEquals(priceFor(day(0), day(3)), text(page, R.id.textView_priceforno_ofguests_book));

		shadowOf(conMgr).setActiveNetworkInfo(network);
		Locale locale = Locale.getDefault();
		// Under Locale.FRANCE, the picked date must still be stored as MM/dd/yyyy digits. The
		// finally block restores the default locale.
		Locale.setDefault(Locale.FRANCE);
		try {
			pickCheckIn(page, day(1));
		} finally {
			Locale.setDefault(locale);
		}
		assertEquals(STAY.format(day(1).getTime()), FirstFragment.dateFrom);
		// The stay keeps 3 nights, so check-in at day(1) ends at day(4).
		assertEquals(STAY.format(day(4).getTime()), FirstFragment.dateTo);
	}

	@Test
	public void goToBookingLoadsTheBookingLinkWithTheStay() throws Exception {
		SampleTabsDefault page = open("Riverside Grand Hotel", 0, 2);
		page.findViewById(R.id.btnPlus).performClick();
		page.findViewById(R.id.btnGotoBooking).performClick();
		Intent started = shadowOf(page).getNextStartedActivity();
		assertEquals(WebBookingPage.class.getName(), started.getComponent().getClassName());
		String link = started.getStringExtra("booking_link");
		assertTrue(link, link.contains("/hotels/1001/"));
		// Plus made the stay 3 nights, so the link's check-out is day(3).
		assertTrue(link, link.contains("&standardCheckin=" + STAY.format(day(0).getTime()) + "&standardCheckout=" + STAY.format(day(3).getTime())));

		WebBookingPage booking = Robolectric.buildActivity(WebBookingPage.class, started).setup().get();
		// WebBookingPage loads exactly the link it was given.
		assertEquals(link, shadowOf((WebView) booking.findViewById(R.id.wv_book_custDiag)).getLastLoadedUrl());
	}

	@Test
	public void pictureGridOpensAPictureFullScreenAndSwipesToTheNext() throws Exception {
		SampleTabsDefault page = open("Riverside Grand Hotel", 0, 2);
		// with three pictures the arrow is hidden: a thumbnail works it; the third is tall
		page.findViewById(R.id.imageView_img1_book).performClick();
		assertTrue(page.findViewById(R.id.popup_window).isShown());
		GridView grid = (GridView) page.findViewById(R.id.gridView1);
		assertEquals(3, grid.getAdapter().getCount());
		// Waits until item 2's large bitmap is set before opening the gallery. Bitmaps are then
		// compared by identity with assertSame.
		AppHost.waitFor(() -> ((GridViewImageItems) grid.getAdapter().getItem(2)).get_bmbig() != null);

		// Clicking grid position 1 opens the full-screen ViewFlow at that same position.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		ViewFlow flow = (ViewFlow) ShadowDialog.getLatestDialog().findViewById(R.id.viewflow);
		assertEquals(3, flow.getAdapter().getCount());
		assertEquals(1, flow.getSelectedItemPosition());
		assertSame(((GridViewImageItems) grid.getAdapter().getItem(1)).get_bmbig(), shown(flow));

		long t = SystemClock.uptimeMillis();
		flow.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 100, 0));
		flow.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, 100, 0));
		// A leftward drag from x 250 to 20, 230 px within 100 ms, advances the flow from 1 to 2.
		flow.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 20, 100, 0));
		assertEquals(2, flow.getSelectedItemPosition());
		assertSame(((GridViewImageItems) grid.getAdapter().getItem(2)).get_bmbig(), shown(flow));
	}

	@Test
	public void sharingPostsTheHotelToFacebookOrThroughTheChooser() throws Exception {
		// posts is static on the Facebook runner class, so it is cleared to make the first entry
		// this test's post.
		AsyncFacebookRunner.posts.clear();
		SampleTabsDefault page = open("Riverside Grand Hotel", 0, 2);
		page.findViewById(R.id.llShareHotel).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		share.findViewById(R.id.btnFacebook).performClick();
		// Posting finishes in the background, so the test waits first for the post and then for
		// the toast.
		AppHost.waitFor(() -> !AsyncFacebookRunner.posts.isEmpty());
		String message = AsyncFacebookRunner.posts.get(0).getString("message");
		assertTrue(message, message.startsWith("Riverside Grand Hotel - London\n£ 165.90\n"));
		AppHost.waitFor(() -> "News posted on Facebook.".equals(ShadowToast.getTextOfLatestToast()));

		share.findViewById(R.id.btnMore).performClick();
		// More wraps an ACTION_SEND carrying the same text in a chooser intent.
		Intent chooser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Riverside Grand Hotel - London\n£ 165.90\n"));
	}

	@Test
	public void policyIsNumberedAndTermsOpen() throws Exception {
		SampleTabsDefault page = open("Riverside Grand Hotel", 0, 2);
		page.findViewById(R.id.llHotelPolicies).performClick();
		String policy = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_book_custDiag_hotelPolicy)).getText().toString();
		// Policy lines are numbered and separated by blank lines. The first number is followed by
		// one space and later ones by two.
		assertTrue(policy, policy.startsWith("1. No pets allowed.\n\n2.  Check-in from 2 PM.\n\n"));
		assertTrue(policy, policy.contains("4.  Children under 12 stay free.\n\n"));

		page.findViewById(R.id.lltermsandcondition).performClick();
		Intent started = shadowOf(page).getNextStartedActivity();
		// The terms row starts TermsAndConditionActivity.
		assertEquals(TermsAndConditionActivity.class.getName(), started.getComponent().getClassName());
	}
}
