/*
 * Robolectric tests for the end bar's Eat, Share and Wallpaper buttons and for the Eating screen
 * that follows Eat. setUp reuses the decoration setup and empties /mnt/sdcard/TempBurgers, so any
 * picture found was written by the current test. It also mounts external storage and registers a
 * 500 ms bite sound with no preparation delay. toEndBar rates a burger with one item of each
 * category and closes the rating panel. eat then presses Eat, waits for both pictures and builds
 * Eating from the intent the decoration started.
 */
package com.ralmero.yummy.kids.burger.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class EatingTest extends GameTest {

	@Before
	public void setUp() {
		new DecorationTest().setUp();
		// listFiles gives null when the folder does not exist yet, which the loop condition allows
		// for.
		File[] pictures = new File("/mnt/sdcard/TempBurgers").listFiles();
		for (int i = 0; pictures != null && i < pictures.length; i++)
			pictures[i].delete();
		// The host's part: mounted external storage and media info for the bite sound.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.eat),
				new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	/** A decorated burger with the rating panel closed: the end bar's buttons take touches. */
	static BurgerDecorationActivity toEndBar() {
		BurgerDecorationActivity decoration = DecorationTest.startDecoration(1, 1);
		DecorationTest.addOneOfEach(decoration);
		tap(decoration, decoration.DecScene.Okay);
		idle(2500);
		tap(decoration, decoration.DecScene.OkayRating);
		return decoration;
	}

	/** Eat: both pictures are taken (the second a second of the real clock later), then Eating. */
	static Eating eat(BurgerDecorationActivity decoration) throws InterruptedException {
		tap(decoration, decoration.DecScene.Eat);
		Thread.sleep(1000);
		idle(100);
		Intent eating = shadowOf(decoration).getNextStartedActivity();
		return Robolectric.buildActivity(Eating.class, eating).setup().get();
	}

	static Panel panel(Eating eating) {
		// The panel is the first child of the activity's content view.
		return (Panel) ((ViewGroup) eating.findViewById(android.R.id.content)).getChildAt(0);
	}

	static void tapPanel(Eating eating, float x, float y) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// Down then up at one point, each with a fresh timestamp, make a single tap on the
			// panel.
			long now = SystemClock.uptimeMillis();
			panel(eating).dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		}
		idle(50);
	}

	/**
	 * Eat saves the whole burger at once under the EatingBg number and hides the bun and stacked
	 * items; an add-on stays visible while its child is hidden. The decoration stays open until, a
	 * real second later, the table picture is saved under a different number and the decoration
	 * finishes.
	 */
	@Test
	public void eatTakesTheBurgerAndTheTableThenEachTapBitesWithItsSound() throws Exception {
		BurgerDecorationActivity decoration = toEndBar();
		BurgerDecorationScene scene = decoration.DecScene;
		tap(decoration, scene.Eat);
		File whole = new File("/mnt/sdcard/TempBurgers/burger" + Settings.EatingBg);
		assertTrue(whole.exists());
		assertFalse(scene.burger.isVisible());
		assertFalse(scene.AllItemList.get(0).isVisible());
		AddedItems addOn = scene.AllItemList.get(4);
		assertTrue(addOn.isVisible());
		assertFalse(addOn.getChild(0).isVisible());
		assertFalse(decoration.isFinishing());
		Thread.sleep(1000);
		idle(100);
		File table = new File("/mnt/sdcard/TempBurgers/burger" + Settings.MainBg);
		assertNotEquals(whole, table);
		assertTrue(table.exists());
		assertTrue(decoration.isFinishing());

		Eating eating = Robolectric.buildActivity(Eating.class, shadowOf(decoration).getNextStartedActivity())
				.setup().get();
		Panel panel = panel(eating);
		assertEquals(255, Color.alpha(panel.result.getPixel(480, 300)));
		// A tap clears the pixel it hits but not one 38 px right and down, nor one elsewhere, and
		// plays the bite sound.
		tapPanel(eating, 480, 300);
		assertEquals(0, Color.alpha(panel.result.getPixel(480, 300)));
		assertEquals(255, Color.alpha(panel.result.getPixel(518, 338)));
		assertEquals(255, Color.alpha(panel.result.getPixel(300, 300)));
		assertTrue(panel.EatSound.isPlaying());
		// After waiting past the 500 ms sound, a bite with sounds off clears the pixel without
		// playing.
		idle(600);
		Settings.SoundsEnable = false;
		tapPanel(eating, 300, 300);
		assertEquals(0, Color.alpha(panel.result.getPixel(300, 300)));
		assertFalse(panel.EatSound.isPlaying());
		// A full back press does not finish Eating.
		eating.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		eating.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(eating.isFinishing());
	}

	/**
	 * The icon near the top left opens the store page, and the one near the top right opens a
	 * menu. In it, notNow closes the menu, tryNew goes to the main menu and finishes, and again,
	 * on a fresh Eating, starts a new decoration.
	 */
	@Test
	public void eatingIconsOpenTheStorePageAndTheMenuDialog() throws Exception {
		Eating eating = eat(toEndBar());
		tapPanel(eating, 150, 60);
		assertEquals("market://details?id=" + eating.getPackageName(),
				shadowOf(eating).getNextStartedActivity().getDataString());
		tapPanel(eating, 800, 60);
		Dialog menu = ShadowDialog.getLatestDialog();
		assertTrue(menu.isShowing());
		menu.findViewById(R.id.notNow).performClick();
		assertFalse(menu.isShowing());
		assertFalse(eating.isFinishing());
		tapPanel(eating, 800, 60);
		menu.findViewById(R.id.tryNew).performClick();
		assertEquals(MainMenuActivity.class.getName(),
				shadowOf(eating).getNextStartedActivity().getComponent().getClassName());
		assertTrue(eating.isFinishing());

		Eating again = Robolectric.buildActivity(Eating.class).setup().get();
		tapPanel(again, 800, 60);
		ShadowDialog.getLatestDialog().findViewById(R.id.again).performClick();
		assertEquals(BurgerDecorationActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Share saves a fresh picture, shows Please wait, and sends the picture through a chooser; a
	 * second share points to another file.
	 */
	@Test
	public void shareCapturesANewPictureAndOpensTheShareChooser() {
		BurgerDecorationActivity decoration = toEndBar();
		tap(decoration, decoration.DecScene.Share);
		Intent chooser = shadowOf(decoration).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(new File(picture.getPath()).exists());
		assertTrue(ShadowToast.showedToast("Please wait."));
		tap(decoration, decoration.DecScene.Share);
		Uri next = shadowOf(decoration).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
				.getParcelableExtra(Intent.EXTRA_STREAM);
		assertNotEquals(picture, next);
	}

	/**
	 * Setting the wallpaper keeps the end bar up and gives the system wallpaper a bitmap.
	 */
	@Test
	public void wallpaperCapturesThePictureAndSetsIt() {
		BurgerDecorationActivity decoration = toEndBar();
		tap(decoration, decoration.DecScene.Wallpaper);
		assertTrue(ShadowToast.showedToast("Wallpaper has been set."));
		assertTrue(decoration.DecScene.EndBar.isVisible());
		assertNotNull(shadowOf(WallpaperManager.getInstance(decoration)).getBitmap(WallpaperManager.FLAG_SYSTEM));
	}

	/**
	 * With storage removed, the decoration shows the SD card toast as it starts.
	 */
	@Test
	public void withoutExternalStorageTheDecorationSaysSo() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		DecorationTest.startDecoration(1, 1);
		assertTrue(ShadowToast.showedToast("SD Card not found."));
	}
}
