/*
 * Plain holder for one hotel image's metadata: type, category, id, caption, full and thumbnail
 * URLs, width, height and supplier id. Each getter returns its field, and each setter overwrites
 * it with no conversion or check, so every value stays exactly the String it was given and is null
 * until set.
 */
package com.pelratec.itemsandadapters;

public class HotelimagesItems {
	/**
	 * Fields are package-private, so other classes in this package can read or write them directly
	 * as well as through the accessors.
	 */
	String hotelImagetype;
	String hotelImagecategory;
	String hotelImageId;
	String hotelImagecaption;
	String hotelImageurl;
	String hotelImagethumbnailUrl;
	/**
	 * Width and height are stored as text, not numbers; any parsing to pixel sizes, and handling
	 * of null or non-numeric values, is left to the caller.
	 */
	String hotelImagewidth;
	String hotelImageheight;
	String hotelImagesupplierId;

	public String getHotelImageId() {
		return hotelImageId;
	}


	public void setHotelImageId(String hotelImageId) {
		this.hotelImageId = hotelImageId;
	}


	public String getHotelImagetype() {
		return hotelImagetype;
	}


	public void setHotelImagetype(String hotelImagetype) {
		this.hotelImagetype = hotelImagetype;
	}


	public String getHotelImagecategory() {
		return hotelImagecategory;
	}


	public void setHotelImagecategory(String hotelImagecategory) {
		this.hotelImagecategory = hotelImagecategory;
	}


	public String getHotelImagecaption() {
		return hotelImagecaption;
	}


	public void setHotelImagecaption(String hotelImagecaption) {
		this.hotelImagecaption = hotelImagecaption;
	}


	public String getHotelImageurl() {
		return hotelImageurl;
	}


	public void setHotelImageurl(String hotelImageurl) {
		this.hotelImageurl = hotelImageurl;
	}


	public String getHotelImagethumbnailUrl() {
		return hotelImagethumbnailUrl;
	}


	public void setHotelImagethumbnailUrl(String hotelImagethumbnailUrl) {
		this.hotelImagethumbnailUrl = hotelImagethumbnailUrl;
	}


	public String getHotelImagewidth() {
		return hotelImagewidth;
	}


	public void setHotelImagewidth(String hotelImagewidth) {
		this.hotelImagewidth = hotelImagewidth;
	}


	public String getHotelImageheight() {
		return hotelImageheight;
	}


	public void setHotelImageheight(String hotelImageheight) {
		this.hotelImageheight = hotelImageheight;
	}


	public String getHotelImagesupplierId() {
		return hotelImagesupplierId;
	}


	public void setHotelImagesupplierId(String hotelImagesupplierId) {
		this.hotelImagesupplierId = hotelImagesupplierId;
	}

}
