// Stand-in for libGDX's FileHandle of an internal file: an asset of the app, its path
// normalised like java.io.File's.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileHandle {
	private final AssetManager assets;
	private final String path;

	public FileHandle(AssetManager assets, String path) {
		this.assets = assets;
		this.path = new File(path).getPath();
	}

	public boolean exists() {
		try (InputStream in = assets.open(path)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public InputStream read() {
		try {
			return assets.open(path);
		} catch (IOException e) {
			throw new RuntimeException("File not found: " + path, e);
		}
	}

	/** The path of an existing file; throws, as the engine does, for a missing one. */
	public String checked() {
		if (!exists())
			throw new RuntimeException("Couldn't load file: " + path);
		return path;
	}

	@Override
	public String toString() {
		return path;
	}
}
