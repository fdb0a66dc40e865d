// Stand-in for libGDX's XmlReader under the names the project calls (n = parse; a_2 = Element
// with b = getChildByName, c = getChildrenByName, e = getText).
package com.badlogic.gdx.utils;

public class z extends XmlReader {
	public a_2 n(b.a.a.s.a_2 file) {
		return (a_2) parse(file);
	}

	@Override
	protected Element element(String name) {
		return new a_2(name);
	}

	public static class a_2 extends Element {
		public a_2(String name) {
			super(name);
		}

		@Override
		public a_2 b(String name) {
			return (a_2) super.b(name);
		}

		public String e() {
			return getText();
		}
	}
}
