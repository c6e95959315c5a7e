package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.Job;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.XftMessageId;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.ParserAdapter;
import com.selverix.d2e.transform.common.xft.messages.AddEventHandlerExceptionMessage;
import com.selverix.d2e.transform.common.xft.messages.ExceptionEncounteredMessage;
import com.selverix.d2e.transform.common.xft.messages.ThresholdDoesntExistMessage;
import com.selverix.d2e.transform.common.xft.messages.XftParameterMissingMessage;
import com.selverix.d2e.transform.common.xft.parm.XftApplicationParm;
import com.selverix.d2e.transform.common.xft.parm.XftDocumentParm;
import com.selverix.d2e.transform.common.xft.parm.XftThresholdParm;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is the transform application.
 */
public class XftApplication {

	private final static String CLASSNAME = "com.selverix.d2e.transform.common.xft.XftApplication";
	private final static DebugContext m_dc = Debug.getDC(CLASSNAME); //$NON-NLS-1$

	private final static DebugContext m_dcHandleTableLocated = Debug.getDC(CLASSNAME + ".handleTableLocated"); //$NON-NLS-1$
	private final static DebugContext m_dcHandleListLocated = Debug.getDC(CLASSNAME + ".handleListLocated"); //$NON-NLS-1$
	private final static DebugContext m_dcHandleSectionLocated = Debug.getDC(CLASSNAME + ".handleSectionLocated"); //$NON-NLS-1$
	private final static DebugContext m_dcProcessParser = Debug.getDC(CLASSNAME + ".processParser"); //$NON-NLS-1$
	private final static DebugContext m_dcRemoveDocument = Debug.getDC(CLASSNAME + ".removeDocument"); //$NON-NLS-1$
	private final static DebugContext m_dcAddDocument = Debug.getDC(CLASSNAME + ".addDocument"); //$NON-NLS-1$
	private final static DebugContext m_dcEventHandler = Debug.getDC(CLASSNAME + ".addEventHandler"); //$NON-NLS-1$
	private final static DebugContext m_dcHandleTableRow = Debug.getDC(CLASSNAME + ".handleTableRow"); //$NON-NLS-1$
	private final static DebugContext m_dcHandleListRow = Debug.getDC(CLASSNAME + ".handleListRow"); //$NON-NLS-1$
	private final static DebugContext m_dcAddThreshold = Debug.getDC(CLASSNAME + ".addThreshold"); //$NON-NLS-1$
	private final static DebugContext m_dcGetWholePage = Debug.getDC(CLASSNAME + ".getWholePage"); //$NON-NLS-1$
	private final static DebugContext m_dcGetCurrentDocument = Debug.getDC(CLASSNAME + ".getCurrentDocument"); //$NON-NLS-1$
	private final static DebugContext m_dcDefaultDocument = Debug.getDC(CLASSNAME + ".getDefaultDocument"); //$NON-NLS-1$
	private final static DebugContext m_dcGetDocument = Debug.getDC(CLASSNAME + ".getDocument"); //$NON-NLS-1$
	private final static DebugContext m_dcGetEventHandler = Debug.getDC(CLASSNAME + ".getEventHandler"); //$NON-NLS-1$
	private final static DebugContext m_dcGetLocatorHolder = Debug.getDC(CLASSNAME + ".getLocatorHolder"); //$NON-NLS-1$
	private final static DebugContext m_dcParameters = Debug.getDC(CLASSNAME + ".getParameters"); //$NON-NLS-1$
	private final static DebugContext m_dcGetThreshold = Debug.getDC(CLASSNAME + ".getThreshold"); //$NON-NLS-1$
	private final static DebugContext m_dcHandleAfterPage = Debug.getDC(CLASSNAME + ".handleAfterPage"); //$NON-NLS-1$
	private final static DebugContext m_dcHandleBeforePage = Debug.getDC(CLASSNAME + ".handleBeforePage"); //$NON-NLS-1$
	private final static DebugContext m_dcHandleDocumentStart = Debug.getDC(CLASSNAME + ".handleDocumentStart"); //$NON-NLS-1$
	private final static DebugContext m_dcHandleDocumentEnd = Debug.getDC(CLASSNAME + ".handleDocumentEnd"); //$NON-NLS-1$
	private final static DebugContext m_dcHandleFileStart = Debug.getDC(CLASSNAME + ".handleFileStart"); //$NON-NLS-1$
	private final static DebugContext m_dcHandleFileEnd = Debug.getDC(CLASSNAME + ".handleFileEnd"); //$NON-NLS-1$
	private final static DebugContext m_dcHandleSectionEnd = Debug.getDC(CLASSNAME + ".handleSectionEnd"); //$NON-NLS-1$
	private final static DebugContext m_dcHandleSectionStart = Debug.getDC(CLASSNAME + ".handleSectionStart"); //$NON-NLS-1$
	private final static DebugContext m_dcHandleTableStart = Debug.getDC(CLASSNAME + ".handleTableStart"); //$NON-NLS-1$
	private final static DebugContext m_dcHandleListStart = Debug.getDC(CLASSNAME + ".handleListStart"); //$NON-NLS-1$
	private final static DebugContext m_dcHandleTableEnd = Debug.getDC(CLASSNAME + ".handleTableEnd"); //$NON-NLS-1$
	private final static DebugContext m_dcHandleListEnd = Debug.getDC(CLASSNAME + ".handleListEnd"); //$NON-NLS-1$
	private final static DebugContext m_dcInitHandler = Debug.getDC(CLASSNAME + ".initHandler"); //$NON-NLS-1$
	private final static DebugContext m_dcLoadParms = Debug.getDC(CLASSNAME + ".loadParms"); //$NON-NLS-1$
	private final static DebugContext m_dcProcessDocument = Debug.getDC(CLASSNAME + ".processDocument"); //$NON-NLS-1$
	private final static DebugContext m_dcProcessNewDocument = Debug.getDC(CLASSNAME + ".processNewDocument"); //$NON-NLS-1$
	private final static DebugContext m_dcProcessPage = Debug.getDC(CLASSNAME + ".processPage"); //$NON-NLS-1$
	private final static DebugContext m_dcRemoveEventHandler = Debug.getDC(CLASSNAME + ".removeEventHandler"); //$NON-NLS-1$
	private final static DebugContext m_dcRemoveThreshold = Debug.getDC(CLASSNAME + ".removeThreshold"); //$NON-NLS-1$
	private final static DebugContext m_dcAddEventHandler = Debug.getDC(CLASSNAME + ".addEventHandler"); //$NON-NLS-1$
	private final static DebugContext m_dcHandleFieldProcessed = Debug.getDC(CLASSNAME + ".handleFieldProcessed"); //$NON-NLS-1$
	private final static DebugContext m_dcHandleObjectFieldProcessed = Debug.getDC(CLASSNAME + ".handleObjectFieldProcessed"); //$NON-NLS-1$

