/*
 * Drives the search flow through SFHActivity against the local hotel API. fillForm sets
 * destination, check-out, rooms and currency; search taps Search and builds the SearchListActivity
 * it started; rows reads that list back as text; openHotel goes on to the hotel page. Each step
 * that waits for the app's background threads does so through AppHost.waitFor, and the search
 * state travels between steps in FirstFragment's statics.
 */
package com.pelratec.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelratec.AppHost;
import com.pelratec.app.R;
import com.pelratec.itemsandadapters.SFHWhereItem;
import com.pelratec.search4ahotel.SFHActivity;
import com.pelratec.search4ahotel.SearchListActivity;
import com.pelratec.swipetab.SampleTabsDefault;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	SFHActivity host;

	@Before
	public void setUp() throws Exception {
		AppHost.startHotelApi();
		// The destination is shared state, so clearing it keeps a place picked in an earlier test
		// out of this one.
		SFHWhereItem.getInstance().setDestination(null);
		host = Robolectric.buildActivity(SFHActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Fills the form as a user would; nights counts from today's check-in.
	public static void fillForm(SFHActivity host, String city, int nights, int rooms, int currencyPos) {
		((EditText) host.findViewById(R.id.edtDestination)).setText(city);
		// Check-in is left at its default of today, so nights 0 puts check-out on the same day,
		// which the form refuses.
		Calendar out = Calendar.getInstance();
		out.add(Calendar.DATE, nights);
		host.findViewById(R.id.txtCheckOut).performClick();
		// Tapping the check-out field opens a date picker; only confirming it with the positive
		// button updates the form.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(out.get(Calendar.YEAR), out.get(Calendar.MONTH), out.get(Calendar.DATE));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the picker's callback run on the main looper before the spinners change.
		shadowOf(Looper.getMainLooper()).idle();
		((Spinner) host.findViewById(R.id.spinnerrooms)).setSelection(rooms - 1);
		((Spinner) host.findViewById(R.id.spinnercntry)).setSelection(currencyPos);
	}

	// Searches and opens the hotel list that the search starts.
	public static SearchListActivity search(final SFHActivity host) throws Exception {
		host.findViewById(R.id.btnsearch).performClick();
		// A one-slot array lets the lambda keep the intent it found, since a local used in a
		// lambda must be effectively final.
		final Intent[] started = new Intent[1];
		AppHost.waitFor(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
		assertEquals(SearchListActivity.class.getName(), started[0].getComponent().getClassName());
		final SearchListActivity list = Robolectric.buildActivity(SearchListActivity.class, started[0]).setup().get();
		// Either outcome ends the wait: the list gets its adapter, or the no-hotel dialog appears,
		// so a city without hotels also returns.
		AppHost.waitFor(() -> ((ListView) list.findViewById(R.id.listView_hotel_searchlist)).getAdapter() != null
				|| ShadowDialog.getLatestDialog() instanceof Dialog && ShadowDialog.getLatestDialog().findViewById(R.id.txtNoHotel) != null);
		return list;
	}

	// "name price" of each row shown.
	public static List<String> rows(SearchListActivity list) {
		ListView lv = (ListView) list.findViewById(R.id.listView_hotel_searchlist);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			android.view.View row = lv.getAdapter().getView(i, null, lv);
			rows.add(((TextView) row.findViewById(R.id.textView_nameofhotel)).getText() + " "
					+ ((TextView) row.findViewById(R.id.textView_priceofhotel)).getText());
		}
		return rows;
	}

	// Taps the named hotel in the list and opens the hotel page that the tap starts.
	public static SampleTabsDefault openHotel(SearchListActivity list, String name) throws Exception {
		ListView lv = (ListView) list.findViewById(R.id.listView_hotel_searchlist);
		int pos = 0;
		// Rows read "name price", so matching the name plus a space skips a longer name that
		// merely starts with it; a name not in the list runs past the end and throws.
		while (!rows(list).get(pos).startsWith(name + " "))
			pos++;
		// The row view, position and id are all taken from the same index.
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
		Intent started = shadowOf(list).getNextStartedActivity();
		final SampleTabsDefault page = Robolectric.buildActivity(SampleTabsDefault.class, started).setup().get();
		// Waits for the two ways the hotel page's loading can end: a fragment in the container, or
		// the sold-out dialog that carries txtNoHotel.
		AppHost.waitFor(() -> page.getSupportFragmentManager().findFragmentById(R.id.container) != null
				|| ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtNoHotel) != null);
		return page;
	}

	@Test
	public void appStartsOnTheSearchForm() {
		assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FirstFragment);
		assertEquals("Search", ((TextView) host.findViewById(R.id.btnsearch)).getText().toString());
		assertEquals("", ((EditText) host.findViewById(R.id.edtDestination)).getText().toString());
	}

	@Test
	public void searchListsTheCityHotelsPricedPerRoomAndNight() throws Exception {
		// London, 3 nights, 2 rooms, and currency position 2, which the rows below show as pounds.
		fillForm(host, "london", 3, 2, 2);
		SearchListActivity list = search(host);

		// With the default guests each of the two rooms gets one adult and no children.
		assertEquals("&room1=1&room2=1", FirstFragment.finalRoomInfo);
		// the stand-in's totals are for 3 nights and 2 rooms; the list shows one room for one
		// night in pounds; the Travelodge is left out
		List<String> rows = rows(list);
		assertEquals(3, rows.size());
		assertTrue(rows.toString(), rows.contains("Riverside Grand Hotel £ 165.90"));
		assertTrue(rows.toString(), rows.contains("Camden Lock Inn £ 75.05"));
		assertTrue(rows.toString(), rows.contains("Kensington Park House £ 118.50"));
		assertTrue(((TextView) list.findViewById(R.id.textView_heading)).getText().toString().startsWith("Price for 2 Rooms for 2 Adults for "));
	}

	@Test
	public void ambiguousCityOffersItsPlacesAndSearchesThePickedOne() throws Exception {
		fillForm(host, "Paris", 1, 1, 0);
		host.findViewById(R.id.btnsearch).performClick();
		// An ambiguous city makes Search offer its places in an AlertDialog instead of starting
		// the list.
		AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		ListView places = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		assertEquals(2, places.getAdapter().getCount());
		assertEquals("Paris,US", ((TextView) places.getAdapter().getView(1, null, places).findViewById(R.id.multiple_city_text)).getText().toString());

		// Picking the second place starts the list with that index in the multiplepos extra.
		places.performItemClick(null, 1, 1);
		Intent started = shadowOf(host).getNextStartedActivity();
		assertEquals(1, started.getIntExtra("multiplepos", -1));
		SearchListActivity list = Robolectric.buildActivity(SearchListActivity.class, started).setup().get();
		AppHost.waitFor(() -> ((ListView) list.findViewById(R.id.listView_hotel_searchlist)).getAdapter() != null);
		List<String> rows = rows(list);
		assertEquals(2, rows.size());
		assertTrue(rows.toString(), rows.contains("Lamar Avenue Inn $ 65.00"));
		assertTrue(rows.toString(), rows.contains("Red River Suites $ 99.00"));
	}

	@Test
	public void emptyDestinationOrCheckoutNotAfterCheckinIsRefused() {
		host.findViewById(R.id.btnsearch).performClick();
		assertEquals("Please enter your destination", ShadowToast.getTextOfLatestToast());

		// Zero nights puts check-out on check-in's day.
		fillForm(host, "London", 0, 1, 0);
		host.findViewById(R.id.btnsearch).performClick();
		assertEquals("Check-out date must be after check-in date", ShadowToast.getTextOfLatestToast());
		// Neither refusal may have started the list screen.
		assertNull(shadowOf(host).getNextStartedActivity());
	}

	@Test
	public void cityWithoutHotelsShowsTheNoHotelDialog() throws Exception {
		fillForm(host, "Atlantis", 2, 1, 0);
		// search returns once the no-hotel dialog shows, leaving no rows to read.
		search(host);
		TextView txtNoHotel = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtNoHotel);
		assertTrue(txtNoHotel.getText().toString().startsWith("We are sorry. There is no Hotel Available"));
	}

	@Test
	public void guestsAreSplitOverTheRooms() {
		// makeRoomInfo works only from these statics, so no form is filled. Three adults over two
		// rooms split 2 then 1, and the one child goes to the first room, aged 8;
		// FinallyroombookActivity keeps the booking text before &standardCheckin and appends the
		// current dates.
		FirstFragment.rooms = "2";
		FirstFragment.adults = "3";
		FirstFragment.childrens = "1";
		FirstFragment.dateFrom = "01/10/2030";
		FirstFragment.dateTo = "01/12/2030";
		FirstFragment.makeRoomInfo();
		assertEquals("&room1=2,8&room2=1", FirstFragment.finalRoomInfo);
		assertEquals("&numberOfRooms=2&room-0-adult-total=2&room-0-child-total=1&room-0-child-0-age=8"
				+ "&room-1-adult-total=1&room-1-child-total=0&standardCheckin=01/10/2030&standardCheckout=01/12/2030",
				FirstFragment.finalBookingDetailInfo);
	}
}
