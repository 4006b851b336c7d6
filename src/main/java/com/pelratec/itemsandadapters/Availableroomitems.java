/*
 * Holds one room rate offer as a plain data object. Every scalar value, including counts, prices,
 * totals and yes/no style entries, is kept as a String exactly as its setter received it. Four
 * ArrayList fields hold the repeated parts: rate info, value adds, cancel policy entries and bed
 * types. Nothing here parses, validates or derives a value, so callers needing numbers must
 * convert the text themselves. Any field never set reads back as null. Fields are package-private
 * and declared in scattered groups, and each getter and setter pair touches just one field.
 */
package com.pelratec.itemsandadapters;

import java.util.ArrayList;

public class Availableroomitems {
	
	/**
	 * Starts as an empty list rather than null, so a caller can call getRateinfo().add(...) or
	 * read size() before any setter runs. The same holds for valueadd, cancelPolicyInfoList and
	 * bedtype.
	 */
	ArrayList<RateInfoItems> rateinfo = new ArrayList<RateInfoItems>();
	
	ArrayList<ValueAdd> valueadd = new ArrayList<ValueAdd>();
	ArrayList<CancelPolicyInfoList> cancelPolicyInfoList = new ArrayList<CancelPolicyInfoList>();

	/**
	 * Returns the list object itself, not a copy, so items a caller adds or removes change this
	 * object's state directly.
	 */
	public ArrayList<RateInfoItems> getRateinfo() {
		return rateinfo;
	}

	/**
	 * Stores the given reference as is; passing null replaces the empty default list, after which
	 * getRateinfo() returns null.
	 */
	public void setRateinfo(ArrayList<RateInfoItems> rateinfo) {
		this.rateinfo = rateinfo;
	}

	public ArrayList<ValueAdd> getValueadd() {
		return valueadd;
	}

	public void setValueadd(ArrayList<ValueAdd> valueadd) {
		this.valueadd = valueadd;
	}

	/**
	 * Reads cancellationPolicy, which is declared further down the class; Java lets a method use a
	 * field declared after it. Its setter sits much lower, next to the bed fields.
	 */
	public String getCancellationPolicy() {
	return cancellationPolicy;
}

	public ArrayList<CancelPolicyInfoList> getCancelPolicyInfoList() {
		return cancelPolicyInfoList;
	}

	public void setCancelPolicyInfoList(
			ArrayList<CancelPolicyInfoList> cancelPolicyInfoList) {
		this.cancelPolicyInfoList = cancelPolicyInfoList;
	}

	/**
	 * RateInfossize and RateInforateChange start with capitals, so their setters assign without
	 * this because the parameter names differ only in case. Nothing ties RateInfossize to the
	 * actual length of rateinfo.
	 */
	String cancellationPolicy,RateInfossize,RateInforateChange;
	
    /**
     * Bed data is kept twice: as a list of BedType entries here and as the single bedsize,
     * beddescription and bedid strings below. The class does not keep them in step, so filling one
     * leaves the other unchanged.
     */
    ArrayList<BedType> bedtype = new ArrayList<BedType>();
	
    
	public ArrayList<BedType> getBedtype() {
		return bedtype;
	}

	public void setBedtype(ArrayList<BedType> bedtype) {
		this.bedtype = bedtype;
	}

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

	String rateCode,roomTypeCode,rateDescription,roomTypeDescription,supplierType;

	/**
	 * Entries such as nonRefundable and depositRequired are Strings too, so a caller must compare
	 * text (for example with equals) rather than test a boolean, and must allow for null.
	 */
	String taxRate,rateChange,nonRefundable,guaranteeRequired,depositRequired,immediateChargeRequired,promo,priceBreakdown;

	String currentAllotment,propertyId,smokingPreferences;
	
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

	public String getBedsize() {
		return bedsize;
	}

	public void setBedsize(String bedsize) {
		this.bedsize = bedsize;
	}

	public String getBeddescription() {
		return beddescription;
	}

	public void setBeddescription(String beddescription) {
		this.beddescription = beddescription;
	}

