package com.jalnetor.wordgame;

import com.badlogic.gdx.math.f;

public class Task {
	
	private String name;
	private String file;
	private f position;
	
	public String getFile() {
		
		return file;
	}
	public String getName() {
		
		return name;
	}
	public f getPosition() {
		
		return position;
	}
	public void setFile(String file) {
		
		this.file = file;
	}
	public void setName(String name) {
		
		this.name = name;
	}
	public void setPosition(f position) {
		
		this.position = position;
	}
}
