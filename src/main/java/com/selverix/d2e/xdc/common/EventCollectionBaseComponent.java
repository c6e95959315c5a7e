/*
 * Collects the events of one page from an event stream and hands them to a subclass as a whole,
 * while also linking this component to its producers and consumers. processEvent sorts each
 * incoming event into a pre-event list, a post-event list, or a map of section containers built
 * from XFT events. When a page binder arrives, the three collections go to processPageEvents and
 * reset empties them. A null event or an end-of-file page flushes whatever is held, sends a null
 * event to consumers and reports completion to the manager. init must run first because it creates
 * the lists and the message handler, and setComponentMetrics must be called before processEvent
 * because the metrics object is used on every event.
 */
package com.selverix.d2e.xdc.common;

import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.log.JobComponentSignature;
import com.selverix.d2e.log.JobLogMessageHandler;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.GeneratorMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.ParserMessageID;
import com.selverix.d2e.metrics.XdcComponentMetrics;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.report.Report;
import com.selverix.d2e.report.ReportFactory;
import com.selverix.d2e.transform.common.xft.XftEvent;
import com.selverix.d2e.transform.common.xft.XftListContainer;
import com.selverix.d2e.transform.common.xft.XftSectionContainer;
import com.selverix.d2e.transform.common.xft.XftTableContainer;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.ICleanUp;

import java.util.ArrayList;

public abstract class EventCollectionBaseComponent implements IXdcConsumer, IXdcProducer, ICleanUp, IXdcMetricsProvider {
    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.xdc.common.BufferedBaseComponent");
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.common.BufferedBaseComponent.init");
    private static final DebugContext m_dcProcessEvent = Debug.getDC("com.selverix.d2e.xdc.common.BufferedBaseComponent.processEvent");
    private static final DebugContext m_dcAddProducer = Debug.getDC("com.selverix.d2e.xdc.common.BufferedBaseComponent.addProducer");
    private static final DebugContext m_dcAddConsumer = Debug.getDC("com.selverix.d2e.xdc.common.BufferedBaseComponent.addConsumer");
    private static final DebugContext m_dcRemoveProducer = Debug.getDC("com.selverix.d2e.xdc.common.BufferedBaseComponent.removeProducer");
    private static final DebugContext m_dcRemoveConsumer = Debug.getDC("com.selverix.d2e.xdc.common.BufferedBaseComponent.removeConsumer");
    private static final DebugContext m_dcSendEvent = Debug.getDC("com.selverix.d2e.xdc.common.BufferedBaseComponent.sendEvent");

	/**
	 * Created by init, and null before init and after cleanUp; addProducer, removeProducer and
	 * addConsumer test it to detect a missing init.
	 */
	protected ArrayList	m_producers	= null;
	protected ArrayList	m_consumers	= null;

	protected ComponentManager	m_manager;

	protected String		m_name;
	protected ComponentParm	m_componentParm		= null;

	/**
	 * Holds binders other than the page binder and XFT types 0, 2 and 6. At end of stream these
	 * are sent before the post events.
	 */
	protected ArrayList m_preEvents = null;
	/**
	 * Holds XFT types 1, 3 and 7, followed by the closing page binder.
	 */
	protected ArrayList m_postEvents = null;
	/**
	 * Maps section names to section containers. It stays null until the first XFT event of type 0.
	 */
	protected HashArray m_pageEvents = null;
	
	/**
	 * These are the containers currently being filled. A table or list is stored into the current
	 * section only when its closing event arrives.
	 */
	protected XftSectionContainer m_currentSection = null;
	protected XftTableContainer m_currentTable = null;
	protected XftListContainer m_currentList = null;
	
	protected ParmHandler		m_parms;

	private int IN_PRE_EVENTS = 0;
	private int IN_PAGE_EVENTS = 1;
	private int IN_POST_EVENTS = 2;
	
	private int currentEventCat;
	
	/**
	 * Makes finishedProcessing notify the manager at most once per instance. reset does not clear
	 * it.
	 */
	private boolean m_componentFinishedHasBeenCalled = false;

	protected LogMessageHandler	m_messageHandler;

	protected XdcComponentMetrics m_metrics;
	
	/**
	 * @return the name of the class that the component inherits from.
	 */
	public abstract String getComponentClass();

