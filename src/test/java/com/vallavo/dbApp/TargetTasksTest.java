/*
 * Tests the target-tasks activity against a local training portal. A task list loads, a block's
 * text and sounds are shown, touches on picture zones close targets, and errors appear in a
 * dialog. Sounds are followed through DeviceSoundPool.played, and the screen through the texts
 * Launch collects from the views. Each test sets portal.url or leaves it to Launch's sample
 * portal. The last tests check Task, ContentParser, Progress and SoundLoader directly.
 */
package com.vallavo.dbApp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.media.SoundPool;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnetor.arcanoid.R;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import launch.Launch;
import launch.Launch.DeviceSoundPool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class TargetTasksTest {
	private Launch app;

	@After
	public void defaultPortal() {
		// Without this, a portal set by one test would carry over, since Launch.start sets the
		// property only when it is absent.
		System.clearProperty("portal.url");
	}

	private Launch start() throws Exception {
		app = Launch.start(targetActivity.class);
		return app;
	}

	private void startOn(String taskList) throws Exception {
		// Copies the sample files and then overwrites tasks.xml, so only the task list differs
		// from the sample portal.
		File folder = Files.createTempDirectory("portal").toFile();
		for (File file : Launch.SAMPLE.listFiles())
			Files.copy(file.toPath(), new File(folder, file.getName()).toPath());
		Files.writeString(new File(folder, "tasks.xml").toPath(), taskList);
		System.setProperty("portal.url", Launch.serve(folder));
		start();
	}

	private void waitFor(String text) throws Exception {
		// Polls in 100 ms steps, at most 100 times. For view activities idle also sleeps, so the
		// downloads get real time. A failure reports the awaited text.
		for (int i = 0; i < 100 && !app.screen().contains(text); i++)
			app.play("wait 100");
		assertTrue(text, app.screen().contains(text));
	}

	private List<String> played(Runnable action) {
		// A view of played that covers only the names added while the action ran.
		int before = DeviceSoundPool.played.size();
		action.run();
		return DeviceSoundPool.played.subList(before, DeviceSoundPool.played.size());
	}

	private void play(String... lines) {
		// Rethrown unchecked so it can run inside a Runnable lambda.
		try {
			app.play(lines);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private int closedTargets() {
		LinearLayout targets = targets();
		int closed = 0;
		for (int i = 0; i < targets.getChildCount(); i++)
			if (shadowOf(((ImageView) targets.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.mishen_closed)
				closed++;
		return closed;
	}

	private LinearLayout targets() {
		return app.activity.findViewById(R.id.mishensBlock);
	}

	@Test
	public void theTaskListLoadsAndShowsTheFirstBlock() throws Exception {
		start();
		waitFor("Кошка");
		// The first four texts are 1, 2, the Старт button label and the block text.
		assertEquals(List.of("1", "2", "Старт", "Кошка"), app.screen().subList(0, 4));
	}

	@Test
	public void aPortalThatIsDownOrAListThatIsBadOrEmptyIsReported() throws Exception {
		// When loading fails, the error dialog's texts come last in the screen list: the message
		// with its cause, then the ОК! button.
		System.setProperty("portal.url", "https://localhost:1");
		start();
		waitFor("Ошибка!");
		assertTrue(app.screen().get(app.screen().size() - 2).startsWith("Не удалось загрузить данные для мишени и заданий\nПричина: "));
		assertEquals("ОК!", app.screen().get(app.screen().size() - 1));

		// An unclosed block fails parsing, and an empty list yields no task; each case has its own
		// message.
		startOn("<blocks><block></blocks>");
		waitFor("Не удалось разобрать список заданий");
		startOn("<blocks></blocks>");
		waitFor("Не удалось загрузить ни одного задания");
	}

	@Test
	public void aBlockPlaysItsSoundThenTheRoundsQuestionTargetsAndSounds() throws Exception {
		start();
		waitFor("startProcessing");
		// The block's sound plays first, then the first round's sounds in order; the round has 2
		// targets.
		assertEquals(List.of("cat.wav", "show-tail.wav", "show-nose.wav"), DeviceSoundPool.played);
		assertTrue(app.screen().contains("Покажи хвост, потом нос"));
		assertEquals(2, targets().getChildCount());
	}

	@Test
	public void rightZonesCloseTargetsInTheirOrderAndAWrongOneResetsTheRound() throws Exception {
		start();
		waitFor("startProcessing");
		// The zone at (400, 240) plays cat-nose.wav. Touched before the tail, it is followed by
		// answer_bad and the round's sounds again, and no target closes.
		assertEquals(List.of("cat-nose.wav", "answer_bad", "show-tail.wav", "show-nose.wav"),
				played(() -> play("touch 400 240", "wait 3000")));
		waitFor("startProcessing");
		// In the right order each touch closes one target, and the last one plays task_done.
		assertEquals(List.of("cat-tail.wav"), played(() -> play("touch 790 470")));
		assertEquals(1, closedTargets());
		assertEquals(List.of("cat-nose.wav", "task_done"), played(() -> play("touch 400 240", "wait 1500")));
		assertEquals(2, closedTargets());

		waitFor("Покажи нос и ухо в любом порядке");
		waitFor("startProcessing");
		assertEquals(2, targets().getChildCount());
		assertEquals(0, closedTargets());
		// In the free round, two touches close both targets; together they play answer_good and
		// cat-nose.wav.
		assertEquals(List.of("answer_good", "cat-nose.wav"), played(() -> play("touch 10 10", "touch 400 240")));
		assertEquals(2, closedTargets());

		waitFor("Собака");
		waitFor("startProcessing");
		// The dog block's round has 9 targets; touches 90 pixels apart along y 240 close all of
		// them and finish the tasks.
		assertEquals(9, targets().getChildCount());
		for (int i = 0; i < 9; i++)
			play("touch " + (10 + 90 * i) + " 240");
		assertEquals(9, closedTargets());
		waitFor("Все задания выполнены!");
	}

	@Test
	public void aRoundSoundWithNoIdIsSkippedAndTheRoundStillStarts() throws Exception {
		// The sound list ends in an empty name after the comma, and the block has no sound, so
		// show-tail.wav is the only thing played.
		startOn("<blocks><block><picture>cat.png</picture><text>Кошка</text><task><question>Покажи хвост</question>"
				+ "<order>ordered</order><answer>1</answer><sound>show-tail.wav, </sound></task></block></blocks>");
		waitFor("startProcessing");
		assertEquals(List.of("show-tail.wav"), DeviceSoundPool.played);
	}

	@Test
	public void theStartButtonStopsAndRestartsTakingTouches() throws Exception {
		start();
		waitFor("startProcessing");
		// While the button reads Стоп, touches play nothing; a second click brings back Старт, and
		// the tail zone answers again.
		app.play("click startButton");
		assertTrue(app.screen().contains("Стоп"));
		assertEquals(List.of(), played(() -> play("touch 790 470")));
		app.play("click startButton");
		assertTrue(app.screen().contains("Старт"));
		assertEquals(List.of("cat-tail.wav"), played(() -> play("touch 790 470")));
	}

	@Test
	public void roundsCheckOrderedFreeAndAnyAnswers() {
		Task ordered = new Task();
		ordered.setOrdered("ordered");
		// Ordered answers must come in list order: 5 first is refused, 1 is accepted, and reset
		// goes back to the first answer. In every case here, nextIndex is one less than the number
		// of answers matched.
		ordered.setAnswers("1,5");
		assertEquals(2, ordered.getTotal());
		assertFalse(ordered.checkAnswer(5));
		assertTrue(ordered.checkAnswer(1));
		assertEquals(0, ordered.nextIndex());
		assertFalse(ordered.isComplete());
		ordered.reset();
		assertFalse(ordered.checkAnswer(5));

		Task free = new Task();
		free.setOrdered("free");
		free.setAnswers("5,9");
		// Free answers may come in any order, but the same answer is not accepted twice, nor is
		// one outside the list.
		assertTrue(free.checkAnswer(9));
		assertFalse(free.checkAnswer(9));
		assertFalse(free.checkAnswer(2));
		assertTrue(free.checkAnswer(5));
		assertEquals(1, free.nextIndex());
		assertTrue(free.isComplete());

		Task any = new Task();
		// "any" gives 9 answers; checkAnswer accepts 0, 1 and 2 in turn until 9 have matched.
		any.setAnswers("any");
		assertEquals(9, any.getTotal());
		for (int i = 0; i < 9; i++) {
			assertFalse(any.isComplete());
			assertTrue(any.checkAnswer(i % 3));
			assertEquals(i, any.nextIndex());
		}
		assertTrue(any.isComplete());
		any.reset();
		assertFalse(any.isComplete());
	}

	@Test
	public void theParserReadsBlocksZonesAndTasksAndRejectsABadList() throws Exception {
		// A null context is enough to parse. Zone 3 of the cat block has no text, so its zone text
		// is empty. A failed parse still sets parsed.
		ContentParser parser = new ContentParser(null);
		assertTrue(parser.parse(Files.readString(new File(Launch.SAMPLE, "tasks.xml").toPath())));
		assertEquals(2, parser.getBlocks().size());
		Block cat = parser.getBlocks().get(0);
		assertEquals("cat.png", cat.getPicture());
		assertEquals("Кошка", cat.getText());
		assertEquals("cat.wav", cat.getSound());
		assertEquals("cat-tail.wav", cat.getZoneText(1));
		assertEquals("", cat.getZoneText(3));
		assertEquals(2, cat.getTasks().size());
		assertEquals("Покажи хвост, потом нос", cat.getTasks().get(0).getQuestion());
		assertArrayEquals(new String[] {"show-tail.wav", "show-nose.wav"}, cat.getTasks().get(0).getSounds());
		assertArrayEquals(new int[] {1, 5}, cat.getTasks().get(0).getAnswers());

		ContentParser bad = new ContentParser(null);
		assertFalse(bad.parse("<blocks><block></blocks>"));
		assertTrue(bad.parsed);
	}

	@Test
	public void progressIsThePercentDone() {
		Progress progress = new Progress();
		// With no total set the percent is 0; 30 + 20 of 200 gives 25.
		assertEquals(0, progress.getPercent());
		progress.setTotal(200);
		progress.addDone(30);
		progress.addDone(20);
		assertEquals(25, progress.getPercent());
	}

	@Test
	public void theSoundLoaderDownloadsEachSoundOnceAndKnowsItOnceLoaded() throws Exception {
		start();
		SoundPool pool = new SoundPool.Builder().build();
		// The test queues an empty name and dog.wav twice. Before loading ends, the id and
		// duration are 0. After it, the duration is the 1000 ms Launch registers for sample .wav
		// files, and the id plays as dog.wav.
		SoundLoader sounds = new SoundLoader(pool, System.getProperty("portal.url") + "/itemdocs/", (targetActivity) app.activity);
		assertTrue(sounds.allLoaded());
		sounds.queueSound("");
		sounds.queueSounds(new String[] {"dog.wav", "dog.wav"});
		assertFalse(sounds.allLoaded());
		assertEquals(0, sounds.getSoundId("dog.wav"));
		assertEquals(0, sounds.getDuration("dog.wav"));
		for (int i = 0; i < 50 && !sounds.allLoaded(); i++)
			app.play("wait 100");
		assertTrue(sounds.allLoaded());
		assertEquals(1000, sounds.getDuration("dog.wav"));
		int id = sounds.getSoundId("dog.wav");
		assertTrue(id > 0);
		assertEquals(List.of("dog.wav"), played(() -> pool.play(id, 1, 1, 0, 0, 1)));
	}

	@Test
	public void aSoundLoadsWhenItsLengthIsReadLateOrNotAtAll() throws Exception {
		start();
		ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("slow"), MediaMetadataRetriever.METADATA_KEY_DURATION, "700");
		for (String length : new String[] {"slow", "unknown"}) {
			// This transform replaces Launch's hash naming for the metadata reader and names the
			// data source slow or unknown. slow was given a 700 ms length and unknown none, for
			// which the loader reports 100.
			DataSource.setFileDescriptorTransform((fd, offset) -> {
				try {
					Thread.sleep(500); // reading the length takes longer than loading the sound
				} catch (InterruptedException e) {
				}
				return length;
			});
			SoundLoader sounds = new SoundLoader(new SoundPool.Builder().build(), System.getProperty("portal.url") + "/itemdocs/", (targetActivity) app.activity);
			sounds.queueSound("dog.wav");
			for (int i = 0; i < 50 && !sounds.allLoaded(); i++)
				app.play("wait 100");
			assertTrue(length, sounds.allLoaded() && sounds.getSoundId("dog.wav") > 0);
			assertEquals(length.equals("slow") ? 700 : 100, sounds.getDuration("dog.wav"));
		}
	}
}
