// Stand-in for libGDX's Gdx under the names the project calls (a = app, b = graphics,
// c = audio, d = input, e = files, f = gl), filled by the Android backend stand-in with the
// same objects as com.badlogic.gdx.Gdx.
package b.a.a;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;

public class i {
	public static c a;
	public static Graphics b;
	public static Audio c;
	public static Input d;
	public static Files e;
	public static GL20 f;
}
