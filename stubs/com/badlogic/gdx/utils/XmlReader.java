// Stand-in for libGDX's XmlReader, on the platform's pull parser.
package com.badlogic.gdx.utils;

import android.util.Xml;

import com.badlogic.gdx.files.FileHandle;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayDeque;

public class XmlReader {
	public Element parse(FileHandle file) {
		try (InputStream in = file.read()) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			ArrayDeque<Element> open = new ArrayDeque<>();
			Element root = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					// Attributes are dropped; the element keeps only its name, text and children.
					Element element = new Element(parser.getName());
					if (open.isEmpty())
						root = element;
					else
						open.peek().children.add(element);
					open.push(element);
				} else if (event == XmlPullParser.END_TAG) {
					open.pop();
				} else if (event == XmlPullParser.TEXT && !open.isEmpty()) {
					open.peek().text += parser.getText();
				}
			}
			return root;
		} catch (Exception e) {
			// A plain RuntimeException, where libGDX throws its SerializationException.
			throw new RuntimeException("Error parsing file: " + file, e);
		}
	}

	public static class Element {
		private final String name;
		private String text = "";
		private final Array<Element> children = new Array<>();

		public Element(String name) {
			this.name = name;
		}

		public String getText() {
			return text.trim();
		}

		public boolean hasChild(String name) {
			return getChildByName(name) != null;
		}

		public Element getChildByName(String name) {
			for (Element child : children)
				if (child.name.equals(name))
					return child;
			return null;
		}

		public Array<Element> getChildrenByName(String name) {
			Array<Element> found = new Array<>();
			for (Element child : children)
				if (child.name.equals(name))
					found.add(child);
			return found;
		}
	}
}
