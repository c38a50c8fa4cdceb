/*
 * Runs one quiz read from a raw resource. parseQuestions turns the text into three parallel lists,
 * and onCreate then sizes chosen to match and picks the mode. showQuestion draws one question at a
 * time, and choiceListener records each pick into chosen. In Real mode a CountDownTimer owns the
 * feedback line and calls finishExam at zero; finishExam scores chosen against answers and writes
 * both files before closing. Review fills chosen from a stored answer file, disables the buttons
 * and hides Finish, so it writes nothing.
 */
package com.soltevel.indiaeconomics;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The quiz screen. Practice shows at once whether a choice was right, Real gives one minute a
 * question and finishes by itself at zero, and Review shows a stored answer file. Finishing
 * writes the answer file (one chosen number a line, 0 for none) and the report "R" + answer file
 * (title, mark, total, mode) that ExamList reads.
 */
public class ExamPage extends Activity {

	public String TAG = "ExamPage";

	private String title, answerId, mode;
	/**
	 * True only when a "Review" extra names an answer file; it outranks Mode, so a review never
	 * starts the timer.
	 */
	private boolean review = false;
	/**
	 * questions, options and answers grow together, one entry per "** QUES=" line, so index i
	 * means the same question in all three.
	 */
	private List<String> questions = new ArrayList<String>();
	private List<String[]> options = new ArrayList<String[]>();
	private List<Integer> answers = new ArrayList<Integer>();
	/**
	 * The choice for each question, 1 to 4, or 0 while none is made; it is created in onCreate
	 * once the question count is known.
	 */
	private int[] chosen;
	private int currentQuestion = 0;
	/**
	 * Set only in Real mode outside review; showQuestion tests it for null to leave the countdown
	 * line alone.
	 */
	private CountDownTimer timer;

	private TextView questionCountView, questionView, feedbackView;
	private RadioGroup optionGroup;
	private RadioButton[] optionButtons = new RadioButton[4];

	/**
	 * "** QUES=" starts a question, "** OPT1=" to "** OPT4=" are its choices and "** ANS=" the
	 * number of the right one. Lines before the first question are skipped.
	 */
	private void parseQuestions(String content) {
		if (content == null)
			return;

		for (String line : content.split("\n")) {
			if (line.startsWith("** QUES=")) {
				questions.add(line.substring(8).trim());
				options.add(new String[4]);
				// Until an "** ANS=" line follows, the answer is 0, which finishExam never counts
				// as a match.
				answers.add(0);
			} else if (questions.isEmpty()) {
				continue;
			} else if (line.startsWith("** ANS=")) {
				// Replaces the placeholder of the latest question; "** ANS=" is 7 characters, so
				// "** ANS=3" stores 3.
				answers.set(answers.size() - 1, Integer.valueOf(line.substring(7).trim()));
			} else {
				for (int n = 1; n <= 4; n++) {
					// Each option tag is 8 characters long, so "** OPT3=Services" puts "Services"
					// in slot 2; any other line after a question matches no tag and is ignored.
					if (line.startsWith("** OPT" + n + "="))
						options.get(options.size() - 1)[n - 1] = line.substring(8).trim();
				}
			}
		}
	}

