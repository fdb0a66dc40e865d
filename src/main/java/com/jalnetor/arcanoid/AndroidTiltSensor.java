package com.jalnetor.arcanoid;

import com.badlogic.gdx.Gdx;

public class AndroidTiltSensor implements TiltSensor {
	// the device's tilt: the accelerometer reading, as a whole number
	@Override
	public int getTilt() {
		// The cast truncates toward zero, so any reading between -1 and 1 gives a tilt of 0.
		return (int) Gdx.input.getAccelerometerY();
	}
}
