/*
 * Runs SubjectList under Robolectric and checks three things: that the package's launcher intent
 * targets it, that its list holds eight entries ending with "Quiz Set 61-66", and what intent each
 * of two clicked entries starts.
 */
package com.soltevel.indiaeconomics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubjectListTest {

	@Test
	public void launcherListsTheSubjectsAndOpensTheirLists() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.soltevel.indiaeconomics");
		assertEquals(SubjectList.class.getName(), launch.getComponent().getClassName());
		SubjectList activity = Robolectric.buildActivity(SubjectList.class, launch).setup().get();
		ListView list = activity.getListView();
		assertEquals(8, list.getAdapter().getCount());
		assertEquals("Quiz Set 61-66", list.getAdapter().getItem(7));

		shadowOf(list).performItemClick(2);
		// getNextStartedActivity removes the intent it returns, so each click's intent is read
		// once, in click order.
		Intent quiz = shadowOf(activity).getNextStartedActivity();
		assertEquals(ExamList.class.getName(), quiz.getComponent().getClassName());
		// Position 2 is the third entry, so its label becomes the Subject extra.
		assertEquals("Quiz Set 11-20", quiz.getStringExtra("Subject"));

		shadowOf(list).performItemClick(0);
		Intent notes = shadowOf(activity).getNextStartedActivity();
		// The first entry leads to notes: its intent carries a Study extra and no Subject extra,
		// and its target class is not checked.
		assertEquals("Indian Economics Notes", notes.getStringExtra("Study"));
		assertEquals(null, notes.getStringExtra("Subject"));
	}
}
