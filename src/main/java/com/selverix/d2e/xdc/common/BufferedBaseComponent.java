package com.selverix.d2e.xdc.common;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.log.JobComponentSignature;
import com.selverix.d2e.log.JobLogMessageHandler;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.GeneratorMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.ParserMessageID;
import com.selverix.d2e.metrics.NullXdcComponentMetrics;
import com.selverix.d2e.metrics.XdcComponentMetrics;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.report.Report;
import com.selverix.d2e.report.ReportFactory;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.ICleanUp;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Base implementation of <code>IXdcConsumer</code> and <code>IXdcProducer</code>.  This implementation 
 * stores events in memory before posting them to the components.
 * <br>
 * 
 */
public abstract class BufferedBaseComponent implements IXdcConsumer, IXdcProducer, ICleanUp, IXdcMetricsProvider
{
    private static final DebugContext m_dc = 
		Debug.getDC(BufferedBaseComponent.class.getName());
 	private static final DebugContext m_dcInit = 
		Debug.getDC(BufferedBaseComponent.class.getName() + ".init");
 	private static final DebugContext m_dcProcessEvent = 
		Debug.getDC(BufferedBaseComponent.class.getName() + ".processEvent");
 	private static final DebugContext m_dcAddProducer = 
		Debug.getDC(BufferedBaseComponent.class.getName() + ".addProducer");
 	private static final DebugContext m_dcAddConsumer = 
		Debug.getDC(BufferedBaseComponent.class.getName() + ".addConsumer");
 	private static final DebugContext m_dcRemoveProducer = 
		Debug.getDC(BufferedBaseComponent.class.getName() + ".removeProducer");
 	private static final DebugContext m_dcRemoveConsumer = 
		Debug.getDC(BufferedBaseComponent.class.getName() + ".removeConsumer");
 	private static final DebugContext m_dcSendEvent = 
		Debug.getDC(BufferedBaseComponent.class.getName() + ".sendEvent");
		
	// members
	protected ArrayList m_producers = null;
	protected ArrayList m_consumers = null;;
	protected ComponentManager m_manager;
	protected String m_name;
	protected ComponentParm m_componentParm = null;	
	protected ArrayList m_XdcEvents = null;
	protected ParmHandler m_parms;
	private boolean m_componentFinishedHasBeenCalled = false;
	protected LogMessageHandler m_messageHandler;
	protected XdcComponentMetrics m_metrics = NullXdcComponentMetrics.getInstance();
	/**
	 *Returns the category for the component.  The default is {@link IXdcComponent#CAT_TOOL}.
	 *Override to return a different category
	 *@return the category for the component
	 */
	public ComponentCategory getCategory() { return CAT_TOOL; }
	
	
	/**
	 *Returns the status for this component. The default is null unless overridden.
	 *@return the status for the component
	 */
	public IComponentStatus getStatus() { return null; } //optionally provide status message for component

	/**
	 *Returns the Class name for this component
	 *@return the class name
	 */
	public abstract String getComponentClass();
	
	/**
	 *Returns the description for this component
	 *@return the description
	 */
	public abstract String getDescription();

	/**
	 *<code>processEvent()</code> is called when a new event is generated for the component.
	 *The base implementation processes the events and calls <code>processPageEvents()</code>
	 *when appropriate.
	 *@param event the event that was generated
	 *@param producer the producer that generated the event
	 *@see #processPageEvents
	 */
	public void processEvent(XdcEvent event, IXdcProducer producer)
	{
		DebugContext entryContext = m_dcProcessEvent;
		entryContext.entry();
		
		//get component metrics and set current frame
		m_metrics.startFrame(event);	

		// A null event marks end of input: it is buffered too, so processPageEvents() sees the
		// null as the last element and isFinalEvent() treats it as final.
		if (event == null)
		{
			//end of input
			m_XdcEvents.add(event);

			//process events for current page
				processPageEvents(m_XdcEvents, producer);	
			// Clearing after the call means subclasses must not keep a reference to the list past
			// processPageEvents().
			m_XdcEvents.clear();
		}
		else if (event.getXdcEventType() == XdcEvent.BINDER &&
			     ((XifBinder) event).getBinderType() == XifBinder.PAGE)
		{
			// A page binder closes the current page; the buffered events, including this binder,
			// go out as one batch and the buffer is emptied for the next page.
			XifPage cur = (XifPage) event;
		
			//end of current page
			m_XdcEvents.add(event);
			
			//process events for current page
	                    processPageEvents(m_XdcEvents, this);
	            m_XdcEvents.clear();
		}
		else
		{
			// Any other event waits in the buffer until the next page binder or null arrives.
			m_XdcEvents.add(event);
		}
		
		if (isFinalEvent(event))
		{
		}

		//end frame
		m_metrics.endFrame();		

        entryContext.exit();
	}

