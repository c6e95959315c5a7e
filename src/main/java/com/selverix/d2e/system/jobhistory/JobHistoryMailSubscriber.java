package com.selverix.d2e.system.jobhistory;

import com.selverix.d2e.JobManager;
import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.mail.IMailSubscriber;
import com.selverix.d2e.mail.MailServer;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.report.IReportListener;
import com.selverix.d2e.report.Report;
import com.selverix.d2e.report.ReportFactory;
import com.selverix.d2e.report.ReportFileWriter;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * base class for off-process job history recorders. A default implementation is
 * provided for retrieving next message and overall mail availability.
 * 
 * In order to work, derived classes should allocate appropriate resources in
 * their constructors and release them in their <tt>close()</tt> method.
 */
public abstract class JobHistoryMailSubscriber implements IMailSubscriber {
	private static final DebugContext m_dcAddMessage = Debug
			.getDC("com.selverix.d2e.dcom.jobhistory.JobHistoryMailSubscriber.addMessage");

	private final static String m_className = "JobHistoryMailSubscriber";

	/**
	 * reference of JobMgr instance. This allows the ability to obtain
	 * information about the reference of the owner process.
	 */
	protected JobManager m_jobMgr;

	/**
	 * Physical source of job history data
	 */
	protected String m_sourceConfig = "";

	/**
	 * Constructor that registers this object as a subscriber for
	 * JobMessages
	 */
	public JobHistoryMailSubscriber() {
		/*
		 * Register interest in JOB type messages
		 */
		MailServer.addSubscriber(this, JobMessageID.QUEUED);
		MailServer.addSubscriber(this, JobMessageID.STARTED);
		MailServer.addSubscriber(this, JobMessageID.SUSPENDED);
		MailServer.addSubscriber(this, JobMessageID.RESUMED);
		MailServer.addSubscriber(this, JobMessageID.ERROR);
		MailServer.addSubscriber(this, JobMessageID.FINISHED);
		MailServer.addSubscriber(this, JobMessageID.EXCEPTION);
		MailServer.addSubscriber(this, JobMessageID.STOPPED);
	}

	/**
	 * method to facilitate the extraction of messages from an implementation
	 * specific subscription mechanism. Note that specific subscriber
	 * implementations may override this if they have special mechanisms for
	 * receiving messages from the mail server or implement their own
	 * addMessage() paradigms.
	 * 
	 * @return The next message, or <code>null</code> if no message is currently
	 *         available. Note that normally this method will block but that
	 *         aspect (or it's simulation) is implementation specific.
	 * @throws InterruptedException
	 *             if an implementation needs to throw it.
	 */
	public Message getNextMessage() throws InterruptedException {
		// Default is null. Messages arrive through addMessage instead.
		return null;
	}

	/**
	 * Get the name of the subscriber. Note that you need to override this in
	 * order that you can have your mail subscribers picked up by the MailServer
	 * and configured.
	 * 
	 * @return the name or a unique identifier of the subscriber.
	 * 
	 */
	public String getSubscriberName() {
		// Returns m_sourceConfig, which is "" unless a subclass assigns it.
		return m_sourceConfig;
	}

	/**
	 * process each job history message by translating as appropriate and
	 * calling addEntry
	 * 
	 * @param message
	 *            JobMessage from mailserver
	 */
	public void addMessage(Message message) {
		DebugContext dc = m_dcAddMessage;
		dc.entry();

		// work out the type from the messageId
		int type = -1;
		String requestor = "";
		String reqRef = "";
		long dataSize = 0;
		// The numeric message ids map to history entry types. An unmatched id leaves type at -1,
		// and no entry is written.
		switch (message.getMessageID().getNumber()) {
		case 1001:
			type = JobHistoryEntry.TYPE_STARTED;
			break;
		case 1004:
			type = JobHistoryEntry.TYPE_FINISHED;
			break;
		case 1005:
			type = JobHistoryEntry.TYPE_QUEUED;
			break;
		case 1011:
			type = JobHistoryEntry.TYPE_PAUSED;
			break;
		case 1007:
			type = JobHistoryEntry.TYPE_RESUMED;
			break;
		case 1010:
			type = JobHistoryEntry.TYPE_STOPPED;
			break;
		case 1014:
			type = JobHistoryEntry.TYPE_ERRORED;
			break;
		case 1016:
			type = JobHistoryEntry.TYPE_EXCEPTION;
			break;
		}

		JobRecord jobRecord = null;
		// extract the jobRecord from the message if appropriate and set
		// requestor accordingly
		for (int i = 0; i < message.getArgumentCount(); i++) {
			if (message.getObjectElement(i) instanceof JobRecord) {
				jobRecord = (JobRecord) message.getObjectElement(i);
				break;
			}
		}
		if (jobRecord != null) {
			requestor = jobRecord.getRequestorName();
			reqRef = jobRecord.getRequestorReference();
		}

		if ((type > 0) && (message.getArgumentCount() > 0)) {
			// Argument 0 must be the job id as a String. Otherwise the message is ignored.
			if (message.getObjectElement(0) instanceof String) {
				String jobId = (String) message.getObjectElement(0);

				Report report = ReportFactory.getReport(jobId);

				// we take the report filename from the first report
				// writer listener we can find
				String filename = "";
				if (report != null) {
					Enumeration listeners = report.getListeners();
					while (listeners.hasMoreElements()) {
						IReportListener listener = (IReportListener) listeners.nextElement();
						if (listener instanceof ReportFileWriter) {
							filename = ((ReportFileWriter) listener)
									.getFilename();
							break;
						}
					}
				}
				JobHistoryEntry entry = new JobHistoryEntry(jobId, type,
						filename);
				entry.setRequestor(requestor);
				entry.setReqRef(reqRef);
				// dataSize is always 0 here, so entries written from mail carry no data size.
				entry.setDataSize(dataSize);
				addEntry(entry);
			}
		}

		dc.exit();
	}

	/**
	 * Indicates if the job history mail source is available
	 * 
	 * @return always false
	 */
	public boolean isMailAvailable() {
		return false;
	}

	/**
	 * Unregisters from the mail server. Subclasses overriding close should call this so no further
	 * messages are delivered.
	 */
	public void close() {
		MailServer.removeSubscriber(this);
	}

	public abstract void setSource(JobManager jobMgr, String initConfig)
			throws UserNotifiableException;

	public abstract String getSource();

	public abstract void addEntry(JobHistoryEntry jobHistoryEntry);

	public abstract Vector queryEntries(String jobId, boolean startSet,
			Date start, boolean endSet, Date end, int type, int maxCount);

}
