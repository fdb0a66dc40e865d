// Stand-in for libGDX's Rectangle; it is also the obfuscated f, so the two meet.
package com.badlogic.gdx.math;

public class Rectangle extends f {
	public float x, y, width, height;

	public Rectangle() {
	}

	public Rectangle(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public boolean contains(float x, float y) {
		return a(x, y);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	@Override
	public float b() {
		return height;
	}

	@Override
	public float c() {
		return width;
	}

	@Override
	public float d() {
		return x;
	}

	@Override
	public float e() {
		return y;
	}
}
