/*
 * Top-level libGDX game that owns the shape renderer, sprite batch, font and tilt sensor shared by
 * its screens, which reach them through package fields. create builds these, installs a debug
 * input processor and shows the start screen. render hands each frame to the current screen, and
 * dispose releases the three drawing resources.
 */
package com.jalnetor.arcanoid;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class GameScreen extends Game {
    public static StartScreen startScreen;
    protected final TiltSensor tiltSensor;
    ShapeRenderer shapeRenderer;
    SpriteBatch batch;
    BitmapFont font;

    public GameScreen(TiltSensor tiltSensor) {
        this.tiltSensor = tiltSensor;
    }

    @Override
    public void create() {
        shapeRenderer = new ShapeRenderer();
        batch = new SpriteBatch();
        font = new BitmapFont();
        startScreen = new StartScreen(this);
        Gdx.input.setInputProcessor(new DebugInputListener());
        setScreen(startScreen);
    }

    @Override
    public void dispose() {
        batch.dispose();
        font.dispose();
        shapeRenderer.dispose();
    }

    @Override
    public void render() {
        super.render();
    }

    /**
     * Blocks the calling thread for the given milliseconds; an interruption ends the wait early
     * and is ignored.
     */
    static void sleep(int miliSecond) {

        try{
            Thread.sleep(miliSecond);
        }catch (InterruptedException e){

        }
    }
}
