/*
 * Three ball speed levels, declared in order from slowest to fastest.
 */
package com.jalnetor.arcanoid;

public enum BallSpeed {
	SLOW, MEDIUM, FAST
}
