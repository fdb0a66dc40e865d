// Stand-in for libGDX's Input. The Android backend stand-in feeds it the activity's touches, keys
// and accelerometer readings.
package com.badlogic.gdx;

import android.view.MotionEvent;

import java.util.HashSet;
import java.util.Set;

public class Input {
	public static class Keys {
		public static final int BACK = 4;
		public static final int LEFT = 21;
		public static final int RIGHT = 22;
		public static final int SPACE = 62;
	}

	private boolean touched, justTouched;
	private int x, y;
	private float accelerometer;
	private final Set<Integer> pressed = new HashSet<>(), caught = new HashSet<>();
	private InputProcessor processor;

	public boolean justTouched() {
		return justTouched;
	}

	public void setCatchKey(int key, boolean catchKey) {
		if (catchKey)
			caught.add(key);
		else
			caught.remove(key);
	}

	public boolean isKeyPressed(int key) {
		return pressed.contains(key);
	}

	public boolean isTouched() {
		return touched;
	}

	public float getAccelerometerY() {
		return accelerometer;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	/**
	 * Only a press reaches the processor, as touchDown with pointer and button 0; libGDX also
	 * calls touchUp on release and touchDragged on moves.
	 */
	public void touch(int action, int x, int y) {
		this.x = x;
		this.y = y;
		if (action == MotionEvent.ACTION_DOWN) {
			touched = justTouched = true;
			if (processor != null)
				processor.touchDown(x, y, 0, 0);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			touched = false;
		}
	}

	/** Returns whether the game caught the key, so that the host leaves it alone. */
	public boolean key(int key, boolean down) {
		// No keyTyped call follows, unlike libGDX.
		if (down) {
			pressed.add(key);
			if (processor != null)
				processor.keyDown(key);
		} else {
			pressed.remove(key);
			if (processor != null)
				processor.keyUp(key);
		}
		return caught.contains(key);
	}

	public void tilt(float accelerometer) {
		this.accelerometer = accelerometer;
	}

	public void endFrame() {
		justTouched = false;
	}
}
