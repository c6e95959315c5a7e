package com.selverix.d2e.stats;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.stats.parm.D2eJobStatsParm;
import com.selverix.d2e.stats.parm.stats.EnabledStatsParm;
import com.selverix.d2e.util.ReadVersionInfo;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.VersionInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The <code>D2eJobStatsWriter</code> class is a background thread that
 * collects <code>D2eJobStats</code> instances and writes them as CSV lines to
 * the stats output stream.
 * <p>
 * Instances of the D2eJobStats object are queued in an internal mailbox, then
 * pushed out in packets to the output stream.
 */
public class D2eJobStatsWriter extends Thread {

	private static final DebugContext m_dcAuditEnvironmentInfo = Debug.getInstance().getContext(
			"com.selverix.d2e.stats.D2eJobStatsWriter.auditEnvironmentInfo");

	private static final DebugContext m_dcHandleException = Debug.getInstance().getContext(
			"com.selverix.d2e.stats.D2eJobStatsWriter.handleException");

	private static final DebugContext m_dcProcessMail = Debug.getInstance().getContext(
			"com.selverix.d2e.stats.D2eJobStatsWriter.processMail");

	private static final DebugContext m_dcRun = Debug.getInstance().getContext(
			"com.selverix.d2e.stats..D2eJobStatsWriter.run");

	private static final DebugContext m_dcShowColumnHeader = Debug.getInstance().getContext(
			"com.selverix.d2e.stats.D2eJobStatsWriter.showColumnHeader");

	private static final DebugContext m_dcShutdown = Debug.getInstance().getContext(
			"com.selverix.d2e.stats.D2eJobStatsWriter.shutdown");

	private static final byte[] NL_BYTES;

	private static final String COMMA_SPACE = ", ";

	/**
	 * The MAX_BUFFER_SIZE value is the maximum size kept for the internal
	 * buffer of D2eJobStats objects.
	 */
	private static final int MAX_BUFFER_SIZE = 500;

	private static final int SLEEP_TIME_MS = 5000;

	/**
	 * Minimum number of D2eJobStats objects to queue before pushing them to
	 * the output stream.
	 */
	private static final int PACKET_THRESHOLD = 20;

	private boolean m_shutdown = false;

	private boolean m_started = false;

	private long m_initTime;

	/**
	 * The m_mailBox object is never reset. Items are added and removed via
	 * Collection interface.
	 */
	private final ArrayList m_mailBox = new ArrayList();

	/**
	 * The m_jobStatsBuffer may be reset depending upon number of items in
	 * collection.
	 */
	private D2eJobStats[] m_jobStatsBuffer = new D2eJobStats[100];

	/**
	 * The number of <code>D2eJobStats</code> packets in the internal buffer.
	 */
	private int m_packetSize = 0;

	private StringBuffer m_stringBuffer = new StringBuffer(2000);

	private D2EOutputStream m_outputStream;

	private boolean m_hadLogError = false;

	private int m_totalLogErrors;

	/**
	 * Counter tracks how many packets of data were written.
	 */
	private int m_packetCounter;

	private D2eJobStatsParm m_parm;

	private static final String NL = System.getProperty("line.separator", "\n");

	private static final String[] SYSTEM_PROPS = { "java.vm.version", "java.vm.vendor", "java.class.version",
			"java.specification.version", "user.country", "user.language", "user.home", "user.timezone", "os.arch",
			"os.name", "os.version" };

	/**
	 * @param parm
	 *            D2eJobStatsParm This object represents a collection of
	 *            parameters used to control the gathering and processing of JOB
	 *            statistics.
	 * @param outputStream
	 *            D2EOutputStream
	 */
	public D2eJobStatsWriter(D2eJobStatsParm parm, D2EOutputStream outputStream) {

		m_parm = parm;

		m_outputStream = outputStream;

	}

	/**
	 * Queues up a single stats instance.
	 * 
	 * @param stats
	 *            the stats to queue
	 */
	public synchronized void addStats(D2eJobStats stats) {

		// The mailbox lock is what guards the queue against the writer thread; the method-level
		// lock only orders callers of addStats.
		synchronized (m_mailBox) {

			m_mailBox.add(stats);

		}

	}

	/**
	 * Shutdown this stats writer thread. No more data will be pushed out.
	 */
	public void shutdown() {

		m_dcShutdown.entry();

		if (isAlive()) {

			// This only sets a flag, so join can block for up to one full wait period before the
			// loop sees it.
			m_shutdown = true;

			try {

				join();

			} catch (InterruptedException exception) {
				// Ignored
			}

		}

	}

