// Stand-in for libGDX's Game: setScreen shows the new screen; render renders the current screen
// with the frame's delta.
package com.badlogic.gdx;

public abstract class Game implements ApplicationListener {
	private Screen screen;

	public void setScreen(Screen screen) {
		// Unlike libGDX, the old screen gets no hide() and the new one no resize().
		this.screen = screen;
		screen.show();
	}

	public Screen getScreen() {
		return screen;
	}

	@Override
	public void render() {
		if (screen != null)
			screen.render(Gdx.graphics.getDeltaTime());
	}
}
