/*
 * Forwards the events of each batch in order and tells the manager the component is finished when
 * it meets a null event or an end-of-file page. Each event is sent before it is examined, so the
 * terminating event itself still reaches the consumers. Debug entry and exit markers bracket each
 * batch, and a per-event trace is written at level 9.
 */
package com.selverix.d2e.examples.usercomponents;

import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.BufferedBaseComponent;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.framework.util.ICleanUp;

import java.util.ArrayList;

/**
 * Passes every event on unchanged and finishes at the end of the file.
 */

public class BufferedSimpleBranch
	extends BufferedBaseComponent
	implements ICleanUp
{
	private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.xdc.component.psg.BufferedSimpleBranch");
	private static final DebugContext m_dcProcessEvent = Debug.getDC("com.selverix.d2e.xdc.component.psg.BufferedSimpleBranch.processEvent");
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.psg.BufferedSimpleBranch.init");

	
	
	@Override
	
	public void processPageEvents(ArrayList pageEvents, IXdcProducer producer)
	{
		Object[] consumerArray = m_consumers.toArray();
		m_dcProcessEvent.entry();
		Object[] objEventArray = pageEvents.toArray();
		XdcEvent event;
		for (int i = 0; i <objEventArray.length; i++)
		{
			System.out.println("event: " + i);
			event = (XdcEvent)objEventArray[i];
			// The check avoids building the event's string form when level 9 tracing is off.
			if (m_dcProcessEvent.isEnabled())
				m_dcProcessEvent.log(9, String.valueOf(event),producer.toString());
			sendEvent(event);
			// Null is tested before the binder check, so getXdcEventType is never called on a null
			// event.
			if (event == null)
			{
				System.out.println("event is null");
				m_manager.componentFinished(this);
			}
			else if (event.getXdcEventType() == XdcEvent.BINDER)
			{
				XifBinder binder = (XifBinder)event;
				// Other binder types have already been forwarded above and need nothing more.
				if (binder.getBinderType() == XifBinder.PAGE)
				{
					XifPage page = (XifPage)binder;
					if (page.isEndOfFile())
					{
						System.out.println("End of file");
						m_manager.componentFinished(this);
					}
				}
			}
			
		}

		
		// This is printed after every batch, not only after the one that finishes the component.
		System.out.println("Component is finished...exiting");
		m_dcProcessEvent.exit();

	}

	public String getDescription()
	{
		return "Allows a single source to be connected to multiple outputs";
	}

	public String getComponentClass()
	{
		return "BufferedSimpleBranch";
	}


	public int getMaxConsumers()
	{
		return 0;
	}


	public int getMaxProducers()
	{
		return 1;
	}

	/* (non-Javadoc)
	 * @see com.selverix.framework.util.ICleanUp#cleanUp()
	 */
	public void cleanUp()
	{
		super.cleanUp();
		
	}
	

}
