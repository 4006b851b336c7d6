/*
 * Holds one place parsed by FirstFragment.geoSearch from the answer's destinationId, city and
 * countryCode keys; each field stays null until its setter runs, and nothing is checked.
 */
package com.pelratec.itemsandadapters;

/**
 * One place that the API's geoSearch found for the typed destination.
 */
public class Locationinfoitem {

	private String destinationId;
	private String city;
	private String countryCode;

	public String getDestinationId() {
		return destinationId;
	}

	public void setDestinationId(String destinationId) {
		this.destinationId = destinationId;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
}
