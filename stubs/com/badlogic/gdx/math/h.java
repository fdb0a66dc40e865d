// Stand-in for libGDX's Vector3 under the names the project calls (b, c, d = x, y, z;
// j = set).
package com.badlogic.gdx.math;

public class h {
	public float b, c, d;

	public h j(float x, float y, float z) {
		b = x;
		c = y;
		d = z;
		return this;
	}
}
