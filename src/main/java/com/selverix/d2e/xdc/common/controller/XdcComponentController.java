/*
 * Wraps a root component and takes its place in the event chain. Wiring and lifecycle calls are
 * forwarded to the root, while processEvent inspects each event first. Events other than pages are
 * buffered until a binder page arrives; the buffer is then handed to processPageEvents and
 * cleared. When this controller is the active viewpoint of the shared PageFrameParameters, it
 * publishes the page into PageFrameResults. It then holds the producing thread, polling the
 * ComponentManager monitor every 100 ms until the requested page number changes or a stop is
 * requested, and it withholds events from the root except at end of file. stopComponent completes
 * the results so that waiting threads are released.
 */
package com.selverix.d2e.xdc.common.controller;

import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.report.IReportSummaryIssuer;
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

import java.util.ArrayList;
import java.util.List;

public class XdcComponentController implements IXdcComponent, IReportSummaryIssuer, ICleanUp {
    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.xdc.common.controller.XdcComponentController");
    
    
    /**
     * Must be set, together with the component manager, before events arrive, because
     * isActiveViewPoint dereferences both.
     */
    protected PageFrameParameters m_pfParms;
    protected IXdcComponent m_rootComponent;
    /**
     * Events received since the last page. It is emptied after each page is processed.
     */
    protected ArrayList m_xdcEventList = new ArrayList();
    protected ArrayList m_consumers = new ArrayList();
    protected ArrayList m_producers = new ArrayList();
    protected boolean m_isEnabled = true;
    protected ComponentManager m_componentManager;

    /**
     * Counts page events that are not end-of-file, so the first page is 1. It is compared with the
     * requested page number.
     */
    private int m_pageCount;
    /**
     * Set by stopComponent and read by every wait loop in processPageEvents to end the hold.
     */
    protected boolean m_stopComponentRequested = false;
    protected boolean m_handledEOF = false;
    
    private final void log(String msg) {
        m_dc.log(5, "[" + getComponentName() + "] " + msg);
    }
    
    private final void resetValues() {
        m_handledEOF = false;
        m_stopComponentRequested = false;
    }
    
    
    //is this component the active viewpoint for the current pageframe?
    private final boolean isActiveViewPoint() {
         boolean isAVP = false;
        // Looks up the component registered under the requested viewpoint name. The cast means the
        // table must map names to controllers.
        XdcComponentController comp = 
            (XdcComponentController)m_componentManager.getComponentsTable().get(m_pfParms.getViewPoint());
        XdcComponentController cons = null;
        if (comp instanceof IXdcProducer && !comp.getConsumers().isEmpty()) {
            // An output viewpoint is owned by the first consumer of the named producer; a producer
            // with no consumers has no owner.
            cons = (XdcComponentController)comp.getConsumers().get(0);
        }
        
        // An unknown viewpoint name means no controller is active.
        if(comp == null) {
            return isAVP;
        }
            
        
        //if the viewpoint is for input of this component
        if (getComponentName().equals(m_pfParms.getViewPoint()) &&
                m_pfParms.getViewPointType() == PageFrameParameters.VIEWPOINT_TYPE_INPUT) {
            // Input type: this controller is active when its own name is the one requested.
            isAVP = true;
        }
        
        //or the viewpoint is for output of this component
        else if (this == cons && 
                m_pfParms.getViewPointType() == PageFrameParameters.VIEWPOINT_TYPE_OUTPUT) {
            // Output type: this controller is active when it is the first consumer of the named
            // producer.
            isAVP = true;
        }
        
        // Example: a request for "A" as Input activates A's controller. A request for "A" as
        // Output activates the controller of A's first consumer instead, so the pages seen are the
        // ones A produced.
        return isAVP;
    }
    
    /**
     * Recieve xdc events from upstream producer.
     * Accumulate conversion events and process them on binder pages,
     * then pass the event on to the root component.
     */
    
