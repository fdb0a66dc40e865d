// Stand-in for libGDX's Timer: a task runs once after its delay, on the host's main looper.
package com.badlogic.gdx.utils;

import android.os.Handler;
import android.os.Looper;

public class Timer {
	public static Task schedule(Task task, float delaySeconds) {
		new Handler(Looper.getMainLooper()).postDelayed(task, (long) (delaySeconds * 1000));
		return task;
	}

	public abstract static class Task implements Runnable {
	}
}
