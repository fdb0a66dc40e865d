/*
 * Runs a touch-driven target exercise. It downloads a task list, parses it into blocks, and for
 * each block shows a picture, plays its sounds and then walks through its rounds. Worker threads
 * fetch the task text and each picture, and the UI thread receives the results through post and
 * Handler callbacks. It polls every 100 ms until the parser or the sound loader reports
 * completion. While processing is set, a touch is mapped to a zone from 1 to 9 of a 3x3 grid and
 * checked against the round; wrong answers replay the round, finished rounds advance roundIndex,
 * and exhausted blocks advance taskIndex.
 */
package com.vallavo.dbApp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.jalnetor.arcanoid.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

/**
 * Keeps all exercise state in fields shared by the UI thread and the worker threads it starts;
 * worker results reach the UI thread through post and are not handed over by locking.
 */
public class targetActivity extends androidx.appcompat.app.AppCompatActivity {

	private ImageView targetImage;
	private LinearLayout mishensContainer;
	private LinearLayout imageContainer;
	protected Thread loadThread;
	private String tasksXml;
	private String errorMessage;
	private Handler uiHandler;
	/**
	 * Set to 0 after a successful download and to 1 after an IOException; onTasksLoaded treats any
	 * value above 0 as a failure and reads errorMessage.
	 */
	private int loadStatus;
	private Progress downloadProgress;
	/**
	 * Works together with processing in onStartTargetTasks: it starts true and is only flipped by
	 * that button handler.
	 */
	private boolean stopped = true;
	private Button startButton;
	private int totalTasks = 0;
	/**
	 * Index into tasks; showNextRound raises it when a block runs out of rounds, and
	 * showCurrentTask ends the game once it reaches tasks.size().
	 */
	private int taskIndex = 0;
	/**
	 * Index into currentTask.getTasks(); set back to 0 only when a block's picture has been shown.
	 */
	private int roundIndex = 0;
	private ArrayList<Block> tasks;
	private Block currentTask;
	private Bitmap currentBitmap;
	private String currentImageUrl;
	private Task currentRound;
	private ArrayList<ImageView> mishenViews;
	private int pollCount;
	private TextView totalCountView;
	private TextView taskNumberView;
	private TextView infoView;
	private TextView questionView;
	private TextView statusView;
	/**
	 * Assigned only here, so getMishenIndex always takes the fixed whole-screen grid.
	 */
	private boolean useFixedGrid = true;
	private int screenHeight;
	private int screenWidth;
	private String baseImageUrl;
	/**
	 * Read from the portal.url system property, falling back to the built-in default; both the
	 * task API and the picture base URL are built from it.
	 */
	private final String portalUrl = System.getProperty("portal.url", "https://www.training-portal.example");
	private String tasksUrl;
	private String deviceUid;
	private ContentParser taskParser;
	private SoundPool soundPool;
	private SoundLoader soundManager;
	/**
	 * Only slots 1, 2 and 3 are filled by initSounds (good answer, bad answer, task done);
	 * playSoundSlot indexes this array.
	 */
	private int[] soundIds = new int[1024];
	/**
	 * Gate for touch handling: dispatchTouchEvent ignores taps while false, and it is raised only
	 * after a round's sounds have finished.
	 */
	private boolean processing = false;
	/**
	 * Reuses StartActivity's dialog fragment by setting its public fields before show, under the
	 * tag myDialog.
	 */
	private void showMessageDialog(String message, String title){
		final FragmentManager manager = getSupportFragmentManager();
		final StartActivity.MessageDialogFragment messageDialog = new StartActivity.MessageDialogFragment();
		messageDialog.title = title;
		messageDialog.message = message;
		messageDialog.buttonText = "ОК!";
		messageDialog.show(manager, "myDialog");
	}

	/**
	 * Full opacity on the target marks that touches are now accepted.
	 */
	private void startProcessing(){
		setTargetAlpha(255);
		statusView.setText("startProcessing");
		processing = true;
	}

	private void stopProcessing(){
		// Alpha 100 dims the target while touches are ignored.
		setTargetAlpha(100);
		statusView.setText("stopProcessing");
		processing = false;
	}

