package com.pelratec.itemsandadapters;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.pelratec.fragments.BookFragment;

/**
 * One picture of the hotel page's grid: its address, and the picture once loadImagebig has
 * fetched it.
 */
public class GridViewImageItems {
	private String image;
	private Bitmap bmbig;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * Null until the picture has been fetched.
	 */
	public Bitmap get_bmbig() {
		return bmbig;
	}

	/**
	 * Fetches the picture off the main thread. Back on the main thread it is kept, appended to
	 * BookFragment.bitmap (when that list exists) and the adapter is told to redraw. A picture that
	 * can't be fetched changes nothing.
	 */
	public void loadImagebig(final GridViewImageAdapter adapter) {
		new AsyncTask<String, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(String... params) {
				return SearchListItems.fetchBitmap(params[0]);
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				super.onPostExecute(result);
				if (result == null)
					return;
				bmbig = result;
				if (BookFragment.bitmap != null)
					BookFragment.bitmap.add(result);
				adapter.notifyDataSetChanged();
			}
		}.execute(image);
	}
}
