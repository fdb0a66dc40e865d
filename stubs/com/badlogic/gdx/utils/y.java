// Stand-in for libGDX's Timer under the names the project calls (c = schedule, a_2 = Task).
package com.badlogic.gdx.utils;

public class y {
	public static void c(a_2 task, float delaySeconds) {
		Timer.schedule(task, delaySeconds);
	}

	public abstract static class a_2 extends Timer.Task {
	}
}
