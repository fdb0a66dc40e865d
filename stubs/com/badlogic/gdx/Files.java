// Stand-in for libGDX's Files: internal files are the app's assets.
package com.badlogic.gdx;

import android.content.res.AssetManager;

public class Files {
	private final AssetManager assets;

	public Files(AssetManager assets) {
		this.assets = assets;
	}

	public b.a.a.s.a_2 internal(String path) {
		return new b.a.a.s.a_2(assets, path);
	}

	public b.a.a.s.a_2 b(String path) {
		return internal(path);
	}
}
