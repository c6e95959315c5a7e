package com.selverix.d2e.system.jobhistory;

import java.text.DateFormat;
import java.util.Date;

/**
 * Represents an entry in the job history file
 */
public class JobHistoryEntry {
	/**
	 * Entry record type: Job Started
	 */
	public final static int TYPE_STARTED = 1;

	/**
	 * Entry record type: Job Stopped
	 */
	public final static int TYPE_STOPPED = 2;

	/**
	 * Entry record type: Job Errored
	 */
	public final static int TYPE_ERRORED = 3;

	/**
	 * Entry record type: Job Finished
	 */
	public final static int TYPE_FINISHED = 4;

	/**
	 * Entry record type: Job Paused
	 */
	public final static int TYPE_PAUSED = 5;

	/**
	 * Entry record type: Job Resumed
	 */
	public final static int TYPE_RESUMED = 6;

	/**
	 * Entry record type: Job Queued
	 */
	public final static int TYPE_QUEUED = 7;

	/**
	 * Entry record type: Job threw Exception
	 */
	public final static int TYPE_EXCEPTION = 8;

	/**
	 * Fields are written to and read from the fixed-size record in JobHistoryFile. The string
	 * fields are truncated there to 76, 40, 40 and 170 chars.
	 */
	private String m_jobId;

	private Date m_entryTime;

	private int m_type;

	private String m_reportFilename;

	/**
	 * Counts and data size stay 0 unless set. Entries built from mail messages never set warnings
	 * or errors.
	 */
	private int m_warnings = 0;

	private int m_errors = 0;

	private String m_requestor;

	private String m_reqRef;

	private long m_dataSize = 0L;

	/**
	 * Constructor
	 * 
	 * @param jobId
	 *            Job ID
	 * @param type
	 *            record type
	 * @param reportFilename
	 *            name of job report
	 */
	public JobHistoryEntry(String jobId, int type, String reportFilename) {
		m_jobId = jobId;
		m_type = type;
		m_reportFilename = reportFilename;
		// The entry is stamped with the time of construction. Entries read back from the history
		// file overwrite this with setEntryTime.
		m_entryTime = new Date(System.currentTimeMillis());
	}

	/**
	 * Set number of warnings
	 * 
	 * @param warnings
	 */
	public void setWarnings(int warnings) {
		m_warnings = warnings;
	}

	/**
	 * Set number of errors
	 * 
	 * @param errors
	 */
	public void setErrors(int errors) {
		m_errors = errors;
	}

	/**
	 * Get number of warnings
	 * 
	 * @return number of warnings recorded
	 */
	public int getWarnings() {
		return m_warnings;
	}

	/**
	 * Get number of errors
	 * 
	 * @return number of errors recorded
	 */
	public int getErrors() {
		return m_errors;
	}

	/**
	 * Get name of report
	 * 
	 * @return report filename
	 */
	public String getReportFilename() {
		return m_reportFilename;
	}

	/**
	 * Get type of entry
	 * 
	 * @return Entry Type
	 */
	public int getType() {
		return m_type;
	}

	/**
	 * Get job ID
	 * 
	 * @return Job ID
	 */
	public String getJobId() {
		return m_jobId;
	}

	/**
	 * Get time of entry
	 * 
	 * @return time of entry
	 */
	public Date getEntryTime() {
		return m_entryTime;
	}

	/**
	 * Sets time of entry
	 * 
	 * @param d
	 */
	@SuppressWarnings("javadoc")
	public void setEntryTime(Date d) {
		m_entryTime = d;
	}

	/**
	 * Get string representation of the date/time
	 * 
	 * @return date/time of the entry as a string
	 */
	public String getEntryTimeString() {
		// Uses the default locale's date/time format, so the output text varies by platform
		// locale.
		return DateFormat.getDateTimeInstance().format(m_entryTime);
	}

	/**
	 * 
	 * @return size of data processed
	 */
	public long getDataSize() {
		return m_dataSize;
	}

	/**
	 * Set size of data processed in bytes
	 * 
	 * @param dataSize
	 */
	public void setDataSize(long dataSize) {
		m_dataSize = dataSize;
	}

	/**
	 * Gets the requestor
	 * 
	 * @return Requestor
	 */
	public String getRequestor() {
		return m_requestor;
	}

	/**
	 * Sets the requestor
	 * 
	 * @param requestor
	 */
	@SuppressWarnings("javadoc")
	public void setRequestor(String requestor) {
		m_requestor = requestor;
	}

	/**
	 * Gets the request reference, if one provided
	 * 
	 * @return request reference
	 */
	public String getReqRef() {
		return m_reqRef;
	}

	/**
	 * Set request reference
	 * 
	 * @param reqRef
	 */
	@SuppressWarnings("javadoc")
	public void setReqRef(String reqRef) {
		m_reqRef = reqRef;
	}
}
