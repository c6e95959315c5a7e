package com.selverix.d2e.transform.component.image.parser;

import com.selverix.d2e.Job;
import com.selverix.d2e.PausableThread;
import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.ParserMessageID;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.transform.common.parser.BaseParserMessages;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;
import com.selverix.d2e.xdc.common.IXdcComponent;

public class ImageTranslatorThread extends PausableThread {

	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.image.parser.d");
	private static final DebugContext workSliceDebugContext =
		Debug.getDC("com.selverix.d2e.transform.component.image.parser.ImageTranslatorThread.workSlice");


	//Queue from which to read ImagePages from
	private ObjectQueue queue;

	//String to Append to Log Messages
	private String name;

	private Job job;
	
	private LogMessageHandler messageHandler;

	//Actual Translator
	private ImagePageTranslator pageTranslator;

	//Holds the time spent waiting on getting items from the queue
	private long getTime = 0;

	private IXdcComponent component;
	/**
	 * Constructs the Page Translator
	 * @param translator
	 * @param queue
	 * @param name
	 * @param job
	 * @param handler
	 * @param component
	 */
	public ImageTranslatorThread(
		ImagePageTranslator translator,
		ObjectQueue queue,
		String name,
		Job job,
		LogMessageHandler handler,
		IXdcComponent component) {
		
		DebugContext dc = debugContext;

		dc.entry();

		this.pageTranslator = translator;
		this.queue = queue;
		this.name = name;
		this.job = job;
		this.messageHandler = handler;
		this.component = component;

		 super.setName(this.job.createThreadName("ImageParser", translator.getImageParser().getParserName(), name));


		dc.exit();
	}
	

	/**
	 * Translates an ImagePage then queues it 
	 */
	public void workSlice() {

		DebugContext dc = workSliceDebugContext;
		dc.entry();

		try {

			//Time the get operation (in milliseconds)
			long timeGet = System.currentTimeMillis();

			//Gets the ImagePage to be translated
			ImagePage pageData = (ImagePage) queue.removeNext();
			
			
			getTime = getTime + System.currentTimeMillis() - timeGet;

			// A null from the queue means no more pages, so the thread stops.
			if (pageData == null) {
			
				stopThread();
			}

			else {
				//Where we will place the translated page
				XifPage xifPage = null;

				//If we have normally parsed this page
				//otherwise we will later just write a message to the Xif
				if (!pageData.isFailed()) {
					xifPage = pageTranslator.translatePage(pageData);
				}

				pageTranslator.queuePage(pageData, xifPage);
			}

		} catch (Throwable t) {
			
			dc.exception(t);

			String msg = null;
			if (ClassicFormatCheck.isClassicFormat()) {
				Message m = new Message(ParserMessageID.PARSER_EXCEPTION,
					new Object[] { ExceptionUtil.getFullString(t) });
				//Enqueue a simple message
				msg = MessageLocalizer.getInstance().formatBriefMessage(m);
			} else {
				msg =
					BaseParserMessages.formatParserException(
						ExceptionUtil.getFullString(t),
						"ImageTranslatorThread");
			}
			
			job.handleComponentError(component, msg, t);
		}

		dc.exit();
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.PausableThread#stopping()
	 */
	public void stopping() {
		// The translator's timings are logged here too, under the same info-level check.
		if (messageHandler.isLoggingEnabled('I')) {
			messageHandler.logSimpleMessage('I', name + " GetPage Time (ms) " + getTime);
			pageTranslator.logTimings();
		}
	}

}
