/*
 * Runs one level of a letter-catching game: the constructor loads textures, looping music and a
 * level XML into a WordBank, hands it to a LevelBoard, and waits 3 seconds before letters may
 * spawn. Each render frame draws the paddle sprites and falling LetterCubes, handles taps on the
 * board's two toggle buttons, and slides the paddle by a clamped tilt reading. It bobs the paddle
 * after a catch, spawns letters after a random delay, and passes caught letters to the board. The
 * board calls back into restartLevel, pauseFalling, setLastKey, gameOver and finishLevel, so state
 * flows both ways.
 */
package com.jalnetor.wordgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.XmlReader;

import java.util.Iterator;

public class GameScreen implements Screen {

    /**
     * Vertical paddle speed in world units per second, set each frame by the movement state
     * machine.
     */
    private int moveVelocity;
    /**
     * Half of this is applied per second to every falling letter; zero freezes them (pauseFalling,
     * restartLevel).
     */
    private int fallSpeed;

    private boolean paddleHeld;
    /**
     * Multiplies the clamped tilt each frame, e.g. tilt 10 moves the paddle 13 units.
     */
    private float scrollSpeed = 1.3f;

    private int maxStep = 15;
    /**
     * Milliseconds to wait after startTime before the next spawn, picked in 1000–2500 by
     * spawnWord.
     */
    private int spawnDelay;

    /**
     * After a catch the state goes UP until paddleMaxY, then DOWN until paddleMinY, then NOMOVE.
     */
    private enum Movement {NOMOVE, UP, DOWN}

    public static final Color SHAPE_COLOR = new Color(-1842900993);
    public static final Color TEXT_COLOR = new Color(-1047297);
    public static final Color WHITE = new Color(-1);

    Array<LetterCube> fallingWords;
    final WordGame game;

    private String levelFile;
    protected boolean gameOver = false;


    /**
     * Set by the board; every frame, render deactivates any falling cube carrying this letter.
     */
    Character lastTyped;

    /**
     * paddleTarget is the book sprite moved by tilt; paddleBounds is the reader sprite sharing its
     * x but bobbing in y; catchArea is a 30-unit strip placed 70 units above paddleTarget.
     */
    Rectangle catchArea, paddleBounds, paddleTarget;

    Texture dropletTexture, bookTexture, readerTexture;

    /**
     * TimeUtils.nanoTime of the last spawnWord call, compared with spawnDelay.
     */
    long startTime;

    private int paddleWidth = 150;
    private int bottomHeight = 180;

    private Movement movement;


    Music backgroundMusic;
    OrthographicCamera camera;
    Vector3 touchPoint;
    private int baseFallSpeed = 250,  moveSpeed = 50;
    /**
     * Vertical range for paddleBounds.y, the bob from 20 up to 73.
     */
    private int paddleMinY, paddleMaxY;
    private LevelBoard board;
    private WordBank levelConfig;

    public GameScreen(WordGame game, String levelFile) {
        this.game = game;
        this.levelFile = levelFile;

        dropletTexture = new Texture(Gdx.files.internal("droplet.png"));
        bookTexture = new Texture(Gdx.files.internal("book.png"));
        readerTexture = new Texture(Gdx.files.internal("reader.png"));

        paddleMinY = 20;

        paddleMaxY = 73;

        movement = Movement.NOMOVE;
		backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("dBBgSound.mp3"));
		backgroundMusic.setLooping(true);
        // create the camera
        camera = new OrthographicCamera();
        // World is 1600x900 with y up; every layout constant in both classes assumes these sizes.
        camera.setToOrtho(false, 1600, 900);

        // create the paddle, bucket & catch areas
        paddleTarget = new Rectangle();
        paddleBounds = new Rectangle();
        catchArea = new Rectangle();
        // Centers the 150-wide paddle: 800 - 75 = 725.
        paddleTarget.x = 800 - paddleWidth / 2;
        paddleTarget.y = 20;
        paddleTarget.width = paddleWidth;
        paddleTarget.height = paddleWidth;
        paddleBounds.x = 800 - paddleWidth / 2;
        paddleBounds.y = paddleMinY;
        paddleBounds.width = paddleWidth;
        paddleBounds.height = paddleWidth;
        // The catch strip follows paddleTarget, not paddleBounds, so the bob never moves where
        // letters are caught.
        updateCatchArea(paddleTarget);
        fallSpeed = baseFallSpeed;

        touchPoint = new Vector3();



        board = new LevelBoard(1600, bottomHeight, game, this);
        levelConfig = new WordBank();
        // The level must be parsed before startLevel, which shuffles the words and loads the first
        // one; a missing file leaves levelConfig unfilled.
        loadLevel();
        board.startLevel(levelConfig);

