// Stand-in for libGDX's Application under the names the project calls (f = getType;
// a_2 = ApplicationType).
package b.a.a;

public class c {
	public enum a_2 {
		Android
	}

	public a_2 f() {
		return a_2.Android;
	}
}
