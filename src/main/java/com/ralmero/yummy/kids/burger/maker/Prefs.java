package com.ralmero.yummy.kids.burger.maker;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved game state. Callers also read myPref and write through myprefEdit directly, so
 * InitializePrefs must run first.
 */
public class Prefs {

	public static SharedPreferences myPref;
	public static SharedPreferences.Editor myprefEdit;

	public static void InitializePrefs(Context context) {
		myPref = context.getSharedPreferences("BurgerMakerPrefs", Context.MODE_PRIVATE);
		myprefEdit = myPref.edit();
	}

	public static int getCoins() {
		return myPref.getInt("coins", 0);
	}

	// Adds the argument to the Burger Points; a negative value spends them.
	public static void setCoins(int coins) {
		myprefEdit.putInt("coins", getCoins() + coins).commit();
	}

	// An item that its tile class never locks is unlocked by default.
	public static boolean getMeat(int number) {
		return myPref.getBoolean("meat" + number, true);
	}

	public static void setMeat(int number) {
		myprefEdit.putBoolean("meat" + number, true).commit();
	}

	public static boolean getVegetables(int number) {
		return myPref.getBoolean("vegetables" + number, number <= 4);
	}

	public static void setVegetables(int number) {
		myprefEdit.putBoolean("vegetables" + number, true).commit();
	}

	public static boolean getCheeses(int number) {
		return myPref.getBoolean("cheese" + number, number <= 2);
	}

	public static void setCheeses(int number) {
		myprefEdit.putBoolean("cheese" + number, true).commit();
	}

	public static boolean getSauces(int number) {
		return myPref.getBoolean("sauces" + number, number <= 2);
	}

	public static void setSauces(int number) {
		myprefEdit.putBoolean("sauces" + number, true).commit();
	}

	public static boolean getAdOns(int number) {
		boolean lockable = number == 3 || number == 6 || number == 8 || number == 10
				|| number == 14 || number == 15 || number == 16;
		return myPref.getBoolean("adons" + number, !lockable);
	}

	public static void setAdOns(int number) {
		myprefEdit.putBoolean("adons" + number, true).commit();
	}

	public static boolean getPlates(int number) {
		return myPref.getBoolean("plates" + number, number <= 3);
	}

	public static void setPlates(int number) {
		myprefEdit.putBoolean("plates" + number, true).commit();
	}

	public static boolean getSounds() {
		return myPref.getBoolean("sounds", true);
	}

	public static void setSounds(boolean on) {
		myprefEdit.putBoolean("sounds", on).commit();
	}

	public static boolean getMusic() {
		return myPref.getBoolean("music", true);
	}

	public static void setMusic(boolean on) {
		myprefEdit.putBoolean("music", on).commit();
	}

	public static boolean getRating() {
		return myPref.getBoolean("rated", false);
	}

	public static void setRating() {
		myprefEdit.putBoolean("rated", true).commit();
	}

	// The day of the last daily bonus, as yyyy/MM/dd; empty before the first.
	public static String getDate() {
		return myPref.getString("date", "");
	}

	public static void setDate(String date) {
		myprefEdit.putString("date", date).commit();
	}

	// Hands out a new number on each call, so every picture gets its own file.
	public static int getFileName() {
		int number = myPref.getInt("fileName", 0) + 1;
		myprefEdit.putInt("fileName", number).commit();
		return number;
	}
}
