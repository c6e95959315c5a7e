package com.selverix.d2e.transform.common;

import com.selverix.d2e.Job;
import com.selverix.d2e.log.JobComponentSignature;
import com.selverix.d2e.log.JobLogMessageHandler;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.metrics.XdcComponentMetrics;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.report.IReportSummaryIssuer;
import com.selverix.d2e.report.Report;
import com.selverix.d2e.report.ReportFactory;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.types.ParserStatus;
import com.selverix.d2e.util.queue.ObjectQueue;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.IXdcMetricsProvider;
import com.selverix.framework.util.ICleanUp;

/**************************************************************************
 * This abstract class defines the ParserAdapterInterface and is
 * common to all ParserAdapter subclasses.
 ************************************************************************** 
 */
public abstract class ParserAdapter implements IReportSummaryIssuer, ICleanUp {
	
	/** The parent job where this object was defined. */
	protected Job m_job = null;

	/** The status for this parser. */
	protected ParserStatus m_parserStatus = null;;

	/** The name of this parser. */
	protected String m_parserName = null;
	
	/** The ObjectQueue that this parser retrieves page (XifRecords) from. */
	protected ObjectQueue m_xifPageQueue = null;
	
	/** Page index number */
	protected int m_pageIndex = 1;

	/** The parser parm for this parser. */
	protected ComponentParm m_componentParm = null;
	
	/** The XdcComponent that uses this parser. */
	protected IXdcComponent m_thisComponent = null;
	
	/** The metrics that this parser is writing to. */
	protected XdcComponentMetrics m_metrics = null;
	
	/** Instance of a LogMessageHandler used for logging messages from the parser. */
	protected LogMessageHandler m_messageHandler = null;
	
	/** Flag indicating if an error occurred during parsing of the job. */
	protected boolean m_parserHasErrored = false;
	
	/**************************************************************************
	 * <p>
	 * Constructor initializes object to the initial state.
	 * <p>
	 * Sets up the parser status, the component metrics and a message
	 * handler which logs to the report of the parent job.
	 * 
	 * @param parser - the IXdcComponent object that this parser is associated with.
	 * @param parserName - the name for the parser.
	 * @param parentJob - the parent job that created this parser.
	 * @param parserParm - the ParserParm for this parser.
	 * @param parserID - the component parm which references the parser.
	 **************************************************************************
	 */
	public ParserAdapter(IXdcComponent parser, String parserName, Job parentJob,
						ParmHandler parserParm, ComponentParm parserID) {
		
		// A null component is accepted; metrics then stay null, and users of m_metrics must allow
		// for that.
		m_thisComponent = parser;
		if (parser != null) {
			// The component is assumed to also implement IXdcMetricsProvider; if it does not, a
			// ClassCastException is thrown here.
			m_metrics = ((IXdcMetricsProvider) parser).getComponentMetrics();
		}
		m_parserName = parserName;
		m_job = parentJob;
		
		// The status object is built from this, so it is created only after the name and job are
		// set.
		m_parserStatus = new ParserStatus(this);

		m_componentParm = parserID;
		
		// Unlike the component, the job and parserID must not be null, because they are
		// dereferenced here to build the log signature.
		JobComponentSignature signature = new JobComponentSignature(
		                                                m_job.getJobRecord(),
		                                                parserID.getName(),
		                                                parserName);
		// Messages go to the report named after the job, so all components of one job share one
		// report.
		Report report = ReportFactory.getReport(m_job.getJobRecord().getJobName());
		m_messageHandler = new JobLogMessageHandler(signature, report);
		// Uses the job's message filter, so enabling or suppressing messages per job also applies
		// to this parser.
		m_messageHandler.setMessageFilter(m_job.getMessageFilter());		
	}
	
	
	/** Abstract function to get the next complete page for this parser. */
	public abstract XifBinder getNextPage();

	/**************************************************************************
	 * Function to return the number of threads needed by this parser.
	 * 
	 * @return int number of threads needed by this parser
	 **************************************************************************
	 */
	public abstract int getThreadsNeeded();

