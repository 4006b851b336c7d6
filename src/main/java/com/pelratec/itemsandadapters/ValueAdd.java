package com.pelratec.itemsandadapters;

/**
 * Holder for one room add-on; its description is the text the add-ons dialog lists.
 */
public class ValueAdd {
	String valudeadddescription;
	String vauluaddid;

	public String getVauluaddid() {
		return vauluaddid;
	}

	public void setVauluaddid(String vauluaddid) {
		this.vauluaddid = vauluaddid;
	}

	public String getValudeadddescription() {
		return valudeadddescription;
	}

	public void setValudeadddescription(String valudeadddescription) {
		this.valudeadddescription = valudeadddescription;
	}

}
