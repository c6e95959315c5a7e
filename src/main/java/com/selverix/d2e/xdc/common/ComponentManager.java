package com.selverix.d2e.xdc.common;

import com.selverix.d2e.Job;
import com.selverix.d2e.JobManager;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.exceptions.JobInitException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.log.LogMessageTransmitProperties;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.messages.ComponentConsumeSelfMessage;
import com.selverix.d2e.messages.ComponentProduceSelfMessage;
import com.selverix.d2e.messages.ErrorConnectingComponentsMessage;
import com.selverix.d2e.messages.InvalidOutputComponentMessage;
import com.selverix.d2e.messages.NonUniqueComponentNameMessage;
import com.selverix.d2e.metrics.XdcComponentMetrics;
import com.selverix.d2e.parm.ComponentIdParm;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.report.IReportSummaryIssuer;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.controller.XdcComponentController;
import com.selverix.d2e.xdc.common.controller.XdcConsumerController;
import com.selverix.d2e.xdc.common.controller.XdcConsumerProducerController;
import com.selverix.d2e.xdc.common.controller.XdcProducerController;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * Handles all the components for a job. Given an application, it builds the
 * table of components & builds the connections between them, etc...
 */

public class ComponentManager extends Job {

	private static final DebugContext m_dcComponentErrored 		= Debug.getDC("com.selverix.d2e.xdc.common.ComponentManager.componentErrored");
	private static final DebugContext m_dcInit 					= Debug.getDC("com.selverix.d2e.xdc.common.ComponentManager.init");
	private static final DebugContext m_dcStart 					= Debug.getDC("com.selverix.d2e.xdc.common.ComponentManager.start");
	private static final DebugContext m_dcStop 					= Debug.getDC("com.selverix.d2e.xdc.common.ComponentManager.stop");
	private static final DebugContext m_dcPause 					= Debug.getDC("com.selverix.d2e.xdc.common.ComponentManager.pause");
	private static final DebugContext m_dcResume 				= Debug.getDC("com.selverix.d2e.xdc.common.ComponentManager.resume");
	private static final DebugContext m_dcComponentFinished 		= Debug.getDC("com.selverix.d2e.xdc.common.ComponentManager.componentFinished");
	private static final DebugContext m_dcStopAllComponents 		= Debug.getDC("com.selverix.d2e.xdc.common.ComponentManager.stopAllComponents");
	private static final DebugContext m_dcStopThreadRun 			= Debug.getDC("com.selverix.d2e.xdc.common.ComponentManager.StopThread.run");
	private static final DebugContext m_dcGetComponentId 		= Debug.getDC("com.selverix.d2e.xdc.common.ComponentManager.getComponentId");

	private static final DebugContext m_dcCleanupJob = Debug.getDC("com.selverix.d2e.xdc.common.ComponentManager.cleanupJob");

	private static LogMessageTransmitProperties MULTIPLE_SHUTDOWN_PROPERTIES = new LogMessageTransmitProperties(
		1,
		LogMessageTransmitProperties.MATCH_MESSAGE_FULL);

	private Hashtable m_componentsTable;
	private Hashtable m_componentRecords;
	private Vector m_allComponents;
	private Vector m_runningComponents;
	private ArrayList m_rootComponents;
	private List m_componentsToFinish;
	private List m_componentsThatHaveFinished;
	private boolean m_stopJobRequested = false;

	public ComponentManager(JobManager xm, JobRecord rec) throws JobInitException {
		super(xm, rec);
	}

	public ComponentManager(JobManager jm, JobRecord jr, boolean pi) throws JobInitException {
		super(jm, jr, pi);
	}

	public Job getJob() {
		return this;
	}

	public Hashtable getComponentsTable() {
		return m_componentsTable;
	}

	/**
	 * Replaces the table and rebuilds the full component list from its values, so the two stay in
	 * step; the list must already exist, which init guarantees.
	 */
	public void setComponentsTable(Hashtable ht) {
		m_componentsTable = ht;
		m_allComponents.clear();
		m_allComponents.addAll(ht.values());
	}

