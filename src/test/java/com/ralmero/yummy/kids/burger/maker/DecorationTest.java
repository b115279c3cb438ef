/*
 * Robolectric tests for the decoration screen. They drive BurgerDecorationActivity with taps,
 * drags, the back key and dialog buttons, then check its scene, Prefs and started activities.
 * setUp gives every test sounds and music on, no dialog flag and zero Burger Points.
 * startDecoration stores the picked burger and patties in Settings, builds the activity, idles
 * through loading and checks that the decoration scene is the engine's scene. open and
 * addOneOfEach build on it.
 */
package com.ralmero.yummy.kids.burger.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DecorationTest extends GameTest {

	@Before
	public void setUp() {
		// A static field, so a value left by an earlier test would otherwise carry into this one.
		BurgerDecorationActivity.dia_present2 = false;
		Settings.SoundsEnable = true;
		Settings.MusicEnable = true;
		Prefs.InitializePrefs(RuntimeEnvironment.getApplication());
		setCoins(0);
	}

	/**
	 * Writes the balance outright, since Prefs.setCoins adds to the saved value instead.
	 */
	static void setCoins(int coins) {
		Prefs.myprefEdit.putInt("coins", coins).commit();
	}

	/**
	 * At least one patty is needed, as meats[0] is read; an unused second or third pick becomes 0.
	 */
	static BurgerDecorationActivity startDecoration(int burger, int... meats) {
		Settings.burgerSelectedNumber = burger;
		Settings.numberOfMeatAdded = meats.length;
		Settings.meat1SelectedNumber = meats[0];
		Settings.meat2SelectedNumber = meats.length > 1 ? meats[1] : 0;
		Settings.meat3SelectedNumber = meats.length > 2 ? meats[2] : 0;
		BurgerDecorationActivity decoration = Robolectric.buildActivity(BurgerDecorationActivity.class).setup().get();
		idle(2700);
		assertSame(decoration.DecScene, decoration.myEngine.getScene());
		return decoration;
	}

	static void open(BurgerDecorationActivity decoration, Shape categoryButton) {
		tap(decoration, categoryButton);
		idle(2500);
	}

	/** The rating panel's Burger Points text. */
	static String coinText(BurgerDecorationScene scene) {
		// Relies on the Burger Points text being child 1 of the rating panel.
		return ((ChangeableText) scene.Rating.getChild(1)).getText();
	}

	/** Puts a finger on the shape, moves it to x, y and lifts it. */
	static void drag(BurgerDecorationActivity decoration, Shape shape, float x, float y) {
		// Starts at the shape's centre, so the touch lands on it whatever its size.
		float[] from = centre(shape);
		touch(decoration, MotionEvent.ACTION_DOWN, from[0], from[1]);
		touch(decoration, MotionEvent.ACTION_MOVE, x, y);
		touch(decoration, MotionEvent.ACTION_UP, x, y);
		idle(50);
	}

	static void back(BurgerDecorationActivity decoration) {
		decoration.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(50);
	}

	static void click(int button) {
		// Presses a button of whichever alert dialog showed last.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle(50);
	}

	/** One item of each category the rating counts. */
	static void addOneOfEach(BurgerDecorationActivity decoration) {
		BurgerDecorationScene scene = decoration.DecScene;
		tap(decoration, scene.MyMeat.get(0));
		open(decoration, scene.vegetables);
		tap(decoration, scene.MyVegetables.get(0));
		open(decoration, scene.cheeses);
		tap(decoration, scene.MyCheese.get(0));
		open(decoration, scene.sauces);
		tap(decoration, scene.MySauces.get(0));
		open(decoration, scene.adOns);
		tap(decoration, scene.MyAdOns.get(0));
	}

	/**
	 * Sub burger (2) with patties 4 and 8: the bar holds two meat tiles in pick order. A patty
	 * placed on a sub burger is flagged as such and is getX(440) wide.
	 */
	@Test
	public void loadingLeadsToTheChosenBurgerWithThePickedMeatsOnTheBar() {
		BurgerDecorationActivity decoration = startDecoration(2, 4, 8);
		BurgerDecorationScene scene = decoration.DecScene;
		assertEquals(2, scene.MeatLayer.getChildCount());
		assertEquals(4, scene.MyMeat.get(0).myName);
		assertEquals(8, scene.MyMeat.get(1).myName);
		assertSame(scene.Bar, scene.MeatLayer.getParent());
		tap(decoration, scene.MyMeat.get(1));
		AddedItems patty = scene.AllItemList.get(0);
		assertTrue(patty.isSubburgerMeat);
		assertEquals(decoration.getX(440), patty.getWidth(), 0.01f);
	}

	/**
	 * With the saved counter at 1, the load shows the offer, and its positive button opens a view
	 * intent. At 2, the load shows no new dialog, so the latest is still the old one.
	 */
	@Test
	public void theCrossPromotionAsksOnEveryThirdLoad() {
		Prefs.myprefEdit.putInt("airportCityCounter", 1).commit();
		BurgerDecorationActivity decoration = startDecoration(1, 1);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_VIEW, shadowOf(decoration).getNextStartedActivity().getAction());

		Prefs.myprefEdit.putInt("airportCityCounter", 2).commit();
		startDecoration(1, 1);
		assertSame(offer, ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * Opening a category lifts its button to y 0 and leaves meat at getY(100). Vegetables show
	 * four per page: Next goes from item 0 to item 4, a second Next wraps to 0, and Prev wraps
	 * back to 4. Plates show one at a time, so choosing plate 2 leaves it the only child of
	 * PlatesLayer.
	 */
	@Test
	public void categoryButtonsSwitchTheBarAndNextPrevPageAndWrap() {
		BurgerDecorationActivity decoration = startDecoration(1, 1);
		BurgerDecorationScene scene = decoration.DecScene;
		open(decoration, scene.vegetables);
		assertEquals(0, scene.vegetables.getY(), 0);
		assertEquals(decoration.getY(100), scene.meat.getY(), 0.01f);
		assertFalse(scene.MeatLayer.hasParent());
		assertSame(scene.Bar, scene.VegetablesLayer.getParent());
		assertSame(scene.MyVegetables.get(0), scene.VegetablesLayer.getChild(0));
		tap(decoration, scene.Next);
		assertSame(scene.MyVegetables.get(4), scene.VegetablesLayer.getChild(0));
		tap(decoration, scene.Next);
		assertSame(scene.MyVegetables.get(0), scene.VegetablesLayer.getChild(0));
		tap(decoration, scene.Prev);
		assertSame(scene.MyVegetables.get(4), scene.VegetablesLayer.getChild(0));

		open(decoration, scene.plates);
		assertEquals(0, scene.plates.getX(), 0);
		assertEquals(0, scene.plates.getY(), 0);
		assertEquals(decoration.getX(130), scene.adOns.getX(), 0.01f);
		assertSame(scene.Bar, scene.MyPlatesLayer.getParent());
		tap(decoration, scene.MyPlates.get(2));
		assertSame(scene.platesArrayList.get(2), scene.PlatesLayer.getChild(0));
		assertEquals(1, scene.PlatesLayer.getChildCount());
	}

	@Test
	public void itemsStackOnTheBunUntilTheLimit() {
		BurgerDecorationActivity decoration = startDecoration(1, 1);
		BurgerDecorationScene scene = decoration.DecScene;
		// Each stacked item sits getY(15) above the one before, starting getY(15) above the bun's
		// y.
		float line = scene.burger.getY() - decoration.getY(15);
		tap(decoration, scene.MyMeat.get(0));
		open(decoration, scene.cheeses);
		tap(decoration, scene.MyCheese.get(1));
		assertEquals(line, scene.AllItemList.get(0).getY(), 0.01f);
		assertEquals(line - decoration.getY(15), scene.AllItemList.get(1).getY(), 0.01f);
		assertSame(scene.MainItemLayer, scene.AllItemList.get(1).getParent());
		// Add-ons go on their own layer, getY(30) above the bun, so they do not count toward the
		// sauce limit below.
		open(decoration, scene.adOns);
		tap(decoration, scene.MyAdOns.get(1));
		AddedItems addOn = scene.AllItemList.get(2);
		assertSame(scene.MainAdOnsLayer, addOn.getParent());
		assertEquals(scene.burger.getY() - decoration.getY(30), addOn.getY(), 0.01f);
		assertTrue(addOn.getX() >= scene.burger.getX());
		assertEquals(1, addOn.getChildCount());

		open(decoration, scene.sauces);
		// Meat and cheese plus 19 sauces make 21 children; the 19th tap still saw 20, which is not
		// over the limit.
		for (int i = 0; i < 19; i++) {
			tap(decoration, scene.MySauces.get(0));
		}
		assertEquals(21, scene.MainItemLayer.getChildCount());
		assertFalse(ShadowToast.showedToast("You Have Reached Your Maximum Limit"));
		// Now 21 is over 20, so this tap only shows the toast.
		tap(decoration, scene.MySauces.get(0));
		assertEquals(21, scene.MainItemLayer.getChildCount());
		assertEquals("You Have Reached Your Maximum Limit", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lockedItemsUnlockWithEnoughBurgerPointsElseOfferTheStore() {
		// Starts with 35 points, 5 more than one vegetable costs.
		setCoins(Settings.VegetablesUnlockingValue + 5);
		BurgerDecorationActivity decoration = startDecoration(1, 1);
		BurgerDecorationScene scene = decoration.DecScene;
		open(decoration, scene.vegetables);
		tap(decoration, scene.Next);
		Vegetables locked = scene.MyVegetables.get(4);
		assertTrue(locked.locked);
		// A locked tile adds nothing and asks first; declining keeps all 35 points.
		tap(decoration, locked);
		assertTrue(scene.AllItemList.isEmpty());
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Settings.VegetablesUnlockingValue + 5, Prefs.getCoins());
		tap(decoration, locked);
		// Accepting spends 30, leaving 5, removes the lock icon and saves the unlock, after which
		// a tap adds the item.
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(5, Prefs.getCoins());
		assertFalse(locked.locked);
		assertFalse(locked.myLock.hasParent());
		assertTrue(Prefs.getVegetables(5));
		tap(decoration, locked);
		assertEquals(1, scene.AllItemList.size());

		// Vegetable 6 is locked too, and 5 points are short of 30, so the dialog offers the Store
		// instead; its negative button only closes it.
		tap(decoration, scene.MyVegetables.get(5));
		AlertDialog less = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(less).getTitle().toString().startsWith("Less Burger Points"));
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Store.class.getName(),
				shadowOf(decoration).getNextStartedActivity().getComponent().getClassName());
		click(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(less.isShowing());
		assertEquals(5, Prefs.getCoins());
	}

	/**
	 * Undo takes off the newest item, and the next one goes to the height the removed item had.
	 * Undoing everything returns the stacking height to getY(15) above the bun.
	 */
	@Test
	public void undoRemovesTheLastItemAndTheNextStacksInItsPlace() {
		BurgerDecorationActivity decoration = startDecoration(1, 1);
		BurgerDecorationScene scene = decoration.DecScene;
		tap(decoration, scene.MyMeat.get(0));
		tap(decoration, scene.MyMeat.get(0));
		AddedItems second = scene.AllItemList.get(1);
		float secondY = second.getY();
		tap(decoration, scene.Undo);
		assertEquals(1, scene.AllItemList.size());
		assertFalse(second.hasParent());
		tap(decoration, scene.MyMeat.get(0));
		assertEquals(secondY, scene.AllItemList.get(1).getY(), 0.01f);
		tap(decoration, scene.Undo);
		tap(decoration, scene.Undo);
		assertTrue(scene.AllItemList.isEmpty());
		assertEquals(scene.burger.getY() - decoration.getY(15), scene.lastAddedItemPositionY, 0.01f);
	}

	/**
	 * The seventh add-on tile's item is dropped centred under the finger at 700, 400, and the
	 * scene records that a topping moved. Dragging a stacked patty leaves its x as it was.
	 */
	@Test
	public void addOnsFollowTheFingerAndStackedLayersStayPut() {
		BurgerDecorationActivity decoration = startDecoration(1, 1);
		BurgerDecorationScene scene = decoration.DecScene;
		tap(decoration, scene.MyMeat.get(0));
		open(decoration, scene.adOns);
		tap(decoration, scene.MyAdOns.get(6));
		AddedItems meat = scene.AllItemList.get(0);
		AddedItems addOn = scene.AllItemList.get(1);
		drag(decoration, addOn, 700, 400);
		assertEquals(700 - addOn.getWidth() / 2, addOn.getX(), 0.01f);
		assertEquals(400 - addOn.getHeight() / 2, addOn.getY(), 0.01f);
		assertTrue(scene.topingmoved);

		float meatX = meat.getX();
		drag(decoration, meat, 100, 300);
		assertEquals(meatX, meat.getX(), 0);
	}

	/**
	 * Okay with only meat stops at a prompt naming the first unused category, Vegetables, and
	 * while it shows, bar taps add nothing. decorate_more closes it and restores the scene's
	 * former child count.
	 */
	@Test
	public void doneAsksAboutAnUnusedCategoryThenRatesAndShowsTheEndBar() {
		BurgerDecorationActivity decoration = startDecoration(1, 1);
		BurgerDecorationScene scene = decoration.DecScene;
		tap(decoration, scene.MyMeat.get(0));
		int children = scene.getChildCount();
		tap(decoration, scene.Okay);
		assertEquals("Vegetables", decoration.itemNotUsed);
		assertTrue(decoration.dialogue6.isVisible());
		tap(decoration, scene.MyMeat.get(0));
		assertEquals(1, scene.AllItemList.size());
		tap(decoration, decoration.decorate_more);
		assertFalse(decoration.dialogue6.isVisible());
		assertEquals(children, scene.getChildCount());
		// Meat, vegetable, cheese, sauce and add-on give 75%, and 75% of the 20 points for a full
		// rating is 15, shown and saved.
		addOneOfEach(decoration);
		tap(decoration, scene.Okay);
		idle(2500);
		assertTrue(scene.topBurger.isVisible());
		assertEquals(0, scene.EndBar.getY(), 0);
		assertTrue(scene.Rating.hasParent());
		assertEquals("15", coinText(scene));
		assertEquals(15, Prefs.getCoins());
		// Restart does nothing while the rating panel is open. Once OkayRating closes the panel,
		// Restart shows the main-menu question each time, even after notnow3 hid it.
		tap(decoration, scene.Restart);
		assertNull(decoration.dialogue4);
		tap(decoration, scene.OkayRating);
		assertFalse(scene.Rating.hasParent());
		tap(decoration, scene.Restart);
		assertTrue(decoration.dialogue4.isVisible());
		tap(decoration, decoration.notnow3);
		assertFalse(decoration.dialogue4.isVisible());
		tap(decoration, scene.Restart);
		assertTrue(decoration.dialogue4.isVisible());
	}

	@Test
	public void ratingGivesFifteenPerCategoryTenForADragFiveForManyMeatsWithinItsFloorAndCeiling() {
		// Burger 3 with nothing added, continued past the unused-category prompt with cont, still
		// earns 2 points.
		BurgerDecorationActivity empty = startDecoration(3, 2);
		tap(empty, empty.DecScene.Okay);
		tap(empty, empty.cont);
		idle(2500);
		assertEquals("2", coinText(empty.DecScene));
		assertTrue(empty.DecScene.EndBar.hasParent());

		setCoins(0);
		BurgerDecorationActivity full = startDecoration(1, 1);
		BurgerDecorationScene scene = full.DecScene;
		addOneOfEach(full);
		// Five categories at 15 make 75, dragging the add-on adds 10 and six patties add 5, so 90%
		// of 20 gives 18 points.
		drag(full, scene.AllItemList.get(4), 700, 300);
		open(full, scene.meat);
		for (int i = 0; i < 5; i++) {
			tap(full, scene.MyMeat.get(0));
		}
		tap(full, scene.Okay);
		assertEquals("18", coinText(scene));
		// After a second Okay the rating is still 90% and the balance ends at 36, twice 18.
		tap(full, scene.Okay);
		assertEquals(90, scene.RatingPercent, 0);
		assertEquals(36, Prefs.getCoins());
	}

	/**
	 * Back shows the main-menu question and blocks bar taps while it is open. notnow3 removes it
	 * without leaving shapes behind, and yes starts MainMenuActivity and finishes the decoration.
	 */
	@Test
	public void restartAndBackOfferTheMainMenu() {
		BurgerDecorationActivity decoration = startDecoration(1, 1);
		BurgerDecorationScene scene = decoration.DecScene;
		int children = scene.getChildCount();
		back(decoration);
		assertTrue(decoration.dialogue4.isVisible());
		tap(decoration, scene.MyMeat.get(0));
		assertTrue(scene.AllItemList.isEmpty());
		tap(decoration, decoration.notnow3);
		assertEquals(children, scene.getChildCount());
		tap(decoration, scene.MyMeat.get(0));
		assertEquals(1, scene.AllItemList.size());
		back(decoration);
		tap(decoration, decoration.yes);
		assertEquals(MainMenuActivity.class.getName(),
				shadowOf(decoration).getNextStartedActivity().getComponent().getClassName());
		assertTrue(decoration.isFinishing());
	}

	/**
	 * The rating dialog's neutral button opens Feedback, and negative closes it without marking
	 * the game rated. Positive opens the app's store page and marks it rated.
	 */
	@Test
	public void rateUsOpensTheRatingDialog() {
		BurgerDecorationActivity decoration = startDecoration(1, 1);
		BurgerDecorationScene scene = decoration.DecScene;
		tap(decoration, scene.Okay);
		tap(decoration, decoration.cont);
		idle(2500);
		tap(decoration, scene.OkayRating);
		tap(decoration, scene.RateUs);
		click(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(Feedback.class.getName(),
				shadowOf(decoration).getNextStartedActivity().getComponent().getClassName());
		tap(decoration, scene.RateUs);
		click(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(decoration.RateDialog.isShowing());
		assertFalse(Prefs.getRating());
		tap(decoration, scene.RateUs);
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=" + decoration.getPackageName(),
				shadowOf(decoration).getNextStartedActivity().getDataString());
		assertTrue(Prefs.getRating());
	}

	@Test
	public void lockIconsFollowTheDefaultsAndTheSavedUnlocks() {
		// Cleared prefs leave only the defaults, plus add-on 14 saved as unlocked. The locked set
		// is then vegetables 5 to 8, cheeses and sauces 3 and 4, add-ons 3, 6, 8, 10, 15 and 16,
		// plates 4 to 7 and no patty.
		Prefs.myprefEdit.clear().commit();
		Prefs.setAdOns(14);
		BurgerDecorationActivity decoration = startDecoration(1, 1, 2, 3);
		BurgerDecorationScene scene = decoration.DecScene;
		StringBuilder locked = new StringBuilder();
		for (Vegetables item : scene.MyVegetables)
			locked.append(item.locked ? "v" + item.myName : "");
		for (Cheese item : scene.MyCheese)
			locked.append(item.locked ? "c" + item.myName : "");
		for (Sauces item : scene.MySauces)
			locked.append(item.locked ? "s" + item.myName : "");
		for (AdOns item : scene.MyAdOns)
			locked.append(item.locked ? "a" + item.myName : "");
		for (Plates item : scene.MyPlates)
			locked.append(item.locked ? "p" + item.myName : "");
		for (Meat item : scene.MyMeat)
			locked.append(item.locked ? "m" + item.myName : "");
		assertEquals("v5v6v7v8c3c4s3s4a3a6a8a10a15a16p4p5p6p7", locked.toString());
	}
}
