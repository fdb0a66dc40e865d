// Stand-in for libGDX's SpriteBatch: the renderer draws nothing, and no disposed texture.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

public class SpriteBatch {
	public void setProjectionMatrix(Matrix4 projection) {
	}

	public void begin() {
	}

	public void end() {
	}

	public void draw(Texture texture, float x, float y, float width, float height) {
		// libGDX also throws when not begun.
		if (texture.getTextureObjectHandle() == 0)
			throw new IllegalStateException("the texture is disposed");
	}

	public void draw(Texture texture, float x, float y) {
		draw(texture, x, y, 0, 0);
	}

	public void dispose() {
	}
}
