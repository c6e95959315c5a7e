package com.selverix.d2e.dcom;

import com.selverix.d2e.mail.IMailSubscriber;
import com.selverix.d2e.mail.MailServer;
import com.selverix.d2e.mail.messages.CommandMessageID;
import com.selverix.d2e.mail.messages.JobMessage;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.report.IReportListener;
import com.selverix.d2e.report.Report;
import com.selverix.d2e.report.ReportFactory;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.message.BaseMessage;

import java.util.Vector;

/**
 * DCOM interface to job runner. Submits jobs and listens for job messages
 * and reports.
 */

public class DcomJobRunner implements IMailSubscriber {

	/**
	 * Debug context named after this class plus ".submitJob"; used only by submitJob to gate and
	 * trace its entry and exit.
	 */
	private static final DebugContext m_dcSubmitJob = 
		Debug.getDC(DcomJobRunner.class.getName()+".submitJob");

	/**
	 * Shared by every runner instance and bumped without synchronization, so ids are unique only
	 * while submissions come from one thread. The first job gets id "0", the next "1", and so on.
	 */
	private static int m_count = 0; 	// job count to make each name unique
	/**
	 * Set only by submitJob; pause, resume, stop, close and getJobName dereference it and throw
	 * NullPointerException if called before a job is submitted.
	 */
	private JobRecord m_jobrecord;
	private Vector m_listeners = new Vector();
	/**
	 * Set true when the QUEUED message for this job arrives and false when its report closes;
	 * close() relies on it to decide whether a stop command is still needed.
	 */
	private boolean m_isRunning = false;

	/**
	 * Subscribes to the job status messages.
	 */
	public DcomJobRunner() {
		// Each job status needs its own subscription; addMessage only ever sees the statuses
		// registered here, and DELETED is not among them.
		MailServer.addSubscriber(this,JobMessageID.QUEUED);
		MailServer.addSubscriber(this,JobMessageID.EXCEPTION);
		MailServer.addSubscriber(this,JobMessageID.STARTED);
		MailServer.addSubscriber(this,JobMessageID.STOPPED);
		MailServer.addSubscriber(this,JobMessageID.FINISHED);
		MailServer.addSubscriber(this,JobMessageID.ERROR);
		MailServer.addSubscriber(this,JobMessageID.RESUMED);
		MailServer.addSubscriber(this,JobMessageID.SUSPENDED);
	}

	/**
	 * Add a mail message listener to this runner.
	 * @param listener mail message listener
	 */
	 
	public void addMailListener(JobListener listener) { m_listeners.addElement(listener); }
	
	/**
	 * Remove a mail message listener to this runner.
	 * @param listener mail message listener
	 */
	 
	public void removeMailListener(JobListener listener) { m_listeners.removeElement(listener); }

	/**
	 * Notify all listeners that a report message has arrived.
	 */
	 
	private final void fireReportMessageEvent(Message m) {
		
		// One event object is built and the same instance is passed to every listener.
		MailEvent me = new MailEvent(this,m);
		for (int i = 0; i < m_listeners.size(); i++) {
			((JobListener)m_listeners.elementAt(i)).reportMessage(me);
		}
		
	}
	
	/**
	 * Notify listeners that report is closed.
	 */
	 
	private final void fireReportClosedEvent() {
		
		// Listeners are called in the order they were added.
		for (int i = 0; i < m_listeners.size(); i++) {
			((JobListener)m_listeners.elementAt(i)).reportClosed();
		}
		
	}

	/**
	 * Notify all job listeners (typically GUI components) that a new message
	 * has arrived.
	 * @param m message 
	 */

	private final void fireJobMessageEvent(Message m) {
		
		// The same event instance is shared by all listeners, so a listener that changes it
		// affects the ones after it.
		MailEvent me = new MailEvent(this,m);
		for (int i = 0; i < m_listeners.size(); i++) {
			((JobListener)m_listeners.elementAt(i)).jobMessage(me);
		}
		
	}

	/**
	 * Close this job runner tasks.
	 */

	public void close() {
		// Sends a stop command only while the job's report is open; once it has closed, close()
		// sends nothing.
		if (m_isRunning)
			stopJob();
	}

	/**
	 * Sends message to job to pause.
	 */

	public void pauseJob() {
		
		// Commands name the job by its job name, so the job must already have been submitted
		// through this runner.
		MailServer.send(new Message(CommandMessageID.SUSPEND_JOB,m_jobrecord.getJobName()),getClass());
		
	}

	/**
	 * Sends message to job to resume.
	 */

	public void resumeJob() {

		// Goes through the mail server like pause, with this class as the sender.
		MailServer.send(new Message(CommandMessageID.RESUME_JOB,m_jobrecord.getJobName()),getClass());
		
	}

