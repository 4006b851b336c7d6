package com.pelratec.itemsandadapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelratec.app.R;
import com.pelratec.fragments.FirstFragment;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;

public class SearchListLazyAdapter extends BaseAdapter {
	Activity act;
	private ArrayList<SearchListItems> items = new ArrayList<SearchListItems>();
	private LayoutInflater inflater = null;

	public SearchListLazyAdapter(Activity a, ArrayList<SearchListItems> mItems) {
		inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = mItems;
		act = a;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.searchlist_row_item, null);
		TextView txtNameOfHotel = (TextView) vi.findViewById(R.id.textView_nameofhotel);// name of the hotel
		ImageView imgHotel = (ImageView) vi.findViewById(R.id.imageView_hotel);
		ImageView tripadviserrating = (ImageView) vi.findViewById(R.id.textView_tripadviserrating);// tripadviser rating image
		RatingBar rbRating = (RatingBar) vi.findViewById(R.id.searchlist_ratingBar);
		TextView txtPriceOfHotel = (TextView) vi.findViewById(R.id.textView_priceofhotel);
		TextView txtDescriptionOfHotel = (TextView) vi.findViewById(R.id.textView_descriptionofhotel);
		// The typeface is read from assets again on every row bind.
		Typeface tfs = Typeface.createFromAsset(act.getAssets(), "century_gothic.ttf");
		txtDescriptionOfHotel.setTypeface(tfs);
		
		ProgressBar pd = (ProgressBar) vi.findViewById(R.id.image_pb);
		TextView promotional = (TextView) vi.findViewById(R.id.textView_promo);// promotionalDescription, If Any
		

		// Only "&amp;" and "&apos;s" are decoded; any other entity stays as written.
		txtNameOfHotel.setText(items.get(position).getName().replaceAll("&amp;", "&").replaceAll("&apos;s", "'s"));// name of the hotel
		// Only an empty string hides the promo view; a null description throws.
		if (!items.get(position).getPromoDescription().equals("")) {// promotionalDescription, If Any
			promotional.setVisibility(View.VISIBLE);
			promotional.setText(items.get(position).getPromoDescription().replaceAll("&amp;", "&").replaceAll("&apos;s", "'s"));
		} else {
			promotional.setVisibility(View.GONE);
		}

		if (items.get(position).get_bm() != null) {// hotel image, progress bar shown until it is loaded
			imgHotel.setImageBitmap(items.get(position).get_bm());
			imgHotel.setVisibility(View.VISIBLE);
			pd.setVisibility(View.GONE);
		} else {
			imgHotel.setVisibility(View.GONE);
			pd.setVisibility(View.VISIBLE);
		}

		if (items.get(position).get_bmbig() != null) {// its tripadviser rating image
			tripadviserrating.setImageBitmap(items.get(position).get_bmbig());
		} else {
			tripadviserrating.setImageDrawable(null);
		}
		// The hotel rating must be a numeric string. Unlike the price, a failed parse here is not
		// caught.
		rbRating.setRating(Float.parseFloat(items.get(position).getHotelRating()));

		try {// price is blank if the rate info is missing or not a number
			// All hotels share one rate list, an entry each in list order, so the row position
			// picks this hotel's rate. For example, "123.4" shows
			// as the currency label plus "123.40", with the default locale's decimal separator.
			String price = items.get(position).getRateinfo().get(position).getChargeableRateInfototal();
			txtPriceOfHotel.setText(FirstFragment.currency_label[FirstFragment.currencyPos] + " " + String.format("%.2f", Float.parseFloat(price)));
		} catch (Exception e) {
			txtPriceOfHotel.setText("");
			e.printStackTrace();
		}
		
		
		

		/*****HOTEL DESCRIPTION, it strips all HTML tags, to show only pure text*****/

		String str = Jsoup.parse(items.get(position).getShortDescription().replaceAll("&amp;", "&").replaceAll("&apos;s", "'s")).text();
		// If the text still holds a literal " <br />", the part after it replaces the description.
		// With several matching lines, the last one wins.
		Pattern p = Pattern.compile(" <br />(.*)");
Matcher ma = p.matcher(Jsoup.parse(str).text());
txtDescriptionOfHotel.setText(Jsoup.parse(Jsoup.parse(str).text()).text());
while(ma.find())
{
txtDescriptionOfHotel.setText(ma.group(1));
}

		return vi;
	}
}
