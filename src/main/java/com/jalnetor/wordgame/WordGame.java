/*
 * Root of the word game. It creates the sprite batch, shape renderer and default font shared by
 * its screens, opens on the discipline menu and forwards every frame to the current screen. On
 * exit it disposes all three shared objects.
 */
package com.jalnetor.wordgame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnetor.arcanoid.TiltSensor;

public class WordGame extends Game {
	public SpriteBatch batch;
	public BitmapFont font;
	ShapeRenderer shapes;
	/**
	 * -1 means no result yet; the discipline menu shows a score only when the value differs from
	 * -1.
	 */
	public int score = -1;

	protected final TiltSensor tiltSensor;

	public WordGame(TiltSensor tiltSensor) {
		this.tiltSensor = tiltSensor;
	}

	@Override
	public void dispose() {
		batch.dispose();
		font.dispose();
		shapes.dispose();
	}

	@Override
	public void create() {
		batch = new SpriteBatch();
		shapes = new ShapeRenderer();
		font = new BitmapFont();


		this.setScreen(new DisciplineScreen(this));
	}
	@Override
	public void render()
	{
		super.render();
	}
}
