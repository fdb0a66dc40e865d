/*
 * Root of the drop game. It owns the sprite batch and default font that both screens draw with,
 * and opens on the start screen. It also carries the tilt sensor and the last score between
 * screens, and its render passes each frame to whichever screen is current.
 */
package com.jalnetor.drogame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalnetor.arcanoid.TiltSensor;

public class DropGame extends Game {
	public boolean infLife = false;
	public SpriteBatch batch;
	/**
	 * Stays -1 until a round ends; the play screen writes the caught count here just before
	 * switching back to the start screen.
	 */
	public int score = -1;
	public BitmapFont font;

	protected final TiltSensor tiltSensor;

	public DropGame(TiltSensor tiltSensor) {
		this.tiltSensor = tiltSensor;
	}

	@Override
	public void dispose() {
		batch.dispose();
		font.dispose();
	}
	@Override
	public void create() {
		batch = new SpriteBatch();
		font = new BitmapFont();

		this.setScreen(new DropStartScreen(this));
	}
	@Override
	public void render() {
		super.render();
	}
}
