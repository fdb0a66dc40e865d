/*
 * Parses one discipline's task list from an internal XML file into Task objects. Parsing finishes
 * inside the constructor, and a libGDX Timer sets the ready flag half a second later, so isLoaded
 * turns true after getTasks is already filled.
 */
package com.jalnetor.wordgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;
import java.util.Iterator;

public class TaskLoader {

	private String folder;
	private ArrayList<Task> tasks;
	private boolean ready;
	
	
	public TaskLoader(String disciplineKey) {
		
		this.ready=false;
		this.folder = disciplineKey;
		this.tasks = new ArrayList<Task>();
		initialize();
	}

	private void initialize() {
		
		loadTasks();
		
		Timer.schedule(new Timer.Task() {
			
			@Override
			public void run() {
				
				ready = true;
			}
		},0.5f);
		
	}

	private boolean loadTasks() {
		
		// No separator is added, so key "math" gives "XML/mathtask.xml".
		String tasksPath = String.format("XML/%stask.xml",folder);
		XmlReader tasksReader = new XmlReader();
		Task task;
		XmlReader.Element xmlHandle;
		
		for (Iterator it = tasksReader.parse(Gdx.files.internal(tasksPath)).getChildrenByName("task").iterator(); it.hasNext();) {
			
			task = new Task();
			xmlHandle = (XmlReader.Element) it.next();
			// Each task element needs name and file children; otherwise getChildByName yields null
			// and parsing throws.
			task.setName(xmlHandle.getChildByName("name").getText());
			task.setFile(xmlHandle.getChildByName("file").getText());
			tasks.add(task);
			
		}
		
		return true;
	}
	
	public ArrayList<Task> getTasks() {
		
		return tasks;
	}

	public boolean isLoaded() {
		
		return ready;
	}
}