	/**
	 * Creates a fresh Progress on every call so the poller in loadTasks reads progress for the
	 * current download; the URL must be https because the connection is cast to
	 * HttpsURLConnection.
	 */
	private String downloadText(String urlString) throws IOException{
		HttpsURLConnection conn = null;
		InputStream in = null;
		BufferedReader reader = null;
		StringBuilder stringBuilder = new StringBuilder();

		downloadProgress = new Progress();
		try {

			URL url = new URL(urlString);
			conn = (HttpsURLConnection)url.openConnection();
			in = conn.getInputStream();
			// getContentLength returns -1 when the server sends no length, so the total can be
			// unknown.
			downloadProgress.setTotal(conn.getContentLength());
			downloadProgress.addDone(0);

			reader = new BufferedReader(new InputStreamReader(in));
			String line;
			// Lines are appended with no separator, so the returned text contains no line breaks.
			while ((line = reader.readLine()) != null){
				stringBuilder.append(line);
				// Adds one byte per line for the line break that readLine strips, so the count
				// approximates the raw size.
				downloadProgress.addDone(line.getBytes().length + 1);
			}
			return stringBuilder.toString();

		} finally{
			// Closing in this order runs whether reading succeeded or threw; the IOException
			// itself still reaches the caller.
			if (reader != null){
				reader.close();
			}
			if (in != null){
				in.close();
			}
			if (conn != null){
				conn.disconnect();
			}
		}
	}

	/**
	 * Returns 0 for a touch outside the image, else a row-major zone from the top-left: for a
	 * 300x300 image at (0,0), a touch at (150,250) gives column 1 and row 3*2=6, so zone 8.
	 */
	private int getMishenIndex(int x, int y){
		if (useFixedGrid) return getMishenIndexFixed(x, y);
		int imageWidth = targetImage.getWidth();
		int imageHeight = targetImage.getHeight();
		int containerX = (int) imageContainer.getX();
		int containerY = (int) imageContainer.getY();
		if (x < containerX || x > containerX + imageWidth) return 0;
		if (y < containerY || y > containerY + imageHeight) return 0;

		int mishenWidth = imageWidth / 3;
		int mishenHeight = imageHeight / 3;
		// Both operands are ints, so the division already truncates and Math.floor changes
		// nothing.
		int column = (int) Math.floor((x - containerX) / mishenWidth);
		int row = 3 * (int) Math.floor((y - containerY) / mishenHeight);
		return row + (column + 1);
	}
	// 3x3 grid over the whole screen, counted from the bottom-right corner
	private int getMishenIndexFixed(int x, int y){
		int imageWidth = this.screenWidth;
		int imageHeight = this.screenHeight;

		int mishenWidth = imageWidth / 3;
		int mishenHeight = imageHeight / 3;
		// Counting from the right and bottom edges puts zone 1 in the bottom-right: on a 1080x1920
		// screen, (100,100) gives column 980/360=2 and row 3*(1820/640)=6, so zone 9, while
		// (1000,1900) gives zone 1.
		int column = (int) Math.floor((imageWidth - x) / mishenWidth);
		int row = 3 * (int) Math.floor((imageHeight - y) / mishenHeight);
		return row + (column + 1);
	}

	/**
	 * Must run before any touch is mapped, since getMishenIndexFixed divides by the stored width
	 * and height.
	 */
	private void updateScreenMetrics(){
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		this.screenHeight = metrics.heightPixels;
		this.screenWidth = metrics.widthPixels;
		String debugString = String.format("width - %d, height - %d, uid - `%s'",
				this.screenWidth, this.screenHeight, this.deviceUid);
		statusView.setText(debugString);
	}

	private void loadTasks(){
		// deviceUid is assigned inside the format arguments, so it holds the ANDROID_ID from this
		// point on.
		this.tasksUrl = String.format("%s&deviceuid=%s",
				portalUrl + "/api/task/?mode=get",
				this.deviceUid = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID));
		statusView.setText("Загрузка заданий...");
		pollCount = 0;

		uiHandler = new Handler();
		// UI-thread poller that shows download percent and parsed-block count, rescheduling itself
		// every 100 ms until taskParser exists and reports parsed.
		uiHandler.postDelayed(new Runnable(){
			public void run(){

				pollCount++;
				// Once parsing is done the parser has written its own status text, which this tick
				// must not overwrite.
				if (taskParser != null && taskParser.parsed) return; // keep the parser's own message

				String info = "";
				if (taskParser != null) {
					info = String.format("Обработано %d заданий\n", taskParser.getBlocks().size());
				}
				if (downloadProgress != null) {
					statusView.setText(String.format("%sЗагружено %d%% заданий", info, downloadProgress.getPercent()));
				}

				pollCount++;
				if (taskParser == null){
					uiHandler.postDelayed(this, 100);
					return;
				}
				boolean parsed = taskParser.parsed;
				if (!parsed){
					uiHandler.postDelayed(this, 100);
				}
			}
		}, 1);

