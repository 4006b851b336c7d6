package com.pelratec.search4ahotel;

/**
 * Keys and addresses of the hotel API. The addresses default to the real service; a run points
 * them elsewhere with the system properties hotelapi.base and hotelapi.images.
 */
public class Constants {

	public static final String API_KEY = "YOUR_API_KEY";
	public static final String API_SECRET = "YOUR_API_SECRET";

	// Scheme and host of the API, without the path.
	public static final String API_BASE = System.getProperty("hotelapi.base", "http://api.ean.com");
	public static final String API_BASE_SECURE = System.getProperty("hotelapi.base", "https://api.ean.com");

	// Scheme and host that a hotel's thumbNailUrl is relative to.
	public static final String IMAGE_BASE = System.getProperty("hotelapi.images", "http://images.travelnow.com");
}
