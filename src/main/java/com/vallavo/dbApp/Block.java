/*
 * Holds one parsed content block: picture and text strings, a block sound, its tasks in the order
 * added, and zone id/text pairs looked up by id.
 */
package com.vallavo.dbApp;

import java.util.ArrayList;

public class Block {

	private String picture;
	
	/**
	 * Only sound starts as an empty string; text and picture stay null until set.
	 */
	private String text, sound = "";
	
	private ArrayList<Task> tasks = new ArrayList<Task>();
	
	private ArrayList<ZoneText> zones = new ArrayList<ZoneText>();
	
	public void addTask(Task task) {
		tasks.add(task);
	}
	
	public void addZone(int zoneId, String text) {
		ZoneText z = new ZoneText();
		z.zoneId = zoneId;
		z.text = text;
		zones.add(z);
	}
	
	
	public String getPicture() {
		return picture;
	}
	
	public ArrayList<ZoneText> getZones() {
		return zones;
	}

	public String getSound() {
		return sound;
	}

	public ArrayList<Task> getTasks() {
		return tasks;
	}
	
	public String getText() {
		return text;
	}
	
	/**
	 * Returns the text of the first zone whose id matches, or an empty string when none does.
	 */
	public String getZoneText(int zoneId) {
		String text = "";
		for (ZoneText zone : zones) {
			if (zone.zoneId == zoneId) {
				text = zone.text;
				break;
			}
		}
		return text;
	}
	
	public void setPicture(String picture) {
		this.picture = picture;
	}
	
	public void setSound(String sound) {
		this.sound = sound;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	
}
