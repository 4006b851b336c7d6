// Stand-in for the Google Maps Android API's UiSettings: a plain local replacement, no network.
package com.google.android.gms.maps;

/**
 * The map's on-screen controls. Nothing is drawn, so the switches change nothing.
 */
public final class UiSettings {

	public void setZoomControlsEnabled(boolean enabled) {
	}
}
