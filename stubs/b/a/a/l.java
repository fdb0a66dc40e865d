// Stand-in for libGDX's InputProcessor under the names the project implements (f = keyDown,
// d = keyUp, e = keyTyped, a = touchDown, c = touchUp, h = touchDragged, b = mouseMoved,
// g = scrolled).
package b.a.a;

public interface l {
	boolean d(int keycode);

	boolean f(int keycode);

	boolean e(char character);

	boolean a(int screenX, int screenY, int pointer, int button);

	boolean c(int screenX, int screenY, int pointer, int button);

	boolean h(int screenX, int screenY, int pointer);

	boolean b(int screenX, int screenY);

	boolean g(float amountX, float amountY);
}
