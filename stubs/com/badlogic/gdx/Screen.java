// Stand-in for libGDX's Screen: render and resize under their own names, show (d) and
// pause, resume, hide (b, c, f) under the names the project implements.
package com.badlogic.gdx;

public interface Screen {
	void render(float delta);

	void resize(int width, int height);

	void b();

	void c();

	void d();

	void f();
}
