/*
 * Checks StudyPage under Robolectric with the bundled notes. It covers paging by buttons and seek
 * bar, closing on missing pages or an empty title, the access gate and its premium bypass, font
 * size, speech, the Hindi switch and the coins paid on leaving. Access is granted before each
 * test, since without it the page shows the dialog and no content. Dialogs, toasts and the speech
 * engine are read through Robolectric shadows.
 */
package com.soltevel.indiaeconomics;

import static com.soltevel.indiaeconomics.ExamListTest.clickDialog;
import static com.soltevel.indiaeconomics.ExamListTest.setAccess;
import static com.soltevel.indiaeconomics.ExamListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudyPageTest {

	/**
	 * Builds the page with a ResourceID and a Title extra and runs it to resumed.
	 */
	static StudyPage open(String resourceId, String title) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyPage.class)
				.putExtra("ResourceID", resourceId).putExtra("Title", title);
		return Robolectric.buildActivity(StudyPage.class, intent).setup().get();
	}

	@Before
	public void grantAccess() {
		setAccess(true);
	}

	@Test
	public void pagesTurnWithButtonsAndSeekBar() {
		StudyPage page = open("ebook1output", "1. Domestic Economy");
		assertEquals("1. Domestic Economy", text(page, R.id.examTitle));
		assertEquals("Output of the economy", text(page, R.id.heading));
		// In English, ebook1output has three pages.
		assertEquals("Page.1/3", text(page, R.id.pageCount));
		assertTrue(text(page, R.id.para).endsWith("made in a year.\nIt is the widest single measure of what an economy produces."));
		assertTrue(text(page, R.id.para2).startsWith("Growth is the yearly change"));

		// Previous on the first page leaves it there.
		page.findViewById(R.id.previous).performClick();
		assertEquals("Page.1/3", text(page, R.id.pageCount));
		page.findViewById(R.id.next).performClick();
		assertEquals("Three sectors", text(page, R.id.heading));
		assertEquals("Page.2/3", text(page, R.id.pageCount));
		SeekBar seekBar = (SeekBar) page.findViewById(R.id.sSeekBar);
		// On page 2 of 3 the bar is expected at 66.
		assertEquals(66, seekBar.getProgress());
		RelativeLayout holder = (RelativeLayout) page.findViewById(R.id.image_view_holder);
		assertNotNull(((ImageView) holder.getChildAt(0)).getDrawable());
		holder.performClick();
		page.findViewById(R.id.next).performClick();
		page.findViewById(R.id.next).performClick();
		assertEquals("Page.3/3", text(page, R.id.pageCount));

		// The listener is told a drag began before the progress moves, as a user's drag would; 67
		// then maps to page 2 and 10 to page 1.
		shadowOf(seekBar).getOnSeekBarChangeListener().onStartTrackingTouch(seekBar);
		seekBar.setProgress(67);
		assertEquals("Page.2/3", text(page, R.id.pageCount));
		seekBar.setProgress(10);
		assertEquals("Page.1/3", text(page, R.id.pageCount));
	}

	@Test
	public void missingContentOrTitleCloses() {
		// ebook3sustainable yields no pages, so the page toasts and closes; an empty title closes
		// it too.
		StudyPage page = open("ebook3sustainable", "3. Sustainable Development");
		assertTrue(page.isFinishing());
		assertEquals("Pages not found", ShadowToast.getTextOfLatestToast());
		assertTrue(open("ebook1output", "").isFinishing());
	}

	@Test
	public void withoutAccessThePageIsNotShown() {
		setAccess(false);
		StudyPage page = open("ebook1output", "1. Domestic Economy");
		assertEquals("Access is needed to open this item.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// No content is drawn, so the page counter stays empty.
		assertEquals("", text(page, R.id.pageCount));
		// premium skips the access check and the ad bar; the test resets it itself because this
		// class has no @After.
		Options.premium = true;
		page = open("ebook1output", "1. Domestic Economy");
		assertEquals("Page.1/3", text(page, R.id.pageCount));
		assertEquals(View.GONE, page.findViewById(R.id.ll_advertising).getVisibility());
		Options.premium = false;
	}

	@Test
	public void fontButtonGrowsTheParagraphs() {
		StudyPage page = open("ebook1output", "1. Domestic Economy");
		TextView para = (TextView) page.findViewById(R.id.para2);
		float size = para.getTextSize();
		page.findViewById(R.id.fontsize).performClick();
		// Each press adds 2 pixels to the paragraph size.
		assertEquals(size + 2, para.getTextSize(), 0.01);
	}

	@Test
	public void speechButtonReadsTheFirstParagraph() {
		// Indian English is registered with the shadow engine as an available language.
		ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "IN"));
		StudyPage page = open("ebook2inclusivegrowth", "2. Inclusive Growth");
		// The test calls onInit itself with SUCCESS so the engine counts as ready before the
		// button is pressed.
		shadowOf(page.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		page.findViewById(R.id.bSpeech).performClick();
		assertEquals("Growth is inclusive when its gains reach every group, region and income level.",
				shadowOf(page.tts).getLastSpokenText());
	}

	@Test
	public void hindiIsLoadedFromTheSpinner() {
		StudyPage page = open("ebook1output", "1. Domestic Economy");
		Spinner spinner = (Spinner) page.findViewById(R.id.sLanguage);
		assertEquals(2, spinner.getCount());
		// Index 1 is Hindi; idling runs the selection callback, which loads the "_hi" resource and
		// its two pages.
		spinner.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("अर्थव्यवस्था का उत्पादन", text(page, R.id.heading));
		assertEquals("Page.1/2", text(page, R.id.pageCount));
	}

	@Test
	public void leavingAfterReadingAddsCoins() {
		StudyPage page = open("ebook1output", "1. Domestic Economy");
		// Moves the start back by 175 s so that the reading time earns coins.
		page.startTime = System.currentTimeMillis() - 175000L;
		page.onBackPressed();
		// Leaving asks first; confirming adds 3 coins, shows a toast and closes.
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(3, page.getSharedPreferences(Coins.PREFS, 0).getInt(Coins.TOTAL, 0));
		assertEquals("3 coins added", ShadowToast.getTextOfLatestToast());
		assertTrue(page.isFinishing());
	}
}
