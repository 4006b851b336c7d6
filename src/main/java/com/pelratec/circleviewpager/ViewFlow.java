package com.pelratec.circleviewpager;

import android.content.Context;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Shows one item of its adapter at a time, filling the whole view. A horizontal swipe moves to the
 * next item (leftwards) or the previous one (rightwards), stopping at the ends. An optional
 * CircleFlowIndicator is kept told the item count and the current position.
 */
public class ViewFlow extends AdapterView<Adapter> {
	// a fling faster than this, in pixels per second, switches items even over a short distance
	private static final int SNAP_VELOCITY = 1000;

	private Adapter mAdapter;
	private int mCurrentPosition;
	private View mCurrentView;
	private CircleFlowIndicator mIndicator;
	private float mDownX;
	private VelocityTracker mVelocityTracker;

	// rebuilds the shown item when the adapter's data changes, e.g. when a picture arrives
	private DataSetObserver mDataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			showPosition(mCurrentPosition);
		}

		@Override
		public void onInvalidated() {
			showPosition(mCurrentPosition);
		}
	};

	public ViewFlow(Context context) {
		super(context);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public Adapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		setAdapter(adapter, 0);
	}

	/**
	 * Sets the adapter and shows the item at position (clamped to the adapter's range).
	 */
	public void setAdapter(Adapter adapter, int position) {
		if (mAdapter != null)
			mAdapter.unregisterDataSetObserver(mDataSetObserver);
		mAdapter = adapter;
		if (mAdapter != null)
			mAdapter.registerDataSetObserver(mDataSetObserver);
		showPosition(position);
	}

	@Override
	public View getSelectedView() {
		return mCurrentView;
	}

	@Override
	public void setSelection(int position) {
		showPosition(position);
	}

	@Override
	public int getSelectedItemPosition() {
		return mCurrentPosition;
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		mIndicator = indicator;
		mIndicator.setPosition(getItemCount(), mCurrentPosition);
	}

	private int getItemCount() {
		return mAdapter == null ? 0 : mAdapter.getCount();
	}

	// Replaces the shown child by the adapter's view for position and tells the indicator.
	private void showPosition(int position) {
		int count = getItemCount();
		removeAllViewsInLayout();
		mCurrentView = null;
		if (count == 0) {
			mCurrentPosition = 0;
		} else {
			mCurrentPosition = Math.max(0, Math.min(position, count - 1));
			mCurrentView = mAdapter.getView(mCurrentPosition, null, this);
			addViewInLayout(mCurrentView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
		}
		if (mIndicator != null)
			mIndicator.setPosition(count, mCurrentPosition);
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
		// the shown item takes all of this view
		if (mCurrentView != null)
			mCurrentView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mCurrentView != null)
			mCurrentView.layout(0, 0, right - left, bottom - top);
	}

	/**
	 * Public so the hosting fragment can pass rotation on; lays the current item out again.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		requestLayout();
	}

	// A swipe longer than a quarter of the width, or a fast fling, switches items when the finger
	// lifts.
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mVelocityTracker == null)
			mVelocityTracker = VelocityTracker.obtain();
		mVelocityTracker.addMovement(ev);

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			break;

		case MotionEvent.ACTION_UP:
			float deltaX = ev.getX() - mDownX;
			mVelocityTracker.computeCurrentVelocity(1000);
			float velocityX = mVelocityTracker.getXVelocity();
			if (deltaX < 0 && (-deltaX > getWidth() / 4 || velocityX < -SNAP_VELOCITY)) {
				if (mCurrentPosition < getItemCount() - 1)
					showPosition(mCurrentPosition + 1);
			} else if (deltaX > 0 && (deltaX > getWidth() / 4 || velocityX > SNAP_VELOCITY)) {
				if (mCurrentPosition > 0)
					showPosition(mCurrentPosition - 1);
			}
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			break;

		case MotionEvent.ACTION_CANCEL:
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			break;
		}
		return true;
	}
}
