/*
 * Android entry activity for the word game. It keeps the screen awake through the wake lock and
 * passes a new Android tilt sensor into the game it starts.
 */
package com.jalnetor.wordgame;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.jalnetor.arcanoid.AndroidTiltSensor;
import com.jalnetor.arcanoid.TiltSensor;

public class AndroidLauncherWordGame extends AndroidApplication {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();

		cfg.useWakelock = true;
		TiltSensor tiltSensor = new AndroidTiltSensor();
		initialize(new WordGame(tiltSensor),cfg );
	}
}
