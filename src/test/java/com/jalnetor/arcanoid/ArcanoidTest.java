/*
 * Drives the Arcanoid game through Launch scripts: space (key 62), arrow keys 21 and 22, touches,
 * tilt and waits. The tests then check the world's fields, the drawn texts and the printed sound
 * names. Each test launches the app anew. startGame opens a fresh StartScreen and presses space;
 * flyingBall presses space once more to launch the ball. Several tests place the ball by hand and
 * let a short wait run the frame that reacts.
 */
package com.jalnetor.arcanoid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import launch.Launch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArcanoidTest {
    private Launch app;
    private GameScreen game;

    @Before
    public void start() throws Exception {
        app = Launch.start(AndroidLauncher.class);
        game = (GameScreen) app.game();
    }

    /**
     * The cast fails while the start screen is still shown.
     */
    private GameWorld world() {
        return (GameWorld) game.getScreen();
    }

    /**
     * A new StartScreen records space as released, so the scripted press counts as fresh and opens
     * a GameWorld.
     */
    private GameWorld startGame() throws Exception {
        game.setScreen(new StartScreen(game));
        app.play("key 62", "wait 100");
        return world();
    }

    private GameWorld flyingBall() throws Exception {
        GameWorld world = startGame();
        app.play("key 62", "wait 100");
        return world;
    }

    @Test
    public void aTouchOrSpaceStartsAGame() throws Exception {
        // Right after launch the prompt is the only text drawn; a game then shows score 0, 10
        // lives and a PAUSE button.
        assertEquals(List.of("TOUCH THE SCREEN OR PRESS SPACE TO START"), app.screen());
        startGame();
        assertEquals(List.of("SCORE: 0", "LIVES: 10", "PAUSE"), app.screen());

        game.setScreen(new StartScreen(game));
        app.play("touch 400 240", "wait 100");
        assertTrue(game.getScreen() instanceof GameWorld);
    }

    @Test
    public void thePaddleMovesWithTheArrowKeysAndTiltWithinTheScreen() throws Exception {
        Paddle paddle = startGame().paddle;
        float x = paddle.x;
        // Holding key 21 for 200 ms moves the paddle left; tilt 5 then moves it right.
        app.play("press 21", "wait 200", "release 21");
        assertTrue(paddle.x < x);
        x = paddle.x;
        app.play("tilt 5", "wait 200");
        assertTrue(paddle.x > x);

        // After five seconds the paddle is at its limit: x stops at 800 minus half its width on
        // the right, and at minus half its width on the left.
        app.play("wait 5000");
        assertEquals(800 - paddle.width / 2, paddle.x, 0);
        app.play("tilt 0", "press 21", "wait 5000");
        assertEquals(-paddle.width / 2, paddle.x, 0);
    }

    @Test
    public void theBallLaunchesOnSpaceOrTouchOrOnceThePaddleHasMoved() throws Exception {
        GameWorld world = startGame();
        assertTrue(world.ball.waiting);
        app.play("key 62", "wait 100");
        assertFalse(world.ball.waiting);
        assertTrue(world.ball.dy > 0);

        world = startGame();
        app.play("touch 400 240", "wait 100");
        assertFalse(world.ball.waiting);

        world = startGame();
        // A 16 ms tap of key 22 leaves the ball waiting; holding the key for 200 ms launches it.
        app.play("key 22");
        assertTrue(world.ball.waiting);
        app.play("press 22", "wait 200");
        assertFalse(world.ball.waiting);
    }

    @Test
    public void aHitBrickScoresAndSoundsAndADestroyedOneDisappears() throws Exception {
        GameWorld world = flyingBall();
        // The rising ball is put with its top 1 unit under brick 34's y, so the 50 ms wait hits
        // the brick. 44 bricks become 43 and dy turns negative.
        Brick brick = world.bricks.get(34);
        world.ball.x = brick.x + brick.width / 2;
        world.ball.y = brick.y - world.ball.radius - 1;
        app.play("wait 50");
        assertEquals(1, world.score);
        assertEquals(43, world.bricks.size());
        assertFalse(world.bricks.contains(brick));
        assertTrue(world.ball.dy < 0);
        assertTrue(app.printed().contains("sound: destroy"));
    }

    @Test
    public void theBottomLeftButtonAndSpacePauseAndResume() throws Exception {
        GameWorld world = flyingBall();
        // Touch coordinates are Android's, with y growing downward. The third drawn text is the
        // button label, START while paused, and the ball's y holds still.
        app.play("wait 600", "touch 10 470", "wait 100");
        assertEquals("START", app.screen().get(2));
        float y = world.ball.y;
        app.play("wait 1000");
        assertEquals(y, world.ball.y, 0);

        app.play("touch 10 470", "wait 100");
        assertEquals("PAUSE", app.screen().get(2));
        assertTrue(world.ball.y != y);
        app.play("wait 600", "key 62", "wait 100");
        assertEquals("START", app.screen().get(2));
    }

    @Test
    public void aMissedBallCostsALifeAndTheLastOneEndsTheGame() throws Exception {
        GameWorld world = flyingBall();
        // A ball below the screen costs a life: 10 becomes 9 and the ball waits again.
        world.ball.x = 780;
        world.ball.y = -20;
        app.play("wait 50");
        assertEquals(9, world.lives);
        assertTrue(world.ball.waiting);
        assertTrue(app.printed().contains("sound: fail.mp3"));

        app.play("key 62", "wait 100");
        // With one life left, the same miss ends the game with 0 lives, a RESTART button and GAME
        // OVER!, and the button leads back to the start screen.
        world.lives = 1;
        world.ball.x = 780;
        world.ball.y = -20;
        app.play("wait 50");
        assertEquals(List.of("SCORE: 0", "LIVES: 0", "RESTART", "GAME OVER!"), app.screen());
        app.play("touch 10 470", "wait 100");
        assertTrue(game.getScreen() instanceof StartScreen);
    }

    @Test
    public void clearingAllBricksWinsWithTheScoreTimesTheLivesLeft() throws Exception {
        GameWorld world = flyingBall();
        // 7 points times 3 lives gives 21. The second wait checks that the bonus and the win sound
        // happen only once; splitting with limit -1 counts the occurrences.
        world.score = 7;
        world.lives = 3;
        world.bricks.clear();
        app.play("wait 100");
        assertEquals(21, world.score);
        assertTrue(app.screen().contains("WELL DONE!"));
        assertTrue(app.printed().contains("sound: win.mp3"));
        app.play("wait 100");
        assertEquals(21, world.score);
        assertEquals(1, app.printed().split("sound: win.mp3", -1).length - 1);
        app.play("key 62", "wait 100");
        assertTrue(game.getScreen() instanceof StartScreen);
    }

    @Test
    public void sideBricksTakeThreeHitsAndShowTheHitsLeft() throws Exception {
        GameWorld world = startGame();
        // Brick 0 takes 3 hits, is red and is worth 4; brick 1 takes 1 hit and is yellow.
        // updateColor turns 2 hits left green and 1 hit left yellow.
        Brick side = world.bricks.get(0), middle = world.bricks.get(1);
        assertEquals(3, side.hits);
        assertEquals(GameWorld.BrickColor.RED, side.color);
        assertEquals(1, middle.hits);
        assertEquals(GameWorld.BrickColor.YELLOW, middle.color);
        assertEquals(4, side.score);
        assertEquals(1, world.bricks.get(43).score);

        side.hits = 2;
        side.updateColor();
        assertEquals(GameWorld.BrickColor.GREEN, side.color);
        side.hits = 1;
        side.updateColor();
        assertEquals(GameWorld.BrickColor.YELLOW, side.color);

        // Sounds are keyed HIT and DESTROY1 to DESTROY5. A brick built with 2 as its fifth
        // argument plays hit.mp3; one built with 0 plays a destroy sound.
        Map<String, Sound> sounds = new HashMap<>();
        sounds.put("HIT", Gdx.audio.newSound(Gdx.files.internal("hit.mp3")));
        for (int i = 1; i <= 5; i++)
            sounds.put("DESTROY" + i, Gdx.audio.newSound(Gdx.files.internal("destroy" + i + ".mp3")));
        new Brick(0, 0, 10, 1, 2, new HashMap<>(), sounds, new Random()).playHitSound();
        assertTrue(app.printed().endsWith("sound: hit.mp3\n"));
        new Brick(0, 0, 10, 1, 0, new HashMap<>(), sounds, new Random()).playHitSound();
        assertTrue(app.printed().contains("sound: destroy"));
    }

    @Test
    public void theBallBouncesOffTheWallsTheTopAndThePaddle() throws Exception {
        Ball ball = flyingBall().ball;
        // Each case puts the ball just inside an edge and runs one 10 ms update: x 799 turns dx
        // negative, x 1 turns it positive, y 479 turns dy negative.
        ball.x = 799;
        ball.y = 240;
        ball.update(0.01f);
        assertTrue(ball.dx < 0);
        ball.x = 1;
        ball.update(0.01f);
        assertTrue(ball.dx > 0);
        ball.y = 479;
        ball.update(0.01f);
        assertTrue(ball.dy < 0);

        Paddle paddle = world().paddle;
        // Centred on the paddle and sunk 1 unit into its top, the ball leaves moving up.
        ball.x = paddle.x + paddle.width / 2;
        ball.y = paddle.y + paddle.height + ball.radius - 1;
        ball.update(0.01f);
        assertTrue(ball.dy > 0);
    }
}
