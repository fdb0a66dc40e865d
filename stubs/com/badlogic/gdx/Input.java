// Stand-in for libGDX's Input, under the names the project calls (b() justTouched,
// d(key, catch) setCatchKey, e(key) isKeyPressed, f()/k() getX/getY, g() isTouched,
// h() the accelerometer). The Android backend stand-in feeds it the activity's touches, keys
// and accelerometer readings.
package com.badlogic.gdx;

import android.view.MotionEvent;

import java.util.HashSet;
import java.util.Set;

public class Input {
	private boolean touched, justTouched;
	private int x, y;
	private float accelerometer;
	private final Set<Integer> pressed = new HashSet<>(), caught = new HashSet<>();
	private b.a.a.l processor;

	public boolean b() {
		return justTouched;
	}

	public void d(int key, boolean catchKey) {
		if (catchKey)
			caught.add(key);
		else
			caught.remove(key);
	}

	public boolean e(int key) {
		return pressed.contains(key);
	}

	public int f() {
		return getX();
	}

	public boolean g() {
		return touched;
	}

	public float h() {
		return accelerometer;
	}

	public int k() {
		return getY();
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setInputProcessor(b.a.a.l processor) {
		this.processor = processor;
	}

	public void touch(int action, int x, int y) {
		this.x = x;
		this.y = y;
		if (action == MotionEvent.ACTION_DOWN) {
			touched = justTouched = true;
			if (processor != null)
				processor.a(x, y, 0, 0);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			touched = false;
		}
	}

	/** Returns whether the game caught the key, so that the host leaves it alone. */
	public boolean key(int key, boolean down) {
		if (down) {
			pressed.add(key);
			if (processor != null)
				processor.f(key);
		} else {
			pressed.remove(key);
			if (processor != null)
				processor.d(key);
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
