/*
 * Holds one nightly rate entry for a room: a size value, base rate, rate and promo value, each
 * stored and returned as an unchanged String. RateInfoItems keeps a list of these.
 */
package com.pelratec.itemsandadapters;

public class NightlyRatesPerRoom {
	/**
	 * The setters assign to these capitalised fields without this., since each parameter name
	 * differs only in the case of its first letter.
	 */
	String NightlyRatesPerRoomsize;
	String NightlyRatesPerRoombaseRate;
	String NightlyRatesPerRoomrate;
	String NightlyRatesPerRoompromo;
	public String getNightlyRatesPerRoomsize() {
		return NightlyRatesPerRoomsize;
	}
	public void setNightlyRatesPerRoomsize(String nightlyRatesPerRoomsize) {
		NightlyRatesPerRoomsize = nightlyRatesPerRoomsize;
	}
	public String getNightlyRatesPerRoombaseRate() {
		return NightlyRatesPerRoombaseRate;
	}
	public void setNightlyRatesPerRoombaseRate(String nightlyRatesPerRoombaseRate) {
		NightlyRatesPerRoombaseRate = nightlyRatesPerRoombaseRate;
	}
	public String getNightlyRatesPerRoomrate() {
		return NightlyRatesPerRoomrate;
	}
	public void setNightlyRatesPerRoomrate(String nightlyRatesPerRoomrate) {
		NightlyRatesPerRoomrate = nightlyRatesPerRoomrate;
	}
	public String getNightlyRatesPerRoompromo() {
		return NightlyRatesPerRoompromo;
	}
	public void setNightlyRatesPerRoompromo(String nightlyRatesPerRoompromo) {
		NightlyRatesPerRoompromo = nightlyRatesPerRoompromo;
	}

}
