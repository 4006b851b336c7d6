/*
 * Mutable holder for one room type's short and long descriptions, room code, id and list of room
 * amenities, all kept in public fields that the getters and setters simply read and write. Nothing
 * is computed or checked, so any field may be null until it is set.
 */
package com.pelratec.itemsandadapters;

import java.util.ArrayList;

public class GetSetRoomInform {
	
	public String roomTypesdescription;
	public String roomTypesroomCode;
	public String roomTypeId;
	public String roomTypesroomdescriptionLong;
	/**
	 * Starts as null rather than as an empty list, unlike the list fields in the other holders, so
	 * getArrayRoomAmenity returns null until setArrayRoomAmenity has been called.
	 */
	public ArrayList<RoomAmenityItems> arrayRoomAmenity;

	public ArrayList<RoomAmenityItems> getArrayRoomAmenity() {
		return arrayRoomAmenity;
	}

	public void setArrayRoomAmenity(ArrayList<RoomAmenityItems> arrayRoomAmenity) {
		this.arrayRoomAmenity = arrayRoomAmenity;
	}

	public String getRoomTypeId() {
		return roomTypeId;
	}

	public void setRoomTypeId(String roomTypeId) {
		this.roomTypeId = roomTypeId;
	}

	public String getRoomTypesdescription() {
		return roomTypesdescription;
	}

	public void setRoomTypesdescription(String roomTypesdescription) {
		this.roomTypesdescription = roomTypesdescription;
	}

	public String getRoomTypesroomCode() {
		return roomTypesroomCode;
	}

	public void setRoomTypesroomCode(String roomTypesroomCode) {
		this.roomTypesroomCode = roomTypesroomCode;
	}

	public String getRoomTypesroomdescriptionLong() {
		return roomTypesroomdescriptionLong;
	}

	public void setRoomTypesroomdescriptionLong(String roomTypesroomdescriptionLong) {
		this.roomTypesroomdescriptionLong = roomTypesroomdescriptionLong;
	}
	

}
