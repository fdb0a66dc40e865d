/*
 * Builds a list of Block objects from an XML string with a pull parser. Start tags create a new
 * block or task, or remember a zone id. Text events keep only the latest text in one variable. End
 * tags store that text into the open task or block, add a finished task to its block and add a
 * finished block to the list. getBlocks stays empty until parse has run, and the parsed flag is
 * raised after every call, even a failed one.
 */
package com.vallavo.dbApp;

import android.widget.TextView;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ContentParser {

	public boolean parsed = false;
	
	private ArrayList<Block> blocks = new ArrayList<Block>();
	
	
	public ContentParser(TextView progressbar) {
		
	}
	
	
	public ArrayList<Block> getBlocks() {
		return blocks;
	}
	
	
	/**
	 * Returns false if any exception occurs, such as malformed XML or a non-numeric zone id;
	 * blocks finished before the failure stay in the list.
	 */
	public boolean parse(String XmlData) {
		XmlPullParserFactory factory;
		XmlPullParser xpp;
		boolean parsSuccess = true;
		
		try {
            factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            xpp = factory.newPullParser();
            xpp.setInput( new StringReader ( XmlData ) );
            int eventType = xpp.getEventType();
            Block block = null;
            Task task = null;
            // value holds the text of the latest TEXT event, so for <question>Why?</question> the
            // question end tag stores "Why?".
            String value = "", zoneId = "";
            boolean inBlocks = false, inTasks = false;
            
            while (eventType != XmlPullParser.END_DOCUMENT) {
	    		String name = xpp.getName();
	    		switch (eventType) {
	             case XmlPullParser.START_TAG:
	                 if ("block".equalsIgnoreCase(name)) {
	                	 block = new Block();
	                	 inBlocks = true;
	                 }
	                 if ("task".equalsIgnoreCase(name)) {
	                	 task = new Task();
	                	 inTasks = true;
	                 }
	                 if ("zone".equalsIgnoreCase(name)) {
	                	 zoneId = xpp.getAttributeValue(null, "id");	                	 
	                 }
	                 break;
	              case XmlPullParser.TEXT:
	                 value = xpp.getText();
	                 break;
	              case XmlPullParser.END_TAG:
	            	 if (inTasks) {
	            		 //пытемся вычислить закр. тег task и добавляем созданный объект task в список tasks
	            		 if ("task".equalsIgnoreCase(name)) {
		                	  // Tasks must sit inside a block element, since block is still null
		                	  // before the first block start tag.
		                	  block.addTask(task);
		                	  inTasks = false;
		                 }	            		 
		                 if ("question".equalsIgnoreCase(name)) task.setQuestion(value);
		                 if ("order".equalsIgnoreCase(name)) task.setOrdered(value);
		                 if ("answer".equalsIgnoreCase(name)) task.setAnswers(value);
		                 if ("sound".equalsIgnoreCase(name)) task.setSounds(value);
	            	 }
	            	 
	                 if (inBlocks) {
	                	 if ("block".equalsIgnoreCase(name)) {
	                		 blocks.add(block);
	                		 inBlocks = false;
		                 }
		                 if ("picture".equalsIgnoreCase(name)) block.setPicture(value);
		                 if ("text".equalsIgnoreCase(name)) block.setText(value);	                 
		                 // The id attribute read at the zone start tag is parsed here; a missing
		                 // or non-numeric id throws and makes parse return false.
		                 if ("zone".equalsIgnoreCase(name)) block.addZone(Integer.parseInt(zoneId), value);
		                 if ("blocksound".equalsIgnoreCase(name)) block.setSound(value);
	                 }
	                 break;
	    		}
	    		eventType = xpp.next();
            }
        } 
		catch (Exception e) {
			parsSuccess = false;
            e.printStackTrace();
        }
		
		parsed = true;
		
		return parsSuccess;
	}
	
}
