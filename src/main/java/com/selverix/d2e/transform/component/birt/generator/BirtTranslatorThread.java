/*
 * Drives one worker: it repeatedly takes the next BirtDocument from the shared ObjectQueue and
 * passes it to its DocumentProcessor, stopping when the queue yields null. Any Throwable from the
 * queue or the processor ends the loop and is reported through generator.workerThreadHadException.
 * Either way, generator.workerEnding(this) runs in the finally block, so the generator hears about
 * the end of every thread.
 */
package com.selverix.d2e.transform.component.birt.generator;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;

/*
	Thread that takes documents from a queue and hands them to a document processor.
*/

//---------------------------------------------------------------------------
public class BirtTranslatorThread extends Thread
{
	private BirtGenerator generator;
	private DocumentProcessor documentProcessor;
	private ObjectQueue docQueue;
	private String threadName;
		
	public BirtTranslatorThread(BirtGenerator generator, ObjectQueue docQueue, DocumentProcessor processor, String name)
	{
		this.generator = generator;
		this.docQueue = docQueue;
		this.documentProcessor = processor;
		this.threadName = name;
	}
	
	private static final DebugContext CLASS_DEBUG_CONTEXT =
		Debug.getDC("com.selverix.d2e.transform.component.birt.generator.BirtTranslatorThread");
	
	private static final DebugContext RUN_DEBUG_CONTEXT =
		Debug.getDC(CLASS_DEBUG_CONTEXT, "run");

//-------------------------------
    public void run()
    {
    	RUN_DEBUG_CONTEXT.entry();
        try
        {
	        DebugContext dc = RUN_DEBUG_CONTEXT;
        	while( true )
        	{
         		// Level-9 checks keep the log strings from being built when tracing is off.
         		if ( dc.isEnabled(9) )
		    		dc.log(9, threadName + ": Getting next doc");
	    		// A null from removeNext is the end signal; whether the call waits for a document
	    		// is up to ObjectQueue.
	    		BirtGenerator.BirtDocument doc = (BirtGenerator.BirtDocument) docQueue.removeNext( );
	    		if ( dc.isEnabled(9) )
	    		dc.log(9, threadName + ": Doc is " + doc);
	    		if (doc == null)
	    			break; // no more docs
				// One failing document stops this thread; the documents left in the queue are not
				// taken by it.
				documentProcessor.process(doc);
	   		}
	}
	catch (Throwable e)
	{
		generator.workerThreadHadException(e);
			if ( RUN_DEBUG_CONTEXT.isEnabled(9) )
				RUN_DEBUG_CONTEXT.log(9, threadName + ": Had Error...");
		RUN_DEBUG_CONTEXT.exception(e);
	}
	finally
	{
			generator.workerEnding(this);
		if ( RUN_DEBUG_CONTEXT.isEnabled(9) )
	 		RUN_DEBUG_CONTEXT.log(9, threadName + ": Ending...");

		RUN_DEBUG_CONTEXT.exit();
	}
    }
    
    /**
     * Package-private access to the processor, whose getName, getCount and getTotalTime report
     * this worker's results.
     */
    final DocumentProcessor getDocumentProcessor()
    {
    	return documentProcessor; 
    }

}
