// Stand-in for libGDX's ShapeRenderer under the names the project calls (D = setColor,
// z = circle, E = setProjectionMatrix, k = begin, B = end, C = rect, a = dispose; a_2 = ShapeType).
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.math.Matrix4;

public class p extends ShapeRenderer {
	public enum a_2 {
		Filled
	}

	public void D(b.a.a.t.b_2 color) {
		setColor(color);
	}

	public void z(float x, float y, float radius) {
	}

	public void E(Matrix4 projection) {
		setProjectionMatrix(projection);
	}

	public void k(a_2 type) {
		begin(ShapeType.valueOf(type.name()));
	}

	public void B() {
		end();
	}

	public void C(float x, float y, float width, float height) {
		rect(x, y, width, height);
	}

	public void a() {
		dispose();
	}
}
