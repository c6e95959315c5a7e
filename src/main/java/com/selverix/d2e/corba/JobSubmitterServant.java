/*
 * Parses a delimited command string into application, input, output and report settings, then
 * creates and submits a job through D2eProcess and returns the job's completion code as an
 * integer. When a report file is named, the servant opens it and registers itself to receive all
 * of the job's log messages, writing each one as a line. It then appends the completion code and
 * closes the file. The parsed fields and the report stream are instance state shared by these
 * methods, so values from one submitJob call carry into the next unless the command sets them
 * again.
 */
package com.selverix.d2e.corba;

import com.selverix.d2e.CompletionCode;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.SystemException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.log.IJobLogSubscriber;
import com.selverix.d2e.log.JobLogMessage;
import com.selverix.d2e.log.LogSubscriberProfile;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * This object is the servant object that runs on the server.
 */

public class JobSubmitterServant extends VisionJobPOA implements IJobLogSubscriber {
	private String m_applicationName = ""; // String name of the application
	private String m_reportFileName = ""; // Filename of report file
	private String m_inputFileName = ""; // Filename of input file
	private String m_outputFileName = ""; // Filename of output file
	/**
	 * StringTokenizer with this empty default has no delimiters, so the whole command becomes one
	 * token and at most one argument is parsed; setDelimeter should be called first.
	 */
	private String m_commandDelimiter = ""; // What delimiter to use when parsing command lines
	private DataOutputStream reportWriter = null; // writer to report file
	private String lineSeparator = "";

	private static final String CLASSNAME = "com.selverix.d2e.corba.JobSubmitterServant";
	private static final DebugContext m_dcSubmitJob = Debug.getDC("com.selverix.d2e.corba.submitJob");
	private static final DebugContext m_dcHandleJobLog = Debug.getDC("com.selverix.d2e.corba.handleJobLog");
	private static final DebugContext m_dcParseCommandLine = Debug.getDC("com.selverix.d2e.corba.parseCommandLine");
	private static final DebugContext m_dcOpenReport = Debug.getDC("com.selverix.d2e.corba.openReport");
	private static final DebugContext m_dcCloseReport = Debug.getDC("com.selverix.d2e.corba.closeReport");

	public JobSubmitterServant() {
		super();
		lineSeparator = System.getProperty("line.separator"); // get the system dependant line separator
	}

	public int submitJob(String commands) {
		m_dcSubmitJob.entry();

		parseCommandLine(commands);

		// Empty locations are passed to createJob as null; once nulled they stay null on later
		// calls unless the command supplies them again.
		if ("".equals(m_inputFileName)) {
			if (m_dcSubmitJob.isEnabled(5)) m_dcSubmitJob.log(5, "Input file locationis an empty string.");
			m_inputFileName = null;
		}
		if ("".equals(m_outputFileName)) {
			if (m_dcSubmitJob.isEnabled(5)) m_dcSubmitJob.log(5, "Output file locationis an empty string.");
			m_outputFileName = null;
		}

		CompletionCode code = null;
		try {
			JobRecord job = D2eProcess.getInstance().createJob(m_applicationName, m_inputFileName, m_outputFileName);
			// A report that fails to open is only logged, and the job still runs without this
			// servant subscribed to its log.
			if (!"".equals(m_reportFileName)) {
				try {
					openReport();
					// setup the LogSubscriberProfile
					LogSubscriberProfile profile = new LogSubscriberProfile();
					profile.setSubscribeToAllMessages(true);
					job.addJobLogSubscriber(this, profile); // register to be handed log messages
				} catch (SelverixIOException e) {
					m_dcSubmitJob.exception(e);
				}
			}

			D2eProcess.getJobManager().submitJob(job, true);
			code = job.getCompletionCode();
		} catch (SystemException e) {
			m_dcSubmitJob.exception(e);
			// code is still null when createJob or submitJob throws before it is assigned, so a
			// failed job reports TASK_FAILED_WITH_ERRORS.
			if (code == null) code = CompletionCode.TASK_FAILED_WITH_ERRORS;
		}

		// Close the report file if open
		try {
			// This runs even when openReport failed; a null writer then surfaces from closeReport
			// as a wrapped exception that is logged here.
			if (!"".equals(m_reportFileName)) closeReport(code);
		} catch (SelverixIOException e) {
			m_dcSubmitJob.exception(e);
		}

		m_dcSubmitJob.exit();
		return code.getId(); // return the completion code, converted to an integer
	}

