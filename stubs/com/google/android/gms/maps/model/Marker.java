// Stand-in for the Google Maps Android API's Marker: a plain local replacement, no network.
package com.google.android.gms.maps.model;

/**
 * A marker on the map, made from the MarkerOptions it was added with.
 */
public final class Marker {

	private final LatLng position;
	private final String title;
	private final String snippet;

	public Marker(MarkerOptions options) {
		position = options.getPosition();
		title = options.getTitle();
		snippet = options.getSnippet();
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}
}