		// Only the download runs off the UI thread; parsing and all view updates are posted back
		// through statusView.
		loadThread = new Thread(new Runnable(){
			@Override
			public void run(){
				try{
					tasksXml = downloadText(tasksUrl);
					loadStatus = 0;
				} catch (IOException e){
					loadStatus = 1;
					errorMessage = e.getLocalizedMessage();
				}
				// post runs the runnable on the UI thread, so onTasksLoaded can touch views after
				// the worker writes tasksXml, loadStatus and errorMessage.
				statusView.post(new Runnable(){
					@Override
					public void run(){
						statusView.setText("Обработка заданий...");
						onTasksLoaded();
					}
				});
			}
		});
		loadThread.start();
	}

	/**
	 * At most two sounds can play at once; a chime may overlap a zone sound, and a third request
	 * takes the place of a playing stream.
	 */
	private void initSounds(){
		final int maxSounds = 2;
		AudioAttributes audioAttributes = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_GAME)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.build();
		soundPool = new SoundPool.Builder()
				.setMaxStreams(maxSounds)
				.setAudioAttributes(audioAttributes)
				.build();

		soundIds[1] = soundPool.load(this, R.raw.answer_good, 1);
		soundIds[2] = soundPool.load(this, R.raw.answer_bad, 1);
		soundIds[3] = soundPool.load(this, R.raw.task_done, 1);
		// The loader receives the picture base URL, so task sounds are fetched from the same place
		// as pictures.
		soundManager = new SoundLoader(soundPool, baseImageUrl, this);
	}

	/**
	 * Queues the round's sounds, then polls every 100 ms on the UI thread and starts the sequence
	 * only once every queued sound has loaded.
	 */
	private void playSoundsWhenLoaded(){
		soundManager.queueSounds(currentRound.getSounds());
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable(){
			public void run(){
				if (soundManager.allLoaded()){
					statusView.setText("Звуки загружены");
					playRoundSoundSequence();
				} else {
					handler.postDelayed(this, 100);
				}
			}
		}, 1);
	}

	/**
	 * Blocking network read, called on the worker thread in showCurrentTask; on failure
	 * currentBitmap and currentImageUrl keep their previous values.
	 */
	private void loadTargetImage(String url){
		try{
			URL imageUrl = new URL(url);
			URLConnection conn = imageUrl.openConnection();
			conn.connect();
			InputStream inputStream = conn.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(inputStream);
			currentBitmap = BitmapFactory.decodeStream(bis);
			bis.close();
			inputStream.close();
			currentImageUrl = url;
		} catch (IOException e){
			showError(String.format("Не удалось загрузить изображение для мишени\nПричина: %s", e.getLocalizedMessage()));
		}
	}

	/**
	 * Runs on the UI thread after the download finishes, whether it succeeded or failed.
	 */
	private void onTasksLoaded(){
		if (loadStatus > 0){ // error
			showError(String.format("Не удалось загрузить данные для мишени и заданий\nПричина: %s", errorMessage));
			return;
		}
		updateScreenMetrics();
		parseTasks();
		// Makes the image container a square whose side is its current height.
		int imageHeight = imageContainer.getHeight();
		LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(imageHeight, imageHeight);
		imageContainer.setLayoutParams(containerParams);

		totalCountView.setText(Integer.toString(totalTasks));
		taskNumberView.setText("0");
	}

	/**
	 * On success with at least one block it dims the target and starts the first task; a parse
	 * failure or an empty list leaves only a status message and nothing proceeds.
	 */
	private void parseTasks(){
		taskParser = new ContentParser(statusView);
		if (taskParser.parse(tasksXml)){
			tasks = taskParser.getBlocks();
			totalTasks = tasks.size();

			if (totalTasks > 0){
				statusView.setText(String.format("Загружено и обработано %d заданий", totalTasks));
				stopProcessing();
				showCurrentTask();
			} else {
				statusView.setText("Не удалось загрузить ни одного задания");
			}

		} else {
			totalTasks = 0;
			statusView.setText(R.string.parserErrorMessage);
		}
	}

	/**
	 * Acts only while touches are accepted or after a pause: the first press clears processing and
	 * sets stopped to false, the next sets processing again and stopped back to true. Before a
	 * round is ready both flags rule it out.
	 */
	public void onStartTargetTasks(View view){
		if (processing || !stopped){
			if (!stopped){
				startButton.setText(R.string.start_button_start);
				stopped = true;
				startProcessing();
			} else {
				startButton.setText(R.string.start_button_stop);
				stopped = false;
				stopProcessing();
			}
		}
	}

	/**
	 * When roundIndex passes the block's last round it moves to the next block. Otherwise it
	 * builds one open target view per answer in the round and waits for touches either now or
	 * after the round's sounds.
	 */
	public void showNextRound(){
		if (roundIndex >= currentTask.getTasks().size()){
			taskIndex++;
			showCurrentTask();
		} else {
			currentRound = currentTask.getTasks().get(roundIndex);
			questionView.setText(currentRound.getQuestion());

			mishensContainer.removeAllViews();
			mishenViews.clear();
			// Weight sum equals the view count, with each view weighted 1, so the targets share
			// the row equally.
			mishensContainer.setWeightSum(currentRound.getTotal());
			for (int i = 0; i < currentRound.getTotal(); i++){
				ImageView view = new ImageView(this);
				view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
				view.setImageResource(R.drawable.mishen_open);
				mishensContainer.addView(view);
				mishenViews.add(view);
			}

			if (currentRound.getSounds() != null){
				statusView.setText("Загружаем звуки ...");
				playSoundsWhenLoaded();
			} else {
				startProcessing();
			}
		}
	}

	public void showError(String message){
		showMessageDialog(message, "Ошибка!");
	}

	/**
	 * Plays the block's own sound before its first round: with a 2000 ms sound it plays at 1000 ms
	 * and showNextRound runs at 3000 ms. An empty name or an id of 0 or less skips straight to the
	 * round.
	 */
	private void playTaskAndAdvance(){
		if (currentTask.getSound().isEmpty()){
			showNextRound();
			return;
		}
		final int duration = soundManager.getDuration(currentTask.getSound());
		final Handler handler1 = new Handler();
		final Handler handler2 = new Handler();

		final int soundId = soundManager.getSoundId(currentTask.getSound());
		if (soundId <= 0){
			showNextRound();
			return;
		}
		handler1.postDelayed(new Runnable(){
			public void run(){
				playSoundId(soundId);
				handler2.postDelayed(new Runnable(){
					public void run(){
						showNextRound();
					}
				}, duration);
			}
		}, 1000);
	}

	/**
	 * slot is 1, 2 or 3 as filled by initSounds; plays once at full volume and normal rate.
	 */
	private void playSoundSlot(int slot){
		soundPool.play(soundIds[slot], 1, 1, 0, 0, 1);
	}

	private void playSoundId(int id){
		soundPool.play(id, 1, 1, 0, 0, 1);
	}

	/**
	 * Schedules each sound at a cumulative offset: durations 800 and 1200 play at 500 and 1300 ms,
	 * and touches are accepted at 2500 ms. A sound whose id is 0 or less is skipped and adds no
	 * delay.
	 */
	private void playRoundSoundSequence(){
		Handler handler = new Handler();
		String[] soundNames = currentRound.getSounds();
		if (soundNames == null){ // no sounds: wait for touches right away
			statusView.setText("");
			startProcessing();
		} else { // play the round's sounds one after another
			int start = 500;
			for (String name : soundNames){
				final int soundId = soundManager.getSoundId(name);
				if (soundId <= 0){
					continue;
				}
				handler.postDelayed(new Runnable(){
					public void run(){
						playSoundId(soundId);
					}
				}, start);
				start += soundManager.getDuration(name);
			}
			handler.postDelayed(new Runnable(){
				public void run(){
					statusView.setText("");
					startProcessing();
				}
			}, start);
		}
	}

	int touchX, touchY;
	int touchCount = 0;

	/**
	 * Consumes every event except a single mouse pointer, so child views, the start button
	 * included, are not passed finger touches.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev){
		int pointerCount = ev.getPointerCount();
		if (pointerCount == 1
				&& ev.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE) return super.dispatchTouchEvent(ev);
		int action = ev.getAction();
		// getAction is compared unmasked, so only the first finger going down counts; further
		// fingers arrive as pointer-down actions.
		if (action == MotionEvent.ACTION_DOWN && processing){
			touchX = (int) ev.getX();
			touchY = (int) ev.getY();
			touchCount++;
			onMishenTouched(touchX, touchY);
		}
		return true;
	}

	/**
	 * Zone 0 means outside the image and is ignored; otherwise the block's zone sound plays, if it
	 * has one, before the answer is checked.
	 */
	private void onMishenTouched(int x, int y){
		int number = getMishenIndex(x, y);
		if (number <= 0){
			return;
		}

		String sound = currentTask.getZoneText(number);
		boolean mute = true;
		if (!sound.isEmpty()){
			mute = false;
			int soundId = soundManager.getSoundId(sound);
			playSoundId(soundId);
		}

		if (!currentRound.checkAnswer(number)){
			stopProcessing();
			// The longer delay lets the zone sound finish before the bad-answer chime and the
			// replay.
			int delay = mute ? 10 : 1000;
			(new Handler()).postDelayed(new Runnable(){
				public void run(){
					playSoundSlot(2);
					currentRound.reset();
					for (ImageView img : mishenViews){
						img.setImageResource(R.drawable.mishen_open);
					}
					playRoundSoundSequence();
				}
			}, delay);
		} else {
			// The good-answer chime plays only when the zone had no sound of its own.
			if (mute){
				playSoundSlot(1);
			}
			// nextIndex supplies the position of the target view to close; it must stay within the
			// views built in showNextRound.
			int index = currentRound.nextIndex();
			ImageView img = mishenViews.get(index);
			img.setImageResource(R.drawable.mishen_closed);
			// A finished round plays the done chime at 1000 ms, then at 3000 ms reopens all
			// targets and moves to the next round.
			if (currentRound.isComplete()){
				stopProcessing();
				Handler handler = new Handler();
				final Runnable musicTask = new Runnable(){
					public void run(){
						playSoundSlot(3);
					}
				};
				handler.postDelayed(new Runnable(){
					public void run(){
						for (ImageView iv : mishenViews){
							iv.setImageResource(R.drawable.mishen_open);
						}
						roundIndex++;
						showNextRound();
					}
				}, 3000);
				handler.postDelayed(musicTask, 1000);
			}
		}
	}


	/**
	 * The API level check skips the dimming on devices older than Jelly Bean.
	 */
	private void setTargetAlpha(int alpha){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
			targetImage.setImageAlpha(alpha);
		}
	}

	/**
	 * Loads the block's picture on a worker thread, then on the UI thread shows it, queues the
	 * block sound and zone sounds, and polls until they load before playTaskAndAdvance.
	 */
	private void showCurrentTask(){
		if (taskIndex >= tasks.size()){
			infoView.setText(R.string.gameOverMessage);
			return;
		}
		currentTask = tasks.get(taskIndex);
		final String url = this.baseImageUrl + currentTask.getPicture();
		if (currentImageUrl == url) return;
		Thread thread = new Thread(new Runnable(){
			@Override
			public void run(){
				targetImage.setImageURI(null);
				loadTargetImage(url);
				targetImage.post(new Runnable(){
					@Override
					public void run(){
						targetImage.setImageBitmap(currentBitmap);
						taskNumberView.setText(Integer.toString(taskIndex + 1));
						infoView.setText(currentTask.getText());

						roundIndex = 0;
						statusView.setText("Загружаем звуки...");
						// Queued only after the picture is shown, so the poll below waits for
						// these sounds and not for earlier ones.
						soundManager.queueSound(currentTask.getSound());
						soundManager.queueZoneSounds(currentTask.getZones());
						final Handler handler = new Handler();
						handler.postDelayed(new Runnable(){
							public void run(){
								if (soundManager.allLoaded()){
									statusView.setText("Звуки загружены");
									playTaskAndAdvance();
								} else {
									handler.postDelayed(this, 100);
								}
							}
						}, 1);
					}
				});
			}
		});
		thread.start();
	}

	/**
	 * Binds the views, builds the picture base URL and prepares the sound pool; loading starts in
	 * onStart, once these fields are set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.itarget);
		this.targetImage = findViewById(R.id.currentTarget);
		this.mishensContainer = findViewById(R.id.mishensBlock);
		this.imageContainer = findViewById(R.id.imageContainerLayout);

		this.startButton = findViewById(R.id.startButton);
		this.totalCountView = findViewById(R.id.totalNumberLayout);
		this.taskNumberView = findViewById(R.id.taskNumberLayout);
		this.infoView = findViewById(R.id.infoLayout);
		this.questionView = findViewById(R.id.questionTV);
		this.statusView = findViewById(R.id.techData);
		this.mishenViews = new ArrayList<ImageView>();
		this.baseImageUrl = portalUrl + "/itemdocs/";
		// Must come after baseImageUrl is set, since the sound loader is built with it.
		this.initSounds();

	}

	@Override
	protected void onStart(){
		super.onStart();
		// A non-null loadThread means loading has already begun, so returning to the activity does
		// not download again.
		if (loadThread == null) this.loadTasks();
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Frees every loaded sound; playback after this point is not possible.
		soundPool.release();
	}

	/**
	 * Reports all touches that reach the activity as handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event){
		return true;
	}

}
