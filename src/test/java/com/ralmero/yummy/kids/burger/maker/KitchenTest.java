/*
 * Plays the kitchen (ChefActivity) through its five scenes in order: picking the burger type,
 * picking patties, the stove, toasting and frying. The static helpers each run one step further
 * and build on one another, from startKitchen to toPatties, toStove, toToasting and toast, so a
 * test starts at the scene it checks. Static settings are reset before each test because they
 * outlive one activity. The last tests check the back-key menu, which blocks play beneath it, and
 * the hand-over to the decoration and main-menu activities.
 */
package com.ralmero.yummy.kids.burger.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class KitchenTest extends GameTest {

	@Before
	public void setUp() {
		// The static fields set here would otherwise keep whatever value an earlier test left in
		// them.
		ChefActivity.dia_present = false;
		Settings.MusicEnable = true;
		Settings.SoundsEnable = true;
		Prefs.InitializePrefs(RuntimeEnvironment.getApplication());
	}

	static ChefActivity startKitchen() {
		ChefActivity chef = Robolectric.buildActivity(ChefActivity.class).setup().get();
		// 2700 ms of looper time lets start-up reach Scene1, which the assert below requires
		// before any tap.
		idle(2700);
		assertSame(chef.Scene1, chef.myEngine.getScene());
		return chef;
	}

	/** Picks the burger type and moves on to the patties. */
	static ChefActivity toPatties(int burger) {
		ChefActivity chef = startKitchen();
		// 1 taps burger, 2 taps subburger, and any other value taps sandwich. The choiceTest
		// checks these as Settings.burgerSelectedNumber 2 for subburger and 3 for sandwich.
		tap(chef, burger == 1 ? chef.Scene1.burger : burger == 2 ? chef.Scene1.subburger : chef.Scene1.sandwich);
		tap(chef, chef.Scene1.NextButton);
		idle(300);
		return chef;
	}

	/** Then picks the first patties of the grid and moves on to the stove. */
	static ChefActivity toStove(int burger, int patties) {
		ChefActivity chef = toPatties(burger);
		// Only the first three shapes are listed, so patties must be 0 to 3. A larger count would
		// run past the array.
		Shape[] grid = { chef.Scene2.beefpatty, chef.Scene2.meatloaf, chef.Scene2.chickenpatty };
		for (int i = 0; i < patties; i++) {
			tap(chef, grid[i]);
		}
		tap(chef, chef.Scene2.NextButton);
		idle(300);
		return chef;
	}

	/** Then lights the stove and puts the pan on it. */
	static ChefActivity toToasting(int burger, int patties) {
		ChefActivity chef = toStove(burger, patties);
		tap(chef, chef.Scene3.button);
		tap(chef, chef.Scene3.pan);
		tap(chef, chef.Scene3.NextButton);
		idle(200);
		assertSame(chef.Scene4, chef.myEngine.getScene());
		return chef;
	}

	/** Both halves in turn: first, second, then each after the other's timer. */
	static void toast(ChefActivity chef) {
		CookingScene1 scene = chef.Scene4;
		// For the sandwich, bun0 and bun1 are null and the halves are slice1 and slice2. The
		// toasting test uses the same choice for burger type 3.
		Shape first = scene.bun0 != null ? scene.bun0 : scene.slice1;
		Shape second = scene.bun1 != null ? scene.bun1 : scene.slice2;
		// Buns need 3100 ms between taps and slices 2100 ms, just over what the toasting test
		// waits for each type.
		long wait = scene.bun0 != null ? 3100 : 2100;
		// Steps 0 to 5 tap first, second, first, second, first, second. The wait follows steps 1
		// to 4, so the two opening taps come back to back and the last tap is followed straight by
		// NextButton.
		for (int step = 0; step < 6; step++) {
			tap(chef, step % 2 == 0 ? first : second);
			if (step > 0 && step < 5)
				idle(wait);
		}
		tap(chef, scene.NextButton);
		idle(200);
	}

	static void back(ChefActivity chef) {
		chef.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(50);
	}

	@Test
	public void loadingCountsEveryScenesTexturesAfreshOnEachPass() {
		ChefActivity chef = startKitchen();
		// Clearing one texture of Scene4 after start-up makes AllScenesLoaded false again. This
		// shows the check reads every scene's textures on each call and does not keep an earlier
		// true result.
		chef.Scene4.myTextures.get(0).setLoadedToHardware(false);
		assertFalse(chef.AllScenesLoaded());
		chef.Scene4.myTextures.get(0).setLoadedToHardware(true);
		assertTrue(chef.AllScenesLoaded());
	}

	@Test
	public void burgerChoiceTicksItShowsNextAndMovesOn() {
		ChefActivity chef = startKitchen();
		PickerScene scene = chef.Scene1;
		assertFalse(scene.NextButton.isVisible());
		// NextButton stays hidden until a type is picked. Each pick sets
		// Settings.burgerSelectedNumber and moves the tick to that item's row: 365 for sandwich,
		// 240 for subburger.
		tap(chef, scene.sandwich);
		assertEquals(3, Settings.burgerSelectedNumber);
		assertEquals(chef.getY(365), scene.tick.getY(), 0.01f);
		tap(chef, scene.subburger);
		assertEquals(2, Settings.burgerSelectedNumber);
		assertEquals(chef.getY(240), scene.tick.getY(), 0.01f);
		assertTrue(scene.NextButton.isVisible());
		tap(chef, scene.NextButton);
		idle(300);
		assertSame(chef.Scene2, chef.myEngine.getScene());
	}

	@Test
	public void giftShowsAndOpensTheOfferOnlyWhereTheCountrySaysSo() {
		TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The shadowed TelephonyManager supplies the network country. With "us" the gift is shown
		// and a tap opens an ACTION_VIEW intent. With "de" the gift is hidden and a tap at its
		// place starts nothing.
		shadowOf(telephony).setNetworkCountryIso("us");
		ChefActivity chef = startKitchen();
		assertTrue(chef.Scene1.gift.isVisible());
		tap(chef, chef.Scene1.gift);
		assertEquals(Intent.ACTION_VIEW, shadowOf(chef).getNextStartedActivity().getAction());

		shadowOf(telephony).setNetworkCountryIso("de");
		ChefActivity elsewhere = startKitchen();
		assertFalse(elsewhere.Scene1.gift.isVisible());
		tap(elsewhere, elsewhere.Scene1.gift);
		assertNull(shadowOf(elsewhere).getNextStartedActivity());
	}

	@Test
	public void pattiesPickUpToThreeUnpickOnASecondTapAndAreStoredInOrder() {
		ChefActivity chef = toPatties(1);
		PickerScene2 scene = chef.Scene2;
		// Worked trace: ham is picked and then unpicked by a second tap, which removes its child
		// and hides Next again. Turkey, meatloaf and salami fill the three places. Fishpatty is
		// refused as a fourth while salami keeps its mark. Unpicking meatloaf frees a place, and
		// fishpatty then takes it. The stored order is turkey, salami, fishpatty, that is 9, 7 and
		// 4.
		tap(chef, scene.ham);
		assertTrue(scene.NextButton.isVisible());
		tap(chef, scene.ham);
		assertEquals(0, scene.ham.getChildCount());
		assertFalse(scene.NextButton.isVisible());
		tap(chef, scene.turkey);
		tap(chef, scene.meatloaf);
		tap(chef, scene.salami);
		tap(chef, scene.fishpatty);
		assertEquals(0, scene.fishpatty.getChildCount());
		assertEquals(1, scene.salami.getChildCount());
		tap(chef, scene.meatloaf);
		tap(chef, scene.fishpatty);
		tap(chef, scene.NextButton);
		idle(300);
		assertEquals(9, Settings.meat1SelectedNumber);
		assertEquals(7, Settings.meat2SelectedNumber);
		assertEquals(4, Settings.meat3SelectedNumber);
		assertEquals(3, Settings.numberOfMeatAdded);
		assertSame(chef.Scene3, chef.myEngine.getScene());
	}

	@Test
	public void stoveKnobLightsTheFlameAndThePanGoesOnTheBurner() {
		ChefActivity chef = toStove(1, 1);
		StoveScene stove = chef.Scene3;
		// The pan will not go on before the flame is lit, so Next stays hidden.
		tap(chef, stove.pan);
		assertFalse(stove.NextButton.isVisible());
		tap(chef, stove.button);
		assertTrue(stove.flame2.isVisible());
		assertEquals(chef.getX(50), stove.hand.getX(), 0.01f);
		// After 3100 ms the flame animation has ended: flame1 is faded out and flame2 is fully
		// shown.
		idle(3100);
		assertEquals(0, stove.flame1.getAlpha(), 0.001f);
		assertEquals(1, stove.flame2.getAlpha(), 0.001f);
		tap(chef, stove.pan);
		assertEquals(chef.getX(270), stove.pan.getX(), 0.01f);
		assertTrue(stove.NextButton.isVisible());
	}

	@Test
	public void toastingTakesBothHalvesInTurnForEachBurgerType() {
		for (int burger = 1; burger <= 3; burger++) {
			ChefActivity chef = toToasting(burger, 1);
			CookingScene1 scene = chef.Scene4;
			AnimatedSprite first = burger == 3 ? scene.slice1 : scene.bun0;
			AnimatedSprite second = burger == 3 ? scene.slice2 : scene.bun1;
			float secondX = second.getX();
			// A first tap on the second half leaves it where it was, because the first half has to
			// go first.
			tap(chef, second);
			assertEquals(secondX, second.getX(), 0.01f);
			tap(chef, first);
			tap(chef, second);
			tap(chef, first);
			assertEquals(1, scene.bun0TapNo);
			idle(burger == 3 ? 2100 : 3100);
			tap(chef, first);
			assertEquals(2, scene.bun0TapNo);
			idle(3100);
			tap(chef, second);
			idle(3100);
			tap(chef, first);
			idle(3100);
			assertFalse(scene.NextButton.isVisible());
			tap(chef, second);
			assertTrue(scene.NextButton.isVisible());
			// After the full order, with the waits, both halves end on tile 7. The first half
			// rests at x 0 for slices and at x 50 for buns.
			assertEquals(7, first.getCurrentTileIndex());
			assertEquals(7, second.getCurrentTileIndex());
			assertEquals(chef.getX(burger == 3 ? 0 : 50), first.getX(), 0.01f);
			tap(chef, scene.NextButton);
			idle(200);
			assertSame(chef.Scene5, chef.myEngine.getScene());
		}
	}

	@Test
	public void fryingTakesEachPickedPattyToThePanAndThenToThePlate() {
		for (int patties = 1; patties <= 3; patties++) {
			ChefActivity chef = toToasting(1, patties);
			toast(chef);
			CookingScene2 scene = chef.Scene5;
			Shape[][] steps = { { scene.patty1, scene.patty1_c }, { scene.patty2, scene.patty2_c },
					{ scene.patty3, scene.patty3_c } };
			for (int i = 0; i < patties; i++) {
				// The cooked patty starts hidden. After the raw one reaches the pan at 400, 3100
				// ms of frying detach the raw patty, and the next tap sends the cooked one left of
				// 100. Next shows only after the last picked patty is done.
				tap(chef, steps[i][1]);
				assertFalse(steps[i][1].isVisible());
				tap(chef, steps[i][0]);
				assertEquals(chef.getX(400), steps[i][0].getX(), 0.01f);
				tap(chef, steps[i][1]);
				assertEquals(chef.getX(400), steps[i][1].getX(), 0.01f);
				idle(3100);
				assertFalse(steps[i][0].hasParent());
				tap(chef, steps[i][1]);
				assertTrue(steps[i][1].getX() < chef.getX(100));
				assertEquals(i == patties - 1, scene.NextButton.isVisible());
			}
			tap(chef, scene.NextButton);
			// NextButton in the frying scene starts BurgerDecorationActivity and finishes the
			// kitchen.
			assertEquals(BurgerDecorationActivity.class.getName(),
					shadowOf(chef).getNextStartedActivity().getComponent().getClassName());
			assertTrue(chef.isFinishing());
		}
	}

	@Test
	public void backOpensTheMenuInEveryScene() {
		ChefActivity chef = startKitchen();
		int children = chef.Scene1.getChildCount();
		back(chef);
		// While the back menu is open, the burger tap is ignored. notnow3 closes it, and Scene1 is
		// back to its original child count, so the menu's entities were removed.
		tap(chef, chef.Scene1.burger);
		assertFalse(chef.Scene1.tick.isVisible());
		tap(chef, chef.notnow3);
		assertEquals(children, chef.Scene1.getChildCount());
		tap(chef, chef.Scene1.burger);
		assertTrue(chef.Scene1.tick.isVisible());
		tap(chef, chef.Scene1.NextButton);
		idle(300);

		back(chef);
		tap(chef, chef.Scene2.beefpatty);
		assertEquals(0, chef.Scene2.beefpatty.getChildCount());
		tap(chef, chef.notnow3);
		tap(chef, chef.Scene2.beefpatty);
		tap(chef, chef.Scene2.NextButton);
		idle(300);

		back(chef);
		tap(chef, chef.Scene3.button);
		assertFalse(chef.Scene3.flame2.isVisible());
		tap(chef, chef.notnow3);
		tap(chef, chef.Scene3.button);
		back(chef);
		tap(chef, chef.Scene3.pan);
		assertFalse(chef.Scene3.NextButton.isVisible());
		tap(chef, chef.notnow3);
		tap(chef, chef.Scene3.pan);
		tap(chef, chef.Scene3.NextButton);
		idle(200);

		CookingScene1 toasting = chef.Scene4;
		tap(chef, toasting.bun0);
		tap(chef, toasting.bun1);
		back(chef);
		tap(chef, chef.notnow3);
		tap(chef, toasting.bun1);
		assertEquals(1, toasting.bun1TapNo);
		// Time still passes with the menu open, yet the bun0 tap after it is not counted:
		// bun0TapNo stays 1 until notnow3 closes the menu.
		back(chef);
		idle(3100);
		tap(chef, toasting.bun0);
		assertEquals(1, toasting.bun0TapNo);
		tap(chef, chef.notnow3);
		tap(chef, toasting.bun0);
		assertEquals(2, toasting.bun0TapNo);
		idle(3100);
		tap(chef, toasting.bun1);
		idle(3100);
		tap(chef, toasting.bun0);
		idle(3100);
		tap(chef, toasting.bun1);
		tap(chef, toasting.NextButton);
		idle(200);

		CookingScene2 frying = chef.Scene5;
		tap(chef, frying.patty1);
		// The patty keeps frying during the 3100 ms with the menu open, but the tap on patty1_c
		// only counts once the menu is closed. Until then it stays on the pan at 400.
		back(chef);
		idle(3100);
		tap(chef, frying.patty1_c);
		assertEquals(chef.getX(400), frying.patty1_c.getX(), 0.01f);
		tap(chef, chef.notnow3);
		tap(chef, frying.patty1_c);
		assertTrue(frying.NextButton.isVisible());
		back(chef);
		// yes in the back menu starts MainMenuActivity and finishes the kitchen.
		tap(chef, chef.yes);
		assertEquals(MainMenuActivity.class.getName(),
				shadowOf(chef).getNextStartedActivity().getComponent().getClassName());
		assertTrue(chef.isFinishing());
	}
}
