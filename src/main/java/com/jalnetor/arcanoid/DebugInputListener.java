package com.jalnetor.arcanoid;

public class DebugInputListener implements b.a.a.l {

	@Override
	public boolean d(int keycode) {
		return false;
	}

	@Override
	public boolean f(int keycode) {
		GameScreen.startScreen.lastPauseToggle = String.format("keycode %d", keycode);
		return false;
	}

	@Override
	public boolean e(char character) {
		return false;
	}

	@Override
	public boolean a(int screenX, int screenY, int pointer, int button) {
		GameScreen.startScreen.lastPauseToggle = "touchDown";
		return false;
	}

	@Override
	public boolean c(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean h(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean b(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean g(float amountX, float amountY) {
		return false;
	}
}
