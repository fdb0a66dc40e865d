// Stand-in for libGDX's Graphics: the screen size, the frame's delta time, and the texts that the
// fonts drew in the frame (the renderer draws nothing; a frame whose texts differ from the last
// shown ones is printed as one "screen:" line).
package com.badlogic.gdx;

import java.util.ArrayList;
import java.util.List;

public class Graphics {
	private final int width, height;
	private float deltaTime;
	private final List<String> texts = new ArrayList<>();
	private List<String> shown = new ArrayList<>();

	public Graphics(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public float getDeltaTime() {
		return deltaTime;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void text(String text) {
		if (!text.isEmpty())
			texts.add(text);
	}

	public void startFrame(float deltaTime) {
		this.deltaTime = deltaTime;
		texts.clear();
	}

	public void endFrame() {
		if (!texts.equals(shown)) {
			shown = new ArrayList<>(texts);
			System.out.println("screen: " + String.join(" | ", shown));
		}
	}

	/** The texts of the last frame that was printed. */
	public List<String> shown() {
		return shown;
	}
}
