// Stand-in for libGDX's Android backend: an Activity that fills the engine's globals, creates the
// game, runs its frames on the main looper (about 60 a second, each rendering with the real delta)
// while resumed, and feeds the game the activity's touches, keys and accelerometer readings. A key
// that the game caught stays with the game; others go on to Android.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;

public class AndroidApplication extends Activity implements SensorEventListener {
	private ApplicationListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private long lastFrame;
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			Gdx.graphics.startFrame((now - lastFrame) / 1000f);
			lastFrame = now;
			listener.render();
			Gdx.graphics.endFrame();
			Gdx.input.endFrame();
			// Frames come 16 ms after the last one ends, not in step with the display as in
			// libGDX.
			handler.postDelayed(this, 16);
		}
	};

	/**
	 * The configuration is ignored, so useWakelock does not keep the screen on as it does in
	 * libGDX.
	 */
	public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		Gdx.app = new Application();
		Gdx.graphics = new Graphics(metrics.widthPixels, metrics.heightPixels);
		Gdx.audio = new Audio();
		Gdx.input = new Input();
		Gdx.files = new Files(getAssets());
		Gdx.gl = new GL20();
		listener.create();
	}

	public ApplicationListener getApplicationListener() {
		return listener;
	}

	@Override
	protected void onResume() {
		super.onResume();
		SensorManager sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer != null)
			sensors.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		lastFrame = SystemClock.uptimeMillis();
		handler.post(frame);
	}

	@Override
	protected void onPause() {
		// Unlike libGDX, the listener gets no pause call here, no resume call on resume and no
		// dispose call.
		super.onPause();
		((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
		handler.removeCallbacks(frame);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		Gdx.input.tilt(event.values[1]);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		Gdx.input.touch(event.getActionMasked(), (int) event.getX(), (int) event.getY());
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return Gdx.input.key(keyCode, true) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Gdx.input.key(keyCode, false);
		return super.onKeyUp(keyCode, event);
	}
}