	/**************************************************************************
	 * Functions used to support the parser pause and continue features
	 * required for the parser. This base implementation does nothing,
	 * but may be overriden by the subclasses if needed.
	 **************************************************************************
	 */
	public void pauseParser() {}
	/**
	 * These default no-ops make pause and resume silently ignored unless a subclass overrides
	 * them.
	 */
	public void resumeParser() {}
	
	/**************************************************************************
	 * <p>
	 * Method startParser will be called when the transformation job starts.
	 * It is intended to start the transformation process, but may not do
	 * any actual work at all.
	 * <p>
	 * The parser is associated with an XdcComponent, which is used to allow
	 * the parser to attach itself as a listener to other events.
	 * <p>
	 * This base implementation does nothing, but the normal course is for
	 * the parser to override this with a method that starts a thread with
	 * the parser as the runnable object.
	 **************************************************************************
	 */
	public void startParser() {
		// No implementation here
	}

	/**
	 * Function which is called when the parser completes.
	 * <p>
	 * This should provide any clean up needed by other objects. Note
	 * that the stopParser function may be called before this, as in the
	 * case when the parser has ended due to an error in other components
	 * or when the job is terminated.
	 */
	public abstract void cleanupParser();
	
	/**************************************************************************
	 * <p>
	 * Method cleanUp releases the references held by this parser object.
	 * 
	 */
	public void cleanUp() {
		
		// After cleanUp, getters return null and stopParser does nothing because the queue
		// reference is gone; call stopParser before cleanUp.
		m_job = null;
		m_parserStatus = null;
		m_parserName = null;
		m_xifPageQueue = null;
		m_componentParm = null;
		m_thisComponent = null;
		// m_metrics and m_parserHasErrored are left as they are, so hasErrored still answers after
		// cleanup.
		m_messageHandler = null;
	}

	/**
	 * Function used to stop the parser before the normal end of input.
	 * <p>
	 * This is invoked when a critical failure has occurred in some
	 * other component and the parser should terminate immediately.
	 */
	public void stopParser() {
		
		if (m_xifPageQueue != null) {
			// The null check covers parsers that never set a queue or that were already cleaned
			// up.
			m_xifPageQueue.forceShutdown();
		}
	}
	
	/**************************************************************************
	 * Function to return the current ParserStatus object for this parser.
	 * @return - parser status object
	 **************************************************************************
	 */
	public ParserStatus getStatus() { return (m_parserStatus); }

	/**************************************************************************
	 * Function to return the name for this parser (Parser name is usually
	 * equal to the class/type of parser it is).
	 * 
	 * @return String parser name
	 **************************************************************************
	 */
	public String getParserName() { return (m_parserName); }
	
	/**************************************************************************
	 * Function to return the Job for this parser.
	 * 
	 * @return the parent job of this parser 
	 **************************************************************************
	 */
	public Job getJob() { return (m_job); }
	
	/**************************************************************************
	 * Function to return the page queue for this parser.
	 * @return the ObjectQueue holding the pages of this parser
	 **************************************************************************
	 */
	public ObjectQueue getXifPageQueue() { return(m_xifPageQueue); }

	/**************************************************************************
	 * Function to return the parser parm object for this parser/job.
	 * 
	 * @return component parm object used to init this parser 
	 **************************************************************************
	 */
	public ComponentParm getParserID() { return (m_componentParm); }
	
	/**************************************************************************
	 * Function to return the message logger for this parser object.
	 * @return the LogMessageHandler instance for this parser object.
	 **************************************************************************
	 */
	public LogMessageHandler getMessageHandler() {
		// Returns null after cleanUp.
		return (m_messageHandler);
	}

	/**
	 * Function to return the Component object that invoked this parser.
	 * 
	 * @return Component object that invoked this parser.
	 */
	public IXdcComponent getXdcComponent() { return (m_thisComponent); }
	
	/**
	 * Function that returns true if an error occurred during the last job.
	 * @return boolean true if an error occurred
	 */
	public boolean hasErrored() { return(m_parserHasErrored); }

	/** Function to issue the report summary for this parser. */
	public abstract void issueReportSummary();
}
