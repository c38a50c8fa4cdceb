package com.soltevel.indiaeconomics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The coins earned by reading, kept as a total in the app's preferences.
 */
public class Coins {

	public static final String PREFS = "coins";
	public static final String TOTAL = "total";

	public static void add(Context context, int coins) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		prefs.edit().putInt(TOTAL, prefs.getInt(TOTAL, 0) + coins).apply();
	}
}
