/*
 * Holds one word's prompt text and answer plus its word and hint sounds, loaded from the
 * WordBank's word folder. load must run first, because until then both loaded flags stay false and
 * nothing plays. playAudio either plays the hint alone or runs playSequence, which chains Music
 * completion listeners so each clip starts when the previous one ends.
 */
package com.jalnetor.wordgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public class WordAudio {

	private String text;
	private String answer;
	private Sound wordSound;
	private Sound hintSound;
	private String soundName;
	private String hintName;
	private boolean hintLoaded, wordLoaded;
	private WordBank bank;
	
	public WordAudio(String hText,String answer, boolean isShort,
			String soundFileName, String hintFile,WordBank bank) {
		
		super();
		this.text = hText;
		this.answer = answer;
		this.bank=bank;
		// An empty file name reuses the prompt text, so text "cat" loads "<word folder>/cat.mp3".
		this.soundName=soundFileName.equals("")?hText:soundFileName;
		this.hintName=hintFile;
	}
	public String getAnswer() {
		
		return answer;
	}
	public String getCharacterSet() {
			
		return bank.getCharacterSet();
	}
	public String getText() {
		
		return text;
	}
	public void load() {
		
		String wordSoundPath = String.format("%s/%s.mp3",bank.getWordFolder(),soundName);
		FileHandle fileHd = Gdx.files.internal(wordSoundPath);
		// A missing file only clears the flag, so the play methods skip that sound instead of
		// failing.
		if (fileHd.exists() ){
			wordSound = Gdx.audio.newSound(fileHd);
			wordLoaded = true;
		} else {
			wordLoaded = false;
		}
		
		wordSoundPath = String.format("%s/%s.mp3",bank.getWordFolder(),hintName);
		fileHd = Gdx.files.internal(wordSoundPath);
		if (fileHd.exists() ){
			hintSound = Gdx.audio.newSound(fileHd);
			hintLoaded = true;
		} else {
			hintLoaded = false;
		}
		
	}
	
	public void playWord() {
		if (wordLoaded)
		wordSound.play(1.0f);
	}
	
	public void playAudio() {
		
		// The chain runs when random sounds or an auxiliary sound exist; otherwise only the hint
		// plays.
		if (!bank.hasSounds() && !bank.isAuxLoaded()) {
			if (hintLoaded)
			hintSound.play(1.0f);
		} else {
			playSequence();
		}
		
		
	}
	
	// Chain: random sound (if any), then the auxiliary sound (if loaded), then the hint
	public void playSequence() {
		
		Music.OnCompletionListener completeChain = new Music.OnCompletionListener() {
			
			@Override
			public void onCompletion(Music sound) {
				
				if (hintLoaded)
				hintSound.play();
					
			}
		};
		
		Music.OnCompletionListener playHint = new Music.OnCompletionListener() {
			
			// Fetched when playSequence runs, but isAuxLoaded is checked again only when the
			// random sound ends.
			Music nextSound = bank.getAuxiliarySound();
			
			@Override
			public void onCompletion(Music sound) {
				
				if (bank.isAuxLoaded()) {
				
						nextSound.setOnCompletionListener(completeChain);
						nextSound.play();
						
				} else {
				
						completeChain.onCompletion(nextSound);
				}
				
			
			}
		};
		
			if (bank.hasSounds()) {
							
				Music soundsPlayHandle = bank.pickRandomSound();
				soundsPlayHandle.setOnCompletionListener(playHint);
				soundsPlayHandle.play();
				
			} else {
							
				// Without random sounds, jump straight to the auxiliary step.
				playHint.onCompletion(null);
				
			}
		
	}
	
}
