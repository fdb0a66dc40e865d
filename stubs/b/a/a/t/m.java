// Stand-in for libGDX's Texture under the names the project calls (a = dispose).
package b.a.a.t;

import com.badlogic.gdx.graphics.Texture;

public class m extends Texture {
	public m(b.a.a.s.a_2 file) {
		super(file);
	}

	public void a() {
		dispose();
	}
}