	/**
	 *<code>processPageEvents()</code> is called for a collection of events that occur for a page.
	 *The implementation of this method determines if the event should be sent on or transformed 
	 *to a variation of that event.
	 *@param events a collection of events from the page
	 *@param producer the producer that generated the events
	 */
	public abstract void processPageEvents(ArrayList events, IXdcProducer producer);


	/**
	 *<code>getThreadsNeeded()</code> returns the number of threads need to process
	 *events.  If <code>getThreadsNeeded()</code> returns a positive number, then the
	 *process will need that many threads from the thread pool.
	 *@return  the number of threads needed to process events
	 */
	public int getThreadsNeeded()
	{
		// 0 - let job manager decide
		return 0;
	}

	/**
	 *<code>init()</code> is called at the beginning of the component
	 *@param componentName name of the component
	 *@param parm initialization arguments for the component
	 *@param manager the manager for the component
	 *@exception InitComponentException if it is unable to initialze the component
	 *<br><b>Exit codes:</b><br>    
	 *<code>InitComponentException</code> - Thrown if the component has a problem being initialized
	 */
	public void init(String componentName, ParmHandler parm, ComponentManager manager) throws InitComponentException
	{
		DebugContext entryContext = m_dcInit;
		entryContext.entry();
		
		// Every list is created here; addProducer() and addConsumer() throw if a subclass skipped
		// super.init(), since the lists would still be null.
		m_name = componentName;
		m_manager = manager;
		m_consumers = new ArrayList();
		m_producers = new ArrayList();
		m_XdcEvents = new ArrayList();	
		// May be null when the manager knows no parm for this name; the log signature then carries
		// a null instance name.
		m_componentParm = manager.getComponentId(componentName);
		m_parms = parm;

		//log name
		String instanceName = null;
		if (m_componentParm != null)
			instanceName = m_componentParm.getName();
		JobComponentSignature component = new JobComponentSignature(manager.getJobRecord(),
																	instanceName,
																	componentName);
		
		//create message handler for component
		Report report = ReportFactory.getReport(manager.getJob().getJobName());
		m_messageHandler = new JobLogMessageHandler(component, report);
		// The job's message filter is applied so this component logs under the same filter as the
		// job.
		m_messageHandler.setMessageFilter(manager.getJob().getMessageFilter());

        entryContext.exit();
	}//init

	
	/**
	 *<code>addProducer()</code> adds the producer to the component
	 *@param producer the producer to add to the component
	 *@exception TooManyProducersException if a producer is added that would exceed the maximum
	 *			 number of allowed producers.  The number a producers allowed is determined by 
	 *			 the method <code>getMaxProducers()</code>.
	 *@see #getMaxProducers
	 */
	public void addProducer(IXdcProducer producer) throws TooManyProducersException 
	{
		DebugContext entryContext = m_dcAddProducer;
		entryContext.entry();
		
		if (m_producers == null)
			throw new SelverixRuntimeException(null, 
							"Component has not been initialized.  Ensure component class is not preventing super.init() method from being executed.");
		
		// A maximum of 0 means no limit; e.g. with a maximum of 2 the third producer is refused.
		if (m_producers.size() >= getMaxProducers() && getMaxProducers() != 0)
		{
			Message baseMessage = new Message (
				GeneratorMessageID.TOO_MANY_PRODUCERS,
				producer.getComponentClass(),
				getComponentClass());
			throw new TooManyProducersException(baseMessage);
		}
		m_producers.add(producer);

        entryContext.exit();
	}//addProducer

	
	/**
	 *<code>removeProducer()</code> removes a producer from the component
	 *@param producer the producer to remove from the component
	 */
	public void removeProducer(IXdcProducer producer) 
	{
		DebugContext entryContext = m_dcRemoveProducer;
		entryContext.entry();
		
		if (m_producers == null)
			throw new SelverixRuntimeException(null, 
							"Component has not been initialized.  Ensure component class is not preventing super.init() method from being executed.");
		
		if (m_producers.contains(producer))
		{
			m_producers.remove(producer);
			producer.removeConsumer(this);
		}

        entryContext.exit();
	}//removeProducer


