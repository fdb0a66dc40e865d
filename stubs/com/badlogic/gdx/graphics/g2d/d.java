// Stand-in for libGDX's GlyphLayout under the names the project calls (d = setText,
// b_4 = width, c_3 = height).
package com.badlogic.gdx.graphics.g2d;

public class d extends GlyphLayout {
	public float b_4, c_3;

	public void d(b_2 font, String text) {
		setText(font, text);
		b_4 = width;
		c_3 = height;
	}
}
