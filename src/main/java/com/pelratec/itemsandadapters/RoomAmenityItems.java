/*
 * Pairs a room amenity's text with its id; lists of these are held by RoomTypeItems,
 * GetSetRoomInform and InfoListItem.
 */
package com.pelratec.itemsandadapters;

public class RoomAmenityItems {
	String roomAmenity;
	String roomAmenitiesid;

	public String getRoomAmenitiesid() {
		return roomAmenitiesid;
	}

	public void setRoomAmenitiesid(String roomAmenitiesid) {
		this.roomAmenitiesid = roomAmenitiesid;
	}

	public String getRoomAmenity() {
		return roomAmenity;
	}

	public void setRoomAmenity(String roomAmenity) {
		this.roomAmenity = roomAmenity;
	}

}
