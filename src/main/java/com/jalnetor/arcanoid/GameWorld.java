package com.jalnetor.arcanoid;

import b.a.a.o;
import b.a.a.t.m;

import com.badlogic.gdx.graphics.glutils.p;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public class GameWorld implements o{

    private GameScreen screen;
    Paddle paddle;
    Ball ball;
    b.a.a.t.j camera;
    private com.badlogic.gdx.math.h touchPoint;
    com.badlogic.gdx.math.f touchBounds;
    private Map<BrickColor, m> textures = new HashMap<BrickColor, m>();
    private Map<String, b.a.a.q.b_2> sounds = new HashMap<String, b.a.a.q.b_2>();
    protected Random random;
    ArrayList<Brick> bricks;
    public int brickRows;
    public int brickCols;
    public int gap;
    private b.a.a.q.b_2 winSound;
    boolean gameOver;
    boolean showStart;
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
        winSound = b.a.a.i.c.k(b.a.a.i.e.b("win.mp3"));
        random = new Random(System.currentTimeMillis());
        touchPoint = new com.badlogic.gdx.math.h();
        touchBounds = new com.badlogic.gdx.math.f(0f, 0f, 64f, 64f);

        camera = new b.a.a.t.j();
        camera.c(false, SCR_WIDTH, SCR_HEIGTH);
        textures.put(BrickColor.RED, new m(b.a.a.i.e.b("redBrick.png")));
        textures.put(BrickColor.YELLOW, new m(b.a.a.i.e.b("yellowBrick.png")));
        textures.put(BrickColor.GREEN, new m(b.a.a.i.e.b("greenBrick.png")));

        sounds.put("HIT", b.a.a.i.c.k(b.a.a.i.e.b("hit.mp3")));
        sounds.put("DESTROY1", b.a.a.i.c.k(b.a.a.i.e.b("destroy1.mp3")));
        sounds.put("DESTROY2", b.a.a.i.c.k(b.a.a.i.e.b("destroy2.mp3")));
        sounds.put("DESTROY3", b.a.a.i.c.k(b.a.a.i.e.b("destroy3.mp3")));
        sounds.put("DESTROY4", b.a.a.i.c.k(b.a.a.i.e.b("destroy4.mp3")));
        sounds.put("DESTROY5", b.a.a.i.c.k(b.a.a.i.e.b("destroy5.mp3")));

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
    public void a(float deltaTime) {
        draw();
        update();
    }

    private void createBricks() {

        int startx;
        int starty;

        float w = (SCR_WIDTH - (gap*(brickCols+1f)))/brickCols;
        float h = Brick.size;
        for(int row = 0; row < brickRows; row++) {
            for(int col = 0; col < brickCols; col++) {
                startx = gap;
                starty = 400;

                int points = brickRows - row;
                int hits = (col == 0 || col == brickCols -1 )? 3 : 1;
                Brick brick = new Brick(startx + (gap*col) + (w*col), starty-(row*(gap+h)), w, points, hits, textures, sounds, random);
                bricks.add(brick);
            }
        }
    }

    private void draw() {
        b.a.a.i.f.k(0.2f, 0.2f, 0.2f, 1.f);
        // clear the colour buffer (GL_COLOR_BUFFER_BIT)
        b.a.a.i.f.i0(16384);

        camera.d();
        screen.shapeRenderer.E(camera.f);
        screen.shapeRenderer.k(p.a_2.Filled);
        {

            // draw ball
            if(!gameOver) {
                ball.draw(screen);
            }
        }
        screen.shapeRenderer.B();

        screen.batch.E(camera.f);
        screen.batch.k();
        {
            renderScore();

            logFps();
            renderLives();
            renderPauseText();
            renderEndMessage();
            renderBricks();
            paddle.draw(screen);

        }
        screen.batch.B();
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

            b.a.a.i.b.d();
            lastLogTime = System.currentTimeMillis();
        }
    }

    private void renderEndMessage() {
        if(gameOver) {

            com.badlogic.gdx.graphics.g2d.d text = new com.badlogic.gdx.graphics.g2d.d();
            String endMessage;
            if (bricks.size() == 0){
                endMessage = "WELL DONE!";

            }else {
                endMessage = "GAME OVER!";
            }
            text.d(screen.font,endMessage);
            float w = text.b_4;
            screen.font.k(screen.batch, endMessage, SCR_WIDTH /2 - w/2, SCR_HEIGTH/2);


            if(b.a.a.i.d.e(62))
                screen.d(new StartScreen(screen));
        }
    }

    private void renderLives() {
        screen.font.k(screen.batch, "LIVES: " + lives, 720, 470);
    }

    private void renderPauseText() {
        if(gameOver) {
            screen.font.k(screen.batch, "RESTART", 5, 17);
            return;
        }

        if(showStart) {
            screen.font.k(screen.batch, "START", 5, 17);
        } else {
            screen.font.k(screen.batch, "PAUSE", 5, 17);
        }
    }

    private void renderScore() {
        screen.font.k(screen.batch, "SCORE: " + score, 60, 470);
    }

    private void update() {
        checkWin();
        if(!gameOver) {
            if(showStart) {
                if(b.a.a.i.d.g()) {
                    touchPoint.j(b.a.a.i.d.f(), b.a.a.i.d.k(), 0f);
                    camera.a(touchPoint);
                    if(touchBounds.a(touchPoint.b, touchPoint.c)) {
                        if(System.currentTimeMillis() - lastPauseToggle > 500) {
                            showStart = false;
                            lastPauseToggle = System.currentTimeMillis();
                        }
                    }
                }
                if(b.a.a.i.d.e(62)) {
                    if(System.currentTimeMillis() - lastPauseToggle > 500) {
                        showStart = false;
                        lastPauseToggle = System.currentTimeMillis();
                    }

                }
            } else {
                if(b.a.a.i.d.g()) {
                    touchPoint.j(b.a.a.i.d.f(), b.a.a.i.d.k(), 0f);
                    camera.a(touchPoint);
                    if(touchBounds.a(touchPoint.b, touchPoint.c)) {
                        if(System.currentTimeMillis() - lastPauseToggle > 500) {
                            showStart = true;
                            lastPauseToggle = System.currentTimeMillis();
                        }
                    }
                }

                if(!ball.waiting && lastPauseToggle > 0) {
                    if(b.a.a.i.d.e(62)) {
                        if(System.currentTimeMillis() - lastPauseToggle > 500) {
                            showStart = true;
                            lastPauseToggle = System.currentTimeMillis();
                        }
                    }
                }

                if(ball.update(b.a.a.i.b.d())) {
                    lastPauseToggle= System.currentTimeMillis();
                }
                checkBrickCollisions();
                paddle.update(b.a.a.i.b.d(), this);
            }
        }
        if(gameOver) {
            if(b.a.a.i.d.g()) {
                touchPoint.j(b.a.a.i.d.f(), b.a.a.i.d.k(), 0f);
                camera.a(touchPoint);
                if(touchBounds.a(touchPoint.b, touchPoint.c)) {
                    screen.d(new StartScreen(screen));
                }
            }
        }
    }

    private void checkWin() {
        if(bricks.size() == 0 ) {
            if(!gameOver) {
                score *= lives;
                winSound.h();
            }
            gameOver = true;
        }
    }

    private void checkBrickCollisions() {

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

        Iterator<Brick> iterator = bricks.iterator();
        while(iterator.hasNext()) {
            Brick brick = iterator.next();
            if(!brick.alive) {
                iterator.remove();
            }
        }
    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }

    @Override
    public void f() {

    }

    @Override
    public void e(int width, int height) {

    }

    protected enum  BrickColor{RED, YELLOW, GREEN};

    int g() {
        return screen.game.getTilt();
    }
}
