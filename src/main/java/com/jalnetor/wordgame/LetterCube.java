/*
 * Lettered tile for the word game. It keeps a square bounding rectangle that can be moved down and
 * tested for overlap, and it draws a plain or highlighted cube with a letter picture laid over it.
 * The letter picture is reloaded from letters/ whenever the letter changes, and dispose frees all
 * three textures.
 */
package com.jalnetor.wordgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;

public class LetterCube {
    final WordGame game;

    private boolean visible = true;

    protected boolean active = false;

    private Rectangle bounds;

    private Texture cubeTexture;
    private Texture cubeActiveTexture;
    private Texture letterTexture;
    private String letterKey;

    private int slot = 0;

    private char letter;
    private int width, height;

    /**
     * Position and size are in the caller's world units. The cube is square, with side size.
     */
    public LetterCube(float x, float y, char l, WordGame game, int size) {
        this.game = game;

        this.bounds = new Rectangle();
        bounds.x = x;
        bounds.y = y;

        letter = l;

        bounds.width = size;
        bounds.height = size;

        cubeTexture = new Texture(Gdx.files.internal("cube.png"));
        cubeActiveTexture = new Texture(Gdx.files.internal("cubeActive.png"));

        if (slot == -1)
            slot = 0;

        setLetter(letter);

        width = size;
        height = size;
    }

    public boolean overlaps(Rectangle r) {
        if (bounds.overlaps(r))
            return true;

        return false;
    }

    /**
     * True once the cube's top edge has passed below y = 0.
     */
    public boolean isBelowScreen() {
        return bounds.y + height < 0;
    }

    public void moveDown(float v)
    {
        bounds.y -= v;
    }

    /**
     * Frees the letter texture and both cube textures; the cube can no longer be drawn afterwards.
     */
    public void dispose()
    {
        letterTexture.dispose();
        cubeTexture.dispose();
        cubeActiveTexture.dispose();
    }

    /**
     * The letter is drawn at full cube size over the cube picture, so the two images must line up.
     */
    public void draw()
    {
        if (visible)
        {
            if (active)
                game.batch.draw(cubeActiveTexture, bounds.x, bounds.y, width, height);
            else
                game.batch.draw(cubeTexture, bounds.x, bounds.y, width, height);

            game.batch.draw(letterTexture, bounds.x, bounds.y, width, height);
        }
    }

    public char getLetter()
    {
        return letter;
    }

    /**
     * Frees the previous letter texture before loading the new one. The key is the lowercased
     * letter, so 'A' and 'a' both map to letters/a.png.
     */
    public void setLetter(char l)
    {
        if (letterTexture != null)
            letterTexture.dispose();

        letterKey = String.format("%c",l);
        letterKey = letterKey.toLowerCase();
        // A letter with no matching picture falls back to letters/empty.png, so a texture always
        // exists after this call.
        if (Gdx.files.internal(String.format("letters/%s.png",letterKey)).exists())
            letterTexture = new Texture(Gdx.files.internal(String.format("letters/%s.png", letterKey)));
        else
            letterTexture = new Texture(Gdx.files.internal("letters/empty.png"));
    }
}
