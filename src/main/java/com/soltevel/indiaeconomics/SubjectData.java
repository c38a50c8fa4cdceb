/*
 * Gathers a name, a count and three parallel arrays from QPConfig into numbered static fields, one
 * group for each of the eight subjects. Entry i of a subject's Titles, ResourceIds and Subtitles
 * arrays describes the same item. Nothing here is computed; every field is set once, when the
 * class is initialised.
 */
package com.soltevel.indiaeconomics;

import com.soltevel.config.QPConfig;

/**
 * The eight subjects of the list screen under the names ExamList reads. They point at the
 * catalogue in QPConfig: subject 1 is the notes, subjects 2 to 8 are the quiz sets.
 */
public class SubjectData {

	public static String subject1Name = QPConfig.STUDY_TITLE;
	public static int subject1Count = QPConfig.STUDY_COUNT;
	/**
	 * The array is shared with QPConfig, not copied, so an entry changed there shows here too;
	 * ExamListTest relies on this when it rewrites QPConfig.QTitle_IP7[0].
	 */
	public static String [] subject1Titles = QPConfig.STitle;
	/**
	 * Each entry names a res/raw resource that is loaded through AccessChecker.loadContent.
	 */
	public static String [] subject1ResourceIds = QPConfig.resSTUDY;
	public static String [] subject1Subtitles = QPConfig.countSTUDY;

	/**
	 * Subjects 2 to 8 follow the same layout and take QPConfig's IP1 to IP7 groups in order.
	 */
	public static String subject2Name = QPConfig.QP_TITLE_IP1;
	public static int subject2Count = QPConfig.QP_COUNT_IP1;
	public static String [] subject2Titles = QPConfig.QTitle_IP1;
	public static String [] subject2ResourceIds = QPConfig.resQP_IP1;
	public static String [] subject2Subtitles = QPConfig.qCount_IP1;

	public static String subject3Name = QPConfig.QP_TITLE_IP2;
	public static int subject3Count = QPConfig.QP_COUNT_IP2;
	public static String [] subject3Titles = QPConfig.QTitle_IP2;
	public static String [] subject3ResourceIds = QPConfig.resQP_IP2;
	public static String [] subject3Subtitles = QPConfig.qCount_IP2;

	public static String subject4Name = QPConfig.QP_TITLE_IP3;
	public static int subject4Count = QPConfig.QP_COUNT_IP3;
	public static String [] subject4Titles = QPConfig.QTitle_IP3;
	public static String [] subject4ResourceIds = QPConfig.resQP_IP3;
	public static String [] subject4Subtitles = QPConfig.qCount_IP3;

	public static String subject5Name = QPConfig.QP_TITLE_IP4;
	public static int subject5Count = QPConfig.QP_COUNT_IP4;
	public static String [] subject5Titles = QPConfig.QTitle_IP4;
	public static String [] subject5ResourceIds = QPConfig.resQP_IP4;
	public static String [] subject5Subtitles = QPConfig.qCount_IP4;

	public static String subject6Name = QPConfig.QP_TITLE_IP5;
	public static int subject6Count = QPConfig.QP_COUNT_IP5;
	public static String [] subject6Titles = QPConfig.QTitle_IP5;
	public static String [] subject6ResourceIds = QPConfig.resQP_IP5;
	public static String [] subject6Subtitles = QPConfig.qCount_IP5;

	public static String subject7Name = QPConfig.QP_TITLE_IP6;
	public static int subject7Count = QPConfig.QP_COUNT_IP6;
	public static String [] subject7Titles = QPConfig.QTitle_IP6;
	public static String [] subject7ResourceIds = QPConfig.resQP_IP6;
	public static String [] subject7Subtitles = QPConfig.qCount_IP6;

	public static String subject8Name = QPConfig.QP_TITLE_IP7;
	public static int subject8Count = QPConfig.QP_COUNT_IP7;
	public static String [] subject8Titles = QPConfig.QTitle_IP7;
	public static String [] subject8ResourceIds = QPConfig.resQP_IP7;
	public static String [] subject8Subtitles = QPConfig.qCount_IP7;
}
