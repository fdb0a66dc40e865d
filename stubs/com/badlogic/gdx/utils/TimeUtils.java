// Stand-in for libGDX's TimeUtils: the host's clock.
package com.badlogic.gdx.utils;

import android.os.SystemClock;

public class TimeUtils {
	public static long nanoTime() {
		return SystemClock.elapsedRealtimeNanos();
	}
}