	/**
	 * Returns true when any other component in the application names compRec as an output; the
	 * comparison ignores case and a component listing itself is skipped.
	 */
	private final boolean hasInput(XdcApplication app, ComponentRecord compRec, int selfIndex) {
		boolean hasInput = false;
		ComponentRecord tmpCompRec = null;
		String comp = null;
		for (int x = 0; x < app.getComponentListCount(); x++) {
			// exclude self
			if (x == selfIndex)
				continue;

			// if this component has output then someone else generates output
			tmpCompRec = app.getComponent(x);

			for (int i = 0; i < tmpCompRec.getOutputCount(); i++) {
				comp = tmpCompRec.getOutput(i);
				if (compRec.getName().equalsIgnoreCase(comp)) {
					hasInput = true;
					// Setting the loop index to the count ends the outer loop as well once one
					// producer is found.
					x = app.getComponentListCount();
					break;
				}
			}
		}

		return hasInput;
	}

	@Override
	protected void init(XdcApplication app) throws InitComponentException {
		DebugContext dc = m_dcInit;

		dc.entry();

		m_componentsTable = new Hashtable();
		m_componentRecords = new Hashtable();
		m_allComponents = new Vector();

		// Get the component type and id numbers from the App's component
		// definition, if it exists. We will pass this to any component created here

		ComponentIdParm compId = resolveAppScopeComponents();

		ComponentRecord compRec;
		IXdcComponent component;

		// create and initialize each component of the application
		for (int x = 0; x < app.getComponentListCount(); x++) {
			compRec = app.getComponentList(x);

			compRec.setClassLoader(super.getJobLoaderFactory().getLoader());

			// make sure component name is unique
			if (m_componentsTable.get(compRec.getName()) != null) {

				if (dc.isEnabled(1)) {
					dc.log(1, "non-unique component name '" + compRec.getName() + "'");
				}
				Message m = new Message(JobMessageID.NON_UNIQUE_COMPONENT_NAME, compRec.getName());
				NonUniqueComponentNameMessage m2 = new NonUniqueComponentNameMessage(compRec.getName());
				throw new InitComponentException(null, m, m2);
			}

			if (dc.isEnabled(9)) {
				dc.log(9, "init component name=" + compRec.getName() + " : type=" + compRec.getType());
			}

			component = compRec.getComponent();
			if (component == null)
				component = ComponentFactory.newComponent(compRec.getType(), compId, getJobLoaderFactory().getLoader());

			// Metrics are attached to the unwrapped component, before any controller wrapper is
			// applied.
			if (m_collectMetrics && (component instanceof IXdcMetricsProvider)) {
				XdcComponentMetrics cm = new XdcComponentMetrics();

				cm.setComponentName(compRec.getName());
				cm.setComponentType(compRec.getType());
				cm.setComponentCategory(component.getCategory().getName());
				((IXdcMetricsProvider) component).setComponentMetrics(cm);

				m_jobMetrics.addComponentMetrics(cm);
			}

			// From here on the table, the component list and the finish lists hold the controller,
			// not the component itself.
			if (m_useControllerClasses) {
				component = applyControllerWrapper(component);
			}

			m_componentsTable.put(compRec.getName(), component);
			m_componentRecords.put(compRec.getName(), compRec);
			m_allComponents.addElement(component);

			// Each component is initialised only after it has been registered, so it can already
			// be looked up by name during its own init.
			component.init(compRec.getName(), compRec.getParms(), this);
		}

		// now tie components together
		IXdcComponent xcon;

		// Connections are made in a second pass because an output may name a component defined
		// later in the list, which must already be in the table.
		for (int x = 0; x < app.getComponentListCount(); x++) {

			compRec = app.getComponentList(x);
			component = (IXdcComponent) m_componentsTable.get(compRec.getName());

			// if this is not a parser and there is not another component which
			// writes
			// to this component then throw an exception
			if (!(compRec.getType().endsWith("parser")) && hasInput(app, compRec, x) == false) {
				Message m = new Message(JobMessageID.COMPONENT_PRODUCE_SELF, compRec.getName());
				ComponentProduceSelfMessage m2 = new ComponentProduceSelfMessage(compRec.getName());
				throw new InitComponentException(null, m, m2);
			}

			for (int y = 0; y < compRec.getOutputNameCount(); y++) {

				String outName = compRec.getOutputName(y);

				// make sure a component does not write to itself
				if (outName.equals(compRec.getName())) {
					Message m = new Message(JobMessageID.COMPONENT_CONSUME_SELF, compRec.getName());
					ComponentConsumeSelfMessage m2 = new ComponentConsumeSelfMessage(compRec.getName());
					throw new InitComponentException(null, m, m2);
				}

				xcon = (IXdcComponent) m_componentsTable.get(outName);

				if (xcon == null) {

					if (dc.isEnabled(1)) {
						dc.log(1, "Invalid output component name '" + outName + "'");
					}

					Message m = new Message(JobMessageID.INVALID_OUTPUT_COMPONENT, outName);
					InvalidOutputComponentMessage m2 = new InvalidOutputComponentMessage(outName, "");
					throw new InitComponentException(null, m, m2);
				}

				// The casts assume a component with outputs is a producer and each named output is
				// a consumer; a component that is neither would fail here with a
				// ClassCastException rather than an InitComponentException.
				try{
					if (dc.isEnabled(9)) {
						dc.log(9, "connecting " + component.getComponentName() + " to " + xcon.getComponentName());
					}
	
					((IXdcProducer) component).addConsumer((IXdcConsumer) xcon);
				}
				catch (TooManyConsumersException e) {
					dc.exception(e);
					Message m = new Message(JobMessageID.ERROR_CONNECTING_COMPONENTS, e.getLocalizedMessage());
					ErrorConnectingComponentsMessage m2 = new ErrorConnectingComponentsMessage(e.getLocalizedMessage());
					throw new InitComponentException(null, m, m2);
				}
				catch (TooManyProducersException e) {
					dc.exception(e);
					Message m = new Message(JobMessageID.ERROR_CONNECTING_COMPONENTS, e.getLocalizedMessage());
					ErrorConnectingComponentsMessage m2 = new ErrorConnectingComponentsMessage(e.getLocalizedMessage());
					throw new InitComponentException(null, m, m2);
				}

			}
		}

		dc.exit();
	}