    public synchronized void processEvent(XdcEvent event, IXdcProducer upstreamProducer) {
        // The method is synchronized on this controller, so any hold inside processPageEvents
        // keeps other processEvent calls on it blocked.
        log("Recieved event: " + event);
        
        //determine if and what to do with the event.
        
        //conversion events are accumulated here and processed
        //as a batch when a binder page event is recieved
        boolean isEOFile = false;
        
        // A null event takes the same path as end of file and goes to handleEOF.
        boolean isEventNull = event == null;
        
        // The XifBinder cast is reached only after the BINDER type check.
        boolean isPage = 
            (event != null) &&
             (event.getXdcEventType() == XdcEvent.BINDER && 
               ((XifBinder)event).getBinderType() == XifBinder.PAGE);
        
        if (isPage) {
            // An end-of-file page is not counted, and the buffered events are not processed as a
            // page.
            isEOFile = ((XifPage)event).isEndOfFile();
        }
        
        if (!isEventNull && !isEOFile) {   
            if (isPage) {
                // The count is raised before processing, so the page just received is compared
                // under its own number.
                m_pageCount++;
                processPageEvents(m_xdcEventList, (XifPage)event, upstreamProducer);
                // Clearing is harmless to published results because they hold a copy of the list.
                m_xdcEventList.clear();
            }
            
            else {
                m_xdcEventList.add(event);
            }
        }
        
        else {
            handleEOF(event, upstreamProducer);
        }
        
        //this component must pass the event on
        if ( !isActiveViewPoint() && m_isEnabled && !m_stopComponentRequested) {
            // The event is forwarded only when this controller is not the active viewpoint, is
            // enabled and is not stopping. The active viewpoint keeps its pages from the root.
            log("  sending event to root component..");
            ((IXdcConsumer)m_rootComponent).processEvent(event, upstreamProducer);
        }
    }
    
        
    /**
     * When neither branch applies, nothing happens here and processEvent's general forwarding
     * passes the event on. The active viewpoint must forward end of file itself, because
     * processEvent withholds its events.
     */
    private final void handleEOF(XdcEvent event, IXdcProducer p) {
        if (m_handledEOF) {
            log("Already handled EOF");
            ((IXdcConsumer)m_rootComponent).processEvent(event, p);
        }
            
        else if (isActiveViewPoint()) {
            log("Handling EOF, notifying results are complete");
            // The end-of-file flag is set before completion so that a woken waiter sees it.
            m_pfParms.getResults().setIsEndOfFile(true);
            m_pfParms.getResults().resultsAreComplete(this);
            
            log("Sending EOF to root component...");
            ((IXdcConsumer)m_rootComponent).processEvent(event, p);
            log("...EOF send complete.");
        }
    }

