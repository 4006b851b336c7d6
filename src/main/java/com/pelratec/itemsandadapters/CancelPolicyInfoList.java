package com.pelratec.itemsandadapters;

/**
 * One cancellation policy entry of an available room. Nothing reads its contents yet.
 */
public class CancelPolicyInfoList {

}
