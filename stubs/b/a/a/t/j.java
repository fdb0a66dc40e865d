// Stand-in for libGDX's OrthographicCamera under the names the project calls (c = setToOrtho,
// d = update, a = unproject, f = combined).
package b.a.a.t;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;

public class j extends OrthographicCamera {
	public final Matrix4 f = combined;

	public void c(boolean yDown, float viewportWidth, float viewportHeight) {
		setToOrtho(yDown, viewportWidth, viewportHeight);
	}

	public void d() {
		update();
	}

	public void a(com.badlogic.gdx.math.h screenCoords) {
		screenCoords.j(worldX(screenCoords.b), worldY(screenCoords.c), 0);
	}
}
