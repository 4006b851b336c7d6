// Stand-in for the Google Analytics SDK's Tracker: a plain local replacement, no network.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Takes analytics hits and keeps them in memory; nothing is sent anywhere.
 */
public class Tracker {

	private final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	public void send(Map<String, String> params) {
		hits.add(new HashMap<String, String>(params));
	}

	/** The hits sent so far, oldest first (read back by tests; the live list, so it can be cleared). */
	public List<Map<String, String>> getHits() {
		return hits;
	}
}
