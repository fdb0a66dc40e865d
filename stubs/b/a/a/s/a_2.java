// Stand-in for libGDX's FileHandle under the names the project calls (c = exists).
package b.a.a.s;

import android.content.res.AssetManager;

import com.badlogic.gdx.files.FileHandle;

public class a_2 extends FileHandle {
	public a_2(AssetManager assets, String path) {
		super(assets, path);
	}

	public boolean c() {
		return exists();
	}
}
