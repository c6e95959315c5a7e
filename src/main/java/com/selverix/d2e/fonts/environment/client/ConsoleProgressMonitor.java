/*
 * Implements ProgressMonitor as one shared instance reached through getInstance: showStatus prints
 * each message as its own line on standard output, and setMin and setMax store their bounds in
 * fields.
 */
package com.selverix.d2e.fonts.environment.client;

public class ConsoleProgressMonitor implements ProgressMonitor {

	private final static ConsoleProgressMonitor INSTANCE = new ConsoleProgressMonitor();

	private int min;
	private int max;
	private int value;

	private ConsoleProgressMonitor() {
	}

	public void showStatus(String msg) {
		System.out.println(msg);
	}

	public final static ConsoleProgressMonitor getInstance() {
		return INSTANCE;
	}

	public void setMax(int max) {
		this.max = max;
	};

	public void setMin(int min) {
		this.min = min;
	};

	public void setValue(int val) {

	};

	public void setIndeterminate(boolean indeterminate) {
	};

}
