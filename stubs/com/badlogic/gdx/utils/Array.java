// Stand-in for libGDX's Array.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class Array<T> implements Iterable<T> {
	private final ArrayList<T> items = new ArrayList<>();
	public int size;

	public void add(T value) {
		items.add(value);
		resized();
	}

	public T get(int index) {
		return items.get(index);
	}

	public void clear() {
		items.clear();
		resized();
	}

	public T removeIndex(int index) {
		T value = items.remove(index);
		resized();
		return value;
	}

	public void shuffle() {
		Collections.shuffle(items, MathUtils.random);
	}

	/**
	 * Each call makes a new iterator, so nested loops work, unlike libGDX's reused iterators.
	 */
	@Override
	public Iterator<T> iterator() {
		Iterator<T> iterator = items.iterator();
		return new Iterator<T>() {
			@Override
			public boolean hasNext() {
				return iterator.hasNext();
			}

			@Override
			public T next() {
				return iterator.next();
			}

			@Override
			public void remove() {
				iterator.remove();
				resized();
			}
		};
	}

	private void resized() {
		size = items.size();
	}

	@Override
	public String toString() {
		return items.toString();
	}
}
