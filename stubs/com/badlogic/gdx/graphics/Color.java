// Stand-in for libGDX's Color: the renderer draws nothing, so a colour holds no state.
package com.badlogic.gdx.graphics;

public class Color {
	public Color(int rgba8888) {
	}
}
