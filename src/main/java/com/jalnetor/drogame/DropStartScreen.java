/*
 * Title and result screen of the drop game. It draws a Russian title, the last score and a touch
 * prompt, with a bucket and a droplet as decoration, on the same 1600x900 camera as the play
 * screen. Any touch creates a new play screen, makes it current and frees this screen's two
 * textures.
 */
package com.jalnetor.drogame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.ScreenUtils;
import com.jalnetor.fonts.FontManager;

import java.util.Locale;

public class DropStartScreen implements Screen {
    final DropGame game;
    OrthographicCamera viewport;

    private Locale locale;
    Texture dropletTexture;
    Texture bucketTexture;

    Rectangle bucketRect;
    Rectangle dropletRect;

    public DropStartScreen(DropGame game) {

        this.game = game;
        // Создается viewport - своеобразное окно просмотра нашей сцены

        viewport = new OrthographicCamera();
        viewport.setToOrtho(false, 1600, 900);

        FontManager.getInstance().initialize();
        locale = new Locale("ru", "RU");

        dropletTexture = new Texture(Gdx.files.internal("droplet.png"));
        bucketTexture = new Texture(Gdx.files.internal("bucket.png"));

        // Задаются координаты отображаемых объектов
        bucketRect = new Rectangle();
        dropletRect = new Rectangle();

        // The bucket sits at the right and the droplet at the left, both at mid height.
        bucketRect.x = 1400;
        bucketRect.y = 450;

        dropletRect.x = 200;
        dropletRect.y = 450;

        // задаются размеры объектов в пикселях
        bucketRect.width = 128;
        bucketRect.height = 128;

        dropletRect.width = 64;
        dropletRect.height = 64;


    }


    public void onIdle() {
        // hook called after switching to the play screen
    }

    @Override
    public void render(float delta) {
        ScreenUtils.clear(0, 0, 0.2f, 1);

        viewport.update();
        game.batch.setProjectionMatrix(viewport.combined);

        game.batch.begin();

        // Shows the game's score, which is -1 before the first round has finished.
        String finalResult = String.format("Ваш результат: %d капель", game.score);
        FontManager.getInstance().getFont(locale).draw(game.batch, finalResult, 100, 100);
        FontManager.getInstance().getFont(locale).draw(game.batch, "Веселые капельки", 625, 750);
        FontManager.getInstance().getFont(locale).draw(game.batch, "Для старта коснитесь экрана...", 100, 200);
        game.batch.draw(bucketTexture, bucketRect.x, bucketRect.y, bucketRect.width, bucketRect.height);
        game.batch.draw(dropletTexture, dropletRect.x, dropletRect.y, dropletRect.width, dropletRect.height);
        game.batch.end();

        // A touch is checked only after this frame's drawing has finished, so the textures are
        // freed after their last use here.
        if (Gdx.input.isTouched()) {
            game.setScreen(new DropPlayScreen(game));
            onIdle();
            dropletTexture.dispose();
            bucketTexture.dispose();
        }

    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void show() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void hide() {

    }
}
