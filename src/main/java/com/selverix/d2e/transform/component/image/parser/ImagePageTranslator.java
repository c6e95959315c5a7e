package com.selverix.d2e.transform.component.image.parser;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.Job;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.ParserMessageID;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.transform.common.parser.BaseParserMessages;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class ImagePageTranslator {

	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.image.parser.c");


	private ImageParser imageParser;
	private Job job;
	private String name;
	private LogMessageHandler messageHandler;
	private long pageCount = 0;
	private long translateTime = 0;
	private long putTime = 0;

	/**
	 * Construct an instance
	 * @param imageParser parser that created this translator object
	 * @param name thread name (for logging messages)
	 * @param job job that handles component errors
	 */
	public ImagePageTranslator(ImageParser imageParser, String name, Job job) {
		super();
		DebugContext dc = debugContext;
		
		dc.entry();

		this.imageParser = imageParser;
		this.name = name;
		this.job = job;

		this.messageHandler = imageParser.getMessageHandler();

		dc.exit();
	}

	/**
	 * Convert one ImagePage to a XifPage
	 * @param pageData the ImagePage to be converted
	 */
	public XifPage translatePage(ImagePage pageData) {
		
		DebugContext dc = debugContext;
		dc.entry();
		// The page is counted even if conversion fails.
		pageCount++;

		//Time the conversion (in milliseconds)
		long timeConvert = System.currentTimeMillis();

		XifPage xifPage = null;

		try {

			// On failure xifPage stays null and the error goes to the job rather than to the
			// caller.
			xifPage = pageData.createPage();
		} catch (Exception e) {

			dc.exception(e);

			//Gobble the exception and report it
			String msg = null;
			// Classic format uses the localized brief message; otherwise the parser message
			// formatter is used.
			if (ClassicFormatCheck.isClassicFormat()) {
				Message m = new Message(ParserMessageID.PARSER_EXCEPTION,
					new Object[] { ExceptionUtil.getFullString(e) });
				msg =
					MessageLocalizer.getInstance().formatBriefMessage(m);
			} else {
				msg =
					BaseParserMessages.formatParserException(ExceptionUtil.getFullString(e),
						"ImageTranslator");
			}
			
			
			job.handleComponentError(imageParser.getXdcComponent(), msg, e);
		}
		
		// Time spent on failed conversions is counted too.
		translateTime = translateTime + System.currentTimeMillis() - timeConvert;

		if (dc.isEnabled(9)) {
			dc.log(9, "AfpTranslator is done converting page {0}", pageData.getDocumentPageNumber());
		}

		// A page is marked parsed whether or not conversion succeeded.
		imageParser.getStatus().addPagesParsed(1L);

		return xifPage;
	}

	/**
	 * Queue the converted XifPage
	 */
	public void queuePage(ImagePage pageData, XifPage xifPage) {
		
		debugContext.entry();

		long timePut = System.currentTimeMillis();

		// Events for one page take consecutive slots from this index: document start, page, then
		// end of document, as the flags require.
		int queueIndex = pageData.getImageIndex();
		debugContext.log(5,"pageData.getIndexForPageQueue returned {0}", queueIndex);

		//If this is the first page of the file
		//start the file with the file info
		if (pageData.isFirstPage()) {
			debugContext.log(5,"Queueing DOC, index {0}", queueIndex);			
			// The document start must take the lower slot so it precedes the page in the queue.
			imageParser.queueXifEvent(new XifDocument(Integer.toString(pageData.getDocumentNumber())), queueIndex);
			queueIndex++;
		}

		//Queue up the page
		debugContext.log(5,"Queueing page, index {0}", queueIndex);
		// xifPage may be null when the page failed or translation threw.
		imageParser.queueXifEvent(xifPage, queueIndex);
		queueIndex++;

		//If this is the last page of the file
		//end it with the file info
		if (pageData.isLastPage()) {
			debugContext.log(5,"Queueing EOD, index {0}", queueIndex);
			imageParser.queueXifEvent(new XifEndOfDocument(), queueIndex);
			queueIndex++;
		}

		putTime = putTime + System.currentTimeMillis() - timePut;

	}

	/**
	 * Logging the total time spent
	 */
	public void logTimings() {

		// Timings are only logged when info-level logging is on.
		if (messageHandler.isLoggingEnabled('I')) {
			messageHandler.logSimpleMessage('I', name + " TranslatePage Time (ms) " + translateTime);
			messageHandler.logSimpleMessage('I', name + " PutPage Time (ms) " + putTime);
		}
	}

	public ImageParser getImageParser() {
		return imageParser;
	}
}