	private Job m_job;
	private boolean m_endOfDocumentReached = false;
	private XftLocatorHolder m_locatorHolder;
	private Hashtable m_documents;
	private XftDocument m_currentDocument = null;
	private XftPage m_lastPage = null;
	private IXftEventHandler[] m_eventHandlerArray;
	private Vector m_eventHandlerVector = new Vector(20, 5);
	private XftApplicationParm m_parm;
	protected LogMessageHandler m_messageHandler;

	private XftFontFilterHolder m_fontFilterHolder;

	/**
	 * Constructor.
	 * 
	 * @param job
	 *                  the caller
	 * @param parm
	 *                  the applications parameters
	 * @param messageHandler
	 *                  the callers message handler
	 * @exception XftEditException
	 * @exception ParmException
	 * 
	 */
	public XftApplication(Job job, XftApplicationParm parm, LogMessageHandler messageHandler) throws XftEditException, ParmException {

		// Order matters here. The holders must exist before loadParms fills them, and loadParms
		// must run before initHandler so that handlers named in the parameters are already loaded
		// and receive initHandler. The message handler is stored last, so a handler that calls
		// getMessageHandler from initHandler gets null.
		m_dc.entry();

		m_locatorHolder = new XftLocatorHolder(this);
		m_fontFilterHolder = new XftFontFilterHolder(this);

		m_documents = new Hashtable();
		m_eventHandlerVector = new Vector();
		m_job = job;
		loadParms(parm);
		initHandler(job);
		m_messageHandler = messageHandler;

		m_dc.exit();
	}

	/*************************************
	 * The following are get methods for *
	 * the most imortant global info     *
	 *************************************/

	/**
	 * Return parameters of this application.
	 * 
	 * @return XftApplicationParm
	 */
	public XftApplicationParm getParameters() {

		return m_parm;
	}

	/**
	 * Return current document.
	 * 
	 * @return XftDocument
	 */
	public XftDocument getCurrentDocument() {

		return m_currentDocument;
	}

	/**
	 * Return locator container.
	 * 
	 * @return XftLocatorHolder
	 */
	public XftLocatorHolder getLocatorHolder() {

		return m_locatorHolder;
	}

	/**
	 * Return if form text wil be included in wholepage.
	 * 
	 * @return boolean
	 */
	public boolean isWholePageIncFormText() {

		return m_parm.getWholePageIncFormText();
	}

	/**
	 * Set if form text has to be included in wholepage.
	 * 
	 * @param newState
	 * @exception ParmException
	 */
	public void setWholePageIncFormText(boolean newState) throws ParmException {

		// This changes the parameter object shared with the caller, and it stays in effect until
		// loadParms replaces it.
		m_parm.setWholePageIncFormText(newState);
	}

	/**
	 * Return if constant form text has to be included in wholepage.
	 * 
	 * @return boolean
	 */
	public boolean isWholePageIncConstantFormText() {

		return m_parm.getWholePageIncConstantFormText();
	}

