// Stand-in for libGDX's GlyphLayout: a text's size grows with its length and the font's size.
package com.badlogic.gdx.graphics.g2d;

public class GlyphLayout {
	public float width, height;

	public void setText(BitmapFont font, CharSequence text) {
		width = text.length() * font.size * 0.6f;
		height = font.size;
	}
}
