package com.selverix.d2e.system.jobhistory;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.JobManager;
import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.SystemMessageID;
import com.selverix.d2e.system.messages.JobHistoryErrorMessage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Job History logging to a flat file
 */
public class JobHistoryFile extends JobHistoryMailSubscriber {
	private static final DebugContext m_dcSetSource = Debug
			.getDC("com.selverix.d2e.system.jobhistory.JobHistoryFile.setSource");
	private static final DebugContext m_dcAddEntry = Debug
			.getDC("com.selverix.d2e.system.jobhistory.JobHistoryFile.addEntry");
	private static final DebugContext m_dcQueryEntries = Debug
			.getDC("com.selverix.d2e.system.jobhistory.JobHistoryFile.queryEntries");
	private static final DebugContext m_dcPadString = Debug
			.getDC("com.selverix.d2e.system.jobhistory.JobHistoryFile.padString");
	private static final DebugContext m_dcReadRecord = Debug
			.getDC("com.selverix.d2e.system.jobhistory.JobHistoryFile.readRecord");
	private static final DebugContext m_dcFindDate = Debug
			.getDC("com.selverix.d2e.system.jobhistory.JobHistoryFile.findDate");

	private static final String m_className = "JobHistoryFile";
	/**
	 * Each record is 680 bytes: job id 152 + fixed numeric fields 28 (4+8+4+4+8) + requestor 80 +
	 * reference 80 + filename 340. Strings are stored as 2-byte chars. Changing any field width
	 * changes this value and makes existing files unreadable.
	 */
	private static final long m_recordSize = 680; // 152 + 28 + 80 + 80 + 340
	private File m_historyFile;

	/**
	 * Constructor
	 */
	public JobHistoryFile() {
		super();
	}

	/**
	 * Sets the source from the config string
	 * 
	 * 
	 * @param jobMgr
	 *            Job Manager reference
	 * @param source
	 *            config string holding the source of Job History file
	 */
	@Override
	public void setSource(JobManager jobMgr, String source)
			throws UserNotifiableException {
		DebugContext dc = m_dcSetSource;
		dc.entry();

		m_jobMgr = jobMgr;

		StringTokenizer tok = new StringTokenizer(source, ",");
		// The first comma-separated token of the config string is the class name and is skipped.
		// The second token is the file path. An empty source string makes nextToken throw
		// NoSuchElementException.
		tok.nextToken(); // dump class name

		if (tok.hasMoreTokens()) {
			m_historyFile = new File(tok.nextToken());
		} else {
			Message message = new Message(SystemMessageID.JOB_HISTORY_ERROR,
					m_className, "history file has not specified in sys.xml");
			JobHistoryErrorMessage ukm = new JobHistoryErrorMessage(
					m_className, "history file has not specified in sys.xml");
			UserNotifiableException exception = new UserNotifiableException(
					message, ukm);
			dc.exception(exception);
			throw exception;
		}

		// Check status File
		if (m_historyFile.getParentFile() == null
				|| !m_historyFile.getParentFile().exists()
				|| !m_historyFile.getParentFile().isDirectory()) {
			Message message = new Message(SystemMessageID.JOB_HISTORY_ERROR,
					m_className, "path to history file is invalid "
							+ m_historyFile.getParent());
			JobHistoryErrorMessage ukm = new JobHistoryErrorMessage(
					m_className, "path to history file is invalid "
							+ m_historyFile.getParent());
			UserNotifiableException exception = new UserNotifiableException(
					message, ukm);
			// The file is cleared before throwing so that addEntry silently skips writing, rather
			// than writing to a rejected path.
			m_historyFile = null;
			dc.exception(exception);
			throw exception;
		}

		dc.exit();
	}

	/**
	 * Gets the source as a config string
	 * 
	 * @return config string
	 */
	@Override
	public String getSource() {
		// Produces the same "class,path" form that setSource parses.
		return "JobHistoryFile," + m_historyFile.getAbsolutePath();
	}

