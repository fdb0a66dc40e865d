// Stand-in for the games' font factory of one size: hands out one stand-in font per locale.
package com.jalnetor.fonts;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FontFactory {
	private final int size;
	private final Map<Locale, BitmapFont> fonts = new HashMap<>();

	public FontFactory(int size) {
		this.size = size;
	}

	public BitmapFont getFont(Locale locale) {
		return fonts.computeIfAbsent(locale, l -> new BitmapFont(size));
	}
}
