// Stand-in for libGDX's Audio.
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

/**
 * Its sounds and music stay silent, unlike libGDX's.
 */
public class Audio {
	public Sound newSound(FileHandle file) {
		return new Sound(file);
	}

	public Music newMusic(FileHandle file) {
		return new Music(file);
	}
}
