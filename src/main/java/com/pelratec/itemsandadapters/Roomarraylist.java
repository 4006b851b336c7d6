/*
 * Holds values as strings exactly as given, with no parsing or checking. Every string field stays
 * null until its setter runs; only the room-type list starts non-null, as an empty list.
 */
package com.pelratec.itemsandadapters;

import java.util.ArrayList;

/**
 * Header of a hotel's availability answer: the stay, the hotel's name and place and its
 * TripAdvisor figures, with the room types offered for that stay.
 */
public class Roomarraylist {
	private String availablehotelsize;
	private String customerSessionId;
	private String hotelId;
	private String arrivalDate;
	private String departureDate;
	private String hotelName;
	private String hotelAddress;
	private String hotelCity;
	private String hotelCountry;
	private String checkInInstructions;
	private String tripAdvisorRating;
	private String tripAdvisorReviewCount;
	private String tripAdvisorRatingUrl;
	private String rateKey;
	// empty until the room types are set
	private ArrayList<Availableroomitems> availableroomitems = new ArrayList<Availableroomitems>();

	public void setAvailablehotelsize(String availablehotelsize) {
		this.availablehotelsize = availablehotelsize;
	}

	public void setCustomerSessionId(String customerSessionId) {
		this.customerSessionId = customerSessionId;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	public void setDepartureDate(String departureDate) {
		this.departureDate = departureDate;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getHotelAddress() {
		return hotelAddress;
	}

	public void setHotelAddress(String hotelAddress) {
		this.hotelAddress = hotelAddress;
	}

	public String getHotelCity() {
		return hotelCity;
	}

	public void setHotelCity(String hotelCity) {
		this.hotelCity = hotelCity;
	}

	public String getHotelCountry() {
		return hotelCountry;
	}

	public void setHotelCountry(String hotelCountry) {
		this.hotelCountry = hotelCountry;
	}

	public void setCheckInInstructions(String checkInInstructions) {
		this.checkInInstructions = checkInInstructions;
	}

	public String getTripAdvisorRating() {
		return tripAdvisorRating;
	}

	public void setTripAdvisorRating(String tripAdvisorRating) {
		this.tripAdvisorRating = tripAdvisorRating;
	}

	public String getTripAdvisorReviewCount() {
		return tripAdvisorReviewCount;
	}

	public void setTripAdvisorReviewCount(String tripAdvisorReviewCount) {
		this.tripAdvisorReviewCount = tripAdvisorReviewCount;
	}

	public void setTripAdvisorRatingUrl(String tripAdvisorRatingUrl) {
		this.tripAdvisorRatingUrl = tripAdvisorRatingUrl;
	}

	public void setRateKey(String rateKey) {
		this.rateKey = rateKey;
	}

	/**
	 * Returns the list itself, not a copy, so adding to it changes this object's rooms.
	 */
	public ArrayList<Availableroomitems> getAvailableroomitems() {
		return availableroomitems;
	}

	/**
	 * Replaces the list reference, dropping the initial empty list; passing null makes the getter
	 * return null.
	 */
	public void setAvailableroomitems(ArrayList<Availableroomitems> availableroomitems) {
		this.availableroomitems = availableroomitems;
	}
}
