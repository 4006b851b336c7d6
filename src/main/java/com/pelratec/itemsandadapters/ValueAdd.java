/*
 * Holds one add-on's description and id; the room type adapter lists these descriptions in its
 * add-ons dialog.
 */
package com.pelratec.itemsandadapters;

public class ValueAdd {
	String valueadddescription;
	String valueaddid;

	public String getValueaddid() {
		return valueaddid;
	}

	public void setValueaddid(String valueaddid) {
		this.valueaddid = valueaddid;
	}

	public String getValueadddescription() {
		return valueadddescription;
	}

	public void setValueadddescription(String valueadddescription) {
		this.valueadddescription = valueadddescription;
	}

}
