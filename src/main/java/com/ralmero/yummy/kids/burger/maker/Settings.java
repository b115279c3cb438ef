package com.ralmero.yummy.kids.burger.maker;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Game state and constants shared by every activity. It is static, so it lives as long as the
 * process.
 */
public class Settings {

	public static int CameraWidth, CameraHeight;

	public static boolean MusicEnable, SoundsEnable;

	// True until the main menu first shows; the menu's exit sets it again.
	public static boolean FirstTime = true;
	public static boolean CommingFromPlay;

	// 1 burger, 2 sub burger, 3 sandwich.
	public static int burgerSelectedNumber;
	// Patty numbers 1 to 9 in the order they were picked.
	public static int meat1SelectedNumber, meat2SelectedNumber, meat3SelectedNumber;
	public static int numberOfMeatAdded;

	// Number parts of the two eating pictures, "burger" + name under /mnt/sdcard/TempBurgers/.
	public static String MainBg, EatingBg;

	// Burger Points that unlock one item of each category.
	public static final int MeatUnlockingValue = 30;
	public static final int VegetablesUnlockingValue = 30;
	public static final int CheeseUnlockingValue = 30;
	public static final int SaucesUnlockingValue = 30;
	public static final int AdOnsUnlockingValue = 40;
	public static final int PlatesUnlockingValue = 40;

	// Burger Points a 100% rating gives.
	public static final int RatingValue = 20;

	public static final String FlurryID = "FLURRY_ID_PLACEHOLDER";

	/**
	 * The cross-promotion (gift icon, ad dialog) runs in the United States only. The country is the
	 * mobile network's, else the device locale's.
	 */
	public static boolean getlocation(Context context) {
		TelephonyManager manager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String country = manager == null ? null : manager.getNetworkCountryIso();
		if (country == null || country.length() == 0)
			country = Locale.getDefault().getCountry();
		return "us".equalsIgnoreCase(country);
	}
}