	/**
	 * Wraps a component in the controller matching its roles; a pure producer with no consumer
	 * side is a root of the pipeline and is also recorded in the root list.
	 */
	private final XdcComponentController applyControllerWrapper(IXdcComponent component) {
		XdcComponentController xcc = null;

		if (component instanceof IXdcProducer) {
			if (component instanceof IXdcConsumer) {
				XdcConsumerProducerController xpcc = new XdcConsumerProducerController();
				xcc = xpcc;
			}
			else {
				XdcProducerController xpc = new XdcProducerController();
				xcc = xpc;

				// collect all the root components while preparing this job.
				if (m_rootComponents == null)
					m_rootComponents = new ArrayList();
				m_rootComponents.add(xcc);
			}
		}
		else if (component instanceof IXdcConsumer) {
			XdcConsumerController xcc2 = new XdcConsumerController();
			xcc = xcc2;
		}
		else
			throw new RuntimeException("Component type not recognized!");

		xcc.setRootComponent(component);
		xcc.setComponentManager(this);

		return xcc;
	}

	@Override
	protected int calcThreadsRequired() {
		int tot = 0;
		for (int x = 0; x < m_allComponents.size(); x++)
			tot += ((IXdcComponent) m_allComponents.elementAt(x)).getThreadsNeeded();
		return tot;
	}

