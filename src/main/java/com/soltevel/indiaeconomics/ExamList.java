/*
 * Shows one subject's list of up to ten quizzes (or study topics) and lets the user open, review
 * or delete each one. onCreate binds the views, sets the click listeners and reads the subject
 * from the Intent extras into subjectKey; refresh and populateList then fill the titles,
 * resourceIds, answerIds and subtitles arrays from SubjectData and draw each row. The click
 * handlers read those arrays by zero-based slot, so they must be filled before a row is tapped.
 * Progress is read from app-private files: an answer file named after the answer ID, and a report
 * file with "R" in front of it. onResume refreshes again, so the list is redrawn whenever the
 * activity comes back to the front.
 */
package com.soltevel.indiaeconomics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * The row widgets are held as ten separate fields per kind; three kinds are held in arrays indexed
 * 1 to 10 instead. Row number n on screen matches array slot n-1 in titles and its sibling arrays.
 */
public class ExamList extends Activity {

	public String logTag="ExamList";
	
	/**
	 * Row views from the exam_list layout, bound once in onCreate; the number in each name is the
	 * one-based row it belongs to.
	 */
	private ImageView tickIcon1,tickIcon2, tickIcon3, tickIcon4, tickIcon5, tickIcon6, tickIcon7, tickIcon8, tickIcon9, tickIcon10;
	private TextView examTitle1,examTitle2, examTitle3, examTitle4, examTitle5, examTitle6, examTitle7, examTitle8, examTitle9, examTitle10;
	private LinearLayout examRow1,examRow2, examRow3, examRow4, examRow5, examRow6, examRow7, examRow8, examRow9, examRow10;
	private TextView languageLabel1,languageLabel2, languageLabel3, languageLabel4, languageLabel5, languageLabel6, languageLabel7, languageLabel8, languageLabel9, languageLabel10;
	private ImageView examIcon1,examIcon2, examIcon3, examIcon4, examIcon5, examIcon6, examIcon7, examIcon8, examIcon9, examIcon10;
	/**
	 * Stays null in the paid version, which is why every lifecycle method checks it before use.
	 */
	AdView adView=null;
	private LinearLayout adContainer;
	AdRequest adRequest;
	
	//Index of the last clicked exam row
	int selectedIndex=0;
	/**
	 * Despite its name, onResume writes subjectKey into this label.
	 */
	private TextView studentNameLabel;
	/**
	 * Sized 11 so that rows can use indexes 1 to 10 directly; slot 0 is never assigned.
	 */
	private ImageButton[] reviewButtons = new ImageButton[11];
	private ImageButton[] trashButtons = new ImageButton[11];
	private TextView[] marksLabels = new TextView[11];
	/**
	 * Set from the "Subject" or "Study" extra in onCreate and matched against each subject name in
	 * loadExams; it stays empty when no extras arrive.
	 */
	String subjectKey="";
	
	//The titles and resource ids of the exams
	int itemCount=0;
	/**
	 * Zero-based slots filled by loadExams; a title may carry a "-Pro" or "-Fre" suffix that
	 * drives access checks and the status icon.
	 */
	String [] titles=new String[15];
	String [] resourceIds=new String[15];
	/**
	 * Each entry is the resource ID plus "ans", which is also the file name of the saved answers;
	 * the report file name adds "R" in front.
	 */
	String [] answerIds=new String[15];
	String [] subtitles = new String[15];//Not used for studyMode
	
	/**
	 * Set only when onCreate receives a "Study" extra; it switches rows to bare titles and taps to
	 * StudyPage instead of the quiz mode dialog.
	 */
	boolean studyMode=false;
	
