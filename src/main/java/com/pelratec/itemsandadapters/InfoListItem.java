/*
 * Aggregates the details of one hotel: its id, session and order values, text fields such as
 * policy, directions and check-in instructions, and four lists of child items for property
 * amenities, images, room types and room amenities. RoomTypeInfoLazyAdapter reads the room-type
 * list from the first element of a list of these objects. The four lists start empty rather than
 * null, so their getters can be iterated before any setter runs. The setters replace the list
 * reference rather than copying elements.
 */
package com.pelratec.itemsandadapters;

import java.util.ArrayList;

public class InfoListItem {
	String hotelId;
	/**
	 * Each list getter returns the live list, so a caller may add items to it directly instead of
	 * building a list and calling the setter; changes made either way are seen by everything
	 * holding the same reference.
	 */
	ArrayList<PropertyAmenitiesItems> propertyamenities=new ArrayList<PropertyAmenitiesItems>();
	ArrayList<HotelimagesItems> hotelimageitems=new ArrayList<HotelimagesItems>();
	/**
	 * RoomTypeInfoLazyAdapter takes both its row count and each row's text from this list, so an
	 * empty list shows no rows.
	 */
	ArrayList<RoomTypeItems> roomtypesitems=new ArrayList<RoomTypeItems>();
	public ArrayList<RoomTypeItems> getRoomtypesitems() {
		return roomtypesitems;
	}
	/**
	 * Expects a non-null list; after a null is passed, getRoomtypesitems returns null, and a
	 * caller that calls size() on it, such as RoomTypeInfoLazyAdapter.getCount, throws.
	 */
	public void setRoomtypesitems(ArrayList<RoomTypeItems> roomtypesitems) {
		this.roomtypesitems = roomtypesitems;
	}
	/**
	 * Although it is declared between methods, this field is still set to an empty list when each
	 * object is built, because field initialisers run before the constructor body.
	 */
	ArrayList<RoomAmenityItems> roomamenitiesitems=new ArrayList<RoomAmenityItems>();
	public ArrayList<RoomAmenityItems> getRoomamenitiesitems() {
		return roomamenitiesitems;
	}
	public void setRoomamenitiesitems(ArrayList<RoomAmenityItems> roomamenitiesitems) {
		this.roomamenitiesitems = roomamenitiesitems;
	}


	public ArrayList<HotelimagesItems> getHotelimageitems() {
		return hotelimageitems;
	}
	public void setHotelimageitems(ArrayList<HotelimagesItems> hotelimageitems) {
		this.hotelimageitems = hotelimageitems;
	}
	public ArrayList<PropertyAmenitiesItems> getPropertyamenities() {
		return propertyamenities;
	}
	public void setPropertyamenities(
			ArrayList<PropertyAmenitiesItems> propertyamenities) {
		this.propertyamenities = propertyamenities;
	}
	public String getHotelId() {
		return hotelId;
	}
	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}
	public String getCustomerSessionId() {
		return customerSessionId;
	}
	public void setCustomerSessionId(String customerSessionId) {
		this.customerSessionId = customerSessionId;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public String getNumberOfRooms() {
		return numberOfRooms;
	}
	public void setNumberOfRooms(String numberOfRooms) {
		this.numberOfRooms = numberOfRooms;
	}
	public String getNumberOfFloors() {
		return numberOfFloors;
	}
	public void setNumberOfFloors(String numberOfFloors) {
		this.numberOfFloors = numberOfFloors;
	}
	public String getCheckInTime() {
		return checkInTime;
	}
	public void setCheckInTime(String checkInTime) {
		this.checkInTime = checkInTime;
	}
	public String getCheckOutTime() {
		return checkOutTime;
	}
	public void setCheckOutTime(String checkOutTime) {
		this.checkOutTime = checkOutTime;
	}
	public String getPropertyInformation() {
		return propertyInformation;
	}
	public void setPropertyInformation(String propertyInformation) {
		this.propertyInformation = propertyInformation;
	}
	public String getAreaInformation() {
		return areaInformation;
	}
	public void setAreaInformation(String areaInformation) {
		this.areaInformation = areaInformation;
	}
	public String getPropertyDescription() {
		return propertyDescription;
	}
	public void setPropertyDescription(String propertyDescription) {
		this.propertyDescription = propertyDescription;
	}
	public String getHotelPolicy() {
		return hotelPolicy;
	}
	public void setHotelPolicy(String hotelPolicy) {
		this.hotelPolicy = hotelPolicy;
	}
	public String getRoomInformation() {
		return roomInformation;
	}
	public void setRoomInformation(String roomInformation) {
		this.roomInformation = roomInformation;
	}
	public String getDrivingDirections() {
		return drivingDirections;
	}
	public void setDrivingDirections(String drivingDirections) {
		this.drivingDirections = drivingDirections;
	}
	public String getCheckInInstructions() {
		return checkInInstructions;
	}
	public void setCheckInInstructions(String checkInInstructions) {
		this.checkInInstructions = checkInInstructions;
	}
	/**
	 * The size fields are Strings set independently of the lists, so nothing keeps them equal to
	 * the actual list lengths; size() on the list gives the real count.
	 */
	public String getRoomTypessize() {
		return RoomTypessize;
	}
	public void setRoomTypessize(String roomTypessize) {
		// Assigns the capitalised field without this., which works because the parameter name
		// differs from the field only in the case of its first letter.
		RoomTypessize = roomTypessize;
	}
	public String getRoomAmenitiessize() {
		return roomAmenitiessize;
	}
	public void setRoomAmenitiessize(String roomAmenitiessize) {
		this.roomAmenitiessize = roomAmenitiessize;
	}
	public String getRoomTypesroomTypeId() {
		return RoomTypesroomTypeId;
	}
	public void setRoomTypesroomTypeId(String roomTypesroomTypeId) {
		RoomTypesroomTypeId = roomTypesroomTypeId;
	}
	public String getPropertyAmenitiessize() {
		return PropertyAmenitiessize;
	}
	public void setPropertyAmenitiessize(String propertyAmenitiessize) {
		PropertyAmenitiessize = propertyAmenitiessize;
	}
	public String getHotelImagessize() {
		return HotelImagessize;
	}
	public void setHotelImagessize(String hotelImagessize) {
		HotelImagessize = hotelImagessize;
	}
	/**
	 * These fields are declared after the accessors that use them, which Java allows for instance
	 * fields; all of them start as null.
	 */
	String customerSessionId;
	String order;
	String numberOfRooms;
	String numberOfFloors;
	String checkInTime;
	String checkOutTime;
	String propertyInformation;
	String areaInformation;
	String propertyDescription;
	String hotelPolicy;
	String roomInformation;
	String RoomTypesroomTypeId;
	String drivingDirections;
	String RoomTypessize;
	String roomAmenitiessize;
	String checkInInstructions;
	String PropertyAmenitiessize;
	String HotelImagessize;
}
