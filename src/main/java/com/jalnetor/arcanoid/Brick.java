/*
 * One brick of the grid. Its remaining hit count picks which shared texture is drawn and which
 * shared sound plays. GameWorld's collision check lowers the count, recolours the brick, plays its
 * sound and marks it dead at zero.
 */
package com.jalnetor.arcanoid;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;

import java.util.Map;
import java.util.Random;

public class Brick {
    public float x;
    public float y;
    public float width;
    public GameWorld.BrickColor color;
    public int hits = 1;

    public static int size = 20;
    public boolean alive;
    public int score;

    private Map<GameWorld.BrickColor, Texture> textures;
    private Map<String, Sound> sounds;
    private Random random;

    Brick(float x, float y, float width, int score, int hits, Map<GameWorld.BrickColor, Texture> textures, Map<String, Sound> sounds, Random random) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.score = score;
        this.hits = hits;
        this.textures = textures;
        this.sounds = sounds;
        this.random = random;

        updateColor();
        
    	alive = true;
    }

    /**
     * Three hits left shows red, two shows green, and any other count shows yellow.
     */
    public void updateColor() {
        switch(hits) {
            case 3:
                color = GameWorld.BrickColor.RED;
                break;
            case 2:
                color = GameWorld.BrickColor.GREEN;
                break;
            default:
                color = GameWorld.BrickColor.YELLOW;
        }
    }

    public void draw(GameScreen screen) {
    	if(alive) {
            screen.batch.draw(textures.get(color), x, y, width, size);
    	}
    }

    /**
     * Called after the hit count is lowered, so a brick still standing at 1 or 2 plays the hit
     * sound. One that reached 0 picks DESTROY1 to DESTROY5 at random, since nextInt(5) yields 0 to
     * 4.
     */
    public void playHitSound() {
        String key;
        Sound sound;

        if(hits == 1 || hits ==2) {
            key = "HIT";
            sound = sounds.get(key);
        } else {
            key = String.format("DESTROY%d", 1+random.nextInt(5));
            sound = sounds.get(key);
        }

        sound.play();
    }

}
