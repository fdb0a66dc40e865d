/*
 * Holds a level's word-spelling state and draws the top panel. setLevels shuffles and loads the
 * WordAudio list; loadWord builds placeholder tiles for the answer and a pool of letters, which
 * pickRandomLetter draws from for GameScreen to drop, biased toward the expected letter.
 * onLetterCaught fills a tile and advances on a match, scoring and finishing words through
 * screen.restartLevel and nextLevel; on a miss it removes a falling brick or sets gameOver when
 * none remain. Coordinates use GameScreen's 1600x900 world, with the panel across the top
 * bottomHeight units.
 */
package com.jalnetor.wordgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.jalnetor.fonts.FontFactory;
import com.jalnetor.fonts.FontManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public class LevelBoard {
    // ── Identity ──────────────────────────────────────────────────────
    final WordGame        game;
    /**
     * Back-reference used to restart, pause, finish and flag game over.
     */
    GameScreen screen;
    /**
     * Answer of the current level; tiles and letterIndex refer to it.
     */
    String            targetWord;
    String hintText;
    FontFactory largeFont;
    float hintTextX;
    float hintTextY;
    /**
     * True for 3 seconds after each showHint call.
     */
    private boolean showingHint = false;
    // ── Layout ────────────────────────────────────────────────────────
    private int   bottomHeight;   // height of the bottom panel in pixels
    /**
     * Fixed at 1600 by the constructor regardless of its boardWidth argument.
     */
    private int   boardWidth;
    private int   boardHeight;

    private int   margin;
    private int   topMargin;
    Locale locale;
    FontManager fontManager;
    private GlyphLayout  layout;
    private Array<LetterCube> letterTiles;
    private int          letterIndex;   // which tile we're currently on

    // ── UI buttons ────────────────────────────────────────────────────
    protected Texture teachingOffTexture,teachingOnTexture, textOnTexture, textOffTexture;
    /**
     * Button rectangles are hit-tested in world coordinates by GameScreen.render; hintRect frames
     * the hint box.
     */
    protected Rectangle teachingRect, textToggleRect, hintRect;
    private boolean visible = true;

    // ── Score / lives ─────────────────────────────────────────────────

    private int   score          = 0;
    private int   wordsSolved    = 0;
    protected boolean teachingMode = false;
    protected boolean textMode = false;
    private float scoreX, scoreY, wordLabelX, wordLabelY;

    // ── Audio ─────────────────────────────────────────────────────────
    Sound silenceSound,correctSound, wrongSound, doneSound;

    // ── Word bricks ───────────────────────────────────────────────────
    private int               brickCount = 20;
    private float             brickSize;
    private Array<BrickColor>   brickColors;
    private float             brickWidth;
    private float             brickHeight;
    // ── Assets ────────────────────────────────────────────────────────
    private Map<BrickColor, Texture> brickTextures;

/**
 * Top edge of the panel: 900 - 180 = 720.
 */
private float bricksY;

    // --- positions ---
    private float brickRowY;

    /**
     * Up to 3 falling bricks act as lives; every third finished word restores one.
     */
    private int maxFallingBricks = 3;
    private int spawnInterval = 3;
    private int spawnCounter = 0;

    private enum BrickColor { RED, YELLOW, GREEN };



    /**
     * Drawn with characterTexture; one is removed per miss, and a miss with none left ends the
     * game.
     */
    private Array<Rectangle> fallingBricks;

    /**
     * Pool of letters the falling cubes are drawn from, rebuilt per word.
     */
    private Array<Character> revealedLetters;

    /**
     * Places bricks right to left: with brickSize 63, x is 1505, then 1442, then 1379.
     */
    private void spawnFallingBrick() {
        if (fallingBricks.size >= maxFallingBricks) return;

        float x = boardWidth - margin - (fallingBricks.size + 1) * brickSize;
        Rectangle brick = new Rectangle(x, brickRowY, brickSize, brickSize);
        fallingBricks.add(brick);
    }
    private Texture characterTexture;
    /**
     * Only in teaching mode, and only when the new expected letter differs from the caught one, is
     * the caught letter passed to the screen to deactivate matching cubes.
     */
    public void notifyKeyPressed(Character lastKey, Character nextKey)
    {
        if(!teachingMode){


        }
        else{
            if(Objects.equals(lastKey, nextKey)){

            }
            else{
                screen.setLastKey(lastKey);
            }
        }
    }
/**
 * With bottomHeight 180, brickHeight is 27 and icons and bricks are 63; a sample score label is
 * measured to place the score two text heights below the word label at y 870.
 */
private void initLayout() {
    brickHeight = this.bottomHeight * 0.15f;
    float iconSize = this.bottomHeight * 0.35f;
    brickSize = this.bottomHeight * 0.35f;

    layout.setText(FontManager.getInstance().getFont(locale), "Очков: 999");

    scoreX = margin;
    wordLabelX = margin;

    wordLabelY =  900 - topMargin;
    scoreY = wordLabelY- layout.height * 2;



    teachingOffTexture = new Texture(Gdx.files.internal("teachingOff.png"));

    teachingOnTexture = new Texture(Gdx.files.internal("teachingOn.png"));

    characterTexture = new Texture(Gdx.files.internal("bukvoezhka-alive.png"));

    textOnTexture = new Texture(Gdx.files.internal("textOn.png"));
    textOffTexture = new Texture(Gdx.files.internal("textOff.png"));
    // Teaching button at x 1505, y 900 - (9 + 63) = 828; the text toggle sits one icon to its left
    // at x 1442.
    teachingRect = new Rectangle(1600 - margin - iconSize, 900f - (bottomHeight*.05f+ iconSize), iconSize, iconSize);

    textToggleRect = new Rectangle(1600 - margin - 2*iconSize, 900f - (bottomHeight*.05f+ iconSize), iconSize, iconSize);
    // --- positions ---
    brickRowY = 900f - (bottomHeight*.05f + iconSize) - iconSize - bottomHeight*.05f;

    // первый спавн
    for (int i = 0; i < maxFallingBricks; i++) {
        spawnFallingBrick();
    }
    // Box from x 400 to 1200 and y 337.5 to 562.5, centered on the 1600x900 world.
    hintRect = new Rectangle(800/2, 337.5f, 800, 900/4);
}
/**
 * Restores a brick on every third call; a miss resets the counter.
 */
private void maybeSpawnBrick() {
    spawnCounter++;
    if (spawnCounter == spawnInterval) {
        spawnFallingBrick();
        spawnCounter = 0;
    }
}
/**
 * Every brick is GREEN, so only that texture is drawn.
 */
private void initBrickColors() {
    brickColors = new Array<>();
    for (int i = 0; i < brickCount; i++) {
        BrickColor color = BrickColor.GREEN;

        brickColors.add(color);
    }
}
    /**
     * Tiles are 72 units with 16-unit gaps: a 4-letter word spans 352, so startX is 624 and y 792;
     * each shows '!' until caught. Plays the word audio after 1 s and shows the hint.
     */
    private void createLetterTiles() {
        int tileSize = (int) (bottomHeight * 0.40);
        for (LetterCube tile : letterTiles) {
            tile.dispose();
        }
        letterTiles.clear();
        int totalWidth = targetWord.length() * (tileSize + 16);
        int startX = 800- totalWidth / 2;
        float yPos  = 900 - bottomHeight * 0.6f;

        for (int i = 0; i < targetWord.length(); i++) {
            LetterCube tile = new LetterCube(startX + i * (tileSize + 16),  yPos,'!', game, tileSize);
           letterTiles.add(tile);
        }

        Timer.schedule(new Timer.Task(){
            @Override
            public void run() {
                levels.get(levelIndex).playWord();
            }
        },1);

    showHint();
    }
    /**
     * Adds each answer letter once, or three times when the character set exceeds 11 characters,
     * then random set characters not yet in the pool's string form until it holds 5 per answer
     * letter, e.g. 4 letters with a long set: 12 entries plus 8 extras.
     */
    private void loadWord()
    {
        hintText = levels.get(levelIndex).getText();
        targetWord =  levels.get(levelIndex).getAnswer();
        String characterSet  = levels.get(levelIndex).getCharacterSet();
        createLetterTiles();
        int wordLen = targetWord.length();
        int needed = wordLen * 5;
        revealedLetters.clear();
        for (int i = 0; i < wordLen; i++) {
            revealedLetters.add(targetWord.charAt(i));
            if(characterSet.length() > 11){
            revealedLetters.add(targetWord.charAt(i));
            revealedLetters.add(targetWord.charAt(i));
        }}
        while (revealedLetters.size < needed) {
            char extra = characterSet.charAt(random.nextInt(characterSet.length()));
            if (revealedLetters.toString().indexOf(extra) == -1) {
               revealedLetters.add(extra);
            }
        }
    }
    private void resetLetterIndex()
    {
        letterIndex= 0;
    }

    private int                      levelIndex;
    private Array<WordAudio> levels;
/**
 * Shuffles the order, loads every entry's data up front, then sets up the first word.
 */
private void setLevels(Array<WordAudio> _levels)
{
    levels = _levels;

    levels.shuffle();

    for (WordAudio level: levels){
        level.load();
    };

    levelIndex=0;

    loadWord();
    resetLetterIndex();
}

/**
 * Centers the hint text in hintRect, e.g. x = 400 + 400 - width / 2.
 */
private void showHint() {
    layout.setText(largeFont.getFont(locale), hintText);
    hintTextX = hintRect.getX() + hintRect.getWidth() / 2 - layout.width / 2;
    hintTextY = hintRect.getY() + hintRect.getHeight() / 2 + layout.height / 2;
    showingHint = true;
    Timer.schedule(new Timer.Task() {
        @Override
        public void run()
        {
            showingHint = false;
        }
    }, 3);
}

    /**
     * Must run inside a batch begin/end; draws tiles, buttons, counters, the hint, the 20 bricks
     * at y 720 and the falling bricks.
     */
    public void draw() {
        if (!visible) return;
        String wordLabel = String.format("%d из %d", wordsSolved, levels.size);
        String scoreLabel = String.format("Очков: %d", score);
        String wordText = targetWord.toUpperCase();
        for (LetterCube tile:letterTiles){
            tile.draw();
        }

        game.batch.draw(teachingMode? teachingOnTexture: teachingOffTexture, teachingRect.x, teachingRect.y, teachingRect.width, teachingRect.height);


        game.batch.draw(textMode? textOnTexture: textOffTexture, textToggleRect.x, textToggleRect.y, textToggleRect.width, textToggleRect.height);

        fontManager.getFont(locale).setColor(GameScreen.TEXT_COLOR);


        fontManager.getFont(locale).draw(game.batch,wordLabel, wordLabelX, wordLabelY );
layout.setText(FontManager.getInstance().getFont(locale), scoreLabel);
fontManager.getFont(locale).draw(game.batch,scoreLabel, scoreX, scoreY );

        // The hint shows only in text mode and only within its 3-second window.
        if(textMode && showingHint)
        {
            largeFont.getFont(locale).setColor(GameScreen.TEXT_COLOR);
            largeFont.getFont(locale).draw(game.batch, hintText, hintTextX, hintTextY);
        }

        // теперь рисуем нижние кирпичи
        for (int i = 0; i < brickCount; i++) {
            game.batch.draw(brickTextures.get(brickColors.get(i)),
                    i * brickWidth,
                    bricksY,
                    brickWidth,
                    brickHeight);
        }

        // падающие кирпичи
        for (Rectangle brick : fallingBricks) {
            game.batch.draw(
                    characterTexture,
                    brick.getX(), brick.getY(), brick.width, brick.height
            );
        }
    }

    /**
     * The letter that must be caught next; letterIndex never passes the last index.
     */
    protected Character currentLetter() {
        return targetWord.charAt(letterIndex);
    }

    /**
     * Must run inside a filled ShapeRenderer pass; the hint box appears under the same conditions
     * as the hint text.
     */
    public void drawBackground() {
        game.shapes.setColor(GameScreen.SHAPE_COLOR);
        game.shapes.rect(0, 900 - bottomHeight, 1600, bottomHeight);
        if(textMode &&showingHint){
            game.shapes.rect(hintRect.getX(), hintRect.getY(), hintRect.getWidth(), hintRect.getHeight());
        }
    }

    private Random random ;

    // ── Constructor ───────────────────────────────────────────────────

    public LevelBoard(int boardWidth, int bottomHeight, WordGame game, GameScreen screen) {
        this.game         = game;
        this.screen       = screen;
        this.bottomHeight = bottomHeight;
        this.boardWidth   = 1600;
        this.boardHeight  = 900;

        this.margin     = 32;

        this.topMargin  = 30;
        letterTiles = new Array<>();
        // Integer division: 1600 / 20 = 80.
        this.brickWidth  = this.boardWidth / brickCount;
        this.bricksY = boardHeight  - bottomHeight;
        fontManager = FontManager.getInstance();
        fontManager.initialize();
        locale = new Locale("ru", "RU");

        layout = new GlyphLayout();
        largeFont = new FontFactory(80);
        brickTextures = new HashMap<>();
        brickTextures.put(BrickColor.RED,    new Texture(Gdx.files.internal("redBrick.png")));
        brickTextures.put(BrickColor.YELLOW, new Texture(Gdx.files.internal("yellowBrick.png")));
        brickTextures.put(BrickColor.GREEN,  new Texture(Gdx.files.internal("greenBrick.png")));

        revealedLetters       = new Array<>();
    this.fallingBricks = new Array<>();
        random = new Random(System.currentTimeMillis());
        silenceSound     = Gdx.audio.newSound(Gdx.files.internal("silence.mp3"));
        correctSound     = Gdx.audio.newSound(Gdx.files.internal("multyashnaya-trel.mp3"));
        wrongSound      = Gdx.audio.newSound(Gdx.files.internal("miss-02.mp3"));
        doneSound        = Gdx.audio.newSound(Gdx.files.internal("wordDone.mp3"));

        initLayout();
        initBrickColors();
        silenceSound.play();
    }

    /**
     * Options are the pool plus `take` copies of the expected letter plus, for the four listed
     * vowels, `take` copies of its paired vowel: a 20-letter pool with take 5 gives 30 options.
     */
    public char pickRandomLetter() {
        int take = levels.get(levelIndex).getCharacterSet().length() > 11?5: 2;
        int totalDesired = revealedLetters.size + take;

        // Build a fresh list so we have "options" to pick from
        Array<Character> options = new Array<Character>();
        for (Character c : revealedLetters) options.add(c);
        for (int i = revealedLetters.size; i < totalDesired; i++) {
            options.add(targetWord.charAt(letterIndex));
        } // добавляем буквы
        for (int i = revealedLetters.size; i < totalDesired; i++) {

            // Lowercased before matching; any other letter adds no distractors.
            switch (targetWord.toLowerCase().charAt(letterIndex))
            {
                case 'а':

                    options.add( 'о');
                    break;
                case 'о':

                    options.add( 'а');
                    break;
                case 'е':

                    options.add('и');
                    break;
                case 'и':

                    options.add( 'е');
                    break;
            }

        } // добавляем буквы

        options.shuffle();
        int idx= random.nextInt(options.size);
        char variant = options.get(idx);
        options.clear();
        return variant;
    }

    /**
     * Compares chars exactly, so case must match the answer.
     */
    protected void onLetterCaught(LetterCube letter)
    {

        if (letter.getLetter() == targetWord.charAt(letterIndex)) {

            letterTiles.get(letterIndex).setLetter(letter.getLetter());
            score += 1;


            // Mid-word: advance and play the correct sound; last letter: finish the word.
            if (letterIndex < targetWord.length()-1) {
                letterIndex++;
                notifyKeyPressed(letter.getLetter(),targetWord.charAt(letterIndex));
                correctSound.play(1);
            } else {
                wordsSolved   += 1;
                // A 5-letter word earns 1 for its last letter plus 10 here.
                score += targetWord.length()*2;
                maybeSpawnBrick();
                doneSound.play(.2f);
                levels.get(levelIndex).playAudio();
                // The screen waits 5 s and then calls nextLevel.
                screen.restartLevel();
            }

    }
    else {
            if(score>0)
            score -= 1;
        wrongSound.play(1);
            // The last brick added, the leftmost one.
            int topIndex = fallingBricks.size - 1;
            // No lives left: letters freeze, the score is published and render ends the level next
            // frame.
            if (topIndex < 0) {
                screen.pauseFalling();
                game.score = score;
                screen.gameOver = true;
                return;
            }

            fallingBricks.removeIndex(topIndex);
            // A miss restarts the count toward the next restored brick.
            spawnCounter = 0;

        }
    }
    /**
     * Past the last word the score is published and the level ends; otherwise the next word loads
     * from letter 0.
     */
    public void nextLevel() {


        levelIndex++;

        if (levelIndex >= levels.size) {

            game.score = score;
            screen.finishLevel();
        } else {
            loadWord();
            resetLetterIndex();
        }
    }

    public void startLevel(WordBank bank) {
        setLevels(bank.getWords());
    }
}
