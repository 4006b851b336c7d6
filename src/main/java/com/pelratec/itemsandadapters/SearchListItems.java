/*
 * Holds one hotel's values as strings and fetches its two pictures: loadImage turns the image
 * address into bm and loadImagebig turns imagebig into bmbig. Each load starts its own background
 * task, stores the result on the main thread and asks the given adapter to redraw. fetchBitmap
 * does the reading and is static, so GridViewImageItems uses it too. The addresses must be set
 * before a load starts, since the task reads the field when it runs.
 */
package com.pelratec.itemsandadapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.BaseAdapter;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * One hotel of a search result, as SearchListActivity parses it, with its thumbnail (bm) and its
 * larger picture (bmbig) once they are loaded.
 */
public class SearchListItems {

	private String order;
	private String hotelId;
	private String name;
	private String address1;
	private String city;
	private String postalCode;
	private String countryCode;
	private String airportCode;
	private String propertyCategory;
	private String hotelRating;
	private String confidenceRating;
	private String amenityMask;
	private String tripAdvisorRating;
	private String tripAdvisorReviewCount;
	private String tripAdvisorRatingUrl;
	private String locationDescription;
	private String shortDescription;
	private String highRate;
	private String lowRate;
	private String rateCurrencyCode;
	private String latitude;
	private String longitude;
	private String proximityDistance;
	private String proximityUnit;
	private String hotelInDestination;
	private String thumbNailUrl;
	private String deepLink;
	private String maxRoomOccupancy;
	private String quotedRoomOccupancy;
	private String roomDescription;
	private String propertyAvailable;
	private String propertyRestricted;
	private String expediaPropertyId;
	private String currentAllotment;
	private String rateType;
	private String nonRefundable;
	private String promoId;
	private String promoDescription;
	private String rateKey;
	/**
	 * Unlike the picture lists, this has no initial value, so getRateinfo returns null until
	 * setRateinfo runs.
	 */
	private ArrayList<RateInfoItems> rateinfo;
	/**
	 * Picture addresses; loadImage reads image and loadImagebig reads imagebig.
	 */
	private String image, imagebig;
	/**
	 * Null until a load finishes or a setter supplies a picture.
	 */
	private Bitmap bm, bmbig;

	public void setOrder(String order) {
		this.order = order;
	}

	public String getHotelId() {
		return hotelId;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}

	public void setPropertyCategory(String propertyCategory) {
		this.propertyCategory = propertyCategory;
	}

	public String getHotelRating() {
		return hotelRating;
	}

	public void setHotelRating(String hotelRating) {
		this.hotelRating = hotelRating;
	}

	public void setConfidenceRating(String confidenceRating) {
		this.confidenceRating = confidenceRating;
	}

	public void setAmenityMask(String amenityMask) {
		this.amenityMask = amenityMask;
	}

	public void setTripAdvisorRating(String tripAdvisorRating) {
		this.tripAdvisorRating = tripAdvisorRating;
	}

	public void setTripAdvisorReviewCount(String tripAdvisorReviewCount) {
		this.tripAdvisorReviewCount = tripAdvisorReviewCount;
	}

	public void setTripAdvisorRatingUrl(String tripAdvisorRatingUrl) {
		this.tripAdvisorRatingUrl = tripAdvisorRatingUrl;
	}

	public void setLocationDescription(String locationDescription) {
		this.locationDescription = locationDescription;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public void setHighRate(String highRate) {
		this.highRate = highRate;
	}

	public void setLowRate(String lowRate) {
		this.lowRate = lowRate;
	}

	public void setRateCurrencyCode(String rateCurrencyCode) {
		this.rateCurrencyCode = rateCurrencyCode;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setProximityDistance(String proximityDistance) {
		this.proximityDistance = proximityDistance;
	}

	public void setProximityUnit(String proximityUnit) {
		this.proximityUnit = proximityUnit;
	}

	public void setHotelInDestination(String hotelInDestination) {
		this.hotelInDestination = hotelInDestination;
	}

	public void setThumbNailUrl(String thumbNailUrl) {
		this.thumbNailUrl = thumbNailUrl;
	}

	public void setDeepLink(String deepLink) {
		this.deepLink = deepLink;
	}

	public void setMaxRoomOccupancy(String maxRoomOccupancy) {
		this.maxRoomOccupancy = maxRoomOccupancy;
	}

	public void setQuotedRoomOccupancy(String quotedRoomOccupancy) {
		this.quotedRoomOccupancy = quotedRoomOccupancy;
	}

	public void setRoomDescription(String roomDescription) {
		this.roomDescription = roomDescription;
	}

	public void setPropertyAvailable(String propertyAvailable) {
		this.propertyAvailable = propertyAvailable;
	}

	public void setPropertyRestricted(String propertyRestricted) {
		this.propertyRestricted = propertyRestricted;
	}

	public void setExpediaPropertyId(String expediaPropertyId) {
		this.expediaPropertyId = expediaPropertyId;
	}

	public void setCurrentAllotment(String currentAllotment) {
		this.currentAllotment = currentAllotment;
	}

	public void setRateType(String rateType) {
		this.rateType = rateType;
	}

	public void setNonRefundable(String nonRefundable) {
		this.nonRefundable = nonRefundable;
	}

	public void setPromoId(String promoId) {
		this.promoId = promoId;
	}

	public String getPromoDescription() {
		return promoDescription;
	}

	public void setPromoDescription(String promoDescription) {
		this.promoDescription = promoDescription;
	}

	public void setRateKey(String rateKey) {
		this.rateKey = rateKey;
	}

	public ArrayList<RateInfoItems> getRateinfo() {
		return rateinfo;
	}

	public void setRateinfo(ArrayList<RateInfoItems> rateinfo) {
		this.rateinfo = rateinfo;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setImagebig(String imagebig) {
		this.imagebig = imagebig;
	}

	public Bitmap get_bm() {
		return bm;
	}

	/**
	 * Lets a caller store a picture directly, without fetching.
	 */
	public void set_bm(Bitmap bm) {
		this.bm = bm;
	}

	public Bitmap get_bmbig() {
		return bmbig;
	}

	public void set_bmbig(Bitmap bmbig) {
		this.bmbig = bmbig;
	}

	// Both loads fetch off the main thread and redraw the list once the picture is kept.
	public void loadImage(final BaseAdapter adapter) {
		// Each call starts a new task, so calling twice fetches the picture twice.
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				// The field is read on the background thread when the task runs, not when
				// loadImage was called.
				return fetchBitmap(image);
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				// A failed fetch gives null, which is stored as it is, so bm becomes null in that
				// case.
				bm = result;
				// onPostExecute runs on the main thread, where the adapter may be told to redraw.
				adapter.notifyDataSetChanged();
			}
		}.execute();
	}

	public void loadImagebig(final BaseAdapter adapter) {
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				return fetchBitmap(imagebig);
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				// As in loadImage, a failed fetch leaves bmbig null.
				bmbig = result;
				adapter.notifyDataSetChanged();
			}
		}.execute();
	}

	// Returns null when the address can't be read or holds no picture.
	public static Bitmap fetchBitmap(String address) {
		try {
			// A null or malformed address throws here and is caught below.
			InputStream in = new URL(address).openStream();
			try {
				// decodeStream gives null when the data isn't a picture it can decode.
				return BitmapFactory.decodeStream(in);
			} finally {
				// Runs even if decoding throws; if close itself throws, the picture is lost and
				// the catch returns null.
				in.close();
			}
		} catch (Exception e) {
			// Failures are only printed; callers see null.
			e.printStackTrace();
			return null;
		}
	}
}
