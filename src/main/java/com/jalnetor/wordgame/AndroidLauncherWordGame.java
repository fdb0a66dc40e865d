package com.jalnetor.wordgame;

import android.os.Bundle;

import com.jalnetor.arcanoid.AndroidTiltSensor;
import com.jalnetor.arcanoid.TiltSensor;

public class AndroidLauncherWordGame extends b.a.a.r.a.a_2 {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getResources();
		b.a.a.r.a.c cfg = new b.a.a.r.a.c();
		getPackageName();

		cfg.n = true;
		TiltSensor game = new AndroidTiltSensor();
		C(new WordGame(game),cfg );
	}
}
