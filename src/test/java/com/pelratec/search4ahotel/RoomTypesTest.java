/*
 * Tests the room types screen reached from a London hotel page. It covers prices per room and
 * night, the add-on lists, Book now, the booking summary and the sold-out dialog. rooms() runs the
 * search and opens the hotel through SearchTest. roomTypes() then builds RoomtypesDisplayActivity
 * itself from the stay in FirstFragment's static dateFrom and dateTo, so a test can change those
 * dates between the two steps. Each screen is waited on until it shows either a room list or the
 * sold-out dialog.
 */
package com.pelratec.search4ahotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelratec.AppHost;
import com.pelratec.app.R;
import com.pelratec.fragments.FirstFragment;
import com.pelratec.fragments.SearchTest;
import com.pelratec.itemsandadapters.FirstroombookActivity;
import com.pelratec.swipetab.SampleTabsDefault;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RoomTypesTest {

	/**
	 * Built afresh for each test; the form that rooms() fills and searches.
	 */
	SFHActivity host;

	@Before
	public void setUp() throws Exception {
		AppHost.startHotelApi();
		host = Robolectric.buildActivity(SFHActivity.class).setup().get();
	}

	// Opens the named London hotel's page for 2 rooms, 3 nights in pounds, then its room types.
	RoomtypesDisplayActivity rooms(String hotel) throws Exception {
		SearchTest.fillForm(host, "London", 3, 2, 2);
		SearchTest.openHotel(SearchTest.search(host), hotel);
		return roomTypes();
	}

	// Starts the room types for the stay in FirstFragment, as the hotel page's dates give it.
	RoomtypesDisplayActivity roomTypes() throws Exception {
		// Only the two dates travel in the intent. The screen still shows the hotel, which it
		// takes from the page opened earlier.
		Intent intent = new Intent().putExtra("datefrom", FirstFragment.dateFrom).putExtra("dateto", FirstFragment.dateTo);
		final RoomtypesDisplayActivity rooms = Robolectric.buildActivity(RoomtypesDisplayActivity.class, intent).setup().get();
		// Waits for either outcome, a room list or a dialog holding txtNoHotel, so the sold-out
		// test does not wait forever. The null check comes first because no dialog may have been
		// shown yet.
		AppHost.waitFor(() -> list(rooms).getAdapter() != null
				|| ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtNoHotel) != null);
		return rooms;
	}

	static ListView list(RoomtypesDisplayActivity rooms) {
		return (ListView) rooms.findViewById(R.id.listView_room_type_display);
	}

	static View row(RoomtypesDisplayActivity rooms, int pos) {
		// A new row view each call, so clicks reach the listeners that the adapter sets on it.
		return list(rooms).getAdapter().getView(pos, null, list(rooms));
	}

	static String text(Activity screen, int id) {
		// Activities are searched from their decor view, so one TextView helper serves both
		// screens and rows.
		return text(screen.getWindow().getDecorView(), id);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void roomTypesArePricedPerRoomAndNight() throws Exception {
		RoomtypesDisplayActivity rooms = rooms("Kensington Park House");
		assertEquals("Kensington Park House", text(rooms, R.id.textView_hotel_heading));
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < list(rooms).getAdapter().getCount(); i++)
			shown.add(text(row(rooms, i), R.id.room_type_name) + " " + text(row(rooms, i), R.id.txtRoomPrice_roomLazyAdap));
		// the stand-in's totals are for 2 rooms and 3 nights; "##.##" drops trailing zeros; the
		// first room has a second, non-refundable rate
		assertEquals(List.of("Standard Queen £ 118.5", "Superior Queen £ 138.25", "Family Suite £ 181.7"), shown);
	}

	@Test
	public void nightsOverAClockChangeAreWhole() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// The zone is swapped to Europe/London and restored in finally, so later tests get the old
		// zone even if this one fails.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
		try {
			// Run only for what it leaves behind: the search and the open hotel page that
			// roomTypes needs.
			rooms("Kensington Park House");
			// two nights over the change to summer time, from a search of three
			FirstFragment.dateFrom = "03/27/2027";
			FirstFragment.dateTo = "03/29/2027";
			// The stay spans the spring change to summer time in Europe/London, so its two
			// midnights are 47 hours apart. The prices must still come out the same as for whole
			// nights.
			RoomtypesDisplayActivity rooms = roomTypes();
			assertEquals("£ 118.5", text(row(rooms, 0), R.id.txtRoomPrice_roomLazyAdap));
			assertEquals("£ 138.25", text(row(rooms, 1), R.id.txtRoomPrice_roomLazyAdap));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void addOnsListThatRoomsOwn() throws Exception {
		RoomtypesDisplayActivity rooms = rooms("Kensington Park House");
		// The second room's list has an add-on the first one lacks, so each row opens its own
		// room's list.
		assertEquals(List.of("Free Wireless Internet"), addOns(rooms, 0));
		assertEquals(List.of("Free Wireless Internet", "Continental Breakfast"), addOns(rooms, 1));
	}

	static List<String> addOns(RoomtypesDisplayActivity rooms, int pos) {
		// The row's txtaddons shows the add-ons dialog. Its list items are read through toString.
		row(rooms, pos).findViewById(R.id.txtaddons).performClick();
		ListView lv = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_info_custDiag_thehotel);
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			shown.add(lv.getAdapter().getItem(i).toString());
		return shown;
	}

	@Test
	public void bookNowOpensTheBookingPageForTheHotelAndStay() throws Exception {
		RoomtypesDisplayActivity rooms = rooms("Kensington Park House");
		// txtTax in a row is the Book now action; here it is used on the second room.
		row(rooms, 1).findViewById(R.id.txtTax).performClick();
		Intent started = shadowOf(rooms).getNextStartedActivity();
		assertEquals(FinallyroombookActivity.class.getName(), started.getComponent().getClassName());
		// The position goes out as a string, and the price in the same trimmed form as the row
		// shows.
		assertEquals("1", started.getStringExtra("pos"));
		assertEquals("Superior Queen", started.getStringExtra("firststr"));
		assertEquals("138.25", started.getStringExtra("secondstr"));

		FinallyroombookActivity finally_ = Robolectric.buildActivity(FinallyroombookActivity.class, started).setup().get();
		// FinallyroombookActivity finishes itself as soon as it has started WebBookingPage with
		// the link.
		assertTrue(finally_.isFinishing());
		Intent web = shadowOf(finally_).getNextStartedActivity();
		assertEquals(WebBookingPage.class.getName(), web.getComponent().getClassName());
		String link = web.getStringExtra("booking_link");
		assertTrue(link, link.contains("/hotels/1004/"));
		// The dates go into the link exactly as FirstFragment holds them, in MM/dd/yyyy form.
		assertTrue(link, link.contains("&standardCheckin=" + FirstFragment.dateFrom + "&standardCheckout=" + FirstFragment.dateTo));
	}

	@Test
	public void summaryShowsTheChoiceAndConfirmBooksIt() throws Exception {
		RoomtypesDisplayActivity rooms = rooms("Kensington Park House");
		row(rooms, 2).findViewById(R.id.txtTax).performClick();
		// the summary gets the extras Book now sends
		Intent intent = new Intent().putExtras(shadowOf(rooms).getNextStartedActivity().getExtras());
		FirstroombookActivity summary = Robolectric.buildActivity(FirstroombookActivity.class, intent).setup().get();
		assertEquals("Kensington Park House", text(summary, R.id.textViewhotelnamecon));
		assertEquals(FirstFragment.dateFrom, text(summary, R.id.textViewcheckincon));
		assertEquals(FirstFragment.dateTo, text(summary, R.id.textViewcheckoutcon));
		// 2 rooms, as searched.
		assertEquals("2", text(summary, R.id.textViewcroomcon));
		assertEquals("Family Suite", text(summary, R.id.textViewroomtypecon));
		assertEquals("181.7", text(summary, R.id.textViewroomonepricecon));
		assertEquals(4.0f, ((RatingBar) summary.findViewById(R.id.searchlist_ratingBar)).getRating(), 0);

		summary.findViewById(R.id.buttonconfirm).performClick();
		assertEquals(FinallyroombookActivity.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
		// Confirm stores the chosen row, 2, in the static posforbook.
		assertEquals(2, FirstroombookActivity.posforbook);
	}

	@Test
	public void fullStayShowsSoldOutAndItsButtonCloses() throws Exception {
		// the hotel page for the night of the next 14th, then a stay over the 13th a month on
		Calendar in = Calendar.getInstance();
		int nights = 1;
		// The do-while moves at least one day, so a search made on a 14th aims at the next month's
		// 14th. Nights counts one more than the days moved. For example, on the 10th the loop
		// stops on the 14th with nights 5.
		do {
			in.add(Calendar.DATE, 1);
			nights++;
		} while (in.get(Calendar.DATE) != 14);
		SearchTest.fillForm(host, "London", nights, 1, 0);
		host.findViewById(R.id.txtCheckIn).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Calendar months are zero-based, as DatePickerDialog.updateDate expects.
		picker.updateDate(in.get(Calendar.YEAR), in.get(Calendar.MONTH), in.get(Calendar.DATE));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		SampleTabsDefault page = SearchTest.openHotel(SearchTest.search(host), "Camden Lock Inn");
		assertEquals("Camden Lock Inn", text(page, R.id.textView_hotelname_book));

		SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
		// Every month has a 14th, so one month on stays on the 14th. Minus two days is the 12th
		// and plus two is back to the 14th, so the stay covers the nights of the 12th and the
		// 13th.
		in.add(Calendar.MONTH, 1);
		in.add(Calendar.DATE, -2);
		FirstFragment.dateFrom = format.format(in.getTime());
		in.add(Calendar.DATE, 2);
		FirstFragment.dateTo = format.format(in.getTime());
		RoomtypesDisplayActivity rooms = roomTypes();
		Dialog soldOut = ShadowDialog.getLatestDialog();
		// The hotel is full over the 13th, so the screen shows the sold-out dialog instead of
		// rooms.
		assertEquals("Oops...All rooms have been sold out...\nPlease try another hotel.", ((TextView) soldOut.findViewById(R.id.txtNoHotel)).getText().toString());
		soldOut.findViewById(R.id.btnDialogNo).performClick();
		// The dialog's button finishes the room types screen.
		assertTrue(rooms.isFinishing());
	}
}
