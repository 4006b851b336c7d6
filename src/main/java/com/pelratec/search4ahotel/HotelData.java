package com.pelratec.search4ahotel;

/**
 * Two top destinations shown side by side in one row: a picture and a city name each.
 */
public class HotelData {
	public int icon1;
	public int icon2;
	public String city1;
	public String city2;

	public HotelData(int icon1, String city1, int icon2, String city2) {
		this.icon1 = icon1;
		this.city1 = city1;
		this.icon2 = icon2;
		this.city2 = city2;
	}
}
