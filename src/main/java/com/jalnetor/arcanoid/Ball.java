/*
 * A single ball in the 800×480 world. It waits on the paddle until launched, then moves by
 * velocity times frame time and rebounds off the paddle, the side walls and the top. It costs a
 * life when it falls below the screen. GameWorld calls update once per unpaused frame and calls
 * draw inside its filled-shape pass.
 */
package com.jalnetor.arcanoid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;

public class Ball {

    public float x;
    public float y;
    public float dx;
    public float dy;
    public float speed;
    public int radius;
    public BallSize size;
    public BallSpeed speedLevel;
    public boolean waiting;
    Sound failSound;

    public static Color tint;

    /**
     * Latched once the ball's bottom passes below the paddle top outside the paddle's span, so it
     * can no longer bounce back up; reset clears it.
     */
    private boolean paddleMissed;
    private GameWorld world;

    Ball(GameWorld world) {
        this.world = world;
        setSpeed(BallSpeed.SLOW);
        setSize(BallSize.LARGE);
        reset();
        tint = Color.YELLOW;
        failSound = Gdx.audio.newSound(Gdx.files.internal("fail.mp3"));
    }

    public void draw(GameScreen screen) {
        screen.shapeRenderer.setColor(tint);
        screen.shapeRenderer.circle(x, y, radius );
    }

    public void setSize(BallSize size) {
        switch(size) {
            case SMALL:
                radius = 5;
                break;
            case MEDIUM:
                radius = 10;
                break;
            case LARGE:
                radius = 15;
                break;
                default:
                    speed = 10f;
                    size = BallSize.MEDIUM;
        }
        this.size = size;
    }

    public void setSpeed(BallSpeed speedLevel) {
        switch(speedLevel) {
            case FAST:
                speed = 200f;
                break;
            case SLOW:
                speed = 100f;
                break;
                default:
                    speed = 150f;
                    speedLevel = BallSpeed.MEDIUM;
        }
        this.speedLevel = speedLevel;
    }

    /**
     * Parks the ball resting on the paddle top, three quarters of the way along its width, with no
     * velocity until the next launch.
     */
    public void reset() {
        waiting = true;
        Paddle paddle = world.paddle;
        x = paddle.x + paddle.width * 3 / 4;
        y = paddle.y + paddle.height + radius;
        dx = dy = 0;
        paddleMissed = false;
    }

    public boolean update(float deltaTime) {
        // launch on space key, touch, or once the paddle has moved a few times
        if(waiting && (Gdx.input.isKeyPressed(Keys.SPACE) || Gdx.input.isTouched()
                || world.paddle.moveCount > 5)) {
            waiting = false;
            // Launch goes up and to the right with equal components, e.g. 100 and 100 at SLOW,
            // about 141 units per second overall; the ball does not move on this frame.
            dy = dx = speed;
            return true;
        }

        x += dx * deltaTime;
        y += dy * deltaTime;

        float refy = y - radius;
        float refx = x;
        float rad = radius;
        if(!paddleMissed) {
            Paddle paddle = world.paddle;
            if(refy < paddle.y + paddle.height) {

                float px = paddle.x;
                if((refx + rad > px) && (refx - rad < px + paddle.width)) {
                    dy = Math.abs(dy);
                    // The rebound angle follows where the paddle was struck. The centre gives dx
                    // 0, while on a paddle 100 wide the right end gives 50*5/100 = 2.5 times
                    // speed.
                    dx = (x - (paddle.x + paddle.width / 2)) * 5 / paddle.width * speed;

                } else {
                    paddleMissed = true;
                }
            }
        }

        // Side walls clamp x so the ball stays fully on screen and force dx to point back inward,
        // which still works if one long frame carries it past the wall.
        if(x > GameWorld.SCR_WIDTH - rad) {
            x = GameWorld.SCR_WIDTH - rad;
            dx = -Math.abs(dx);
        }
        if(x < rad) {
            x = rad;
            dx = Math.abs(dx);
        }
        // A life is lost only once the whole ball is below the bottom edge; losing the last life
        // stops the ball and ends the game.
        if(y < -radius ) {

            world.lives--;
            if (world.lives > 0) {
                reset();
                failSound.play();
            } else {
                dx = dy = 0;
                world.gameOver = true;

            }
        }

        if(y > GameWorld.SCR_HEIGTH - rad) {
            y = GameWorld.SCR_HEIGTH - rad;
            dy = -Math.abs(dy);
        }
        // Returns true only on the launch frame, so the caller can record the launch time.
        return false;
    }
}
