package com.soltevel.indiaeconomics;

/**
 * Build options. This is the free build: nothing in the app sets either flag.
 */
public class Options {

	// The paid build: no ads, no access checks on the lists
	public static boolean paidVersion = false;

	// Premium: no ads and no access check on the study pages
	public static boolean premium = false;
}
