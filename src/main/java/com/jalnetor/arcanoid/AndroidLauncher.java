package com.jalnetor.arcanoid;

import android.os.Bundle;

public class AndroidLauncher extends b.a.a.r.a.a_2 {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		b.a.a.r.a.c config = new b.a.a.r.a.c();
		config.n = true;
		TiltSensor arkanoidGame = new AndroidTiltSensor();
		C(new GameScreen(arkanoidGame), config);
	}
}
