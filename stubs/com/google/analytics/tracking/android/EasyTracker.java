// Stand-in for the Google Analytics SDK's EasyTracker: a plain local replacement, no network.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

/**
 * The one app-wide tracker. Activity starts and stops are not recorded.
 */
public class EasyTracker extends Tracker {

	private static EasyTracker instance;

	private EasyTracker() {
	}

	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}
}
