/*
 * Exercises the letter-catching word game: the discipline tiles, a level where letters fall and
 * tilt steers the catcher, scoring, level end, the mode buttons and the word audio. openLevel
 * touches the first tile, waits 600 ms for its task list, then touches the task. catchLetter drops
 * a LetterCube straight into the catch area. Private fields such as the screen's board are read by
 * reflection. bank builds a one-word Russian WordBank whose praise and preamble sounds are
 * optional.
 */
package com.jalnetor.wordgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import launch.Launch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordGameTest {
    private static final String RUSSIAN = "абвгдеёжзийклмнопрстуфхцчшщъыьэюя";
    private Launch app;
    private WordGame game;

    @Before
    public void start() throws Exception {
        app = Launch.start(AndroidLauncherWordGame.class);
        game = (WordGame) app.game();
    }

    private GameScreen openLevel() throws Exception {
        app.play("touch 150 250", "wait 600", "touch 400 80", "wait 50");
        return (GameScreen) game.getScreen();
    }

    /**
     * Finds only fields declared on the object's own class, not inherited ones, private or not.
     */
    private static Object get(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static LevelBoard board(GameScreen screen) throws Exception {
        return (LevelBoard) get(screen, "board");
    }

    private void catchLetter(GameScreen screen, char letter) throws Exception {
        // The cube starts at the catch area's corner, so the 50 ms wait is enough for it to be
        // caught.
        screen.fallingWords.add(new LetterCube(screen.catchArea.x, screen.catchArea.y, letter, game, 60));
        app.play("wait 50");
    }

    private WordBank bank(boolean praise, boolean preamble) {
        WordBank bank = new WordBank();
        bank.setWordFolder("ru");
        bank.setCharacterSet(RUSSIAN);
        if (praise)
            bank.addSound("molodec");
        if (preamble)
            bank.loadAuxiliary("preambula");
        // The fourth argument is the sound later played as words/ru/kot-hint.mp3.
        bank.addWord("Мяукает", "кот", "kot", "kot-hint");
        return bank;
    }

    @Test
    public void aDisciplineTileShowsItsTasksAndBackReturnsToTheTiles() throws Exception {
        List<String> tiles = app.screen();
        assertTrue(tiles.containsAll(List.of("Буквоежка!", "Выберите дисциплину", "Русский язык", "Математика", "Английский язык")));
        // The tile first shows a loading text and, 600 ms later, the task list; back (key 4)
        // restores the tiles without finishing the activity.
        app.play("touch 150 250");
        assertEquals(List.of("Буквоежка!", "Загружаем задания..."), app.screen());
        app.play("wait 600");
        assertEquals(List.of("Буквоежка!", "Животные"), app.screen());
        app.play("key 4", "wait 50");
        assertEquals(tiles, app.screen());
        assertFalse(app.activity.isFinishing());
    }

    @Test
    public void aTaskOpensItsLevelWhereLettersFallAndTiltMovesTheCatcher() throws Exception {
        GameScreen screen = openLevel();
        assertTrue(app.printed().contains("sound: dBBgSound.mp3"));
        // A new level shows 0 of 2 words and 0 points, with no letter falling yet; six seconds
        // bring some.
        assertEquals(List.of("0 из 2", "Очков: 0"), app.screen());
        assertEquals(0, screen.fallingWords.size);
        app.play("wait 6000");
        assertTrue(screen.fallingWords.size > 0);

        float x = screen.paddleTarget.x;
        app.play("tilt 10", "wait 100");
        assertTrue(screen.paddleTarget.x > x);
    }

    @Test
    public void rightLettersScoreAndWrongOnesCostABrickUntilTheLevelEnds() throws Exception {
        GameScreen screen = openLevel();
        LevelBoard board = board(screen);
        // The target's first letter earns 1 point. The first wrong letter, '!', takes the score
        // back to 0, and the fourth ends the level with a result of 0 points.
        catchLetter(screen, board.targetWord.charAt(0));
        assertTrue(app.screen().contains("Очков: 1"));
        assertTrue(app.printed().contains("sound: multyashnaya-trel.mp3"));

        catchLetter(screen, '!');
        assertTrue(app.screen().contains("Очков: 0"));
        assertTrue(app.printed().contains("sound: miss-02.mp3"));
        catchLetter(screen, '!');
        catchLetter(screen, '!');
        assertTrue(game.getScreen() == screen);
        catchLetter(screen, '!');
        assertTrue(game.getScreen() instanceof DisciplineScreen);
        assertTrue(app.screen().contains("Ваш результат: 0 очков"));
    }

    @Test
    public void aCompletedWordPlaysItsSoundsAndTheLastOneEndsTheLevel() throws Exception {
        GameScreen screen = openLevel();
        LevelBoard board = board(screen);
        String first = board.targetWord;
        for (char letter : first.toCharArray())
            catchLetter(screen, letter);
        // Tile textures are collected before the next word replaces the tiles, so that after the
        // wait each handle can be checked to be 0.
        List<Texture> tileTextures = new ArrayList<>();
        for (Object tile : (Iterable<?>) get(board, "letterTiles"))
            for (String texture : List.of("cubeTexture", "cubeActiveTexture", "letterTexture"))
                tileTextures.add((Texture) get(tile, texture));
        assertTrue(app.screen().contains("Очков: 9"));
        assertTrue(app.screen().contains("1 из 2"));
        String hint = first.equals("кот") ? "kot-hint" : "pes-hint";
        // Finishing a word plays, in this order, wordDone, one auxiliary sound, the preamble and
        // the word's hint; the hint depends on which word came first.
        assertTrue(app.printed().matches("(?s).*sound: wordDone.mp3\nsound: words/auxiliary/\\w+.mp3\n"
                + "sound: words/auxiliary/preambula.mp3\nsound: words/ru/" + hint + ".mp3\n.*"));

        // Five seconds later the next word is set; finishing it too ends the level with 18 points.
        app.play("wait 5000");
        String second = board.targetWord;
        assertFalse(second.equals(first));
        for (Texture texture : tileTextures)
            assertEquals(0, texture.getTextureObjectHandle());
        for (char letter : second.toCharArray())
            catchLetter(screen, letter);
        app.play("wait 5000");
        assertTrue(game.getScreen() instanceof DisciplineScreen);
        assertTrue(app.screen().contains("Ваш результат: 18 очков"));
    }

    @Test
    public void theModeButtonsToggleTheHintShowsForThreeSecondsAndBackLeaves() throws Exception {
        GameScreen screen = openLevel();
        LevelBoard board = board(screen);
        // Touch (768, 20) flips teachingMode each time. Touch (736, 20) turns on textMode, whose
        // hint text is gone after 3 seconds.
        app.play("touch 768 20");
        assertTrue(board.teachingMode);
        app.play("touch 768 20");
        assertFalse(board.teachingMode);

        app.play("touch 736 20", "wait 50");
        assertTrue(board.textMode);
        assertTrue(app.screen().contains(board.hintText));
        app.play("wait 3000");
        assertFalse(app.screen().contains(board.hintText));

        app.play("key 4", "wait 50");
        assertTrue(game.getScreen() instanceof DisciplineScreen);
    }

    @Test
    public void theLetterOptionsHoldTheNextLetterAndItsVowelPair() throws Exception {
        LevelBoard board = board(openLevel());
        board.startLevel(bank(false, false));
        // After 'к' of кот is caught, 300 draws make it all but certain that both 'о' and 'а' turn
        // up; every draw must be a Russian letter.
        board.onLetterCaught(new LetterCube(0, 0, 'к', game, 60));
        Set<Character> options = new HashSet<>();
        for (int i = 0; i < 300; i++)
            options.add(board.pickRandomLetter());
        assertTrue(options.contains('о'));
        assertTrue(options.contains('а'));
        assertFalse(options.contains('!'));
        for (char option : options)
            assertTrue(RUSSIAN.indexOf(option) >= 0);
    }

    @Test
    public void theWordSoundsPlayInSequenceWithOrWithoutPraiseAndPreamble() throws Exception {
        String[] expected = {
            "sound: words/ru/kot-hint.mp3\n",
            "sound: words/auxiliary/molodec.mp3\nsound: words/ru/kot-hint.mp3\n",
            "sound: words/auxiliary/preambula.mp3\nsound: words/ru/kot-hint.mp3\n",
            "sound: words/auxiliary/molodec.mp3\nsound: words/auxiliary/preambula.mp3\nsound: words/ru/kot-hint.mp3\n"};
        // Bit 0 of i adds the praise sound and i ≥ 2 adds the preamble; for example, i = 3 expects
        // molodec, then preambula, then the hint.
        for (int i = 0; i < 4; i++) {
            WordAudio word = bank(i % 2 == 1, i >= 2).getWords().get(0);
            word.load();
            String before = app.printed();
            word.playAudio();
            app.play("wait 50");
            assertEquals(expected[i], app.printed().substring(before.length()));
        }
    }

    @Test
    public void theTaskListsNameTheirLevelFiles() throws Exception {
        app.play("wait 50");
        String[][] expected = {{"ru", "Животные", "ru_animals.xml"}, {"math", "Сложение", "math_sum.xml"},
            {"en", "Animals", "en_animals.xml"}};
        for (String[] discipline : expected) {
            // Each discipline folder lists one task, with its name and its level file.
            List<Task> tasks = new TaskLoader(discipline[0]).getTasks();
            assertEquals(1, tasks.size());
            assertEquals(discipline[1], tasks.get(0).getName());
            assertEquals(discipline[2], tasks.get(0).getFile());
        }
    }
}
