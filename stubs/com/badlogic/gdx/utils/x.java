// Stand-in for libGDX's TimeUtils under the names the project calls (a = nanoTime).
package com.badlogic.gdx.utils;

public class x {
	public static long a() {
		return TimeUtils.nanoTime();
	}
}
