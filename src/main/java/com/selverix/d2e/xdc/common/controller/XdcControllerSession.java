package com.selverix.d2e.xdc.common.controller;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.JobManager;
import com.selverix.d2e.dcom.ApplicationLoader;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.IXdcConsumer;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.XdcApplication;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * An XdcControllerSession represents a session between the controller and the
 * consumer. A session consists of
 * <ul>
 * <li>The application being processed.
 * <li>The components that make up the application.
 * </ul>
 * For each page frame request the current job is reused or, if necessary,
 * disposed and started again from the application.
 */
public class XdcControllerSession {
	/** Debug context for XdcControllerSession. */
	private static DebugContext m_dc =
		Debug.getDC("com.selverix.d2e.xdc.common.controller.XdcControllerSession");
	/** Debug context for restartJob method. */
	private static DebugContext m_dcRestartJob =
		Debug.getDC(
			"com.selverix.d2e.xdc.common.controller.XdcControllerSession.restartJob");
	/** Debug context for startJob method. */
	private static DebugContext m_dcStartJob =
		Debug.getDC(
			"com.selverix.d2e.xdc.common.controller.XdcControllerSession.startJob");
	/** Debug context for setupJob method. */
	private static DebugContext m_dcSetupJob =
		Debug.getDC(
			"com.selverix.d2e.xdc.common.controller.XdcControllerSession.setupJob");
	/** Debug context for invokeJob method. */
	private static DebugContext m_dcInvokeJob =
		Debug.getDC(
			"com.selverix.d2e.xdc.common.controller.XdcControllerSession.invokeJob");
	/** Debug context for getPageView method. */
	private static DebugContext m_dcGetPageView =
		Debug.getDC(
			"com.selverix.d2e.xdc.common.controller.XdcControllerSession.getPageView");
	/** Debug context for init method. */
	private static DebugContext m_dcInit =
		Debug.getDC("com.selverix.d2e.xdc.common.controller.XdcControllerSession.init");
	/** Debug context for handleViewPoint method. */
	private static DebugContext m_dcHandleViewPoint =
		Debug.getDC(
			"com.selverix.d2e.xdc.common.controller.XdcControllerSession.handleViewPoint");

	/** True if the session was initialized successfully. */
	private boolean m_isInitialized = false;
	/** The application being processed. */
	private XdcApplication m_app;
	/** The filename of the application. */
	private String m_projectFilename;

	/** Current page number. */
	private int m_currentPage = 0;
	/**
	 * Current viewpoint. The viewpoint is the component that is currently
	 * selected for viewing.
	 */
	private String m_currentViewPoint;

	/** The job manager. */
	private JobManager m_jobManager;
	/** The job record for the currently executing job. */
	private JobRecord m_jobRecord;
	/** The component manager for the currently executing job. */
	private ComponentManager m_componentManager;
	/**
	 * A vector of old jobs (i.e., jobs that have been shut down, but that have
	 * not yet ended).
	 */
	private Vector m_oldJobs = new Vector();

	/**
	 * Flag indicating that the start/stop pages should be reset whenever a new
	 * job is started.
	 */
	private boolean m_resetStartStopPages = false;

	/** Constructor for XdcControllerSession. */
	public XdcControllerSession() {
		// The job manager is taken once from the process singleton here, but startJob looks it up
		// again for the component manager, so the two uses are not tied to the same call.
		m_jobManager = D2eProcess.getInstance().getJobManager();
	}

	/**
	 * Initializes this session. Loads up the specified project and uses it to
	 * initialize the session.
	 * @param XDCProjectfilename The filename of the XDC project.
	 * @exception Exception If the project file could not be loaded.
	 */
	public void init(String XDCProjectfilename) throws Exception {
		DebugContext dc = m_dcInit;
		dc.entry();

		m_projectFilename = XDCProjectfilename;

		// parse the project file and create the application object
		ApplicationLoader loader = new ApplicationLoader();
		// A failed load throws before the application is replaced, so an already initialized
		// session keeps its previous application and job.
		if (!loader.load(XDCProjectfilename)) {
			throw new Exception(
				"Could not load project file: "
					+ XDCProjectfilename
					+ " ("
					+ ExceptionUtil.getRootCauseDescription(loader.getException())
					+ ")");
		}
		// use the application just created to do the initialization
		init(loader.getApplication());

		dc.exit();
	}

