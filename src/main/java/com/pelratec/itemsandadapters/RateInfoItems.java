/*
 * Holds the rate details for one room offer: a list of per-night NightlyRatesPerRoom entries plus
 * totals, averages, maximum nightly rate, currency code, promo value and occupancy values such as
 * adult and child counts and child ages. Every amount is kept as a String, so no arithmetic or
 * currency handling happens here, and the totals are never checked against the nightly list. The
 * list starts empty and its getter returns the live list, so callers can append nights directly.
 */
package com.pelratec.itemsandadapters;

import java.util.ArrayList;

public class RateInfoItems {
	ArrayList<NightlyRatesPerRoom> nightlyratesperroom=new ArrayList<NightlyRatesPerRoom>();
	
	
	public ArrayList<NightlyRatesPerRoom> getNightlyratesperroom() {
		return nightlyratesperroom;
	}
	/**
	 * Replaces the list reference instead of copying it; passing null makes later
	 * getNightlyratesperroom calls return null.
	 */
	public void setNightlyratesperroom(
			ArrayList<NightlyRatesPerRoom> nightlyratesperroom) {
		this.nightlyratesperroom = nightlyratesperroom;
	}
	/**
	 * Declared after the first accessors, which Java permits; every one of these fields starts as
	 * null until its setter runs.
	 */
	String RateInfossize;
	String RateInforateChange;
	String promo;
	String priceBreakdown;
	/**
	 * Adult and child counts are text; converting them to numbers, including handling null, is
	 * left to callers.
	 */
	String numberOfAdults;
	String numberOfChildren;
	String childAges;
	/**
	 * This total, surchargeTotal and nightlyRateTotal are independent strings; nothing here sums
	 * the nightly rates or adds the surcharge to produce any of them.
	 */
	String ChargeableRateInfototal;
	String surchargeTotal;
	String nightlyRateTotal;
	String maxNightlyRate;
	/**
	 * None of the amount fields carries a currency of its own; this is the only currency value
	 * stored alongside them.
	 */
	String currencyCode;
	String commissionableUsdTotal;
	String averageRate;
	String averageBaseRate;
	public String getRateInfossize() {
		return RateInfossize;
	}
	public void setRateInfossize(String rateInfossize) {
		RateInfossize = rateInfossize;
	}
	public String getRateInforateChange() {
		return RateInforateChange;
	}
	public void setRateInforateChange(String rateInforateChange) {
		RateInforateChange = rateInforateChange;
	}
	public String getPromo() {
		return promo;
	}
	public void setPromo(String promo) {
		this.promo = promo;
	}
	public String getPriceBreakdown() {
		return priceBreakdown;
	}
	public void setPriceBreakdown(String priceBreakdown) {
		this.priceBreakdown = priceBreakdown;
	}
	public String getNumberOfAdults() {
		return numberOfAdults;
	}
	public void setNumberOfAdults(String numberOfAdults) {
		this.numberOfAdults = numberOfAdults;
	}
	public String getNumberOfChildren() {
		return numberOfChildren;
	}
	public void setNumberOfChildren(String numberOfChildren) {
		this.numberOfChildren = numberOfChildren;
	}
	public String getChildAges() {
		return childAges;
	}
	public void setChildAges(String childAges) {
		this.childAges = childAges;
	}
	public String getChargeableRateInfototal() {
		return ChargeableRateInfototal;
	}
	public void setChargeableRateInfototal(String chargeableRateInfototal) {
		ChargeableRateInfototal = chargeableRateInfototal;
	}
	public String getSurchargeTotal() {
		return surchargeTotal;
	}
	public void setSurchargeTotal(String surchargeTotal) {
		this.surchargeTotal = surchargeTotal;
	}
	public String getNightlyRateTotal() {
		return nightlyRateTotal;
	}
	public void setNightlyRateTotal(String nightlyRateTotal) {
		this.nightlyRateTotal = nightlyRateTotal;
	}
	public String getMaxNightlyRate() {
		return maxNightlyRate;
	}
	public void setMaxNightlyRate(String maxNightlyRate) {
		this.maxNightlyRate = maxNightlyRate;
	}
	public String getCurrencyCode() {
		return currencyCode;
	}
	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
	public String getCommissionableUsdTotal() {
		return commissionableUsdTotal;
	}
	public void setCommissionableUsdTotal(String commissionableUsdTotal) {
		this.commissionableUsdTotal = commissionableUsdTotal;
	}
	public String getAverageRate() {
		return averageRate;
	}
	public void setAverageRate(String averageRate) {
		this.averageRate = averageRate;
	}
	public String getAverageBaseRate() {
		return averageBaseRate;
	}
	public void setAverageBaseRate(String averageBaseRate) {
		this.averageBaseRate = averageBaseRate;
	}

}
