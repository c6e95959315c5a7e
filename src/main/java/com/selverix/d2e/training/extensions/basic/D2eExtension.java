package com.selverix.d2e.training.extensions.basic;

import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.system.parm.ParameterParm;
import com.selverix.d2e.transform.common.xft.XftEvent;
import com.selverix.d2e.transform.common.xft.XftProcessingException;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.xdc.common.BufferedBaseComponent;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.framework.util.ICleanUp;

import java.util.ArrayList;

/**
 *  D2eExtension is a D2e extension that creates new Xif DOCUMENTS based on a specified control field
 *
 */
public class D2eExtension extends BufferedBaseComponent implements ICleanUp
{
	// constants that are used throughout application
	private static final String COMPONENT_CLASS = "D2eExtension";
	private static final String DESCRIPTION     = "Component for Training";
	
	// Maximum allowed connections
	private final int MAX_CONSUMERS = 1;
	private final int MAX_PRODUCERS = 1;
	
	/**
	 * Counts the policy number fields seen so far; 0 means no document has been opened yet.
	 */
	private int m_documentNumber = 0;
	/**
	 * Page number within the current document; reset to 1 each time a new document starts.
	 */
	private int m_pageNumber = 1;
	
	// local copy of the parameter parameters
    private ParameterParm parms;

    public D2eExtension()
    {
        super();
    }

	@Override
	public void init(String id, ParmHandler parmHandler, ComponentManager manager) throws InitComponentException
	{
		super.init(id, parmHandler, manager);
		// The parm handler given to this component must be a ParameterParm, or this cast throws
		// ClassCastException.
		parms = (ParameterParm)parmHandler;
	}
    
    @Override
    public String getComponentClass()
    {
        return COMPONENT_CLASS;
    }

    @Override
    public String getDescription()
    {
        return DESCRIPTION;
    }
    
	@Override
	public int getMaxConsumers()
	{
		return MAX_CONSUMERS;
	}

	@Override
	public int getMaxProducers()
	{
		return MAX_PRODUCERS;
	}


	@Override
	public void processPageEvents(ArrayList theEvents, IXdcProducer iXdcProducer)
	{
		// Works on an array snapshot of the event list.
		Object[] events = theEvents.toArray();
		XdcEvent xdcEvent;
		
		for (int i = 0; i < events.length; i++)
		{
			xdcEvent = (XdcEvent)events[i];
			// A null entry is forwarded as is before the manager is told this component has
			// finished.
			if (xdcEvent == null)
			{
				// a null event ends the stream: pass it on and finish
				sendEvent(xdcEvent);
				m_manager.componentFinished(this);
			}
			else if (xdcEvent.getXdcEventType() == XdcEvent.BINDER)
			{
				processBinder(xdcEvent);
			}
			else if (xdcEvent.getXdcEventType() == XdcEvent.XFT)
			{
				processXftEvent((XftEvent)xdcEvent);
			}
			else
			{
				sendEvent(xdcEvent);
			}
		}
	}

	/**
	 * Handles a binder event: incoming document binders are dropped, pages are
	 * processed and all other binders are passed on.
	 * <br><em>precondition:</em> none
	 * @param binder
	 */
	private final void processBinder(XdcEvent binder)
	{
		XifBinder xifBinder = (XifBinder)binder;
		
		// Incoming document binders are dropped because documents are rebuilt from the policy
		// number field in processXftEvent.
		if (xifBinder.getBinderType() == XifBinder.DOCUMENT)
		{
		}
		else if (xifBinder.getBinderType() == XifBinder.END_OF_DOCUMENT)
		{
			// End of document binders are still forwarded.
			sendEvent(binder);
		}
		else if (xifBinder.getBinderType() == XifBinder.PAGE)
		{
			processPage(binder);
		}
		else
		{
			sendEvent(binder);
		}
	}
	
	/**
	 * Numbers the page within its document and passes it on; at end of file
	 * the component finishes.
	 * <br><em>precondition:</em> none
	 */
	private final void processPage(XdcEvent binder)
	{
		XifPage page = (XifPage)binder;

		// The end of file page is forwarded unnumbered, then the component reports itself
		// finished.
		if (page.isEndOfFile())
		{
			sendEvent(binder);
			m_manager.componentFinished(this);
		}
		else
		{

			try
			{
				XifPage clonedCopy =  (XifPage)page.clone();
			}
			catch(CloneNotSupportedException e)
			{
			}
			// Post-increment, so the first page after a new document gets 1, the next 2, and so
			// on.
			page.setDocumentPageNumber(m_pageNumber++);
			page.getCommentElements();

			sendEvent(binder);
		}
	}

	/**
	 * Checks the text field results that returned from the XFT->XDF extraction algorithm.
	 * Each result of the policy number field ends the current document and starts a new one.
	 * <br><em>precondition:</em> none
	 * @param event
	 */
	private final void processXftEvent(XftEvent event)
	{
		int type = event.getType();
		
		if (type == 11)
		{
			String fieldName = event.getTextFieldName();
			String policyNo = null;
			
			if (fieldName.equalsIgnoreCase("PolicyNumField"))
			{
				// No end of document is sent before the first policy number, since no document is
				// open yet.
				if (m_documentNumber != 0)
				{
					sendEndDocument();
				}	
				try
				{
					// If reading the result fails, no new document binder is sent, but the
					// counters below are still updated.
					policyNo = event.getTextFieldResult().getResult().getResultString();
					sendNewDocument(policyNo);
				}
				catch(XftProcessingException e)
				{
					e.printStackTrace();
				}
				// Updated even when extraction failed, so a later field still closes a document
				// first.
				m_documentNumber++;
				m_pageNumber = 1;
			}
		}
		// Every XFT event is forwarded, after any end and new document binders, so the policy
		// field event lands inside its new document.
		sendEvent(event);
	}
	
	/**
	 * Sends a new document binder downstream
	 * <br><em>precondition:</em> none
	 */
	private final void sendNewDocument(String policyNumber)
	{
		sendEvent(new XifDocument(policyNumber));
	}
	
	/**
	 * Sends an end of document binder downstream
	 * <br><em>precondition:</em> none
	 */
	private final void sendEndDocument()
	{
		sendEvent(new XifEndOfDocument());
	}
	
	
	/** 
	 * Releases the parameters held by this component.
	 */
	@Override
	public void cleanUp()
	{
		// The parameters are released before the base class cleans up its own resources.
		parms = null;
		
		// allow base class to release resources
		super.cleanUp();
	}
}
