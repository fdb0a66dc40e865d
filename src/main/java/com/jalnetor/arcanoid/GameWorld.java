/*
 * One round of play as a libGDX screen: it owns the paddle, ball, brick grid, lives, score, and
 * the textures and sounds the bricks share. Each frame, render draws first and then updates, so
 * what is shown lags the state by one step. update checks for a win and handles pausing through a
 * 64×64 box in the bottom-left corner or the space key. It then moves the ball, resolves brick
 * hits and moves the paddle, skipping all three while paused or after the end. Once the round is
 * over, space or a touch on the same box opens a fresh start screen.
 */
package com.jalnetor.arcanoid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public class GameWorld implements Screen{

    private GameScreen screen;
    Paddle paddle;
    Ball ball;
    OrthographicCamera camera;
    private Vector3 touchPoint;
    /**
     * World-space hit box for the pause, start and restart control; the camera is y-up, so it
     * covers the bottom-left corner where the label is drawn at (5, 17).
     */
    Rectangle touchBounds;
    private Map<BrickColor, Texture> textures = new HashMap<BrickColor, Texture>();
    private Map<String, Sound> sounds = new HashMap<String, Sound>();
    protected Random random;
    ArrayList<Brick> bricks;
    public int brickRows;
    public int brickCols;
    public int gap;
    private Sound winSound;
    boolean gameOver;
    /**
     * True while paused: the label reads START and the ball and paddle are frozen.
     */
    boolean showStart;
    /**
     * Time in ms of the last pause toggle or ball launch; it stays 0 until the first of these, and
     * each toggle needs more than 500 ms since it.
     */
    long lastPauseToggle;
    int lives;
    int score;
    ControlMode controlMode;
    static final int SCR_WIDTH = 800;
    static final int SCR_HEIGTH = 480;

    GameWorld(GameScreen screen) {
        this.screen = screen;
        paddle = new Paddle();
        ball = new Ball(this);
        winSound = Gdx.audio.newSound(Gdx.files.internal("win.mp3"));
        random = new Random(System.currentTimeMillis());
        touchPoint = new Vector3();
        touchBounds = new Rectangle(0f, 0f, 64f, 64f);

        camera = new OrthographicCamera();
        camera.setToOrtho(false, SCR_WIDTH, SCR_HEIGTH);
        textures.put(BrickColor.RED, new Texture(Gdx.files.internal("redBrick.png")));
        textures.put(BrickColor.YELLOW, new Texture(Gdx.files.internal("yellowBrick.png")));
        textures.put(BrickColor.GREEN, new Texture(Gdx.files.internal("greenBrick.png")));

        sounds.put("HIT", Gdx.audio.newSound(Gdx.files.internal("hit.mp3")));
        sounds.put("DESTROY1", Gdx.audio.newSound(Gdx.files.internal("destroy1.mp3")));
        sounds.put("DESTROY2", Gdx.audio.newSound(Gdx.files.internal("destroy2.mp3")));
        sounds.put("DESTROY3", Gdx.audio.newSound(Gdx.files.internal("destroy3.mp3")));
        sounds.put("DESTROY4", Gdx.audio.newSound(Gdx.files.internal("destroy4.mp3")));
        sounds.put("DESTROY5", Gdx.audio.newSound(Gdx.files.internal("destroy5.mp3")));

        bricks = new ArrayList<Brick>();
        brickRows = 4;
        brickCols = 11;
        gap = 5;
        createBricks();

        lives = 10;
        gameOver = false;
        showStart = false;
        score = 0;
        controlMode = ControlMode.DERBAL;
        lastLogTime = 0;
        lastPauseToggle = 0;
    }

    long lastLogTime;


    @Override
    public void render(float deltaTime) {
        draw();
        update();
    }

    /**
     * Lays out a 4×11 grid with a 5-unit gap around every brick. Width is (800 - 5*12)/11 =
     * 740/11, about 67.3, so the last column ends at 795. Rows sit at y 400, 375, 350 and 325,
     * each 5 + 20 below the last.
     */
    private void createBricks() {

        int startx;
        int starty;

        float w = (SCR_WIDTH - (gap*(brickCols+1f)))/brickCols;
        float h = Brick.size;
        for(int row = 0; row < brickRows; row++) {
            for(int col = 0; col < brickCols; col++) {
                startx = gap;
                starty = 400;

                // The top row is worth 4 points per hit, down to 1 on the bottom row, and only the
                // two end columns take three hits. The grid is therefore 60 hits worth 150 points.
                int points = brickRows - row;
                int hits = (col == 0 || col == brickCols -1 )? 3 : 1;
                Brick brick = new Brick(startx + (gap*col) + (w*col), starty-(row*(gap+h)), w, points, hits, textures, sounds, random);
                bricks.add(brick);
            }
        }
    }

    /**
     * Two passes share one camera: filled shapes for the ball first, then one sprite batch for all
     * text, bricks and the paddle, which paint over the ball where they overlap.
     */
    private void draw() {
        Gdx.gl.glClearColor(0.2f, 0.2f, 0.2f, 1.f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        screen.shapeRenderer.setProjectionMatrix(camera.combined);
        screen.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        {

            // draw ball
            if(!gameOver) {
                ball.draw(screen);
            }
        }
        screen.shapeRenderer.end();

        screen.batch.setProjectionMatrix(camera.combined);
        screen.batch.begin();
        {
            renderScore();

            logFps();
            renderLives();
            renderPauseText();
            renderEndMessage();
            renderBricks();
            paddle.draw(screen);

        }
        screen.batch.end();
    }

    private void renderBricks() {

        for(Brick brick : bricks) {
            brick.draw(screen);
        }
    }

    private void logFps() {
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastLogTime;

        if(diff > 200) {

            Gdx.graphics.getDeltaTime();
            lastLogTime = System.currentTimeMillis();
        }
    }

    private void renderEndMessage() {
        if(gameOver) {

            GlyphLayout text = new GlyphLayout();
            String endMessage;
            // An empty grid means the round was won; any other end came from running out of lives.
            if (bricks.size() == 0){
                endMessage = "WELL DONE!";

            }else {
                endMessage = "GAME OVER!";
            }
            text.setText(screen.font,endMessage);
            // The measured text width centres the message on x = 400, half of 800, at half the
            // world height.
            float w = text.width;
            screen.font.draw(screen.batch, endMessage, SCR_WIDTH /2 - w/2, SCR_HEIGTH/2);


            if(Gdx.input.isKeyPressed(Keys.SPACE))
                screen.setScreen(new StartScreen(screen));
        }
    }

    private void renderLives() {
        screen.font.draw(screen.batch, "LIVES: " + lives, 720, 470);
    }

    /**
     * The label inside the touch box names what a tap there does: restart after the end, resume
     * while paused, pause otherwise.
     */
    private void renderPauseText() {
        if(gameOver) {
            screen.font.draw(screen.batch, "RESTART", 5, 17);
            return;
        }

        if(showStart) {
            screen.font.draw(screen.batch, "START", 5, 17);
        } else {
            screen.font.draw(screen.batch, "PAUSE", 5, 17);
        }
    }

    private void renderScore() {
        screen.font.draw(screen.batch, "SCORE: " + score, 60, 470);
    }

    private void update() {
        // Running first lets a grid emptied on the previous frame end the game before anything
        // else moves.
        checkWin();
        if(!gameOver) {
            if(showStart) {
                if(Gdx.input.isTouched()) {
                    touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0f);
                    camera.unproject(touchPoint);
                    if(touchBounds.contains(touchPoint.x, touchPoint.y)) {
                        // Input is polled as held, so without the 500 ms gap a 200 ms press, about
                        // 12 frames at 60 fps, would flip the state on every frame.
                        if(System.currentTimeMillis() - lastPauseToggle > 500) {
                            showStart = false;
                            lastPauseToggle = System.currentTimeMillis();
                        }
                    }
                }
                if(Gdx.input.isKeyPressed(Keys.SPACE)) {
                    if(System.currentTimeMillis() - lastPauseToggle > 500) {
                        showStart = false;
                        lastPauseToggle = System.currentTimeMillis();
                    }

                }
            } else {
                if(Gdx.input.isTouched()) {
                    touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0f);
                    camera.unproject(touchPoint);
                    if(touchBounds.contains(touchPoint.x, touchPoint.y)) {
                        if(System.currentTimeMillis() - lastPauseToggle > 500) {
                            showStart = true;
                            lastPauseToggle = System.currentTimeMillis();
                        }
                    }
                }

                // Space pauses only while the ball is in flight. Because the launch frame records
                // its time below, a space press that launched the ball must last over 500 ms
                // before it also pauses.
                if(!ball.waiting && lastPauseToggle > 0) {
                    if(Gdx.input.isKeyPressed(Keys.SPACE)) {
                        if(System.currentTimeMillis() - lastPauseToggle > 500) {
                            showStart = true;
                            lastPauseToggle = System.currentTimeMillis();
                        }
                    }
                }

                if(ball.update(Gdx.graphics.getDeltaTime())) {
                    lastPauseToggle= System.currentTimeMillis();
                }
                // Bricks are tested after the ball moves and before the paddle, so hits use this
                // frame's ball position.
                checkBrickCollisions();
                paddle.update(Gdx.graphics.getDeltaTime(), this);
            }
        }
        // Kept outside the branch above so a game that ended during this frame's ball update can
        // already take a restart touch.
        if(gameOver) {
            if(Gdx.input.isTouched()) {
                touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0f);
                camera.unproject(touchPoint);
                if(touchBounds.contains(touchPoint.x, touchPoint.y)) {
                    screen.setScreen(new StartScreen(screen));
                }
            }
        }
    }

    /**
     * The gameOver guard applies the lives multiplier and win sound once, e.g. 150 points with 7
     * lives left becomes 1050; later frames only keep gameOver set.
     */
    private void checkWin() {
        if(bricks.size() == 0 ) {
            if(!gameOver) {
                score *= lives;
                winSound.play();
            }
            gameOver = true;
        }
    }

    /**
     * Treats the ball as its bounding square and tests it against each brick's rectangle. The
     * first overlapping brick loses one hit, adds its points and reflects the ball, and the scan
     * then stops. A zero velocity component is the one case that lets the scan go on to damage
     * more bricks in the same frame.
     */
    private void checkBrickCollisions() {

        // refy and refy2 are the square's top and bottom edges; refx and refx2 are its right and
        // left edges.
        float refy = ball.y + ball.radius;
        float refx = ball.x + ball.radius;
        float refy2 = ball.y - ball.radius;
        float refx2 = ball.x  - ball.radius;
        for(Brick brick : bricks) {

            if(refx > brick.x && refx2 < brick.x + brick.width) {
                if(refy > brick.y && refy2 < brick.y + Brick.size) {

                    brick.hits--;
                    brick.updateColor();

                    brick.playHitSound();
                    if(brick.hits <= 0) {
                        brick.alive = false;
                    }

                    score += brick.score;
                    // In the first four cases the square lies within the brick's span on one axis,
                    // so it struck a face. The velocity across that face is set to point away
                    // using abs, so a second overlapping frame cannot flip it back.
                    if (ball.dy < 0 && refy2 < brick.y +Brick.size
                            && ( refx < brick.x + brick.width && refx2 > brick.x) )
                    {
                       ball.dy = Math.abs(ball.dy);

                    }

                    else if (ball.dy > 0 && refy > brick.y
                            && ( refx < brick.x + brick.width && refx2 > brick.x)){

                        ball.dy = -Math.abs(ball.dy);
                    }

                    else if (ball.dx < 0 && refx2 < brick.x + brick.width
                            && ( refy < brick.y + Brick.size && refy2 > brick.y)){

                        ball.dx = Math.abs(ball.dx);
                    }

                    else if (ball.dx > 0 && refx > brick.x
                            && ( refy < brick.y + Brick.size && refy2 > brick.y))
                    {
                        ball.dx = -Math.abs(ball.dx);
                    }

                    else if(ball.dx > 0 && ball.dy > 0) {
                         if(refx > brick.x + brick.width ) {
                             ball.dy = -ball.dy;

                             break;
                         }

                         if(refy > brick.y+Brick.size) {
                             ball.dx = -ball.dx;
                             break;
                         }

                          float dist1 =Math.abs( ball.x + ball.radius - brick.x);
                          float dist2 = Math.abs(ball.y  + ball.radius - brick.y);
                          if(dist1 > dist2) {
                              ball.dy = -ball.dy;
                          } else {
                              ball.dx = -ball.dx;
                          }
                    }
                           else if(ball.dx < 0 && ball.dy > 0) {
                        if(refx2 < brick.x) {
                            ball.dy = -ball.dy;
                            break;
                        }
                        if(refy >  brick.y+Brick.size) {
                            ball.dx = -ball.dx;
                            break;
                        }

                        float dist1 = Math.abs(ball.x - brick.x - brick.width);
                        float dist2 = Math.abs(ball.y +ball.radius - brick.y);
                        if(dist1 > dist2) {
                            ball.dy = -ball.dy;
                        } else {
                            ball.dx = -ball.dx;
                        }
                    }else if(ball.dx > 0 && ball.dy < 0) {
                        if(refy2 < brick.y) {
                            ball.dx = -ball.dx;
                            break;
                        }
                        if(refx > brick.x + brick.width) {
                            ball.dy = -ball.dy;
                            break;
                        }
                        if(Math.abs(ball.x + ball.radius - brick.x) > Math.abs(ball.y - brick.y - brick.size)) {
                            ball.dy = -ball.dy;
                        } else {
                            ball.dx = -ball.dx;
                        }
                    } else if(ball.dx < 0 && ball.dy < 0) {

                        if(refx2 < brick.x) {
                            ball.dy = -ball.dy;
                            break;
                        }
                        if(refy2 < brick.y) {
                            ball.dx = -ball.dx;
                            break;
                        }
                        if(Math.abs(ball.x - brick.x - brick.width) > Math.abs(ball.y -  brick.y-brick.size)) {
                            ball.dy = -ball.dy;
                        } else {
                            ball.dx = -ball.dx;
                        }
                    } else {
                        // a zero velocity component: keep checking the remaining bricks
                        continue;
                    }

                    break;
                }
            }

        }

        // Dead bricks are removed through the iterator after the scan, since removing them inside
        // the for-each would throw ConcurrentModificationException.
        Iterator<Brick> iterator = bricks.iterator();
        while(iterator.hasNext()) {
            Brick brick = iterator.next();
            if(!brick.alive) {
                iterator.remove();
            }
        }
    }

    /**
     * The Screen lifecycle callbacks are empty; all per-frame work happens in render.
     */
    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void resize(int width, int height) {

    }

    /**
     * Keys of the brick texture map, chosen for each brick from its remaining hits.
     */
    protected enum  BrickColor{RED, YELLOW, GREEN};

    /**
     * Reads the current tilt from the sensor handed in by the platform launcher.
     */
    int getTilt() {
        return screen.tiltSensor.getTilt();
    }
}
