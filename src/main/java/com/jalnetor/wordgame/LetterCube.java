package com.jalnetor.wordgame;

import b.a.a.t.m;

import com.badlogic.gdx.math.f;

public class LetterCube {
    final WordGame screen;

    private boolean visible = true;

    protected boolean active = false;

    private f bounds;

    private m cubeTexture;
    private m cubeActiveTexture;
    private m letterTexture;
    private String letterKey;

    private int slot = 0;

    private char letter;
    private int width, height;

    public LetterCube(float x, float y, char l, WordGame screen, int size) {
        this.screen = screen;

        this.bounds = new f();
        bounds.b = x;
        bounds.c = y;

        letter = l;

        bounds.d = size;
        bounds.e = size;

        cubeTexture = new m(b.a.a.i.e.b("cube.png"));
        cubeActiveTexture = new m(b.a.a.i.e.b("cubeActive.png"));

        if (slot == -1)
            slot = 0;

        setLetter(letter);

        width = size;
        height = size;
    }

    public boolean overlaps(f r) {
        if (bounds.f(r))
            return true;

        return false;
    }

    public boolean isBelowScreen() {
        return bounds.c + height < 0;
    }

    public void moveDown(float v)
    {
        bounds.c -= v;
    }

    public void dispose()
    {
        letterTexture.a();
        cubeTexture.a();
        cubeActiveTexture.a();
    }

    public void draw()
    {
        if (visible)
        {
            if (active)
                screen.batch.A(cubeActiveTexture, bounds.b, bounds.c, width, height);
            else
                screen.batch.A(cubeTexture, bounds.b, bounds.c, width, height);

            screen.batch.A(letterTexture, bounds.b, bounds.c, width, height);
        }
    }

    public char getLetter()
    {
        return letter;
    }

    public void setLetter(char l)
    {
        if (letterTexture != null)
            letterTexture.a();

        letterKey = String.format("%c",l);
        letterKey = letterKey.toLowerCase();
        if (b.a.a.i.e.b(String.format("letters/%s.png",letterKey)).c())
            letterTexture = new m(b.a.a.i.e.b(String.format("letters/%s.png", letterKey)));
        else
            letterTexture = new m(b.a.a.i.e.b("letters/empty.png"));
    }
}
