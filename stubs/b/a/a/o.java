// Stand-in for libGDX's Screen under the names the project implements (a = render,
// e = resize, d = show; b, c, f = pause, resume, hide).
package b.a.a;

import com.badlogic.gdx.Screen;

public interface o extends Screen {
	void a(float delta);

	void e(int width, int height);

	@Override
	default void render(float delta) {
		a(delta);
	}

	@Override
	default void resize(int width, int height) {
		e(width, height);
	}
}
