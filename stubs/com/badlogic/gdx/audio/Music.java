// Stand-in for libGDX's Music: makes no sound; a play prints "sound: <asset path>", and a
// non-looping music completes on the host's next turn unless it was disposed.
package com.badlogic.gdx.audio;

import android.os.Handler;
import android.os.Looper;

import com.badlogic.gdx.files.FileHandle;

public class Music {
	private final String path;
	private boolean looping, playing;
	private OnCompletionListener listener;

	public Music(FileHandle file) {
		path = file.checked();
	}

	public void play() {
		playing = true;
		System.out.println("sound: " + path);
		if (!looping)
			new Handler(Looper.getMainLooper()).post(() -> {
				if (playing) {
					playing = false;
					if (listener != null)
						listener.onCompletion(this);
				}
			});
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	/**
	 * Ignored here; libGDX sets the playback volume.
	 */
	public void setVolume(float volume) {
	}

	public void setOnCompletionListener(OnCompletionListener listener) {
		this.listener = listener;
	}

	public void dispose() {
		playing = false;
	}

	public interface OnCompletionListener {
		void onCompletion(Music music);
	}
}