	public void run() {

		DebugContext m_dcRun = this.m_dcRun;

		m_dcRun.entry();

		int exceptionCount = 0;

		int myMaxExceptions = 20;

		long mySleepTime = 2000L;

		setName("d2e-JobStatsWriter");

		if (m_parm.getCreateStatsFile()) {

			if (m_parm.getEnableFileHeader()) {

				try {

					auditEnvironmentInfo();

				} catch (Throwable throwable) {

					handleException(throwable);

				}

			}

		}

		if (m_parm.getCreateStatsFile()) {

			if (m_parm.getEnableColumnHeader()) {

				try {

					showColumnHeader();

				} catch (Throwable throwable) {

					handleException(throwable);

				}

			}

		}

		while (!m_shutdown) {

			try {

				synchronized (m_mailBox) {

					// Nothing calls notify on the mailbox, so this always waits the full timeout
					// before draining: 2 seconds normally, 10 seconds after a failure.
					m_mailBox.wait(mySleepTime);

				}

				processMail(false);

				exceptionCount = 0;

				mySleepTime = 2000L;

			} catch (Throwable throwable) {

				++exceptionCount;

				handleException(throwable);

				// Twenty failures in a row end the loop; any successful pass resets the count to
				// zero.
				if (exceptionCount < myMaxExceptions)
					mySleepTime = 10000L;
				else
					break;

			}

		}

		// This still runs after shutdown or after too many errors, so queued stats are written
		// with force before the stream is closed.
		try {

			/*
			 * Forces pushing any remaining queued stats to the output stream.
			 */
			processMail(true);

			m_outputStream.flush();

			m_outputStream.close();

		} catch (Throwable handledException) {

			handleException(handledException);

		} finally {

			if (m_outputStream != null)
				m_outputStream = null;

		}

		m_shutdown = true;

		m_dcRun.exit();

	}

	static {
		NL_BYTES = NL.getBytes();
	}

	private final void handleException(Throwable throwable) {

		try {

			StringBuffer handledBuffer = new StringBuffer("Error in D2eJobStatsWriter! ");

			handledBuffer.append(NL);

			handledBuffer.append(ExceptionUtil.getFullString(throwable));

			// Failures are reported through the process message handler rather than the stats
			// stream, which may be the thing that failed.
			logMessage('E', handledBuffer.toString());

		} catch (Throwable handledException) {

			// An error while reporting is only sent to debug tracing, so handleException never
			// throws back into run.
			m_dcHandleException.exception(handledException);

		}

	}

	/**
	 * writes the version info for the application, plus the system properties,
	 * to the log file.
	 * <p>
	 * 
	 * @throws Exception
	 */
	private final void auditEnvironmentInfo() throws Exception {

		DebugContext m_dcAuditEnvironmentInfo = this.m_dcAuditEnvironmentInfo;

		m_dcAuditEnvironmentInfo.entry();

		int processors;

		String username;

		String hostName;

		StringBuffer buffer;

		String productAndVersion;

		try {

			ReadVersionInfo reader = new ReadVersionInfo();

			reader.setInit();

			VersionInfo version = reader.getVersionInfo();

			productAndVersion = getVersionInfoReportString(version);

		} catch (Throwable throwable) {

			productAndVersion = "No version info available";

		}

		processors = Runtime.getRuntime().availableProcessors();

		// Without a user.name property this prints an empty name.
		username = System.getProperty("user.name", "").toLowerCase();

		hostName = "unknown?";

		try {

			hostName = InetAddress.getLocalHost().getHostName().toLowerCase();

		} catch (UnknownHostException exception) {
			// Ignored
		}

		buffer = new StringBuffer();

		buffer.append("================================================================================");

		buffer.append(NL);

		buffer.append(productAndVersion);

		buffer.append(NL);

		buffer.append("================================================================================");

		buffer.append(NL);

		buffer.append(NL);

		buffer.append(StringUtil.leftPad("Initialization time", 26));

		// m_initTime is never assigned here, so it keeps its default of 0 unless set elsewhere.
		buffer.append(" = ").append(m_initTime);

		buffer.append(" (").append(DateFormat.getInstance().format(new Date(m_initTime))).append(")");

		buffer.append(NL);

		buffer.append(StringUtil.leftPad("Hostname", 26));

		buffer.append(" = ").append(hostName);

		buffer.append(NL);

		buffer.append(StringUtil.leftPad("Core count", 26));

		buffer.append(" = ").append(processors);

		buffer.append(NL);

		buffer.append(StringUtil.leftPad("Username", 26));

		buffer.append(" = ").append(username);

		buffer.append(NL);

		buffer.append(NL);

		for (int i = 0; i < SYSTEM_PROPS.length; i++) {

			String property = SYSTEM_PROPS[i];

			buffer.append(StringUtil.leftPad(property, 26))

			.append(" = ").append(System.getProperty(property, "n/a"))

			.append(NL);

		}

		buffer.append(NL);

		writeLog(null, buffer.toString());

		m_dcAuditEnvironmentInfo.exit();

	}

