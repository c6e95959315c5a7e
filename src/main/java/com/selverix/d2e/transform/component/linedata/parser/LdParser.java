/*
 * Drives one linedata parse for a job component. The constructor checks the component licence,
 * corrects the start and stop page, and builds the XIF driver and resource cache. startParser
 * opens the input and starts the driver, and getNextPage then pulls one XifBinder per call until
 * an end-of-document binder and a final null. Errors on either path are reported to the job and
 * set the finished flag on the shared component adapter. The page range comes from the job record
 * when it sets one, otherwise from the parser parameters, and binders go through a sequential
 * queue that stopping closes and stopParser forces shut.
 */
package com.selverix.d2e.transform.component.linedata.parser;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.Job;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.InvalidLicenseException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.ParserAdapter;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.xif.Xif;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.linedata.parser.exception.ParserException;
import com.selverix.d2e.transform.component.linedata.parser.parm.LdParserParm;
import com.selverix.d2e.transform.component.linedata.parser.resource.LinedataResourceCache;
import com.selverix.d2e.transform.component.meta.common.fnt.Fnt;
import com.selverix.d2e.transform.component.meta.common.fnt.MetaXifFont;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.QueueFactory;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.ParserXdcAdapter;
import com.selverix.framework.compliance.ComplianceConstants;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.exceptions.GenericRuntimeException;
import com.selverix.framework.exceptions.NoStackTraceException;
import com.selverix.framework.util.ICleanUp;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LdParser extends ParserAdapter implements ICleanUp {
	private boolean m_stopParserRequested = false;
	/**
	 * Set once the driver returns an end-of-document binder, so the next getNextPage call returns
	 * null instead of parsing again.
	 */
	private boolean m_sentEndDoc = false;
	private LdParserParm m_parameters;
	private boolean m_hasStartedQueuingPages = false;
	private long m_parserStartTime;
	private Xif m_xifFactory;
	/**
	 * Sum of milliseconds spent inside parseNextPage calls only, reported by issueReportSummary.
	 */
	private long m_totalParserPageTime = 0;
	
	private LinedataResourceCache m_linedataResourceHandler;

	public LinedataResourceCache getLinedataResource() {
		return m_linedataResourceHandler;
	}

	LinedataXifDriver m_driver;
	private IoUtility m_ioUtility;
	private D2EInputStream m_inputStream = null;
	static DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.LdParser");

	static DebugContext m_dcStarting = Debug.getDC(m_dc, "Starting");
	static DebugContext m_dcOpenInputFile = Debug.getDC(m_dc, "OpenInputFile");
	static DebugContext m_dcStopping = Debug.getDC(m_dc, "Stopping");
	static DebugContext m_dcWorkSlice = Debug.getDC(m_dc, "WorkSlice");
	static DebugContext m_dcQueuePage = Debug.getDC(m_dc, "QueuePage");

	public LdParser(IXdcComponent component, String cmtName, Job job, LdParserParm parms, ComponentParm compParms) throws InvalidLicenseException {
		super(component, cmtName, job, parms, compParms);
		m_dc.entry();
		setupQueues();
		setID(compParms);

		m_parameters = parms;
		m_ioUtility = job.getIOUtility();
		// fix if the start / stop page is invalid
		int tempStartPage = getStartPage();
		int tempStopPage = getStopPage();
		try {
			if (tempStartPage <= 0) {
				m_parameters.setStartPage(1);
				m_messageHandler.logSimpleMessage('W', "start page can not less than 1, reset to 1. ");
			}

			if (tempStopPage < 0) {
				m_parameters.setStopPage(0);
				m_messageHandler.logSimpleMessage('W', ("stop page can not less than 0, reset to 0 (end of the file)."));
			}

			// A stop page of 0 means no limit, so it is left out of the start-after-stop check.
			if (tempStopPage != 0 && tempStartPage > tempStopPage) {
				m_messageHandler.logSimpleMessage('W', ("stop page(" + tempStopPage + ") can not" + " less than start page(" + tempStartPage + "), reset it  to 0 (end of the file). "));
				m_parameters.setStopPage(0);
			}
		} catch (ParmException e) {
			m_messageHandler.logSimpleMessage('E', "Error happened when tried to correctly set start/stop page !" + e.getLocalizedMessage());
		}

		m_xifFactory = job.getJobRecord().getXifFactory();
		// Both helpers receive this parser, so they are built only after the parameters, I/O
		// utility and XIF factory fields are assigned.
		m_driver = new LinedataXifDriver(this);
		m_linedataResourceHandler = new LinedataResourceCache(this);
		m_dc.exit();
	}

	@Override
	public void startParser() {
		try {
			// The input stream is opened and given to the driver before startParsing is called.
			m_driver.initPageLayout();
			m_inputStream = openInputFile();
			m_driver.setInputStream(m_inputStream);
			m_driver.startParsing();

			m_driver.setLogger(m_messageHandler);

			if (m_job.jobStatsEnabled()) {
				m_metrics.setStartPage(getStartPage());
				m_metrics.setStopPage(getStopPage());
				m_metrics.setInputFileName(m_inputStream.getLocationName());
			}
		} catch (Exception e) {
			m_parserHasErrored = true;
			m_job.handleComponentError(m_thisComponent, "Error during startParser ", e);
			performShutdownTasks();
		}
	}

	public void starting() {
		m_dcStarting.entry();
		m_parserStartTime = System.currentTimeMillis();
	}

	public void workSlice() {
		m_dcWorkSlice.entry();

		new LinedataXifDriver(this);

		((ParserXdcAdapter) m_thisComponent).setParserHasFinished(true);
		m_dcWorkSlice.exit();
	}
	
	public void stopping() {
		m_dcStopping.entry();
		// tell the queue that no more pages will be added
		m_xifPageQueue.finishedAdding(m_xifPageQueue.getTotalAdded());

		if (m_dcStopping.isEnabled(5)) {
			m_dcStopping.log(5, "\n" + m_xifPageQueue.getDetailedInfoAndStatus());
		}
		m_dcStopping.exit();
	}

	@Override
	public XifBinder getNextPage() {
		XifBinder binder = null;
		try {
			// The end is reached in two calls: the one after the end-of-document binder returns
			// null, marks the parser finished and clears the flag.
			if (m_sentEndDoc) {
				binder = null;

				// no items to parse, so the parser is finished
				((ParserXdcAdapter) m_thisComponent).setParserHasFinished(true);
				m_sentEndDoc = false;
			} else {
				long startTime = System.currentTimeMillis();
				binder = (XifBinder) m_driver.parseNextPage();
				m_totalParserPageTime += (System.currentTimeMillis() - startTime);
				if (binder instanceof XifEndOfDocument) {
					m_sentEndDoc = true;
				}

				// Check for no pages parsed
				// If nothing got parsed, report error, and shutdown parser.
				if (binder == null) {
					if (m_driver.isFinished2()) {
						int startPage = getStartPage();
						int stopPage = getStopPage();
						String encounteredPage = Integer.toString(m_driver.getInputFilePageNumber());
						JobMessages.issueNoPagesToParse(m_messageHandler, m_componentParm.getName(), startPage, stopPage, encounteredPage, m_inputStream.getLocationName());
						m_parserHasErrored = true;

						performShutdownTasks();
					}
				}
			}
		} catch (ParserException ex) {
			// create a string with the various nested causes
			getMessageHandler().logSimpleMessage('E', ExceptionUtil.getRootCauseDescription(ex));

			m_job.handleComponentError(m_thisComponent, "Cannot parse next page", ex);
			performShutdownTasks();
		} catch (Throwable fatalT) {
			m_job.handleComponentError(m_thisComponent, "Cannot parse next page", fatalT);
			performShutdownTasks();
		}
		return binder;
	}

	public D2EInputStream openInputFile() {
		D2EInputStream input = null;
		m_dcOpenInputFile.entry();
		try {

			FileDefList fdl;
			boolean taggedName = false;

			// An input file set on the job record overrides the parser's FdInput.
			String inFile = getJob().getJobRecord().getInputFile();

			// A null or empty job record name falls back to the FdInput list; otherwise the name
			// is wrapped in a one-entry list built against FdInput, and only then can the tagged
			// flag be true.
			if (inFile != null && !inFile.equals("")) {
				// Get the file name from the job itself
				taggedName = getJob().getJobRecord().isInputFileTagged();

				fdl = new FileDefList();
				fdl.addEntry(new FileDef(inFile, m_parameters.getFdInput()));
			} else {
				// Get the names from our inputs
				fdl = m_parameters.getFdInput();
			}

			input = m_ioUtility.createInputStream(fdl);
			String locationName = input.getLocationName();
			// Hands the resolved location to the job, which derives the input path, name and
			// extension from it.
			m_job.setD2EInputFilePathNameExtension(locationName, taggedName);
		} catch (ParmException ex) {
			// Both checked failures become unchecked, so they reach the catch in startParser.
			throw new GenericRuntimeException("Problem using job record's input file", ex);
		} catch (SelverixIOException ex) {
			throw new GenericRuntimeException("Problem opening FdInput", ex);
		}
		m_dcOpenInputFile.exit();
		return input;
	}

	final XifPage getNewXifPage(int pageNBR) {
		XifPage p = m_xifFactory.createXifPage(pageNBR);
		return p;
	}

	/**
	 * Queues a parsed XifBinder, numbering it by the order in which it was added.
	 * 
	 * @param xifBinder
	 *            to be queued
	 */
	public void queueBinder(XifBinder xifBinder) {
		// Sequence numbers start at 1: the first binder gets 0 + 1.
		m_xifPageQueue.add(xifBinder, m_xifPageQueue.getTotalAdded() + 1);
	}

	/**
	 * Creates the sequential queue for the parsed XifBinders.
	 */
	private final void setupQueues() {
		m_xifPageQueue = QueueFactory.getSequentialQueue("LdParser-XifBinderQueue", 20, 1, 1);
	}

	@Override
	public void issueReportSummary() {
		// Log the total time spent, if user wants to see it.
		if (m_messageHandler.isLoggingEnabled('I')) {
			long totalTime = m_totalParserPageTime;
			m_messageHandler.logSimpleMessage('I', m_parserName + " Linedata Parse Time (ms) " + totalTime);
		}
	}

	/**
	 * @return the number of threads needed by this parser.
	 */
	@Override
	public int getThreadsNeeded() {
		return 1;
	}

	final boolean hasStartedQueuingPages() {
		return m_hasStartedQueuingPages;
	}

	@Override
	public void cleanupParser() {
		// Nothing to do here for the Linedata Parser.
	}

	public LdParserParm getParameters() {
		return m_parameters;
	}

	public IoUtility getIoUtility() {
		return m_ioUtility;
	}

	@Override
	public void stopParser() {
		super.stopParser();

		// set the StopParser Requested flag
		m_stopParserRequested = true;

		// Force the queues to stop waiting.
		if (m_xifPageQueue != null) {
			// Wakes any thread waiting on the queue before the parser is marked finished.
			m_xifPageQueue.forceShutdown();
		}

		// Perform the cleanup task
		performShutdownTasks();
	}

	/**
	 * Only sets the finished flag; it is called on every error path and on stop, so it can run
	 * more than once.
	 */
	private final void performShutdownTasks() {
		// set the flag indicating that the parser has finished its run
		((ParserXdcAdapter) m_thisComponent).setParserHasFinished(true);
	}

	// getMfctSession() simply forwards the request on to the Job.
	public MfctSession getMfctSession() {
		return m_job.getMfctSession();
	}

	/**
	 * Wraps the font under its own name and returns the font the wrapper finds or creates in the
	 * job's MFCT session.
	 */
	final MfctXifFont constructMfctXifFont(Fnt fnt) {
		String fontName = fnt.getFontName();
		MetaXifFont metaXifFont = new MetaXifFont(fontName, fnt);
		return metaXifFont.getOrCreateMfctFont(getMfctSession());
	}

	private static final String COMP = "VLDTP";

	private final void setID(ComponentParm compParms) {
		// Any failed check throws an exception without a stack trace, which aborts the
		// constructor.
		if (!COMP.equals(compParms.getPart())) {
			throw new NoStackTraceException();
		}

		try {
			// The digest covers the seed, the bytes in slot 1 of licence entry 10 and the rest of
			// the licence data, and must equal the value stored in slot 2 of that entry.
			Object[] data = LicenseLoader.loadLicenseData();
			MessageDigest digest = MessageDigest.getInstance("SHA");
			LicenseLoader.updateDigest(digest, ComplianceConstants.DIGEST_SEED, -1);
			Object[] licenseEntry = (Object[]) data[10];
			digest.update((byte[]) licenseEntry[1]);

			LicenseLoader.updateDigest(digest, data, 10);
			byte[] checkDigest = digest.digest();
			if (!MessageDigest.isEqual(checkDigest, (byte[]) licenseEntry[2])) {
				throw new NoStackTraceException();
			}
			// The component must also be licensed by the process licence authenticator.
			if (!(D2eProcess.getLicenseAuthenticator()).isComponentLicensed("VLDTP")) {
				throw new NoStackTraceException();
			}
		} catch (NoSuchAlgorithmException nsae) {
			throw new NoStackTraceException(nsae.toString());
		}
	}

	/**
	 * Frees member fields to ensure the objects clean-up is guaranteed by the garbage collector.
	 * 
	 * @see ICleanUp
	 */
	@Override
	public void cleanUp() {
		// delete member data to ensure clean-up in case of reuse
		m_driver = null;
		// Afterwards the getters return null and getStartPage and getStopPage fail, so this must
		// run only after parsing is over.
		m_ioUtility = null;
		m_parameters = null;
		m_xifFactory = null;
		m_linedataResourceHandler = null;

		// Cleanup the base class
		super.cleanUp();
	}

	public int getStartPage() {
		// A job record value of -1 means no override; e.g. parameter 3 with record -1 gives 3,
		// while record 7 gives 7.
		int tempStartPage = m_parameters.getStartPage();
		if(m_job.getJobRecord().getStartPage() != -1)
			tempStartPage  = m_job.getJobRecord().getStartPage();
		return tempStartPage;
	}
	
	public int getStopPage() {
		 // Same override rule as the start page; a result of 0 means parse to the end of the file.
		 int tempStopPage = m_parameters.getStopPage();
		 if( m_job.getJobRecord().getStopPage() != -1)
			 tempStopPage  = m_job.getJobRecord().getStopPage();
		 return tempStopPage;
	}
}
