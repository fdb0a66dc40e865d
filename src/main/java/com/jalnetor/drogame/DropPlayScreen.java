/*
 * Single round of the catch game on a fixed 1600x900 camera. The constructor loads textures and
 * sounds, places the bucket and the infinite-life toggle, and spawns the first drop. Each render
 * draws the counters, bucket, drops and toggle, then applies input: a tap on the toggle flips the
 * game's infinite-life flag. The bucket follows the clamped tilt, and a touch overrides the tilt.
 * Drops then fall and are caught or missed. When misses reach the limit without infinite life, the
 * score is stored in the game and the start screen replaces this one.
 */
package com.jalnetor.drogame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.TimeUtils;
import com.jalnetor.fonts.FontManager;

import java.util.Iterator;
import java.util.Locale;

public class DropPlayScreen implements Screen {


    /**
     * Frees every texture and sound this screen loaded; render calls it once the round ends and
     * the start screen has been set.
     */
    public void disposeAssets() {
        dropletTexture.dispose();
        bucketTexture.dispose();
        infLifeOnTexture.dispose();
        infLifeOffTexture.dispose();
        dropSound.dispose();
        rainMusic.dispose();
    }

    int bucketWidth = 128;
    int bucketHeight = 128;
    int caught = 0;
    int missed = 0;
    /**
     * Misses allowed before the round ends; it is ignored while the game's infinite-life flag is
     * on.
     */
    int maxMisses = 10;
    /**
     * Tilt readings beyond plus or minus this value are clamped, so a tilt of 15 already pushes
     * the bucket to its full offset.
     */
    private int maxTilt = 15;
    private float tiltScale;
    private float tiltOffset;

    private Locale locale;

    Texture dropletTexture;
    Texture infLifeOnTexture;
    Texture infLifeOffTexture;
    Texture bucketTexture;
    Sound dropSound;
    Music rainMusic;

    Rectangle bucketRect, infLifeRect;

    OrthographicCamera viewport;

    Array<Rectangle> drops;

    long startTime;

    Vector3 touchPos;

    final DropGame game;

    public DropPlayScreen(DropGame game) {
        this.game = game;

        dropletTexture = new Texture(Gdx.files.internal("droplet.png"));
        bucketTexture = new Texture(Gdx.files.internal("bucket.png"));
        infLifeOnTexture = new Texture(Gdx.files.internal("infLifeOn.png"));
        infLifeOffTexture = new Texture(Gdx.files.internal("infLifeOff.png"));

        //-----sound loading-----
        dropSound = Gdx.audio.newSound(Gdx.files.internal("drop.wav"));
        rainMusic =  Gdx.audio.newMusic(Gdx.files.internal("rain.mp3"));
        rainMusic.setLooping(true);


        viewport = new OrthographicCamera();
        // All positions on this screen are in this 1600x900 world space, and touches are
        // unprojected into it.
        viewport.setToOrtho(false, 1600, 900);


        //---rectangular areas---
        bucketRect = new Rectangle();
        // Centres the bucket on the world's midline: 800 - 64 = 736.
        bucketRect.x = 800 - bucketWidth / 2;
        bucketRect.y = 20;
        bucketRect.width = bucketWidth;
        bucketRect.height = bucketHeight;
        infLifeRect = new Rectangle();
        infLifeRect.width = 80;
        infLifeRect.height = 80;
        infLifeRect.x = 800 - infLifeRect.width / 2;
        // Places the 80x80 toggle centred at the top: x = 760, y = 900 - 80 - 20 = 800.
        infLifeRect.y = 900 - infLifeRect.height - 20;

        drops = new Array<Rectangle>();
        spawnDrop();
        touchPos = new Vector3();


        FontManager.getInstance().initialize();
        locale = new Locale("ru", "RU");
        // Integer division gives 800 / 15 = 53, so a full tilt of 15 shifts the bucket by 795
        // units before edge clamping.
        tiltScale = 800 / maxTilt;
    }

    private void spawnDrop() {
        Rectangle droplet = new Rectangle();
        // The upper bound 1536 is 1600 minus the 64-unit drop width, so a new drop always starts
        // fully inside the screen.
        droplet.x = MathUtils.random(0, 1536);
        droplet.y = 900;
        droplet.width = 64;
        droplet.height = 64;
        drops.add(droplet);

        // Resetting the timer here lets render spawn one drop per second, measured from the last
        // spawn.
        startTime = TimeUtils.nanoTime();
    }

