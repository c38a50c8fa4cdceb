/*
 * Drives ExamList under Robolectric against the bundled content. Each test grants or refuses
 * access in preferences and opens the list for a subject name. It then checks row text, visibility
 * and tick drawables, or clicks rows and dialog buttons and inspects the intent started next.
 * Report files are written straight into the app's files directory, where ExamPage writes them.
 * The helpers are static so that ExamPageTest and StudyPageTest can import them.
 */
package com.soltevel.indiaeconomics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltevel.config.QPConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ExamListTest {

	/**
	 * commit writes at once, so the activity built next already reads the new value.
	 */
	static void setAccess(boolean granted) {
		RuntimeEnvironment.getApplication().getSharedPreferences(AccessChecker.PREFS, 0).edit()
				.putBoolean(AccessChecker.GRANTED, granted).commit();
	}

	static ExamList open(String extra, String name) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamList.class).putExtra(extra, name);
		// setup runs the activity through create, start and resume, so its rows are filled before
		// the test looks.
		return Robolectric.buildActivity(ExamList.class, intent).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	static int background(Activity activity, int id) {
		// Compares the resource id the background drawable was built from, which tells which tick
		// image a row shows.
		return shadowOf(((ImageView) activity.findViewById(id)).getBackground()).getCreatedFromResId();
	}

	static void clickDialog(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		// Idling the main looper runs what the click posted, such as the next activity or the file
		// deletion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void write(String name, String text) throws IOException {
		// This is the directory that openFileInput and openFileOutput use, so ExamList and
		// ExamPage read these files as their own.
		FileWriter out = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), name));
		out.write(text);
		out.close();
	}

	/**
	 * Static fields keep their values from one test to the next, so the changed title and both
	 * flags are put back here.
	 */
	@After
	public void restore() {
		QPConfig.QTitle_IP7[0] = "Indian Economics Quiz 61";
		Options.paidVersion = false;
		Options.premium = false;
	}

	@Test
	public void quizSetListsItsQuizzesAndHidesTheRest() {
		ExamList list = open("Subject", "Quiz Set 61-66");
		assertEquals("Quiz Set 61-66", text(list, R.id.studentName));
		// Row text is the title followed by the subtitle in brackets.
		assertEquals("Indian Economics Quiz 61 (25)", text(list, R.id.tExam1));
		assertEquals(View.VISIBLE, shown(list, R.id.lExam6));
		// The set has six quizzes, so row 7 is hidden but still keeps its place.
		assertEquals(View.INVISIBLE, shown(list, R.id.lExam7));
		assertEquals(R.drawable.bluedot, background(list, R.id.bTick1));
		assertEquals(View.GONE, shown(list, R.id.tMarks1));
		assertEquals(View.VISIBLE, shown(list, R.id.ll_advertising));
		Options.paidVersion = true;
		// A fresh list is opened because the flag changed after the first list was built.
		assertEquals(View.GONE, shown(open("Subject", "Quiz Set 61-66"), R.id.ll_advertising));
	}

	@Test
	public void notesListOpensStudyPageWithoutSubtitles() {
		setAccess(true);
		ExamList list = open("Study", "Indian Economics Notes");
		assertEquals("1. Domestic Economy", text(list, R.id.tExam1));
		assertEquals("10. New India - Salient features", text(list, R.id.tExam10));
		// ProgressStore.getLanguageLabel joins every language found for the first item, here both.
		assertEquals("English, Hindi", text(list, R.id.tLang1));
		assertEquals(View.GONE, shown(list, R.id.tLang2));

		list.findViewById(R.id.lExam1).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(StudyPage.class.getName(), intent.getComponent().getClassName());
		assertEquals("ebook1output", intent.getStringExtra("ResourceID"));
		assertEquals("1. Domestic Economy", intent.getStringExtra("Title"));
	}

	@Test
	public void accessRulesForPlainProAndFreeQuizzes() {
		setAccess(false);
		ExamList list = open("Subject", "Quiz Set 1-10");
		list.findViewById(R.id.lExam1).performClick();
		assertEquals("Access is needed to open this item.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		list.findViewById(R.id.bReview1).performClick();
		// Without access the review button starts nothing either.
		assertNull(shadowOf(list).getNextStartedActivity());

		// A title ending in "-Fre" is shown without the tag and opens the mode dialog even without
		// access.
		QPConfig.QTitle_IP7[0] = "Indian Economics Quiz 61-Fre";
		list = open("Subject", "Quiz Set 61-66");
		assertEquals("Indian Economics Quiz 61 (25)", text(list, R.id.tExam1));
		list.findViewById(R.id.lExam1).performClick();
		assertEquals("Choose the quiz mode", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		setAccess(true);
		// With "-Pro" the row gets the Pro circle, and access alone does not open it: the type 3
		// dialog appears instead.
		QPConfig.QTitle_IP7[0] = "Indian Economics Quiz 61-Pro";
		list = open("Subject", "Quiz Set 61-66");
		assertEquals(R.drawable.circle_pro, background(list, R.id.bTick1));
		list.findViewById(R.id.lExam1).performClick();
		assertEquals("This quiz is for Pro users only.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void quizRowAsksForPracticeOrReal() {
		setAccess(true);
		ExamList list = open("Subject", "Quiz Set 1-10");
		list.findViewById(R.id.lExam2).performClick();
		// The positive button picks Practice; the negative one picks Real.
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(ExamPage.class.getName(), intent.getComponent().getClassName());
		assertEquals("suraecocom2", intent.getStringExtra("ResourceID"));
		// The answer file name is the resource id plus "ans".
		assertEquals("suraecocom2ans", intent.getStringExtra("AnswerID"));
		assertEquals("Indian Economics Quiz 2", intent.getStringExtra("Title"));
		assertEquals("Practice", intent.getStringExtra("Mode"));

		list.findViewById(R.id.lExam2).performClick();
		clickDialog(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Real", shadowOf(list).getNextStartedActivity().getStringExtra("Mode"));
	}

	@Test
	public void reportGivesTickScoreReviewAndDelete() throws IOException {
		setAccess(true);
		write("suraecocom1ans", "1\n");
		// Report lines are title, mark 7, total 9 and mode; 7 * 100 / 9 = 77.7 is shown as "77%".
		write("Rsuraecocom1ans", "Indian Economics Quiz 1\n7\n9\nReal\n");
		ExamList list = open("Subject", "Quiz Set 1-10");
		assertEquals(R.drawable.right, background(list, R.id.bTick1));
		assertEquals("77%", text(list, R.id.tMarks1));

		list.findViewById(R.id.bReview1).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(ExamPage.class.getName(), intent.getComponent().getClassName());
		assertEquals("suraecocom1ans", intent.getStringExtra("Review"));
		assertEquals("true", intent.getStringExtra("ShowAdImmediately"));

		list.findViewById(R.id.bTrash1).performClick();
		// Confirming the delete removes the answer file and its report and resets the row to the
		// unfinished look.
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertFalse(new File(list.getFilesDir(), "suraecocom1ans").exists());
		assertFalse(new File(list.getFilesDir(), "Rsuraecocom1ans").exists());
		assertEquals(View.GONE, shown(list, R.id.tMarks1));
		assertEquals(View.GONE, shown(list, R.id.bTrash1));
		assertEquals(R.drawable.bluedot, background(list, R.id.bTick1));
	}
}