	/**
	 * Initialize the session base on the passed application.
	 * @param app The application to be processed.
	 * @param resetStartStopPages flag indicating that start/stop pages should be
	 *            reset each time a new job is started
	 */
	public synchronized void init(XdcApplication app, boolean resetStartStopPages)
		throws Exception {
		DebugContext dc = m_dc;
		dc.entry();

		// The flag is set before close and setupJob so that the first job started for this
		// application already honours it.
		m_resetStartStopPages = resetStartStopPages;

		// if a previous initialization exists, close the current session
		if (m_isInitialized)
			close();

		m_app = app;
		// With null parameters setupJob always takes the restart path, because close has cleared
		// the job record and component manager; this guarantees a fresh unsubmitted job after
		// init.
		setupJob(null);

		// the session has been successfully initialized
		m_isInitialized = true;

		dc.exit();
	}

	/**
	 * This method is identical to the other init method, except that it does not
	 * include the resetStartStopPages parameter (the start/stop pages are not
	 * reset).
	 * @param app The application to be processed.
	 */
	public synchronized void init(XdcApplication app) throws Exception {
		DebugContext dc = m_dc;
		dc.entry();

		// This overload always clears the flag, so calling it after the two-argument form turns
		// start/stop page resetting off again.
		m_resetStartStopPages = false;

		// if a previous initialization exists, close the current session
		if (m_isInitialized)
			close();

		m_app = app;
		setupJob(null);

		// the session has been successfully initialized
		m_isInitialized = true;

		dc.exit();
	}

	/**
	 * Returns the application processed by this session.
	 * @return The application.
	 */
	public XdcApplication getApplication() {
		return m_app;
	}

	/**
	 * Returns the components table. The components table is a hashtable
	 * containing the currently instantiated components. The components table
	 * should only be directly manipulated by trusted callers (i.e, the
	 * Controller).
	 * @return The current components table.
	 */
	public Hashtable getComponentsTable() {
		// Throws NullPointerException if called before init, since the component manager is only
		// created by startJob.
		return (m_componentManager.getComponentsTable());
	}

	/**
	 * Returns the component manager for this session.
	 * @return The application's component manager.
	 */
	public ComponentManager getComponentManager() {
		return m_componentManager;
	}

	/**
	 * Returns the page frame for the given parameters. Same as
	 * <code>getPageFrame()</code>.
	 */
	public PageFrameResults getPageView(PageFrameParameters parameters)
		throws Exception {
		return (getPageFrame(parameters));
	}

	/**
	 * Returns a page frame matching these parameters.
	 * <p>
	 * Results of the data requested are packaged into a
	 * <code>PageFrameResults</code> object. This method waits for the results
	 * before returning.
	 * @param parameters The page frame parameters.
	 * @exception Exception if any problems requesting the document.
	 */
	public synchronized PageFrameResults getPageFrame(PageFrameParameters parameters)
		throws Exception {

		DebugContext dc = m_dcGetPageView;
		dc.entry();

		if (dc.isEnabled(5)) {
			dc.log(5,
				"New pageview request, page="
					+ parameters.getPageNumber()
					+ ", viewPoint="
					+ parameters.getViewPoint());
		}

		// create a copy of the incoming parms
		if (parameters.getResults() != null) {
			// Parameters that already carry results are cloned so that an earlier caller's result
			// object is not overwritten or reused by this request.
			parameters = (PageFrameParameters) parameters.clone();
		}
		// allocate a result set to return in
		parameters.setResults(new PageFrameResults());
		// The back reference lets components reach the request parameters through the result
		// object they fill.
		parameters.getResults().setPageFrameParms(parameters);

		// make sure a job exists (this may dispose the current job and start a
		// new one)
		setupJob(parameters);

		// must set the viewPoint
		handleViewPoint(parameters);

		// update the current running job (and submit it if it is new)
		invokeJob(parameters);

		// wait for the results to come back
		parameters.getResults().waitForResults();
		// At end of file the record is dropped, so the next request finds no job and setupJob
		// starts a new one from the application.
		if (parameters.getResults().isEndOfFile()) {
			// remove reference so it can be garbage collected
			m_jobRecord = null;
		}

		// page number actually processed (could be different from the current page),
		// or -1 for "Last Page" 
		m_currentPage = parameters.getResults().getPageNumber();

		dc.exit();

		return (parameters.getResults());
	}

