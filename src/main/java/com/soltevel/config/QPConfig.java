/*
 * Holds the catalogue data for a study-notes section and seven quiz sets as public static fields,
 * with no methods or logic. Each section is a group of arrays that line up by position, so entry i
 * of a title array goes with entry i of its name and count arrays. RandPick at the end gathers the
 * seven quiz name arrays into one two-dimensional table. No field is final, so any code can
 * reassign or edit these values at run time and every reader sees the change.
 */
package com.soltevel.config;

public class QPConfig {

	//Study count
	public static int STUDY_COUNT = 44;
	/**
	 * STUDY_COUNT above matches the 44 entries that STitle, resSTUDY and countSTUDY each hold, so
	 * adding a topic means extending all three arrays and raising the count together.
	 */
	public static String STUDY_TITLE = "Indian Economics Notes";

	//for studytitle
	public static String [] STitle =  {"1. Domestic Economy","2. Inclusive Growth","3. Sustainable Development","4. Poverty, Micro-Finance","5. Social Schemes","6. Food Security","7. Agricultural Sector","8. Food Processing","9. Land reform and rights","10. New India - Salient features","11. Industrial Sector","12. Infrastructure","13. Investment","14. Integrated Energy","15. Government Finances","16. Reserve Bank","17. Banking","18. Inflation","19. Capital","20. Planning","21. Looking outwards","22. Looking inward","23. India and Globalization","24. Export Strategies","25. Foreign Trade Policies","26. BOP Economy","27. Trade Reforms","28. Foreign Investments in India","29. Multilateral Fin. Institutions","30. External Debt","31. Exchange and ₹ Depreciation","32. FOREX Exchange","33. Regional Trading","34. India & Global economy","35. Global Transition","36. Lessons from Crises","37. Global financial Meltdown","38. Overview of U.S crisis","39. Global Consensus","40. Unresolved Global issues","41. World Trade Org","42. India's Economic reforms","43. Outlook & Challenges","44. Thought Igniters"};
	/**
	 * Array position, not the digits inside a name, pairs names with titles: index 0 gives "1.
	 * Domestic Economy" with "ebook1output", but index 10 gives "11. Industrial Sector" with
	 * "ebook9industrial", because names such as ebook4 and ebook6 appear twice.
	 */
	public static String [] resSTUDY =  {"ebook1output","ebook2inclusivegrowth","ebook3sustainable","ebook4poverty","ebook4social_sector_schemes","ebook5food","ebook6agriculture","ebook6food_processing","ebook7land","ebook8salient","ebook9industrial","ebook10infrastructure","ebook11investment","ebook12integratedenergy","ebook13governmentfinances","ebook14reservebank","ebook15banking","ebook16inflation","ebook17capital","ebook18planning","ebook19lookingoutward","ebook20inward","ebook21goingforward","ebook22export","ebook23foreign","ebook24balance","ebook25tradereforms","ebook26foreigninvestment","ebook27multilateral","ebook28external","ebook29exchange","ebook30foreignexchange","ebook31regionaltrading","ebook32indiaglobaleconomy","ebook33globaltransition","ebook34lessons","ebook35globalfinancial","ebook36overview","ebook37globalconsensus","ebook38globalunresolved","ebook39worldtrade","ebook40indiasefforts","ebook41indianeconomy","ebook42igniters"};
	/**
	 * Page counts are display text with the unit included, for example "47 Pages" at index 10,
	 * unlike the bare numbers in the quiz count arrays.
	 */
	public static String [] countSTUDY =  {"13 Pages","10 Pages","9 Pages","23 Pages","23 Pages","13 Pages","25 Pages","14 Pages","8 Pages","11 Pages","47 Pages","16 Pages","11 Pages","7 Pages","27 Pages","4 Pages","25 Pages","5 Pages","7 Pages","11 Pages","5 Pages","8 Pages","15 Pages","10 Pages","14 Pages","7 Pages","8 Pages","13 Pages","15 Pages","6 Pages","28 Pages","8 Pages","12 Pages","9 Pages","6 Pages","4 Pages","16 Pages","9 Pages","6 Pages","5 Pages","9 Pages","13 Pages","13 Pages","6 Pages"};


