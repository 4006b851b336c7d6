// Stand-in for the Facebook Android SDK's FacebookError: a plain local replacement, no network.
package com.facebook.android;

/**
 * An error reported by the stand-in session or its requests.
 */
public class FacebookError extends Exception {

	private static final long serialVersionUID = 1L;

	public FacebookError(String message) {
		super(message);
	}
}
