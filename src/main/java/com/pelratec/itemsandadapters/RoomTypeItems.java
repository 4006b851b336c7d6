/*
 * Describes one room type: short and long descriptions, a room code, an id and the room amenities
 * offered with it, and RoomTypeInfoLazyAdapter shows the short description of each. The amenity
 * list starts empty and its getter returns the live list, so amenities can be appended without
 * calling the setter.
 */
package com.pelratec.itemsandadapters;

import java.util.ArrayList;

public class RoomTypeItems {
	String RoomTypesdescription;
	String RoomTypesroomCode;
	
	public String getRoomTypesroomCode() {
		return RoomTypesroomCode;
	}

	public void setRoomTypesroomCode(String roomTypesroomCode) {
		RoomTypesroomCode = roomTypesroomCode;
	}

	String roomTypeId;
	/**
	 * setRoomamenities replaces this reference without copying; after a null is passed,
	 * getRoomamenities returns null instead of an empty list.
	 */
	ArrayList<RoomAmenityItems> roomamenities=new ArrayList<RoomAmenityItems>();
	public String getRoomTypeId() {
		return roomTypeId;
	}

	public ArrayList<RoomAmenityItems> getRoomamenities() {
		return roomamenities;
	}

	public void setRoomamenities(ArrayList<RoomAmenityItems> roomamenities) {
		this.roomamenities = roomamenities;
	}

	public void setRoomTypeId(String roomTypeId) {
		this.roomTypeId = roomTypeId;
	}

	public String getRoomTypesdescription() {
		return RoomTypesdescription;
	}

	public void setRoomTypesdescription(String roomTypesdescription) {
		RoomTypesdescription = roomTypesdescription;
	}

	public String getRoomTypesroomdescriptionLong() {
		return RoomTypesroomdescriptionLong;
	}

	public void setRoomTypesroomdescriptionLong(String roomTypesroomdescriptionLong) {
		RoomTypesroomdescriptionLong = roomTypesroomdescriptionLong;
	}

	/**
	 * Declared after its accessors, which Java permits; it stays null until
	 * setRoomTypesroomdescriptionLong runs.
	 */
	String RoomTypesroomdescriptionLong;


}