    @Override
    public void render(float delta) {
        ScreenUtils.clear(0, 0, 0.2f, 1);

        //-----viewport section-----
        viewport.update();
        game.batch.setProjectionMatrix(viewport.combined);

        //-----picture drawing section-----

        game.batch.begin();

        String counterCaught = String.format("%s: %d","Собрано капель",caught);
        String counterMissed = String.format("%s: %d","Упущено капель",missed);

        // Shows the current clamped tilt value at the top centre of the screen.
        String printTilt = String.format(":%d:", clampedTilt());

        FontManager.getInstance().getFont(locale).draw(game.batch, counterCaught, 5, 875);
        FontManager.getInstance().getFont(locale).draw(game.batch, counterMissed, 1180, 875);

        game.font.draw(game.batch, printTilt, 800, 875);

        game.batch.draw(bucketTexture,bucketRect.x,bucketRect.y,bucketRect.width,bucketRect.height);


        for (Rectangle raindrop : drops) {
            game.batch.draw(dropletTexture, raindrop.x, raindrop.y);
        }

        // The toggle's picture reflects the game's infinite-life flag, which is shared with the
        // rest of the game.
        if (game.infLife)
            game.batch.draw(infLifeOnTexture,infLifeRect.x,infLifeRect.y,infLifeRect.width,infLifeRect.height);
        else
            game.batch.draw(infLifeOffTexture,infLifeRect.x,infLifeRect.y,infLifeRect.width,infLifeRect.height);

        game.batch.end();
        //-----input section-----

        if (Gdx.input.justTouched()) {

            // Touch coordinates arrive in screen pixels with y pointing down; unprojecting maps
            // them into the 1600x900 world before any hit test.
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(),0);
            viewport.unproject(touchPos);
            if (infLifeRect.contains(touchPos.x, touchPos.y))
                game.infLife = !game.infLife;
        }


        // The bucket is placed from the tilt each frame rather than moved by it. With a tilt of -5
        // the offset is -265 and x = 736 - 265 = 471.
        tiltOffset = tiltScale * clampedTilt();
        bucketRect.x = 800 - bucketWidth / 2 + tiltOffset ;


        // A held touch overrides the tilt position and centres the bucket under the finger.
        if (Gdx.input.isTouched()) {

            touchPos.set(Gdx.input.getX(), Gdx.input.getY(),0);

            viewport.unproject(touchPos);
            bucketRect.x = touchPos.x - bucketWidth / 2;
        }


        //-----bounding section-----

        if (bucketRect.x < 0) bucketRect.x = 0;
        // Keeps the bucket on screen. A full right tilt gives 1531, which is clamped to 1600 - 128
        // = 1472.
        if (bucketRect.x > 1600 - bucketWidth) bucketRect.x = 1600 - bucketWidth;

        //-----dropping section-----

        if (TimeUtils.nanoTime() - startTime > 1000000000)
            spawnDrop();


        // Drops fall 200 world units per second, scaled by the frame time. The iterator's remove
        // takes a drop out of the array while it is being walked.
        for(Iterator<Rectangle> iter = drops.iterator(); iter.hasNext(); ) {
            Rectangle raindrop = iter.next();
            raindrop.y -= 200 * Gdx.graphics.getDeltaTime();
            // A drop counts as missed once its y falls more than 128 units below zero, which is
            // measured with the bucket width.
            if(raindrop.y + bucketWidth < 0) {
                iter.remove();
                missed++;
                // With infinite life on, misses still add up but never end the round.
                if (!game.infLife)
                    if (missed >= maxMisses) {
                        game.score = caught;
                        game.setScreen(new DropStartScreen(game));
                        this.disposeAssets();
                    }
            }
            // The drop is checked against the bucket's position after this frame's tilt, touch and
            // edge clamping.
            if(raindrop.overlaps(bucketRect)) {
                caught++;
                dropSound.play();
                iter.remove();
            }
        }
    }


    /**
     * Clamps the sensor reading to the range from -maxTilt to maxTilt. For example, -20 becomes
     * -15 and 7 stays 7.
     */
    int clampedTilt()
    {
        int tilt = game.tiltSensor.getTilt();
        if (Math.abs(tilt) > maxTilt)
        {
            if (tilt < 0)
                tilt = -maxTilt;
            else
                tilt = maxTilt;
        }

        return tilt;
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void show() {
        // The looping rain music starts when the screen is shown and is only stopped by
        // disposeAssets at the end of the round.
        rainMusic.play();
    }

    @Override
    public void pause() {
    }

    @Override
    public void hide() {

    }
}
