/*
 * Test harness shared by the tests here. start registers an accelerometer, points the app at a
 * portal, tees System.out into a buffer, and then builds the activity. play turns each script line
 * into touch, key or sensor events followed by main-looper time. Sample sounds are recognized by
 * the SHA-256 of their bytes. This links a loaded file descriptor back to its file name and gives
 * it a 1000 ms duration.
 */
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaMetadataRetriever;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import portal.PortalServer;

/**
 * Starts one of the app's programs under Robolectric, as a launcher icon would, and plays the
 * host's part only: a script's touches, keys, tilt and waiting, the device's sound loading, and,
 * for the target tasks, the training portal stand-in (unless -Dportal.url names one).
 * <pre>mvn -q test -Dtest=Launch -Dlaunch=ACTIVITY_CLASS [-Dscript=FILE]</pre>
 * Script lines: touch X Y, down X Y, up, key CODE, press CODE, release CODE, tilt V, wait MS,
 * click VIEW_ID. What the screen shows is printed as "screen: text | text" when it changes.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	/**
	 * A relative path, so it resolves against the working directory.
	 */
	public static final File SAMPLE = new File("stubs/portal/sample");
	/**
	 * SHA-256 hex of each sample .wav, mapped to its file name; start fills it.
	 */
	private static final Map<String, String> sampleNames = new HashMap<>();
	/**
	 * Address of the sample portal, served by the first start that needs it and reused after that.
	 */
	private static String samplePortal;

	/**
	 * Everything written to System.out since the last start, kept alongside the console output.
	 */
	private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private static PrintStream tee;

	public Activity activity;
	private SensorManager sensors;
	private Sensor accelerometer;
	private float x, y;
	private List<String> shown = new ArrayList<>();

	@Test
	public void launch() throws Exception {
		// Without -Dscript, the script is a single wait 3000.
		Launch app = start(Class.forName(System.getProperty("launch")).asSubclass(Activity.class));
		String script = System.getProperty("script");
		for (String line : script == null ? List.of("wait 3000") : Files.readAllLines(Paths.get(script))) {
			if (line.isBlank())
				continue;
			System.out.println("> " + line);
			app.play(line);
		}
	}

	/** Serves a folder as the training portal on this machine; returns its address. */
	public static String serve(File folder) throws Exception {
		HttpsServer server = PortalServer.start(folder, new File("target/server.p12"), 0);
		return "https://localhost:" + server.getAddress().getPort();
	}

	public static Launch start(Class<? extends Activity> program) throws Exception {
		// A portal.url already set is left alone; otherwise the sample folder is served once per
		// JVM.
		if (System.getProperty("portal.url") == null)
			System.setProperty("portal.url", samplePortal != null ? samplePortal : (samplePortal = serve(SAMPLE)));
		// the device knows the durations of the sounds the portal serves
		DataSource.setFileDescriptorTransform((fd, offset) -> "sha256:" + sha256(read(fd)));
		// Each sample .wav is registered under the sha256: key the transform gives its bytes, with
		// a 1000 ms length, and its hash is kept to name it when played.
		for (File sound : SAMPLE.listFiles((dir, name) -> name.endsWith(".wav"))) {
			String hash = sha256(Files.readAllBytes(sound.toPath()));
			sampleNames.put(hash, sound.getName());
			ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("sha256:" + hash),
					MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
		}
		// played is static, so each start empties it.
		DeviceSoundPool.played.clear();
		// The tee is installed only once, so a second start does not wrap System.out again and
		// copy each byte into printed twice.
		if (System.out != tee) {
			PrintStream console = System.out;
			System.setOut(tee = new PrintStream(new OutputStream() {
				@Override
				public void write(int b) {
					// Single bytes go through the array form, so both the console and printed get
					// them.
					write(new byte[] {(byte) b}, 0, 1);
				}

				@Override
				public void write(byte[] bytes, int offset, int length) {
					console.write(bytes, offset, length);
					printed.write(bytes, offset, length);
				}
			}, true, "UTF-8"));
		}
		printed.reset();

		Launch app = new Launch();
		// The accelerometer is added before the activity is built, so it is already registered
		// when the activity sets up.
		app.sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		app.accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(app.sensors).addSensor(app.accelerometer);
		app.activity = Robolectric.buildActivity(program).setup().get();
		// Records the first screen, so later prints show only changes.
		app.print();
		return app;
	}

	public Launch play(String... lines) throws Exception {
		for (String line : lines) {
			// Words are split on runs of whitespace; a line missing its number throws.
			String[] word = line.trim().split("\\s+");
			switch (word[0]) {
				case "touch":
					// A touch is a down, 16 ms of looper time, then an up at the same point.
					touch(MotionEvent.ACTION_DOWN, Float.parseFloat(word[1]), Float.parseFloat(word[2]), MotionEvent.TOOL_TYPE_FINGER);
					idle(16);
					touch(MotionEvent.ACTION_UP, x, y, MotionEvent.TOOL_TYPE_FINGER);
					break;
				case "down":
					touch(MotionEvent.ACTION_DOWN, Float.parseFloat(word[1]), Float.parseFloat(word[2]), MotionEvent.TOOL_TYPE_FINGER);
					break;
				case "up":
					// up releases at the last down's position, kept in x and y.
					touch(MotionEvent.ACTION_UP, x, y, MotionEvent.TOOL_TYPE_FINGER);
					break;
				case "key":
					key(KeyEvent.ACTION_DOWN, Integer.parseInt(word[1]));
					idle(16);
					key(KeyEvent.ACTION_UP, Integer.parseInt(word[1]));
					break;
				case "press":
					key(KeyEvent.ACTION_DOWN, Integer.parseInt(word[1]));
					break;
				case "release":
					key(KeyEvent.ACTION_UP, Integer.parseInt(word[1]));
					break;
				case "tilt":
					// The value goes to the accelerometer's Y axis, with 9.8 on Z; for example,
					// tilt 5 sends {0, 5, 9.8}.
					shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
							.setValues(new float[] {0, Float.parseFloat(word[1]), 9.8f}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
					break;
				case "wait":
					idle(Long.parseLong(word[1]));
					break;
				case "click":
					// The view is found by its id name and clicked at its centre with a mouse
					// pointer, down and then up with no wait between.
					View view = activity.findViewById(activity.getResources().getIdentifier(word[1], "id", activity.getPackageName()));
					int[] at = new int[2];
					view.getLocationInWindow(at);
					touch(MotionEvent.ACTION_DOWN, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, MotionEvent.TOOL_TYPE_MOUSE);
					touch(MotionEvent.ACTION_UP, x, y, MotionEvent.TOOL_TYPE_MOUSE);
					break;
				default:
					throw new IllegalArgumentException("unknown script line: " + line);
			}
			// Every line ends with 1 ms of looper time and a screen print, so the events are
			// handled before the next line runs.
			idle(1);
			print();
		}
		return this;
	}

	/** The libGDX game that the activity runs, or null for an activity of Android views. */
	public ApplicationListener game() {
		return activity instanceof AndroidApplication ? ((AndroidApplication) activity).getApplicationListener() : null;
	}

	/** The texts on the screen: those the game drew in its last frame, or the visible views'. */
	public List<String> screen() {
		// A game's texts come from Gdx.graphics. For views, the activity's tree comes first, then
		// the latest dialog if it is still showing.
		if (game() != null)
			return Gdx.graphics.shown();
		List<String> texts = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), texts);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
			collect(dialog.getWindow().getDecorView(), texts);
		return texts;
	}

	/** All that was printed since the start: the screens and the sounds. */
	public String printed() {
		return printed.toString(StandardCharsets.UTF_8);
	}

	private void print() {
		List<String> texts = screen();
		// Only view screens are printed here, and only when their texts differ from the last
		// print.
		if (game() == null && !texts.equals(shown))
			System.out.println("screen: " + String.join(" | ", texts));
		shown = texts;
	}

	private static void collect(View view, List<String> texts) {
		// A view that is not VISIBLE hides its whole subtree. Empty TextViews add nothing, and
		// texts come in depth-first child order.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}

	/** Runs the host for ms of its time; the target tasks' downloads get as much real time. */
	private void idle(long ms) throws InterruptedException {
		// Time advances in 10 ms steps with a shorter last step; for example, 25 ms runs as 10, 10
		// and 5. Only view activities also sleep in real time, so their background downloads can
		// progress.
		for (long done = 0; done < ms; done += 10) {
			if (game() == null)
				Thread.sleep(Math.min(10, ms - done));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, ms - done)));
		}
	}

	private void touch(int action, float x, float y, int toolType) {
		// Kept so that up and click release where the pointer went down.
		this.x = x;
		this.y = y;
		MotionEvent.PointerProperties pointer = new MotionEvent.PointerProperties();
		pointer.toolType = toolType;
		MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
		coords.x = x;
		coords.y = y;
		coords.pressure = 1;
		long now = SystemClock.uptimeMillis();
		// One pointer with pressure 1. A mouse tool type sends the event from a mouse source, and
		// any other tool from the touchscreen. The event is recycled once dispatched.
		MotionEvent event = MotionEvent.obtain(now, now, action, 1, new MotionEvent.PointerProperties[] {pointer},
				new MotionEvent.PointerCoords[] {coords}, 0, 0, 1, 1, 0, 0,
				toolType == MotionEvent.TOOL_TYPE_MOUSE ? InputDevice.SOURCE_MOUSE : InputDevice.SOURCE_TOUCHSCREEN, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	private void key(int action, int code) {
		// Repeat count 0, with both the down time and the event time set to now.
		activity.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, code, 0));
	}

	private static byte[] read(FileDescriptor fd) {
		try {
			FileChannel channel = new FileInputStream(fd).getChannel();
			// Reads the whole file from position 0; a positional read leaves the descriptor's own
			// position unchanged.
			ByteBuffer bytes = ByteBuffer.allocate((int) channel.size());
			channel.read(bytes, 0);
			return bytes.array();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private static String sha256(byte[] bytes) {
		try {
			// Lowercase hex of the SHA-256 digest; checked exceptions are rethrown unchecked.
			return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(bytes));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The device's SoundPool where Robolectric's lacks it: a sound loaded from a file gets an id and
	 * is reported loaded a little later. Every play prints "sound: NAME" and is kept in played.
	 */
	@Implements(SoundPool.class)
	public static class DeviceSoundPool extends ShadowSoundPool {
		public static final List<String> played = new ArrayList<>();
		/**
		 * Name of each loaded sound by id, looked up when it plays.
		 */
		private final Map<Integer, String> names = new HashMap<>();
		private SoundPool.OnLoadCompleteListener listener;
		/**
		 * File loads get ids counting up from 100.
		 */
		private int nextId = 100;

		@Implementation
		protected void setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener listener) {
			super.setOnLoadCompleteListener(listener);
			// Kept so the file load can report completion itself.
			this.listener = listener;
		}

		@Implementation
		protected int load(Context context, int resId, int priority) {
			int id = super.load(context, resId, priority);
			// Resource sounds are named by their entry name, for example answer_bad.
			names.put(id, context.getResources().getResourceEntryName(resId));
			return id;
		}

		@Implementation
		public int load(FileDescriptor fd, long offset, long length, int priority) {
			int id = nextId++;
			// A file is named by its content hash, or ? if it is not a sample sound. Completion
			// with status 0 is posted to the main looper 100 ms later.
			names.put(id, sampleNames.getOrDefault(sha256(read(fd)), "?"));
			new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onLoadComplete(null, id, 0), 100);
			return id;
		}

		@Implementation
		protected int _play(int soundId, float leftVolume, float rightVolume, int priority, int loop, float rate, int playerIId) {
			// Records the name before the shadow's own play runs.
			played.add(names.get(soundId));
			System.out.println("sound: " + names.get(soundId));
			return super._play(soundId, leftVolume, rightVolume, priority, loop, rate, playerIId);
		}
	}
}
