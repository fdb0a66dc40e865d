// Stand-in for libGDX's GL20 under the names the project calls (k = glClearColor,
// i0 = glClear): the renderer draws nothing.
package com.badlogic.gdx.graphics;

public class GL20 {
	public void k(float red, float green, float blue, float alpha) {
	}

	public void i0(int mask) {
	}
}
