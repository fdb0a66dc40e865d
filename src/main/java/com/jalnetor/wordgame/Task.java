/*
 * Mutable holder for a task's name, file and a libGDX Rectangle position.
 */
package com.jalnetor.wordgame;

import com.badlogic.gdx.math.Rectangle;

public class Task {
	
	private String name;
	private String file;
	/**
	 * TaskLoader fills only name and file, so this stays null until setPosition is called.
	 */
	private Rectangle position;
	
	public String getFile() {
		
		return file;
	}
	public String getName() {
		
		return name;
	}
	public Rectangle getPosition() {
		
		return position;
	}
	public void setFile(String file) {
		
		this.file = file;
	}
	public void setName(String name) {
		
		this.name = name;
	}
	public void setPosition(Rectangle position) {
		
		this.position = position;
	}
}
