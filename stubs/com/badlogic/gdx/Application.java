// Stand-in for libGDX's Application: the app runs on Android.
package com.badlogic.gdx;

/**
 * Always Android here; libGDX reports the backend that runs it.
 */
public class Application {
	public enum ApplicationType {
		Android
	}

	public ApplicationType getType() {
		return ApplicationType.Android;
	}
}
