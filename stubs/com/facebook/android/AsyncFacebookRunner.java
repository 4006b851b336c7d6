// Stand-in for the Facebook Android SDK's AsyncFacebookRunner: a plain local replacement, no network.
package com.facebook.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.os.Bundle;

/**
 * Runs requests off the calling thread. A POST to "me/feed" is kept in posts and answered with
 * {"id":"<user>_<n>"}.
 */
public class AsyncFacebookRunner {

	/** The params of every "me/feed" POST, oldest first (read back by tests). */
	public static final List<Bundle> posts = Collections.synchronizedList(new ArrayList<Bundle>());

	private final Facebook facebook;

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}

	public void request(final String graphPath, final Bundle params, final String httpMethod, final BaseRequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				String response;
				if (!facebook.isSessionValid()) {
					response = "{\"error\":{\"message\":\"No active session\"}}";
				} else if ("me/feed".equals(graphPath) && "POST".equals(httpMethod)) {
					int n;
					synchronized (posts) {
						posts.add(new Bundle(params));
						n = posts.size();
					}
					response = "{\"id\":\"" + Facebook.USER_ID + "_" + n + "\"}";
				} else {
					response = "{\"error\":{\"message\":\"Unknown path: " + graphPath + "\"}}";
				}
				listener.onComplete(response);
			}
		}.start();
	}
}
