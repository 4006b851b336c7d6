/*
 * Holds one bed option as an id and a description string, each with a plain getter and setter.
 */
package com.pelratec.itemsandadapters;

public class BedType {

	String bedid,beddescription;

	public String getBedid() {
		return bedid;
	}

	public void setBedid(String bedid) {
		this.bedid = bedid;
	}

	public String getBeddescription() {
		return beddescription;
	}

	public void setBeddescription(String beddescription) {
		this.beddescription = beddescription;
	}
}