	/**
	 * Set if constant form text has to be included in wholepage.
	 * 
	 * @param newState
	 * @exception ParmException
	 */
	public void setWholePageIncConstantFormText(boolean newState) throws ParmException {

		m_parm.setWholePageIncConstantFormText(newState);
	}

	/**
	 * Return wholepage threshold.
	 * 
	 * @return XftThresholdParm
	 */
	public XftThresholdParm getWholePageThreshold() {

		// This maps the configured threshold name to its parameters. Unlike getThreshold, it does
		// not throw when the name is unknown.
		return m_parm.getThresholds(m_parm.getWholePageThreshold());
	}

	/**
	 * Return the font filter cotainer.
	 * 
	 * @return XftFontFilterHolder
	 */
	public XftFontFilterHolder getFontFilterHolder() {

		return m_fontFilterHolder;
	}

	/******************
	 * event handling *
	 ******************/

	/**
	 * Add an event handler to the internal vector
	 * 
	 * @param xftHandler -
	 *                  the handler
	 * @exception ParmException
	 */
	public void addEventHandler(IXftEventHandler xftHandler) throws ParmException {

		m_dcAddEventHandler.entry();

		// Every change to the vector sets the cached array to null, so the next dispatch rebuilds
		// it from the current vector.
		m_eventHandlerArray = null;
		m_eventHandlerVector.addElement(xftHandler);

		// XftXdcAdapter instances are registered only in memory. They are not written to the
		// parameters, so loadParms does not recreate them.
		if (!(xftHandler instanceof XftXdcAdapter)) {
			m_parm.addEventHandlers(xftHandler.getClass().getName());
		}

		m_dcAddEventHandler.exit();
	}

	/**
	 * Remove an event handler from the list.
	 * 
	 * @param handlerId
	 *                  the ID of the handler to be removed
	 * @exception ParmException
	 */
	public void removeEventHandler(int handlerId) throws ParmException {

		// The parameter list holds no in-memory adapters, so its index counts only the other
		// handlers before this one. Nothing happens when the index is out of range.
		if (handlerId >= 0 && handlerId < m_eventHandlerVector.size()) {
			m_eventHandlerArray = null;
			int parmId = 0;
			for (int i = 0; i < handlerId; i++) {
				if (!(m_eventHandlerVector.elementAt(i) instanceof XftXdcAdapter)) {
					parmId++;
				}
			}
			Object removed = m_eventHandlerVector.elementAt(handlerId);
			m_eventHandlerVector.removeElementAt(handlerId);
			if (!(removed instanceof XftXdcAdapter)) {
				m_parm.removeEventHandlers(parmId);
			}
		}
	}

	/**
	 * Return a specific event handler.
	 * 
	 * @param handlerId
	 *                  the ID of the handler to get
	 * @return IXftEventHandler - the handler
	 */
	public IXftEventHandler getEventHandler(int handlerId) {

		refreshEventHandlerArray();

		if (handlerId >= 0 && handlerId < m_eventHandlerVector.size()) {

			return (IXftEventHandler) m_eventHandlerVector.elementAt(handlerId);
		}

		return null;
	}

	/**
	 * Refresh the event hadnler array.
	 */
	private final void refreshEventHandlerArray() {

		// The array is a snapshot of the vector. Handlers added during a dispatch are not called
		// until the cache is rebuilt.
		if (m_eventHandlerArray == null) {
			m_eventHandlerArray = new IXftEventHandler[m_eventHandlerVector.size()];
			m_eventHandlerVector.toArray(m_eventHandlerArray);
		}
	}

	/**********************
	 * Document handling *
	 **********************/

	/**
	 * Get the layout container
	 * 
	 * @return hashtable - containing XftDocuments
	 */
	public Hashtable getDocuments() {

		return m_documents;
	}

	/**
	 * Add a document to the layout container.
	 * 
	 * @param document
	 *                  the document to add
	 * @exception ParmException
	 */
	public void addDocument(XftDocument document) throws ParmException {

		m_dcAddDocument.entry();

		// Adding a document whose name already exists replaces the old one, both in the map and in
		// the parameters.
		m_documents.put(document.getName(), document);
		m_parm.putDocuments(document.getParms());

		m_dcAddDocument.exit();
	}

	/**
	 * Return a specified document.
	 * 
	 * @param documentName
	 *                  the name of the document to be returned
	 * @return XftDocument
	 */
	public XftDocument getDocument(String documentName) {

		return (XftDocument) m_documents.get(documentName);
	}

	/**
	 * Remove a specified document.
	 * 
	 * @param documentName
	 *                  the name of the document to be removed
	 * @exception ParmException
	 */
	public void removeDocument(String documentName) throws ParmException {

		m_dcRemoveDocument.entry();

		// Unknown names are ignored. Otherwise the document is removed from both the map and the
		// parameters, so they stay in step.
		if (m_documents.containsKey(documentName)) {
			m_documents.remove(documentName);
			m_parm.removeDocuments(documentName);
		}

		m_dcRemoveDocument.exit(documentName);
	}

