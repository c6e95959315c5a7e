package com.selverix.d2e.dcom;

import com.selverix.d2e.mail.IMailSubscriber;
import com.selverix.d2e.mail.MailServer;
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
 * DCOM subscriber that collects messages for all reports and forwards
 * them to the job listeners.
 */

public class DcomMailSubscriber implements IMailSubscriber {

	/**
	 * This context and m_dcSubmitJob are built from the same name.
	 */
	private static final DebugContext m_dc =
		Debug.getDC(DcomMailSubscriber.class.getName());
	
	private static final DebugContext m_dcSubmitJob = 
		Debug.getDC(DcomMailSubscriber.class.getName());

	/**
	 * Declared but never read or written by this class.
	 */
	private static int m_count = 0;
	private JobRecord 	m_jobrecord;
	private String 		m_strJobName;
	private Vector 		m_listeners = new Vector();
	private boolean 	m_isRunning = false;
	/**
	 * Never assigned here; getReportList asks the factory for the report instead.
	 */
	private Report		m_systemReport;
	

	/**
	 * Subscribes to all messages.
	 */
	public DcomMailSubscriber() {
		
		// Create a "catch all" subscriber to collect all message for all reports
		MailServer.addSubscriberToAll(this);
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
		
		// Built once and shared by all listeners.
		MailEvent me = new MailEvent(this,m);
		
		for (int i = 0; i < m_listeners.size(); i++) {
			
			((JobListener)m_listeners.elementAt(i)).reportMessage(me);
		}
	}
	
	/**
	 * Overload for block messages from the report; they arrive at listeners as report messages.
	 */
	private final void fireReportMessageEvent(BaseMessage m) {
		
		MailEvent me = new MailEvent(this,m);
		for (int i = 0; i < m_listeners.size(); i++) {
			((JobListener)m_listeners.elementAt(i)).reportMessage(me);
		}
	}
	
	/**
	 * Notify listeners that report is closed.
	 */
	 
	private final void fireReportClosedEvent() {
		
	for (int i = 0; i < m_listeners.size(); i++) {
			((JobListener)m_listeners.elementAt(i)).reportClosed();
		}
		// Requests a garbage collection after every report close, and does so on the thread that
		// closed the report.
		System.gc();
	}

	/**
	 * Notify all job listeners (typically GUI components) that a new message
	 * has arrived.
	 * @param m message 
	 */

	private final void fireJobMessageEvent(Message m) {
		
		MailEvent me = new MailEvent(this,m);
		for (int i = 0; i < m_listeners.size(); i++) {
			((JobListener)m_listeners.elementAt(i)).jobMessage(me);
		}
		
	}
	
	/**
	 * Block message overload; nothing in this class calls it.
	 */
	private final void fireJobMessageEvent(BaseMessage m) {
		
		MailEvent me = new MailEvent(this,m);
		for (int i = 0; i < m_listeners.size(); i++) {
			((JobListener)m_listeners.elementAt(i)).jobMessage(me);
		}
		
	}
	
	/**
	 * Nothing in this class calls this method.
	 */
	private final void fireMailMessageEvent(Message m) {
		
		MailEvent me = new MailEvent(this,m);
		for (int i = 0; i < m_listeners.size(); i++) {
			((JobListener)m_listeners.elementAt(i)).mailMessage(me);
		}
		
	}
	
	/**
	 * Return the job name of this session.
	 * @return String
	 */
	public String getJobName() {
		return m_strJobName;
	}

	/**
	 * Set the job name of this session.
	 * @param newJobName
	 */
	public void setJobName(String newJobName) {
		m_strJobName = newJobName;
	}

	/**
	 * Create a listener to the named report
	 * @param reportName name of report to listen to (defaults to system report)
	 */
	 
	public void AddReportListener(String reportName) {
		
		// An empty name falls back to "system_report"; a null name throws NullPointerException.
		if (reportName.length() == 0) reportName = "system_report";
		
		Report r = ReportFactory.getReport(reportName);
		// Each call attaches a new SystemReportListener, and all of them report the same listener
		// name.
		r.addListener(new SystemReportListener());
				
	}
	
	/**
	 * Return the system report.
	 * @return system report
	 */
	public Object getReportList() {
		// Hands out the report itself, typed as Object.
		return ReportFactory.getReport("system_report");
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

	public String getSubscriberName() { return "DcomMailSubscriber"; }
	
	/**
	 * Attach a report listener when a job is started.
	 * @param m message
	 */

	public void addMessage(Message m) {
		
		// Because this subscriber is registered for all messages, everything that is not a
		// JobMessage is ignored here.
		if (m instanceof JobMessage) {
			
			JobMessage jm = (JobMessage) m;
			JobRecord jr = jm.getJobRecord();
			// Uses the STARTED message of any job, not just one, so every started job gets its own
			// JobReportListener.
			if (m.getMessageID().equals(JobMessageID.STARTED)) {
					Report r = ReportFactory.getReport(jr.getJobName());
					r.addListener(new JobReportListener());
					m_isRunning = true;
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
			// Unlike DcomJobRunner, id 1008 is forwarded here; only 1020 is held back.
			int messageId = m.getMessageID().getNumber();
			switch ( messageId ) {
				
				case 1020:
					break;
								
				// pass along all job messages except those found in switch above
				default :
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
		 
		public String getListenerName() { return "DcomMailSubscriber"; }
		
		/**
		 * Inform all listeners that this report is closed and no longer active.
		 */
		 
		public void close() {
			// This flag is shared by all of this subscriber's listeners, so the first report to
			// close clears it even while other jobs are still running.
			m_isRunning = false;
			fireReportClosedEvent();
		}

		/**
		 * Forward block oriented messages except the job's application
		 * parm values.
		 * @param m 
		 */
		 
		public void addMessage(BaseMessage m) throws Exception {  
			String id = m.getId();
			
			// Exact, case-sensitive id match; a null id throws NullPointerException.
			if (!(id.equals("ApplicationParmValues(Job)")) ) {
				DcomMailSubscriber.this.fireReportMessageEvent(m);
			}
			
		}

	} // JobReportListener
	
	/**
	 * Inner class that forwards system report messages to the listeners
	 * as job messages.
	 */
	 
	private class SystemReportListener implements IReportListener {
		
		/**
		 * Add message for system report. 
		 * @param m message added to report and redistributed
		 */

		public void addMessage(Message m) throws Exception {
			// System report messages reach listeners as job messages, not as report messages.
			int messageId = m.getMessageID().getNumber();
			switch ( messageId ) {
					
				case 1020:
					break;
				
				// pass along all job messages except those found in switch above
				default :
				 	fireJobMessageEvent(m);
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
		 
		public String getListenerName() { return "DcomMailSubscriber"; }
		
		/**
		 * Inform all listeners that this report is closed and no longer active.
		 */
		 
		public void close() {
			// Closing the system report also clears the shared flag and triggers the gc request.
			m_isRunning = false;
			fireReportClosedEvent();
		}

		/**
		 * Forward block oriented messages except the job's application
		 * parm values.
		 * @param m 
		 */
		 
		public void addMessage(BaseMessage m) throws Exception {  
			
			String id = m.getId();
			
			// Block messages from the system report are forwarded as report messages, not as job
			// messages.
			if (!(id.equals("ApplicationParmValues(Job)")) ) {
				DcomMailSubscriber.this.fireReportMessageEvent(m);
			}
			
		}

	} // SystemReportListener
	
} // DcomMailSubscriber