	/**
	 * Drains the mailbox into the internal CSV buffer and writes it out once
	 * the packet threshold is reached or when forced.
	 * 
	 * @param force
	 *            boolean
	 * @throws Exception
	 */
	private final void processMail(boolean force) throws Exception {

		synchronized (m_mailBox) {

			// toArray reuses the array when the queued items fit and sets the slot after the last
			// item to null; if more are queued it returns a new, exactly sized array, which is
			// then kept as the buffer.
			m_jobStatsBuffer = (D2eJobStats[]) m_mailBox.toArray(m_jobStatsBuffer);

			m_mailBox.clear();

		}

		/*
		 * The m_jobStatsBuffer array may be larger than the queued set of
		 * instances. The "for" loop will ensure we only process queued items.
		 */
		for (int i = 0; i < m_jobStatsBuffer.length; i++) {

			// A null marks the end of the queued items. This only holds because every slot is
			// nulled after each pass, so entries from an earlier pass are never written again.
			D2eJobStats jobStats = m_jobStatsBuffer[i];

			if (jobStats == null)
				break;

			++m_packetSize;

			m_stringBuffer.append(jobStats.composeCsvReport().toString());

			m_stringBuffer.append(NL);

		}

		// Rows keep building up in m_stringBuffer across calls until 20 are queued; a forced call
		// writes any non-empty remainder, and with nothing queued it writes nothing.
		if ((force && m_packetSize > 0) || m_packetSize >= PACKET_THRESHOLD) {

			String packetText = m_stringBuffer.toString();

			++m_packetCounter;

			try {

				writeLog(null, packetText);

			} catch (Exception exception) {

				throw exception;

			} finally {

				// When the write failed, the text and count are kept so the same rows are written
				// again on the next pass, and the packet counter is rolled back.
				if (m_hadLogError)
					--m_packetCounter;
				else {

					m_outputStream.flush();

					m_stringBuffer.setLength(0);

					m_packetSize = 0;

				}

			}

		}

		// A buffer grown past 500 by a large batch is replaced with a 500-slot array, so one burst
		// does not hold memory for good; smaller buffers are only cleared.
		if (m_jobStatsBuffer.length > MAX_BUFFER_SIZE)
			m_jobStatsBuffer = new D2eJobStats[MAX_BUFFER_SIZE];
		else
			for (int i = 0; i < m_jobStatsBuffer.length; i++)
				m_jobStatsBuffer[i] = null;

	}

	/**
	 * Writes a header line naming the enabled statistics columns.
	 * 
	 * @throws Exception
	 */
	public void showColumnHeader() throws Exception {

		StringBuffer header = new StringBuffer();

		boolean needsComma = false;

		EnabledStatsParm enabledStatsParm = m_parm.getEnabledStats();

		for (int i = 0; i < D2eJobStats.STATS_INDICATORS.length; i++) {

			String indicator = D2eJobStats.STATS_INDICATORS[i];

			Object nameParm = enabledStatsParm.getParmByName(indicator);

			// A column appears only when its setting is the text "true", in any case; missing or
			// other values leave it out.
			if (nameParm != null && nameParm.toString().equalsIgnoreCase("true")) {

				if (needsComma)
					header.append(COMMA_SPACE);
				header.append(indicator);

				needsComma = true;

			}

		}

		header.append(NL);

		writeLog(null, header.toString());

	}

	private final void writeLog(String themeName, String contents) throws Exception {

		try {

			// getBytes uses the platform default charset, so the file encoding follows the JVM's
			// settings.
			m_outputStream.write(contents.getBytes());

			m_outputStream.flush();

		} catch (Throwable throwable) {

			// m_hadLogError stays set until a later write succeeds; processMail reads it to decide
			// whether to keep the unwritten rows.
			m_hadLogError = true;

			++m_totalLogErrors;

			throw new SelverixException(throwable, "Error writing to the file stats log! "

					+ ExceptionUtil.getRootCauseDescription(throwable));

		}

		m_hadLogError = false;

	}

	private final void logMessage(char severityChar, String themeName) {

		D2eProcess.getInstance().getSystemMessageHandler().logSimpleMessage(severityChar, themeName);

	}

	private static String getVersionInfoReportString(VersionInfo versionInfo) {

		StringBuffer buffer = new StringBuffer();

		buffer.append(versionInfo.getRelease());

		buffer.append(COMMA_SPACE);

		buffer.append(versionInfo.getSourceLabel());

		buffer.append(COMMA_SPACE);

		buffer.append(versionInfo.getBuildDate());

		buffer.append(COMMA_SPACE);

		buffer.append(versionInfo.getSourceRevision());

		buffer.append(COMMA_SPACE);

		return buffer.toString();

	}

}