	/***********************************
	 * Put document parser and layout *
	 ***********************************/

	/**
	 * Process the converted document.
	 * 
	 * @param pageFactory
	 *                  the pageFactory containing the document
	 * @exception XftProcessingException
	 * @exception Exception
	 */
	public void processParser(ParserAdapter pageFactory) throws XftProcessingException, Exception {

		m_dcProcessParser.entry();

		XifBinder parserPage = null;
		XifPage page = null;

		handleFileStart();

		// The first page is read before the loop. Only binders of type PAGE are processed, and
		// page keeps the last one seen, which is used for the file end.
		parserPage = pageFactory.getNextPage();

		while (parserPage != null) {
			if (parserPage.getBinderType().equals(XifBinder.PAGE)) {

				page = (XifPage) parserPage;

				if (m_dcProcessParser.isEnabled(5)) {
					m_dcProcessParser.log(5, "Page#=" + page.getFilePageNumber());
				}

				processPage(page);
			}

			parserPage = pageFactory.getNextPage();

		}

		// The file end is built from the last PAGE binder, not from the last binder returned.
		handleFileEnd(new XftPage(page));

		m_dcProcessParser.exit();
	}

	/***********************
	 * Process this page *
	 ***********************/

	/**
	 * Process a single page.
	 * 
	 * @param xifPage -
	 *                  xif page used
	 * @exception XftProcessingException
	 */
	public void processPage(XifPage xifPage) throws XftProcessingException {

		m_dcProcessPage.entry();

		try {
			XftDocumentResult documentResult = null;
			XftDocument document = null;
			XftDocument tempDocument = null;
			boolean docStarted = false;
			boolean docEnded = false;
			int resultId = 0;

			XftPage xftPage = new XftPage(xifPage);

			handleBeforePage(xifPage);

			// Try to identify one of the documents giving a start match
			for (Enumeration docs = m_documents.elements(); docs.hasMoreElements();) {
				document = (XftDocument) docs.nextElement();

				if (!document.isEnabled()) {
					continue;
				}

				// With no open document, every enabled document that is not yet active is asked
				// whether this page starts it. The true flag passed here differs from the false
				// used when looking for a following start.
				if (m_currentDocument == null) {
					if (!document.isActive()) {
						docStarted = document.identifyStart(xftPage, true);
					}
				} else if (document.getStartIdentifier().isEnabled() && !document.getEndIdentifier().isEnabled() && document.isActive()) {
					// Continue to process with current document, but test if we are starting new
					// document at this page.
					tempDocument = null;
					// All documents are scanned here, including disabled and already active ones,
					// and the first start match wins. Hashtable enumeration order is unspecified,
					// so when several documents match, which one wins depends on hash order.
					for (Enumeration docEnum = m_documents.elements(); docEnum.hasMoreElements();) {
						tempDocument = (XftDocument) docEnum.nextElement();
						docStarted = tempDocument.identifyStart(xftPage, false);
						if (docStarted) {
							break;
						}
					}// end loop document identifiers

					if (docStarted) {
						// End the last document
						if (m_lastPage != null) {
							document.processEndOfDocument(m_lastPage);
							m_lastPage = null;
							m_currentDocument = null;
						}
						// Start the new document
						if (!tempDocument.isActive()) {
							tempDocument.processStartOfDocument(xftPage);
							document = tempDocument;
							m_currentDocument = tempDocument;
						}
					}
				}

				/*
				 * Process the current page with the first active document. If the document
				 * is still inactive, try the next one.
				 */
				if (!document.isActive()) {
					continue;
				}

				// A document started in the branch above is already current; otherwise the current
				// document is only set when none is open.
				if (m_currentDocument == null) {
					m_currentDocument = document;
				}
				document.processPage(xftPage);

				documentResult = document.getDocumentResult();

				// An end match clears the current document, so the next page goes back to start
				// detection across all documents.
				docEnded = document.identifyEnd(xftPage, false);
				if (docEnded) {
					m_currentDocument = null;
				}
				break;

			}// end while docs.hasMoreElements

			// This runs even if no document took the page. In that case documentResult is null.
			handleAfterPage(xftPage, documentResult);

			// Kept so the next page can close this document when a following start is found, and
			// so handleFileEnd can act on it.
			m_lastPage = xftPage;

		} catch (XftProcessingException ebe) {
			throw ebe;
		} catch (Exception e) {
			/*
			 * This is the backstop for any un expected exceptions
			 */

			Message msg = new Message(XftMessageId.EXCEPTION_ENCOUNTERED, ExceptionUtil.getFullString(e));

			ExceptionEncounteredMessage smsg = new ExceptionEncounteredMessage(ExceptionUtil.getFullString(e));

			throw new XftProcessingException(msg, smsg);
		}

		m_dcProcessPage.exit();
	}

	/*******
	 * XTF *
	 *******/