	/**
	 * Invoke the current JobRecord.
	 */
	private final void invokeJob(PageFrameParameters parms) {
		DebugContext dc = m_dcInvokeJob;
		// Status 'N' marks a record that has never been submitted; anything else is a running job
		// whose components only need waking to pick up the new parameters set by handleViewPoint.
		if (m_jobRecord.getStatus() == 'N') {
			dc.log(5, "Submitting new job record for job " + m_jobRecord.getJobName());
			m_jobManager.submitJob(m_jobRecord);
		} else {
			if (dc.isEnabled(5)) {
				dc.log(5, "Notifying waiting job: " + m_componentManager.getJobName());
			}

			// notify waiting components of parameter changes
			synchronized (m_componentManager) {
				m_componentManager.notifyAll();
			}
		}
	}

	/**
	 * Setup the current job record. This method ensures that a non-null Job Record
	 * exists prior to calling invoke. If necessary, a new job record is created. A
	 * running job is restarted if the requested page is not beyond the current
	 * page or the viewpoint has changed.
	 */
	private final synchronized void setupJob(PageFrameParameters parms)
		throws Exception {
		// Restart rule by example: with the current page at 5, a request for page 3 or page 5
		// restarts the job, while page 6 continues it; a changed viewpoint restarts regardless of
		// page.
		DebugContext dc = m_dcSetupJob;
		dc.entry();

		// a job record that has not been submitted yet is used as it is
		if ((m_jobRecord == null)
			|| (m_jobRecord.getStatus() != 'N')) {
			if (m_jobRecord != null
				&& m_componentManager != null
				&& (m_jobRecord.getStatus() == 'R')) {
				// A running job with null parameters is kept as it is and only logged.
				if (parms == null) {
					dc.log(5, "No parms provided for active job!");
				} else if (m_jobRecord.getStatus() == 'R') {
					// Null viewpoints are compared as StringUtil.notNull values so that a missing
					// viewpoint on both sides does not count as a change.
					if ((m_currentPage >= parms.getPageNumber())
						|| (!StringUtil.notNull(m_currentViewPoint).equals(
							StringUtil.notNull(parms.getViewPoint())))) {
						// the current job record has already carried out work and
						//	the page or viewpoint requires a new job
						restartJob();
					}
				}
			} else {
				// there was no running job record or component manager
				restartJob();
			}
		}

		dc.exit();
	}

	/**
	 * Handle the viewpoint. The viewpoint defines which component (dataset) to
	 * view. The viewpoint type is adjusted to what the component supports and
	 * the parameters are passed to all components.
	 */
	private final void handleViewPoint(PageFrameParameters parms) {
		DebugContext dc = m_dcHandleViewPoint;
		dc.entry();

		// if no viewpoint specified, just default to the first
		if (parms.getViewPoint() == null) {
			// no viewpoint specified, default to the first component
			dc.log(9, "No viewpiont specified, using first component");
			// An empty root component list is not checked here, so get(0) throws on a project
			// without root components.
			List components = m_componentManager.getRootComponents();
			if (components != null) {
				parms.setViewPoint(
					((IXdcComponent) components.get(0)).getComponentName());
				dc.log(9, " ..first component = {0}", parms.getViewPoint());
			}
		}

		// get the controller responsible for the view point, so we can see if this
		// is a consumer, a producer, or both
		Hashtable componentsTable = m_componentManager.getComponentsTable();
		// Both the null table and an unknown viewpoint throw unchecked exceptions, which escape
		// getPageFrame after the job has already been set up.
		if (componentsTable == null)
			throw (new SelverixRuntimeException(null, "Components table not found!"));
		XdcComponentController componentController =
			(XdcComponentController) componentsTable.get(parms.getViewPoint());

		// make sure the viewpoint is valid for the current project
		if (componentController == null)
			throw (
				new SelverixRuntimeException(
					null,
					"Invalid viewpoint: component \""
						+ parms.getViewPoint()
						+ "\" does not exist in the current project"));

		// variables used to set the viewPointType appropriately (based on whether
		//  or not the viewer controller supports IXdcConsumer and IXdcProducer
		boolean notConsumerClass =
			(componentController instanceof IXdcConsumer == false);
		// The type is only corrected in one direction per call: an input request on a non-consumer
		// becomes output, and an output request on a non-producer becomes input.
		boolean notProducerClass =
			(componentController instanceof IXdcProducer == false);

		// the viewpoint type defaults to input
		if (parms.getViewPointType() == null)
			parms.setViewPointType(PageFrameParameters.VIEWPOINT_TYPE_INPUT);

		// if a controller is found, perform some logic on the type of components it
		//  supports
		if (componentController != null) {
			if (notConsumerClass
				&& parms.getViewPointType()
					== PageFrameParameters.VIEWPOINT_TYPE_INPUT) {
				// the viewpoint type is input but the viewpoint component is not a
				//  consumer -- use output instead
				parms.setViewPointType(PageFrameParameters.VIEWPOINT_TYPE_OUTPUT);
			} else if (
				notProducerClass
					&& parms.getViewPointType()
						== PageFrameParameters.VIEWPOINT_TYPE_OUTPUT) {
				// the viewpoint type is output but the viewpoint component is not a
				//	producer -- use input instead
				parms.setViewPointType(PageFrameParameters.VIEWPOINT_TYPE_INPUT);
			}
		}

		// send the parms to all components
		for (Object component : componentsTable.values()) {
			((XdcComponentController) component).setPageFrameParms(parms);
		}

		// keep track of the current viewpoint so it can be compared for the next
		// incoming page
		m_currentViewPoint = parms.getViewPoint();

		dc.exit();
	}

