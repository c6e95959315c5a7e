package com.selverix.d2e.xdc.component.cprint;

import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.system.parm.ParameterParm;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.xdc.common.BufferedBaseComponent;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.framework.util.ICleanUp;

import java.util.ArrayList;

/** Class to reflect the pages received to the page consumer held as the job's user context. */
public class XifPageReflector extends BufferedBaseComponent implements
	ICleanUp {
	/**
	 * COMPONENT_CLASS
	 */
	private static final String COMPONENT_CLASS = "XifPageReflector";
	/**
	 * DESCRIPTION
	 */
	private static final String DESCRIPTION = "XifPageReflector";
	/**
	 * Maximum number of consumers.
	 */
	private final int MAX_CONSUMERS = 0;

	/**
	 * Maximum number of producers.
	 */
	private final int MAX_PRODUCERS = 1;

	/**
	 * Maximum number of consumers for this component.
	 */
	private int consumers = MAX_CONSUMERS;

	/**
	 * Maximum number of producers for thie component.
	 */
	private int producers = MAX_PRODUCERS;

	/**
	 * parameters
	 */
	private ParameterParm parameters;
	
	@Override
	public void init(String jobId, ParmHandler ph, ComponentManager cm)
		throws InitComponentException {
		// Must pass in blank parameter processor for this module.
		if (ph == null) {
			// The base init is given an empty ParameterParm when no handler is supplied.
			ph = new ParameterParm();
		}
		super.init(jobId, ph, cm);
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.xdc.common.IXdcRoot#getComponentClass()
	 */
	@Override
	public String getComponentClass() {
		return COMPONENT_CLASS;
	}

	/**
	 * Set an appropriate interface description.
	 * <br>
	 */
	@Override
	public String getDescription() {
		return DESCRIPTION;
	}

	/**
	 * Get the maximum number of consumers that can be attached to this module
	 * <br><br>
	 */
	@Override
	public int getMaxConsumers() {
		// No consumers: pages end here in the page consumer instead of going to another component.
		return MAX_CONSUMERS;
	};

	/**
	 * Get the maximum number of producers that can be attached to this module 
	 * <br><br>
	 */
	@Override
	public int getMaxProducers() {
		return MAX_PRODUCERS;
	};

	/**
	 * Dispatches the binder events; a null event finishes the component.
	 */
	@Override
	public void processPageEvents(ArrayList events, IXdcProducer p) {
					Object[] xifEvents = events.toArray();
					int numEvents = xifEvents.length;
					for (int i = 0; i < numEvents; i++) {
						final XdcEvent xdcE = (XdcEvent) xifEvents[i];
						// A null event marks the end of input; the loop still continues with the
						// remaining events.
						if (xdcE == null){
							m_manager.componentFinished(this);
							continue;
						}
						if (xdcE.getXdcEventType() == XdcEvent.BINDER) {
							dispatchBinder(xdcE);
						} // if
					}
	}


	/**
	 * Dispatch the binder based on type. Only page binders are handled.
	 */
	private final void dispatchBinder(XdcEvent xev) {
		XifBinder xdcB = (XifBinder) xev;
		if (xdcB.getBinderType() == XifBinder.PAGE){
			handlePage(xev);
		} // if
	} // dispatchBinder



	/**
	 * Add the page if not the end of file, else
	 * tell the manager that this component is finished.
	 */
	private final void handlePage(XdcEvent xev) {
		
		XifPage xifPage = (XifPage) xev;
		// End of file finishes the component; this page is not handed to the consumer.
		if (xifPage.isEndOfFile()){
			m_manager.componentFinished(this);
		} else {
			Object context = m_manager.getJobRecord().getUserContext();
			// If the job's user context is not a PageConsumer, the page is dropped silently.
			if ( context instanceof PageConsumer) {
				PageConsumer pc = (PageConsumer) context;
				pc.addPage(xifPage);
			} // if
		} // if
			} // handlePage
	

	/* (non-Javadoc)
	 * @see com.selverix.framework.util.ICleanUp#cleanUp()
	 */
	public void cleanUp() {
		parameters = null;
		super.cleanUp();
	}
} // end of class
