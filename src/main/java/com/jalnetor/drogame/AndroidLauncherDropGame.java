package com.jalnetor.drogame;

import android.os.Bundle;

import com.jalnetor.arcanoid.AndroidTiltSensor;
import com.jalnetor.arcanoid.TiltSensor;

public class AndroidLauncherDropGame extends b.a.a.r.a.a_2 {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		b.a.a.r.a.c config = new b.a.a.r.a.c();
		config.n = true;
		TiltSensor game = new AndroidTiltSensor();
		C(new DropGame(game), config);
	}
}
