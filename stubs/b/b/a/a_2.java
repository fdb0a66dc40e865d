// Stand-in for the games' shared font factory (c = the instance, d = initialise, b = the font
// for a locale).
package b.b.a;

public class a_2 extends b_2 {
	private static a_2 instance;

	private a_2() {
		super(32);
	}

	public static a_2 c() {
		if (instance == null)
			instance = new a_2();
		return instance;
	}

	public void d() {
	}
}