	public synchronized void componentFinished(IXdcComponent component) {
		DebugContext dc = m_dcComponentFinished;
		dc.entry();

		// When components are wrapped, the table and finish lists hold the controllers, so a raw
		// component reporting itself is mapped back to its controller by name; otherwise
		// contains() would never match.
		if (useControllerClasses())
			component = findComponentController(component);

		String componentName = component.getComponentName();
		String compClass = component.getComponentClass();

		if (dc.isEnabled(9)) {
			dc.log(9, "componentFinished <" + componentName + "/" + compClass + ">");
		}

		// A component can report finishing more than once, for example from its own shutdown and
		// again from stopAllComponents after a failed stop; only the first report moves it to the
		// finished list and counts toward ending the job.
		if (m_componentsToFinish.contains(component)) { // if component hasn't
														// finished before
			m_componentsToFinish.remove(component);
			m_componentsThatHaveFinished.add(component);

			// Issue the Report totals information
			if (component instanceof IReportSummaryIssuer) {
				try {
					((IReportSummaryIssuer) component).issueReportSummary();
				} catch(Exception e) {
					dc.exception(e);
				}
			}

			// If there are no components left, the job is finished
			if (m_componentsToFinish.size() == 0) {
				if (dc.isEnabled(9)) {
					dc.log(9, "All components finished");
				}

				finishJob();
				cleanupJob();
			} // otherwise, notify about how many components are left
			else if (dc.isEnabled(9)) {
				StringBuffer sb = new StringBuffer();
				sb.append("There are " + m_componentsToFinish.size() + " components left to finish");

				for (int x = 0; x < m_componentsToFinish.size(); x++) {

					IXdcComponent comp = (IXdcComponent) m_componentsToFinish.get(x);

					sb.append("\n\t");
					sb.append("Component name=<");
					sb.append(comp.getComponentName());
					sb.append(">, Component class=<");
					sb.append(comp.getComponentClass());
					sb.append(">, Java classname: ");
					sb.append(comp.getClass().getName());
				}
				dc.log(9, sb.toString());
			}
		}
		else if (m_componentsThatHaveFinished.contains(component)) {

			if (ClassicFormatCheck.isClassicFormat()) {
				Message m = new Message(JobMessageID.MULTIPLE_COMPONENT_SHUTDOWN_NOTIFICATION, new Object[]
				{
					componentName,
					compClass
				});

				if (dc.isEnabled(1)) {
					dc.log(1, MessageLocalizer.getInstance().formatBriefMessage(m));
				}

				m_messageHandler.logMessage(m, MULTIPLE_SHUTDOWN_PROPERTIES);
			} else
				JobMessages.issueMultipleComponentShutdownNotification(m_messageHandler, componentName, compClass);
		}
	}

	private final XdcComponentController findComponentController(IXdcComponent component) {
		XdcComponentController con = null;
		if (component instanceof XdcComponentController)
			con = (XdcComponentController)component;
		else {
			String compName = component.getComponentName();
			// The lookup is by component name, which init keeps unique, so each name maps to
			// exactly one controller.
			con = (XdcComponentController) m_componentsTable.get(compName);
		}
		return con;
	}

	public boolean hasComponentFinished(IXdcComponent c) {
		return (m_componentsThatHaveFinished != null && m_componentsThatHaveFinished.contains(c));
	}

	// Starts all components, the first parser last
	@Override
	protected void start() {
		DebugContext dc = m_dcStart;
		dc.entry();

		IXdcComponent comp;
		IXdcComponent parser = null;

		m_runningComponents = new Vector();
		m_componentsToFinish = new LinkedList();
		m_componentsThatHaveFinished = new ArrayList();

		// Start all components except the first parser
		for (int x = 0; x < m_allComponents.size(); x++) {
			comp = (IXdcComponent) m_allComponents.elementAt(x);

			// The first parser gets started dead last

			if (comp.getCategory() == IXdcComponent.CAT_PARSER && parser == null) {
				parser = comp;
			} else {
				if (dc.isEnabled(9)) {
					dc.log(9, "starting " + comp.getComponentName() + "...");
				}
	
				m_runningComponents.add(comp);
				m_componentsToFinish.add(comp);
				comp.startComponent();
			}
		}

		// start parser dead last
		if (parser != null) {
			comp = parser;
			if (dc.isEnabled(9)) {
				dc.log(9, "starting " + comp.getComponentName() + "...");
			}

			m_runningComponents.add(comp);
			// The first parser joins the finish list only after every downstream component has
			// been started, so records it emits always find running consumers; the job finishes
			// only when this list empties.
			m_componentsToFinish.add(comp);
			comp.startComponent();
		}

		dc.exit();
	}

