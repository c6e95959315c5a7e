/*
 * Implements ProgressMonitor as one shared instance from getInstance whose every method does
 * nothing, so code that needs a monitor can be given one that discards all calls.
 */
package com.selverix.d2e.fonts.environment.client;

public class NullProgressMonitor implements ProgressMonitor {

	private final static NullProgressMonitor INSTANCE = new NullProgressMonitor();

	private NullProgressMonitor() {
	}

	public void showStatus(String msg) {

	}

	public final static NullProgressMonitor getInstance() {
		return INSTANCE;
	}

	public void setMax(int max) {

	}

	public void setMin(int min) {

	}

	public void setValue(int val) {

	}

	public void setIndeterminate(boolean indeterminate) {

	}

}
