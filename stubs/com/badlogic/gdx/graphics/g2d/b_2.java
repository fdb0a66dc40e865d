// Stand-in for libGDX's BitmapFont under the names the project calls (k = draw,
// C = setColor, a = dispose); b_2() is the engine's built-in 15 pixel font.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class b_2 extends BitmapFont {
	public b_2() {
		this(15);
	}

	public b_2(int size) {
		super(size);
	}

	public void k(f batch, String text, float x, float y) {
		draw(batch, text, x, y);
	}

	public void C(Color color) {
		setColor(color);
	}

	public void a() {
		dispose();
	}
}