	@Override
	protected synchronized void stop() {
		DebugContext dc = m_dcStop;
		dc.entry();

		// We only need to stop a job once, in case the user blind-sides us
		// with 2 stop commands
		if (m_stopJobRequested == false) {
			// The flag is set before the stop thread starts, so a second stop request while
			// components are still shutting down only logs and returns.
			m_stopJobRequested = true;

			// If no components are left running, the job is finished
			if (m_runningComponents == null || m_runningComponents.size() == 0) {
				super.finishJob();
				return;
			}
			(new StopThread()).start();
		} 
		else if (dc.isEnabled(1))
			dc.log(1, "Stop job already called!");

		dc.exit();
	}

	/**
	 * Stops all components that have not finished yet
	 */
	protected void stopAllComponents() {
		DebugContext dc = m_dcStopAllComponents;
		dc.entry();
		IXdcComponent comp;

		Object[] comps = null;
		// The finish list is copied under this manager's lock because componentFinished, running on
		// other threads, removes entries while components are being stopped here.
		synchronized (this) {
			comps = m_componentsToFinish.toArray();
			m_runningComponents.clear();
		}

		// Components are stopped from the copy, so a component that finishes during this loop may
		// still get a stop call; componentFinished ignores duplicates.
		for (int x = 0; x < comps.length; x++) {
			comp = (IXdcComponent) comps[x];

			if (dc.isEnabled(9)) {
				dc.log(9, "stopping " + comp.getComponentName() + "...");
			}

			try {
				// Anything thrown while a component shuts down is caught, so
				// that the remaining components are still stopped.
				comp.stopComponent();
			} catch(Throwable t) {
				// Issue a component shutdown error message to the user
				JobMessages.issueComponentShutdownError(m_messageHandler, comp.getComponentName(), t);
				// Mark the component in question as 'finished', so we don't get
				// a hung job...
				this.componentFinished(comp);
				// Log the exception to the debug context
				dc.exception(t);
			}
		}

		dc.exit();

	}

	/**
	 * Only the first parser found among running components is told to stop parsing; the cast
	 * assumes every parser category component is a ParserXdcAdapter.
	 */
	public void stopParsing() {
		Object[] comps = null;
		synchronized (m_runningComponents) {
			comps = m_runningComponents.toArray();
		}

		IXdcComponent comp;
		for (int x = 0; x < comps.length; x++) {
			comp = (IXdcComponent) comps[x];
			if (comp.getCategory() == IXdcComponent.CAT_PARSER) {
				((ParserXdcAdapter) comp).stopParsing();
				return; // only the first running parser is stopped
			}
		}
	}

	@Override
	protected void pause() {
		DebugContext dc = m_dcPause;
		dc.entry();
		for (int x = 0; x < m_runningComponents.size(); x++)
			((IXdcComponent) m_runningComponents.elementAt(x)).pauseComponent();
		dc.exit();
	}

	@Override
	protected void resume() {
		DebugContext dc = m_dcResume;
		dc.entry();
		for (int x = 0; x < m_runningComponents.size(); x++)
			((IXdcComponent) m_runningComponents.elementAt(x)).resumeComponent();
		dc.exit();
	}

	public IXdcComponent getComponent(String componentName) {
		return (IXdcComponent) m_componentsTable.get(componentName);
	}

	/**
	 * Returns a ComponentParm, given a componentName, or null if there is no
	 * such component or its parm cannot be resolved.
	 */
	public ComponentParm getComponentId(String componentName) {
		ComponentRecord compRec = (ComponentRecord) m_componentRecords.get(componentName);
		ComponentParm parm = null;
		if (compRec != null) {
			try {
				parm = ComponentFactory.resolveComponentParm(compRec.getType(), getApplication().getSupplementaryComponentIds(),
					getJobLoaderFactory().getLoader());
			} catch (Exception e) {
				m_dcGetComponentId.exception(e);
			}
		}

		return parm;
	}