    /**
     * Runs on the producer's thread while it holds this controller's lock. It returns at once when
     * this controller is not the active viewpoint. Otherwise it returns after a stop, after
     * publishing a page it reached while catching up, or once the requested page moves away from
     * this page.
     */
    private final void processPageEvents(List eventList, XifPage page, IXdcProducer upstreamProducer) {
        boolean resumed = false;
        
        if(m_stopComponentRequested) {
            log("Stop component requested for job " + m_componentManager.getJobName());
        }
            
        
        if(isActiveViewPoint()) {
            int currentPage = m_pageCount;
            
            if(m_stopComponentRequested) {
                log("Stop component requested, completing results to resume threads");
                return;
            }
                
            
            log("Active viewpoint.  Processing page events (pageCount=" + currentPage + ")");
            if(currentPage != m_pfParms.getPageNumber() || page == null)
            {
                // Example: with pageCount 5 and requested page 3, the thread is held, rechecking
                // every 100 ms, until the request reaches 5 or a stop is requested. With pageCount
                // 2 and request 3, the loop is skipped and the method returns without publishing.
                while(currentPage > m_pfParms.getPageNumber()){                 
                    try {
                        synchronized(m_componentManager) {
                            if(!resumed)
                            	{log("Waiting to resume... (" + m_componentManager.getJobName() + ")");};
                            // The 100 ms timeout turns the wait into a polling step, since the
                            // loop re-reads the page number and stop flag itself. Calling wait
                            // requires the manager's monitor, hence the synchronized block.
                            m_componentManager.wait(100);
                            resumed = true;
                        }
                        
                    } 
                    catch(InterruptedException ie) {
                        m_dc.exception(ie);
                        // An interrupt ends the hold early and falls through to the publish check.
                        break;
                    }
                    
                    if(m_stopComponentRequested) {
                        log("Stop component requested for job " + m_componentManager.getJobName());
                        return;
                    }
                    
                    // This thread holds the controller lock, so processEvent cannot change the
                    // count meanwhile. In practice the loop ends through the requested page number
                    // or the stop flag.
                    currentPage = m_pageCount;
                }
                
                if(resumed) 
                	log("  ...resuming job " + m_componentManager.getJobName() + ")");
                
                // After catching up, the page is published only if the request landed exactly on
                // it.
                if(currentPage == m_pfParms.getPageNumber() && page != null)
                {
                    //send the events to the previewer object via frame results
                    m_pfParms.getResults().setXdcEventList(new ArrayList(eventList));
                    m_pfParms.getResults().setXifPage(page);
                    m_pfParms.getResults().setPageNumber(currentPage);
                    // Completion comes last so that the woken waiter sees the list, page and
                    // number already set.
                    m_pfParms.getResults().resultsAreComplete(this);
                    currentPage = m_pageCount;
                }
            }
            
            //have hit the desired page
            else
            {    
                //send the events to the previewer object via frame results
                m_pfParms.getResults().setXdcEventList(new ArrayList(eventList));
                m_pfParms.getResults().setXifPage(page);
                m_pfParms.getResults().setPageNumber(currentPage);
                // The requested page was reached, so it is published before the hold and the
                // viewer gets it while the producer pauses.
                m_pfParms.getResults().resultsAreComplete(this);
                
                // The producer stays on this page until the viewer asks for any other page number,
                // higher or lower, or a stop is requested.
                while(!(m_stopComponentRequested || (currentPage != m_pfParms.getPageNumber())))
                    {
                    try {
                        synchronized(m_componentManager) {
                            if(!resumed) {
                                log("Waiting to resume... (" + m_componentManager.getJobName() + ")");
                            }
                            m_componentManager.wait(100);
                            resumed = true;
                            currentPage = m_pageCount;
                        }
                    } catch(InterruptedException ie) {
                        // An interruption does not end this hold; the loop polls again.
                        ie.printStackTrace();
                    }
                    
                }
                if(resumed) 
                    log("  ...resuming job " + m_componentManager.getJobName() + ")");
            }
        }
    }



    public void addConsumer(IXdcConsumer consumer) throws TooManyProducersException, TooManyConsumersException {
        ((IXdcProducer)m_rootComponent).addConsumer(consumer);
        // The local list is updated only after the root accepts the consumer. If the root throws,
        // the list is left unchanged.
        m_consumers.add(consumer);
    }
    
    public void removeConsumer(IXdcConsumer consumer) {
        ((IXdcProducer)m_rootComponent).removeConsumer(consumer);
        m_consumers.remove(consumer);
    }
    
    
    public List getConsumers() {
        // Returns the live list. isActiveViewPoint reads its first entry to find the owner of an
        // output viewpoint.
        return m_consumers;
    }
    
    
    public int getMaxConsumers() {
        return ((IXdcProducer)m_rootComponent).getMaxConsumers();
    }
        
    
    public void addProducer(IXdcProducer producer) throws TooManyProducersException {
        ((IXdcConsumer)m_rootComponent).addProducer(producer);
        // As with consumers, the root must accept the producer before it is recorded here.
        m_producers.add(producer);
    }
    
    
    public List getProducers() {
        return m_producers;
    }
    
    
    public void removeProducer(IXdcProducer producer) {
        ((IXdcConsumer)m_rootComponent).removeProducer(producer);
        m_producers.remove(producer);
    }
    
    
    public int getMaxProducers() {
        return ((IXdcConsumer)m_rootComponent).getMaxProducers();
    }
    
    
    
    
    public ComponentManager getComponentManager() {
        return m_componentManager;
    }
    
    
    public void setComponentManager(ComponentManager manager) {
        m_componentManager = manager;
    }
    
    
    public PageFrameParameters getPageFrameParms() {
        return m_pfParms;
    }

