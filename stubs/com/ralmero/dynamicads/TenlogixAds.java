// Stand-in for the maker's ad library (not served): a plain banner, no interstitials, a plain exit prompt.
package com.ralmero.dynamicads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TenlogixAds {
	public static final int ScreenOrientation_LandScape = 0;
	private static final String TAG = "TenlogixAds";

	public static void enableAds(boolean a, boolean b, boolean c, boolean d, boolean e, boolean f,
			boolean g, boolean h) {
	}

	public static void initTenlogixAds(Context context, String appName, boolean testMode, int orientation) {
		Log.d(TAG, "init " + appName);
	}

	/** Puts a plain banner and the game's close button into the ads layout. */
	public static void onCreate(Activity activity, FrameLayout adsLayout, String place, ImageView closeButton) {
		TextView banner = new TextView(activity);
		banner.setText("Ad");
		adsLayout.addView(banner);
		adsLayout.addView(closeButton);
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	/** Interstitials show nothing here. */
	public static void getInterestitial(String place, Activity activity) {
		Log.d(TAG, "interstitial " + place);
	}

	/** A plain exit prompt: Exit finishes the activity, Cancel closes the prompt. */
	public static void getExitAd(String place, final Activity activity) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				}).setNegativeButton("Cancel", null).show();
	}
}
