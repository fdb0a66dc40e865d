/*
 * Reports done-against-total progress as a whole percent.
 */
package com.vallavo.dbApp;

public class Progress {

	private int total;
	
	private int done;
	
	private float percent;
	
	public int getPercent() {
		if (total <= 0) return 0;
		// Integer division runs first: done 1 of total 3 gives 100/3 = 33.
		percent = done * 100 / total;
		return Math.round(percent);
	}
	
	public void addDone(int done) {
		this.done += done;
	}
	
	
	public void setTotal(int total) {
		this.total = total;
	}
	
	
}
