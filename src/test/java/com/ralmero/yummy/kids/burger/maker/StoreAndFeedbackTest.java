/*
 * Checks the Store and Feedback screens against saved Prefs. Each test starts with 7 coins. The
 * billing stub stays unpaid unless a test sets it paid, and tearDown sets it back to unpaid. A
 * purchase adds a pack's points only when billing reports it paid, and the points label follows
 * the saved coins. Feedback refuses an empty report and sends a filled one through a mail chooser.
 */
package com.ralmero.yummy.kids.burger.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import billing.BillingTestAccess;

public class StoreAndFeedbackTest extends GameTest {

	@Before
	public void setUp() {
		Prefs.InitializePrefs(RuntimeEnvironment.getApplication());
		// The coins are written straight into the preferences, so each test starts from 7 points.
		Prefs.myprefEdit.putInt("coins", 7).commit();
	}

	@After
	public void tearDown() {
		// The paid flag is static, so it is cleared after each test to keep it from carrying into
		// the next one.
		BillingTestAccess.setPaid(false);
	}

	@Test
	public void storeShowsTheBurgerPointsAndAnUnpaidPurchaseAddsNone() {
		Store store = Robolectric.buildActivity(Store.class).setup().get();
		assertEquals("Burger Points: 7", store.points.getText().toString());
		LinearLayout packs = store.findViewById(R.id.packs);
		// The packs list holds one row per PACK_POINTS entry. Unpaid, a click shows the failure
		// text and leaves the coins at 7.
		assertEquals(Store.PACK_POINTS.length, packs.getChildCount());
		packs.getChildAt(0).performClick();
		assertEquals("The purchase did not go through.", store.status.getText().toString());
		assertEquals(7, Prefs.getCoins());
	}

	@Test
	public void aPaidPurchaseAddsThePacksBurgerPoints() {
		BillingTestAccess.setPaid(true);
		Store store = Robolectric.buildActivity(Store.class).setup().get();
		((LinearLayout) store.findViewById(R.id.packs)).getChildAt(1).performClick();
		// Pack 1 adds PACK_POINTS[1] to the 7 coins, both in Prefs and in the label.
		assertEquals(7 + Store.PACK_POINTS[1], Prefs.getCoins());
		assertEquals("Burger Points: " + (7 + Store.PACK_POINTS[1]), store.points.getText().toString());
	}

	@Test
	public void feedbackSendsTheBugReportToAMailAppButNotAnEmptyOne() {
		Feedback feedback = Robolectric.buildActivity(Feedback.class).setup().get();
		feedback.findViewById(R.id.send).performClick();
		// With no text, send only shows a toast. It starts nothing and does not finish the
		// activity.
		assertEquals("Please describe the bug.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(feedback).getNextStartedActivity());
		assertFalse(feedback.isFinishing());
		((EditText) feedback.findViewById(R.id.bugText)).setText("The pan does not move");
		feedback.findViewById(R.id.send).performClick();
		// A filled report goes out as a chooser wrapping ACTION_SEND, with the text as the body
		// and a subject containing "bug report". The activity then finishes.
		Intent chooser = shadowOf(feedback).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("The pan does not move", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("bug report"));
		assertTrue(feedback.isFinishing());
	}
}
