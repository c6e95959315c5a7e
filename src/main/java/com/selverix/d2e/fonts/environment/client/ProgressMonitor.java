/*
 * Declares how a task reports status messages, an indeterminate state, and minimum, maximum and
 * current progress values.
 */
package com.selverix.d2e.fonts.environment.client;

public interface ProgressMonitor {

	public abstract void showStatus(String msg);

	public abstract void setIndeterminate(boolean indeterminate);

	public abstract void setMin(int min);

	public abstract void setMax(int max);

	public abstract void setValue(int value);

}
