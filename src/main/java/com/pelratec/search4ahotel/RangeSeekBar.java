package com.pelratec.search4ahotel;

import java.math.BigDecimal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal slider with two thumbs that picks a range between a minimum and a maximum value.
 * The chosen values come back, as the same Number type as the minimum, through an
 * OnRangeSeekBarChangeListener while a thumb is dragged and when it is released.
 */
public class RangeSeekBar<T extends Number> extends View {

	/**
	 * Told about the chosen range on each move of a thumb and on its release.
	 */
	public interface OnRangeSeekBarChangeListener<T> {
		void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
	}

	private static final int DEFAULT_HEIGHT_DP = 48;
	private static final int THUMB_RADIUS_DP = 12;
	private static final int LINE_WIDTH_DP = 4;

	// no thumb dragged, lower thumb dragged, upper thumb dragged
	private static final int NONE = 0, LOWER = 1, UPPER = 2;

	private final T min;
	private final double minD, maxD;
	private final float density, radius;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	// thumb positions between 0 (min) and 1 (max)
	private double normalizedMin = 0d, normalizedMax = 1d;
	private int pressedThumb = NONE;
	private OnRangeSeekBarChangeListener<T> listener;

	public RangeSeekBar(T min, T max, Context context) {
		super(context);
		this.min = min;
		this.minD = min.doubleValue();
		this.maxD = max.doubleValue();
		density = context.getResources().getDisplayMetrics().density;
		radius = THUMB_RADIUS_DP * density;
	}

	public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// take the given width, the default height unless told otherwise
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = resolveSize((int) (DEFAULT_HEIGHT_DP * density), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float y = getHeight() / 2f;
		float lowX = normalizedToScreen(normalizedMin);
		float highX = normalizedToScreen(normalizedMax);

		// whole bar in grey
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(LINE_WIDTH_DP * density);
		paint.setColor(Color.GRAY);
		canvas.drawLine(radius, y, getWidth() - radius, y, paint);

		// chosen range in colour
		paint.setColor(Color.rgb(51, 181, 229));
		canvas.drawLine(lowX, y, highX, y, paint);

		// the two thumbs
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(lowX, y, radius, paint);
		canvas.drawCircle(highX, y, radius, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// take the nearer thumb; on a tie the side of the touch decides
			float lowX = normalizedToScreen(normalizedMin);
			float highX = normalizedToScreen(normalizedMax);
			float lowDist = Math.abs(x - lowX), highDist = Math.abs(x - highX);
			if (lowDist < highDist || (lowDist == highDist && x <= lowX)) {
				pressedThumb = LOWER;
			} else {
				pressedThumb = UPPER;
			}
			setPressed(true);
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (pressedThumb != NONE) {
				moveThumb(x);
				notifyListener();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (pressedThumb != NONE) {
				moveThumb(x);
				notifyListener();
			}
			endDrag();
			return true;
		case MotionEvent.ACTION_CANCEL:
			endDrag();
			return true;
		}
		return super.onTouchEvent(event);
	}

	// move the dragged thumb to x, kept on the bar and on its side of the other thumb
	private void moveThumb(float x) {
		double value = screenToNormalized(x);
		if (pressedThumb == LOWER) {
			normalizedMin = Math.min(value, normalizedMax);
		} else {
			normalizedMax = Math.max(value, normalizedMin);
		}
		invalidate();
	}

	private void endDrag() {
		pressedThumb = NONE;
		setPressed(false);
		invalidate();
	}

	private void notifyListener() {
		if (listener != null) {
			listener.onRangeSeekBarValuesChanged(this, toValue(normalizedMin), toValue(normalizedMax));
		}
	}

	private float normalizedToScreen(double normalized) {
		return (float) (radius + normalized * (getWidth() - 2 * radius));
	}

	private double screenToNormalized(float x) {
		float usable = getWidth() - 2 * radius;
		if (usable <= 0) {
			return 0d;
		}
		return Math.min(1d, Math.max(0d, (x - radius) / usable));
	}

	// turn a 0..1 position back into a value of min's type; the ends give min and max exactly
	@SuppressWarnings("unchecked")
	private T toValue(double normalized) {
		double v = minD * (1 - normalized) + maxD * normalized;
		Number n;
		if (min instanceof Double) {
			n = Double.valueOf(v);
		} else if (min instanceof Float) {
			n = Float.valueOf((float) v);
		} else if (min instanceof Integer) {
			n = Integer.valueOf((int) Math.round(v));
		} else if (min instanceof Long) {
			n = Long.valueOf(Math.round(v));
		} else if (min instanceof Short) {
			n = Short.valueOf((short) Math.round(v));
		} else if (min instanceof Byte) {
			n = Byte.valueOf((byte) Math.round(v));
		} else if (min instanceof BigDecimal) {
			n = BigDecimal.valueOf(v);
		} else {
			throw new IllegalArgumentException("Number type not supported: " + min.getClass().getName());
		}
		return (T) n;
	}
}
