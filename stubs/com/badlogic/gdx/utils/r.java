// Stand-in for libGDX's ScreenUtils under the names the project calls (a = clear).
package com.badlogic.gdx.utils;

public class r {
	public static void a(float red, float green, float blue, float alpha) {
		ScreenUtils.clear(red, green, blue, alpha);
	}
}