	/**
	 * Starts a new job by creating a new component manager and a new JobRecord
	 * object.
	 */
	private final void startJob() throws Exception {
		// Must run after disposeJob so the previous record is already in the old jobs list and is
		// waited for below.
		DebugContext dc = m_dcStartJob;
		dc.entry();

		// get the Job Manager for the pool
		JobManager jobManager = D2eProcess.getInstance().getJobManager();

		// before starting a new job, wait for all old jobs to complete
		try {
			// Waiting here ensures a disposed job has ended before a new job for the same
			// application starts; a failure while waiting is logged and the new job starts anyway.
			if (!m_oldJobs.isEmpty()) {
				Enumeration elements = m_oldJobs.elements();
				while (elements.hasMoreElements()) {
					JobRecord job = (JobRecord) elements.nextElement();
					job.waitForJobToComplete();
				}
				m_oldJobs.clear();
			}
		} catch (Exception e) {
			m_dc.exception(e);
		}

		// create the new JobRecord for this session
		m_jobRecord = new JobRecord(m_app);
		if (m_resetStartStopPages) {
			// reset the start/stop pages (for each job)
			m_jobRecord.setStartPage(1);
			// Start page 1 with stop page 0 is the per-job reset applied only when the session was
			// initialized with the reset flag.
			m_jobRecord.setStopPage(0);
		}

		// create the manager for this job
		m_componentManager = new ComponentManager(jobManager, m_jobRecord, true);

		dc.log(
			5,
			"New ComponentManager created"
				+ ", Total root components = "
				+ m_componentManager.getRootComponents().size());

		// The record must know its manager before invokeJob submits it.
		m_jobRecord.setComponentManager(m_componentManager);

		dc.exit();
	}

	/**
	 * Restart the currently defined job. This method generates a completely new
	 * job from the existing application.
	 */
	private final void restartJob() throws Exception {
		DebugContext dc = m_dcRestartJob;
		dc.entry();

		// shutdown the thread associated with the job
		disposeJob();

		// (re)start
		startJob();

		dc.exit();
	}

	/**
	 * Shuts down the current session.
	 */
	public void shutdown() {
		disposeJob();
	}

	/**
	 * Disposes the current job: the component manager is stopped and released,
	 * and a job record that was already submitted is kept in the list of old
	 * jobs so that the next job can wait for it to complete.
	 */
	private final synchronized void disposeJob() {

		// stop the job and wake up any components waiting on the component manager
		if (m_componentManager != null) {
			// Components blocked waiting on the manager are woken after stopJob so they can see
			// the stop and leave.
			m_componentManager.stopJob();
			synchronized (m_componentManager) {
				m_componentManager.notifyAll();
			}
			m_componentManager = null;
		}

		// store the current job record (if it was submitted) in a holding list
		try {
			if (m_jobRecord != null) {
				// Only submitted records are kept, since a record never submitted has no running
				// job to wait for.
				if (m_jobRecord.getStatus() != 'N')
					m_oldJobs.add(m_jobRecord);
			}
			m_jobRecord = null;
		} catch (Exception e) {
			m_dc.exception(e);
		}
	}

	/**
	 * The last page number is not tracked by the session.
	 * @return always -1
	 */
	public int getLastPageNo() {
		return -1;
	}

	/**
	 * Ends the session.
	 */
	public synchronized void close() {
		// kill the currently running job, if any
		disposeJob();
	}

	/**
	 * Returns the jobRecord for this session.
	 * <p>
	 * The value may be null if no job is active. It should be retrieved into a
	 * working variable to keep a reference to the desired job.
	 * </p>
	 * @return the active job record
	 */
	public JobRecord getActiveJobRecord() {
		return (m_jobRecord);
	}

}
