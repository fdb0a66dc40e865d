// Stand-in for libGDX's Color: the renderer draws nothing, so a colour holds no state.
package com.badlogic.gdx.graphics;

public class Color {
	public static final Color YELLOW = new Color(0xffff00ff);
	public static final Color RED = new Color(0xff0000ff);
	public static final Color PURPLE = new Color(0xa020f0ff);

	public Color(int rgba8888) {
	}
}