	//Indian Economics Quiz
	public static int QP_COUNT_IP1 = 10;
	/**
	 * First of seven quiz sets, each made of the same five fields: an int total, a heading,
	 * titles, names and per-quiz question counts. This set covers quizzes 1 to 10, so its total is
	 * 10.
	 */
	public static String QP_TITLE_IP1 = "Quiz Set 1-10";

	//Change each submodule name here
	public static String QTitle_IP1[] = {"Indian Economics Quiz 1","Indian Economics Quiz 2","Indian Economics Quiz 3","Indian Economics Quiz 4","Indian Economics Quiz 5",
			"Indian Economics Quiz 6","Indian Economics Quiz 7","Indian Economics Quiz 8","Indian Economics Quiz 9","Indian Economics Quiz 10"};

	/**
	 * Follows the order of QTitle_IP1, so suraecocom3 sits with "Indian Economics Quiz 3"; only
	 * this set uses the suraecocom prefix.
	 */
	public static String [] resQP_IP1 =  {"suraecocom1","suraecocom2","suraecocom3","suraecocom4","suraecocom5","suraecocom6","suraecocom7","suraecocom8","suraecocom9","suraecocom10"};
	/**
	 * Counts are strings, every one "25" here, so numeric use needs a conversion such as
	 * Integer.parseInt.
	 */
	public static String [] qCount_IP1 =  {"25","25","25","25","25","25","25","25","25","25"};


	/**
	 * Set 2 repeats the layout for quizzes 11 to 20, and its name numbers match its title numbers:
	 * index 0 pairs "Indian Economics Quiz 11" with "indian_economy_mcqs11".
	 */
	public static int QP_COUNT_IP2 = 10;
	public static String QP_TITLE_IP2 = "Quiz Set 11-20";

	//Change each submodule name here
	public static String QTitle_IP2[] = {"Indian Economics Quiz 11","Indian Economics Quiz 12","Indian Economics Quiz 13","Indian Economics Quiz 14","Indian Economics Quiz 15",
			"Indian Economics Quiz 16","Indian Economics Quiz 17","Indian Economics Quiz 18","Indian Economics Quiz 19","Indian Economics Quiz 20"};
	
	public static String [] resQP_IP2 =  {"indian_economy_mcqs11","indian_economy_mcqs12","indian_economy_mcqs13","indian_economy_mcqs14","indian_economy_mcqs15",
		"indian_economy_mcqs16","indian_economy_mcqs17","indian_economy_mcqs18","indian_economy_mcqs19","indian_economy_mcqs20"};
	public static String [] qCount_IP2 =  {"25","25","25","25","25","25","25","25","25","25"};
	


	/**
	 * Set 3 covers quizzes 21 to 30 in the same title order.
	 */
	public static int QP_COUNT_IP3 = 10;
	public static String QP_TITLE_IP3 = "Quiz Set 21-30";

	//Change each submodule name here
	public static String QTitle_IP3[] = {"Indian Economics Quiz 21","Indian Economics Quiz 22","Indian Economics Quiz 23","Indian Economics Quiz 24","Indian Economics Quiz 25",
			"Indian Economics Quiz 26","Indian Economics Quiz 27","Indian Economics Quiz 28","Indian Economics Quiz 29","Indian Economics Quiz 30"};
	
	public static String [] resQP_IP3 =  {"indian_economy_mcqs21","indian_economy_mcqs22","indian_economy_mcqs23","indian_economy_mcqs24","indian_economy_mcqs25",
		"indian_economy_mcqs26","indian_economy_mcqs27","indian_economy_mcqs28","indian_economy_mcqs29","indian_economy_mcqs30"};
	public static String [] qCount_IP3 =  {"25","25","25","25","25","25","25","25","25","25"};


	/**
	 * Set 4 covers quizzes 31 to 40.
	 */
	public static int QP_COUNT_IP4 = 10;
	public static String QP_TITLE_IP4 = "Quiz Set 31-40";

	//Change each submodule name here
	public static String QTitle_IP4[] = {"Indian Economics Quiz 31","Indian Economics Quiz 32","Indian Economics Quiz 33","Indian Economics Quiz 34","Indian Economics Quiz 35",
			"Indian Economics Quiz 36","Indian Economics Quiz 37","Indian Economics Quiz 38","Indian Economics Quiz 39","Indian Economics Quiz 40"};
	
