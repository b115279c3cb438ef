/*
 * Drives the game in Robolectric on a 960x540 landscape mdpi screen, as a player would. The engine
 * and the game's timers run off the main looper, so idle moves that clock forward to let frames,
 * animations and posted callbacks run. Touches go to the render surface view in screen pixels. A
 * tap is a down and an up with 50 ms of looper time after each, and a shape is tapped at its
 * centre in screen terms.
 */
package com.ralmero.yummy.kids.burger.maker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.Shape;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Helpers: the engine's clock and touches on the render view, as a player gives them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public abstract class GameTest {

	static void idle(long millis) {
		// idleFor runs every callback that falls due within the given span, including the engine's
		// frame callbacks, so animations advance by that much time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void touch(Activity activity, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		// The event goes to the render surface view by its layout id, so it reaches the game the
		// same way a real finger would.
		activity.findViewById(R.id.xmllayoutRenderSurfaceView).dispatchTouchEvent(event);
		event.recycle();
	}

	static void tap(Activity activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		// The 50 ms pauses give the engine frames between the down and the up, and after the up,
		// so a queued touch is handled before the next step of a test.
		idle(50);
		touch(activity, MotionEvent.ACTION_UP, x, y);
		idle(50);
	}

	/** Taps the middle of a shape, wherever its parents put it. */
	static void tap(Activity activity, Shape shape) {
		float[] centre = centre(shape);
		tap(activity, centre[0], centre[1]);
	}

	static float[] centre(Shape shape) {
		// Adds half the width and height to the local position, then each ancestor's position. For
		// example, a 100x60 shape at (10, 20) inside a parent at (300, 100) gives (360, 150).
		// Scale and rotation of parents are not taken into account.
		float x = shape.getX() + shape.getWidth() / 2, y = shape.getY() + shape.getHeight() / 2;
		for (IEntity parent = shape.getParent(); parent != null; parent = parent.getParent()) {
			x += parent.getX();
			y += parent.getY();
		}
		return new float[] { x, y };
	}
}
