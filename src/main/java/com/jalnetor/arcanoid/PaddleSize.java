/*
 * Three paddle sizes; setSize maps them to widths 75, 100 and 150.
 */
package com.jalnetor.arcanoid;

public enum PaddleSize {
	SMALL, MEDIUM, LARGE
}