	/**
	 * Holds the slot chosen in confirmDelete until the user confirms; being static, it is shared
	 * by all instances of this activity.
	 */
	public static int deleteIndex;
	
	
	/**
	 * Reads a file from the app's private storage as text, adding "\n" after every line including
	 * the last. It returns null when the file does not exist or reading fails, which callers treat
	 * as no report.
	 */
	private String readLocalFile(String path) {

		 // Checking existence first avoids opening a missing file and going through the exception
		 // path.
		 File file = getBaseContext().getFileStreamPath(path);
		 
		    // Check if file exists
		    if(!file.exists()){
			   return null;
		    }
		    
	        // The try-with-resources closes the underlying stream on every path, including the
	        // IOException return.
	        try (InputStream fin = openFileInput(path)) {
	            BufferedReader in = new BufferedReader(new InputStreamReader(fin));
	            StringBuffer buffer = new StringBuffer();
	            String line = "";
	            while ((line = in.readLine()) != null)
	                buffer.append(line + "\n");
	            return buffer.toString();
	        } catch (IOException e) {
	        	Log.w(logTag,"readLocalFile: IO exception for "+path);
	        	e.printStackTrace();
	            return null;
	        }

	    }
	
	/**
	 * Picks the row's status drawable: the tick when an answer file exists, otherwise circle_pro
	 * for a premium quiz in the free version, otherwise bluedot. Example: a "-Pro" quiz with no
	 * answers shows circle_pro when not paid and bluedot when paid.
	 */
	private void setStatusIcon( boolean premium, String answerID, ImageView statusIcon){
		File file = ExamList.this.getBaseContext().getFileStreamPath(answerID);
	    // Check if file exists
	    if(file.exists()){
	    	// An existing answer file marks the quiz as attempted, whatever its premium state.
	    	statusIcon.setBackgroundResource(R.drawable.right);
	    }
	    else{
	    	if(premium==true && Options.paidVersion!=true)
	    		statusIcon.setBackgroundResource(R.drawable.circle_pro);
	    	else
	    		statusIcon.setBackgroundResource(R.drawable.bluedot);
	    }
				
	}


	/**
	 * Redraws the list from the files on disk. The marks label, review and trash buttons of every
	 * row are hidden first because loadExams only turns them on for rows that have a report;
	 * without this, a row whose report was just deleted would keep its old controls.
	 */
	void refresh(){
		
		//The items after the total item count should be hidden
		for(int i=1; i<=10; i++){
			marksLabels[i].setVisibility(View.GONE);
			trashButtons[i].setVisibility(View.GONE);
			reviewButtons[i].setVisibility(View.GONE);
		}
		
		// itemCount and the row visibility set to INVISIBLE are not reset here, so they carry over
		// from the previous pass unless a matching subject rewrites them.
		populateList(subjectKey);
	}
	
