package com.pelratec.search4ahotel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout on a see-through dark rounded panel. The hotel page shows its picture grid in one.
 */
public class Transparent extends LinearLayout {
	// corner radius in dp
	private static final float CORNER = 5;

	private Paint mPaint;
	private RectF mRect = new RectF();

	public Transparent(Context context) {
		super(context);
		init();
	}

	public Transparent(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// black at about 70% opacity
		mPaint.setARGB(180, 0, 0, 0);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// panel first, children on top
		float corner = CORNER * getResources().getDisplayMetrics().density;
		mRect.set(0, 0, getWidth(), getHeight());
		canvas.drawRoundRect(mRect, corner, corner, mPaint);
		super.dispatchDraw(canvas);
	}
}