	/**
	 *<code>addConsumer()</code> adds a consumer to the component
	 *@param consumer the consumer to add to the component
	 *@exception TooManyConsumersException if a consumer is added that would exceed the maximum
	 *			 number of allowed consumers.  The number a consumers allowed is determined by 
	 *			 the method <code>getMaxConsumers()</code>.
	 *@see #getMaxConsumers
	 */
	public void addConsumer(IXdcConsumer consumer) throws TooManyProducersException, TooManyConsumersException
	{
		DebugContext entryContext = m_dcAddConsumer;
		entryContext.entry();
		
		// Only the producer list is checked; init() creates both lists together, so either being
		// null means init() did not run.
		if (m_producers == null)
			throw new SelverixRuntimeException(null, 
							"Component has not been initialized.  Ensure component class is not preventing super.init() method from being executed.");
							
		if (m_consumers.size() >= getMaxConsumers() && getMaxConsumers() != 0)
		{
			Message baseMessage = new Message (
				ParserMessageID.TOO_MANY_CONSUMERS,
				consumer.getComponentClass(),
				getComponentClass());
			throw new TooManyConsumersException(baseMessage);
		}
		// The link is made on both sides: the consumer records this producer before this side
		// records the consumer, so a refusal there leaves this list unchanged.
		consumer.addProducer(this);
		m_consumers.add(consumer);

        entryContext.exit();
	}//addConsumer	


	/**
	 *<code>removeConsumer()</code> removes a consumer to the component
	 *@param consumer the consumer to remove from the component
	 */
	public void removeConsumer(IXdcConsumer consumer)
	{
		DebugContext entryContext = m_dcRemoveConsumer;
		entryContext.entry();
		
		// Unlike removeProducer(), there is no null check, so calling this before init() or after
		// cleanUp() fails on the null list.
		if (m_consumers.contains(consumer))
		{
			m_consumers.remove(consumer);
			consumer.removeProducer(this);
		}

        entryContext.exit();
	}//removeConsumer


	/**
	 *<code>startComponent()</code> is called at the start of the component
	 *This implementation does nothing
	 */
	public void startComponent() {}


	/**
	 *<code>stopComponent()</code> is called when the component should shut down.
	 *The base implementation calls <code>componentFinished()</code> with 
	 *<code>ComponentManager()</code>
	 *@see com.selverix.d2e.xdc.common.IXdcComponent#stopComponent
	 *@see ComponentManager#componentFinished
	 */
	public void stopComponent() 
	{
		m_manager.componentFinished(this);
	}


	/**
	 *<code>pauseComponent()</code> - This implementation does nothing
	 */
	public void pauseComponent()	{}


	/**
	 *<code>resumeComponent()</code> - This implementation does nothing
	 */
	public void resumeComponent() {}
	

	/**
	 *<code>getComponentType()</code> returns an indicator if the component
	 *reads from the document, writes to the document, or does both.
	 *@return     a componentType identifier 
	 */
	public ComponentType getComponentType() { return TYPE_BOTH; }


	/**
	 *<code>getComponentName()</code> returns the name of the component
	 *@return the name of the component
	 */
	public String getComponentName() { return m_name; }


	public ComponentParm getComponentId() { return m_componentParm; }

	
	/**
	 *<code>getMessagehandler()</code> returns a log message handler for the 
	 *component
	 */
	public LogMessageHandler getMessageHandler() { return m_messageHandler; }

	/**
	 *<code>getMaxProducers()</code> returns the maximumn number of producers of this component
	 *@return the max number of producers 
	 */
	public abstract int getMaxProducers();


	/**
	 *<code>getMaxConsumers()</code> returns the maximumn number of consumers of this component
	 *@return the max number of consumers 
	 */
	public abstract int getMaxConsumers();



	/**
	 * Names are matched ignoring case and every consumer with a matching name receives the event;
	 * having no consumers at all is not an error.
	 */
	protected void sendEvent(String consumerName, XdcEvent event) throws Exception
	{
		int size = m_consumers.size();
		boolean found = false;
		for (int i=0;  i < size; i++) 
		{
			IXdcConsumer consumer = (IXdcConsumer) m_consumers.get(i);
			if (consumer.getComponentName().equalsIgnoreCase(consumerName))
			{
				consumer.processEvent(event, this);
				found = true;
			}
		}
		if (!found && size > 0)
			throw new SelverixException(null, "Error sending event from " + 
										this.getComponentName() + 
										": no component named " + consumerName + 
										" exists.");
	}

