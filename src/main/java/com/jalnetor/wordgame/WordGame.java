package com.jalnetor.wordgame;

import b.a.a.h;

import com.badlogic.gdx.graphics.g2d.b_2;
import com.badlogic.gdx.graphics.g2d.f;
import com.badlogic.gdx.graphics.glutils.p;
import com.jalnetor.arcanoid.TiltSensor;

public class WordGame extends h {
	public f batch;
	public b_2 font;
	p shapes;
	public int score = -1;

	protected final TiltSensor game;

	public WordGame(TiltSensor game) {
		this.game = game;
	}

	@Override
	public void a() {
		batch.a();
		font.a();
		shapes.a();
	}

	@Override
	public void f() {
		batch = new f();
		shapes = new p();
		font = new b_2();


		this.d(new DisciplineScreen(this));
	}
	@Override
	public void g()
	{
		super.g();
	}
}
