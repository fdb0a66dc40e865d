/*
 * One call that gives the tilt as an int; AndroidTiltSensor truncates the accelerometer's Y
 * reading.
 */
package com.jalnetor.arcanoid;

public interface TiltSensor {
	int getTilt();
}
