/*
 * Builds spinner rows that pair a flag image with a currency code string. The closed spinner and
 * its dropdown are both drawn through getCustomView, so both look the same.
 */
package com.pelratec.itemsandadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratec.app.R;

public class CustomSpinnerFlag extends ArrayAdapter<String> {
	Context context;
	int layoutResourceId;
	Integer[] arrImages = null;
	String arrCurrencyCode[];

	/**
	 * The row count comes from arrCurrencyCode, and each position also indexes arrImages, so the
	 * image array must be at least as long.
	 */
	public CustomSpinnerFlag(Context c, int textViewResourceId,
			Integer[] arrImages, String[] arrCurrencyCode) {
		super(c, textViewResourceId, arrCurrencyCode);
		// Stored but not used for inflation; getCustomView always inflates
		// custom_spinner_row_item.
		this.layoutResourceId = textViewResourceId;
		this.context = c;
		this.arrImages = arrImages;
		this.arrCurrencyCode = arrCurrencyCode;
	}

	@Override
	public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
		return getCustomView(position, cnvtView, prnt);
	}

	@Override
	public View getView(int pos, View cnvtView, ViewGroup prnt) {
		return getCustomView(pos, cnvtView, prnt);
	}

	/**
	 * Inflates a fresh row on every call and ignores convertView, so no row is recycled. Passing
	 * parent with attachToRoot false gives the row layout params from parent without adding it.
	 */
	public View getCustomView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mySpinner = inflater
				.inflate(R.layout.custom_spinner_row_item, parent, false);
		ImageView mImage = (ImageView) mySpinner.findViewById(R.id.flag);

		TextView txtSpinnerText = (TextView) mySpinner
				.findViewById(R.id.txtSpinnerText);

		mImage.setVisibility(View.VISIBLE);
		txtSpinnerText.setVisibility(View.VISIBLE);

		txtSpinnerText.setText(arrCurrencyCode[position]);
		// arrImages holds drawable resource ids; a null entry fails when auto-unboxed to int.
		mImage.setImageResource(arrImages[position]);

		return mySpinner;
	}
}
