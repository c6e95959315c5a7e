/*
 * Passes each incoming page event on to this component's consumers and prints trace output to
 * standard output along the way. processPageEvents sorts events by kind: binder events go to
 * processBinder, which hands page binders to processPage, XFT events go to processXftEvent, and
 * all other events are forwarded unchanged. Fields shared across calls keep the last document and
 * section names seen in XFT events. The manager is told the component has finished when a null
 * event or an end-of-file page arrives, and cleanUp releases the fields this class holds.
 */
package com.selverix.d2e.xdc.component.examples;

import com.selverix.d2e.transform.common.xft.XftEvent;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPageGroup;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.IXdcConsumer;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.OneToManyComponent;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.framework.util.ICleanUp;

import java.util.ArrayList;

/**
 * An example component that logs the events it receives and forwards them
 * to its consumers.
 */
public class ExampleComponent extends OneToManyComponent implements ICleanUp {
	private static final DebugContext classDebug = Debug.getDC("com.selverix.d2e.xdc.component.examples.b");
	private static final DebugContext initDebug = Debug.getDC("com.selverix.d2e.xdc.component.examples.ComponentExample.init");
	private static final DebugContext processPageEventDebug = Debug.getDC("com.selverix.d2e.xdc.component.examples.ComponentExample.processPageEvent");
	private static final DebugContext processBinderDebug = Debug.getDC("com.selverix.d2e.xdc.component.examples.ComponentExample.processBinder");
	private static final DebugContext processPageDebug = Debug.getDC("com.selverix.d2e.xdc.component.examples.ComponentExample.processPage");
	private static final DebugContext processXftEventDebug = Debug.getDC("com.selverix.d2e.xdc.component.examples.ComponentExample.processXftEvent");

	/**
	 * Counts the documents built by sendDocumentForPage and is incremented before use, so the
	 * first document index is 1.
	 */
	private int pageCounter = 0;
	/**
	 * A single end-of-document instance is sent after every page that sendDocumentForPage wraps,
	 * and cleanUp sets it to null.
	 */
	private XifEndOfDocument endOfDocument = new XifEndOfDocument();
	
	/**
	 * These hold the names from the most recent type 2 and type 4 XFT events, start out empty, and
	 * are set to null by cleanUp.
	 */
	String documentName = "";
	String sectionName = "";
		
	/**************************************************************************************************
	 * getDescription
	 * this class's description method
	 *
	 * @return String
	 *************************************************************************************************/	
	 public String getDescription() {
		return "Component Example";
	}

	 
	 /**
		     * getComponentClass
		     * this class's name
		     *
		     * @return String
		     */
	public String getComponentClass() {
		return "ComponentExample";
	}
	

	 

	public void processPageEvents (ArrayList events, IXdcProducer producer) {
	    DebugContext dc = processPageEventDebug;
	    dc.entry();
	      
	    // Works on an array snapshot of the list, so the number of loop passes is fixed when the
	    // loop starts.
	    Object[] array = events.toArray();

	    /*
	     * Go thru the page events and send it to downstream component
	     */
	     for (int i = 0; i < array.length; i++) {
	    	 System.out.println("event: " + i);
	    	 XdcEvent xdcEvent = (XdcEvent)array[i];
	          
	          // A null entry is still forwarded, and then the manager is told this component has
	          // finished, but the loop does not stop and goes on with the remaining entries.
	          if(xdcEvent == null){
	          sendEvent(xdcEvent);
	          m_manager.componentFinished(this);
	          } else if (xdcEvent.getXdcEventType() == XdcEvent.BINDER) {	    		  
	    		  processBinder(xdcEvent);
	    	  } else if (xdcEvent.getXdcEventType() == XdcEvent.XFT) {
	    		  processXftEvent((XftEvent)xdcEvent);
	    	  } else {
	          // Events that are neither binder nor XFT events pass through untouched.
	          sendEvent(xdcEvent); 	       
	          }
	     }
	     	     
	     System.out.println("Component is finished...exiting");	     
	     dc.exit();
	}
	 
	private final void processBinder(XdcEvent xdcEvent) {
		 DebugContext dc = processBinderDebug;
	     dc.entry();
      
	     System.out.println("Have a binder event");
	     XifBinder binder = (XifBinder) xdcEvent;
	     // Each binder kind is forwarded exactly once, either here or, for page binders, in
	     // processPage.
	     if (binder.getBinderType() == XifBinder.DOCUMENT) {
	    	 XifDocument doc = (XifDocument) binder;
	    	 String xml = doc.toString();
	    	 System.out.println("Document: " + xml);
	    	 sendEvent(xdcEvent);
	     } else if (binder.getBinderType() == XifBinder.END_OF_DOCUMENT) {
	    	 sendEvent(xdcEvent);
	     } else if (binder.getBinderType() == XifBinder.PAGE) {
	    	 processPage(xdcEvent);
	     } else {
	    	 sendEvent(xdcEvent);
	     }
	     dc.exit();
	}
	
