// Stand-in for libGDX's Music under the names the project calls (h = play, i = setLooping,
// l = setOnCompletionListener, a = dispose; a_3 = OnCompletionListener).
package b.a.a.q;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;

public class a_2 extends Music {
	private a_3 listener;

	public a_2(FileHandle file) {
		super(file);
	}

	public void h() {
		play();
	}

	public void i(boolean looping) {
		setLooping(looping);
	}

	public void l(a_3 listener) {
		this.listener = listener;
	}

	public void a() {
		dispose();
	}

	@Override
	protected void completed() {
		if (listener != null)
			listener.a(this);
	}

	public interface a_3 {
		void a(a_2 music);
	}
}
