// Stand-in for libGDX's AndroidApplicationConfiguration: holds the one setting the project sets.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
	public boolean useWakelock;
}
