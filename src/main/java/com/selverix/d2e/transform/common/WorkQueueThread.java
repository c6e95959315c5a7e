package com.selverix.d2e.transform.common;

import com.selverix.d2e.JobManager;
import com.selverix.d2e.PausableThread;
import com.selverix.d2e.util.queue.ObjectQueue;

/**
 * Processes generator pages from a queue until the queue yields null or the thread state says to
 * stop.
 */
public class WorkQueueThread
	extends PausableThread
{
	private JobManager jobManager;
	
	protected ObjectQueue queue;

	public WorkQueueThread(JobManager jobManager, ObjectQueue queue)
	{
		this.jobManager = jobManager;
		this.queue = queue;
	}

	public void workSlice()
	{
		while(checkState())
		{
			GeneratorPage page;
			page = (GeneratorPage) 
				queue.removeNext();

			if (page == null)
			{
				stopWork();
				break;
			}
			else
			{
				// pages are processed without a translation context
				TranslationContext trContext = null;
				try 
				{
					// Exceptions from one page are printed and the following pages are still
					// processed.
					page.process(trContext);
				} 
				catch (Exception  e) 
				{
					// a failing page does not stop the queue
					e.printStackTrace();
				}				
			}
		}
	}
}
