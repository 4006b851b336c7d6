/*
 * Checks the hotel list's map view and its star and price filters against a London search in
 * dollars. Each test searches from SFHActivity through the SearchTest helpers and then works the
 * list's dialogs. openRange opens the filter dialog and one range dialog from it, drag moves a
 * slider thumb with touch events, and saveFilter saves both dialogs and opens the
 * SearchListActivity they start. Filtered and reset lists are told apart by their filter_check
 * extra, 1 or 0. Since the filter bounds are static, setUp blanks them before each test.
 */
package com.pelratec.search4ahotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.pelratec.AppHost;
import com.pelratec.app.R;
import com.pelratec.fragments.SearchTest;
import com.pelratec.swipetab.SampleTabsDefault;

import java.util.Arrays;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MapFilterTest {

	@Before
	public void setUp() throws Exception {
		AppHost.startHotelApi();
		// the filter bounds are statics that outlive a failed test
		SearchListActivity.FilterminStars = SearchListActivity.FiltermaxStars = "";
		SearchListActivity.FilterminPrice = SearchListActivity.FiltermaxPrice = "";
	}

	// From the app's start, the London hotel list in dollars.
	static SearchListActivity london() throws Exception {
		// A new form activity per call, so each test's list comes from its own search.
		SFHActivity host = Robolectric.buildActivity(SFHActivity.class).setup().get();
		SearchTest.fillForm(host, "London", 2, 1, 0);
		return SearchTest.search(host);
	}

	// Drags a thumb of the range dialog's slider from one normalized position to another; a thumb
	// at n sits at r + n * (width - 2r), with r = 12 px.
	static void drag(Dialog range, double from, double to) {
		View bar = ((ViewGroup) range.findViewById(R.id.llCustomSB)).getChildAt(0);
		// A zero width means the slider has not been laid out. It is then measured and placed at
		// 248 by 60 px, so that touch x positions fall on its track.
		if (bar.getWidth() == 0) {
			bar.measure(MeasureSpec.makeMeasureSpec(248, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(60, MeasureSpec.EXACTLY));
			bar.layout(0, 0, 248, 60);
		}
		long t = SystemClock.uptimeMillis();
		// With a width of 248, the track runs from 12 to 236 px. A thumb at n = 0.25 sits at 12 +
		// 0.25 * 224 = 68 px, and y = 30 is the bar's vertical middle.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, (float) (12 + from * (bar.getWidth() - 24)), 30, 0));
		// The UP comes at the target x with no MOVE in between. The test relies on the slider
		// moving the thumb taken at DOWN to where UP lands.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, (float) (12 + to * (bar.getWidth() - 24)), 30, 0));
	}

	// Opens the filter dialog and from it the range dialog of the given row: {filter, range}.
	static Dialog[] openRange(SearchListActivity list, int row) {
		list.findViewById(R.id.btnFilter).performClick();
		Dialog filter = ShadowDialog.getLatestDialog();
		filter.findViewById(row).performClick();
		// Each getLatestDialog call returns the dialog that the click just before it showed: first
		// the filter dialog, then the range dialog opened from its row.
		return new Dialog[] {filter, ShadowDialog.getLatestDialog()};
	}

	// Saves the range dialog, then the filter dialog, and opens the filtered list it starts.
	static SearchListActivity saveFilter(SearchListActivity list, Dialog[] dialogs) throws Exception {
		// btnSaveStars is the save button of both range dialogs, for stars and for price.
		dialogs[1].findViewById(R.id.btnSaveStars).performClick();
		dialogs[0].findViewById(R.id.btnSaveFilter).performClick();
		Intent started = shadowOf(list).getNextStartedActivity();
		// 1 marks a filtered list, reset sends 0, and -1 would mean the extra is missing.
		assertEquals(1, started.getIntExtra("filter_check", -1));
		return open(started);
	}

	// Builds the hotel list that was started and waits for its hotels.
	static SearchListActivity open(Intent started) throws Exception {
		assertEquals(SearchListActivity.class.getName(), started.getComponent().getClassName());
		SearchListActivity list = Robolectric.buildActivity(SearchListActivity.class, started).setup().get();
		// Hotels arrive asynchronously, so the list is returned only once AppHost.waitFor sees its
		// adapter set.
		AppHost.waitFor(() -> ((ListView) list.findViewById(R.id.listView_hotel_searchlist)).getAdapter() != null);
		return list;
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void mapMarksEachListedHotelAndOpensItsPage() throws Exception {
		SearchListActivity list = london();
		list.findViewById(R.id.button_map).performClick();
		// The map button hides the list and shows llMap in its place.
		assertEquals(View.GONE, list.findViewById(R.id.listView_hotel_searchlist).getVisibility());
		assertEquals(View.VISIBLE, list.findViewById(R.id.llMap).getVisibility());

		GoogleMap map = ((SupportMapFragment) list.getSupportFragmentManager().findFragmentById(R.id.map_searchList)).getMap();
		// promotions first, in list order
		assertEquals(Arrays.asList("Riverside Grand Hotel 12 Embankment Road", "Kensington Park House 40 Holland Park Avenue",
				"Camden Lock Inn 3 Chalk Farm Road"),
				map.getMarkers().stream().map(m -> m.getTitle() + " " + m.getSnippet()).collect(Collectors.toList()));
		// The second marker and the second list row are the same hotel, which the SearchListPos
		// extra below relies on.
		assertTrue(SearchTest.rows(list).get(1).startsWith("Kensington Park House "));
		assertEquals(51.5033, map.getCameraTarget().latitude, 1e-9);
		assertEquals(-0.1196, map.getCameraTarget().longitude, 1e-9);

		map.clickInfoWindow(map.getMarkers().get(1));
		IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
		// 23 is the request code that the offline test later passes back to onActivityResult.
		assertEquals(23, started.requestCode);
		assertEquals(SampleTabsDefault.class.getName(), started.intent.getComponent().getClassName());
		assertEquals("1004", started.intent.getStringExtra("hotelID"));
		// The position is that of the tapped marker, which matches the hotel's row in the list.
		assertEquals(1, started.intent.getIntExtra("SearchListPos", -1));

		list.findViewById(R.id.button_List).performClick();
		assertEquals(View.VISIBLE, list.findViewById(R.id.listView_hotel_searchlist).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.llMap).getVisibility());
	}

	@Test
	public void starFilterListsOnlyHotelsInRangeUntilReset() throws Exception {
		SearchListActivity list = london();
		Dialog[] stars = openRange(list, R.id.llSelectStars);
		assertEquals("Hotels rated between 3.0 stars to 5.0 stars.", text(stars[1], R.id.txtStarsRange));
		// a comma-decimal device
		Locale locale = Locale.getDefault();
		// Under Locale.GERMANY, numbers formatted with the default locale would use a comma, yet
		// the label must read 3.5. The finally block restores the default even if the drag throws.
		Locale.setDefault(Locale.GERMANY);
		try {
			drag(stars[1], 0, 0.25);
		} finally {
			Locale.setDefault(locale);
		}
		// A quarter of the 3 to 5 range gives 3 + 0.25 * 2 = 3.5, and moving the same thumb to 0.5
		// gives 4.0.
		assertEquals("Hotels rated between 3.5 stars to 5.0 stars.", text(stars[1], R.id.txtStarsRange));
		drag(stars[1], 0.25, 0.5);
		assertEquals("Hotels rated between 4.0 stars to 5.0 stars.", text(stars[1], R.id.txtStarsRange));

		SearchListActivity filtered = saveFilter(list, stars);
		// At 4 to 5 stars, Camden Lock Inn is dropped, and the other two rows keep their order.
		assertEquals(Arrays.asList("Riverside Grand Hotel $ 210.00", "Kensington Park House $ 150.00"), SearchTest.rows(filtered));
		assertEquals(View.VISIBLE, filtered.findViewById(R.id.btnResetFilter).getVisibility());
		// While a filter is on, only reset is offered and btnFilter is disabled.
		assertFalse(filtered.findViewById(R.id.btnFilter).isEnabled());

		filtered.findViewById(R.id.btnResetFilter).performClick();
		Intent started = shadowOf(filtered).getNextStartedActivity();
		assertEquals(0, started.getIntExtra("filter_check", -1));
		SearchListActivity all = open(started);
		// The reset list has all three London hotels again.
		assertEquals(3, SearchTest.rows(all).size());
		assertEquals(View.GONE, all.findViewById(R.id.btnResetFilter).getVisibility());
		assertTrue(all.findViewById(R.id.btnFilter).isEnabled());
	}

	@Test
	public void listRestartedOfflineKeepsMapAndFilterOpen() throws Exception {
		SearchListActivity list = london();
		// the hotel page changed the stay, and the network is gone when the list restarts
		SearchListActivity.dateChanged = true;
		shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// With dateChanged set, a result for code 23 makes the list start itself again. The intent
		// of that start builds the offline list.
		list.onActivityResult(23, 0, null);
		SearchListActivity offline = Robolectric.buildActivity(SearchListActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

		offline.findViewById(R.id.button_map).performClick();
		GoogleMap map = ((SupportMapFragment) offline.getSupportFragmentManager().findFragmentById(R.id.map_searchList)).getMap();
		// Offline, the restarted list loads no hotels, so the map has no markers.
		assertTrue(map.getMarkers().isEmpty());
		offline.findViewById(R.id.button_List).performClick();
		Dialog filter = openRange(offline, R.id.llSelectStars)[0];
		filter.findViewById(R.id.llSelectPriceRange).performClick();
		// Offline, neither range row opens a range dialog, so the latest dialog is still the
		// filter dialog.
		assertSame(filter, ShadowDialog.getLatestDialog());
	}

	@Test
	public void priceFilterDropsHotelsAboveTheUpperBound() throws Exception {
		SearchListActivity list = london();
		Dialog[] prices = openRange(list, R.id.llSelectPriceRange);
		// The initial bounds are the cheapest and the dearest London hotel, $95 and $210.
		assertEquals("Hotels starting from $ 95 to $ 210", text(prices[1], R.id.txtStarsRange));
		// 95 + 0.6 * (210 - 95) = 164 a night
		drag(prices[1], 1, 0.6);
		// After a drag, the label switches format, writing amounts as doubles with the sign after
		// them.
		assertEquals("Hotels price starting from 95.0 $ to 164.0 $.", text(prices[1], R.id.txtStarsRange));

		SearchListActivity filtered = saveFilter(list, prices);
		// Riverside Grand Hotel, at $210, is above 164 and dropped.
		assertEquals(Arrays.asList("Kensington Park House $ 150.00", "Camden Lock Inn $ 95.00"), SearchTest.rows(filtered));
	}
}