	private final void processPage(XdcEvent xdcEvent) {
		 DebugContext dc = processPageDebug;
	     dc.entry();
	     System.out.println("Have a Page event");
	     XifPage xifPage = (XifPage)xdcEvent;
	     // The end-of-file page is forwarded before the consumers are reported and the manager is
	     // told the component has finished, so downstream components receive that page first.
	     if (xifPage.isEndOfFile()) {
	    	sendEvent(xdcEvent);
	    	reportConsumers();
	    	m_manager.componentFinished(this);
	     } else {
	    	System.out.println(xifPage.toString());
	 		XifPageGroup pstate = xifPage.getPageGroup();
	 		int pageNum = xifPage.getFilePageNumber();
	 		while ((pstate != XifPageGroup.EMPTY_PAGE_GROUP) 
		               					&& 
		               					(pstate != null) 
		               					&&
		               					(pstate.getFirstUsedPageNumber() == pageNum)
		               					) {
	     			pstate = pstate.getPreviousPageGroup();
	     		}
	     	 sendEvent(xdcEvent);
		     }
	     
	     dc.exit();
    }		
	
	
	/*======================================================================
	 * Logs document, section and field events, then forwards the event.
					====================================================================== */
		private final void processXftEvent(XftEvent xftEvent) {
	    DebugContext dc = processXftEventDebug;
	    dc.entry();
	    String fldName;

	      // Type codes are tested one after another. Only codes 2 and 4 change state, by setting
	      // documentName and sectionName. Codes 3, 5 and 11 only print, and any other code prints
	      // nothing but is still forwarded below.
	      if(xftEvent.getType()==2)
	      {        
	    	documentName = xftEvent.getDocumentName();
	        System.out.println("Document start: " + documentName);
	      }
	      else
	      {
	         if(xftEvent.getType()==3) {
		    	 System.out.println("Document End");
	         } else {
	        	 if(xftEvent.getType()==4) {
	        		 sectionName = xftEvent.getSectionName();
	        		 System.out.println("Starting Section: " + sectionName);
		        	 } else {
		        		 if(xftEvent.getType()==5) {
		        		 System.out.println("Section End"); 	 
		        		 } else {
		        			 if(xftEvent.getType() == 11) {
		        			          			 
		        			 fldName = xftEvent.getTextFieldName(); 
		        			 Object ftf = null;
		        			 System.out.println("Field Processed: " + fldName);
		        			 if (ftf == null) {
		        				 try {
		        				 // Reading the field result may throw, and any exception is
		        				 // printed and swallowed, so the event is still forwarded. An
		        				 // empty result string prints nothing.
		        				 String fValue = xftEvent.getTextFieldResult().getResult().getResultString();
		        				 if (!"".equals(fValue)) {
		        					 System.out.println("Field: " + fldName + "=" + fValue);
		        				 }
		        				 } catch (Exception e) {
		        					 e.printStackTrace();
		        					 ftf = null;
		        				 }
		        			 }
		        			 
		        		 }
		        	 }
	         	 }
	         }
	      }
		// Every XFT event is forwarded once here, whatever its type code.
		sendEvent(xftEvent);
		dc.exit();
	}
		
	/**
	     * Report the consumer's registered with this component. 
	     */
	    private final void reportConsumers() {
	        // Prints each registered consumer's name and its report string, working from an array
	        // snapshot of the consumer list.
	        Object[] array = m_consumers.toArray();
	        for (int i = 0; i < array.length; i++) {
	            IXdcConsumer consumer = (IXdcConsumer)array[i];
	            String report = consumer.getComponentId().toReportString(0);
	            System.out.println("Component Name: " + consumer.getComponentName());
	            System.out.println(report);               
	        }
	    }
	    
	    /**
	     * printOriginalApplication 
	     * Prints the job's original application.
	     */	
	    
	    private final void printOriginalApplication(){
	    	// Reads the application from the manager's job record, so m_manager must be set before
	    	// this runs.
	    	String application = m_manager.getJobRecord().getApplication().toString();
	    	System.out.println("Original application: ");
	    	System.out.println(application);
	    }
	    
	    
	    /**
	     * formatPageNumber 
	     * Pads the number with leading zeros and keeps its last
	     * 8 characters.
	     */
	    private final String formatPageNumber(int pageGroupTextPageCount) {
	        // The seven-zero prefix plus at least one digit makes the string at least eight
	        // characters long, so the substring start is never negative. For example, 42 gives
	        // "000000042" and then "00000042", while 123456789 keeps only "23456789".
	        String pn = "0000000" + pageGroupTextPageCount;
	        return pn.substring(pn.length() - 8);
	    }
	    
	    
	    /**
	     * sendDocumentForPage 
	     * Generate XifDocument for Page.
	     */
	    
	    private final void sendDocumentForPage(XifPage xifPage)
	    {
	        // Increments before formatting, so the first wrapped page gets index "00000001". The
	        // page is then renumbered as page 1 of its own document and sent between a new
	        // document start and the shared end-of-document event.
	        pageCounter++;
	        String indexNum = formatPageNumber(pageCounter);
	        XifDocument xifDocument = new XifDocument(indexNum);
	        xifPage.setDocumentPageNumber(1);
	        sendEvent(xifDocument);
	        sendEvent(xifPage);
	        sendEvent(endOfDocument);
	    }
	    
	    /**
	     * cleanup 
	     */
	    public void cleanUp() {
	    	
	        // Fields are cleared before the superclass cleanup runs, and sendDocumentForPage must
	        // not be called after this because endOfDocument is then null.
	        endOfDocument = null;
	        documentName = null;
	        sectionName = null;
	        	        
	        super.cleanUp();
	        
	    }
}