	/**
	 * Adds an entry to the job history file
	 * 
	 * @param entry
	 *            JobHistoryEntry to log
	 */
	@Override
	public synchronized void addEntry(JobHistoryEntry entry) {
		DebugContext dc = m_dcAddEntry;
		dc.entry();

		if (m_historyFile != null) {
			try {
				RandomAccessFile raf = new RandomAccessFile(m_historyFile, "rw");

				// record layout:
				// 76 char string (152) = job id
				// 32 bit (4 bytes) = type
				// 64 bit (8 bytes) = time of message in milliseconds
				// 32 bit (4 bytes) = warning count
				// 32 bit (4 bytes) = error count
				// 64 bit (8 bytes) = data size
				// 40 char string (80) = requestor
				// 40 char string (80) = request reference
				// 170 char string (340) = filename
				raf.seek(raf.length());

				// Strings are padded with '\0' to a fixed width. A string exactly at the width has
				// no terminator, and the reader stops after the width anyway.
				raf.writeChars(padString(entry.getJobId(), 76));
				raf.writeInt(entry.getType());
				raf.writeLong(entry.getEntryTime().getTime());
				raf.writeInt(entry.getWarnings());
				raf.writeInt(entry.getErrors());
				raf.writeLong(entry.getDataSize());
				raf.writeChars(padString(entry.getRequestor(), 40));
				raf.writeChars(padString(entry.getReqRef(), 40));
				raf.writeChars(padString(entry.getReportFilename(), 170));

				raf.close();
			} catch (Exception e) {
				Message message = new Message(SystemMessageID.JOB_HISTORY_ERROR, m_className,"failed to add entry: "+e);
				dc.exception(e);
				D2eProcess.getInstance().getSystemReport().addMessage(message);
			}
		}
		dc.exit();
	}

	/**
	 * Search criteria for job history entry retrieval
	 * 
	 * @param jobId
	 *            job ID prefix
	 * @param startSet
	 *            Start time search criteria is set
	 * @param start
	 *            Start time
	 * @param endSet
	 *            End time search criteria is set
	 * @param end
	 *            End time
	 * @param type
	 *            Record Type
	 * @param maxCount
	 *            Maximum entries to return
	 * @return Vector containing JobHistoryEntry elements
	 */
	@Override
	public Vector queryEntries(String jobId, boolean startSet, Date start,
			boolean endSet, Date end, int type, int maxCount) {
		DebugContext dc = m_dcQueryEntries;
		dc.entry();

		long searchIndex;

		Vector entries;

		// A positive maxCount caps the result size. Zero or a negative value means no limit.
		if (maxCount > 0) {
			entries = new Vector(maxCount);
		} else {
			entries = new Vector(50, 20);
		}

		DateFormat df = DateFormat.getDateInstance();

		RandomAccessFile raf;

		long maxIndex = 0;
		try {
			raf = new RandomAccessFile(m_historyFile, "r");

			// An empty file returns before the search. findDate would otherwise compute end = -1
			// and read record -1.
			if (raf.length() == 0L) {
				dc.exit();
				return entries;
			}

			// Trailing bytes that are less than a full record are ignored.
			maxIndex = raf.length() / m_recordSize;
		} catch (Exception e) {
			Message message = new Message(SystemMessageID.JOB_HISTORY_ERROR,
					m_className, "failed to open history file. Error: " + e);
			dc.exception(e);
			D2eProcess.getInstance().getSystemReport().addMessage(message);
			return entries;
		}
		Date compDate = null;
		// calculate index, search direction and stop criteria
		int dir = -1;
		if (!startSet) {
			if (!endSet) {
				if (dc.isEnabled(9)) {
					dc.log(9, "searching entire file");
				}
				// With no start date, the comparison date is the epoch, so the walk runs to the
				// first record.
				searchIndex = maxIndex - 1;
				compDate = new Date(0L);
			} else {
				if (dc.isEnabled(9)) {
					dc.log(9, "searching from start until "
							+ df.format(end));
				}
				try {
					// The walk begins at the position findDate returns for the end date. A
					// negative result is converted back to an index.
					searchIndex = findDate(raf, end);
					if (searchIndex < 0) {
						searchIndex = -searchIndex - 1;
					}
					// An index of 0 with a first record after the end date means nothing
					// precedes the end date, so the result is empty.
					if ((searchIndex == 0)
							&& readRecord(raf, 0).getEntryTime().after(end)) {
						dc.exit();
						return entries;
					}
				} catch (IOException e) {
					Message message = new Message(
							SystemMessageID.JOB_HISTORY_ERROR, m_className,
							"failed to search history. Error: " + e);
					dc.exception(e);
					D2eProcess.getInstance().getSystemReport().addMessage(
							message);
					return entries;
				}
				compDate = new Date(0L);
			}
		} else {
			if (!endSet) {
				if (dc.isEnabled(9)) {
					dc.log(9, "searching from "
							+ df.format(start));
				}
				searchIndex = maxIndex - 1;
				compDate = start;
			} else {
				if (dc.isEnabled(9)) {
					dc.log(9, "searching from " + df.format(start)
							+ " until " + df.format(end));
				}
				try {
					searchIndex = findDate(raf, end);
					if (searchIndex < 0) {
						searchIndex = -searchIndex - 1;
					}
					if ((searchIndex == 0)
							&& readRecord(raf, 0).getEntryTime().after(end)) {
						dc.exit();
						return entries;
					}
				} catch (IOException e) {
					Message message = new Message(
							SystemMessageID.JOB_HISTORY_ERROR, m_className,
							"failed to search history. Error: " + e);
					dc.exception(e);
					D2eProcess.getInstance().getSystemReport().addMessage(
							message);
					return entries;
				}
				compDate = start;
			}
		}
		try {
			while (true) {
				JobHistoryEntry entry = readRecord(raf, searchIndex);
				if (dir < 0) {
					// Stops at the first record older than the start date. This relies on the file
					// being sorted by time.
					if (compDate.after(entry.getEntryTime())) {
						break;
					}
				} else {
					if (compDate.before(entry.getEntryTime())) {
						break;
					}
				}

				boolean match = true;
				// The job id filter is a case-insensitive prefix match. A null or empty jobId
				// matches everything.
				if ((jobId != null) && (jobId.length() > 0)) {
					if (!entry.getJobId().toUpperCase().startsWith(
							jobId.toUpperCase())) {
						match = false;

					}
				}
				// Only a positive type filters by type. 0 or a negative value matches any type.
				if (match && (type > 0)) {
					if (entry.getType() != type) {
						match = false;
					}
				}

				if (match) {
					if (dir < 0) {
						entries.insertElementAt(entry, 0);
					} else {
						entries.addElement(entry);
					}
					// With a limit set, the result keeps the newest maxCount matches, because the
					// walk runs backwards.
					if ((maxCount > 0) && (entries.size() == maxCount)) {
						break;
					}

				}
				searchIndex = searchIndex + dir;
				if ((searchIndex < 0)
						|| (searchIndex >= maxIndex)) {
					break;
				}
			}

			raf.close();
		} catch (IOException e) {
			Message message = new Message(SystemMessageID.JOB_HISTORY_ERROR,
					m_className, "failed to read record "
							+ searchIndex + ". Error: " + e);
			dc.exception(e);
			D2eProcess.getInstance().getSystemReport().addMessage(message);
		}

		dc.exit(entries);
		return entries;
	}

