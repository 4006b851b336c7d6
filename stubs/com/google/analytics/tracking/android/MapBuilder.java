// Stand-in for the Google Analytics SDK's MapBuilder: a plain local replacement, no network.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the parameter map of one hit.
 */
public class MapBuilder {

	private final Map<String, String> map = new HashMap<String, String>();

	private MapBuilder set(String key, String value) {
		if (value != null) {
			map.put(key, value);
		}
		return this;
	}

	// A social hit; a null target is left out.
	public static MapBuilder createSocial(String network, String action, String target) {
		return new MapBuilder().set("&t", "social").set("&sn", network).set("&sa", action).set("&st", target);
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(map);
	}
}
