/*
 * Forwards every event from one upstream producer to all registered consumers, so a single source
 * can feed several outputs. Consumers are held in a Hashtable keyed by component name, and
 * addConsumer also registers this branch as that consumer's producer. processEvent gives each
 * consumer except the last its own clone of the event and pauses the metrics frame around each
 * downstream call. Only after every consumer has run does it tell the manager that processing has
 * ended, when the event is null or an end-of-file page. That notification and the one from
 * stopComponent pass through one synchronized guard, so the manager hears it at most once.
 */
package com.selverix.d2e.xdc.component.simplebranch;

import com.selverix.d2e.Job;
import com.selverix.d2e.mail.messages.GeneratorMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.metrics.NullXdcComponentMetrics;
import com.selverix.d2e.metrics.XdcComponentMetrics;
import com.selverix.d2e.parm.ComponentIdParm;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.IComponentStatus;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.IXdcConsumer;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.d2e.xdc.common.TooManyConsumersException;
import com.selverix.d2e.xdc.common.TooManyProducersException;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.framework.util.ICleanUp;

import java.util.Enumeration;
import java.util.Hashtable;

public class SimpleBranch implements IXdcConsumer, IXdcProducer, ICleanUp {

	/**
	 * Separate debug contexts let tracing of processEvent and init be switched on apart from the
	 * rest of the component.
	 */
	private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.xdc.component.simpleBranch");
	private static final DebugContext m_dcProcessEvent = Debug.getDC("com.selverix.d2e.xdc.component.simpleBranch.processEvent");
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.simpleBranch.init");
	
	/**
	 * Returned by getComponentClass and also used by init as the key to look up the system
	 * component parameters.
	 */
	public static final String COMPONENT_CLASS = "SimpleBranch";
	
	/**
	 * Holds at most one producer; addProducer rejects any other while this is set.
	 */
	private IXdcProducer m_producer = null;
	/**
	 * Consumers are keyed by getComponentName, so adding a second consumer with the same name
	 * replaces the first in the table.
	 */
	private Hashtable m_consumers = new Hashtable();
	private String m_name;
	private Job m_job;
	private ComponentManager m_manager;
	/**
	 * Set once the manager has been told this component is finished; read and written only inside
	 * callComponentFinished.
	 */
	private boolean m_componentFinished = false;
	private ComponentParm m_componentParm = null;
	
	/** XDC performance metrics */
	private XdcComponentMetrics m_metrics = NullXdcComponentMetrics.getInstance();
	
