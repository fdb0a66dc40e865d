/*
 * Records one sound file name with its playback duration, SoundPool load id and whether loading
 * has finished.
 */
package com.vallavo.dbApp;

public class Sound {

	public String name;
	
	/**
	 * duration starts at 100 until a real length is set; loadId starts at 0.
	 */
	private int duration = 100, loadId;
	
	private boolean loaded = false;
	
	public Sound(String name) {
		this.name = name;
	}
	
	public int getDuration() {
		return duration;
	}
	
	public int getLoadId() {
		return loadId;
	}
	
	
	public boolean isLoaded() {
		return loaded;
	}
	
	
	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}
	
	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	public void setLoadId(int id) {
		loadId = id;
	}
	
}
