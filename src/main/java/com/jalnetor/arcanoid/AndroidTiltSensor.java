package com.jalnetor.arcanoid;

public class AndroidTiltSensor implements TiltSensor {
	// the device's tilt: the accelerometer reading, as a whole number
	@Override
	public int getTilt() {
		return (int) b.a.a.i.d.h();
	}
}
