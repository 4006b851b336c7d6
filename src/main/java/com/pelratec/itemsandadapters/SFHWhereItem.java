package com.pelratec.itemsandadapters;

/**
 * Process-wide holder for the last destination and a country position. getInstance creates it
 * lazily without locking.
 */
public class SFHWhereItem {

	private String destination;
	private int CountryPos;	
	private static SFHWhereItem _instance;

	private SFHWhereItem() {

	}

	public static SFHWhereItem getInstance()
	{
		if (_instance==null) 
		{
			_instance= new SFHWhereItem();	
		}

		return _instance;
	}

	public String getDestination() {
		return destination;
	}


	public void setDestination(String destination) {
		this.destination = destination;
	}


	public int getCountryPos() {
		return CountryPos;
	}


	public void setCountryPos(int countryPos) {
		CountryPos = countryPos;
	}

}
