/*
 * Android entry point: it starts the libGDX game with the screen kept awake and hands it an
 * AndroidTiltSensor so the game world can read device tilt.
 */
package com.jalnetor.arcanoid;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useWakelock = true;
		TiltSensor tiltSensor = new AndroidTiltSensor();
		initialize(new GameScreen(tiltSensor), config);
	}
}
