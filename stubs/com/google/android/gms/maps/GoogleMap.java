// Stand-in for the Google Maps Android API's GoogleMap: a plain local replacement, no network.
package com.google.android.gms.maps;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A map that draws nothing. It keeps the camera, the markers and the info-window listener so
 * that what was put on it can be read back.
 */
public final class GoogleMap {

	public static final int MAP_TYPE_NORMAL = 1;

	/** Told when the info window of a marker is tapped. */
	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	private final UiSettings uiSettings = new UiSettings();
	private final List<Marker> markers = new ArrayList<Marker>();
	private LatLng cameraTarget;
	private float cameraZoom;
	private OnInfoWindowClickListener infoWindowClickListener;

	GoogleMap() {
	}

	// Nothing is drawn, so the map type changes nothing.
	public void setMapType(int type) {
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	// There is no location source, so no location dot is shown either way.
	public void setMyLocationEnabled(boolean enabled) {
	}

	public void moveCamera(CameraUpdate update) {
		cameraTarget = update.target;
		cameraZoom = update.zoom;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	/** The markers added so far, oldest first (read back by tests). */
	public List<Marker> getMarkers() {
		return new ArrayList<Marker>(markers);
	}

	/** Where the last moveCamera() centred the map, or null before any (read back by tests). */
	public LatLng getCameraTarget() {
		return cameraTarget;
	}

	/** The zoom of the last moveCamera(), 0 before any (read back by tests). */
	public float getCameraZoom() {
		return cameraZoom;
	}

	/** Acts as a tap on the marker's info window: calls the listener, if one is set (for tests). */
	public void clickInfoWindow(Marker marker) {
		if (infoWindowClickListener != null) {
			infoWindowClickListener.onInfoWindowClick(marker);
		}
	}
}