	private final void closeReport(CompletionCode code) throws SelverixIOException {
		m_dcCloseReport.entry();

		try {
			// For example, a code with id 0 and description "OK" adds the line "Completion Code:
			// Value=0, Description=OK".
			reportWriter.writeBytes("Completion Code: Value=" + code.getId() + ", Description=" + code.getDescription() + lineSeparator);
			// make sure everything has been written to the file before closing it
			reportWriter.flush();
			// now close it!
			reportWriter.close();
		} catch (IOException e) {
			m_dcCloseReport.exception(e);
			m_dcCloseReport.exit();
			throw new SelverixIOException(e);
		} catch (NullPointerException e) {
			m_dcCloseReport.exception(e);
			m_dcCloseReport.exit();
			throw new SelverixIOException(e);
		}

		m_dcCloseReport.exit();
	}

	private final void openReport() throws SelverixIOException {
		m_dcOpenReport.entry();

		IoUtility ioUtility = new IoUtility();

		try {
			reportWriter = new DataOutputStream(ioUtility.createOutputStream("", m_reportFileName, ""));
		} catch (SelverixIOException e) {
			m_dcOpenReport.exception(e);
			m_dcOpenReport.exit();
			throw e;
		}

		// Guards against createOutputStream returning null, so callers never go on with a null
		// report stream.
		if (reportWriter == null) {
			throw new SelverixIOException(new Message(JobMessageID.EXCEPTION));
		}

		m_dcOpenReport.exit();
	}

	private final void parseCommandLine(String command) {
		m_dcParseCommandLine.entry();

		StringTokenizer st = new StringTokenizer(command, m_commandDelimiter);
		String token, key, value = "";
		int equalIndex = -1;

		while (st.hasMoreTokens()) {
			value = "";
			token = st.nextToken();
			// StringTokenizer never returns empty tokens, so charAt(0) always has a character to
			// read.
			if (token.charAt(0) == '-') { // A valid argument.
				equalIndex = token.indexOf("=");
				// For "-input=a.dat", equalIndex is 6, key is "input" and the value is "a.dat"; a
				// token needs an '=' after its name.
				key = token.substring(1, equalIndex);
				if (key.equals("appl")) {
					m_applicationName = token.substring(equalIndex + 1);
					value = m_applicationName;
				} else if (key.equals("input")) {
					m_inputFileName = token.substring(equalIndex + 1);
					value = m_inputFileName;
				} else if (key.equals("output")) {
					m_outputFileName = token.substring(equalIndex + 1);
					value = m_outputFileName;
				} else if (key.equals("report")) {
					m_reportFileName = token.substring(equalIndex + 1);
					value = m_reportFileName;
				} else {
					if (m_dcParseCommandLine.isEnabled(5))
						m_dcParseCommandLine.log(5, "Invalid Argument on CommandLine: " + key);
				}
				if (m_dcParseCommandLine.isEnabled(5))
					m_dcParseCommandLine.log(5, "Parsed arg: " + key + "=" + value);
			} else {
				if (m_dcParseCommandLine.isEnabled(5)) {
					m_dcParseCommandLine.log(5, "Invalid Argument in command line: " + token + ". All arguments must begin with '-'");
				}
			}
		}
	}

	/**
	 * Called for each job log message once submitJob registers this servant; the flush keeps the
	 * report current while the job runs, and a failed write only drops that message.
	 */
	public void handleJobLogMessage(JobLogMessage jobLog) {
		m_dcHandleJobLog.entry();
		try {
			// Write the log message the report file
			reportWriter.writeBytes(jobLog.getVerboseLocalizedMessage() + lineSeparator);
			reportWriter.flush();
		} catch (IOException e) {
			m_dcHandleJobLog.exception(e);
		}
		m_dcHandleJobLog.exit();
	}

	public void setDelimeter(String delimeter) {
		m_commandDelimiter = delimeter;
	}
}