	/**
	 * Sends message to job to stop.
	 */
	 
	public void stopJob() {
		
		// Also sent by close() while the job is still running.
		MailServer.send(new Message(CommandMessageID.STOP_JOB,m_jobrecord.getJobName()),getClass());
		
	}

	/**
	 * Submits the input and parameter files for the job.
	 * @param application  name of recognizer job
	 * @param input  input file name
	 * @param output  output file name
	 */

	public void submitJob(String application,String input,String output) {

		// Both the detail log and its string concatenation run only when level 9 is enabled.
		DebugContext dc = m_dcSubmitJob;
		dc.entry();
		if (dc.isEnabled(9)) {
			dc.log(9,"app="+application+
			", input="+input+", output="+output);
		}
		
		// now automatically add default extension if not already set by user
		int dotindex = output.indexOf(".");
		// Any dot, even one in a directory part of the path, counts as an extension already being
		// present. For example "out" becomes "out{defaultExtension}", while "out.pdf" stays as it
		// is.
		if (dotindex == -1) output = output.concat("{defaultExtension}");
		
		// The counter value is read before it is incremented, so the id of this job matches the
		// count at entry.
		String id = Integer.toString(m_count);
		String type = DcomJobRunner.class.getSimpleName();
		m_count++;
		// Overwrites any earlier record, so one runner tracks only its most recent job; messages
		// for an earlier job stop matching in addMessage.
		m_jobrecord = new JobRecord(application,type,id,input,output);
		MailServer.send( new Message(CommandMessageID.SUBMIT_JOB,m_jobrecord),getClass());
		
		dc.exit();

	}

	/**
	 * Return the job name.
	 * @return job name
	 */

	public String getJobName() { return m_jobrecord.getJobName(); }
	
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

	public String getSubscriberName() { return "DcomJobRunner"; }
	
	/**
	 * Add message for this job to the queue.
	 * @param m message
	 */

	public void addMessage(Message m) {
		
		// Messages that are not job messages are dropped without notice.
		if (m instanceof JobMessage) {
			
			JobMessage jm = (JobMessage) m;
			JobRecord jr = jm.getJobRecord();
			// Reference identity, not equals: only messages carrying the very record object sent
			// by submitJob are treated as this runner's job.
			if (jr == m_jobrecord) {
				if (m.getMessageID().equals(JobMessageID.QUEUED)) {
					// The report listener is attached on QUEUED, so report traffic from the job's
					// first stage on is seen, and m_isRunning becomes true before the event fires.
					Report r = ReportFactory.getReport(m_jobrecord.getJobName());
					r.addListener(new JobReportListener());
					m_isRunning = true;
				}
				
				// Every matched job message is forwarded to the listeners, including QUEUED
				// itself.
				fireJobMessageEvent(m);
			}
		}
		
	}

	/**
	 * Always false for dcom listener.
	 *@return false
	 */

	public boolean isMailAvailable() { return false; } 

	/**
	 * Inner class that adds new mail messages to listener list. This provides
	 * a mechanism for the GUI classes to know when a new message has arrived.
	 */
	 
	private class JobReportListener implements IReportListener {
		
		/**
		 * Add message for dcom report.  If the message is not an internal
		 * report message, it will be distributed to all listeners (typically
		 * the dcom GUI components).
		 * @param m message added to report
		 */

		public void addMessage(Message m) throws Exception {
			// Messages are filtered by their numeric id; ids 1008 and 1020 are treated as internal
			// and kept back from the listeners.
			switch (m.getMessageID().getNumber()) {
				case 1008:
				case 1020:
					// internal report messages are not forwarded
					break;
				default:
				 	// Every other report message reaches all listeners as a report message event.
				 	fireReportMessageEvent(m);
					break;
			}
		} 

		/**
		 * Return name of this subscriber for mail server message organizer.
		 * This uses a generic name that will always be the same for clients
		 * listening to job reports so that only a single listener is attached
		 * to a job report and all clients access that single listener as a proxy.
		 * @return subscriber name
		 */
		 
		public String getListenerName() { return "DcomJobRunner"; }
		
		/**
		 * Inform all listeners that this report is closed and no longer active.
		 */
		 
		public void close() {
			// Cleared before the listeners are notified, so a listener that calls close() from
			// reportClosed sends no stop command.
			m_isRunning = false;
			fireReportClosedEvent();
		}

		/**
		 * Block oriented messages are ignored.
		 * @param m block message not used
		 */
		 
		public void addMessage(BaseMessage m) throws Exception {  }

	} // JobReportListener
	
} // DcomJobRunner
