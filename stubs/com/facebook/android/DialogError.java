// Stand-in for the Facebook Android SDK's DialogError: a plain local replacement, no network.
package com.facebook.android;

/**
 * An error of the login dialog. The stand-in never shows a dialog, so it is never raised.
 */
public class DialogError extends Exception {

	private static final long serialVersionUID = 1L;

	public DialogError(String message) {
		super(message);
	}
}
