/*
 * Runs ExamPage under Robolectric in each of its modes against bundled quizzes: suraecocom1 has
 * three questions and suraecocom2 has two. The tests check the feedback line, the toast and the
 * files written. Clicks go straight to the views, and time in Real mode is moved on by idling the
 * main looper. The practice test then opens ExamList to see that it reads the new report.
 */
package com.soltevel.indiaeconomics;

import static com.soltevel.indiaeconomics.ExamListTest.background;
import static com.soltevel.indiaeconomics.ExamListTest.open;
import static com.soltevel.indiaeconomics.ExamListTest.text;
import static com.soltevel.indiaeconomics.ExamListTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExamPageTest {

	static ExamPage start(String resourceId, String extra, String value) {
		// AnswerID is the resource id plus "ans", as ExamList passes it, so the files land where
		// the list looks.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamPage.class)
				.putExtra("ResourceID", resourceId).putExtra("AnswerID", resourceId + "ans")
				.putExtra("Title", "Indian Economics Quiz 1").putExtra(extra, value);
		return Robolectric.buildActivity(ExamPage.class, intent).setup().get();
	}

	static String read(String name) throws IOException {
		return new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), name).toPath()), "UTF-8");
	}

	static void choose(ExamPage exam, int option) {
		// performClick on a radio button checks it and fires the group's listener, as a tap would.
		exam.findViewById(option).performClick();
	}

	@Test
	public void practiceGivesFeedbackAndWritesTheScore() throws IOException {
		ExamPage exam = start("suraecocom1", "Mode", "Practice");
		assertEquals("Question 1/3", text(exam, R.id.questionCount));
		choose(exam, R.id.option1);
		assertEquals("Right!", text(exam, R.id.feedback));
		exam.findViewById(R.id.next).performClick();
		choose(exam, R.id.option1);
		assertEquals("Wrong. Right answer: 3. Services", text(exam, R.id.feedback));
		exam.findViewById(R.id.next).performClick();
		choose(exam, R.id.option2);
		exam.findViewById(R.id.finish).performClick();

		assertTrue(exam.isFinishing());
		assertEquals("Score: 2/3", ShadowToast.getTextOfLatestToast());
		// Choices 1, 1, 2 against right answers 1, 3, 2 score 2 of 3.
		assertEquals("1\n1\n2\n", read("suraecocom1ans"));
		assertEquals("Indian Economics Quiz 1\n2\n3\nPractice\n", read("Rsuraecocom1ans"));
		ExamList list = open("Subject", "Quiz Set 1-10");
		assertEquals(R.drawable.right, background(list, R.id.bTick1));
		// 2 * 100 / 3 = 66.6 is shown as "66%".
		assertEquals("66%", text(list, R.id.tMarks1));
	}

	@Test
	public void realFinishesWhenTheTimeRunsOut() throws IOException {
		ExamPage exam = start("suraecocom2", "Mode", "Real");
		choose(exam, R.id.option1);
		assertEquals("", text(exam, R.id.feedback));
		// Two questions give 120 s; after 30 s about 89 s are left, shown as "1:29", hence the
		// prefix "1:2".
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertTrue(text(exam, R.id.feedback).startsWith("Time left 1:2"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		assertTrue(exam.isFinishing());
		// Another 2 minutes passes zero, so onFinish scores the option 1 pick as wrong: mark 0 of
		// 2.
		assertEquals("Indian Economics Quiz 1\n0\n2\nReal\n", read("Rsuraecocom2ans"));
	}

	@Test
	public void reviewShowsTheStoredChoicesAndWritesNothing() throws IOException {
		write("suraecocom1ans", "1\n1\n2\n");
		ExamPage exam = start("suraecocom1", "Review", "suraecocom1ans");
		// The stored file gives option 1 for question 2, whose right answer is 3.
		exam.findViewById(R.id.next).performClick();
		RadioButton first = (RadioButton) exam.findViewById(R.id.option1);
		assertTrue(first.isChecked());
		assertFalse(first.isEnabled());
		assertEquals("Right answer: 3. Services", text(exam, R.id.feedback));
		// Review hides Finish, so no report is ever written.
		assertFalse(new File(exam.getFilesDir(), "Rsuraecocom1ans").exists());
	}

	@Test
	public void missingQuestionsClose() {
		// suraecocom3 yields no questions, so the page toasts and closes at once.
		assertTrue(start("suraecocom3", "Mode", "Practice").isFinishing());
		assertEquals("Questions not found", ShadowToast.getTextOfLatestToast());
	}
}