	public abstract String getDescription();

	/**
	 * Taxonomic category of the component.
	 */
	public ComponentCategory getCategory(){
		return IXdcComponent.CAT_TOOL;
	}

	public IComponentStatus getStatus() {
		return null;
	}

	/**
	 * Collects the events of a page and hands them to processPageEvents
	 * once the page binder arrives.
	 */
	public void processEvent(XdcEvent event, IXdcProducer producer) {
		DebugContext dc = m_dcProcessEvent;
		dc.entry();
		
		// Every event, including the final one, runs between startFrame and endFrame, so m_metrics
		// must not be null here.
		m_metrics.startFrame(event);
		// A null event or an end-of-file page binder ends the stream: what is held (the ends of the
		// document and the file) and the end-of-file page go out, then consumers get a null event
		// before this component reports itself finished.
		if (isFinalEvent(event)){
			for (int i = 0; i < m_preEvents.size(); i++)
				sendEvent((XdcEvent) m_preEvents.get(i));
			for (int i = 0; i < m_postEvents.size(); i++)
				sendEvent((XdcEvent) m_postEvents.get(i));
			if (event != null)
				sendEvent(event);
			sendEvent(null);
			finishedProcessing();
			// The buffers are cleared after the flush so a later event starts from empty. Because
			// the finished flag stays set, a second final event sends again but does not notify
			// the manager again.
			reset();
		}
		else if(event.getXdcEventType() == XdcEvent.BINDER) {
			// Non-page binders join the pre events, so they go out ahead of the page's section
			// content.
			if (((XifBinder)event).getBinderType() == XifBinder.PAGE) {
				// the page binder closes the collected page
				m_postEvents.add(event);
				// The subclass receives the live collections, and reset clears those same objects
				// right after it returns. Anything the subclass needs later must be copied inside
				// processPageEvents.
				processPageEvents(this, m_preEvents, m_pageEvents, m_postEvents);
				reset();
			}
			else {
				m_preEvents.add(event);
			}
		}
		else if(event.getXdcEventType() == XdcEvent.XFT) {
			XftEvent xftEvent = (XftEvent)event;
			// The XFT type number decides where the event goes. Type 0 starts a new page map, 4
			// and 5 open and close a section, 8 to 10 build a table, 16 to 19 build a list, and 11
			// and 15 store single fields by name. Types not listed, such as 14, are dropped.
			switch (xftEvent.getType()) {
		    case 0:
	    		// Each type 0 replaces the page map, so containers put into the previous map are
	    		// no longer reachable through m_pageEvents.
	    		m_pageEvents = new HashArray();
	    		m_preEvents.add(event);
	    		break;
		    case 1:
		    case 3:
		    case 7:
		    	m_postEvents.add(event);
		    	break;
		    case 2:
		    case 6:
		    	m_preEvents.add(event);
		    	break;
		    case 4:
		    	m_currentSection = new XftSectionContainer();
		    	m_currentSection.addPreEvent(xftEvent);
		    	break;
		    case 5:
		    	// This needs an earlier type 4, so that m_currentSection is set, and an earlier
		    	// type 0, so that m_pageEvents exists.
		    	m_currentSection.addPostEvent(xftEvent);
		    	m_pageEvents.put(xftEvent.getSectionName(), m_currentSection);
		    	break;
		    case 8:
		    	m_currentTable = new XftTableContainer();
		    	m_currentTable.put(xftEvent);
		    	break;
		    case 9:
		    case 12:
		    	m_currentTable.put(xftEvent);
		    	break;
		    case 10:
		    	m_currentTable.put(xftEvent);
		    	// The finished table is filed in the open section under its table name.
		    	m_currentSection.put(xftEvent.getTableName(), m_currentTable);
		    	break;
		    case 11:
		    	m_currentSection.put(xftEvent.getTextFieldName(), xftEvent);
		    	break;
		    case 13:
		    	m_currentSection.addPreEvent(xftEvent);
		    	break;
		    case 15:
		    	m_currentSection.put(xftEvent.getObjectFieldName(), xftEvent);
		    	break;
		    case 16:
		    	m_currentList = new XftListContainer();
		    	m_currentList.put(xftEvent);
		    	break;
		    case 17:
		    case 18:
		    	m_currentList.put(xftEvent);
		    	break;
		    case 19:
		    	m_currentList.put(xftEvent);
		    	// The finished list is filed in the open section under its list name.
		    	m_currentSection.put(xftEvent.getListName(), m_currentList);
		    	break;
		    default:
		    	break;
			}
		}

		m_metrics.endFrame();
		dc.exit();
	}
	/**
	 * Clears the collections in place instead of replacing them. m_currentSection, m_currentTable
	 * and m_currentList keep their values.
	 */
	private final void reset() {
		if (m_preEvents != null)
			m_preEvents.clear();
		if (m_postEvents != null)
			m_postEvents.clear();
		if (m_pageEvents != null)
			m_pageEvents.clear();
		currentEventCat = IN_PRE_EVENTS;

	}

