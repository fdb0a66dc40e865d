package com.jalnetor.arcanoid;

import b.a.a.o;

public class StartScreen implements o {

    private GameScreen screen;
    private b.a.a.t.j camera;
    private boolean spaceHeld;
    String lastPauseToggle = "";

    StartScreen(GameScreen screen) {
        this.screen = screen;
        camera = new b.a.a.t.j();
        camera.c(false, GameWorld.SCR_WIDTH, GameWorld.SCR_HEIGTH);
        spaceHeld = b.a.a.i.d.e(62);
    }

    @Override
    public void a(float deltaTime) {
        b.a.a.i.f.k(0.2f, 0.2f, 0.2f, 1.f);
        b.a.a.i.f.i0(16384);

        camera.d();
        screen.batch.E(camera.f);
        screen.batch.k();
        screen.font.k(screen.batch, "TOUCH THE SCREEN OR PRESS SPACE TO START", 250, 260);
        screen.font.k(screen.batch, lastPauseToggle, 5, 17);
        screen.batch.B();

        // a new touch or a new press of the space key (62) starts a new game
        boolean space = b.a.a.i.d.e(62);
        if(b.a.a.i.d.b() || (space && !spaceHeld)) {
            screen.d(new GameWorld(screen));
        }
        spaceHeld = space;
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
}
