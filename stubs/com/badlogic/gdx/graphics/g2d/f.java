// Stand-in for libGDX's SpriteBatch under the names the project calls (A, z = draw,
// E = setProjectionMatrix, k = begin, B = end, a = dispose).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public class f extends SpriteBatch {
	public void A(b.a.a.t.m texture, float x, float y, float width, float height) {
		draw(texture, x, y, width, height);
	}

	public void z(b.a.a.t.m texture, float x, float y) {
		draw(texture, x, y, 0, 0);
	}

	public void E(Matrix4 projection) {
		setProjectionMatrix(projection);
	}

	public void k() {
		begin();
	}

	public void B() {
		end();
	}

	public void a() {
		dispose();
	}
}
