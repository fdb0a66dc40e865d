package com.jalnetor.wordgame;

import com.badlogic.gdx.utils.a_2;

import java.util.Random;

public class WordBank {
    private Random random;
    private String wordFolder;
    private String disciplineName;

    private boolean auxLoaded = false;
    private b.a.a.q.a_2 auxiliarySound;

    private a_2<WordAudio> words = new a_2<WordAudio>();
    private a_2<b.a.a.q.a_2> sounds = new a_2<b.a.a.q.a_2>();

    public WordBank()
    {
        random = new Random(System.currentTimeMillis());
    }

    public void addSound(String name)
    {
        String path = String.format("words/auxiliary/%s.mp3",name);
        b.a.a.s.a_2 f = b.a.a.i.e.b(path);

        if (f.c()) {
            b.a.a.q.a_2 sound = b.a.a.i.c.s(f);
            sounds.a(sound);
        }
    }

    public void addWord(String word, String lettersFile, String soundFile, String auxSound)
    {
        WordAudio w = new WordAudio(word,lettersFile,false,soundFile,auxSound,this);

        words.a(w);
    }

    public String getDisciplineName() {
        return disciplineName;
    }

    public String getWordFolder() {
        return wordFolder;
    }

    public b.a.a.q.a_2 getAuxiliarySound() {
        return auxiliarySound;
    }

    public b.a.a.q.a_2 pickRandomSound()
    {
        int rnd = random.nextInt(sounds.c);
        return sounds.h(rnd);
    }

     public void onLoad(String soundName)
    {
    }

    public a_2<WordAudio> getWords() {
        return words;
    }

    public boolean isAuxLoaded() {
        return auxLoaded;
    }

    public boolean hasSounds()
    {
        return sounds.c > 0;
    }

    public void setDisciplineName(String disciplineName) {
        this.disciplineName = disciplineName;
    }

    public void setWordFolder(String wordFolder) {
        this.wordFolder = String.format("words/%s/", wordFolder);
    }

    public void loadAuxiliary(String soundName)
    {
        String path = String.format("words/auxiliary/%s.mp3",soundName);
        b.a.a.s.a_2 f = b.a.a.i.e.b(path);

        if (f.c())
        {
            auxiliarySound = b.a.a.i.c.s(f);
            auxLoaded = true;
        }
    }
}
