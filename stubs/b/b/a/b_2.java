// Stand-in for the games' font factory of one size (b = the font for a locale): hands out one
// stand-in font per locale.
package b.b.a;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class b_2 {
	private final int size;
	private final Map<Locale, com.badlogic.gdx.graphics.g2d.b_2> fonts = new HashMap<>();

	public b_2(int size) {
		this.size = size;
	}

	public com.badlogic.gdx.graphics.g2d.b_2 b(Locale locale) {
		return fonts.computeIfAbsent(locale, l -> new com.badlogic.gdx.graphics.g2d.b_2(size));
	}
}
