/*
 * Shows study material as numbered pages parsed from a tagged text resource into per-page slots
 * for a heading, five paragraphs and five images, with previous/next buttons, a seek bar, a
 * font-size cycle, a language spinner and optional text-to-speech of the first paragraph. onCreate
 * loads content by the "ResourceID" extra, parses it with parsePages, builds views and listeners,
 * then shows page 1. The buttons, the seek bar and a language change all set or keep currentPage
 * and call showPage, which fills the text views and image holders from the parsed arrays.
 * Non-premium users pass an access check and see ads, and leaving goes through a confirmation
 * dialog that credits coins for the time spent.
 */
package com.soltevel.indiaeconomics;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Locale;

public class StudyPage extends Activity {

	public String TAG = "StudyPage";
	
	// Currently a page could have a heading, 5 Paragraphs, 5 images not more than that
	
	public int maxPages = 1000;
	
	private Button previousButton;
	private Button nextButton;
	private ImageButton fontSizeButton;
	private ImageButton speechButton;
	private SeekBar pageSeekBar;
	/**
	 * Set only between onStartTrackingTouch and onStopTrackingTouch, so setProgress calls from
	 * updateSeekBar never trigger a page change.
	 */
	private boolean seeking = false;
	/**
	 * Position in the five-tap font-size cycle of fontSizeButton; starting at 1 makes the first
	 * tap enlarge the text.
	 */
	private int fontStep = 1;
	private int fontMode = 0; // Cycled 0 -> 1 -> 2 by tapping the first image
	
	ImageView pageImage1, pageImage2, pageImage3, pageImage4, pageImage5;
	RelativeLayout imageHolder1, imageHolder2, imageHolder3, imageHolder4, imageHolder5;
	/**
	 * Toggled by speechButton; speakFirstParagraph reads aloud only while this is true.
	 */
	private boolean speechEnabled = false;
	/**
	 * When false, initTextToSpeech hides the speech button instead of creating an engine.
	 */
	private boolean ttsAvailable = true;

	private String title;
	/**
	 * currentPage is 1-based; pageTotal is the heading count returned by parsePages.
	 */
	private int currentPage, pageTotal;
	/**
	 * Base content name from the intent; the language spinner appends a language suffix to it when
	 * loading content.
	 */
	private String resourceId;
	private TextView examTitleView, headingView, pageCountView;
	private TextView paraView1, paraView2, paraView3, paraView4, paraView5;
	/**
	 * One slot per page, indexed 1 to maxPages; slot 0 collects content that comes before the
	 * first heading line. Field initialisers run in order, so maxPages must stay declared above
	 * these arrays.
	 */
	private String[] paragraphs1 = new String[maxPages + 1];
	private String[] paragraphs2 = new String[maxPages + 1];
	private String[] paragraphs3 = new String[maxPages + 1];
	private String[] paragraphs4 = new String[maxPages + 1];
	private String[] paragraphs5 = new String[maxPages + 1];
	private String[] headings = new String[maxPages + 1];
	private String[] images1 = new String[maxPages + 1];
	private String[] images2 = new String[maxPages + 1];
	private String[] images3 = new String[maxPages + 1];
	private String[] images4 = new String[maxPages + 1];
	private String[] images5 = new String[maxPages + 1];
	private ScrollView pageScroll;
	private Spinner languageSpinner;
	boolean languageChanged;
	private LinearLayout adLayout;	

	/**
	 * Filled from display metrics in onCreate and used by setImage for its size limits; both stay
	 * 0 until then.
	 */
	public int screenWidth = 0;
	public int screenHeight = 0;

    AdRequest adRequest;
	AdView adView = null;
    
    /**
     * Set at the end of onCreate; showExitDialog measures elapsed time from here to award coins.
     */
    long startTime = 0L;
	TextToSpeech tts;
	
