package com.jalnetor.drogame;

import b.a.a.h;

import com.badlogic.gdx.graphics.g2d.b_2;
import com.badlogic.gdx.graphics.g2d.f;
import com.jalnetor.arcanoid.TiltSensor;

public class DropGame extends h {
	public boolean infLife = false;
	public f batch;
	public int score = -1;
	public b_2 font;

	protected final TiltSensor game;

	public DropGame(TiltSensor game) {
		this.game = game;
	}

	@Override
	public void a() {
		batch.a();
		font.a();
	}
	@Override
	public void f() {
		batch = new f();
		font = new b_2();

		this.d(new DropStartScreen(this));
	}
	@Override
	public void g() {
		super.g();
	}
}
