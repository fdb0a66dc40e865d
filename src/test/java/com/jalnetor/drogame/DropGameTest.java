/*
 * Checks the drop-catching game through Launch. A touch leaves the start screen; drops then fall,
 * and the bucket follows tilt or a held touch. Catches, misses and the infinite-life toggle are
 * checked through DropPlayScreen's fields and the drawn texts. The clamping asserts show a world
 * 1600 wide and a bucket whose x stays within 0 and 1472.
 */
package com.jalnetor.drogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Rectangle;

import java.util.List;

import launch.Launch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DropGameTest {
    private Launch app;
    private DropGame game;

    @Before
    public void start() throws Exception {
        app = Launch.start(AndroidLauncherDropGame.class);
        game = (DropGame) app.game();
    }

    private DropPlayScreen play() throws Exception {
        app.play("touch 400 240", "wait 50");
        return (DropPlayScreen) game.getScreen();
    }

    @Test
    public void aTouchOnTheStartScreenStartsTheRain() throws Exception {
        // Before any game the result shown is -1.
        assertEquals(List.of("Ваш результат: -1 капель", "Веселые капельки", "Для старта коснитесь экрана..."), app.screen());
        play();
        assertEquals(List.of("Собрано капель: 0", "Упущено капель: 0", ":0:"), app.screen());
        assertTrue(app.printed().contains("sound: rain.mp3"));
    }

    @Test
    public void dropsFallAndAreCaughtOrMissed() throws Exception {
        DropPlayScreen screen = play();
        // One drop exists at the start, and a second one after a second.
        assertEquals(1, screen.drops.size);
        app.play("wait 1000");
        assertEquals(2, screen.drops.size);

        // Tilt 5 puts the bucket at 800 - 64 + 5 × 53 = 1001, where 53 is 800 / 15 in integer
        // division. A touch at screen x 100 then gives 200 - 64 = 136.
        app.play("tilt 5");
        app.play("wait 20");
        assertEquals(800 - 64 + 5 * (800 / 15), screen.bucketRect.x, 0);
        app.play("down 100 240", "wait 20");
        assertEquals(200 - 64, screen.bucketRect.x, 0);
        app.play("up", "wait 20");

        // A drop 10 units above the bucket's y is caught within 20 ms; one at y -200 counts as
        // missed.
        screen.drops.add(new Rectangle(screen.bucketRect.x, screen.bucketRect.y + 10, 64, 64));
        app.play("wait 20");
        assertEquals(1, screen.caught);
        assertTrue(app.screen().contains("Собрано капель: 1"));
        assertTrue(app.printed().contains("sound: drop.wav"));

        screen.drops.add(new Rectangle(0, -200, 64, 64));
        app.play("wait 50");
        assertEquals(1, screen.missed);
        assertTrue(app.screen().contains("Упущено капель: 1"));
    }

    @Test
    public void theTenthMissEndsTheGameUnlessLifeIsInfinite() throws Exception {
        DropPlayScreen screen = play();
        // A touch at y 40 toggles infLife; while it is on, a tenth miss keeps the play screen.
        app.play("touch 400 40", "wait 20");
        assertTrue(game.infLife);
        screen.missed = 9;
        screen.drops.add(new Rectangle(0, -200, 64, 64));
        app.play("wait 20");
        assertEquals(10, screen.missed);
        assertTrue(game.getScreen() == screen);

        app.play("touch 400 40", "wait 20");
        assertFalse(game.infLife);
        // With infLife off, the tenth miss returns to the start screen, which shows the 3 drops
        // caught.
        screen.caught = 3;
        screen.drops.add(new Rectangle(0, -200, 64, 64));
        app.play("wait 50");
        assertTrue(game.getScreen() instanceof DropStartScreen);
        assertEquals("Ваш результат: 3 капель", app.screen().get(0));
    }

    @Test
    public void theTiltIsClampedAndTheBucketStaysOnTheScreen() throws Exception {
        DropPlayScreen screen = play();
        // Tilt 40 is clamped to 15 and shown as :15:. 736 + 15 × 53 = 1531 would pass the edge, so
        // x stops at 1472. Touches at either screen edge are held within 0 and 1472 too.
        app.play("tilt 40", "wait 20");
        assertEquals(15, screen.clampedTilt());
        assertTrue(app.screen().contains(":15:"));
        assertEquals(1600 - 128, screen.bucketRect.x, 0);
        app.play("tilt -40", "wait 20");
        assertEquals(-15, screen.clampedTilt());
        assertEquals(0, screen.bucketRect.x, 0);
        app.play("down 0 240", "wait 20");
        assertEquals(0, screen.bucketRect.x, 0);
        app.play("down 799 240", "wait 20");
        assertEquals(1600 - 128, screen.bucketRect.x, 0);
    }
}
