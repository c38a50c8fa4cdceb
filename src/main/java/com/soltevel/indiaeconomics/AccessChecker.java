package com.soltevel.indiaeconomics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Whether access to the content was bought, and the loading of that content from res/raw.
 * Access is kept in the app's preferences. Billing is not part of this build, so nothing in the
 * app grants it: an unpaid user without access gets the access dialog.
 */
public class AccessChecker {

	public static final String PREFS = "access";
	public static final String GRANTED = "granted";

	public static boolean isAccessGranted(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(GRANTED, false);
	}

	public static boolean hasAccess(Context context) {
		return isAccessGranted(context);
	}

	/**
	 * Type 1: access is needed to open the item. Type 3: the quiz is for Pro users only.
	 */
	public static void showAccessDialog(Activity activity, int type) {
		String msg = (type == 3) ? "This quiz is for Pro users only." : "Access is needed to open this item.";
		new AlertDialog.Builder(activity).setTitle("Access needed").setMessage(msg)
				.setPositiveButton("OK", null).show();
	}

	public static boolean subjectMatches(String key, String name) {
		return key.equals(name);
	}

	/**
	 * The text of the raw resource with this name, or null when there is none.
	 */
	public static String loadContent(Context context, String name) {
		int resId = context.getResources().getIdentifier(name, "raw", context.getPackageName());
		if (resId == 0)
			return null;

		InputStream in = context.getResources().openRawResource(resId);
		Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
		String text = scanner.hasNext() ? scanner.next() : "";
		scanner.close();
		return text;
	}
}