	public static String [] resQP_IP4 =  {"indian_economy_mcqs31","indian_economy_mcqs32","indian_economy_mcqs33","indian_economy_mcqs34","indian_economy_mcqs35",
		"indian_economy_mcqs36","indian_economy_mcqs37","indian_economy_mcqs38","indian_economy_mcqs39","indian_economy_mcqs40"};
	public static String [] qCount_IP4 =  {"25","25","25","25","25","25","25","25","25","25"};
	
	

	/**
	 * Set 5 covers quizzes 41 to 50.
	 */
	public static int QP_COUNT_IP5 = 10;
	public static String QP_TITLE_IP5 = "Quiz Set 41-50";

	//Change each submodule name here
	public static String QTitle_IP5[] = {"Indian Economics Quiz 41","Indian Economics Quiz 42","Indian Economics Quiz 43","Indian Economics Quiz 44","Indian Economics Quiz 45",
			"Indian Economics Quiz 46","Indian Economics Quiz 47","Indian Economics Quiz 48","Indian Economics Quiz 49","Indian Economics Quiz 50"};
	
	public static String [] resQP_IP5 =  {"indian_economy_mcqs41","indian_economy_mcqs42","indian_economy_mcqs43","indian_economy_mcqs44","indian_economy_mcqs45",
		"indian_economy_mcqs46","indian_economy_mcqs47","indian_economy_mcqs48","indian_economy_mcqs49","indian_economy_mcqs50"};
	public static String [] qCount_IP5 =  {"25","25","25","25","25","25","25","25","25","25"};
	
	

	/**
	 * Set 6 covers the quizzes titled 51 to 60; as in the notes section, pairing follows position
	 * rather than the digits in each name.
	 */
	public static int QP_COUNT_IP6 = 10;
	public static String QP_TITLE_IP6 = "Quiz Set 51-60";

	//Change each submodule name here
	public static String QTitle_IP6[] = {"Indian Economics Quiz 51","Indian Economics Quiz 52","Indian Economics Quiz 53","Indian Economics Quiz 54","Indian Economics Quiz 55",
			"Indian Economics Quiz 56","Indian Economics Quiz 57","Indian Economics Quiz 58","Indian Economics Quiz 59","Indian Economics Quiz 60"};
	
	public static String [] resQP_IP6 =  {"indian_economy_mcqs1","indian_economy_mcqs2","indian_economy_mcqs3","indian_economy_mcqs4","indian_economy_mcqs5",
		"indian_economy_mcqs6","indian_economy_mcqs7","indian_economy_mcqs8","indian_economy_mcqs9","indian_economy_mcqs10"};
	public static String [] qCount_IP6 =  {"25","25","25","25","25","25","25","25","25","25"};
	
	
	/**
	 * Set 7 is the only partial set: its total of 6 matches the six names in resQP_IP7, so any
	 * index below QP_COUNT_IP7 lands inside that array.
	 */
	public static int QP_COUNT_IP7 = 6;
	public static String QP_TITLE_IP7 = "Quiz Set 61-66";

	//Change each submodule name here
	public static String QTitle_IP7[] = {"Indian Economics Quiz 61","Indian Economics Quiz 62","Indian Economics Quiz 63","Indian Economics Quiz 64","Indian Economics Quiz 65",
			"Indian Economics Quiz 66","Indian Economics Quiz 67","Indian Economics Quiz 68","Indian Economics Quiz 69","Indian Economics Quiz 70"};
	
	public static String [] resQP_IP7 =  {"indian_economy_mcqs51","indian_economy_mcqs52","indian_economy_mcqs53","indian_economy_mcqs54","indian_economy_mcqs55",
		"indian_economy_mcqs56"};
	public static String [] qCount_IP7 =  {"25","25","25","25","25","25","25","25","25","25"};

	/**
	 * Row s holds the names for set s+1, so RandPick[6][0] is "indian_economy_mcqs51"; rows have
	 * 10, 10, 10, 10, 10, 10 and 6 entries, 66 in all, so each index must respect its own row's
	 * length. Rows are the same array objects as resQP_IP1 to resQP_IP7, so editing an element
	 * shows through both paths, but reassigning a resQP field later leaves the old array here.
	 * This line must stay below those fields, since static initializers run in textual order and
	 * would otherwise store nulls.
	 */
	public static String [][] RandPick =  {resQP_IP1,resQP_IP2,resQP_IP3,resQP_IP4,resQP_IP5,resQP_IP6,resQP_IP7};
	
}
