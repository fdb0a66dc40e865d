// Stand-in for the games' shared font factory.
package com.jalnetor.fonts;

public class FontManager extends FontFactory {
	private static FontManager instance;

	private FontManager() {
		super(32);
	}

	public static FontManager getInstance() {
		if (instance == null)
			instance = new FontManager();
		return instance;
	}

	public void initialize() {
	}
}
