package com.ralmero.yummy.kids.burger.maker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;

import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the game: the manifest's launcher activity on a 960x540 landscape display, then a few
 * seconds of the engine's clock; prints the activity and the scene reached. Not one of the tests
 * (surefire leaves it out unless asked for by name) and it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class StartGame {

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
		Class<? extends Activity> activityClass = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		System.out.println("Activity: " + activity.getClass().getSimpleName());
		if (activity instanceof BaseGameActivity) {
			System.out.println("Scene: " + ((BaseGameActivity) activity).getEngine().getScene().getClass().getSimpleName());
		}
	}
}
