package com.pelratec.itemsandadapters;

import java.util.ArrayList;

/**
 * The places of one geoSearch answer, in the order the API gave them.
 */
public class Multiplelistitems {

	private ArrayList<Locationinfoitem> locationinfoitem = new ArrayList<Locationinfoitem>();

	public ArrayList<Locationinfoitem> getLocationinfoitem() {
		return locationinfoitem;
	}
}
