// Stand-in for the full-screen ads between pages; the ad service is not part of this build.
// It loads and shows nothing.
package com.soltevel.indiaeconomics;

import android.app.Activity;

public class AdHelper {

	public static void reset(Activity activity) {
	}

	public static void load(Activity activity) {
	}

	public static void showIfDue(Activity activity, boolean immediately) {
	}
}
