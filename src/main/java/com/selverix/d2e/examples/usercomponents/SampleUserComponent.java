/*
 * Passes every event through while printing what it sees to standard output: document binders, XFT
 * events of types 2, 3, 4, 5 and 11 with their names and field results, and consumer details when
 * the end-of-file page arrives. processPageEvents dispatches each event by type to processBinder
 * or processXftEvent, and those methods forward the event themselves after their own work. The
 * end-of-file page and a null event both make the component report itself finished. Document and
 * section names taken from XFT events are kept in fields across batches. A helper can also emit a
 * whole new document around a template page, named by a zero-padded counter.
 */
package com.selverix.d2e.examples.usercomponents;

import com.selverix.d2e.transform.common.xft.XftEvent;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPageGroup;
import com.selverix.d2e.xdc.common.BufferedBaseComponent;
import com.selverix.d2e.xdc.common.IXdcConsumer;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.XdcApplication;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.framework.util.ICleanUp;

import java.util.ArrayList;

public class SampleUserComponent
	extends BufferedBaseComponent
	implements ICleanUp
{

	private int m_docCount = 0;
	/**
	 * creatNewDocument reuses this one instance for every document it emits.
	 */
	private XifEndOfDocument m_endOfDocEvent = new XifEndOfDocument();
	String m_currentDocName = "";
	String m_currentSectionName = "";

	public void processPageEvents(ArrayList pageEvents, IXdcProducer producer)
	{
		Object[] objectEventArray = pageEvents.toArray();
		XdcEvent event;
		
		
		for (int i = 0; i < objectEventArray.length; i++)
		{
		    System.out.println("event: " + i);
			event = (XdcEvent)objectEventArray[i];
			// A null event ends the stream. It is forwarded before the component reports itself
			// finished.
			if (event == null)
			{
			    sendEvent(event);
			    m_manager.componentFinished(this);
			}
			else
			{
				// Binder and XFT events are forwarded inside their handlers, so they are not sent
				// again here.
				if (event.getXdcEventType() == XdcEvent.BINDER)
				{
					processBinder(event);
				}
				else if (event.getXdcEventType() == XdcEvent.XFT)
				{
					processXftEvent((XftEvent)event);
				}
				else
				{
				    sendEvent(event);
				}

			}
		
		}
		System.out.println("Component is finished...exiting");
	}

	private final void processBinder(XdcEvent event)
	{
	    System.out.println("Have a binder event");
		XifBinder binder = (XifBinder)event;
		if (binder.getBinderType() == XifBinder.DOCUMENT)
		{
		    XifDocument document = (XifDocument)binder; 
		    String documentText = document.toString();
		    System.out.println("Document: "+documentText);
		    sendEvent(event);
		}
		else if (binder.getBinderType() == XifBinder.END_OF_DOCUMENT)
		{
		    sendEvent(event);
		}
		else if (binder.getBinderType() == XifBinder.PAGE)
		{
			processPage(event);
		}
		else
		{
		    sendEvent(event);
		}
	
	}

	private final void processPage(XdcEvent event)
	{
		XifPage page = (XifPage)event;
		if (page.isEndOfFile())
		{
		    sendEvent(event);
		    // This runs after the end-of-file page is forwarded and before componentFinished, and
		    // prints each consumer's name and report string.
		    showConsumerParameters();
		    m_manager.componentFinished(this);
		}
		else
		{
		    XifPageGroup pageGroup = page.getPageGroup();
		    
		    int filePageNo = page.getFilePageNumber();
		    // Walks back through the page groups while each group's first used page number equals
		    // this page's file page number. It stops at null, at a mismatch or at
		    // EMPTY_PAGE_GROUP, and the page is forwarded whichever group the walk stops at.
		    while (pageGroup != XifPageGroup.EMPTY_PAGE_GROUP)
		    {
		    	if ((pageGroup == null) || (pageGroup.getFirstUsedPageNumber() != filePageNo))
		    		break;
		    	pageGroup = pageGroup.getPreviousPageGroup();
		    }
		    
		    sendEvent(event);
		}
	}

	private final void processXftEvent(XftEvent event)
	{
	    // Only types 2, 3, 4, 5 and 11 print anything, and every type, listed or not, is forwarded
	    // at the end.
	    if (event.getType() == 2)
	    {
	    	m_currentDocName = event.getDocumentName();
	        System.out.println("Document start: " + m_currentDocName);
	    }
	    else if (event.getType() == 3)
	    {
	        System.out.println("Document End");
	    }
	    else if (event.getType() == 4)
	    {
	    	m_currentSectionName = event.getSectionName();
	        System.out.println("Starting Section: " + m_currentSectionName);
	    }
    
	    else if (event.getType() == 5)
	    {
	        System.out.println("Section End");
	    }
	    else if (event.getType() == 11)
	    {
	        String fieldName = event.getTextFieldName();
	        Object tfr = null;
	        
	        System.out.println("Field Processed: " + fieldName);

	        if (tfr == null)
	        {
	            try
                {
                    // Any exception from this result chain is printed and the event is still
                    // forwarded. An empty result prints nothing.
                    String res = event.getTextFieldResult().getResult().getResultString();
                    if (!"".equals(res))
                    	System.out.println("Field: "+fieldName+"="+res);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    tfr = null;
                }
	        }
	        
	        
	    }
	    sendEvent(event);
	}

	private final void showConsumerParameters()
	{
	    Object[] consumers = m_consumers.toArray();
	    IXdcConsumer consumer;
	    for (int i = 0; i < consumers.length; i++)
	    {
	        consumer = (IXdcConsumer)consumers[i];
		String componentId = consumer.getComponentId().toReportString(0);
	        System.out.println("Component Name: "+consumer.getComponentName());
	        System.out.println(componentId);
	    }

	}

	private final void showApplicationParameters()
	{
	    XdcApplication application = m_manager.getJobRecord().getApplication();
	    String text = application.toString();

	    System.out.println("Original application: ");
	    System.out.println(text);
	    
	    try
        {
            // A clone failure is swallowed, and in that case only the original application is
            // printed.
            XdcApplication cloned = (XdcApplication)application.clone();
            text = cloned.toString();
            System.out.println("Cloned application: ");
            System.out.println(text);
        }
        catch (CloneNotSupportedException ex)
        {
        }
	}

	private final String buildDocName(int docCount)
	{
	    // Pads to eight digits by keeping the last 8 characters. For example, 42 gives
	    // "000000042", which becomes "00000042", while a count of 123456789 keeps only "23456789".
	    String str = "0000000"+docCount;
	    return str.substring(str.length()-8);
	}
	private final void creatNewDocument(XifPage templatePage)
	{
		m_docCount++;
		String docName = buildDocName(m_docCount);
		XifDocument document = new XifDocument(docName);
		// The template page becomes page 1 of the new document, and the events go out in the order
		// document, page, end-of-document.
		templatePage.setDocumentPageNumber(1);
		sendEvent(document);
		sendEvent(templatePage);
		sendEvent(m_endOfDocEvent);
	}
	
	public String getDescription()
	{
		return "Component Example";
	}

	public String getComponentClass()
	{
		return "ComponentExample";
	}

	public int getMaxProducers()
	{
		return 1;
	}

	public int getMaxConsumers()
	{
		return 0;
	}

	public void cleanUp()
	{
		// These are cleared before super.cleanUp, so this component no longer refers to the shared
		// end-of-document event or the name strings.
		m_endOfDocEvent = null;
		m_currentDocName = null;
		m_currentSectionName = null;
		
		super.cleanUp();
	}

}
