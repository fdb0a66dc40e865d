/*
 * Records the latest key press or touch as a string in GameScreen.startScreen.lastInput. Every
 * handler returns false, so no event is consumed here and a later processor can still handle it.
 */
package com.jalnetor.arcanoid;

import com.badlogic.gdx.InputProcessor;

public class DebugInputListener implements InputProcessor {

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Writes the raw keycode, for example 21 becomes "keycode 21"; key releases and typed
		// characters are never recorded.
		GameScreen.startScreen.lastInput = String.format("keycode %d", keycode);
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		GameScreen.startScreen.lastInput = "touchDown";
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