	/**
	 * Wires the ten review buttons; button n passes slot n-1, since buttons are one-based and the
	 * data arrays zero-based.
	 */
	void setReviewClickListeners(){
		
		reviewButtons[1].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				openExamReview(0);
			}
		});
		
		reviewButtons[2].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				openExamReview(1);
			}
		});
		
		reviewButtons[3].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				openExamReview(2);
			}
		});
		
		reviewButtons[4].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				openExamReview(3);
			}
		});
		
		reviewButtons[5].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				openExamReview(4);
			}
		});
		reviewButtons[6].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				openExamReview(5);
			}
		});
		
		reviewButtons[7].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				openExamReview(6);
			}
		});
		
		reviewButtons[8].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				openExamReview(7);
			}
		});
		
		reviewButtons[9].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				openExamReview(8);
			}
		});
		
		reviewButtons[10].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				openExamReview(9);
			}
		});
	}

	/**
	 * Wires the ten trash buttons with the same one-based to zero-based shift as the review
	 * buttons; each one only opens the confirmation dialog.
	 */
	void setTrashClickListeners(){
		
		trashButtons[1].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				confirmDelete(0);
			}
		});
		
		trashButtons[2].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				confirmDelete(1);
			}
		});
		
		trashButtons[3].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				confirmDelete(2);
			}
		});
		
		trashButtons[4].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				confirmDelete(3);
			}
		});
		
		trashButtons[5].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				confirmDelete(4);
			}
		});
		trashButtons[6].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				confirmDelete(5);
			}
		});
		
		trashButtons[7].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				confirmDelete(6);
			}
		});
		
		trashButtons[8].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				confirmDelete(7);
			}
		});
		
		trashButtons[9].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				confirmDelete(8);
			}
		});
		
		trashButtons[10].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				confirmDelete(9);
			}
		});
	}
	
	/**
	 * Copies one subject's quiz data into the shared arrays, but only when AccessChecker says this
	 * subject matches subjectKey; otherwise it returns without changing anything. For each copied
	 * slot it also shows the language label and, when a report file exists, the score and the
	 * review and trash buttons. If more than one subject matched, the later call would overwrite
	 * the slots and itemCount.
	 */
	void loadExams(String subjectName, int count, String [] examTitles,String [] examResources,String [] examSubtitles, int examIcon ){
		
		// Non-matching subjects return before itemCount is touched, so only a matching subject
		// sets the row count.
		if(AccessChecker.subjectMatches(subjectKey,subjectName ) ==false)
			return;
		//Populate the array
		itemCount=count;

		// Stops at count or at the 15 slots of these arrays, whichever comes first; each source array
		// has at least that many entries.
		for(int i=0; i<count && i<titles.length; i++){
			titles[i]=examTitles[i];
			resourceIds[i]=examResources[i];
			subtitles[i]=examSubtitles[i];
			
			//Append ans to the resource ids
			answerIds[i]=resourceIds[i] +"ans";
			
			// The label is only shown when the returned text is longer than 8 characters; shorter
			// values leave the label as it was.
			String language=ProgressStore.getLanguageLabel(getApplicationContext(), resourceIds[i]);
			if(language.length()>8){
				showLanguageLabel(i,language);
			}
			//Report resource IDs
			String report=readLocalFile("R"+answerIds[i]);
			// A report exists for this quiz, so its row gets the score and the review and delete
			// controls; rows use index i+1 because those arrays start at 1.
			if(report!=null){
				marksLabels[i+1].setVisibility(View.VISIBLE);
				reviewButtons[i+1].setVisibility(View.VISIBLE);
				trashButtons[i+1].setVisibility(View.VISIBLE);
				
				// Split the content by new line
				String [] result = report.split("\n");
				if(result.length>3){
					int mark = Integer.valueOf(result[1]);
					int total = Integer.valueOf(result[2]) ;
					// Integer division truncates the percentage: 7 out of 9 gives 700/9 = 77,
					// shown as "77%".
					int percentage=mark*100/total;
					marksLabels[i+1].setText(String.valueOf(percentage)+"%");
				}
				
			}
		}
		// Every row gets the same subject icon, including rows that will be hidden.
		examIcon1.setImageResource(examIcon);
		examIcon2.setImageResource(examIcon);
		examIcon3.setImageResource(examIcon);
		examIcon4.setImageResource(examIcon);
		examIcon5.setImageResource(examIcon);
		examIcon6.setImageResource(examIcon);
		examIcon7.setImageResource(examIcon);
		examIcon8.setImageResource(examIcon);
		examIcon9.setImageResource(examIcon);
		examIcon10.setImageResource(examIcon);
	}
	
	/**
	 * Shows the language label of one zero-based slot and sets its text; slot 0 is the first row's
	 * label.
	 */
	void showLanguageLabel(int slot, String language){
		
		Log.v(logTag,"showLanguageLabel: slot "+slot);
		TextView tv;
			switch(slot){
			case 0:
				languageLabel1.setVisibility(View.VISIBLE);
				tv=languageLabel1;
			    break;
			case 1:
				languageLabel2.setVisibility(View.VISIBLE);
				tv=languageLabel2;
			    break;
			case 2:
				languageLabel3.setVisibility(View.VISIBLE);
				tv=languageLabel3;
			    break;
			case 3:
				languageLabel4.setVisibility(View.VISIBLE);
				tv=languageLabel4;
			    break;
			case 4:
				languageLabel5.setVisibility(View.VISIBLE);
				tv=languageLabel5;
			    break;
			case 5:
				languageLabel6.setVisibility(View.VISIBLE);
				tv=languageLabel6;
			    break;
			case 6:
				languageLabel7.setVisibility(View.VISIBLE);
				tv=languageLabel7;
			    break;
			case 7:
				languageLabel8.setVisibility(View.VISIBLE);
				tv=languageLabel8;
			    break;
			case 8:
				languageLabel9.setVisibility(View.VISIBLE);
				tv=languageLabel9;
			    break;
			case 9:
				languageLabel10.setVisibility(View.VISIBLE);
				tv=languageLabel10;
			    break;
			    // Slots outside 0 to 9 have no label, so the method returns without setting any
			    // text.
			    default:
			    	return;
			}
			//Make text
			tv.setText(language);
		
	}
	
	/**
	 * Runs loadExams for each of the eight subjects in SubjectData, of which only the one matching
	 * subjectKey fills the arrays. It then binds the ten rows and hides the rows past itemCount,
	 * so the order matters: bindExamRow and the hiding both depend on the itemCount that loadExams
	 * just set.
	 */
	void populateList(String subject){
		
		//Starting of exam list
		
			loadExams(SubjectData.subject1Name, SubjectData.subject1Count, SubjectData.subject1Titles, SubjectData.subject1ResourceIds, SubjectData.subject1Subtitles, R.drawable.logo);
			loadExams(SubjectData.subject2Name, SubjectData.subject2Count, SubjectData.subject2Titles, SubjectData.subject2ResourceIds, SubjectData.subject2Subtitles, R.drawable.logo);
			loadExams(SubjectData.subject3Name, SubjectData.subject3Count, SubjectData.subject3Titles, SubjectData.subject3ResourceIds, SubjectData.subject3Subtitles, R.drawable.logo);
			loadExams(SubjectData.subject4Name, SubjectData.subject4Count, SubjectData.subject4Titles, SubjectData.subject4ResourceIds, SubjectData.subject4Subtitles, R.drawable.logo);
			loadExams(SubjectData.subject5Name, SubjectData.subject5Count, SubjectData.subject5Titles, SubjectData.subject5ResourceIds, SubjectData.subject5Subtitles, R.drawable.logo);
			loadExams(SubjectData.subject6Name, SubjectData.subject6Count, SubjectData.subject6Titles, SubjectData.subject6ResourceIds, SubjectData.subject6Subtitles, R.drawable.logo);
			loadExams(SubjectData.subject7Name, SubjectData.subject7Count, SubjectData.subject7Titles, SubjectData.subject7ResourceIds, SubjectData.subject7Subtitles, R.drawable.logo);
			loadExams(SubjectData.subject8Name, SubjectData.subject8Count, SubjectData.subject8Titles, SubjectData.subject8ResourceIds, SubjectData.subject8Subtitles, R.drawable.logo);
		
		//End of loading of exam data
		
		bindExamRow(1,examTitle1,tickIcon1);
		// bindExamRow takes a one-based row number, converting it to a slot inside.
		bindExamRow(2,examTitle2,tickIcon2);
		bindExamRow(3,examTitle3,tickIcon3);
		bindExamRow(4,examTitle4,tickIcon4);
		bindExamRow(5,examTitle5,tickIcon5);
		bindExamRow(6,examTitle6,tickIcon6);
		bindExamRow(7,examTitle7,tickIcon7);
		bindExamRow(8,examTitle8,tickIcon8);
		bindExamRow(9,examTitle9,tickIcon9);
		bindExamRow(10,examTitle10,tickIcon10);
		
		// Rows past itemCount become INVISIBLE, keeping their space in the layout; with itemCount
		// 7, rows 8, 9 and 10 are hidden and rows 1 to 7 stay as they were.
		if(itemCount<10){
			examRow10.setVisibility(View.INVISIBLE);
		}
		if(itemCount<9){
			examRow9.setVisibility(View.INVISIBLE);
		}
		if(itemCount<8){
			examRow8.setVisibility(View.INVISIBLE);
		}
		if(itemCount<7){
			examRow7.setVisibility(View.INVISIBLE);
		}
		if(itemCount<6){
			examRow6.setVisibility(View.INVISIBLE);
		}
		if(itemCount<5){
			examRow5.setVisibility(View.INVISIBLE);
		}
		if(itemCount<4){
			examRow4.setVisibility(View.INVISIBLE);
		}
		if(itemCount<3){
			examRow3.setVisibility(View.INVISIBLE);
		}
		if(itemCount<2){
			examRow2.setVisibility(View.INVISIBLE);
		}
		if(itemCount<1){
			examRow1.setVisibility(View.INVISIBLE);
		}
		
	}
	
	/**
	 * Fills one row's title and status icon from slot index-1; rows at or beyond itemCount are
	 * left untouched, and index values below 1 return at once.
	 */
	void bindExamRow(int index,TextView title,ImageView tick){
		//Rows are numbered from 1
		if(index<1)
			return;
		
		// Converts the one-based row number into the zero-based slot used by the arrays.
		index = index-1;
		if(itemCount>index){
			// A "-Pro" anywhere in the title makes setStatusIcon treat the quiz as premium.
			setStatusIcon(titles[index].contains("-Pro"),answerIds[index],tick);
			String text =titles[index];
			
			// Drops the last four characters when either suffix is present, so "Quiz 3-Pro" is
			// shown as "Quiz 3".
			if(titles[index].contains("-Pro") || titles[index].contains("-Fre"))
				text=text.substring(0, text.length() - 4);
			
			// In study mode only the title is shown; otherwise the subtitle follows in brackets,
			// as in "Quiz 3 (subtitle)".
			if(studyMode){
				title.setText(text);
				}
			else{
			      title.setText(text+" ("+subtitles[index]+")");
				}
	    }
	}
	

	
	void onExamClicked(int examId){
		// The slot is kept in a field because the dialog buttons below run later and read it when
		// tapped. In the free version a quiz without "-Fre" first needs AccessChecker to grant
		// access, and then must not be a "-Pro" quiz; the paid version and "-Fre" quizzes skip
		// both checks.
		selectedIndex=examId;
				
		
		//Check for paid version
		//Check if the exam is allowed
		if(Options.paidVersion==false && titles[selectedIndex].contains("-Fre")==false){
			if(AccessChecker.isAccessGranted(this)==false){
				AccessChecker.showAccessDialog(this,1);
				return;
			}
			// This check only runs once general access is granted, so a "-Pro" quiz in the free
			// version gets dialog type 3 rather than type 1.
			if(titles[selectedIndex].contains("-Pro")){
				//Pro-only exams
				AccessChecker.showAccessDialog(this,3);
				return;
			}
		}
			
		
		
		// Study topics open StudyPage straight away with the resource ID and title; no answer ID
		// is passed, since study pages keep no answers.
		if(studyMode==true){
			Intent intent = new Intent(this, StudyPage.class);
	 		
			intent.putExtra("ResourceID", resourceIds[selectedIndex]);
			intent.putExtra("Title", titles[selectedIndex]);
			startActivity(intent);
		}
		else{
		//Show dialog to select mode
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder( this );
		alertDialogBuilder.setTitle("Choose the quiz mode");
		// Both buttons start ExamPage with the same resource, answer ID and title and differ only
		// in the "Mode" extra, "Practice" or "Real".
		alertDialogBuilder.setMessage("Practice mode to learn,\nReal (timed mode) to evaluate").setPositiveButton("Practice", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				Intent intent = new Intent(ExamList.this, ExamPage.class);
		 		
				// selectedIndex is read here at tap time, so it points to the row that opened this
				// dialog as long as no other row was tapped in between.
				intent.putExtra("ResourceID", resourceIds[selectedIndex]);
				intent.putExtra("AnswerID", answerIds[selectedIndex]);
				intent.putExtra("Title", titles[selectedIndex]);
				intent.putExtra("Mode", "Practice");
				startActivity(intent);
			}
		}).setNegativeButton("Real", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(ExamList.this, ExamPage.class);
		 		
				intent.putExtra("ResourceID", resourceIds[selectedIndex]);
				intent.putExtra("AnswerID", answerIds[selectedIndex]);
				intent.putExtra("Title", titles[selectedIndex]);
				intent.putExtra("Mode", "Real");
				startActivity(intent);
			}
		});
		AlertDialog question = alertDialogBuilder.create();

		// Shows the mode chooser; the actual navigation happens only in the button callbacks
		// above.
		if( question != null )
			question.show(); // invoke the popup alert to display
		}
		
	}
	
	
	
	/**
	 * Opens ExamPage on the saved answers of a zero-based slot, passing the answer ID as the
	 * "Review" extra instead of a "Mode". In the free version, a quiz without "-Fre" needs access
	 * granted first, otherwise the access dialog of type 1 is shown and nothing opens.
	 */
	public void openExamReview(int index){
		if(Options.paidVersion!=true && titles[index].contains("-Fre")==false){
			if(AccessChecker.isAccessGranted(getApplicationContext())==false){
				AccessChecker.showAccessDialog(this,1);
				return;
			}
		}
		Intent intent = new Intent(this, ExamPage.class);
		intent.putExtra("Title", titles[index]);
		intent.putExtra("ResourceID", resourceIds[index]);
		intent.putExtra("Review", answerIds[index]);
		// Only the free version passes ShowAdImmediately.
		if(Options.paidVersion!=true)intent.putExtra("ShowAdImmediately", "true");
		startActivity(intent);
	}
	
	
	/**
	 * Asks before deleting a quiz's answers and report. The slot goes into the static deleteIndex
	 * because the Yes callback runs later and reads it from there.
	 */
	public void confirmDelete(int index){
		deleteIndex=index;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setTitle("Deletion of your answers/reports ?");

       	// setCancelable(false) means the dialog only closes through one of its buttons; No does
       	// nothing.
       	builder.setMessage("Please confirm that you want to delete your answers and reports for this quiz").setCancelable(false).setNegativeButton("No, Ignore",new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int id) {
	        	//do nothing
	        }
    	}).setPositiveButton("Yes, Delete",new DialogInterface.OnClickListener() {
	        // Deletes the answer file and then the report file in the app's files directory;
	        // File.delete just returns false for a file that is not there, and that result is not
	        // checked.
	        public void onClick(DialogInterface dialog, int id) {
	        	//delete the corresponding index
	        	Log.v(logTag,"Going to delete "+answerIds[deleteIndex]);
	        	
	        	//delete answer
	        	File f = new File(getFilesDir(), answerIds[deleteIndex]);
	        	f.delete();
	        	
	        	//delete report
	        	f = new File(getFilesDir(), "R"+answerIds[deleteIndex]);
	        	// Removing the report is what makes the row lose its score and buttons on the next
	        	// refresh, because loadExams shows them only when this file can be read.
	        	f.delete();
	        	
	        	// Redraws the list so the status icon goes back to its not-attempted drawable and
	        	// the row's controls disappear.
	        	refresh();
	        }
    	});
    	AlertDialog alert = builder.create();
    	alert.show();
    	
		
	}
	
	/**
	 * Binds every row view from the exam_list layout, sets up the ad, wires all row, review and
	 * trash listeners, and then reads the Intent extras. With no extras it returns before setting
	 * subjectKey or calling refresh, leaving the list to onResume.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The layout must be set before any findViewById call below, or they would find nothing.
        setContentView(R.layout.exam_list);
        
        //Initialize the text labels
        // and tick box icons
        examRow1=(LinearLayout) findViewById(R.id.lExam1);
        examRow2=(LinearLayout) findViewById(R.id.lExam2);
        examRow3=(LinearLayout) findViewById(R.id.lExam3);
        examRow4=(LinearLayout) findViewById(R.id.lExam4);
        examRow5=(LinearLayout) findViewById(R.id.lExam5);
        examRow6=(LinearLayout) findViewById(R.id.lExam6);
        examRow7=(LinearLayout) findViewById(R.id.lExam7);
        examRow8=(LinearLayout) findViewById(R.id.lExam8);
        examRow9=(LinearLayout) findViewById(R.id.lExam9);
        examRow10=(LinearLayout) findViewById(R.id.lExam10);
        
        
        
        
        examIcon1=(ImageView) findViewById(R.id.bExam1);
        examIcon2=(ImageView) findViewById(R.id.bExam2);
        examIcon3=(ImageView) findViewById(R.id.bExam3);
        examIcon4=(ImageView) findViewById(R.id.bExam4);
        examIcon5=(ImageView) findViewById(R.id.bExam5);
        examIcon6=(ImageView) findViewById(R.id.bExam6);
        examIcon7=(ImageView) findViewById(R.id.bExam7);
        examIcon8=(ImageView) findViewById(R.id.bExam8);
        examIcon9=(ImageView) findViewById(R.id.bExam9);
        examIcon10=(ImageView) findViewById(R.id.bExam10);
        
        tickIcon1=(ImageView) findViewById(R.id.bTick1);
        tickIcon2=(ImageView) findViewById(R.id.bTick2);
        tickIcon3=(ImageView) findViewById(R.id.bTick3);
        tickIcon4=(ImageView)findViewById(R.id.bTick4);
        tickIcon5=(ImageView) findViewById(R.id.bTick5);
        tickIcon6=(ImageView) findViewById(R.id.bTick6);
        tickIcon7=(ImageView) findViewById(R.id.bTick7);
        tickIcon8=(ImageView) findViewById(R.id.bTick8);
        tickIcon9=(ImageView) findViewById(R.id.bTick9);
        tickIcon10=(ImageView) findViewById(R.id.bTick10);
        
        
        examTitle1=(TextView) findViewById(R.id.tExam1);
        examTitle2=(TextView) findViewById(R.id.tExam2);
        examTitle3=(TextView) findViewById(R.id.tExam3);
        examTitle4=(TextView) findViewById(R.id.tExam4);
        examTitle5=(TextView) findViewById(R.id.tExam5);
        examTitle6=(TextView) findViewById(R.id.tExam6);
        examTitle7=(TextView) findViewById(R.id.tExam7);
        examTitle8=(TextView) findViewById(R.id.tExam8);
        examTitle9=(TextView) findViewById(R.id.tExam9);
        examTitle10=(TextView) findViewById(R.id.tExam10);
        
        languageLabel1=(TextView) findViewById(R.id.tLang1);
        languageLabel2=(TextView) findViewById(R.id.tLang2);
        languageLabel3=(TextView) findViewById(R.id.tLang3);
        languageLabel4=(TextView) findViewById(R.id.tLang4);
        languageLabel5=(TextView) findViewById(R.id.tLang5);
        languageLabel6=(TextView) findViewById(R.id.tLang6);
        languageLabel7=(TextView) findViewById(R.id.tLang7);
        languageLabel8=(TextView) findViewById(R.id.tLang8);
        languageLabel9=(TextView) findViewById(R.id.tLang9);
        languageLabel10=(TextView) findViewById(R.id.tLang10);
        
        // Marks, review and trash views go into slots 1 to 10 of their arrays, matching the row
        // numbers used by refresh and loadExams.
        marksLabels[1] = (TextView) findViewById(R.id.tMarks1);
        marksLabels[2] = (TextView) findViewById(R.id.tMarks2);
        marksLabels[3] = (TextView) findViewById(R.id.tMarks3);
        marksLabels[4] = (TextView) findViewById(R.id.tMarks4);
        marksLabels[5] = (TextView) findViewById(R.id.tMarks5);
        marksLabels[6] = (TextView) findViewById(R.id.tMarks6);
        marksLabels[7] = (TextView) findViewById(R.id.tMarks7);
        marksLabels[8] = (TextView) findViewById(R.id.tMarks8);
        marksLabels[9] = (TextView) findViewById(R.id.tMarks9);
        marksLabels[10]= (TextView) findViewById(R.id.tMarks10);
        
        reviewButtons[1] = (ImageButton)findViewById(R.id.bReview1);
        reviewButtons[2] = (ImageButton)findViewById(R.id.bReview2);
        reviewButtons[3] = (ImageButton)findViewById(R.id.bReview3);
        reviewButtons[4] = (ImageButton)findViewById(R.id.bReview4);
        reviewButtons[5] = (ImageButton)findViewById(R.id.bReview5);
        reviewButtons[6] = (ImageButton)findViewById(R.id.bReview6);
        reviewButtons[7] = (ImageButton)findViewById(R.id.bReview7);
        reviewButtons[8] = (ImageButton)findViewById(R.id.bReview8);
        reviewButtons[9] = (ImageButton)findViewById(R.id.bReview9);
        reviewButtons[10] = (ImageButton)findViewById(R.id.bReview10);
        
        trashButtons[1] = (ImageButton)findViewById(R.id.bTrash1);
        trashButtons[2] = (ImageButton)findViewById(R.id.bTrash2);
        trashButtons[3] = (ImageButton)findViewById(R.id.bTrash3);
        trashButtons[4] = (ImageButton)findViewById(R.id.bTrash4);
        trashButtons[5] = (ImageButton)findViewById(R.id.bTrash5);
        trashButtons[6] = (ImageButton)findViewById(R.id.bTrash6);
        trashButtons[7] = (ImageButton)findViewById(R.id.bTrash7);
        trashButtons[8] = (ImageButton)findViewById(R.id.bTrash8);
        trashButtons[9] = (ImageButton)findViewById(R.id.bTrash9);
        trashButtons[10] = (ImageButton)findViewById(R.id.bTrash10);
        
        studentNameLabel = (TextView) findViewById(R.id.studentName);
        
        adContainer=(LinearLayout) findViewById(R.id.ll_advertising);
        // The paid version hides the ad area and leaves adView null; the free version loads a
        // plain AdRequest into it.
        if(Options.paidVersion==true){
        	adContainer.setVisibility(View.GONE);
        }
        else{
        	// Look up the AdView as a resource and load a request.
    	    adView = (AdView) this.findViewById(R.id.adView);
    	    // Initiate a generic request to load it with an ad
    	    adRequest = new AdRequest.Builder().build();
    	    
    	    
    	    // Load the adView with the ad request.
    	    adView.loadAd(adRequest);
        }
        
        // Row n passes slot n-1 to onExamClicked.
        examRow1.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View arg0) {
				onExamClicked(0);
			}
		});
        
        examRow2.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View arg0) {
				onExamClicked(1);
			}
		});
        
        examRow3.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View arg0) {
				onExamClicked(2);
			}
		});
        
        examRow4.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View arg0) {
				onExamClicked(3);
			}
		});
        
        examRow5.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View arg0) {
				onExamClicked(4);
			}
		});
        
        examRow6.setOnClickListener(new View.OnClickListener() {
        	
			@Override
			public void onClick(View arg0) {
				onExamClicked(5);
			}
		});
        
        examRow7.setOnClickListener(new View.OnClickListener() {
        	
			@Override
			public void onClick(View arg0) {
				onExamClicked(6);
			}
		});
        
        examRow8.setOnClickListener(new View.OnClickListener() {
        	
			@Override
			public void onClick(View arg0) {
				onExamClicked(7);
			}
		});
        
        examRow9.setOnClickListener(new View.OnClickListener() {
        	
			@Override
			public void onClick(View arg0) {
				onExamClicked(8);
			}
		});
        
        examRow10.setOnClickListener(new View.OnClickListener() {
        	
			@Override
			public void onClick(View arg0) {
				onExamClicked(9);
			}
		});
        
        // Listeners are attached to all ten buttons even though most stay hidden until a report
        // exists.
        setReviewClickListeners();
        setTrashClickListeners();
        
		  //Get passed parameter
		   
		   Bundle extras = getIntent().getExtras();
		   // No extras means subjectKey stays empty and studyMode false.
		   if (extras == null) {
			   return;
		      }
		   else{
		   
		   // A "Subject" extra wins; "Study" is read only when "Subject" is absent.
		   String subject = extras.getString("Subject");
		   
		   if(subject!=null){
			   // subjectKey starts empty, so appending leaves it equal to the extra's value.
			   subjectKey +=subject;
		   }
		   else{
			   String study = extras.getString("Study");
			   if(study!=null){
				   subjectKey +=study;
				   // Study mode also swaps the list's background to bg_studylist.
				   studyMode=true;
				   RelativeLayout mainList=(RelativeLayout)findViewById(R.id.main_examlist);
			        mainList.setBackgroundResource(R.drawable.bg_studylist);
			   }
		   }
		   
		   //Populate the list
		   refresh();
		   
		   }  
		   
		   
    }
	
	/**
	 * Releases the ad view before the superclass tears the activity down; in the paid version
	 * there is no ad view to release.
	 */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
	/**
	 * Pauses the ad view while the activity is not in the foreground; it is resumed again in
	 * onResume.
	 */
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}
	
	/**
	 * Rebuilds the list each time the activity comes to the front, so results saved on ExamPage or
	 * files deleted elsewhere appear on return.
	 */
	@Override
	public void onResume() {
		
		// On first start this runs after the refresh at the end of onCreate, so the list is built
		// twice.
		refresh();
		
		super.onResume();
		
		
		// Shows the current subject key in this label, or an empty text when no extras were
		// passed.
		studentNameLabel.setText(subjectKey);
		
		if (adView != null) {
			adView.resume();
		}
	}

	
}
