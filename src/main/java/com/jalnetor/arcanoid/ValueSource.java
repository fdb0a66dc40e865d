/*
 * Anything that can supply one integer value on demand through getValue.
 */
package com.jalnetor.arcanoid;

public interface ValueSource {
	int getValue();
}