	/**
	 * Leaves the spinner without a listener when ProgressStore.setupLanguages returns false.
	 */
	private void setupLanguageSpinner() {		
		if (!ProgressStore.setupLanguages(this, languageSpinner, resourceId))
			return;

		languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			                                          @Override
			                                          public void onItemSelected(AdapterView<?> parent,
			                                                                     View view,
			                                                                     int position,
			                                                                     long id) {
					
				String language = ProgressStore.getLanguage(languageSpinner);
				
				// The old engine is shut down and rebuilt through initTextToSpeech, which takes
				// its language from defaultLangCode and the device country and keeps the speech
				// button disabled until the new engine reports back.
				if (tts != null) {
					tts.stop();
					tts.shutdown();
					initTextToSpeech();
				}
				
				// Content for a language is stored under the resource id with the language
				// appended; parsePages clears every page array before refilling them.
				String paras = AccessChecker.loadContent(getApplicationContext(), resourceId + language);
				Log.v(TAG,"setupLanguageSpinner: Supporting for " + language);
				
				if (position > 0)
					languageChanged = true;

				// currentPage is kept, so the reader stays on the same page number in the new
				// language.
				pageTotal = parsePages(paras);
				showPage(currentPage);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});	
	}	
	
    /**
     * Converts the HTML page text to styled text, passing flag 0 (legacy mode) from Android N on
     * and using the one-argument form before that.
     */
    @SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.N_MR1)
	public static Spanned toSpanned(String htmlString) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
        	return Html.fromHtml(htmlString,0);
        else
        	return Html.fromHtml(htmlString);    	

    }

    /**
     * Places one bitmap, from a file path or else from a raw resource name, into image slot 1 to
     * 5, scaled to fit the screen. Both names null shows an empty slot.
     */
    @SuppressWarnings("deprecation")
	private void setImage(int whichImage, String fileName, String imageRes) {
    	
    	Bitmap bm = null;
    	
    	RelativeLayout holder = null;
    	ImageView pageImage;
    	
    	// Each case clears its holder first because the same ImageView is re-added on every call
    	// and a view can have only one parent. An empty slot gets a 1x1 blank image so it takes
    	// almost no space.
    	switch (whichImage) {
    		case 1:
		        if (imageHolder1.getChildCount() > 0) 
		            imageHolder1.removeAllViewsInLayout();    	
		        
		        if ((fileName == null) && (imageRes == null)) {
					pageImage1.setLayoutParams(new RelativeLayout.LayoutParams(1, 1));
					pageImage1.setImageBitmap(null);
					imageHolder1.addView(pageImage1);
					return;
		        }    		    			
				holder = imageHolder1;
				pageImage = pageImage1;
				break;
    		case 2:
		        if (imageHolder2.getChildCount() > 0) 
		            imageHolder2.removeAllViewsInLayout();    	
		        
		        if ((fileName == null) && (imageRes == null)) {
					pageImage2.setLayoutParams(new RelativeLayout.LayoutParams(1, 1));
					pageImage2.setImageBitmap(null);
					imageHolder2.addView(pageImage2);
					return;
		        }    		    			

				holder = imageHolder2;
				pageImage = pageImage2;
				break;
			case 3:
		        if (imageHolder3.getChildCount() > 0) 
		            imageHolder3.removeAllViewsInLayout();    	
		        
		        if ((fileName == null) && (imageRes == null)) {
					pageImage3.setLayoutParams(new RelativeLayout.LayoutParams(1, 1));
					pageImage3.setImageBitmap(null);
					imageHolder3.addView(pageImage3);
					return;
		        }    		    			

				holder = imageHolder3;
				pageImage = pageImage3;
				break;
			case 4:
		        if (imageHolder4.getChildCount() > 0) 
		            imageHolder4.removeAllViewsInLayout();    	
		        
		        if ((fileName == null) && (imageRes == null)) {
					pageImage4.setLayoutParams(new RelativeLayout.LayoutParams(1, 1));
					pageImage4.setImageBitmap(null);
					imageHolder4.addView(pageImage4);
					return;
		        }    		    			

				holder = imageHolder4;
				pageImage = pageImage4;
				break;
			case 5:
		        if (imageHolder5.getChildCount() > 0) 
		            imageHolder5.removeAllViewsInLayout();    	
		        
		        if ((fileName == null) && (imageRes == null)) {
					pageImage5.setLayoutParams(new RelativeLayout.LayoutParams(1, 1));
					pageImage5.setImageBitmap(null);
					imageHolder5.addView(pageImage5);
					return;
		        }    		    			

				holder = imageHolder5;
				pageImage = pageImage5;
				break;
    		// Slot numbers outside 1 to 5 change nothing.
    		default:
    			return;
    	}
    	
		// Example with a 1080x1920 screen: minWidth 864, maxWidth 1036 and maxHeight 1632 pixels.
		int minWidth = 80; // Min width %
		int maxWidth = 96; // Max width %
		
		minWidth = (screenWidth * minWidth)/100; // Min width in Pixels
		maxWidth = (screenWidth * maxWidth)/100; // Max width in Pixels

		int maxHeight;  // In Pixels

		maxHeight = (screenHeight * 85)/100;

		  
		// A path is decoded only if the file exists; otherwise bm stays null and the missing-image
		// path below runs.
		if (fileName != null) {
	        File imgFile = new  File(fileName);
	    
			if(imgFile.exists()){	        
				bm = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
			} 

		} else {
			
			// getIdentifier returns 0 when no raw resource has that name.
			int resId = getResources().getIdentifier(imageRes, "raw", getPackageName());
			
			if (resId == 0) {
				onImageMissing();
				return;
			}
			
			// Only closing the stream can throw IOException here; it is ignored and any decoded
			// bitmap is kept.
			try (InputStream stream = getResources().openRawResource(resId)) {
				bm = BitmapFactory.decodeStream(stream);
			} catch (IOException e) {
			}
		}
		
		// The holder was already emptied above, so a missing image leaves the slot blank rather
		// than showing the previous page's picture.
		if (bm == null) {
			Log.w(TAG,"setImage: Image null, not found !");

			onImageMissing();
			return;
		}
		
		int imageWidth = bm.getWidth();
		int imageHeight = bm.getHeight();
		
		// Now adjust width and height dimensions so that picture is as big as possible in this screen
		
		int newWidth = imageWidth;
		int newHeight = imageHeight;
		  
		// Widen to minWidth, then cap at maxWidth, then cap at maxHeight, scaling the other side
		// each time to keep the aspect ratio. With the screen above, 400x300 becomes 864x648;
		// 2000x3000 becomes 1036x1554, which is under maxHeight.
		if (imageWidth < minWidth) {
			newWidth = minWidth;
		    newHeight = (newHeight * newWidth)/imageWidth;
		} 
				
		if (newWidth > maxWidth) {
		    newHeight = (newHeight * maxWidth)/newWidth;			
			newWidth = maxWidth;
		}
		
		if (newHeight > maxHeight) {
		    newWidth = (newWidth * maxHeight)/newHeight;
		    newHeight = maxHeight;
		}   		

		pageImage.setLayoutParams(new RelativeLayout.LayoutParams(newWidth, newHeight));

		pageImage.setImageBitmap(bm);
		holder.addView(pageImage);

    	
    }
	
	/**
	 * Null or empty slots blank their view, so no text from the previous page remains.
	 */
	private void setParagraphs(int pageNo) {
		
		if ((paragraphs1[pageNo] != null) &&  !paragraphs1[pageNo].isEmpty())
			paraView1.setText(toSpanned(paragraphs1[pageNo]));
		else
			paraView1.setText("");
		
		if ((paragraphs2[pageNo] != null) &&  !paragraphs2[pageNo].isEmpty())
			paraView2.setText(toSpanned(paragraphs2[pageNo]));
		else
			paraView2.setText("");

		if ((paragraphs3[pageNo] != null) &&  !paragraphs3[pageNo].isEmpty())
			paraView3.setText(toSpanned(paragraphs3[pageNo]));
		else
			paraView3.setText("");

		if ((paragraphs4[pageNo] != null) &&  !paragraphs4[pageNo].isEmpty())
			paraView4.setText(toSpanned(paragraphs4[pageNo]));
		else
			paraView4.setText("");

		if ((paragraphs5[pageNo] != null) &&  !paragraphs5[pageNo].isEmpty())
			paraView5.setText(toSpanned(paragraphs5[pageNo]));
		else
			paraView5.setText("");
	}
	
	/**
	 * Maps a page to a 0-100 percentage: with 40 pages, page 10 gives 25, page 1 gives 0 and page
	 * 40 or beyond gives 100.
	 */
	private void updateSeekBar(int adjustedPage) {

		int progress = 0;
		
		if (adjustedPage <= 1)
			progress = 0;
		else if (adjustedPage < pageTotal)
			// Percentage of pages reached
			progress = (adjustedPage * 100) / pageTotal;
		else
			progress = 100;
		
		pageSeekBar.setProgress(progress);
	}
	
	/**
	 * Called by setImage whenever no bitmap could be produced.
	 */
	private void onImageMissing() {
	}
	
	private void setSpeechButtonState(int state) {
    	if (state == 1) { // Enable
    		speechButton.setVisibility(View.VISIBLE);    		
    	} else if (state == 0) { // Hide
    		speechButton.setVisibility(View.GONE);
    	} else { // Disable
    		speechButton.setVisibility(View.INVISIBLE);
    	}
    }
	
	/**
	 * Converting through toSpanned drops the HTML tags; QUEUE_FLUSH cuts off whatever is still
	 * being spoken from the previous page.
	 */
	private void speakFirstParagraph() {
				
		if ( (speechEnabled) && (tts != null)) {
			// Get the friendly text
			String plainText;
			
			if (paragraphs1[currentPage] != null)
				plainText = toSpanned(paragraphs1[currentPage]).toString();
			else
				plainText = "";
			
			speak(plainText, TextToSpeech.QUEUE_FLUSH);
		}
	}
	
	/**
	 * Replaces tts with a new engine whose result arrives later in onInit, so the button stays
	 * disabled until that callback runs.
	 */
	private void initTextToSpeech() {
				
		if (ttsAvailable == false) {
			// We dont need to attempt again
			setSpeechButtonState(0); 
			return;
		}
		
		// Disabled until the engine has initialised
		setSpeechButtonState(2);
		
		tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
			
			@Override
			public void onInit(int status) {

				boolean enabled = false;
				
				if (status != TextToSpeech.ERROR) {
					
					// Language comes from a string resource and country from the first configured
					// locale (Android N and later) or the legacy locale field.
					String defaultLang = getResources().getString(R.string.defaultLangCode);
					String defaultCountry;
				   
					  
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
						defaultCountry = getResources().getConfiguration().getLocales().get(0).getCountry();
					else
						defaultCountry = getResources().getConfiguration().locale.getCountry();
					
					try {
						// setLanguage returns LANG_AVAILABLE or a higher code when the language is
						// usable and negative codes otherwise; an IllegalArgumentException counts
						// as unusable.
						enabled = tts.setLanguage(new Locale(defaultLang, defaultCountry)) >= TextToSpeech.LANG_AVAILABLE;
					} catch (IllegalArgumentException e)
					{
						enabled = false;
					}
					
		        }
				
				if (enabled)
					setSpeechButtonState(1);
				else {
	        		setSpeechButtonState(0);
				}
			}
		});		
	}

	/**
	 * Reads lines tagged "** HEAD=", "** PARA=" to "** PARA5=" and "** IMG=" to "** IMG5=" into
	 * the arrays of the current page, and returns the number of HEAD lines as the page count. Null
	 * content returns 0 before the arrays are cleared.
	 */
	public int parsePages(String content) {

		int pageNo = 0;
		
	    if (content == null) {
	    	Log.w(TAG, "parsePages: Empty content passed");
	    	return pageNo;
	    }

        // A reload for another language starts from empty pages, so nothing of the last content stays
        for (String[] slots : new String[][] {headings, paragraphs1, paragraphs2, paragraphs3, paragraphs4, paragraphs5, images1, images2, images3, images4, images5})
        	Arrays.fill(slots, null);

        // Each line is handled on its own; a blank line counts as untagged text.
        String[] pageList = content.split("\n");
        
        int listLen = pageList.length;
        
    	for (int loop = 0; loop < listLen; loop++) {    		
    		// A heading starts a new page, so every tag after it belongs to that page until the
    		// next heading.
    		if  (pageList[loop].regionMatches(0, "** HEAD=", 0, 8)) {
    			pageNo += 1;
    		
       			headings[pageNo] = pageList[loop].substring(8).trim();
    		
    		} else if  (pageList[loop].regionMatches(0, "** IMG2=", 0, 8)) {
    			    			
       			// Names longer than 5 characters lose their last 4, so "chart.png" becomes
       			// "chart", the form a raw resource name takes; "a.png" stays as it is.
       			images2[pageNo] = pageList[loop].substring(8).trim();
       			
       			if (images2[pageNo].length() > 5)
       				images2[pageNo] = images2[pageNo].substring(0, images2[pageNo].length() - 4);
       			
    		} else if  (pageList[loop].regionMatches(0, "** IMG3=", 0, 8)) {
    			    			
       			images3[pageNo] = pageList[loop].substring(8).trim();
       			
       			if (images3[pageNo].length() > 5)
       				images3[pageNo] = images3[pageNo].substring(0, images3[pageNo].length() - 4);
       			
    		} else if  (pageList[loop].regionMatches(0, "** IMG4=", 0, 8)) {
    			    			
       			images4[pageNo] = pageList[loop].substring(8).trim();
       			
       			if (images4[pageNo].length() > 5)
       				images4[pageNo] = images4[pageNo].substring(0, images4[pageNo].length() - 4);
       			
    		} else if  (pageList[loop].regionMatches(0, "** IMG5=", 0, 8)) {
    			    			
       			images5[pageNo] = pageList[loop].substring(8).trim();
       			
       			if (images5[pageNo].length() > 5)
       				images5[pageNo] = images5[pageNo].substring(0, images5[pageNo].length() - 4);
       			
    		} else if  (pageList[loop].regionMatches(0, "** IMG=", 0, 7)) {
    			    			
       			images1[pageNo] = pageList[loop].substring(7).trim();
       			
       			if (images1[pageNo].length() > 5)
       				images1[pageNo] = images1[pageNo].substring(0, images1[pageNo].length() - 4);
       			
    		} else if  (pageList[loop].regionMatches(0, "** PARA2=", 0, 9)) {
    			// A PARA tag is stored only if its trimmed text exceeds 3 characters; shorter text
    			// leaves the slot unchanged, which also affects where later untagged lines go.
    			if (pageList[loop].substring(9).trim().length() > 3)
    				paragraphs2[pageNo] = pageList[loop].substring(9).trim();
    			
    		} else if  (pageList[loop].regionMatches(0, "** PARA3=", 0, 9)) {
    			if (pageList[loop].substring(9).trim().length() > 3)
    				paragraphs3[pageNo] = pageList[loop].substring(9).trim();
    			
    		} else if  (pageList[loop].regionMatches(0, "** PARA4=", 0, 9)) {
    			if (pageList[loop].substring(9).trim().length() > 3)
    				paragraphs4[pageNo] = pageList[loop].substring(9).trim();
    			
    		} else if  (pageList[loop].regionMatches(0, "** PARA5=", 0, 9)) {
    			if (pageList[loop].substring(9).trim().length() > 3)
    				paragraphs5[pageNo] = pageList[loop].substring(9).trim();
    			
    		} else if  (pageList[loop].regionMatches(0, "** PARA=", 0, 8)) {
    			if (pageList[loop].substring(8).trim().length() > 3)
    				paragraphs1[pageNo] = pageList[loop].substring(8).trim();
				
    		} else {
    			// A line without a tag continues the highest-numbered paragraph already holding
    			// more than 5 characters, joined with "<br>". Otherwise it falls back to paragraph
    			// 1, which it starts when that is empty.
    			if ((paragraphs5[pageNo] != null) && (paragraphs5[pageNo].length() > 5))
        			paragraphs5[pageNo] = paragraphs5[pageNo] + "<br>" + pageList[loop];
    			else if ((paragraphs4[pageNo] != null) && (paragraphs4[pageNo].length() > 5))
    				paragraphs4[pageNo] = paragraphs4[pageNo] + "<br>" + pageList[loop];
    			else if ((paragraphs3[pageNo] != null) && (paragraphs3[pageNo].length() > 5))
    				paragraphs3[pageNo] = paragraphs3[pageNo] + "<br>" + pageList[loop];
    			else if ((paragraphs2[pageNo] != null) && (paragraphs2[pageNo].length() > 5))
    				paragraphs2[pageNo] = paragraphs2[pageNo] + "<br>" + pageList[loop];
    			else
    				paragraphs1[pageNo] = (paragraphs1[pageNo] == null ? "" : paragraphs1[pageNo] + "<br>") + pageList[loop];
    		}
    	}
    	
        // Page numbers start at 1, so the returned count is also the highest filled index.
        return pageNo;
	}
	
	
	/**
	 * Confirms exit; on "Yes, Exit" it calls AdHelper.showIfDue, credits coins for time on the
	 * page and then leaves.
	 */
	public void showExitDialog() {           

        // Ask before leaving the study page

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Abort");
 
        String msg = "Exit this study-page ?";
 
        builder.setMessage(msg).setCancelable(
                false).setPositiveButton("Yes, Exit",
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog,
                                        final int id) {
                	 	AdHelper.showIfDue(StudyPage.this,true);

                	 	// One coin per 50 seconds since onCreate finished, capped at 20: 10
                	 	// minutes (600000 ms) gives 12, and 30 minutes gives 36, which is cut to
                	 	// 20.
                	 	int coinsGained = (int)((System.currentTimeMillis() - startTime)/50000L);
                	 	
                	 	if (coinsGained > 0) {

                	 		if (coinsGained > 20)
                	 			coinsGained = 20;
                	 		
	                	 	Coins.add(getApplicationContext(), coinsGained);
                	 		Toast.makeText(getApplicationContext(), Integer.toString(coinsGained) + " coins added", Toast.LENGTH_SHORT).show();
                	 	}

                	 	// The parent class's handler is called because this class's own
                	 	// onBackPressed would only reopen this dialog.
                	 	StudyPage.super.onBackPressed();

                    }
                }).setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog,
                                        final int id) {
                    }

                });
        builder.show();
    }
	
    /**
     * Uses the four-argument speak with no params or utterance id from Lollipop on, and the
     * three-argument form before; tts must already be set.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void speak(String message, int queue) {

    	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
    	    tts.speak(message, queue, null, null);
    	} else {
    	    tts.speak(message, queue, null);
    	}
		
		
	}


	public void showTitle() {

		examTitleView.setText(title);
		
	}

	/**
	 * Shows a 1-based page: checks access or ad timing for non-premium users, scrolls to the top,
	 * then fills the counter, heading, paragraphs and images and speaks paragraph 1.
	 */
	public void showPage(int adjustedPage) {

			// One past the last page shows a toast and keeps the current page on screen.
			if (adjustedPage == (pageTotal + 1))
			{
				Toast.makeText(this, "Last page reached !", Toast.LENGTH_SHORT).show();
				return;
			}
			
			if ((pageTotal > 0) &&  (adjustedPage <= pageTotal))
			{

				// A non-premium user without access gets the access dialog and the page is not
				// changed; with access, an ad may be shown first.
				if ((Options.premium == false) && (!AccessChecker.hasAccess(getApplicationContext()))) {
					AccessChecker.showAccessDialog(StudyPage.this,1);					
					return;
				} else if (Options.premium == false) {
					AdHelper.showIfDue(StudyPage.this,false);
				}
				
				pageScroll.smoothScrollTo(0,0); 
				
				String pageCountStr = "Page." + adjustedPage + "/" + pageTotal;
				
				pageCountView.setText(pageCountStr);
				
				// An empty heading leaves the previous page's heading on screen.
				if ((headings[adjustedPage] != null) &&  !headings[adjustedPage].isEmpty())
					headingView.setText(headings[adjustedPage]);
				
				setParagraphs(adjustedPage);
				
				// Images are passed as raw resource names, never file paths.
				setImage(1, null, images1[adjustedPage]);

				setImage(2, null, images2[adjustedPage]);

				setImage(3, null, images3[adjustedPage]);

				setImage(4, null, images4[adjustedPage]);

				setImage(5, null, images5[adjustedPage]);
				
				speakFirstParagraph();
				
			}		
	}

	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	/**
	 * Reads the resource id and title from the intent extras, parses the content, and closes with
	 * a toast if no pages or no title are found; after that it wires the views and listeners and
	 * shows page 1.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle extras = getIntent().getExtras();

		// Without extras it returns before any layout is set.
		if (extras == null) 
			return;
		
		resourceId = extras.getString("ResourceID");
		
		if (resourceId != null) {
            title = extras.getString("Title");        
            pageTotal = parsePages(AccessChecker.loadContent(getApplicationContext(), resourceId));

		}

		if ((pageTotal == 0) || (title == null)) {
            Toast.makeText(getApplicationContext(), "Pages not found", Toast.LENGTH_SHORT).show();
            Log.w(TAG, "onCreate: Parsing failed, no materials found - Exit " + pageTotal);
			finish();
			return;
		}

		if (title.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Content seems to be invalid !", Toast.LENGTH_SHORT).show();
            Log.w(TAG, "onCreate: Parsing failed, no title found - Exit");
			finish();
			return;
		}
		
		setContentView(R.layout.study_page);
		
		previousButton = (Button)findViewById(R.id.previous);
		nextButton = (Button)findViewById(R.id.next);
		fontSizeButton = (ImageButton)findViewById(R.id.fontsize);		
		pageSeekBar = (SeekBar)findViewById(R.id.sSeekBar);		
		
		examTitleView = (TextView)findViewById(R.id.examTitle);
		headingView = (TextView)findViewById(R.id.heading);
		paraView1 = (TextView)findViewById(R.id.para);
		paraView2 = (TextView)findViewById(R.id.para2);
		paraView3 = (TextView)findViewById(R.id.para3);
		paraView4 = (TextView)findViewById(R.id.para4);
		paraView5 = (TextView)findViewById(R.id.para5);
		
		pageCountView = (TextView)findViewById(R.id.pageCount);
		pageScroll = (ScrollView)findViewById(R.id.sPage);
		
		languageSpinner = (Spinner)findViewById(R.id.sLanguage);
		
		imageHolder1 = (RelativeLayout)findViewById(R.id.image_view_holder);
		imageHolder2 = (RelativeLayout)findViewById(R.id.image_view_holder2);
		imageHolder3 = (RelativeLayout)findViewById(R.id.image_view_holder3);
		imageHolder4 = (RelativeLayout)findViewById(R.id.image_view_holder4);
		imageHolder5 = (RelativeLayout)findViewById(R.id.image_view_holder5);
		
		pageImage1 = new ImageView(this);
		pageImage2 = new ImageView(this);
		pageImage3 = new ImageView(this);
		pageImage4 = new ImageView(this);
		pageImage5 = new ImageView(this);
		
		speechButton = (ImageButton)findViewById(R.id.bSpeech);
		speechButton.setVisibility(View.INVISIBLE);

		// The first engine tries en-IN; an ERROR status leaves the button invisible, an unusable
		// language hides it.
		tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
			
			@Override
			public void onInit(int status) {
				
				if (status != TextToSpeech.ERROR) {
					
					try {
						if (tts.setLanguage(new Locale("en","IN")) >= TextToSpeech.LANG_AVAILABLE) {
							speechButton.setVisibility(View.VISIBLE);
							return;
						}
					}
					catch (IllegalArgumentException e)
					{
					}
					
	        		speechButton.setVisibility(View.GONE);
				}
				
			}
		});		
		
		
		adLayout = (LinearLayout)findViewById(R.id.ll_advertising); 
		
		// Non-premium users get a banner ad and AdHelper is reset and loaded; premium users get
		// the ad area hidden and the bottom button row pinned to the bottom of the parent.
		if (Options.premium == false) {
		    adView = (AdView)findViewById(R.id.adView);
	        adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);	
			AdHelper.reset(this);
			AdHelper.load(this);
		} else {
			adLayout.setVisibility(View.GONE);
			LinearLayout horizontalLl = (LinearLayout)findViewById(R.id.ll_lastbuttons);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)horizontalLl.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			horizontalLl.setLayoutParams(params);
		}

		
		// Must run before showPage, because setImage sizes images from screenWidth and
		// screenHeight.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		
	
		currentPage = 1;
		showTitle();		
		showPage(currentPage);
		updateSeekBar(currentPage);
		
		// Tapping the first image advances fontMode 0 -> 1 -> 2 -> 0 and redraws image 1 of the
		// current page.
		imageHolder1.setOnClickListener(new Button.OnClickListener() {
			
			public void onClick(View view) {			
				
				if (fontMode == 0)
					fontMode = 1;
				else if (fontMode == 1)
					fontMode = 2;
				else if (fontMode == 2)
					fontMode = 0;

				if (images1[currentPage] != null)
					setImage(1, null,  images1[currentPage]);
			}
			});
		
		// Each tap changes all five paragraphs by the first paragraph's pixel size: steps 0 to 3
		// add 2 px and step 4 subtracts 8 px. From size S, taps give S+2, S+4, S+6, S-2, S, so
		// five taps return to the start.
		fontSizeButton.setOnClickListener(new Button.OnClickListener() {
			
			public void onClick(View view) {			
				float textSize = paraView1.getTextSize();
				
				switch (fontStep) {
					case 0:
					case 1:
					case 2:
					case 3:
						textSize = textSize + 2;
						fontStep += 1;
						break;
					case 4:
						textSize = textSize - 8;
						fontStep = 0;
						break;
					default:
						break;
				}
				
				paraView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				paraView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				paraView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				paraView4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				paraView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			}
			});
		
		// Stops at page 1; the seek bar is updated after the page is shown.
		previousButton.setOnClickListener(new Button.OnClickListener() {
			
			public void onClick(View view) {			
				if (currentPage <= 1)
					return;
				
				currentPage -= 1;
				
				showPage(currentPage);
				updateSeekBar(currentPage);
			}
			});


		// Stops at pageTotal, so showPage is never asked for a page past the end from here.
		nextButton.setOnClickListener(new Button.OnClickListener() {
			
			public void onClick(View view) {			
				
				if (currentPage >= pageTotal)
					return;
				
				currentPage += 1;
				
				showPage(currentPage);
				updateSeekBar(currentPage);
			}
			});
		
		// Turning speech off speaks an empty string with QUEUE_FLUSH, which cuts off any speech in
		// progress; turning it on reads the current page at once.
		speechButton.setOnClickListener(new Button.OnClickListener() {
			
			public void onClick(View view) {			
				
				if (speechEnabled) {	
					speechEnabled = false;
					speechButton.setBackgroundResource(R.drawable.logo_speech_disabled);
					speak("",TextToSpeech.QUEUE_FLUSH);
					
				} else {	
					speechEnabled = true;
					speechButton.setBackgroundResource(R.drawable.logo_speech);
					speakFirstParagraph();
				}
				
			}
			});
		
		pageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {			

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				
				if (!seeking)
					return;
				
				int currPage = 1;
				
				// Reverses updateSeekBar: with 40 pages, progress 25 gives page 10 and progress
				// 100 gives 40. Small values that round to 0 are raised to page 1.
				if (progress > 0) 
					currPage = (progress * pageTotal)/100;
				
				if (currPage < 1)
					currPage = 1;
				
				currentPage = currPage;
				showPage(currentPage);				
				
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				seeking = true;				
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				seeking = false;				
			}
			});

		// Runs after the views and content exist, since its listener reparses and redraws the
		// current page.
		setupLanguageSpinner();
        
        startTime = System.currentTimeMillis();
        
	} // End Oncreate


	 /**
	  * Releases the ad view and the speech engine.
	  */
	 @Override
	 public void onDestroy() {
		if(adView != null) adView.destroy();
        if (tts != null)
        	tts.shutdown();
        super.onDestroy();
	 }
	 
	 /**
	  * The Home key is only logged; every key still goes to the default handling.
	  */
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent m) {
		 switch (keyCode) { 
	        case KeyEvent.KEYCODE_HOME: 
	        	Log.v(TAG,"onKeyDown; Home button pressed during exam");
	            break; 
	        } 
		return super.onKeyDown(keyCode, m);
	}  
	 
	/**
	 * Stops speech so it does not continue while the page is hidden, and pauses the ad.
	 */
	@Override
	public void onPause() {
		 if (tts != null)
			tts.stop();
		if (adView != null) adView.pause();
	    super.onPause();
	}

	/**
	 * Resumes the ad view paused in onPause.
	 */
	@Override
	public void onResume() {
	    super.onResume();

	    if (adView != null) adView.resume();
	}

	
}
