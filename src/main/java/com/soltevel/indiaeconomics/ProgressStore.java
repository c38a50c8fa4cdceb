package com.soltevel.indiaeconomics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The languages of the content. A resource is in a language when its name plus that language's
 * suffix loads: English has no suffix, Hindi "_hi".
 */
public class ProgressStore {

	static final String[] languageNames = {"English", "Hindi"};
	static final String[] languageSuffixes = {"", "_hi"};

	static List<String> languagesOf(Context context, String resourceId) {
		List<String> found = new ArrayList<String>();
		for (int i = 0; i < languageSuffixes.length; i++) {
			if (AccessChecker.loadContent(context, resourceId + languageSuffixes[i]) != null)
				found.add(languageNames[i]);
		}
		return found;
	}

	/**
	 * The names of the languages present, joined, e.g. "English, Hindi".
	 */
	public static String getLanguageLabel(Context context, String resourceId) {
		return TextUtils.join(", ", languagesOf(context, resourceId));
	}

	/**
	 * Fills the spinner with the languages present. With only one, hides it and returns false.
	 */
	public static boolean setupLanguages(Activity activity, Spinner spinner, String resourceId) {
		List<String> found = languagesOf(activity, resourceId);
		if (found.size() < 2) {
			spinner.setVisibility(View.GONE);
			return false;
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, found);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		return true;
	}

	/**
	 * The resource suffix of the selected language.
	 */
	public static String getLanguage(Spinner spinner) {
		return languageSuffixes[Arrays.asList(languageNames).indexOf(spinner.getSelectedItem())];
	}
}
