// Stand-in for libGDX's Texture: needs an existing asset; the renderer draws nothing.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

public class Texture {
	public Texture(FileHandle file) {
		file.checked();
	}

	public void dispose() {
	}
}
