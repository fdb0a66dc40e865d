package com.jalnetor.wordgame;

public class WordAudio {

	private String text;
	private String fileName;
	private b.a.a.q.b_2 wordSound;
	private b.a.a.q.b_2 hintSound;
	private String soundName;
	private String hintName;
	private boolean hintLoaded, wordLoaded;
	private WordBank bank;
	
	public WordAudio(String hText,String fileName, boolean isShort,
			String soundFileName, String hintFile,WordBank bank) {
		
		super();
		this.text = hText;
		this.fileName = fileName;
		this.bank=bank;
		this.soundName=soundFileName.equals("")?hText:soundFileName;
		this.hintName=hintFile;
	}
	public String getFileName() {
		
		return fileName;
	}
	public String getCategory() {
			
		return bank.getDisciplineName();
	}
	public String getText() {
		
		return text;
	}
	public void load() {
		
		String wordSoundPath = String.format("%s/%s.mp3",bank.getWordFolder(),soundName);
		b.a.a.s.a_2 fileHd = b.a.a.i.e.b(wordSoundPath);
		if (fileHd.c() ){
			wordSound = b.a.a.i.c.k(fileHd);
			wordLoaded = true;
		} else {
			wordLoaded = false;
		}
		
		wordSoundPath = String.format("%s/%s.mp3",bank.getWordFolder(),hintName);
		fileHd = b.a.a.i.e.b(wordSoundPath);
		if (fileHd.c() ){
			hintSound = b.a.a.i.c.k(fileHd);
			hintLoaded = true;
		} else {
			hintLoaded = false;
		}
		
	}
	
	public void playWord() {
		if (wordLoaded)
		wordSound.r(1.0f);
	}
	
	public void playAudio() {
		
		if (!bank.hasSounds() && !bank.isAuxLoaded()) {
			if (hintLoaded)
			hintSound.r(1.0f);
		} else {
			playSequence();
		}
		
		
	}
	
	// Chain: random sound (if any), then the auxiliary sound (if loaded), then the hint
	public void playSequence() {
		
		b.a.a.q.a_2.a_3 completeChain = new b.a.a.q.a_2.a_3() {
			
			@Override
			public void a(b.a.a.q.a_2 sound) {
				
				if (hintLoaded)
				hintSound.h();
					
			}
		};
		
		b.a.a.q.a_2.a_3 playHint = new b.a.a.q.a_2.a_3() {
			
			b.a.a.q.a_2 nextSound = bank.getAuxiliarySound();
			
			@Override
			public void a(b.a.a.q.a_2 sound) {
				
				if (bank.isAuxLoaded()) {
				
						nextSound.l(completeChain);
						nextSound.h();
						
				} else {
				
						completeChain.a(nextSound);
				}
				
			
			}
		};
		
			if (bank.hasSounds()) {
							
				b.a.a.q.a_2 soundsPlayHandle = bank.pickRandomSound();
				soundsPlayHandle.l(playHint);
				soundsPlayHandle.h();
				
			} else {
							
				playHint.a(null);
				
			}
		
	}
	
}