	/* (non-Javadoc)
	 * @see com.selverix.d2e.xdc.common.IXdcConsumer#init(java.lang.String, com.selverix.d2e.parm.ParmHandler, com.selverix.d2e.xdc.common.ComponentManager)
	 */
	public void init(String name, ParmHandler parmHandler, ComponentManager manager)
		throws InitComponentException {
		DebugContext dc = m_dcInit;
		
		dc.entry();
		
		m_manager = manager;
		m_name = name;
		// The component id comes from the system-wide component table, looked up by
		// COMPONENT_CLASS; the passed parmHandler is not consulted.
		m_componentParm = ComponentIdParm.getSystemComponents().getComponent(COMPONENT_CLASS);
		dc.exit();
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.xdc.common.IXdcComponent#getComponentName()
	 */
	public String getComponentName() {
		return m_name;
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.xdc.common.IXdcComponent#getComponentType()
	 */
	public ComponentType getComponentType() {
		// Reported as both kinds because the branch consumes from a producer and also produces to
		// consumers.
		return IXdcComponent.TYPE_BOTH;
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.xdc.common.IXdcConsumer#processEvent(com.selverix.d2e.xdc.common.XdcEvent, com.selverix.d2e.xdc.common.IXdcProducer)
	 */
	public void processEvent(XdcEvent event, IXdcProducer producer) {
		DebugContext dc = m_dcProcessEvent;
		
		dc.entry();
		
		// The frame opened here is paused around each downstream call below, so only the branch's
		// own work is measured until endFrame closes it.
		m_metrics.startFrame(event);
		
		// Hashtable enumeration follows its hash buckets rather than insertion order, so consumers
		// receive the event in no guaranteed order.
		Enumeration consumers = m_consumers.elements();
		int i = 1;
		XdcEvent curevent = event;

		if (dc.isEnabled())
			dc.log(9, String.valueOf(event),
					    	 			 producer.toString());
		
		while (consumers.hasMoreElements()) {
			IXdcConsumer consumer = (IXdcConsumer)consumers.nextElement();
			
			XdcEvent consumerEvent;
			
			/* To avoid cloning for the last consumer, only clone
			   if there is another consumer after the one we are currently
			   processing */
			if (consumers.hasMoreElements()) {
				// A null event is passed on as null without cloning. With three consumers, the
				// first two each get a clone and the third gets the original event.
				try {
					consumerEvent = (event == null) ? null : (XdcEvent)(event.clone());
				} catch (CloneNotSupportedException e) {
					// If the event cannot be cloned, this consumer shares the original instance
					// instead of the call failing.
					consumerEvent = event;
				}
			} else {
				consumerEvent = event;
			}
			/* Let the next component do its processing */
			
			m_metrics.pauseFrame();
			// Passing this as the producer means each consumer sees the branch, not the upstream
			// producer, as its source.
			consumer.processEvent(consumerEvent, this);
			m_metrics.resumeFrame();
			
			i++;
		}
		
		// End of stream is checked only after the loop, so every consumer has already received the
		// null or end-of-file event before the manager is told.
		if (event == null) {
			/* Notify the manager that we are done processing */
			callComponentFinished();
		}else if (event.getXdcEventType() == XdcEvent.BINDER) {
			// A BINDER event is cast to XifBinder, and a PAGE binder further to XifPage, to read
			// its end-of-file flag.
			XifBinder binder = (XifBinder)event;

			if (binder.getBinderType() == XifBinder.PAGE) {
				XifPage page = (XifPage) binder;
				
				if (page.isEndOfFile()) {
					/* Notify the manager that we are done processing */
					callComponentFinished();
				}
			}
		}
		
		m_metrics.endFrame();
		
		dc.exit();
		
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.xdc.common.IXdcProducer#addConsumer(com.selverix.d2e.xdc.common.IXdcConsumer)
	 */
	public void addConsumer(IXdcConsumer consumer) throws TooManyProducersException, TooManyConsumersException {
		// The consumer accepts this branch as its producer first; if that throws
		// TooManyProducersException, the consumer is never put in the table.
		consumer.addProducer(this);
		m_consumers.put(consumer.getComponentName(), consumer);
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.xdc.common.IXdcProducer#removeConsumer(com.selverix.d2e.xdc.common.IXdcConsumer)
	 */
	public void removeConsumer(IXdcConsumer consumer) {
		consumer.removeProducer(this);
		// Removal is by component name, so it drops whichever consumer is stored under that name.
		m_consumers.remove(consumer.getComponentName());
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.xdc.common.IXdcConsumer#addProducer(com.selverix.d2e.xdc.common.IXdcProducer)
	 */
	public void addProducer(IXdcProducer producer) throws TooManyProducersException {
		// Registering any producer while one is set, even the same one again, throws
		// TooManyProducersException.
		if (m_producer == null) {
			m_producer = producer;
		} else {
			throw new TooManyProducersException(new Message(GeneratorMessageID.TOO_MANY_PRODUCERS,
															producer,
															this.getComponentClass()));		
		}
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.xdc.common.IXdcConsumer#removeProducer(com.selverix.d2e.xdc.common.IXdcProducer)
	 */
	public void removeProducer(IXdcProducer producer) {
		// Only the currently registered producer is cleared; any other argument is ignored.
		if (producer == m_producer) {
			m_producer = null;
		}
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.xdc.common.IXdcComponent#startComponent()
	 */
	public void startComponent() {
		// Do nothing
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.xdc.common.IXdcComponent#stopComponent()
	 */
	public void stopComponent() {
		/* Notify the manager that we are done. */
		callComponentFinished();
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.xdc.common.IXdcComponent#pauseComponent()
	 */
	public void pauseComponent() {
		// Do nothing
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.xdc.common.IXdcComponent#resumeComponent()
	 */
	public void resumeComponent() {
		//Do nothing		
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.xdc.common.IXdcComponent#getThreadsNeeded()
	 */
	public int getThreadsNeeded() {
		// The branch needs no threads of its own: all forwarding runs on the caller's thread
		// inside processEvent.
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.xdc.common.IXdcComponent#getStatus()
	 */
	public IComponentStatus getStatus() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.xdc.common.IXdcComponent#getDescription()
	 */
	public String getDescription() {
		return "Allows a single source to be connected to multiple outputs";
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.xdc.common.IXdcComponent#getCategory()
	 */
	public ComponentCategory getCategory() {
		return IXdcComponent.CAT_TOOL;
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.xdc.common.IXdcConsumer#getMaxProducers()
	 */
	public int getMaxProducers() {
		// Matches the single-producer rule that addProducer enforces.
		return 1;
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.xdc.common.IXdcComponent#getComponentClass()
	 */
	public String getComponentClass() {
		return COMPONENT_CLASS;
	}
	
	

	/* (non-Javadoc)
	 * @see com.selverix.d2e.xdc.common.IXdcProducer#getMaxConsumers()
	 */
	public int getMaxConsumers() {
		// addConsumer itself does not check any consumer count.
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.xdc.common.IComponent#getComponentId()
	 */
	public ComponentParm getComponentId() {
		return m_componentParm;
	}

	/**
	 * Notify the manager that we are done processing. Use synchronized
	 * to prevent calling componentFinished() more than once. 
	 */
	private synchronized void callComponentFinished() {
		// Synchronizing around the flag means an end-of-stream event and stopComponent arriving
		// together notify the manager only once. The flag is set after the call, so it stays clear
		// if componentFinished throws.
		if (!m_componentFinished) {
			m_manager.componentFinished(this);
			m_componentFinished = true;
		}
	}

	/* (non-Javadoc)
	 * @see com.selverix.framework.util.ICleanUp#cleanUp()
	 */
	public void cleanUp() {
		
		m_producer = null;
		// m_consumers becomes null here, so cleanUp must follow the last processEvent, addConsumer
		// or removeConsumer call.
		m_consumers = null;
		m_name = null;
		m_job = null;
		m_manager = null;
		m_componentParm = null;
	}
}
