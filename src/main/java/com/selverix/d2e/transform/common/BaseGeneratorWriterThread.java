/*
 * Runs as a pausable I/O thread that takes GeneratorPage objects from a shared queue and hands
 * each one to a DocumentWriter. Each workSlice call handles one page. A null page ends the output:
 * the document is closed normally when checkState() returns true and with closeFast otherwise, and
 * then the thread stops. Any Throwable raised during a slice is reported to the component's job as
 * a formatted message, and the thread also stops. When the thread stops, stopping() tells the
 * owning generator through threadFinished.
 */
package com.selverix.d2e.transform.common;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.PausableThread;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.mail.messages.GeneratorMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;

public class BaseGeneratorWriterThread extends PausableThread
{
	private static final DebugContext dcGenerator = 
		Debug.getDC("com.selverix.d2e.transform.common.g");

	private static final DebugContext dcStarting = 
		Debug.getDC("com.selverix.d2e.transform.common.BaseGeneratorWriterThread.starting");

	private static final DebugContext dcStopping = 
		Debug.getDC("com.selverix.d2e.transform.common.BaseGeneratorWriterThread.stopping");

	private static final DebugContext dcWorkSlice = 
		Debug.getDC("com.selverix.d2e.transform.common.BaseGeneratorWriterThread.workSlice");

	/**
	 * The generator that owns this thread; it supplies the job, the names used in messages, and
	 * the threadFinished callback.
	 */
	protected BaseGenerator component;

	protected DocumentWriter handler;

	protected ObjectQueue queue;

	protected int priority;

	public BaseGeneratorWriterThread(		
		BaseGenerator component,
		ObjectQueue queue,
		int priority,
		DocumentWriter handler)
	{
		dcGenerator.entry();

		this.component = component;
		this.handler = handler;
		this.queue = queue;
		this.priority = priority;
		
		// The job builds the thread name from the component's class, getName2 and the fixed suffix
		// IOThread.
		super.setName(
			component.getJob().createThreadName(
				component.getComponentClass(),
				component.getName2(),
				"IOThread"));
		
		if (dcGenerator.isEnabled(9))
			dcGenerator.log(9, this.toString());

		dcGenerator.exit();
		
	}	// end of constructor

	public void workSlice()
	{
		DebugContext dc = dcWorkSlice;

		try
		{
			dc.log(9, "Getting next page...");

			GeneratorPage page;
			page = (GeneratorPage) 
				queue.removeNext();

			// A null from removeNext marks the end of the queue, so the writer is closed instead
			// of given another page.
			if (page == null)
			{
				// no exception so no errors so normal close
				if (checkState())
					handler.closeDocument();
				else
					handler.closeFast();

				stopWork();		
			}
			else
				handler.writePage(page);		
		}
		catch (Throwable exception)
		{
			dc.exception(exception);
			
			String msg = null;
			
			// Only the message text differs between the branches: the classic format uses the
			// localized brief GENERATE_EXCEPTION message with this class's name as the third
			// argument, and the other uses the BaseGeneratorMessages formatter.
			if(ClassicFormatCheck.isClassicFormat()) 
			{
			    msg = MessageLocalizer.getInstance().formatBriefMessage(new Message(
		                GeneratorMessageID.GENERATE_EXCEPTION,  
		                new Object[]
		                           {
		                    			component.getComponentName(),
		                    			ExceptionUtil.getFullString(exception),
		                    			"BaseGeneratorWriterThread"
		                           }));
			}
			else 
			{
			    msg = BaseGeneratorMessages.formatGenerateException(
	                component.getComponentName(), ExceptionUtil.getFullString(exception));
			}
			
			component.getJob().handleComponentError(
 				component, msg, exception);
 			
			super.stopWork();
		} 
	}	// end of workslice

	public void starting()
	{
		DebugContext dc = dcStarting;

		dc.entry();
		if (dc.isEnabled(9))
			dc.log(9, "Generator thread <" + getName() + "> is starting");

		dc.exit();
	}

	public void stopping()
	{
		DebugContext dc = dcStopping;
		
		dc.entry();

		if (dc.isEnabled(9))
			dc.log(9, "Generator thread <" + getName() + "> is stopping");
		
		// Reports to the owning generator that this writer thread has finished.
		component.threadFinished(this);
	
		dc.exit();
	}

}	// end of class BaseGeneratorWriterThread
