// Stand-in for the Flurry analytics library (not served here): it only logs what it is given.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context context, String apiKey) {
		Log.d(TAG, "session start " + context.getClass().getSimpleName());
	}

	public static void setUseHttps(boolean useHttps) {
	}

	public static void onPageView() {
		Log.d(TAG, "page view");
	}

	public static void logEvent(String eventId, boolean timed) {
		Log.d(TAG, "event " + eventId);
	}

	public static void onEndSession(Context context) {
		Log.d(TAG, "session end " + context.getClass().getSimpleName());
	}
}
