/*
 * Holds one question with its sounds and accepted answers, and checks answers as they arrive.
 * Answers are a list of ints, checked in any order or strictly in order, or "any", where every
 * answer is accepted and completion comes after total steps. matched and position track progress,
 * and reset clears them for a new attempt.
 */
package com.vallavo.dbApp;

public class Task {

	private int[] answers, given;
	
	private String[] sounds;
	
	private String question;
	
	private int matched = 0, position = 0, total = 9;
	
	private boolean ordered, anyAnswer;
	
	
	private boolean contains(int[] array, int value) {
		boolean found = false;
		for (int item : array) {
			if (item == value) {
				found = true; 
				break;
			}
		}
		return found;
	}
	
	
	private boolean recordAnswer(int value) {
		if (contains(answers, value) && !contains(given, value)) {
			// given fills in arrival order, so a repeated correct value is rejected.
			given[matched] = value;
			matched++;
			position++;
			return true;
		}
		return false;
	}
	
	
	public boolean isComplete() {
		if (anyAnswer) {
			return (position == total);
		}
		else {
			return (answers.length == matched);
		}
	}
	
	
	public boolean checkAnswer(int value) {	
		if (anyAnswer) return true;
		//простой вариант - правильные ответы дают в любом порядке
		if (!ordered) {
			return recordAnswer(value);
		}
		else {
			//если ответы на задание даются в определённой последовательности
			if (answers[position] == value) {
				matched++;
				position++;
				return true;
			}			
		}
		return false;
	}
	
	
	public int[] getAnswers() {
		return answers;
	}
	
	
	public int getTotal() {
		if (anyAnswer) return total;
		return getAnswers().length;
	}
	
	
	/**
	 * In any-answer mode this advances and returns the new step's index, 0 on the first call;
	 * otherwise it returns the index of the last matched answer.
	 */
	public int nextIndex() {
		if (anyAnswer) position++;
		return position - 1;
	}
	
	public String getQuestion() {
		return question;
	}

	public String[] getSounds() {
		return sounds;
	}
	
	public void reset() {
		position = 0;
		matched = 0;
		if (!anyAnswer) given = new int[answers.length];		
	}
	
	public void setAnswers(String ans) {
		String[] result = ans.split(",");
		int i = 0;
		// Only the first item is checked for "any"; otherwise every item must parse as an int, so
		// "2,7" gives answers {2,7}.
		if (result[0].equalsIgnoreCase("any")) {
			anyAnswer = true;
		}
		else {
			anyAnswer = false;
			answers = new int[result.length];
			for (String r : result) {
				answers[i++] = Integer.parseInt(r);
			}
			given = new int[answers.length];
		}
	}
	
	public void setOrdered(String ot) {
		// Any value other than exactly "free" means ordered.
		ordered = !ot.equals("free");		
	}
	
	public void setQuestion(String q) {
		question = q;
	}
	
	public void setSounds(String s) {
		String[] result = s.split(",");
		int i = 0;
		sounds = new String[result.length];
		for (String r : result) {
			sounds[i++] = r.replaceAll("\\s+","");
		}
	}
}
