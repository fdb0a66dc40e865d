/*
 * Returns one static field, so every instance reports the same number.
 */
package com.jalnetor.arcanoid;

public class DefaultValueSource implements ValueSource {
	public static int value;
	@Override
	public int getValue() {
		return value;
	}
}