	/**
	 * Handle start of section event and call the external handler.
	 * 
	 * @param page -
	 *                  current page
	 * @param section -
	 *                  section result object
	 * @param documentName -
	 *                  name of current document
	 */
	public void handleSectionStart(XftPage page, XftSectionResult section, String documentName) {

		m_dcHandleSectionStart.entry();
		refreshEventHandlerArray();

		if (m_eventHandlerArray == null) {
			return;
		}

		for (int i = 0; i < m_eventHandlerArray.length; i++) {

			IXftEventHandler handler = m_eventHandlerArray[i];
			handler.handleSectionStart(page, section, documentName);
		}

		m_dcHandleSectionStart.exit();
	}

	/**
	 * Handle end of section event and call the external handler.
	 * 
	 * @param page -
	 *                  current page
	 * @param section -
	 *                  section result object
	 * @param documentName -
	 *                  name of current document
	 */
	public void handleSectionEnd(XftPage page, XftSectionResult section, String documentName) {

		m_dcHandleSectionEnd.entry();
		refreshEventHandlerArray();

		if (m_eventHandlerArray == null) {
			return;
		}

		for (int i = 0; i < m_eventHandlerArray.length; i++) {

			IXftEventHandler handler = m_eventHandlerArray[i];
			handler.handleSectionEnd(page, section, documentName);
		}

		m_dcHandleSectionEnd.exit();
	}

	/**
	 * Handle start of document event and call the external handler.
	 * 
	 * @param page -
	 *                  current page
	 * @param document -
	 *                  document result object
	 * @param documentName -
	 *                  name of current document
	 */
	public void handleDocumentStart(XftPage page, XftDocumentResult document, String documentName) {

		m_dcHandleDocumentStart.entry();
		refreshEventHandlerArray();

		if (m_eventHandlerArray == null) {
			return;
		}

		for (int i = 0; i < m_eventHandlerArray.length; i++) {

			IXftEventHandler handler = m_eventHandlerArray[i];
			handler.handleDocumentStart(page, document, documentName);
		}

		m_dcHandleDocumentStart.exit();
	}

	/**
	 * Handle end of document event and call the external handler.
	 * 
	 * @param page -
	 *                  current page
	 * @param document -
	 *                  document result object
	 * @param documentName -
	 *                  name of current document
	 */
	public void handleDocumentEnd(XftPage page, XftDocumentResult document, String documentName) {

		m_dcHandleDocumentEnd.entry();

		// The flag is set before any handler runs, so it is set even when a handler throws.
		m_endOfDocumentReached = true;
		refreshEventHandlerArray();

		if (m_eventHandlerArray == null) {
			return;
		}

		for (int i = 0; i < m_eventHandlerArray.length; i++) {

			IXftEventHandler handler = m_eventHandlerArray[i];
			handler.handleDocumentEnd(page, document, documentName);
		}

		m_dcHandleDocumentEnd.exit();
	}

	/**
	 * Handle start of table event and call the external handler.
	 * 
	 * @param page -
	 *                  current page
	 * @param table -
	 *                  table result object
	 * @param documentName -
	 *                  name of current document
	 */
	public void handleTableStart(XftPage page, XftTableResult table, String documentName) {

		m_dcHandleTableStart.entry();
		refreshEventHandlerArray();

		if (m_eventHandlerArray == null) {
			return;
		}

		for (int i = 0; i < m_eventHandlerArray.length; i++) {

			IXftEventHandler handler = m_eventHandlerArray[i];
			handler.handleTableStart(page, table, documentName);
		}

		m_dcHandleTableStart.exit();
	}

	/**
	 * Handle end of table event and call the external handler.
	 * 
	 * @param page -
	 *                  current page
	 * @param table -
	 *                  table result object
	 * @param documentName -
	 *                  name of current document
	 */
	public void handleTableEnd(XftPage page, XftTableResult table, String documentName) {

		m_dcHandleTableEnd.entry();
		refreshEventHandlerArray();

		if (m_eventHandlerArray == null) {
			return;
		}

		for (int i = 0; i < m_eventHandlerArray.length; i++) {

			IXftEventHandler handler = m_eventHandlerArray[i];
			handler.handleTableEnd(page, table, documentName);
		}

		m_dcHandleTableEnd.exit();
	}

	/**
	 * Handle start of list event and call the external handler.
	 * 
	 * @param page -
	 *                  current page
	 * @param list -
	 *                  list result object
	 * @param documentName -
	 *                  name of current document
	 */
	public void handleListStart(XftPage page, XftListResult list, String documentName) {

		m_dcHandleListStart.entry();
		refreshEventHandlerArray();

		if (m_eventHandlerArray == null) {
			return;
		}

		for (int i = 0; i < m_eventHandlerArray.length; i++) {

			IXftEventHandler handler = m_eventHandlerArray[i];
			handler.handleListStart(page, list, documentName);
		}

		m_dcHandleListStart.exit();
	}