	private void readReview(String fileName) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(openFileInput(fileName)))) {
			String line;
			// Stops at whichever ends first, so extra lines are ignored and missing ones leave 0;
			// a missing file is caught below and leaves every choice at 0.
			for (int i = 0; i < chosen.length && (line = in.readLine()) != null; i++)
				chosen[i] = Integer.valueOf(line.trim());
		} catch (IOException e) {
			Log.w(TAG, "readReview: no answers in " + fileName);
		}
	}

	private void writeFile(String fileName, String text) {
		try (OutputStream out = openFileOutput(fileName, MODE_PRIVATE)) {
			out.write(text.getBytes("UTF-8"));
		} catch (IOException e) {
			Log.w(TAG, "writeFile: IO exception for " + fileName);
		}
	}

	private String rightAnswer(int index) {
		int answer = answers.get(index);
		// Answers are 1-based and options 0-based: answer 3 with option "Services" gives "3.
		// Services".
		return answer + ". " + options.get(index)[answer - 1];
	}

	/**
	 * Review names the right choice, Practice says whether the choice made was right, and Real
	 * says nothing.
	 */
	private String feedback(int index) {
		if (review)
			return "Right answer: " + rightAnswer(index);
		if (!"Practice".equals(mode) || chosen[index] == 0)
			return "";
		if (chosen[index] == answers.get(index))
			return "Right!";
		return "Wrong. Right answer: " + rightAnswer(index);
	}

	private RadioGroup.OnCheckedChangeListener choiceListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Maps the checked button back to its 1-based number; the -1 that clearCheck reports
			// matches no button and leaves chosen unchanged.
			for (int n = 0; n < 4; n++) {
				if (optionButtons[n].getId() == checkedId)
					chosen[currentQuestion] = n + 1;
			}
			feedbackView.setText(feedback(currentQuestion));
		}
	};

	private void showQuestion(int index) {
		currentQuestion = index;
		questionCountView.setText("Question " + (index + 1) + "/" + questions.size());
		questionView.setText(questions.get(index));

		// The listener is off while the stored choice is put back
		optionGroup.setOnCheckedChangeListener(null);
		optionGroup.clearCheck();
		for (int n = 0; n < 4; n++) {
			optionButtons[n].setText(options.get(index)[n]);
			optionButtons[n].setEnabled(!review);
		}
		if (chosen[index] > 0)
			optionGroup.check(optionButtons[chosen[index] - 1].getId());
		optionGroup.setOnCheckedChangeListener(choiceListener);

		// In Real mode the line shows the countdown
		if (timer == null)
			feedbackView.setText(feedback(index));
	}

	/**
	 * Called by the Finish button and by the timer at zero; the timer is cancelled first so no
	 * later tick overwrites the screen.
	 */
	private void finishExam() {
		if (timer != null)
			timer.cancel();

		int mark = 0;
		StringBuilder answerText = new StringBuilder();
		for (int i = 0; i < chosen.length; i++) {
			// A choice of 0 never scores; choices 1, 1, 2 against answers 1, 3, 2 give mark 2 and
			// the answer text "1\n1\n2\n".
			if (chosen[i] > 0 && chosen[i] == answers.get(i))
				mark += 1;
			// Every question gets a line, 0 included, so line i of the file is question i, as
			// readReview expects.
			answerText.append(chosen[i]).append("\n");
		}
		writeFile(answerId, answerText.toString());
		writeFile("R" + answerId, title + "\n" + mark + "\n" + chosen.length + "\n" + mode + "\n");

		Toast.makeText(getApplicationContext(), "Score: " + mark + "/" + chosen.length, Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();

		if (extras == null)
			return;

		title = extras.getString("Title");
		answerId = extras.getString("AnswerID");
		mode = extras.getString("Mode");
		parseQuestions(AccessChecker.loadContent(getApplicationContext(), extras.getString("ResourceID")));

		// Covers both a missing resource, where loadContent returns null, and text with no "**
		// QUES=" line.
		if (questions.isEmpty()) {
			Toast.makeText(getApplicationContext(), "Questions not found", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		chosen = new int[questions.size()];

		setContentView(R.layout.exam_page);

		((TextView)findViewById(R.id.examTitle)).setText(title);
		questionCountView = (TextView)findViewById(R.id.questionCount);
		questionView = (TextView)findViewById(R.id.question);
		feedbackView = (TextView)findViewById(R.id.feedback);
		optionGroup = (RadioGroup)findViewById(R.id.options);
		optionButtons[0] = (RadioButton)findViewById(R.id.option1);
		optionButtons[1] = (RadioButton)findViewById(R.id.option2);
		optionButtons[2] = (RadioButton)findViewById(R.id.option3);
		optionButtons[3] = (RadioButton)findViewById(R.id.option4);
		Button finishButton = (Button)findViewById(R.id.finish);

		String reviewFile = extras.getString("Review");
		if (reviewFile != null) {
			review = true;
			readReview(reviewFile);
			finishButton.setVisibility(View.GONE);
			if ("true".equals(extras.getString("ShowAdImmediately")))
				AdHelper.showIfDue(this, true);
		} else if ("Real".equals(mode)) {
			// One minute per question, as a long so the product cannot overflow int; with 2
			// questions the timer runs 120000 ms and ticks each second.
			timer = new CountDownTimer(questions.size() * 60000L, 1000) {

				@Override
				public void onTick(long millisLeft) {
					// Seconds are floored, so 89999 ms left reads "Time left 1:29".
					long seconds = millisLeft / 1000;
					feedbackView.setText(String.format(Locale.US, "Time left %d:%02d", seconds / 60, seconds % 60));
				}

				@Override
				public void onFinish() {
					finishExam();
				}
			}.start();
		}

		findViewById(R.id.previous).setOnClickListener(new Button.OnClickListener() {

			public void onClick(View view) {
				if (currentQuestion > 0)
					showQuestion(currentQuestion - 1);
			}
		});

		findViewById(R.id.next).setOnClickListener(new Button.OnClickListener() {

			public void onClick(View view) {
				if (currentQuestion < questions.size() - 1)
					showQuestion(currentQuestion + 1);
			}
		});

		finishButton.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View view) {
				finishExam();
			}
		});

		showQuestion(0);
	}

	@Override
	public void onDestroy() {
		// Stops a running countdown so onFinish cannot score and write files after the screen is
		// gone.
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}
}
