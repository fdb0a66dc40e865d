/*
 * Draws the start prompt on a grey background every frame. On a fresh touch or a fresh press of
 * space it hands the shared GameScreen a new GameWorld. It borrows the GameScreen's batch and font
 * and owns only a camera sized to the game world.
 */
package com.jalnetor.arcanoid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;

public class StartScreen implements Screen {

    private GameScreen screen;
    private OrthographicCamera camera;
    /**
     * True when space was down on the previous frame. The constructor seeds it, so a press still
     * held from the last screen does not start a game at once.
     */
    private boolean spaceHeld;
    String lastInput = "";

    StartScreen(GameScreen screen) {
        this.screen = screen;
        camera = new OrthographicCamera();
        camera.setToOrtho(false, GameWorld.SCR_WIDTH, GameWorld.SCR_HEIGTH);
        spaceHeld = Gdx.input.isKeyPressed(Keys.SPACE);
    }

    @Override
    public void render(float deltaTime) {
        Gdx.gl.glClearColor(0.2f, 0.2f, 0.2f, 1.f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        screen.batch.setProjectionMatrix(camera.combined);
        screen.batch.begin();
        screen.font.draw(screen.batch, "TOUCH THE SCREEN OR PRESS SPACE TO START", 250, 260);
        // lastInput is drawn near the bottom-left, since the camera's y grows upward; it starts
        // empty.
        screen.font.draw(screen.batch, lastInput, 5, 17);
        screen.batch.end();

        // a new touch or a new press of the space key starts a new game
        boolean space = Gdx.input.isKeyPressed(Keys.SPACE);
        if(Gdx.input.justTouched() || (space && !spaceHeld)) {
            screen.setScreen(new GameWorld(screen));
        }
        // Stored after the check on every frame, so holding space starts a game only on the frame
        // the key went down.
        spaceHeld = space;
    }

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
}
