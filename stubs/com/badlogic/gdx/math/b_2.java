// Stand-in for libGDX's MathUtils under the names the project calls (f = random).
package com.badlogic.gdx.math;

public class b_2 {
	public static int f(int start, int end) {
		return MathUtils.random(start, end);
	}
}
