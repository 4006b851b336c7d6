/*
 * Pairs a property amenity's text with its id, both kept as Strings that the accessors read and
 * overwrite without checks.
 */
package com.pelratec.itemsandadapters;

public class PropertyAmenitiesItems {
	String PropertyAmenity;
	String PropertyAmenityid;

	public String getPropertyAmenityid() {
		return PropertyAmenityid;
	}

	public void setPropertyAmenityid(String propertyAmenityid) {
		PropertyAmenityid = propertyAmenityid;
	}

	public String getPropertyAmenity() {
		return PropertyAmenity;
	}

	public void setPropertyAmenity(String propertyAmenity) {
		PropertyAmenity = propertyAmenity;
	}

}
