package com.pelratec.itemsandadapters;

/**
 * Process-wide holder for a string and a country position. getInstance creates it lazily without
 * locking.
 */
public class SFHWhereItem {

	private String str;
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

	public String getStr() {
		return str;
	}


	public void setStr(String str) {
		this.str = str;
	}


	public int getCountryPos() {
		return CountryPos;
	}


	public void setCountryPos(int countryPos) {
		CountryPos = countryPos;
	}

}
