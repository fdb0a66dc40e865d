// Stand-in for libGDX's BitmapFont: a drawn text joins the frame's texts (Gdx.graphics).
// BitmapFont() is the engine's built-in 15 pixel font.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

public class BitmapFont {
	final int size;

	public BitmapFont() {
		this(15);
	}

	public BitmapFont(int size) {
		this.size = size;
	}

	public void setColor(Color color) {
	}

	public void draw(SpriteBatch batch, CharSequence text, float x, float y) {
		Gdx.graphics.text(text.toString());
	}

	public void dispose() {
	}
}
