// Stand-in for libGDX's ScreenUtils: the renderer draws nothing.
package com.badlogic.gdx.utils;

public class ScreenUtils {
	public static void clear(float red, float green, float blue, float alpha) {
	}
}
