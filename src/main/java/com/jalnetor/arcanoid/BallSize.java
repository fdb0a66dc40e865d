/*
 * Three constants with ordinals 0 for SMALL, 1 for MEDIUM and 2 for LARGE.
 */
package com.jalnetor.arcanoid;

public enum BallSize {
	SMALL, MEDIUM, LARGE
}
