/*
 * Shows the subject names in a plain list and opens ExamList for the tapped one, naming it in an
 * extra.
 */
package com.soltevel.indiaeconomics;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The start: lists the eight subjects. The notes open ExamList with "Study", a quiz set with
 * "Subject".
 */
public class SubjectList extends ListActivity {

	/**
	 * The order follows SubjectData's numbering, so position 0 is the notes.
	 */
	static final String[] subjectNames = {SubjectData.subject1Name, SubjectData.subject2Name, SubjectData.subject3Name,
			SubjectData.subject4Name, SubjectData.subject5Name, SubjectData.subject6Name, SubjectData.subject7Name,
			SubjectData.subject8Name};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, subjectNames));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		Intent intent = new Intent(this, ExamList.class);
		// The key tells ExamList notes from a quiz set; the value carries the name shown.
		intent.putExtra(position == 0 ? "Study" : "Subject", subjectNames[position]);
		startActivity(intent);
	}
}
