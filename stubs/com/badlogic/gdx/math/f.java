// Stand-in for libGDX's Rectangle under the names the project calls: fields b, c, d, e
// (x, y, width, height), a = contains, f = overlaps, and the getters b(), c(), d(), e()
// (height, width, x, y) through which it reads any rectangle, the real-named one too.
package com.badlogic.gdx.math;

public class f {
	public float b, c, d, e;

	public f() {
	}

	public f(float x, float y, float width, float height) {
		b = x;
		c = y;
		d = width;
		e = height;
	}

	public boolean a(float x, float y) {
		return d() <= x && x <= d() + c() && e() <= y && y <= e() + b();
	}

	public boolean f(f r) {
		return d() < r.d() + r.c() && d() + c() > r.d() && e() < r.e() + r.b() && e() + b() > r.e();
	}

	public float b() {
		return e;
	}

	public float c() {
		return d;
	}

	public float d() {
		return b;
	}

	public float e() {
		return c;
	}
}
