/*
 * Downloads sound files from a base URL into app-private storage, loads each into a SoundPool and
 * tracks them in a shared list of Sound entries. The queue methods add each non-empty name not yet
 * listed and start one background thread per new file. That thread writes the file, reads its
 * duration and calls SoundPool.load. The pool's load-complete listener marks the entry with the
 * matching load id as loaded. allLoaded checks every entry, while the lookups by name answer only
 * for loaded ones.
 */
package com.vallavo.dbApp;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class SoundLoader {
	
	private SoundPool soundPool;
	
	private String baseUrl;

	/**
	 * Shared by the queuing caller, the download threads and the load-complete listener; the
	 * listener and the id assignment both lock on it.
	 */
	private ArrayList<Sound> sounds;
	
	private targetActivity activity;
	
	protected SoundLoader(SoundPool sp, String base, targetActivity activity) {
		soundPool = sp;
		baseUrl = base;
		this.activity = activity;
		
		sounds = new ArrayList<Sound>();
		
		// Marks the entry loaded whatever status is reported; a sample id that matches no entry is
		// ignored.
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {		
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {		
				synchronized (sounds) {
					for (int i = 0; i < sounds.size(); i++) {
						if (sounds.get(i).getLoadId() == sampleId) {
							sounds.get(i).setLoaded(true);
							break;
						}
					}
				}
			}
		});
	}
	
	
	//добавление звука в очередь скачивания
	private void queueDownload(String soundfile) {
		final Handler handler = new Handler(Looper.getMainLooper());
		
		//если пустой файл - выходим
		if (soundfile.isEmpty()) return;
		//выходим, если данный файл уже в списке для скачивания
		for (int i = 0; i < sounds.size(); i++) {
			if (soundfile.equals(sounds.get(i).name)) return;
		}
		final Sound sound = new Sound(soundfile);
		sounds.add(sound);
		new Thread(new Runnable() {
			public void run() {
				download(sound);
				handler.post(new Runnable() {
					public void run() {
						String loadedName = sound.name;
					}
				});
			}
		}).start();
	}
	
	
	//скачивает файл на диск, загружает его в SoundPool и сохраняет ID для проигрывания
	private void download(Sound sound) {
		String url = String.format("%s/%s", baseUrl, sound.name);
		InputStream is;
		BufferedInputStream bis;
		FileOutputStream fos;
		// The name may contain slashes; they become dashes for the flat local file, so "a/b.ogg"
		// is saved as "a-b.ogg".
		String fileName = sound.name.replace('/', '-');
		int soundId = 0;
		
		int bytecount = 0, overall = 0;
		byte data[] = new byte[1024];
		
		try {
            URL u = new URL(url);
            URLConnection c = u.openConnection();
            c.connect();
            //    создаем поток для считывания
            is = c.getInputStream();
            bis = new BufferedInputStream(is);
           
            //    по схеме считываем данные и заталкиваем в файл
            fos = activity.openFileOutput(fileName, Context.MODE_PRIVATE);
            // overall counts the bytes written and later serves as the length passed to
            // SoundPool.load.
            while((bytecount = bis.read(data, 0, 1024)) != -1) {
                 fos.write(data, 0, bytecount);
                 overall += bytecount;
            }
            bis.close();
            is.close();
            
            fos.flush();
            fos.close();
		}
        catch (IOException e) {
        		String message = String.format("Не удалось загрузить изображение для мишени\nПричина: %s", e.getLocalizedMessage());
                // A failed download leaves the entry in the list unloaded, so allLoaded keeps
                // returning false.
                activity.showError(message);
                return;
        }
		
		//считываем файл и закидываем его в soundPool
		FileInputStream fis;
		try {
			fis = activity.openFileInput(fileName);
			
			MediaMetadataRetriever metaRetriver;
			metaRetriver = new MediaMetadataRetriever();
			metaRetriver.setDataSource(fis.getFD());
			String duration = metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			// Without a duration in the metadata, the default of 100 stays.
			if (duration != null)
				sound.setDuration(Integer.parseInt(duration));
			// the load id is stored before the load-complete callback can look for it
			synchronized (sounds) {
				soundId = soundPool.load(fis.getFD(), 0, overall, 1);
				sound.setLoadId(soundId);
			}
			metaRetriver.release();
			fis.close();
		}
        catch (IOException e) {
            activity.showError(String.format("Loading to Soundpool failure for %s", fileName));
        }
	
	}
	
	
	protected void queueSounds(String[] sounds) {
		for (String sound : sounds) {
			queueDownload(sound);
		}
	}
	
	
	protected void queueSound(String sound) {
		queueDownload(sound);
	}
	
	
	protected void queueZoneSounds(ArrayList<ZoneText> zonesText) {
		for (ZoneText zoneText : zonesText) {
			queueDownload(zoneText.text);
		}
	}
	
	
	/**
	 * Returns 0 when the name is not listed or its sound has not finished loading.
	 */
	public int getDuration(String name) {
		int duration = 0;
		for (int i = 0; i < sounds.size(); i++) {
			if (sounds.get(i).isLoaded() && name.equals(sounds.get(i).name)) {
				duration = sounds.get(i).getDuration();
				break;
			}			
		}
		return duration;
	}
	
	
	/**
	 * Same lookup as getDuration, with 0 meaning not listed or not loaded.
	 */
	public int getSoundId(String name) {
		int loadId = 0;
		for (int i = 0; i < sounds.size(); i++) {
			if (sounds.get(i).isLoaded() && name.equals(sounds.get(i).name)) {
				loadId = sounds.get(i).getLoadId();
				break;
			}			
		}
		return loadId;
	}
	
	
	/**
	 * True for an empty list, since nothing is left to wait for.
	 */
	public boolean allLoaded() {
		boolean allLoaded = true;
		for (Sound sound : sounds) {
			if (!sound.isLoaded()) {
				allLoaded = false;
				break;
			}
		}		
		return allLoaded;
	}
	
}
