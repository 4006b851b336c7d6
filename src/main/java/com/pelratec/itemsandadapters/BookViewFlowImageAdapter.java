/*
 * Feeds images to an adapter-backed view, one row per Bitmap in the static list
 * BookFragment.bitmap, which supplies both the count and each row's picture. getView reuses a
 * recycled row when given one. It wraps the bitmap at that position in a new BitmapDrawable and
 * sets it as the ImageView's background.
 */
package com.pelratec.itemsandadapters;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelratec.app.R;
import com.pelratec.fragments.BookFragment;

public class BookViewFlowImageAdapter extends BaseAdapter {
	private LayoutInflater mInflater;

	public BookViewFlowImageAdapter(Context context) {

		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return BookFragment.bitmap.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the bitmap; callers wanting the image must read
		// BookFragment.bitmap.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The BitmapDrawable constructor without Resources and setBackgroundDrawable are deprecated,
	 * which this annotation silences.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.book_imgdialog_viewflow_image_item, null);
		}
		Drawable d = new BitmapDrawable(BookFragment.bitmap.get(position));
		// tall images also get resized layout params; every image is shown as background
		if (d.getIntrinsicHeight() > 400) {
			((ImageView) convertView.findViewById(R.id.iv_book_custDiag))
					.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
			((ImageView) convertView.findViewById(R.id.iv_book_custDiag))
					.setBackgroundDrawable(d);
		} else {
			((ImageView) convertView.findViewById(R.id.iv_book_custDiag))
					.setBackgroundDrawable(d);
		}
		return convertView;
	}
}
