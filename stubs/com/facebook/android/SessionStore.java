// Stand-in for the Facebook SDK sample's SessionStore helper: a plain local replacement, no network.
package com.facebook.android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the session token and the user's name in SharedPreferences.
 */
public class SessionStore {

	private static final String PREFS = "facebook-session";
	private static final String TOKEN = "access_token";
	private static final String NAME = "name";

	public static boolean save(Facebook session, Context context) {
		return prefs(context).edit().putString(TOKEN, session.getAccessToken()).commit();
	}

	// Puts a saved token back into the session; true when there was one.
	public static boolean restore(Facebook session, Context context) {
		String token = prefs(context).getString(TOKEN, null);
		if (token == null) {
			return false;
		}
		session.setAccessToken(token);
		return session.isSessionValid();
	}

	public static void clear(Context context) {
		prefs(context).edit().clear().commit();
	}

	public static boolean saveName(String name, Context context) {
		return prefs(context).edit().putString(NAME, name).commit();
	}

	public static String getName(Context context) {
		return prefs(context).getString(NAME, "");
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