	/**
	 * Receives this component as producer, the pre events, the section map (null if no type 0 has
	 * been seen), and the post events ending with the page binder. Only what this method sends
	 * through sendEvent reaches consumers before end of stream.
	 */
	public abstract void processPageEvents(IXdcProducer producer, ArrayList preEvents, HashArray pageEvents, ArrayList postEvents);

	public int getThreadsNeeded() {
		return 0;
	}

	/**
	 * seats the events array lists.
	 */
	public void init(String name, ParmHandler parms, ComponentManager manager) throws InitComponentException{
		DebugContext dc = m_dcInit;
		dc.entry();
		m_name = name;
		m_manager = manager;

		m_consumers = new ArrayList();
		m_producers = new ArrayList();

		m_postEvents = new ArrayList();
		m_preEvents = new ArrayList();
				
		// The manager may return no parm for this name. In that case the signature below is built
		// with a null parm name.
		m_componentParm = m_manager.getComponentId(name);
		m_parms = parms;
		
		currentEventCat = IN_PRE_EVENTS;

		String jcParmName = null;
		if (m_componentParm != null) {
			jcParmName = m_componentParm.getName();
		}
		JobComponentSignature signature = new JobComponentSignature(m_manager.getJobRecord(), jcParmName, name);
		Report report = ReportFactory.getReport(m_manager.getJob().getJobName());
		m_messageHandler = new JobLogMessageHandler(signature, report);
		m_messageHandler.setMessageFilter(m_manager.getJob().getMessageFilter());
		dc.exit();
	}

	public void addProducer(IXdcProducer producer) throws TooManyProducersException {
		DebugContext dc = m_dcAddProducer;
		dc.entry();
		if(m_producers == null)
			throw new SelverixRuntimeException(null, "Component has not been initialized.  Ensure component class is not preventing super.init() method from being executed.");
		// A maximum of 0 means no limit. For example, with a maximum of 1 and one producer already
		// held, a second call throws.
		if(	(m_producers.size() >= getMaxProducers()) &&
		(	getMaxProducers() != 0)){
			throw new TooManyProducersException(new Message(GeneratorMessageID.TOO_MANY_PRODUCERS, producer.getComponentClass(), getComponentClass()));
		}
		m_producers.add(producer);
		dc.exit();
	}

	public void removeProducer(IXdcProducer producer) {
		DebugContext dc = m_dcRemoveProducer;
		dc.entry();
		if(m_producers == null)
			throw new SelverixRuntimeException(null, "Component has not been initialized.  Ensure component class is not preventing super.init() method from being executed.");
		if(m_producers.contains(producer)){	
			m_producers.remove(producer);
			// The producer is removed before the reverse call, so when the producer calls back
			// into this method, contains finds it already gone and the calls stop.
			producer.removeConsumer(this);
		}

		dc.exit();
	}

	public void addConsumer(IXdcConsumer consumer) throws TooManyProducersException, TooManyConsumersException {
		DebugContext dc = m_dcAddConsumer;
		dc.entry();
		// Both lists are created together in init, so testing m_producers also shows whether
		// m_consumers exists.
		if(m_producers == null)
			throw new SelverixRuntimeException(null, "Component has not been initialized.  Ensure component class is not preventing super.init() method from being executed.");
		if(	(m_consumers.size() >= getMaxConsumers()) &&
			(	getMaxConsumers() != 0)){
			throw new TooManyConsumersException(new Message(ParserMessageID.TOO_MANY_CONSUMERS, consumer.getComponentClass(), getComponentClass()));
		}
		// The consumer registers this producer first. If it throws TooManyProducersException, the
		// consumer is never added to m_consumers.
		consumer.addProducer(this);
		m_consumers.add(consumer);
		dc.exit();
	}