	/**
	 * reads a history file record at position index and returns the record in a
	 * historyRecord object
	 * 
	 * @param raf
	 *            random access history file
	 * @param index
	 *            index of the record
	 * 
	 * @return historyRecord object
	 * @throws IOException
	 */
	private final JobHistoryEntry readRecord(RandomAccessFile raf, long index)
			throws IOException {
		DebugContext dc = m_dcReadRecord;
		dc.entry();

		long msgTime;
		int type = -1;
		int warnings = -1;
		int errors = -1;
		long dataSize;
		// Records are addressed by index times the record size. For example, index 3 starts at
		// byte 2040.
		raf.seek(m_recordSize * index);

		String jobId = "";

		for (int i = 0; i < 76; i++) {
			char jobIdChar = raf.readChar();
			// On hitting the first '\0', seek to the end of this field, skipping the padding, so
			// the next field is read from its fixed offset.
			if (jobIdChar == '\0') {
				raf.seek(index * m_recordSize + 76 * 2);
				break; // padded part of string
			}
			jobId += jobIdChar;
		}

		type = raf.readInt();
		msgTime = raf.readLong();
		warnings = raf.readInt();
		errors = raf.readInt();
		dataSize = raf.readLong();

		String requestor = "";
		for (int i = 0; i < 40; i++) {
			char requestorChar = raf.readChar();
			if (requestorChar == '\0') {
				// The requestor field ends at offset 152 + 28 + 80 = 260 within the record.
				raf.seek(index * m_recordSize + 76 * 2 + 28 + 40 * 2);
				break; // padded part of string
			}
			requestor += requestorChar;
		}

		String reqref = "";
		for (int i = 0; i < 40; i++) {
			char reqrefChar = raf.readChar();
			if (reqrefChar == '\0') {
				raf.seek(index * m_recordSize + 76 * 2 + 28 + 40 * 2 + 40 * 2);
				break; // padded part of string
			}
			reqref += reqrefChar;
		}

		String filename = "";
		for (int i = 0; i < 170; i++) {
			char filenameChar = raf.readChar();
			// Filename is the last field, so no seek is needed after its padding.
			if (filenameChar == '\0') {
				break; // padded part of string
			}
			filename += filenameChar;
		}

		JobHistoryEntry entry = new JobHistoryEntry(jobId, type, filename);
		entry.setEntryTime(new Date(msgTime));
		entry.setWarnings(warnings);
		entry.setErrors(errors);
		entry.setDataSize(dataSize);
		entry.setRequestor(requestor);
		entry.setReqRef(reqref);

		dc.exit(entry);
		return entry;
	}