	public String getBedid() {
		return bedid;
	}

	public void setBedid(String bedid) {
		this.bedid = bedid;
	}

	public void setCancellationPolicy(String cancellationPolicy) {
		this.cancellationPolicy = cancellationPolicy;
	}

	/**
	 * Totals and rates are text as well; a value such as "120.50" must be parsed before
	 * arithmetic. A parse of null or non-numeric text fails in the caller, not here.
	 * ChargeableRateInfototal is capitalised like RateInfossize.
	 */
	String numberOfAdults,numberOfChildren,childAges,ChargeableRateInfototal,surchargeTotal,nightlyRateTotal,maxNightlyRate,currencyCode,commissionableUsdTotal,averageRate,averageBaseRate;
	
	String bedsize,beddescription,bedid;
	public String getRateCode() {
		return rateCode;
	}

	public void setRateCode(String rateCode) {
		this.rateCode = rateCode;
	}

	public String getRoomTypeCode() {
		return roomTypeCode;
	}

	public void setRoomTypeCode(String roomTypeCode) {
		this.roomTypeCode = roomTypeCode;
	}

	public String getRateDescription() {
		return rateDescription;
	}

	public void setRateDescription(String rateDescription) {
		this.rateDescription = rateDescription;
	}

	public String getRoomTypeDescription() {
		return roomTypeDescription;
	}

	public void setRoomTypeDescription(String roomTypeDescription) {
		this.roomTypeDescription = roomTypeDescription;
	}

	public String getSupplierType() {
		return supplierType;
	}

	public void setSupplierType(String supplierType) {
		this.supplierType = supplierType;
	}

	public String getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(String taxRate) {
		this.taxRate = taxRate;
	}

	public String getRateChange() {
		return rateChange;
	}

	public void setRateChange(String rateChange) {
		this.rateChange = rateChange;
	}

	public String getNonRefundable() {
		return nonRefundable;
	}

	public void setNonRefundable(String nonRefundable) {
		this.nonRefundable = nonRefundable;
	}

	public String getGuaranteeRequired() {
		return guaranteeRequired;
	}

	public void setGuaranteeRequired(String guaranteeRequired) {
		this.guaranteeRequired = guaranteeRequired;
	}

	public String getDepositRequired() {
		return depositRequired;
	}

	public void setDepositRequired(String depositRequired) {
		this.depositRequired = depositRequired;
	}

	public String getImmediateChargeRequired() {
		return immediateChargeRequired;
	}

	public void setImmediateChargeRequired(String immediateChargeRequired) {
		this.immediateChargeRequired = immediateChargeRequired;
	}

	public String getCurrentAllotment() {
		return currentAllotment;
	}

	public void setCurrentAllotment(String currentAllotment) {
		this.currentAllotment = currentAllotment;
	}

	public String getPropertyId() {
		return propertyId;
	}

	public void setPropertyId(String propertyId) {
		this.propertyId = propertyId;
	}

	public String getSmokingPreferences() {
		return smokingPreferences;
	}

	public void setSmokingPreferences(String smokingPreferences) {
		this.smokingPreferences = smokingPreferences;
	}

	public String getRateOccupancyPerRoom() {
		return rateOccupancyPerRoom;
	}

	public void setRateOccupancyPerRoom(String rateOccupancyPerRoom) {
		this.rateOccupancyPerRoom = rateOccupancyPerRoom;
	}

	public String getQuotedOccupancy() {
		return quotedOccupancy;
	}

	public void setQuotedOccupancy(String quotedOccupancy) {
		this.quotedOccupancy = quotedOccupancy;
	}

	public String getMinGuestAge() {
		return minGuestAge;
	}

	public void setMinGuestAge(String minGuestAge) {
		this.minGuestAge = minGuestAge;
	}

	public String getDeepLink() {
		return deepLink;
	}

	public void setDeepLink(String deepLink) {
		this.deepLink = deepLink;
	}

	String rateOccupancyPerRoom,quotedOccupancy,minGuestAge,deepLink;

}
