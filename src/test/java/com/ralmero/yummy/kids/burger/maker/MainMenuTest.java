/*
 * Runs MainMenuActivity through its start-up and checks the menu's buttons and prompts. A loading
 * scene comes first and then the main menu scene with its intro animation. The static flags
 * FirstTime and CommingFromPlay decide whether the intro plays in full. Prefs values saved by one
 * started activity are read by the next, and several tests start the menu more than once to check
 * what carries over. Taps land only once the intro or a dialogue allows them.
 */
package com.ralmero.yummy.kids.burger.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainMenuTest extends GameTest {

	@Before
	public void setUp() {
		// FirstTime true plays the full intro on the first launch. The launch itself sets it false
		// again, as the first test checks.
		Settings.FirstTime = true;
		Settings.CommingFromPlay = false;
		MainMenuActivity.dia_present = false;
		Prefs.InitializePrefs(RuntimeEnvironment.getApplication());
		// The daily bonus was already given today, unless a test says otherwise.
		Prefs.setDate(new SimpleDateFormat("yyyy/MM/dd").format(new Date()));
	}

	static MainMenuActivity startMenu() {
		return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
	}

	static String startedClass(MainMenuActivity menu) {
		return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void firstLaunchShowsThePlainLoadingThenTheIntroThenTheButtonsWork() {
		MainMenuActivity menu = startMenu();
		// Worked timeline: with no glitter, the loading scene gives way to the menu within 200 ms.
		// The plate reaches 490 by 2200 ms, and the burger stack is shown then. Play does nothing
		// until the intro ends, and after 4000 ms more the logo and music are on.
		assertNull(menu.glitter);
		assertSame(menu.loadingScene, menu.myEngine.getScene());
		idle(200);
		assertSame(menu.mainMenuScene, menu.myEngine.getScene());
		assertFalse(Settings.FirstTime);
		assertFalse(menu.mainMenuScene.play.isVisible());
		idle(2000);
		// The stack falls once the plate has slid in.
		assertEquals(menu.getX(490), menu.mainMenuScene.plate.getX(), 0.5f);
		assertTrue(menu.mainMenuScene.bun1.isVisible());
		tap(menu, menu.mainMenuScene.play);
		assertNull(shadowOf(menu).getNextStartedActivity());
		idle(4000);
		assertTrue(menu.mainMenuScene.logo.isVisible());
		assertTrue(menu.bgMusic.isPlaying());
		tap(menu, menu.mainMenuScene.play);
		assertEquals(ChefActivity.class.getName(), startedClass(menu));
		// Play starts ChefActivity and finishes the menu.
		assertTrue(menu.isFinishing());
	}

	@Test
	public void laterLaunchesShowTheGlitterAndComingFromPlayShowsTheFinishedMenuAtOnce() {
		Settings.FirstTime = false;
		Settings.CommingFromPlay = true;
		// Marking the game as rated keeps the rating prompt away, so the store tap reaches its
		// button.
		Prefs.setRating();
		MainMenuActivity menu = startMenu();
		assertNotNull(menu.glitter);
		// With the glitter, the loading scene holds past 2000 ms and the menu is up by 2600 ms.
		// Because play came before, the plate is already in its final place; note the tighter
		// tolerance than after the intro.
		idle(2000);
		assertSame(menu.loadingScene, menu.myEngine.getScene());
		idle(600);
		assertSame(menu.mainMenuScene, menu.myEngine.getScene());
		assertEquals(menu.getX(490), menu.mainMenuScene.plate.getX(), 0.01f);
		tap(menu, menu.mainMenuScene.store);
		assertEquals(Store.class.getName(), startedClass(menu));
	}

	@Test
	public void musicAndSoundButtonsToggleTheirTileAndAreSavedAcrossARestart() {
		Prefs.setMusic(true);
		Prefs.setSounds(true);
		MainMenuActivity menu = startMenu();
		// 6500 ms covers the whole first-launch intro, so the buttons respond.
		idle(6500);
		tap(menu, menu.mainMenuScene.music);
		tap(menu, menu.mainMenuScene.sounde);
		assertFalse(menu.bgMusic.isPlaying());
		// Tile 1 shows a button as off and tile 0 as on.
		assertEquals(1, menu.mainMenuScene.music.getCurrentTileIndex());
		assertEquals(1, menu.mainMenuScene.sounde.getCurrentTileIndex());
		assertFalse(Prefs.getMusic());
		assertFalse(Prefs.getSounds());

		// A second start reads the saved Prefs into Settings.MusicEnable and
		// Settings.SoundsEnable, and the music button shows the saved state.
		MainMenuActivity again = startMenu();
		assertFalse(Settings.MusicEnable);
		assertFalse(Settings.SoundsEnable);
		idle(2600);
		assertEquals(1, again.mainMenuScene.music.getCurrentTileIndex());
		idle(6500);
		tap(again, again.mainMenuScene.music);
		assertTrue(again.bgMusic.isPlaying());
		assertEquals(0, again.mainMenuScene.music.getCurrentTileIndex());
		assertTrue(Prefs.getMusic());
	}

	@Test
	public void moreGamesOpensTheDeveloperPage() {
		MainMenuActivity menu = startMenu();
		idle(6500);
		tap(menu, menu.mainMenuScene.tenlg);
		Intent page = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertTrue(page.getDataString().contains("developer"));
	}

	@Test
	public void dailyBonusShowsOnceADayAndOkAddsTwentyBurgerPoints() {
		// An empty saved date makes the daily bonus due. While dialogue5 is shown, play starts
		// nothing, and ok adds 20 points to the saved coins.
		Prefs.setDate("");
		int coins = Prefs.getCoins();
		MainMenuActivity menu = startMenu();
		idle(6500);
		assertTrue(menu.mainMenuScene.dialogue5.isVisible());
		tap(menu, menu.mainMenuScene.play);
		assertNull(shadowOf(menu).getNextStartedActivity());
		tap(menu, menu.mainMenuScene.ok);
		assertEquals(coins + 20, Prefs.getCoins());
		tap(menu, menu.mainMenuScene.tenlg);
		assertNotNull(shadowOf(menu).getNextStartedActivity());

		Settings.FirstTime = true;
		MainMenuActivity again = startMenu();
		idle(6500);
		// The same day, a new start creates no bonus dialogue at all.
		assertNull(again.mainMenuScene.dialogue5);
	}

	@Test
	public void ratingPromptAfterPlayComesEveryOtherTimeUntilRated() {
		Settings.FirstTime = false;
		Settings.CommingFromPlay = true;
		// rated false with adCounter 0 makes the prompt show on this return from play. The next
		// start shows none, the third shows it again, and once likeit has rated the game no later
		// start shows it.
		Prefs.myprefEdit.putBoolean("rated", false).putInt("adCounter", 0).commit();
		MainMenuActivity menu = startMenu();
		idle(2700);
		assertTrue(menu.mainMenuScene.dialogue2.isVisible());
		tap(menu, menu.mainMenuScene.bug);
		assertEquals(Feedback.class.getName(), startedClass(menu));
		tap(menu, menu.mainMenuScene.notnow2);
		assertFalse(menu.mainMenuScene.dialogue2.isVisible());
		tap(menu, menu.mainMenuScene.tenlg);
		assertNotNull(shadowOf(menu).getNextStartedActivity());

		MainMenuActivity second = startMenu();
		idle(2700);
		assertNull(second.mainMenuScene.dialogue2);

		MainMenuActivity third = startMenu();
		idle(2700);
		tap(third, third.mainMenuScene.likeit);
		Intent store = shadowOf(third).getNextStartedActivity();
		// likeit opens the store page for this package through a market: URI and saves the rating.
		assertEquals("market://details?id=" + third.getPackageName(), store.getDataString());
		assertTrue(Prefs.getRating());

		MainMenuActivity rated = startMenu();
		idle(2700);
		assertNull(rated.mainMenuScene.dialogue2);
	}

	@Test
	public void backOnTheMenuOffersTheExitPromptButNotWhileLoadingOrUnderADialog() {
		Prefs.setDate("");
		MainMenuActivity menu = startMenu();
		back(menu);
		// Back does nothing while loading or while the bonus dialogue is up. Only once ok has
		// closed it does back open the exit prompt. Cancel keeps the activity, and Exit finishes
		// it.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		idle(6500);
		back(menu);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		tap(menu, menu.mainMenuScene.ok);
		back(menu);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(50);
		assertFalse(menu.isFinishing());
		back(menu);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(50);
		assertTrue(menu.isFinishing());
	}

	/**
	 * The same as the kitchen helper, for MainMenuActivity.
	 */
	static void back(MainMenuActivity menu) {
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(50);
	}

	@Test
	public void adCloseButtonHidesTheAdAreaForThreeSeconds() {
		MainMenuActivity menu = startMenu();
		// The ad code puts the close button inside adsLayout. A click hides the area, which is
		// still hidden at 2900 ms and shown again by 3100 ms.
		assertSame(menu.adsLayout, menu.adcrossingbtn.getParent());
		menu.adcrossingbtn.performClick();
		assertEquals(View.INVISIBLE, menu.adsLayout.getVisibility());
		idle(2900);
		assertEquals(View.INVISIBLE, menu.adsLayout.getVisibility());
		idle(200);
		assertEquals(View.VISIBLE, menu.adsLayout.getVisibility());
	}
}