        fallingWords = new Array<>();
        // ready is still false here, so no cube is added; the call only starts the spawn timer.
        spawnWord();
        Timer.schedule(new Timer.Task() {
            public void run() {
                // Letters start appearing only after this 3-second delay.
                ready = true;
            }
        }, 3);
    }

    /**
     * Flips paddleHeld and board.teachingMode together.
     */
    private void toggleDrag() {
        if (paddleHeld)
            releasePaddle();
        else
            grabPaddle();
    }

    private void releasePaddle() {
        board.teachingMode = false;
        paddleHeld = false;
    }

    /**
     * Disposes each cube but leaves it in the array; restartLevel clears the array afterwards.
     */
    private void clearWords() {
        for (LetterCube w : fallingWords) {
            w.dispose();
        }

    }

    /**
     * An absent child yields an empty string, so exercise fields are optional.
     */
    private String getChildText(XmlReader.Element node, String tag) {
        return node.hasChild(tag) ? node.getChildByName(tag).getText() : "";
    }

    private void submitLetter(LetterCube letter) {
        board.onLetterCaught(letter);
    }

    /**
     * Reads XML/<levelFile>; each settings element must hold documentRoot, name, characterSet and
     * praises, since getChildByName returns null for absent children, while explanationPreambula
     * is optional.
     */
    private void loadLevel() {
        String path = String.format("XML/%s", levelFile);
        if (!Gdx.files.internal(path).exists()) {
            return;
        }

        XmlReader parser = new XmlReader();
        XmlReader.Element root = parser.parse(Gdx.files.internal(path));
        for (XmlReader.Element setting : root.getChildrenByName("settings")) {
            levelConfig.setWordFolder(setting.getChildByName("documentRoot").getText());

            if (setting.hasChild("explanationPreambula")) {
                XmlReader.Element prebule = setting.getChildByName("explanationPreambula");
                levelConfig.loadAuxiliary(prebule.getText());
            }
            levelConfig.onLoad(setting.getChildByName("name").getText());
            levelConfig.setCharacterSet(setting.getChildByName("characterSet").getText());
            for (XmlReader.Element praise : setting.getChildByName("praises").getChildrenByName("praise")) {
                String file = praise.getText();
                levelConfig.addSound(file);
            }
        }
        for (XmlReader.Element exercise : root.getChildrenByName("exercise")) {
            levelConfig.addWord(
                    getChildText(exercise,"question"),
                    getChildText(exercise,"answer"),
                    getChildText(exercise,"sound"),
                    getChildText(exercise,"explanation")
            );
        }
    }

    /**
     * For a paddle at (725, 20) the strip becomes x 725, y 90, width 150, height 30.
     */
    private void updateCatchArea(Rectangle paddle) {
        catchArea.width = paddle.width;
        catchArea.x = paddle.x;
        catchArea.height = 30;
        catchArea.y = paddle.y + 70;
    }

    private void grabPaddle() {
        board.teachingMode = true;
        paddleHeld = true;
    }

    private boolean ready = false;

    /**
     * Restarts the timer even when not ready, so render keeps calling this every 1–2.5 s; a cube
     * spawns at a random x in 0–1536 and y 720 (900 - 180), size 60.
     */
    private void spawnWord()
    {
        if(ready) {
                LetterCube yesWord = new LetterCube(MathUtils.random(0, 1536),
                        900 - bottomHeight,
                        board.pickRandomLetter(),
                        game,60);

            // A cube with the letter the board expects next is active only while teaching mode is
            // on.
            if (yesWord.getLetter() == board.currentLetter().charValue()) {
                yesWord.active = board.teachingMode;
            }

            fallingWords.add(yesWord);
        }
        startTime = TimeUtils.nanoTime();
        spawnDelay = MathUtils.random(1000, 2500);
    }


    @Override
    public void render(float spf) {
        ScreenUtils.clear(0, 0, 0.2f,1);
		camera.update();
		game.batch.setProjectionMatrix(camera.combined);
        // Ends the level before drawing; the return keeps this frame from touching assets
        // finishLevel just disposed.
        if (Gdx.input.isKeyPressed(Keys.BACK)
        ||gameOver){

            finishLevel();
            return;
        }
		game.batch.begin();

        game.batch.draw(readerTexture, paddleBounds.x, paddleBounds.y, paddleBounds.width, paddleBounds.width);
		game.batch.draw(bookTexture, paddleTarget.x, paddleTarget.y, paddleTarget.width, paddleTarget.height);
		for (LetterCube w : fallingWords) {
            // Checked every frame, so matching cubes stay inactive as long as lastTyped is
            // unchanged.
            if (lastTyped != null && w.getLetter() == lastTyped.charValue()) {
                w.active = false;
            }
            w.draw();
        }
        game.batch.end();
        if (Gdx.input.justTouched()) {
            touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            // Converts y-down screen pixels to world coordinates before hit-testing the board's
            // buttons.
            camera.unproject(touchPoint);
            if (board.teachingRect.contains(touchPoint.x, touchPoint.y)) toggleDrag();
            if (board.textToggleRect.contains(touchPoint.x, touchPoint.y)) board.textMode = !board.textMode;
        }
		game.shapes.setProjectionMatrix(camera.combined);
		game.shapes.begin(ShapeRenderer.ShapeType.Filled);
        // The panel fill is drawn after the paddle and letters, so it covers them in that area;
        // board text and icons follow in a second batch pass.
        board.drawBackground();
        game.shapes.end();
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        board.draw();
        game.batch.end();
        tiltStep = readTilt();
        float delta = scrollSpeed * tiltStep;

        // The cast truncates toward zero: tilt 1 gives 1.3, so 1 unit; then x is clamped to
        // 0–1450.
        paddleTarget.x += (int) delta;
        if (paddleTarget.x < 0) paddleTarget.x = 0;
        if (paddleTarget.x > 1600 - paddleWidth) paddleTarget.x = 1600 - paddleWidth;
        paddleBounds.x = paddleTarget.x;
        updateCatchArea(paddleTarget);

        switch (movement) {
            case UP:
                if (paddleBounds.y < paddleMaxY)
                    moveVelocity = moveSpeed;
                else
                    movement = Movement.DOWN;
                break;
            case DOWN:
                if (paddleBounds.y > paddleMinY)
                    moveVelocity = -moveSpeed;
                else
                    movement = Movement.NOMOVE;
                break;
            case NOMOVE:
                moveVelocity = 0;
                break;
        }
        // Scaled by frame time; the clamps below catch a step that overshoots the range.
        paddleBounds.y += moveVelocity * Gdx.graphics.getDeltaTime();
        if (paddleBounds.y < paddleMinY)
            paddleBounds.y = paddleMinY;
        if (paddleBounds.y > paddleMaxY)
            paddleBounds.y = paddleMaxY;

        // check if we need to spawn a new letter
        if ((TimeUtils.nanoTime() - startTime) / 1000000 > spawnDelay) spawnWord();

        // move the dropped letters, remove any that are beneath the bottom  edge of
        // the screen or that hit the bucket.
        Iterator<LetterCube> iter = fallingWords.iterator();

        while (iter.hasNext()) {
            LetterCube w = iter.next();
            // Integer division: 250 / 2 = 125 units per second.
            w.moveDown(fallSpeed / 2 * Gdx.graphics.getDeltaTime());

            // A catch starts the bob, removes the cube and hands it to the board for scoring.
            if (w.overlaps(catchArea)) {
                movement = Movement.UP;

                iter.remove();
                submitLetter(w);
            }

            if (w.isBelowScreen()) {
                iter.remove();
            }
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void show() {
        // Plays the looped music at 5% volume each time the screen is shown.
        backgroundMusic.setVolume(.05f);
        backgroundMusic.play();
    }


    /**
     * Last clamped tilt reading, refreshed every frame by render.
     */
    public int tiltStep = 0;

    @Override
    public void resize(int arg0, int arg1) {

    }

    @Override
    public void hide() {

    }

    /**
     * Clamps the sensor reading to [-maxStep, maxStep]: -40 gives -15, 7 stays 7.
     */
    int readTilt() {
        int xRaw = game.tiltSensor.getTilt();
        if (Math.abs(xRaw) <= maxStep)
            return xRaw;
        
        if (xRaw < 0) return -maxStep;
        else return maxStep;
    }

    public void disposeAssets() {
        dropletTexture.dispose();
        bookTexture.dispose();
        readerTexture.dispose();
        clearWords();

        backgroundMusic.dispose();
    }

    /**
     * Freezes letters at once; after 5 s clears them, lets the board load the next word (or
     * finish), then resumes spawning and normal speed.
     */
    public void restartLevel() {
        fallSpeed = 0;
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                clearWords();
                fallingWords.clear();
                board.nextLevel();
                spawnWord();
                fallSpeed = baseFallSpeed;
            }
        }, 5);
    }

    public void pauseFalling() {
        fallSpeed = 0;
    }

    /**
     * Called by LevelBoard.notifyKeyPressed in teaching mode.
     */
    protected void setLastKey(Character lastKey) {
        this.lastTyped = lastKey;
    }

    /**
     * Clearing ready stops any later spawnWord call from adding cubes; the screen is switched
     * before its assets are disposed.
     */
    public void finishLevel() {
        ready = false;
        game.setScreen(new DisciplineScreen(game));
        disposeAssets();
    }
}
