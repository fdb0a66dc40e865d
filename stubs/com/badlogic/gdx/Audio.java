// Stand-in for libGDX's Audio (k = newSound, s = newMusic).
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public class Audio {
	public b.a.a.q.b_2 newSound(FileHandle file) {
		return new b.a.a.q.b_2(file);
	}

	public b.a.a.q.a_2 newMusic(FileHandle file) {
		return new b.a.a.q.a_2(file);
	}

	public b.a.a.q.b_2 k(FileHandle file) {
		return newSound(file);
	}

	public b.a.a.q.a_2 s(FileHandle file) {
		return newMusic(file);
	}
}
