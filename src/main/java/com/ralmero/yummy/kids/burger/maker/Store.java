/*
 * Sells Burger Points in three packs. onCreate adds one button per entry of PACK_POINTS, and a
 * click passes the matching PACK_IDS entry to Billing.purchase. Only a true result adds the points
 * and refreshes the balance label. Prefs is initialised in onCreate before showPoints reads it.
 */
package com.ralmero.yummy.kids.burger.maker;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import billing.Billing;

/**
 * Where the player gets Burger Points: each pack is bought through the app store's billing.
 */
public class Store extends Activity {

	// Burger Points in each pack, and the store's product id for it.
	static final int[] PACK_POINTS = { 50, 150, 400 };
	/**
	 * Indexed in step with PACK_POINTS, so both arrays must keep the same length and order.
	 */
	static final String[] PACK_IDS = { "burger_points_50", "burger_points_150", "burger_points_400" };

	TextView points, status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store);
		Prefs.InitializePrefs(this);
		points = (TextView) findViewById(R.id.points);
		status = (TextView) findViewById(R.id.status);
		LinearLayout packs = (LinearLayout) findViewById(R.id.packs);
		for (int i = 0; i < PACK_POINTS.length; i++) {
			final int pack = i;
			Button buy = new Button(this);
			buy.setText(PACK_POINTS[i] + " Burger Points");
			buy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					buy(pack);
				}
			});
			packs.addView(buy);
		}
		showPoints();
	}

	void buy(int pack) {
		if (Billing.purchase(this, PACK_IDS[pack])) {
			// setCoins adds rather than sets: a balance of 10 plus the 50 pack becomes 60.
			Prefs.setCoins(PACK_POINTS[pack]);
			status.setText(PACK_POINTS[pack] + " Burger Points added.");
			showPoints();
		} else {
			status.setText("The purchase did not go through.");
		}
	}

	void showPoints() {
		points.setText("Burger Points: " + Prefs.getCoins());
	}
}
