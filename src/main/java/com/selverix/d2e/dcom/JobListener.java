package com.selverix.d2e.dcom;

import java.util.EventListener;

/**
 * DCOM listener for job reports, messages and errors.
 */

public interface JobListener extends EventListener {
	
	/** 
	 * Add message to component.  Use this for job messages, such as
	 * started, stopped, finished, etc.
	 * @param e mail message event object
	 */

	void jobMessage(MailEvent e);

	/**
	 * Add message to report within a component.  Use this for internal report
	 * component level messages, such as when an image is done processing, which
	 * means the segmentation points are in the report.  The point is that dcom
	 * clients have no access to the report so this is a way for them to see when images
	 * are finished.
	 * @param e mail message event object
	 */

	void reportMessage(MailEvent e);
	
	/**
	 * Add message available to picked up by client.  Use this for target name, etc.
	 * @param e mail message event object
	 */
	 
	void mailMessage(MailEvent e);
	
	/**
	 * Called when a job or system report closes and is no longer active; no event object is passed
	 * with it.
	 */
	void reportClosed();

}