	/**
	 * Truncates or pads the string to the defined length
	 * 
	 * @param str
	 *            String to pad
	 * @param length
	 *            Length to pad to
	 * 
	 * @return padded string
	 */
	private final String padString(String str, int length) {
		DebugContext dc = m_dcPadString;
		dc.entry();

		String s;

		// null is stored as an all-padding field and reads back as "".
		if (str == null) {
			str = "";
		}

		if (str.length() > length) {
			if (dc.isEnabled(9)) {
				dc.log(9, "String " + str
						+ " has been truncated to " + length + " chars");
			}
			// A truncated string is returned without the debug exit call.
			return str.substring(0, length);
		} else {
			char[] b = str.toCharArray();
			char[] array = new char[length];
			Arrays.fill(array, '\0');
			System.arraycopy(b, 0, array, 0, b.length);
			s = new String(array);
		}

		dc.exit(s);
		return s;
	}

	/**
	 * Finds the position of the given date in the given file using a binary
	 * search. If not found, finds the record just before and returns a negative
	 * number which, if inverted, points to that record
	 * 
	 * @param raf
	 *            file pointer
	 * @param searchDate
	 *            Date to look for
	 * @return position of record
	 * @throws IOException
	 */
	private final long findDate(RandomAccessFile raf, Date searchDate)
			throws IOException {
		DebugContext dc = m_dcFindDate;
		dc.entry();

		int depth = 0;
		long result;
		long start = 0;

		// Assumes the file has at least one record. A file of 0 records gives end = -1.
		long end = raf.length() / m_recordSize - 1;
		long mid;
		long midDateLong;
		DateFormat dateformat = DateFormat.getDateTimeInstance();
		if (dc.isEnabled(9)) {
			dc.log(9, "doing binary search for "
					+ dateformat.format(searchDate));
		}

		while (true) {
			if (dc.isEnabled(9)) {
				dc.log(9, "start=" + start + ", end=" + end);
			}
			// Integer division already floors, so for start=4 and end=9 this gives mid = 6.
			mid = (long) Math.floor((end - start) / 2) + start;
			midDateLong = (readRecord(raf, mid)).getEntryTime().getTime();
			// start and end move to mid, not past it, so the loop stops when they are adjacent
			// (end <= start + 1) instead of crossing.
			if (searchDate.getTime() > midDateLong) {
				start = mid;
			} else {
				end = mid;
			}

			if (midDateLong == searchDate.getTime()) {
				break; // found it
			}

			if (end <= start + 1) {
				break; // gone as far as we can without finding it
			}
		}

		result = mid;

		// When there is no exact match, the result encodes a position as a negative value. For
		// mid=5, a date earlier than mid gives -5, which queryEntries turns into 4; a later date
		// gives -6, which turns into 5, or -(end + 1) when the record at end is not later either.
		if (midDateLong != searchDate.getTime()) {
			if (searchDate.getTime() < midDateLong) {
				result = -result;
			} else if ((end > mid)
					&& (readRecord(raf, end).getEntryTime().getTime() <= searchDate.getTime())) {
				result = -(end + 1);
			} else {
				result = -(result + 1);
			}
		}

		dc.exit(result);
		return result;
	}

	/**
	 * Cleans up
	 */
	@Override
	public void close() {
		super.close();
	}
}
