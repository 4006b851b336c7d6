package com.pelratec;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import hotelapi.HotelApiStandIn;

/**
 * The host's part in tests: the hotel-API stand-in on 127.0.0.1, and waiting for the app's
 * background work.
 */
public class AppHost {

	// Starts the stand-in once for this JVM and points the app's Constants at it.
	public static void startHotelApi() throws Exception {
		if (System.getProperty("hotelapi.base") == null) {
			String base = HotelApiStandIn.start().baseUrl();
			System.setProperty("hotelapi.base", base);
			System.setProperty("hotelapi.images", base);
		}
	}

	// Runs the main looper until the condition holds, as the app's background threads finish.
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			if (System.currentTimeMillis() > end)
				fail("timed out waiting");
			Thread.sleep(20);
		}
	}
}