	/**
	 * Handle end of list event and call the external handler.
	 * 
	 * @param page -
	 *                  current page
	 * @param list -
	 *                  list result object
	 * @param documentName -
	 *                  name of current document
	 */
	public void handleListEnd(XftPage page, XftListResult list, String documentName) {

		m_dcHandleListEnd.entry();
		refreshEventHandlerArray();

		if (m_eventHandlerArray == null) {
			return;
		}

		for (int i = 0; i < m_eventHandlerArray.length; i++) {

			IXftEventHandler handler = m_eventHandlerArray[i];
			handler.handleListEnd(page, list, documentName);
		}

		m_dcHandleListEnd.exit();
	}

	/**
	 * Handle start of file event and call the external handler.
	 */
	public void handleFileStart() {

		m_dcHandleFileStart.entry();
		refreshEventHandlerArray();

		if (m_eventHandlerArray == null) {
			return;
		}

		for (int i = 0; i < m_eventHandlerArray.length; i++) {

			IXftEventHandler handler = m_eventHandlerArray[i];
			handler.handleFileStart();
		}

		m_dcHandleFileStart.exit();
	}

	/**
	 * Handle end of file event and call the external handler.
	 * 
	 * @param lastPage -
	 *                  last page
	 * @throws XftProcessingException
	 */
	public void handleFileEnd(XftPage lastPage) throws XftProcessingException {

		m_dcHandleFileEnd.entry();

		// A document still open at the end of the file is closed with the given page before
		// handlers get handleFileEnd, so its end events come first.
		if (m_currentDocument != null) {
			m_currentDocument.processEndOfDocument(lastPage);
			m_currentDocument = null;
		}

		refreshEventHandlerArray();

		if (m_eventHandlerArray == null) {
			return;
		}

		for (int i = 0; i < m_eventHandlerArray.length; i++) {

			IXftEventHandler handler = m_eventHandlerArray[i];
			handler.handleFileEnd();
		}

		m_dcHandleFileEnd.exit();

		// Cleared so that a later file does not close a document with a page from this file.
		m_lastPage = null;
	}

	/**
	 * Handle before page event and call the external handler.
	 * 
	 * @param page -
	 *                  current page
	 */
	public void handleBeforePage(XifPage page) {

		m_dcHandleBeforePage.entry();
		refreshEventHandlerArray();

		if (m_eventHandlerArray == null) {
			return;
		}

		for (int i = 0; i < m_eventHandlerArray.length; i++) {

			IXftEventHandler handler = m_eventHandlerArray[i];
			handler.handleBeforePage(page);
		}

		m_dcHandleBeforePage.exit();
	}

	/**
	 * Handle after page event and call the external handler.
	 * 
	 * @param page -
	 *                  current page
	 * @param document -
	 *                  document result object
	 */
	public void handleAfterPage(XftPage page, XftDocumentResult document) {

		m_dcHandleAfterPage.entry();
		refreshEventHandlerArray();

		if (m_eventHandlerArray == null) {
			return;
		}

		for (int i = 0; i < m_eventHandlerArray.length; i++) {

			IXftEventHandler handler = m_eventHandlerArray[i];
			handler.handleAfterPage(page, document);
		}

		m_dcHandleAfterPage.exit();
	}

	/*******
	 * XDC *
	 *******/

	/**
	 * Init handler event and call the external handler.
	 * 
	 * @param job -
	 *                  current job
	 */
	public void initHandler(Job job) {

		m_dcInitHandler.entry();
		refreshEventHandlerArray();

		if (m_eventHandlerArray == null) {
			return;
		}

		for (int i = 0; i < m_eventHandlerArray.length; i++) {

			IXftEventHandler handler = m_eventHandlerArray[i];
			handler.initHandler(job, this);
		}

		m_dcInitHandler.exit();
	}

	/*****************
	 * Threshold ops *
	 *****************/

	/**
	 * Return a specified threshold.
	 * 
	 * @param name
	 *                  String
	 * @return XftThresholdParm
	 * @exception XftEditException
	 */
	public XftThresholdParm getThreshold(String name) throws XftEditException {

		// An unknown name is reported as an XftEditException rather than returned as null.
		XftThresholdParm result;
		result = m_parm.getThresholds(name);
		if (result == null) {
			Message message = new Message(XftMessageId.THRESHOLD_DOESNT_EXIST, name);
			ThresholdDoesntExistMessage smessage = new ThresholdDoesntExistMessage(name);
			throw new XftEditException(message, smessage);
		}

		return result;
	}

	/**
	 * Add a threshold.
	 * 
	 * @param threshold
	 * @exception ParmException
	 */
	public void addThreshold(XftThresholdParm threshold) throws ParmException {

		m_dcAddThreshold.entry();

		m_parm.putThresholds(threshold);

		m_dcAddThreshold.exit();
	}

	/**
	 * Remove a threshold.
	 * 
	 * @param key
	 *                  String
	 * @exception ParmException
	 */
	public void removeThreshold(String key) throws ParmException {

		m_dcRemoveThreshold.entry();

		m_parm.removeThresholds(key);

		m_dcRemoveThreshold.exit();
	}

	/*******************
	 * Application ops *
	 *******************/

