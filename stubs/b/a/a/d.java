// Stand-in for libGDX's ApplicationListener under the names the project implements
// (f = create, a = dispose, g = render).
package b.a.a;

public interface d {
	void f();

	void a();

	void g();
}