	public void removeConsumer(IXdcConsumer consumer) {
		DebugContext dc = m_dcRemoveConsumer;
		dc.entry();
		// There is no init check here, so m_consumers must already exist when this is called.
		if(m_consumers.contains(consumer)){
			m_consumers.remove(consumer);
			consumer.removeProducer(this);
		}
		dc.exit();
	}

	public void startComponent() {
		/* Intentionally empty */
	}

	public void stopComponent() {
		// This notifies the manager directly, without the once-only flag that finishedProcessing
		// uses.
		m_manager.componentFinished(this);
	}

	public void pauseComponent() {
		/* Intentionally empty */
	}

	public void resumeComponent() {
		/* Intentionally empty */
	}
	public ComponentType getComponentType(){
		return IXdcComponent.TYPE_BOTH;
	}
	public abstract int getMaxProducers();
	public abstract int getMaxConsumers();
	
	public String getComponentName(){
		return this.m_name;
	}
	public ComponentParm getComponentId(){
		return m_componentParm;
	}
	public LogMessageHandler getMessageHandler(){
		return m_messageHandler;
	}

	/**
	 * Sends the XdcEvent to all consumers of this component.
	 * @param event a XdcEvent
	 */
	protected void sendEvent(XdcEvent event) {
		DebugContext dc = m_dcSendEvent;
		dc.entry();
		// Sending goes through a snapshot, so consumers that add or remove consumers during
		// dispatch do not change this loop.
		Object[] consumers = m_consumers.toArray();

		// At level 5 the class name is cut to the part after its last dot, so "a.b.XifPage" is
		// logged as "XifPage".
		if(dc.isEnabled(5)){
			String eventClassName = "null";
			if (event != null && event.getClass() != null){
				eventClassName = StringUtil.notNull(event.getClass().getName());
				if(eventClassName.lastIndexOf('.') >= 0){
					eventClassName = eventClassName.substring(eventClassName.lastIndexOf('.') + 1);
				}
			}
			dc.log(5, getComponentName() + ": " + "Sending " + eventClassName);
		}
		m_metrics.pauseFrame();
		for (int i = 0; i < consumers.length; i++)
			((IXdcConsumer)consumers[i]).processEvent(event, this);
		m_metrics.resumeFrame();
		dc.exit();
	}

	/**
	 * Returns true for a null event or for a page binder whose end-of-file flag is set. Every page
	 * binder is cast to XifPage.
	 */
	protected boolean isFinalEvent(XdcEvent event) {
		boolean returnValue = false;
		
		if (event == null)
			returnValue = true;
		else if (event.getXdcEventType() == XdcEvent.BINDER) {
			XifBinder binder = (XifBinder)event;
			if (binder.getBinderType() == XifBinder.PAGE) {
				if (((XifPage)binder).isEndOfFile()) {
					returnValue = true;
				}			
			}
		}
		
		return returnValue;
	}

	/**
	 * This is synchronized with a flag and also asks the manager first, so a component that was
	 * already marked finished is not reported again.
	 */
	protected synchronized void finishedProcessing() {
		if (!m_componentFinishedHasBeenCalled) {
			if (!m_manager.hasComponentFinished(this)) {
				m_manager.componentFinished(this);
			}
			m_componentFinishedHasBeenCalled = true;
		}
	}
	
	protected ComponentManager getComponentManager() {
		return m_manager;
	}
	
	public XdcComponentMetrics getComponentMetrics(){
		return m_metrics;
	}
	public void setComponentMetrics(XdcComponentMetrics metrics){
		m_metrics = metrics;
	}

	/**
	 * Drops the references held by this component. After this call, init must run again before any
	 * other method is used.
	 */
	public void cleanUp() {
		m_producers = null;
		m_consumers = null;

		m_manager = null;

		m_name = null;
		m_componentParm = null;
		
		m_preEvents = null;
		m_postEvents = null;
		m_pageEvents = null;

		m_currentSection = null;
		m_currentTable = null;
		
		m_parms = null;
		m_messageHandler = null;
	}
}