	/**
	 * Laod the parameters into the engine.
	 * 
	 * @param newParm
	 *                  XftApplicationParm
	 * @exception XftEditException
	 * @exception ParmException
	 */
	public void loadParms(XftApplicationParm newParm) throws XftEditException, ParmException {

		m_dcLoadParms.entry();

		m_parm = newParm;

		// Load font filter
		m_fontFilterHolder.init(newParm);

		// Load all locators.
		XftLocator aLocator;

		// Locators and documents are rebuilt from scratch from the new parameters. Objects built
		// from earlier parameters are dropped.
		m_locatorHolder.removeAllLocators();

		for (Enumeration iterator = m_parm.getLocatorsKeys(); iterator.hasMoreElements();) {

			String key = (String) iterator.nextElement();
			aLocator = new XftLocator(m_parm.getLocators(key), this);

			m_locatorHolder.getLocatorContainer().put(aLocator.getName(), aLocator);
		}

		// Load all documents.
		XftDocument aDocument;

		m_documents.clear();

		for (Enumeration iterator = m_parm.getDocumentsKeys(); iterator.hasMoreElements();) {

			String key = (String) iterator.nextElement();
			XftDocumentParm docParms = m_parm.getDocuments(key);

			aDocument = new XftDocument(this, docParms);

			// Entries are keyed by the document's own name rather than by the parameter key. Two
			// parameter entries with the same document name leave only the later one.
			m_documents.put(aDocument.getName(), aDocument);
		}

		// Load all event handlers.
		m_eventHandlerArray = null;

		for (int i = m_eventHandlerVector.size() - 1; i >= 0; i--) {
			if (!(m_eventHandlerVector.elementAt(i) instanceof XftXdcAdapter)) {
				m_eventHandlerVector.removeElementAt(i);
			}
		}

		for (int i = 0; i < m_parm.getEventHandlersCount(); i++) {

			// Load the handler class using the job's class loader.
			try {
				// The class is loaded through the job's class loader and initialized at once. It
				// needs an accessible no-argument constructor. A class that does not implement
				// IXftEventHandler fails the cast, which is caught below like any other error.
				Object eventHandler = Class.forName(m_parm.getEventHandlers(i), true, m_job.getJobLoaderFactory().getLoader()).newInstance();
				// Handlers loaded from parameters were removed above, so calling loadParms again
				// keeps only the in-memory adapters and appends the named handlers after them.
				m_eventHandlerVector.addElement((IXftEventHandler) eventHandler);

			} catch (Exception e) {
				Message message = new Message(XftMessageId.ADD_EVENT_HANDLER_EXCEPTION, m_parm.getEventHandlers(i), ExceptionUtil.getFullString(e));

				AddEventHandlerExceptionMessage smessage = new AddEventHandlerExceptionMessage(m_parm.getEventHandlers(i), ExceptionUtil.getFullString(e));
				throw new XftEditException(message, smessage);
			}
		}

		// This check runs last, after m_parm and all holders have been replaced. A missing
		// threshold therefore leaves the new parameters in place even though an exception is
		// thrown.
		if (m_parm.getWholePageThreshold() == null || m_parm.getWholePageThreshold().length() == 0) {
			Message message = new Message(XftMessageId.XFT_PARAMETER_MISSING, "WholePageThreshold", "XftApplication");
			XftParameterMissingMessage smessage = new XftParameterMissingMessage("WholePageThreshold", "XftApplication");
			XftEditException ee = new XftEditException(message, smessage);
			m_dcLoadParms.exception(ee);
			throw ee;
		}

		m_dcLoadParms.exit();
	}

	/**
	 * This is access method to get to the job object
	 * 
	 * @return job
	 */
	public Job getJob() {
		return m_job;
	}

	/******************
	 * XTF extended *
	 ******************/

	/**
	 * Handle a table row and call the external handler.
	 * 
	 * @param page -
	 *                  current page
	 * @param table -
	 *                  table pointer
	 * @param documentName -
	 *                  name of the document
	 * @param tableRow -
	 *                  tablerowresult
	 */
	public void handleTableRow(XftPage page, XftTableResult table, String documentName, XftTableRowResult tableRow) {

		m_dcHandleTableRow.entry();
		refreshEventHandlerArray();

		if (m_eventHandlerArray == null) {
			return;
		}

		for (int i = 0; i < m_eventHandlerArray.length; i++) {

			IXftEventHandler handler = m_eventHandlerArray[i];
			handler.handleTableRow(page, table, documentName, tableRow);
		}

		m_dcHandleTableRow.exit();
	}

	/**
	 * Handle a list row and call the external handler.
	 * 
	 * @param page -
	 *                  current page
	 * @param list -
	 *                  list pointer
	 * @param documentName -
	 *                  name of the document
	 * @param listRow -
	 *                  listrowresult
	 */
	public void handleListRow(XftPage page, XftListResult list, String documentName, XftListRowResult listRow) {

		m_dcHandleListRow.entry();
		refreshEventHandlerArray();

		if (m_eventHandlerArray == null) {
			return;
		}

		for (int i = 0; i < m_eventHandlerArray.length; i++) {

			IXftEventHandler handler = m_eventHandlerArray[i];
			handler.handleListRow(page, list, documentName, listRow);
		}

		m_dcHandleListRow.exit();
	}

