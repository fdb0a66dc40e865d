// Stand-in for libGDX's Sound: makes no sound; a play prints "sound: <asset path>".
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

public class Sound {
	private final String path;

	public Sound(FileHandle file) {
		path = file.checked();
	}

	public long play() {
		System.out.println("sound: " + path);
		// Always 0; libGDX returns each play's own id.
		return 0;
	}

	public long play(float volume) {
		return play();
	}

	public void dispose() {
	}
}
