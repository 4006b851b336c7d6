// Stand-in for the LokeshViewChange helper library: a plain local replacement, no network.
package com.lokesh.dudhat;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Flips a ViewFlipper with a horizontal slide: next comes in from the right, previous from the
 * left.
 */
public class LokeshViewChange {

	private static final long DURATION = 300;

	public LokeshViewChange() {
	}

	public void ShowNext(ViewFlipper flipper) {
		flipper.setInAnimation(slide(1.0f, 0.0f));
		flipper.setOutAnimation(slide(0.0f, -1.0f));
		flipper.showNext();
	}

	public void ShowPrevious(ViewFlipper flipper) {
		flipper.setInAnimation(slide(-1.0f, 0.0f));
		flipper.setOutAnimation(slide(0.0f, 1.0f));
		flipper.showPrevious();
	}

	// Moves a view sideways from one to another fraction of its parent's width.
	private static Animation slide(float fromX, float toX) {
		Animation a = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX, Animation.RELATIVE_TO_PARENT, toX,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		a.setDuration(DURATION);
		return a;
	}
}
