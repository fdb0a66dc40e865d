/*
 * Pairs a zone id with the text stored for that zone.
 */
package com.vallavo.dbApp;

public class ZoneText {

	public int zoneId;
	
	String text;
	
}
