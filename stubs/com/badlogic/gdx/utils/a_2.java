// Stand-in for libGDX's Array under the names the project calls (a = add, h = get, c = size).
package com.badlogic.gdx.utils;

public class a_2<T> extends Array<T> {
	public int c;

	public void a(T value) {
		add(value);
	}

	public T h(int index) {
		return get(index);
	}

	@Override
	void resized() {
		super.resized();
		c = size;
	}
}
