// Stand-in for libGDX's Color with the constants the project names (x = YELLOW, E = RED,
// K = PURPLE).
package b.a.a.t;

import com.badlogic.gdx.graphics.Color;

public class b_2 extends Color {
	public static final b_2 x = new b_2(0xffff00ff);
	public static final b_2 E = new b_2(0xff0000ff);
	public static final b_2 K = new b_2(0xa020f0ff);

	public b_2(int rgba8888) {
		super(rgba8888);
	}
}
