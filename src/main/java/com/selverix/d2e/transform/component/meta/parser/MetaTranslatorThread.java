package com.selverix.d2e.transform.component.meta.parser;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.Job;
import com.selverix.d2e.PausableThread;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.ParserMessageID;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.transform.common.parser.BaseParserMessages;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.meta.parser.pagedata.PageXifConverter;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;
import com.selverix.d2e.xdc.common.IXdcComponent;

/**
 * MetaTranslatorThread takes page data from a queue and splits and queues
 * the resulting pages.
 *
  */
public class MetaTranslatorThread extends PausableThread {

	private static final DebugContext classDebugContext = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.j");
	private static final DebugContext workSliceDebugContext = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.MetaTranslatorThread.workSlice");

	private String parserName;
		
	private ObjectQueue pageDataQueue;
	
	private long pageTimeMillis = 0;
	
	private MetaPageQueuer pageHelper;

	private LogMessageHandler logHandler;
	
	private Job job;
	
	private IXdcComponent component;

	/**
	 * Constructor for MetaTranslatorThread
	 * 
	 * @param newHelper - MetaPageQueuer to split and queue pages
	 * @param pageDataQueue the queue out of which page data is taken
	 * @param parserName the name of the parser
	 * @param theJob Job
	 * @param theHandler the log message handler
	 * @param theComponent the component reported on errors
	 */
	public MetaTranslatorThread(MetaPageQueuer newHelper, ObjectQueue pageDataQueue, String parserName, Job theJob,
					LogMessageHandler theHandler, IXdcComponent theComponent) {
		super();
		DebugContext dc = classDebugContext;
		dc.entry();

		this.pageHelper = newHelper;
		this.pageDataQueue = pageDataQueue;
		this.parserName = parserName;
		this.job = theJob;
		this.logHandler = theHandler;
		this.component = theComponent;
		
		setName(job.createThreadName("MetaParser", newHelper.getParser().getParserName(), parserName));
		
		dc.exit();
	}

	/**
	 * workSlice
	 */
	public void workSlice() {
		DebugContext dc = workSliceDebugContext;
		dc.entry();

		try {
			
			long startMs = System.currentTimeMillis();
			// A null result signals that no more data will arrive and ends this thread. Only time
			// spent waiting here counts toward pageTimeMillis.
			PageXifConverter pageData = (PageXifConverter) pageDataQueue.removeNext();
			pageTimeMillis += (System.currentTimeMillis()-startMs);

			if (pageData == null) {
				finish();	// No more page data
			} else {
				XifPage[] splitPages = pageHelper.splitPages(pageData);
				
				if (splitPages != null) {
					boolean skipDocument = false;	// output document if ...
					if (splitPages[0] != null) {
						pageHelper.queuePages(splitPages[0], pageData, skipDocument);
						// The base page already carried the document, so the full page that
						// follows must not send it again.
						skipDocument = true;		// ... skip document if true in future
					}
					if (splitPages[1] != null ||
						splitPages[1] == null && pageData.isCompact()	) {
						pageHelper.queuePages(splitPages[1], pageData, skipDocument);
					}
				}
			}
		} catch (Throwable t) {
			dc.exception(t);

			String messageText = null;
			if (ClassicFormatCheck.isClassicFormat()) {
				Message fullMessage = new Message(ParserMessageID.PARSER_EXCEPTION,
					new Object[] {	ExceptionUtil.getFullString(t),
									"MetaTranslatorThread" });
				MessageLocalizer localizer = MessageLocalizer.getInstance();
				messageText = localizer.formatBriefMessage(fullMessage);
			} else {
				messageText = BaseParserMessages.formatParserException(ExceptionUtil.getFullString(t), "MetaTranslatorThread");
			}
			// issue the parser exception
			job.handleComponentError(component, messageText, t);
		}
		
		
		dc.exit();
	}

	/**
	 * stopping
	 */
	public void stopping() {
		// Reports the accumulated queue wait time once, when the thread stops.
		if (logHandler.isLoggingEnabled('I')) 
			logHandler.logSimpleMessage('I', parserName+" GetPage Time (ms) "+pageTimeMillis);
	}

}