	public List getRootComponents() {
		return m_rootComponents;
	}

	/**
	 * Resolves Component and Category Type ID's from the component definition
	 * file set on the App-scope. Returns null if no such file is set or it
	 * cannot be loaded.
	 */
	private final ComponentIdParm resolveAppScopeComponents() {
		// Initialize the ComponentIdParm object to null
		ComponentIdParm compId = null;
		// Load the file name of the App's component definition
		String appComponentId = super.getApplication().getComponentDefinition().getFileName();
		// If the App-Scope FileName is specified...
		if (StringUtil.isNotEmptyOrNull(appComponentId)) {
			// Try to load the component ids from that file
			try {
				D2EInputStream is = getIOUtility().createInputStream("{nocrlf}", appComponentId, "");
				compId = new ComponentIdParm();
				compId.loadFromStream(is);
			} catch (Exception e) { /* Ignored; the parm loaded so far is returned. */
			}
		}
		// Return the results of the operation up to the caller...
		return compId;
	}

	/**
	 * Stop job thread. Stops all components.
	 */
	class StopThread extends Thread {
		/**
		 * The thread is named after the job so it can be told apart in thread dumps.
		 */
		StopThread() {
			super.setName(createThreadName("StopThread", getJobName(), null));
		}

		@Override
		public void run() {
			DebugContext dc = m_dcStopThreadRun;
			dc.entry();

			// Stop all components
			stopAllComponents();

			dc.exit();
		}
	}

	/**
	 * Returns the list of components which use this field (by implementing
	 * IXftConsumer)
	 */
	public ArrayList getComponentsUsingXftField(String name, String type, String tag, int index) {
		ArrayList components = new ArrayList();
		IXdcComponent comp;
		for (Iterator itr = m_allComponents.iterator(); itr.hasNext();) {

			Object obj = itr.next();
			if (obj instanceof XdcComponentController)
				comp = ((XdcComponentController) obj).getRootComponent();
			else
				comp = (IXdcComponent) obj;

			if (comp instanceof IXftConsumer) {
				if (((IXftConsumer) comp).usesField(name, type, tag, index))
					components.add(comp);
			}
		}

		return components;
	}

	/**
	 * Returns the components in this job that implement IXftConsumer
	 */

	public ArrayList getComponentsImplementingIXftConsumer() {
		ArrayList components = new ArrayList();
		IXdcComponent comp;
		for (Iterator itr = m_allComponents.iterator(); itr.hasNext();) {

			Object obj = itr.next();
			if (obj instanceof XdcComponentController)
				comp = ((XdcComponentController) obj).getRootComponent();
			else
				comp = (IXdcComponent) obj;

			if (comp instanceof IXftConsumer) {
				components.add(comp);
			}
		}

		return components;
	}

	/**
	 * Clears all component structures and then cleans up the job. Errors are
	 * only written to the debug context.
	 */
	@Override
	public void cleanupJob() {
		// Try to free all local references no matter what happens in this
		// section. If something goes wrong, I don't really care at this point.
		try {
			// Component handles...
			m_allComponents.clear();
			// If start was never called these lists are null and are skipped.
			if (m_componentsToFinish != null)
				m_componentsToFinish.clear();
			if (m_componentsThatHaveFinished != null)
				m_componentsThatHaveFinished.clear();
			m_componentsTable.clear();
			if (m_runningComponents != null)
				m_runningComponents.clear();
			m_rootComponents = null;
			// Let the base job clean up the rest
			super.cleanupJob();
		}
		// Catch, but don't do anything about the error here. Just
		// end the job smoothly.
		catch (Throwable t) {
			// This is written to the debug context only
			m_dcCleanupJob.exception(t);
		}
	}
}
