// Stand-in for libGDX's Gdx: the engine's globals, filled by the Android backend stand-in
// (b.a.a.r.a.a_2) with the same objects as their obfuscated twins in b.a.a.i.
package com.badlogic.gdx;

public class Gdx {
	public static Graphics graphics;
	public static Audio audio;
	public static Input input;
	public static Files files;
}
