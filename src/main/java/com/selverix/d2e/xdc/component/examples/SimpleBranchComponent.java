package com.selverix.d2e.xdc.component.examples;

import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.OneToManyComponent;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.framework.util.ICleanUp;

import java.util.ArrayList;

/**
 * An XDC component that accepts exactly one input component and is able to hook up with multiple output
 * components.
 */

public  class SimpleBranchComponent extends OneToManyComponent implements ICleanUp
{
    /**
     * These debug context names use the BufferedSimpleBranch key, matching getComponentClass
     * rather than this class name.
     */
    private static final DebugContext classDebug     = Debug.getDC("com.selverix.d2e.xdc.component.psg.BufferedSimpleBranch");
    private static final DebugContext processEventDebug  = Debug.getDC("com.selverix.d2e.xdc.component.psg.BufferedSimpleBranch.processEvent");
    private static final DebugContext initDebug      = Debug.getDC("com.selverix.d2e.xdc.component.psg.BufferedSimpleBranch.init");


    /*****************************************************************************************
     * Sends the page events downstream and finishes the component on a null event or
     * at end of file
     *
     * @param events   the events from the component's producer
     * @param producer the producer that sent the events
     *****************************************************************************************/
    public void processPageEvents(ArrayList events, IXdcProducer producer)
    {
        int cntr=0;
        // This array of consumers is taken but never read.
        Object[] eventArray = m_consumers.toArray();
        DebugContext dc = processEventDebug;
        dc.entry();
        Object[] array = events.toArray();

        /*
         * Go thru the page events and send it to downstream component
         */
        for(cntr=0;cntr<array.length;cntr++)
        {
        	System.out.println("event: " + cntr);
        	XdcEvent event = (XdcEvent) array[cntr];
            if(dc.isEnabled())
            {
                dc.log(9, String.valueOf(event), producer.toString());
            }
            // Every event, including null, is forwarded before it is checked, so consumers see the
            // terminating event before the component finishes.
            sendEvent(event);
            if(event == null)
            {
            	System.out.println("event is null");
            	// A null event ends the component but the loop keeps going over any remaining
            	// events.
            	m_manager.componentFinished(this);
            }
            else if(event.getXdcEventType() == XdcEvent.BINDER)
            {
            	XifBinder binder = (XifBinder) event;
                if(binder.getBinderType() == XifBinder.PAGE)
                {
                	XifPage page = (XifPage) binder;       	
                 if(page.isEndOfFile())
                 {
                	System.out.println("End of file");
                	// The end-of-file page is already sent downstream above, so finishing here
                	// closes the component after its last page.
                	m_manager.componentFinished(this);
                 
                
                 }
                
             }
                }
              
           }
        System.out.println("Component is finished...exiting");
        dc.exit();
    }

    /**************************************************************************************************
     * getDescription
     * this class's description method
     *
     * @return String
     *************************************************************************************************/
    public String getDescription()
    {
        return "Allows a single source to be connected to multiple outputs";
    }

    /**************************************************************************************************
     * getComponentClass
     * this class's name
     *
     * @return String
     *************************************************************************************************/
    public String getComponentClass()
    {
    	return "BufferedSimpleBranch";
    }

    /********************************************************************************************
     * Cleanup any internal resources.
     ******************************************************************************************/
    public void cleanUp()
    {
         super.cleanUp();
    }
}
