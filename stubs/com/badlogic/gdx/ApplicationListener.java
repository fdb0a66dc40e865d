// Stand-in for libGDX's ApplicationListener, with the methods the project implements.
package com.badlogic.gdx;

public interface ApplicationListener {
	void create();

	void dispose();

	void render();
}