	/**
	 * <code>sendEvent()</code> sends a single event to the consumer.
	 *@param event the event to send to the consumer
	 */
	protected void sendEvent(XdcEvent event)
	{
		DebugContext entryContext = m_dcSendEvent;
		entryContext.entry();
		
		// Consumers are copied to an array first so a consumer that adds or removes links while
		// handling the event does not disturb this loop.
		Object [] o = m_consumers.toArray();
		if (m_dcSendEvent.isEnabled(5))
		{
			String eventName = "null";
			if (event != null && event.getClass() != null)
			{
				eventName = StringUtil.notNull(event.getClass().getName());
				if (eventName.lastIndexOf('.') >= 0)
				{
					// Logs only the simple class name, e.g. "a.b.XifPage" becomes "XifPage".
					eventName = eventName.substring(eventName.lastIndexOf('.') + 1);
				}
			}
			m_dcSendEvent.log(5, getComponentName()+ ": Sending " + eventName);
		}

		// Time spent inside consumers is excluded from this component's frame.
		m_metrics.pauseFrame();
		for (int i = 0; i < o.length; i++)
		{
			//send event to consumers
			IXdcConsumer consumer = (IXdcConsumer) o[i];			
			consumer.processEvent(event, this);
		}
		m_metrics.resumeFrame();

        entryContext.exit();
	}//sendEvent

	protected void sendAllEvents(ArrayList events, boolean pageEnd)
	{
		//if no events do nothing		
		int size = (events != null) ? events.size() : 0;

		for (int i = 0; i < size; i++) 
		{
			//get event
			XdcEvent event = (XdcEvent) events.get(i);
			// finishedProcessing() runs before the final event is forwarded, so the manager hears
			// of completion before downstream consumers receive it.
			if (pageEnd && isFinalEvent(event))
				finishedProcessing();

			//send event to consumers
			sendEvent((XdcEvent) events.get(i));
		}
		//don't clear they may be used again
	}

	protected boolean isFinalEvent(XdcEvent event)
	{
		boolean isFinal = false;
		// Null is final, as is a page binder flagged end of file; any other event is not.
		if (event == null)
			isFinal = true;
		else if (event.getXdcEventType() == XdcEvent.BINDER)
		{
			XifBinder binder = (XifBinder) event;
    		if (binder.getBinderType() == XifBinder.PAGE)
			{
				XifPage currentPage = (XifPage) binder;
				if (currentPage.isEndOfFile())
				{
					isFinal = true;
				}
			}
		}
		return isFinal;
	}

	/**
	 * Returns the first page binder in the list, or null if there is none; events must be
	 * non-null, since a null element would fail on getXdcEventType().
	 */
	protected XifPage getXifPageFromList(ArrayList events)
	{
		XifPage page = null;
		Iterator iter = events.iterator();
		while (iter.hasNext())
		{
			XdcEvent event = (XdcEvent) iter.next();
			if (event.getXdcEventType() != XdcEvent.BINDER)
				continue;
			XifBinder binder = (XifBinder) event;
			if (binder.getBinderType() == XifBinder.PAGE)
			{
				page = (XifPage) event;
				break;
			}
		}
		return page;
	}

	/**
	 * Synchronized and guarded by a flag so the manager is told at most once even if several
	 * threads reach the final event.
	 */
	protected synchronized void finishedProcessing()
	{
		if (!m_componentFinishedHasBeenCalled)
		{
			if (!m_manager.hasComponentFinished(this))
				m_manager.componentFinished(this);
			m_componentFinishedHasBeenCalled = true;
		}
	}

	protected ComponentManager getComponentManager()
	{
		return m_manager;
	}

	public void setComponentMetrics(XdcComponentMetrics metrics)
	{
		m_metrics = metrics;
	}

	public XdcComponentMetrics getComponentMetrics()
	{
		return m_metrics;
	}

	/**
	 * Drops references so the component can be released; metrics and the finished flag are left as
	 * they are, and most methods fail after this call.
	 */
	public void cleanUp()
	{
		m_producers = null;
		m_consumers = null;
		m_manager = null;
		m_name = null;
		m_componentParm = null;
		m_XdcEvents  = null;
		m_parms = null;
		m_messageHandler = null;
	}
}
