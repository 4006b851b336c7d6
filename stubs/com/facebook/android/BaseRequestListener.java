// Stand-in for the Facebook Android SDK's BaseRequestListener: a plain local replacement, no network.
package com.facebook.android;

/**
 * Receives the answer of an AsyncFacebookRunner request, on a background thread.
 */
public abstract class BaseRequestListener {

	public abstract void onComplete(String response);
}
