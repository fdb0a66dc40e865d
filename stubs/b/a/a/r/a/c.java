// Stand-in for libGDX's AndroidApplicationConfiguration: holds the one setting the project
// sets (n = useWakelock).
package b.a.a.r.a;

public class c {
	public boolean n;
}
