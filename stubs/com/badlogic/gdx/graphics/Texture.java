// Stand-in for libGDX's Texture: needs an existing asset; the renderer draws nothing. Its handle
// is 0 once it is disposed, and a batch refuses to draw it then.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

public class Texture {
	private static int lastHandle;
	private int handle;

	public Texture(FileHandle file) {
		file.checked();
		handle = ++lastHandle;
	}

	public int getTextureObjectHandle() {
		return handle;
	}

	public void dispose() {
		handle = 0;
	}
}
