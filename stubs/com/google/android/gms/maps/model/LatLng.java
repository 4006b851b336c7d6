// Stand-in for the Google Maps Android API's LatLng: a plain local replacement, no network.
package com.google.android.gms.maps.model;

/**
 * A point given by latitude and longitude in degrees.
 */
public final class LatLng {

	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public String toString() {
		return "lat/lng: (" + latitude + "," + longitude + ")";
	}
}
