// Stand-in for the Facebook Android SDK's Facebook class: a plain local replacement, no network.
package com.facebook.android;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * A session for one fixed stand-in user. authorize() signs in at once, request("me") answers the
 * user's id and name, logout() ends the session.
 */
public class Facebook {

	// the stand-in user every login signs in as
	static final String USER_ID = "100000000000001";
	static final String USER_NAME = "Test User";

	private final String appId;
	private String accessToken;

	public Facebook(String appId) {
		this.appId = appId;
	}

	/** Called with the outcome of authorize(). */
	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public boolean isSessionValid() {
		return accessToken != null;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	// No dialog is shown: the session opens straight away and the listener hears of it.
	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		accessToken = "token-" + appId + "-" + System.currentTimeMillis();
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		listener.onComplete(values);
	}

	public String logout(Context context) {
		accessToken = null;
		return "true";
	}

	// Only "me" is known; it answers {"id":..,"name":..} for the signed-in user.
	public String request(String graphPath) throws FacebookError {
		if (!isSessionValid()) {
			throw new FacebookError("No active session");
		}
		if (!"me".equals(graphPath)) {
			throw new FacebookError("Unknown path: " + graphPath);
		}
		try {
			JSONObject me = new JSONObject();
			me.put("id", USER_ID);
			me.put("name", USER_NAME);
			return me.toString();
		} catch (JSONException e) {
			throw new FacebookError(e.getMessage());
		}
	}
}
