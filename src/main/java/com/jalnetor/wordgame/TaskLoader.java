package com.jalnetor.wordgame;

import com.badlogic.gdx.utils.y;
import com.badlogic.gdx.utils.z;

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
		
		y.c(new y.a_2() {
			
			@Override
			public void run() {
				
				ready = true;
			}
		},0.5f);
		
	}

	private boolean loadTasks() {
		
		String tasksPath = String.format("XML/%stask.xml",folder);
		z tasksReader = new z();
		Task task;
		z.a_2 xmlHandle;
		
		for (Iterator it = tasksReader.n(b.a.a.i.e.b(tasksPath)).c("task").iterator(); it.hasNext();) {
			
			task = new Task();
			xmlHandle = (z.a_2) it.next();
			task.setName(xmlHandle.b("name").e());
			task.setFile(xmlHandle.b("file").e());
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
