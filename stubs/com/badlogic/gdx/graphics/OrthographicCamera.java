// Stand-in for libGDX's OrthographicCamera: unproject turns screen pixels (y down) into
// world coordinates (y up) of the viewport set by setToOrtho.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
	public final Matrix4 combined = new Matrix4();
	private float viewportWidth, viewportHeight;

	public void setToOrtho(boolean yDown, float viewportWidth, float viewportHeight) {
		// yDown is ignored here; with true, libGDX points y down.
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
	}

	public void update() {
	}

	public Vector3 unproject(Vector3 screenCoords) {
		return screenCoords.set(screenCoords.x * viewportWidth / Gdx.graphics.getWidth(),
				(Gdx.graphics.getHeight() - 1 - screenCoords.y) * viewportHeight / Gdx.graphics.getHeight(), 0);
	}
}
