/*
 * Full-screen activity with no title that shows a Panel view. It also asks the window to stay on,
 * show over the lock screen and dismiss the keyguard. The back key is swallowed, and a Flurry
 * session spans onStart to onStop.
 */
package com.ralmero.yummy.kids.burger.maker;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.flurry.android.FlurryAgent;

public class Eating extends Activity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		// setFlags with the same value as mask turns full screen on without touching other flags.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(new Panel(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Consuming BACK keeps the user on this screen; every other key returns false and is
		// reported as not handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}

		return false;
	}

	@Override
	public void onStart() {
		// The session is opened with Settings.FlurryID and switched to HTTPS before a page view is
		// logged.
		FlurryAgent.onStartSession(this, Settings.FlurryID);
		FlurryAgent.setUseHttps(true);
			FlurryAgent.onPageView();
		super.onStart();
	}

	@Override
	public void onStop() {
		FlurryAgent.onEndSession(this);
		super.onStop();
	}
}
