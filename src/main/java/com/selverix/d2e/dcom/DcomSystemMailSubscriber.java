package com.selverix.d2e.dcom;

import com.selverix.d2e.dcom.callbacks.Callback;
import com.selverix.d2e.mail.IMailSubscriber;
import com.selverix.d2e.mail.MailServer;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.SystemMessageID;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.report.ReportFactory;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;
import java.util.Hashtable;

/**
 * DCOM interface to system level messages within the server. Job and component
 * status messages are formatted and passed to the dcom callback, and a report
 * listener is kept for each queued job.
 */

public class DcomSystemMailSubscriber implements IMailSubscriber {

	/**
	 * Debug context named after this class plus ".addMessage"; it traces entry and exit of
	 * addMessage.
	 */
	private static final DebugContext m_dcAddMessage =
		Debug.getDC(DcomSystemMailSubscriber.class.getName() + ".addMessage");

	/**
	 * Maps a job name to its DcomJobReportListener; entries are added when QUEUED arrives and
	 * removed only through removeJobListener.
	 */
	private Hashtable m_jobReports;
	private Callback m_callback;

	/**
	 * Also used as the subscriber name for the mail server.
	 */
	private static final String m_className = "DcomSystemMailSubscriber";

	/**
	 * Subscribes to system and job messages.
	 */
	
	public DcomSystemMailSubscriber() {

		// Must exist before the subscriptions below, since a message may be delivered as soon as
		// one of them is registered.
		m_jobReports = new Hashtable();

		// add collector for each report status
		MailServer.addSubscriber( this, JobMessageID.QUEUED);
		MailServer.addSubscriber( this, JobMessageID.STARTED);
		MailServer.addSubscriber( this, JobMessageID.SUSPENDED);
		MailServer.addSubscriber( this, JobMessageID.RESUMED);
		MailServer.addSubscriber( this, JobMessageID.DELETED);
		MailServer.addSubscriber( this, JobMessageID.FINISHED);
		MailServer.addSubscriber( this, JobMessageID.ERROR);
		MailServer.addSubscriber( this, JobMessageID.EXCEPTION);
		MailServer.addSubscriber( this, JobMessageID.STOPPED);
		
		// Component status messages take no special handling; they only reach the callback.
		MailServer.addSubscriber( this, SystemMessageID.COMPONENT_STARTED);
		MailServer.addSubscriber( this, SystemMessageID.COMPONENT_SHUTDOWN);
	}

	

	/**
	 * Subscribers must provide this method for mail server.
	 * Optimal operation is a blocking call that waits for the next available message.
	 * @throws InterruptedException
	 * @return next available message.
	 */

	public Message getNextMessage() throws InterruptedException { return null; }
	
	/**
	 * Return name of this subscriber for mail server message organizer.
	 * @return subscriber name
	 */

	public String getSubscriberName() { return m_className; }
	
	/**
	 * Handle a system or job message and pass it on to the callback.
	 * @param m message
	 */

	public void addMessage(Message m) {
		DebugContext dc = m_dcAddMessage;
		dc.entry();
		
		// Compares message ids by number rather than by identity.
		if ( m.getMessageID().getNumber() == JobMessageID.QUEUED.getNumber() ) {
			// Assumes element 0 of a QUEUED message is the job name as a String; any other type
			// throws ClassCastException.
			String jobname = (String) m.getObjectElement(0);
			DcomJobReportListener jobListener = new DcomJobReportListener(this, jobname);
			// A second QUEUED for the same name replaces the map entry, but the earlier listener
			// stays attached to the report.
			m_jobReports.put(jobname, jobListener);
			ReportFactory.getReport(jobname).addListener(jobListener);
		} else if ( m.getMessageID().getNumber() == JobMessageID.STOPPED.getNumber()) {
						
		}
				
		// now log message out to callback
		if ( null != m_callback) {
			// Each message is localized before it goes to the callback; when no callback is set it
			// is neither formatted nor sent.
			String msg = MessageLocalizer.getInstance().formatMessage(m, true);
			try {
				// A failed callback call loses only this message; later messages are still
				// attempted.
				m_callback.addMessage(msg);
			} catch (IOException ioEx) {
				// just ignore failed calls to the dcom callback object
			}
		}
		// If formatting throws a runtime exception, exit is never logged and the exception reaches
		// the mail server.
		dc.exit();

	}

	/**
	 * Always false for dcom listener.
	 *@return false
	 */
	 
	public boolean isMailAvailable() { return false; } 

	///////////////////////////////////////////////////////////////////////////
	//
	// Methods below handle the DCOM callbacks
	//
	///////////////////////////////////////////////////////////////////////////

	/**
	 * Set the dcom callback to report messages back to the dcom client.
	 * @param obj callback reference
	 */
	public void setCallback(Object obj) {
		// If the callback cannot be created, m_callback is left null and messages are silently not
		// reported.
		try {
			m_callback = new Callback(obj);
		} catch (IOException e) { m_callback = null; }
	}

	/**
	 * Release the dcom callback to the dcom client.
	 */
	 
	public void releaseCallback() {
		// Safe to call more than once; the second call does nothing.
		if ( null != m_callback) {
			m_callback.release();
			m_callback = null;
		}
	}

	/**
	 * Returns null for a job that was never queued or has already been removed.
	 */
	public DcomJobReportListener getJobReportListener(String jobName) {
		return (DcomJobReportListener) m_jobReports.get(jobName);
	} // getJobReportListener
	
	/**
	 * Releases the listener's callback before dropping the entry, so it does not stay attached to
	 * the client. The listener is not removed from the report here.
	 */
	public void removeJobListener(String jobName) {
		if ( m_jobReports.containsKey(jobName) ) {
			DcomJobReportListener jobListener = (DcomJobReportListener) m_jobReports.get(jobName);
			jobListener.releaseCallback();
			m_jobReports.remove(jobName);
		}
	} // removeJobListener

	
} // DcomSystemMailSubscriber
