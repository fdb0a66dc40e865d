// Stand-in for libGDX's Game under the names the project calls (d = setScreen, which shows
// the new screen; g = render, which renders the current screen with the frame's delta).
package b.a.a;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

public abstract class h implements d {
	private Screen screen;

	public void d(Screen screen) {
		this.screen = screen;
		screen.d();
	}

	public void setScreen(Screen screen) {
		d(screen);
	}

	public Screen getScreen() {
		return screen;
	}

	@Override
	public void g() {
		if (screen != null)
			screen.render(Gdx.graphics.getDeltaTime());
	}
}
