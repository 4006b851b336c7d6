package com.pelratec.circleviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of circles under a ViewFlow, one per item, centred. The current item's circle is filled,
 * the others are outlined.
 */
public class CircleFlowIndicator extends View {
	// circle radius and the gap between circles, in dp
	private static final float RADIUS = 4;
	private static final float GAP = 8;

	private int mCount;
	private int mCurrent;
	private float mRadius;
	private float mGap;
	private Paint mPaintActive;
	private Paint mPaintInactive;

	public CircleFlowIndicator(Context context) {
		super(context);
		init();
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		float density = getResources().getDisplayMetrics().density;
		mRadius = RADIUS * density;
		mGap = GAP * density;

		mPaintActive = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintActive.setStyle(Paint.Style.FILL);
		mPaintActive.setColor(Color.WHITE);

		mPaintInactive = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintInactive.setStyle(Paint.Style.STROKE);
		mPaintInactive.setStrokeWidth(density);
		mPaintInactive.setColor(Color.WHITE);
	}

	/**
	 * Called by the ViewFlow whenever its item count or current position changes.
	 */
	public void setPosition(int count, int current) {
		mCount = count;
		mCurrent = current;
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) (getPaddingLeft() + getPaddingRight() + mCount * 2 * mRadius + Math.max(0, mCount - 1) * mGap);
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + mPaintInactive.getStrokeWidth());
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float rowWidth = mCount * 2 * mRadius + Math.max(0, mCount - 1) * mGap;
		float x = (getWidth() - rowWidth) / 2 + mRadius;
		float y = getHeight() / 2f;
		// outlines are drawn inside the radius so both kinds have the same size
		float strokeRadius = mRadius - mPaintInactive.getStrokeWidth() / 2;
		for (int i = 0; i < mCount; i++) {
			if (i == mCurrent)
				canvas.drawCircle(x, y, mRadius, mPaintActive);
			else
				canvas.drawCircle(x, y, strokeRadius, mPaintInactive);
			x += 2 * mRadius + mGap;
		}
	}
}