    public void setPageFrameParms(PageFrameParameters parms) {
        m_pfParms = parms;
    }

    public ArrayList getXdcEventList() {
        return m_xdcEventList;
    }

    public void setXdcEventList(ArrayList xdcEventList) {
        m_xdcEventList = xdcEventList;
    }

    public void setRootComponent(IXdcComponent rootComponent) {
        m_rootComponent = rootComponent;
    }

    public IXdcComponent getRootComponent() {
        return m_rootComponent;
    }
    
    public String getComponentName() {
        // This name is the key matched against the requested viewpoint, and it also prefixes log
        // lines.
        return m_rootComponent.getComponentName();
    }
    
    
    public String getComponentClass() {
        return m_rootComponent.getComponentClass();
    }
    
    
    public ComponentType getComponentType() {
        return m_rootComponent.getComponentType();
    }
    
    
    public ComponentCategory getCategory() {
        return m_rootComponent.getCategory();
    }
    
    
    public String getDescription() {
        return m_rootComponent.getDescription();
    }
    
    
    public void init(String name, ParmHandler parms, ComponentManager manager)
        throws InitComponentException {
        m_rootComponent.init(name, parms, manager);
    }
    
    
    public void startComponent() {
        m_rootComponent.startComponent();
    }
    
    public void stopComponent() {
        // stopComponent is not synchronized, so it can run while processEvent holds the lock in a
        // wait loop. The flag set here ends that loop at its next 100 ms check.
        m_stopComponentRequested = true;
        //we need to complete the frames results
        //so that a thread waiting for them doesn't wait forever
        
        PageFrameResults pfResults = null;
        
        if (m_pfParms != null) {
            pfResults = m_pfParms.getResults();
        }
        
        if(pfResults != null) {
            synchronized (pfResults) {
                // The actual viewpoint recorded becomes the root component's name.
                pfResults.resultsAreComplete(m_rootComponent);
            }
        }
        
        // The root is stopped only after the waiters are released.
        m_rootComponent.stopComponent();
    }
    
    
    public void pauseComponent() {
        m_rootComponent.pauseComponent();
    }
    
    
    public void resumeComponent() {
        m_rootComponent.resumeComponent();
    }
    
    
    public int getThreadsNeeded() {
        return m_rootComponent.getThreadsNeeded();
    }
    
    
    public IComponentStatus getStatus() {
        return m_rootComponent.getStatus();
    }
    
    public ComponentParm getComponentId() {
        return m_rootComponent.getComponentId();
    }
    
    public void issueReportSummary() {
        // Forwarded only when the root can issue a summary itself.
        if (m_rootComponent instanceof IReportSummaryIssuer) {
            ((IReportSummaryIssuer)m_rootComponent).issueReportSummary();
        }
    }
    
    public String toString() {
    	return "Controller(" + m_rootComponent.getComponentName() + ")";
    }
	public void cleanUp() {
		// After cleanUp, any call that uses these references, including processEvent and
		// getComponentName, throws NullPointerException, so this must be the last call on the
		// controller.
		m_pfParms = null;
		m_rootComponent = null;
		m_xdcEventList = null;
		m_consumers = null;
		m_producers = null;
		m_componentManager = null;
	}
}
