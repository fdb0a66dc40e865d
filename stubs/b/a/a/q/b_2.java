// Stand-in for libGDX's Sound under the names the project calls (h = play, r = play(volume),
// a = dispose).
package b.a.a.q;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public class b_2 extends Sound {
	public b_2(FileHandle file) {
		super(file);
	}

	public void h() {
		play();
	}

	public void r(float volume) {
		play(volume);
	}

	public void a() {
		dispose();
	}
}
