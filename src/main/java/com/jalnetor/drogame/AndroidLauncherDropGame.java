/*
 * Android entry activity for the drop game. It enables the wake lock so the screen stays on during
 * play, creates the Android tilt sensor and passes it to the game, which reads the tilt every
 * frame.
 */
package com.jalnetor.drogame;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.jalnetor.arcanoid.AndroidTiltSensor;
import com.jalnetor.arcanoid.TiltSensor;

public class AndroidLauncherDropGame extends AndroidApplication {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useWakelock = true;
		TiltSensor tiltSensor = new AndroidTiltSensor();
		initialize(new DropGame(tiltSensor), config);
	}
}
