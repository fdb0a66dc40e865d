package com.jalnetor.arcanoid;

import com.badlogic.gdx.graphics.glutils.p;

public class GameScreen extends b.a.a.h implements b.a.a.d {
    public static StartScreen startScreen;
    protected final TiltSensor game;
    p shapeRenderer;
    com.badlogic.gdx.graphics.g2d.f batch;
    com.badlogic.gdx.graphics.g2d.b_2 font;

    public GameScreen(TiltSensor game) {
        this.game = game;
    }

    @Override
    public void f() {
        shapeRenderer = new p();
        batch = new com.badlogic.gdx.graphics.g2d.f();
        font = new com.badlogic.gdx.graphics.g2d.b_2();
        startScreen = new StartScreen(this);
        b.a.a.i.d.setInputProcessor(new DebugInputListener());
        d(startScreen);
    }

    @Override
    public void a() {
        batch.a();
        font.a();
        shapeRenderer.a();
    }

    @Override
    public void g() {
        super.g();
    }

    static void sleep(int miliSecond) {

        try{
            Thread.sleep(miliSecond);
        }catch (InterruptedException e){

        }
    }
}
