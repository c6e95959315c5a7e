/*
 * Regroups a stream of pages into documents of a fixed page count, discarding any document and
 * end-of-document binders already in the stream. A document start named by its number is emitted
 * before the first page of each group, and an end-of-document after the last. init reads the page
 * count from the parm, and startComponent resets the counters before any events arrive. Every
 * hand-off to the consumer pauses the metrics frame so that downstream time is not counted here.
 * An end-of-file page closes any open document, is forwarded, and then reports completion to the
 * manager.
 */
package com.selverix.d2e.xdc.component.splitter;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.IComponentStatus;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.d2e.xdc.common.OneToOneComponent;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.d2e.xdc.component.splitter.parm.SplitterParm;
import com.selverix.framework.util.ICleanUp;

public class SplitterComponent
	extends OneToOneComponent
	implements ICleanUp
{
	public final static String componentClass = "splitter";


	private SplitterParm parm;
	private int pagesWritten;
	private int pagesPerDocument;
	private int documentNumber;
	/**
	 * True between sending a document start and its matching end, so that end of file closes a
	 * document only when one is open.
	 */
	private boolean documentStarted;

	public void init(String uid, ParmHandler parmHandler,
	                 ComponentManager manager)
	    throws InitComponentException
	{
		super.init(uid, manager);
		this.parm = (SplitterParm)parmHandler;
		// The count is read once. With 0 (the parm default) or a negative value, the equality
		// check after the increment never matches, so all pages go into one document that is
		// closed only at end of file.
		this.pagesPerDocument = this.parm.getPagecount();
	}


	/**
	 * @see IXdcComponent#getStatus()
	 */
	public IComponentStatus getStatus()
	{
		return null;
	}
	
	public void processEvent(XdcEvent event, IXdcProducer producer)
	{
		// The frame opened here is closed in the finally block, so it ends on every path,
		// including errors.
		this.m_metrics.startFrame(event);
		try
		{
			// The end of input (null) is passed on as any other non-binder event.
			if(event != null && event.getXdcEventType() == XdcEvent.BINDER)
			{
				XifBinder xifBinder = (XifBinder)event;
				if(xifBinder.getBinderType() == XifBinder.DOCUMENT ||
					xifBinder.getBinderType() == XifBinder.END_OF_DOCUMENT)
				{
					// incoming document breaks are dropped
				}
				else if(xifBinder.getBinderType() == XifBinder.PAGE)
				{
					if(((XifPage)xifBinder).isEndOfFile())
					{
						// Closes the last, partly filled group before the end-of-file page goes
						// on.
						if(this.documentStarted &&
							this.m_consumer != null)
						{
							this.m_metrics.pauseFrame();
							this.m_consumer.processEvent(new XifEndOfDocument(), this);
							this.m_metrics.resumeFrame();
						}
						if(this.m_consumer != null)
						{
							this.m_metrics.pauseFrame();
							this.m_consumer.processEvent(event, this);
							this.m_metrics.resumeFrame();
						}
						// Completion is reported only after the end-of-file page has been
						// forwarded.
						this.m_manager.componentFinished(this);
					}
					else
					{
						// This is the first page of a new group, so the document is opened first,
						// named by its number, for example "1".
						if(!this.documentStarted &&
							this.m_consumer != null)
						{
							this.m_metrics.pauseFrame();
							this.m_consumer.processEvent(new XifDocument(Integer.toString(this.documentNumber)), this);
							this.m_metrics.resumeFrame();
						}
						if(this.m_consumer != null)
						{
							this.m_metrics.pauseFrame();
							this.m_consumer.processEvent(event, this);
							this.m_metrics.resumeFrame();
						}
						this.documentStarted = true;
						this.pagesWritten++;
						// With a count of 3, pages one to three go into document "1", and an
						// end-of-document follows the third. The counters then reset, so the
						// fourth page opens document "2".
						if(this.pagesWritten == this.pagesPerDocument)
						{
							if(this.m_consumer != null)
							{
								this.m_metrics.pauseFrame();
								this.m_consumer.processEvent(new XifEndOfDocument(), this);
								this.m_metrics.resumeFrame();
							}
							this.documentStarted = false;
							this.pagesWritten = 0;
							this.documentNumber++;
						}
					}
				}
				else
				{
					// Binder types other than document, end-of-document and page pass through
					// unchanged.
					if(this.m_consumer != null)
					{
						this.m_metrics.pauseFrame();
						this.m_consumer.processEvent(event, this);
						this.m_metrics.resumeFrame();
					}
				}
			}
			else
			{
				if(this.m_consumer != null)
				{
					this.m_metrics.pauseFrame();
					this.m_consumer.processEvent(event, this);
					this.m_metrics.resumeFrame();
				}
			}
		}
		catch(Throwable t)
		{
			String error = null;
			// The configured log message format selects how the error text is built.
			if(D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
			{
				Message jobMessage = new Message(JobMessageID.GENERIC_ERROR, t.getLocalizedMessage());
				error = MessageLocalizer.getInstance().formatMessage(jobMessage, false);
			}
			else
			{
				error = JobMessages.formatGenericError(t.getLocalizedMessage());
			}
			// Errors are handed to the manager instead of being rethrown.
			this.m_manager.handleComponentError(this, error, t);
		}
		finally
		{
			this.m_metrics.endFrame();
		}
	}

	/**
	 * @see OneToOneComponent#startComponent()
	 */
	public void startComponent()
	{
		this.pagesWritten = 0;
		// Document numbering starts at 1.
		this.documentNumber = 1;
		this.documentStarted = false;
	}

	/**
	 * @see IXdcComponent#getDescription()
	 */
	public String getDescription()
	{
		return "Splits the input based on a page count, ignores any doc breaks in the input stream";
	}

	/**
	 * @see IXdcComponent#getCategory()
	 */
	public ComponentCategory getCategory()
	{
		return CAT_TOOL;
	}

	/**
	 * @see IXdcComponent#getComponentClass()
	 */
	public String getComponentClass()
	{
		return componentClass;
	}

	public void stopComponent()
	{
		m_manager.componentFinished(this);
	}
    public void cleanUp()
    {
        // The parm reference is released before the base class cleanup runs.
        parm = null;
        super.cleanUp();
    }
}
