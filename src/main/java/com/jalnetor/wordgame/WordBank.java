/*
 * Word list and sound pool for the word game. Words are added as question, answer and sound-file
 * entries and kept in insertion order. Extra clips are loaded from words/auxiliary/ only when the
 * file exists. One auxiliary sound can be loaded separately, and its flag reports whether that
 * load succeeded.
 */
package com.jalnetor.wordgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

public class WordBank {
    private Random random;
    private String wordFolder;
    private String characterSet;

    private boolean auxLoaded = false;
    private Music auxiliarySound;

    private Array<WordAudio> words = new Array<WordAudio>();
    private Array<Music> sounds = new Array<Music>();

    public WordBank()
    {
        // Seeded with the current time, so each run draws a different sound sequence.
        random = new Random(System.currentTimeMillis());
    }

    public void addSound(String name)
    {
        String path = String.format("words/auxiliary/%s.mp3",name);
        FileHandle f = Gdx.files.internal(path);

        // A missing file is skipped silently, so hasSounds can stay false even after addSound
        // calls.
        if (f.exists()) {
            Music sound = Gdx.audio.newMusic(f);
            sounds.add(sound);
        }
    }

    public void addWord(String question, String answer, String soundFile, String auxSound)
    {
        WordAudio w = new WordAudio(question,answer,false,soundFile,auxSound,this);

        words.add(w);
    }

    public String getCharacterSet() {
        return characterSet;
    }

    public String getWordFolder() {
        return wordFolder;
    }

    public Music getAuxiliarySound() {
        return auxiliarySound;
    }

    /**
     * Requires at least one loaded sound, because nextInt(0) throws IllegalArgumentException;
     * check hasSounds first.
     */
    public Music pickRandomSound()
    {
        int rnd = random.nextInt(sounds.size);
        return sounds.get(rnd);
    }

     public void onLoad(String soundName)
    {
    }

    public Array<WordAudio> getWords() {
        return words;
    }

    public boolean isAuxLoaded() {
        return auxLoaded;
    }

    public boolean hasSounds()
    {
        return sounds.size > 0;
    }

    public void setCharacterSet(String characterSet) {
        this.characterSet = characterSet;
    }

    /**
     * Stores a path prefix rather than the bare name, so "animals" becomes "words/animals/".
     */
    public void setWordFolder(String wordFolder) {
        this.wordFolder = String.format("words/%s/", wordFolder);
    }

    /**
     * When the file is missing, auxiliarySound stays as it was and isAuxLoaded keeps its previous
     * value.
     */
    public void loadAuxiliary(String soundName)
    {
        String path = String.format("words/auxiliary/%s.mp3",soundName);
        FileHandle f = Gdx.files.internal(path);

        if (f.exists())
        {
            auxiliarySound = Gdx.audio.newMusic(f);
            auxLoaded = true;
        }
    }
}
