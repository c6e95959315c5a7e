package com.selverix.d2e.transform.component.meta.parser;

import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.meta.parser.pagedata.PageXifConverter;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;

/**
 * MetaPageQueuer splits and queues finalized page- and document-oriented data.
 * It is used by the MetaTranslatorThreads, which split and queue complete page
 * and document XIF.
 */
class MetaPageQueuer {
	
	private static final DebugContext classDebugContext = Debug.getDC("com.selverix.d2e.transform.d2e.component.meta.parser.MetaTranslator.workSlice");
	private ObjectQueue outputQueue;
	private MfctSession session;
	private MetaParser parser;

	MetaPageQueuer (MetaParser parser, ObjectQueue outputQueue, MfctSession session) {
		this.parser = parser;
		this.outputQueue = outputQueue;
		this.session = session;
		
	}
	
	public XifPage[] splitPages(PageXifConverter pageData) {
		// Compact pages produce two nulls; queuePages then emits only an end-of-document marker
		// for them.
		XifPage[] splitPages = new XifPage[2];
		
		splitPages[0] = null;
		splitPages[1] = null;
		
		if (!pageData.isCompact()) {
			splitPages[0] = pageData.createBasePage(session);	// base page
			splitPages[1] = pageData.createPage(session);		// full page
		}
		return splitPages;
	}

	public void queuePages(XifPage outputPage, PageXifConverter pageData, boolean skipDocument) {

		// Get end of document and document
		XifEndOfDocument outputEndOfDoc = pageData.getEndOfDocument();
		XifDocument outputDocument = pageData.getDocument();
		// Set on the second call for the same page data so that the document object is queued only
		// once.
		if (skipDocument) {
			outputDocument = null;		// skip resending of document
		}
			
		// Queue to output queue with the document number as sequence number
		int sequenceNumber = pageData.getDocumentNumber();
		if (pageData.isCompact()) {
			// Compact data ends the sequence for this document number. Nothing else is added for
			// it.
			outputQueue.add(new XifEndOfDocument(), sequenceNumber);
			outputQueue.finishedAdding(sequenceNumber);
		} else {
			if (outputDocument != null) {
				// Sequence numbers rise within a call: document n, page n+1, end of document n+2.
				// A skipped document shifts the page to n.
				outputQueue.add(outputDocument, sequenceNumber++);
			}
			outputQueue.add(outputPage, sequenceNumber++);
			if (outputEndOfDoc != null) {
				outputQueue.add(outputEndOfDoc, sequenceNumber);
			} 
		}
	}
	
	public MetaParser getParser() {
		return parser;
	}

}