	/**
	 * Handle a located table and call the external handler.
	 * 
	 * @param page -
	 *                  current page
	 * @param table -
	 *                  table pointer
	 * @param documentName -
	 *                  name of the document
	 * @param size -
	 *                  size of table
	 */
	public void handleTableLocated(XftPage page, XftTableResult table, String documentName, Rectangle size) {

		m_dcHandleTableLocated.entry();
		refreshEventHandlerArray();

		if (m_eventHandlerArray == null) {
			return;
		}

		for (int i = 0; i < m_eventHandlerArray.length; i++) {

			IXftEventHandler handler = m_eventHandlerArray[i];
			handler.handleTableLocated(page, table, documentName, size);
		}

		m_dcHandleTableLocated.exit();
	}

	/**
	 * Handle a located list and call the external handler.
	 * 
	 * @param page -
	 *                  current page
	 * @param list -
	 *                  list pointer
	 * @param documentName -
	 *                  name of the document
	 * @param size -
	 *                  size of list
	 */
	public void handleListLocated(XftPage page, XftListResult list, String documentName, Rectangle size) {

		m_dcHandleListLocated.entry();
		refreshEventHandlerArray();

		if (m_eventHandlerArray == null) {
			return;
		}

		for (int i = 0; i < m_eventHandlerArray.length; i++) {

			IXftEventHandler handler = m_eventHandlerArray[i];
			handler.handleListLocated(page, list, documentName, size);
		}

		m_dcHandleListLocated.exit();
	}

	/**
	 * Handle a located section and call the external handler.
	 * 
	 * @param page -
	 *                  current page
	 * @param section -
	 *                  section pointer
	 * @param documentName -
	 *                  name of the document
	 * @param size -
	 *                  size of section
	 */
	public void handleSectionLocated(XftPage page, XftSectionResult section, String documentName, Rectangle size) {

		m_dcHandleSectionLocated.entry();
		refreshEventHandlerArray();

		if (m_eventHandlerArray == null) {
			return;
		}

		for (int i = 0; i < m_eventHandlerArray.length; i++) {

			IXftEventHandler handler = m_eventHandlerArray[i];
			handler.handleSectionLocated(page, section, documentName, size);
		}

		m_dcHandleSectionLocated.exit();
	}

	/**
	 * Handle end of a field and call the external handler.
	 * 
	 * @param page -
	 *                  current page
	 * @param fieldResult -
	 *                  the result of the field
	 */
	public void handleFieldProcessed(XftPage page, XftTextFieldResult fieldResult) {
		m_dcHandleFieldProcessed.entry();
		refreshEventHandlerArray();

		if (m_eventHandlerArray == null) {
			return;
		}

		for (int i = 0; i < m_eventHandlerArray.length; i++) {

			IXftEventHandler handler = m_eventHandlerArray[i];
			handler.handleFieldProcessed(page, fieldResult);
		}

		m_dcHandleFieldProcessed.exit();
	}

	/**
	 * Handle end of an object field and call the external handler.
	 * 
	 * @param page -
	 *                  current page
	 * @param objectFieldResult -
	 *                  the result of the object field
	 */
	public void handleObjectFieldProcessed(XftPage page, XftObjectFieldResult objectFieldResult) {
		m_dcHandleObjectFieldProcessed.entry();
		refreshEventHandlerArray();

		if (m_eventHandlerArray == null) {
			return;
		}

		for (int i = 0; i < m_eventHandlerArray.length; i++) {

			IXftEventHandler handler = m_eventHandlerArray[i];

			// Errors from one handler are only traced, so the remaining handlers still get the
			// event. Other dispatch methods let a handler's exception stop the loop and reach the
			// caller.
			try {
				handler.handleObjectFieldProcessed(page, objectFieldResult);
			} catch (Exception e) {
				m_dcHandleObjectFieldProcessed.exception(e);
			}
		}

		m_dcHandleObjectFieldProcessed.exit();
	}

	/**
	 * Return if all results are cached.
	 * 
	 * @return boolean
	 */
	public boolean isResultsCached() {
		return m_parm.getCacheAllResults();
	}

	/**
	 * Set if all results are cached.
	 * 
	 * @param isResultsCached
	 * @throws ParmException
	 */
	public void setResultsCached(boolean isResultsCached) throws ParmException {
		m_parm.setCacheAllResults(isResultsCached);
	}

	/**
	 * Return if IDE mode is on.
	 * 
	 * @return boolean
	 */
	public boolean isIDEModeOn() {
		return m_parm.isIDEModeOn();
	}

	public LogMessageHandler getMessageHandler() {
		return m_messageHandler;
	}

}
