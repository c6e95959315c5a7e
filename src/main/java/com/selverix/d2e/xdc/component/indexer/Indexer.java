package com.selverix.d2e.xdc.component.indexer;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.mail.messages.IndexerMessageID;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.common.xft.XftEvent;
import com.selverix.d2e.transform.common.xft.XftProcessingException;
import com.selverix.d2e.transform.common.xft.XftTableCellResult;
import com.selverix.d2e.transform.common.xft.XftTableRowResult;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifCommentElement;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPageGroup;
import com.selverix.d2e.transform.common.xif.index.IXifIndexComponent;
import com.selverix.d2e.transform.common.xif.index.IXifIndexFilter;
import com.selverix.d2e.transform.common.xif.index.IXifIndexWriter;
import com.selverix.d2e.transform.common.xif.index.MatchIndexEntries;
import com.selverix.d2e.transform.common.xif.index.XifDocumentIndex;
import com.selverix.d2e.transform.common.xif.index.XifIndexEntry;
import com.selverix.d2e.transform.common.xif.index.XifIndexNameValuePair;
import com.selverix.d2e.transform.common.xif.index.XifPageIndex;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.VariableStringParser;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.IComponentStatus;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.IXftConsumer;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.d2e.xdc.common.OneToOneComponent;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.d2e.xdc.component.indexer.parm.CommentEntryParm;
import com.selverix.d2e.xdc.component.indexer.parm.CustomPropertyEntryParm;
import com.selverix.d2e.xdc.component.indexer.parm.DocBreakingParm;
import com.selverix.d2e.xdc.component.indexer.parm.EntryNameSourceEnum;
import com.selverix.d2e.xdc.component.indexer.parm.EntryValueSourceEnum;
import com.selverix.d2e.xdc.component.indexer.parm.IndexCommentsParm;
import com.selverix.d2e.xdc.component.indexer.parm.IndexCustomPropertiesParm;
import com.selverix.d2e.xdc.component.indexer.parm.IndexInfoParm;
import com.selverix.d2e.xdc.component.indexer.parm.IndexTleParm;
import com.selverix.d2e.xdc.component.indexer.parm.IndexXftParm;
import com.selverix.d2e.xdc.component.indexer.parm.IndexerParm;
import com.selverix.d2e.xdc.component.indexer.parm.LargeDocumentOptionsParm;
import com.selverix.d2e.xdc.component.indexer.parm.ModeEnum;
import com.selverix.framework.compliance.ComplianceConstants;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.exceptions.NoStackTraceException;
import com.selverix.framework.util.ICleanUp;
import com.selverix.framework.util.SequentialName;

import gnu.regexp.RE;
import gnu.regexp.REException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListIterator;

/**
 * Indexer Component.
 *
 */
public class Indexer extends OneToOneComponent implements IXifIndexComponent, IXftConsumer, ICleanUp{
	/**
	 * Debug contexts, one per method name; most detail logging is guarded by isEnabled(level), so
	 * message strings are only built when tracing at level 5 or 9 is switched on.
	 */
	private static final DebugContext classDebugContext =
		Debug.getDC("com.selverix.d2e.xdc.component.indexer.Indexer");

	private static final DebugContext initDebugContext =
		Debug.getDC("com.selverix.d2e.xdc.component.indexer.Indexer.init");

	private static final DebugContext startComponentDebugContext =
		Debug.getDC("com.selverix.d2e.xdc.component.indexer.Indexer.startComponent");

	private static final DebugContext processCommentsDebugContext =
		Debug.getDC("com.selverix.d2e.xdc.component.indexer.Indexer.processComments");

	private static final DebugContext processCustomPropertiesDebugContext =
		Debug.getDC("com.selverix.d2e.xdc.component.indexer.Indexer.processCustomProperties");

	private static final DebugContext processEventDebugContext =
		Debug.getDC("com.selverix.d2e.xdc.component.indexer.Indexer.processEvent");

	private static final DebugContext processPageGroupsDebugContext =
		Debug.getDC("com.selverix.d2e.xdc.component.indexer.Indexer.processPageGroups");

	private static final DebugContext processXftEventDebugContext =
		Debug.getDC("com.selverix.d2e.xdc.component.indexer.Indexer.processXftEvent");

	private static final DebugContext setupNewXifDocumentIndexDebugContext =
		Debug.getDC("com.selverix.d2e.xdc.component.indexer.Indexer.setupNewXifDocumentIndex");

	private static final DebugContext startComponentTraceDebugContext =
		Debug.getDC("com.selverix.d2e.xdc.component.indexer.Indexer.startComponent");

	private static final DebugContext stopComponentDebugContext =
		Debug.getDC("com.selverix.d2e.xdc.component.indexer.Indexer.stopComponent");

	private static final DebugContext newDocumentNotificationDebugContext =
		Debug.getDC("com.selverix.d2e.xdc.component.indexer.Indexer.newDocumentNotification");

	private static final DebugContext splitDocumentDebugContext =
		Debug.getDC("com.selverix.d2e.xdc.component.indexer.Indexer.splitDocument");

	private static final DebugContext sendStartDocumentDebugContext =
		Debug.getDC("com.selverix.d2e.xdc.component.indexer.Indexer.sendStartDocument");

	private static final DebugContext processXifBinderDebugContext =
		Debug.getDC("com.selverix.d2e.xdc.component.indexer.Indexer.processXifBinder");

	private static final DebugContext sendEndDocumentDebugContext =
		Debug.getDC("com.selverix.d2e.xdc.component.indexer.Indexer.sendEndDocument");

	private static final DebugContext sendEventDebugContext =
		Debug.getDC("com.selverix.d2e.xdc.component.indexer.Indexer.sendEvent");

	private static final DebugContext sendPageDebugContext =
		Debug.getDC("com.selverix.d2e.xdc.component.indexer.Indexer.sendPage");

	private static final DebugContext sendXftEventsDebugContext =
		Debug.getDC("com.selverix.d2e.xdc.component.indexer.Indexer.sendXftEvents");

	private static final DebugContext processPageDebugContext =
		Debug.getDC("com.selverix.d2e.xdc.component.indexer.Indexer.processPage");

	public static final String COMPONENT_CLASS_NAME = "indexer";

	/**
	 * Delimiters for template variables passed to VariableStringParser, so a name template such as
	 * "{FLD:ACCOUNT}_{DOCNO}" yields one variable callback per braced key and text callbacks for
	 * the rest.
	 */
	public static final char VARIABLE_START = '{';
	public static final char VARIABLE_END = '}';
	/**
	 * A key with FLD: is looked up in the field value tables, and a key with IDX: in indexValues;
	 * the text after the prefix is the table key.
	 */
	public static final String FIELD_PREFIX = "FLD:";
	public static final String INDEX_PREFIX = "IDX:";
	/**
	 * Named variables, compared case-insensitively: PAGENO gives filePageCount, DOCNO gives
	 * documentCounter, SECTION gives sectionName, DOC gives documentName and BNG gives
	 * pageGroupName.
	 */
	public static final String PAGE_NUMBER_VARIABLE = "PAGENO";
	public static final String DOCUMENT_NUMBER_VARIABLE = "DOCNO";
	public static final String SECTION_VARIABLE = "SECTION";
	public static final String DOCUMENT_VARIABLE = "DOC";
	public static final String BNG_VARIABLE = "BNG";
	

	/**
	 * Pages per large-document chunk; it stays 0 unless large-document options are enabled with a
	 * positive maximum, and largeDocumentEnabled is set only then, so the modulo in processBinder
	 * never divides by zero.
	 */
	private int largeDocumentPageLimit = 0;
	
	/**
	 * Indexer settings cast from the ParmHandler given to init and read on nearly every event.
	 */
	private IndexerParm indexerParm;
	
	/**
	 * True when either configured breaking or large-document splitting is on; it decides whether
	 * pages go through outputPage with queued XFT events or straight downstream through sendEvent.
	 */
	private boolean docBreakingActive;
	private boolean docBreakEnabled;
	private boolean largeDocumentEnabled;
	/**
	 * documentCount counts every DOCUMENT binder received and is used in default comment entry
	 * names.
	 */
	private XifDocument currentBinderDocument;
	int documentCount;
	/**
	 * Document event that startDocument sends, under a generated name, when the next page is
	 * output with no document open.
	 */
	private XifDocument pendingDocument;
	private String documentName;
	/**
	 * sequentialNameCounter sets how far SequentialName is advanced for each started document;
	 * outputDocumentCounter counts started documents and numbers generated original-document
	 * names.
	 */
	private int sequentialNameCounter, outputDocumentCounter;
	/**
	 * Index of the current output document; setupNewXifDocumentIndex replaces it and carries over
	 * the page index being filled.
	 */
	private XifDocumentIndex documentIndex;
	/**
	 * True between startDocument and endDocument; it is only set on the document-breaking path.
	 */
	private boolean documentOpen;
	/**
	 * Number used for DOCNO and given to each new XifDocumentIndex; it is raised for each new
	 * input or split document.
	 */
	private int documentCounter;
	/**
	 * currentPage is the last page binder seen and lastXftPage the page of the last document-name
	 * event; a document-change event on either of them splits at once instead of waiting for the
	 * next page.
	 */
	private XifPage currentPage = null;
	private XifPage lastXftPage = null;
	/**
	 * filePageCount counts non-end pages over the whole input; documentPageCount counts pages in
	 * the current output document and is zeroed by endDocument.
	 */
	private int filePageCount, documentPageCount;
	/**
	 * Set when a document change arrives for a page not yet output; outputPage then splits after
	 * sending that page and queues pendingXftEvent for the new document.
	 */
	private boolean pendingDocumentChange = false;
	XftEvent pendingXftEvent = null;
	/**
	 * XFT events held back while breaking is active, so they can be sent after any document start
	 * but before the page they belong to.
	 */
	private ArrayList pendingEvents;
	private String sectionName;
	/**
	 * Previous value of the breaking field in FIELDCHANGE mode; null until the first value
	 * arrives, so the first value never splits.
	 */
	private String lastFieldValue;
	private String pageGroupName; 
	private IXifIndexFilter indexFilter = null;
	boolean skipFlag = false;
	/**
	 * The same list is passed to MatchIndexEntries.foundChange on every page for the life of the
	 * component.
	 */
	private ArrayList indexEntryChangeValues = new ArrayList();
	/**
	 * Both tables hold only the FLD keys collected in startComponent. Name templates read
	 * fieldValues and entry templates read initialFieldValues, and each split resets fieldValues
	 * to a copy of initialFieldValues.
	 */
	private Hashtable fieldValues;
	private Hashtable initialFieldValues;
	/**
	 * Values for IDX keys collected in startComponent; updateIndexValue only overwrites keys
	 * already present.
	 */
	private Hashtable indexValues;
	/**
	 * Byte range of the current document in the page echo; a start of 0 with a size of 0 means no
	 * page has set them yet.
	 */
	private long documentStartOffset = 0;
	private long documentSize = 0;
	/**
	 * File page number of the first page of the current document; 0 means unset and is filled in
	 * from the next page.
	 */
	private int documentStartPageNumber;
	/**
	 * Tracks an open input document on the non-breaking path, where the index still needs its
	 * offsets and page count when the document ends.
	 */
	private boolean outputDocumentOpen = false;
	/**
	 * When true, the page count written for a closing document leaves out the page being
	 * processed; when false, it adds one (see splitDocumentKeepingPages).
	 */
	private boolean splitRequested = false;
	
	private static final String LICENSE_COMPONENT_ID = "VIDXC";
	
	/**
	 * Sets up the breaking flags from the parms, checks the license and creates the index filter.
	 * An enabled large-document option with a maximum of 0 leaves largeDocumentEnabled and
	 * large-document splitting off.
	 */
	public void init(String componentName, ParmHandler componentParm, ComponentManager manager) throws InitComponentException {
		initDebugContext.entry();

		super.init(componentName, manager);
		pendingEvents = new ArrayList();
		indexerParm =  (IndexerParm) componentParm;
		docBreakEnabled = indexerParm.getDocBreakEnabled();

		LargeDocumentOptionsParm largeDocumentOptions = indexerParm.getLargeDocumentOptions();
		largeDocumentPageLimit = 0;
		if (largeDocumentOptions.getEnabled()) {
			largeDocumentPageLimit = largeDocumentOptions.getMaxPagesPerLargeDocument();
			if (largeDocumentPageLimit > 0) 
				largeDocumentEnabled = true; 
		}
		if (docBreakEnabled || largeDocumentEnabled)
			docBreakingActive  = true;

		try {
			// Runs before the filter is created; any exception from it reaches the catch-all below
			// and becomes an InitComponentException.
			verifyLicense(m_componentParm);
			
			// A filter object already held by the parms is used as given; otherwise the class
			// named by the parm is loaded through the job's class loader, instantiated and given
			// this component and the filter properties.
			if ((indexerParm.getIndexFilter() != null) && !indexerParm.getIndexFilter().equals("")) {
				IXifIndexFilter filterObject = indexerParm.getIndexFilterObject();
				if (filterObject == null) {
					indexFilter = (IXifIndexFilter) Class.forName(indexerParm.getIndexFilter(), true, m_manager.getJobLoaderFactory().getLoader()).newInstance();
					if (indexFilter != null)
						indexFilter.init(this, indexerParm.getFilterProperties());
				} else {
					indexFilter = filterObject;
				}
			}
		}
		catch (ClassNotFoundException ex) {
			// Every failure is logged to the init context and wrapped in InitComponentException,
			// so init fails with one exception type.
			initDebugContext.exception(ex);
			throw new InitComponentException(ex);
		}
		catch (InstantiationException ex2) {
			initDebugContext.exception(ex2);
			throw new InitComponentException(ex2);
		}
		catch (IllegalAccessException ex3) {
			initDebugContext.exception(ex3);
			throw new InitComponentException(ex3);
		}
		catch (Exception ex4) {
			initDebugContext.exception(ex4);
			throw new InitComponentException(ex4);
		}
		
		initDebugContext.exit();
	}
	
	/**
	 * Throws NoStackTraceException unless the parm part equals LICENSE_COMPONENT_ID, a SHA digest
	 * computed over the hash key and the loaded license data equals the digest stored in the
	 * license, and the process license authenticator licenses this component.
	 */
	private final void verifyLicense(ComponentParm cParm) throws Exception {
		if (!LICENSE_COMPONENT_ID.equals(cParm.getPart()))
			throw new NoStackTraceException();
		
		try {
			Object[] license = LicenseLoader.loadLicenseData();
			MessageDigest md = MessageDigest.getInstance("SHA");
			LicenseLoader.updateDigest(md, ComplianceConstants.licenseHashKey, -1);
			Object[] entry = (Object[]) license[10];
			md.update((byte[]) entry[1]);
			LicenseLoader.updateDigest(md, license, 10);
			if (!MessageDigest.isEqual(md.digest(), (byte[]) entry[2]))
				throw new NoStackTraceException();
		
			if (!D2eProcess.getLicenseAuthenticator().isComponentLicensed(LICENSE_COMPONENT_ID))
				throw new NoStackTraceException();
		} catch (NoSuchAlgorithmException e) {
			// A missing SHA provider is also reported as NoStackTraceException, carrying the
			// original message.
			throw new NoStackTraceException(e.toString());
		}
			
	}
	
	/**
	 * Entry point for each event from the producer; a null event marks end of input. Work is timed
	 * in a metrics frame, and downstream time is excluded by sendEvent.
	 */
	public void processEvent(XdcEvent event, IXdcProducer producer) {
		processEventDebugContext.entry();

		m_metrics.startFrame(event);

		try {
			if (processEventDebugContext.isEnabled(5))
				processEventDebugContext.log(5, "event=" + event + " : producer=" + producer);

			if (event == null) {
				// On the breaking path an open document gets its final offsets and page count,
				// then an end event. For example, with filePageCount 10 and
				// documentStartPageNumber 7, the count is 10 - 7 + 1 = 4.
				if (docBreakingActive && documentOpen) {
					if (documentIndex.getIndexOriginalDocumentOffsets()){
						documentIndex.setOutputOffset(documentStartOffset);
						documentIndex.addIndexInfo("DOCUMENT_SIZE_KEY", Long.toString(documentSize));
					}
					if (documentIndex.getIndexOriginalDocumentsUsingPagenumbers())
						documentIndex.setDocumentStartPageNumber(documentStartPageNumber);
					documentIndex.setDocumentStartPageCount(filePageCount - documentStartPageNumber + 1);
					endDocument(new XifEndOfDocument());
				}
				else if (outputDocumentOpen) {
					if (documentIndex.getIndexOriginalDocumentOffsets()){
						documentIndex.setOutputOffset(documentStartOffset);
						documentIndex.addIndexInfo("DOCUMENT_SIZE_KEY", Long.toString(documentSize));
					}
					if (documentIndex.getIndexOriginalDocumentsUsingPagenumbers())
						documentIndex.setDocumentStartPageNumber(documentStartPageNumber);
					documentIndex.setDocumentStartPageCount(filePageCount - documentStartPageNumber + 1);
					outputDocumentOpen = false;
				}
				// The null event is passed on so downstream components also see end of input, and
				// only then does this component report itself finished.
				sendEvent(event);
				stopComponent();
			}
			else {
				// Binders and XFT events are handled here; every other event type is forwarded
				// unchanged.
				if (event.getXdcEventType() == XdcEvent.BINDER)
					processBinder((XifBinder)event);
				else if (event.getXdcEventType() == XdcEvent.XFT)
					processXftEvent((XftEvent)event, indexerParm.getIndexXft());
				else
					sendEvent(event);
			}
		}
		catch (Throwable ex) {
			// Any failure is turned into a localized generic error, in classic or current message
			// format, and handed to the manager instead of being rethrown; the metrics frame is
			// still closed in finally.
			processEventDebugContext.exception(ex);
			String eMsgText = null;
			if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
				Message errorMsg = new Message(JobMessageID.GENERIC_ERROR, ex.getLocalizedMessage());
				eMsgText = MessageLocalizer.getInstance().formatMessage(errorMsg, false);
			} else {
				eMsgText = JobMessages.formatGenericError(ex.getLocalizedMessage());
			}
			m_manager.handleComponentError(this, eMsgText, ex);
		}
		finally {
			m_metrics.endFrame();

			processEventDebugContext.exit();
		}
	}

	/**
	 * Handles document, end-of-document and page binders; forwards all other binder types
	 * unchanged.
	 */
	private final void processBinder(XifBinder binder) {
		processXifBinderDebugContext.entry();
		if (processXifBinderDebugContext.isEnabled(5))
			processXifBinderDebugContext.log(5, "binder=" + binder.getBinderType().getName());

		DocBreakingParm docBreakingParm = indexerParm.getDocBreaking();
		if (binder.getBinderType() == XifBinder.DOCUMENT) {
			// A new pending document is made only when no output document is open, so while
			// breaking keeps a document open the earlier pending document is left as it is.
			currentBinderDocument = (XifDocument)binder;
			documentCount++;
			if (!documentOpen) {
				pendingDocument = new XifDocument("");
				pendingDocument.setOutputName(currentBinderDocument.getOutputName());
				documentCounter++;
			}
			// Without breaking, each input document gets its own index and is forwarded at once
			// under the input's output name.
			if (!docBreakingActive) {
				setupNewDocumentIndex(pendingDocument);
				sendEvent(pendingDocument);
				outputDocumentOpen = true; 
			} 
			else {
				// With logical breaks included, each input document closes any open output
				// document and starts a new index; without them an index is created only if none
				// is open, so input documents merge into the current output document.
				if (docBreakingParm.getIncludeLogicalDocBreaks()) {
					if (documentOpen) {
						if (documentIndex.getIndexOriginalDocumentOffsets()){
							documentIndex.setOutputOffset(documentStartOffset);
							documentIndex.addIndexInfo("DOCUMENT_SIZE_KEY", Long.toString(documentSize));
						}
						if (documentIndex.getIndexOriginalDocumentsUsingPagenumbers())
							documentIndex.setDocumentStartPageNumber(documentStartPageNumber);
						documentIndex.setDocumentStartPageCount(filePageCount - documentStartPageNumber);
						endDocument(new XifEndOfDocument());
					}
					setupNewDocumentIndex(pendingDocument);
				} 
				else {
					if (!documentOpen)
						setupNewDocumentIndex(pendingDocument);
				}
			}
			// Cleared so the next page records the start offset and start page of this input
			// document.
			documentStartOffset = 0;
			documentSize = 0;
			documentStartPageNumber = 0;
		}
		else if (binder.getBinderType() == XifBinder.END_OF_DOCUMENT) {
			// Without breaking, the index is completed and the end binder forwarded. With
			// breaking, the binder is only acted on when logical breaks are included; otherwise it
			// is dropped, so output documents can span input documents.
			if (!docBreakingActive) {
				if (outputDocumentOpen) {
					if (documentIndex.getIndexOriginalDocumentOffsets()){
						documentIndex.setOutputOffset(documentStartOffset);
						documentIndex.addIndexInfo("DOCUMENT_SIZE_KEY", Long.toString(documentSize));
					}
					if (documentIndex.getIndexOriginalDocumentsUsingPagenumbers())
						documentIndex.setDocumentStartPageNumber(documentStartPageNumber);
					documentIndex.setDocumentStartPageCount(filePageCount - documentStartPageNumber + 1);
					outputDocumentOpen = false;
				}
				
				sendEvent(binder);
			}
			else {
				if (docBreakingParm.getIncludeLogicalDocBreaks() && documentOpen) {
					if (documentIndex.getIndexOriginalDocumentOffsets()){
						documentIndex.setOutputOffset(documentStartOffset);
						documentIndex.addIndexInfo("DOCUMENT_SIZE_KEY", Long.toString(documentSize));
					}
					if (documentIndex.getIndexOriginalDocumentsUsingPagenumbers())
						documentIndex.setDocumentStartPageNumber(documentStartPageNumber);
					documentIndex.setDocumentStartPageCount(filePageCount - documentStartPageNumber + 1);
					endDocument((XifEndOfDocument)binder);
				}
			}
		}
		else if (binder.getBinderType() == XifBinder.PAGE){
			XifPage xifPage = (XifPage)binder;
			this.currentPage = xifPage;
			
			// Adds document and global pagenumbers to the index
			IndexInfoParm tempParm = indexerParm.getIndexInfo();
			if (tempParm.getDocumentPageNumber())
				documentIndex.addIndexInfo("DOCUMENT_PAGE_NUMBER_KEY", xifPage.getDocumentPageNumber() +"");
			if (tempParm.getFilePageNumber())
				documentIndex.addIndexInfo("FILE_PAGE_NUMBER_KEY", xifPage.getFilePageNumber() +"");

			// The end-of-file page is not counted. It closes any open document, using
			// documentPageCount when no start page was set, and is forwarded before the component
			// stops.
			if (xifPage.isEndOfFile()) {
				if (docBreakingActive && documentOpen) {
					if (documentIndex.getIndexOriginalDocumentOffsets()){
						documentIndex.setOutputOffset(documentStartOffset);
						documentIndex.addIndexInfo("DOCUMENT_SIZE_KEY", Long.toString(documentSize));
					}
					if (documentIndex.getIndexOriginalDocumentsUsingPagenumbers())
						documentIndex.setDocumentStartPageNumber(documentStartPageNumber);
					if (documentStartPageNumber == 0)
						documentIndex.setDocumentStartPageCount(documentPageCount);
					else
						documentIndex.setDocumentStartPageCount(filePageCount - documentStartPageNumber + 1);
					endDocument(new XifEndOfDocument());
				}
				sendEvent(xifPage);
				stopComponent();
			} 
			else {
				filePageCount++;
				documentPageCount++;
				if (processXifBinderDebugContext.isEnabled(9))
					processXifBinderDebugContext.log(9, "docpagecount=" + documentPageCount + " : filepagecount=" + filePageCount);

				// Page-group and page-count breaks are decided before this page is indexed, so the
				// page starts the new document.
				if (docBreakEnabled) {
					if (docBreakingParm.getMode() == ModeEnum.PAGEGROUPS) {
						// Placeholder used as the BNG value when the page has no page group.
						pageGroupName = "dummy_name"; 
						if(xifPage.getPageGroup()!= null) pageGroupName = xifPage.getPageGroup().getName();
						if (isPageGroupBreak(xifPage.getPageGroup())) {
							splitRequested = true;
							splitDocument(); 
							documentPageCount++;
						}
					}
					else if ((docBreakingParm.getMode() == ModeEnum.PAGECOUNT) && (documentPageCount > docBreakingParm.getPageCount()) ) {
						splitRequested = true;
						documentPageCount--;
						splitDocument();
						documentPageCount++;
					}
				}
				// Marks the first page of a new large-document chunk. documentCounter is raised
				// for the indexing steps below, so DOCNO there shows the coming document, and is
				// lowered again before the real split raises it. With a limit of 100, page 101
				// gives 101 % 100 = 1 and 101 > 100.
				boolean largeDoc_firstPage = false;
				if (largeDocumentEnabled) {					
					
					int largeDoc_pageCount  = documentPageCount % largeDocumentPageLimit;
					// With a limit of 1 the modulo is always 0, so the count is forced to 1 and
					// every page after the first starts a chunk.
					if (largeDocumentPageLimit == 1)
						largeDoc_pageCount = 1;
					if (documentPageCount > largeDocumentPageLimit) {
						if (largeDoc_pageCount == 1) {
							documentCounter++;
							largeDoc_firstPage = true;
						}
					}
				}
				// Indexing order: page-group properties, comments, filter, then custom properties,
				// whose IDX templates can read values set by the earlier steps for this page.
				if (indexerParm.getIndexTle().getEnabled()) {
					processTle(xifPage, indexerParm.getIndexTle());
				}
				if (indexerParm.getIndexComments().getEnabled()) {
					processComments(xifPage, indexerParm.getIndexComments());
				}
				if (indexerParm.getIndexPage().getEnabled()) {
					filterPage(xifPage);
				}
				if (indexerParm.getIndexCustomProperties().getEnabled()) {
					processCustomProperties(xifPage, indexerParm.getIndexCustomProperties());
				}
				
				// Attaches this page's index to the page before it is sent downstream.
				xifPage.setXifPageIndex(documentIndex.getCurrentPageIndex());

				if (largeDoc_firstPage) {
					documentCounter--;
				}

				// Index-entry breaks need the page index built above. The split runs before
				// outputPage, and setupNewXifDocumentIndex carries the current page index across,
				// so this page and its entries open the new document.
				if (docBreakEnabled) {
					if (docBreakingParm.getMode() == ModeEnum.INDEXENTRY) {
						if (MatchIndexEntries.foundMatch(docBreakingParm.getIndexEntriesToMatch(), xifPage.getXifPageIndex())) {
							splitRequested = true;
							splitDocument();
							documentPageCount++;
						}
					}
					else if (docBreakingParm.getMode() == ModeEnum.INDEXERENTRYCHANGE) {
						if (MatchIndexEntries.foundChange(indexerParm.getIndexEntryChangeOptions(),xifPage.getXifPageIndex(),indexEntryChangeValues)) {
							splitRequested = true;
							documentPageCount--;
							splitDocument();
							documentPageCount++;
						}
					}
				}

				// Large-document splits keep documentPageCount across endDocument, so the modulo
				// goes on counting: with a limit of 100, chunks start at pages 101, 201 and so on,
				// each with a new index linked to the previous one.
				boolean largeDoc_split = false;
				// comes after indexentrychangemode !!
				if (largeDocumentEnabled) {			
					int largeDoc_pageCount  = documentPageCount % largeDocumentPageLimit;
					if (largeDocumentPageLimit == 1)
						largeDoc_pageCount = 1;
					if (documentPageCount > largeDocumentPageLimit) {					
						if (largeDoc_pageCount == 1) { 
							splitRequested = true; 
							documentPageCount--; 
							splitDocumentKeepingPages(true);
							documentPageCount++;  
							largeDoc_split = true;						
						}
					}
				}

				// set document and global pagenumbers offsets
				if ((documentStartOffset == 0) && (documentSize == 0))
					documentStartOffset = xifPage.getPageEchoStartingOffset();
				documentSize = xifPage.getPageEchoEndingOffset() - documentStartOffset;

				if (largeDoc_split) {
					// After a large split this page starts the chunk. Otherwise an unset start is
					// derived: at file page 12 with document page 1, it is 12 - 1 + 1 = 12.
					documentStartPageNumber = filePageCount;
					if (documentIndex.getIndexOriginalDocumentsUsingPagenumbers() || documentIndex.getIndexOriginalDocumentOffsets()) {
						setOriginalDocumentNames(xifPage);
					}
				}
				else {
					if (documentStartPageNumber == 0) {
						// reset
						documentStartPageNumber = filePageCount - documentPageCount + 1;

						if (documentIndex.getIndexOriginalDocumentsUsingPagenumbers() || documentIndex.getIndexOriginalDocumentOffsets()) {
							setOriginalDocumentNames(xifPage);
						}
					}
				}

				// On the breaking path outputPage may start a document and flush queued events
				// first; the new page index then collects entries for the next page.
				if (docBreakingActive) {
					outputPage(xifPage);
				}
				else {
					sendEvent(xifPage);
				}
				documentIndex.startNewPageIndex();
			}
		}
		else
			sendEvent(binder);

		processXifBinderDebugContext.exit();
	}

	/**
	 * Handles XFT events by type as labelled below. Each either changes breaking or index state,
	 * and is queued when breaking is active or forwarded otherwise, except where a case below says
	 * differently.
	 */
	private final void processXftEvent(XftEvent xftEvent, IndexXftParm indexXftParm) throws XftProcessingException {
		processXftEventDebugContext.entry();
		if (processXftEventDebugContext.isEnabled(5))
			processXftEventDebugContext.log(5, "xftevent=" + xftEvent.getType());

		DocBreakingParm docBreakingParm = indexerParm.getDocBreaking();
		if (xftEvent.getType() == 2) { // carries the document name
			// Stored for the DOC variable; the page is remembered so a later document change on
			// the same page can split at once.
			documentName = xftEvent.getDocumentName();
			if (docBreakingActive) {
				pendingEvents.add(xftEvent);
				lastXftPage = xftEvent.getXftPage().getPage();
			}
			else
				sendEvent(xftEvent);
		}
		else if (xftEvent.getType() == 3) { // document change
			// In DOCUMENTCHANGE mode a change on a page already seen splits now; otherwise the
			// split waits for outputPage after the next page. Only a deferred event is kept, and
			// outputPage queues it for the new document.
			if (docBreakEnabled && (docBreakingParm.getMode() == ModeEnum.DOCUMENTCHANGE)) {
				if ((xftEvent.getXftPage().getPage() == currentPage) || (xftEvent.getXftPage().getPage() == lastXftPage)) {
					splitRequested = true;
					splitDocument();
				} else {
					pendingDocumentChange = true;
				}
			}
			// This test uses docBreakEnabled, not docBreakingActive, so with only large-document
			// splitting the event is forwarded directly.
			if (docBreakEnabled) {
				if (docBreakingParm.getMode() == ModeEnum.DOCUMENTCHANGE) {
					if (pendingDocumentChange)
						pendingXftEvent = xftEvent;
				} 
				else {
					pendingEvents.add(xftEvent);
				}
			}
			else {
				sendEvent(xftEvent);
			}
		}
		else if (xftEvent.getType() == 4) { // carries the section name
			if (docBreakingActive) {
				sectionName = xftEvent.getSectionName();
				pendingEvents.add(xftEvent);
			} 
			else
				sendEvent(xftEvent);
		}
		else if (xftEvent.getType() == 5) { // section change
			// In SECTIONCHANGE mode the event triggers a split and is neither queued nor
			// forwarded.
			if (docBreakEnabled && (docBreakingParm.getMode() == ModeEnum.SECTIONCHANGE)) {
				splitRequested = true;
				splitDocument();
			}
			else {
				if (docBreakingActive)
					pendingEvents.add(xftEvent);
				else
					sendEvent(xftEvent);
			}
		}
		else if (xftEvent.getType() == 11) { // text field
			String fieldName = xftEvent.getTextFieldName();
			String fieldValue;
			fieldValue = xftEvent.getTextFieldResult().getResult().getResultString();

			if (processXftEventDebugContext.isEnabled(9))
				processXftEventDebugContext.log(9, "fieldName=" + fieldName);

			// Only fields named in templates are stored. Both tables get the value, so the copy
			// made at each split carries the latest values into the new document.
			if (fieldValues.get(fieldName) != null) {
				try {
					fieldValues.put(fieldName, fieldValue);
					initialFieldValues.put(fieldName, fieldValue);
					if (processXftEventDebugContext.isEnabled(9))
						processXftEventDebugContext.log(9, "put fieldValue=" + fieldValue);
				}
				catch (Exception ex) {
					processXftEventDebugContext.exception(ex);
				}
			}
			if (docBreakEnabled && ((docBreakingParm.getMode() == ModeEnum.FIELDCHANGE) || (docBreakingParm.getMode() == ModeEnum.FIELDEQUALS))) {
				if (fieldName.equals(docBreakingParm.getFieldName())) {
					processXftEventDebugContext.log(9, "found doc breaking field");
					try {
						if (fieldValue == null)
							fieldValue = xftEvent.getTextFieldResult().getResult().getResultString();
					} catch (Exception ex) {
						processXftEventDebugContext.exception(ex);
						fieldValue = null;
					}
					if (fieldValue != null) {
						if (docBreakingParm.getMode() == ModeEnum.FIELDCHANGE) {
							processXftEventDebugContext.log(9, "  Test field change : last=" + lastFieldValue + " : new=" + fieldValue);
							// FIELDCHANGE splits when a non-null previous value differs, for
							// example "A" then "B"; "A" then "A" does not. splitRequested false
							// makes the closing count include the current page.
							if (lastFieldValue != null) {
								if (!lastFieldValue.equals(fieldValue)) {
									splitRequested = false; 
									splitDocument();
								}
							}
							if (processXftEventDebugContext.isEnabled(9))
								processXftEventDebugContext.log(9, "  Updating lastFieldValue from <" + lastFieldValue + "> to <" + fieldValue +">");
							lastFieldValue = fieldValue;
						} 
						else {
							processXftEventDebugContext.log(9, "test field equals : parm=" + docBreakingParm.getFieldValue() + " : new=" + fieldValue);
							// FIELDEQUALS splits each time the field equals the configured value,
							// however many times it repeats.
							if (fieldValue.equals(docBreakingParm.getFieldValue())) {
								splitRequested = false; 
								splitDocument();
							}
						}
					}
				}
			}
			// Indexed fields also update IDX values. With a filter, the filter adds to the index
			// and the page index is rescanned so IDX values follow whatever it added.
			if (indexXftParm.getEnabled() && indexXftParm.isInFieldNamesTable(fieldName)) {
				if (processXftEventDebugContext.isEnabled(5))
					processXftEventDebugContext.log(5, "Processing Field: " + fieldName);
				updateIndexValue(fieldName, fieldValue);
				if (indexFilter != null) {
					if (processXftEventDebugContext.isEnabled(5))
						processXftEventDebugContext.log(5, "Sending FieldName: " + fieldName + " Value: " + fieldValue +" to Index Filter");
					indexFilter.filterXft(xftEvent.getXftPage(), documentIndex, fieldName, fieldValue);
					updateIndexValuesFromPage();
				} else {
					if (processXftEventDebugContext.isEnabled(5))
						processXftEventDebugContext.log(5, "No Filter set, adding FieldName: " + fieldName + " Value: " + fieldValue + " to Index");
					documentIndex.addIndexXftField(fieldName, fieldValue);
				}
			}else {
				if (processXftEventDebugContext.isEnabled(5))
					processXftEventDebugContext.log(5, "Skipping Indexing Field: " + fieldName);
			}
			if (docBreakingActive)
				pendingEvents.add(xftEvent);
			else
				sendEvent(xftEvent);
		}
		else if (xftEvent.getType() == 8) { // table start
			String tableName = xftEvent.getTableName();
			if (indexXftParm.getEnabled() && indexXftParm.isInFieldNamesTable(tableName)) {
				if (processXftEventDebugContext.isEnabled(5))
					processXftEventDebugContext.log(5, "Starting table: " + xftEvent.getTableName());
				// Table start and end are passed to the index only for tables listed in the XFT
				// names table.
				documentIndex.startIndexTable(xftEvent.getTableName());
			} else {
				if (processXftEventDebugContext.isEnabled(5))
					processXftEventDebugContext.log(5, "Skipping Start Indexing table: " + tableName);
			}
			if (docBreakingActive)
				pendingEvents.add(xftEvent);
			else
				sendEvent(xftEvent);
		}
		else if (xftEvent.getType() == 10) { // table end
			String tableName = xftEvent.getTableName();
			if (indexXftParm.getEnabled() && indexXftParm.isInFieldNamesTable(tableName)) {
				if (processXftEventDebugContext.isEnabled(5))
					processXftEventDebugContext.log(5, "Starting table: " + xftEvent.getTableName());
				documentIndex.endIndexTable(xftEvent.getTableName());
			} else {
				if (processXftEventDebugContext.isEnabled(5))
					processXftEventDebugContext.log(5, "Skipping End Indexing table: " + tableName);
			}
			if (docBreakingActive)
				pendingEvents.add(xftEvent);
			else
				sendEvent(xftEvent);
		}
		else if (xftEvent.getType() == 9) { // table row
			String tableName = xftEvent.getTableName();
			if (indexXftParm.getEnabled() && indexXftParm.isInFieldNamesTable(tableName)) {
				if (processXftEventDebugContext.isEnabled(5))
					processXftEventDebugContext.log(5, "Processing row in table: " + tableName);
				// The filter is used for rows only when breaking is off; with breaking active rows
				// are always added directly as cell values.
				if (indexFilter != null && !docBreakingActive) {
					if (processXftEventDebugContext.isEnabled(5))
						processXftEventDebugContext.log(5, "Sending row to Index Filter");
					XftTableRowResult rowResult = xftEvent.getTableRowResult();
					indexFilter.filterXftTableRow(xftEvent.getXftPage(), documentIndex, tableName, rowResult);
					updateIndexValuesFromPage();
				} else {
					if (processXftEventDebugContext.isEnabled(5))
						processXftEventDebugContext.log(5, "No Filter set, adding TableName: " + tableName + " to Index");
					processXftTableRow(xftEvent);
				}
			} else {
				if (processXftEventDebugContext.isEnabled(5))
					processXftEventDebugContext.log(5, "Skipping Indexing Row in table: " + tableName);
			}
			if (docBreakingActive)
				pendingEvents.add(xftEvent);
			else
				sendEvent(xftEvent);
		}
		else if (xftEvent.getType() == 6) { // clears the initial field values
			// Blanks every collected key in initialFieldValues while keeping the keys, so FLD
			// variables in entry values give empty text until fields arrive again; fieldValues is
			// not touched.
			Enumeration enumeration = initialFieldValues.keys();
			while (enumeration.hasMoreElements())
				initialFieldValues.put(enumeration.nextElement(), "");
			if (docBreakingActive)
				pendingEvents.add(xftEvent);
			else
				sendEvent(xftEvent);
		}
		else {
			if (docBreakingActive)
				pendingEvents.add(xftEvent);
			else
				sendEvent(xftEvent);
		}
		processXftEventDebugContext.exit();
	}

	/**
	 * Adds one index row made of each cell's result string in column order, under the row number
	 * reported by the XFT result.
	 */
	private final void processXftTableRow(XftEvent xftEvent) throws XftProcessingException {
		String tableName = xftEvent.getTableName();
		XftTableRowResult rowResult = xftEvent.getTableRowResult();
		long rownumber = rowResult.getRowNumber();
		XftTableCellResult[] cellResults = rowResult.getColumnResults();
		// Cell Values
		ArrayList values = new ArrayList();
		// Iterate through results
		XftTableCellResult cellResult;
		int i=0;
		while (i < cellResults.length) {
			cellResult = cellResults[i];
			String cellValue = cellResult.getResultString();
			values.add(cellValue);
			i++;
		}
		this.documentIndex.addIndexXifTableRow(tableName, values, rownumber);
	}

	/**
	 * Split used by every mode except large-document chunks, so the page count restarts in the new
	 * document.
	 */
	private final void splitDocument() {
		splitDocumentKeepingPages(false);
	}

	/**
	 * Closes the open document and prepares the next one; when no document is open only the field
	 * values are reset, so a split before the first page is output does nothing else.
	 */
	private final void splitDocumentKeepingPages(boolean keepPages) {
		splitDocumentDebugContext.entry();
		splitDocumentDebugContext.log(9, "** Splitting document **");
		
		fieldValues = null;
		fieldValues = (Hashtable)initialFieldValues.clone();
		// check if the doc is open
		if (documentOpen) {
			if(documentIndex.getIndexOriginalDocumentOffsets()){
				documentIndex.setOutputOffset(documentStartOffset);
				documentIndex.addIndexInfo("DOCUMENT_SIZE_KEY", Long.toString(documentSize));
			}
			if (documentIndex.getIndexOriginalDocumentsUsingPagenumbers())
				documentIndex.setDocumentStartPageNumber(documentStartPageNumber);
			// With start page 5 and filePageCount 9, a requested split records 4 pages and an
			// unrequested one records 5.
			documentIndex.setDocumentStartPageCount(filePageCount - documentStartPageNumber + (splitRequested ? 0:1)) ;

			// A deferred document change gets a fresh page index before the document index is
			// replaced, because setupNewXifDocumentIndex carries the current page index over and
			// the page just sent already holds its entries.
			if (documentIndex!=null && indexerParm.getDocBreaking().getMode() == ModeEnum.DOCUMENTCHANGE && this.pendingDocumentChange)
				documentIndex.startNewPageIndex();

			// endDocument zeroes the count; large-document splits restore it so chunk boundaries
			// keep following the modulo.
			int keepPagesPageCount = documentPageCount;
			endDocument(new XifEndOfDocument());
			if (keepPages) {	
				//get back num of doc pages
				documentPageCount = keepPagesPageCount;
			}
			// The next document is created with an empty name and started lazily by outputPage;
			// offsets are cleared so the next page sets them.
			pendingDocument = new XifDocument("");
			documentCounter++;
			setupNewXifDocumentIndex(pendingDocument, keepPages);
			documentStartOffset = 0;
			documentSize = 0;
			documentStartPageNumber = 0;
		}
		splitDocumentDebugContext.exit();
	}

	/**
	 * Builds the output name from the breaking template using fieldValues, indexValues and
	 * counters, then sends the document event. A parse error is only logged, and whatever text was
	 * built up to that point becomes the name.
	 */
	private final void startDocument(XifDocument xifDocument) {
		sendStartDocumentDebugContext.entry();
		if (sendStartDocumentDebugContext.isEnabled(9))
			sendStartDocumentDebugContext.log(9, "documentcount=" + documentCounter);

		VariableStringParser parser = new VariableStringParser();
		DocumentNameBuilder nameBuilder = new DocumentNameBuilder();
		try {
			parser.parse(indexerParm.getDocBreaking().getDocumentName(), VARIABLE_START, VARIABLE_END, nameBuilder);
		}
		catch (ParseException ex) {
			sendStartDocumentDebugContext.log(9, ex.getMessage());
		}
		String outputName = nameBuilder.getResult();
		if (indexerParm.getDocBreaking().getEnableSequentialNaming()) {
			SequentialName sequentialName = new SequentialName(outputName);
			// A fresh SequentialName is advanced counter + 1 times, so the third document started
			// (counter 2) takes the third generated name.
			for (int i = 0; i <= sequentialNameCounter; i++)
				outputName = sequentialName.getNextName();
			sequentialNameCounter++;
		}
		outputDocumentCounter++;
		if (sendStartDocumentDebugContext.isEnabled(9))
			sendStartDocumentDebugContext.log(9, "outputname=" + xifDocument.getOutputName());
		xifDocument.setOutputName(outputName);
		sendEvent(xifDocument);
		documentOpen = true;
		sendStartDocumentDebugContext.exit();
	}

	/**
	 * Sends the end event and clears the open flag and the document page count, which callers that
	 * keep pages must restore.
	 */
	private final void endDocument(XifEndOfDocument endOfDocument) {
		sendEndDocumentDebugContext.entry();
		sendEvent(endOfDocument);
		documentOpen = false;
		documentPageCount = 0;
		sendEndDocumentDebugContext.exit();
	}

	/**
	 * For each custom property, name and value first get job variables resolved, then FLD, IDX and
	 * named variables through EntryValueBuilder. A parse failure is logged and the partially built
	 * text is used.
	 */
	private final void processCustomProperties(XifPage xifPage, IndexCustomPropertiesParm propertyParm) {
		processCustomPropertiesDebugContext.entry();
		int i, j;
		String[] customprops = new String[2];
		int propCount = propertyParm.getCustomPropertyEntriesCount();
		VariableStringParser parser = new VariableStringParser();
		EntryValueBuilder result = new EntryValueBuilder();

		for (i=0;i<propCount;i++) {
			customprops[0] = propertyParm.getCustomPropertyEntries(i).getPropertyName();
			customprops[1] = propertyParm.getCustomPropertyEntries(i).getPropertyValue();
			for (j=0;j<2;j++) {
				customprops[j] = m_manager.resolveJobVariables(customprops[j]);
				try {
					result.reset();
					parser.parse(customprops[j], VARIABLE_START, VARIABLE_END, result);
				}
				catch (Exception ex) {
					processCustomPropertiesDebugContext.log(9,ex.getMessage());
				}
				customprops[j] = result.getResult();
			}
			updateIndexValue(customprops[0], customprops[1]);
			documentIndex.addIndexCustomProperty(customprops[0], customprops[1]);
		}
		processCustomPropertiesDebugContext.exit();
	}

	// sets original document names in the documentIndex
	private final void setOriginalDocumentNames(XifPage p) {
		processCustomPropertiesDebugContext.entry();
		int i, j;
		
		j = 1;
		String[] customprops = new String[2];
		VariableStringParser parser = new VariableStringParser();
		EntryValueBuilder result = new EntryValueBuilder();

		customprops[0] = indexerParm.getIndexOriginalDocumentCustomPropertySpecifyingDocumentName().getPropertyName();
		customprops[1] = indexerParm.getIndexOriginalDocumentCustomPropertySpecifyingDocumentName().getPropertyValue();

		if (StringUtil.isEmptyOrNull(customprops[0]) || StringUtil.isEmptyOrNull(customprops[1])) {
			documentIndex.setGenOutputFileName("InputDocument_"+(outputDocumentCounter + 1));
			documentIndex.setGenOutputBaseName("InputBasename_"+(outputDocumentCounter + 1));
			return;
		}

		// Both parts are resolved, but only the resolved value is used, for both the file and the
		// base name.
		for (i=0;i<2;i++) {
			customprops[i] = m_manager.resolveJobVariables(customprops[i]);
			try {
				result.reset();
				parser.parse(customprops[i], VARIABLE_START, VARIABLE_END, result);
			}
			catch (Exception ex) {
				processCustomPropertiesDebugContext.log(9,ex.getMessage());
			}
			customprops[i] = result.getResult();
		}
		documentIndex.setGenOutputFileName(customprops[1]);
		documentIndex.setGenOutputBaseName(customprops[1]);
		processCustomPropertiesDebugContext.exit();
		return;
	}


	/**
	 * Adds index entries for the page's comments. With no comment entries configured every comment
	 * is processed with default naming; otherwise each comment is tested against every entry and
	 * processed once per matching entry.
	 */
	private final void processComments(XifPage xifPage, IndexCommentsParm commentParm)
	{
		processCommentsDebugContext.entry();
		XifCommentElement[] commentElements = xifPage.getCommentElements();

		// If no comments, exit method.
		if (commentElements == null || commentElements.length == 0)
			return;

		CommentEntryParm commentEntryParm = null;
		int numCommentEntryParms = commentParm.getCommentEntriesCount();

		// If no comment entries defined, create a dummy entry that will
		// enable default comment processing. This is a comment entry object
		// with no values defined. It except for the enabled attribute which defaults
		// to true. That is all that is needed to force additional processing.
		if (numCommentEntryParms == 0)
		{
			commentEntryParm = new CommentEntryParm();
		}

		for (int i = 0; i < commentElements.length; i++)
		{
			XifCommentElement xifCommentElement = commentElements[i];

			// is there any comment entries defined?
			if (numCommentEntryParms == 0)
			{
				// No comment entries defined. Use defaults. The dummy comment
				// entry object is used to invoke the default processing
				processComment(xifPage, commentEntryParm, xifCommentElement);
			}
			else
			{
				// Check all comment entries for matches
				for (int j = 0; j < numCommentEntryParms; j++)
				{
					commentEntryParm = commentParm.getCommentEntries(j);

					try
					{
						// is there a match?
						if (commentEntryParm.getExpression().isMatch(xifCommentElement.getCommentText()))
							processComment(xifPage, commentEntryParm, xifCommentElement);
					}
					catch (REException ex)
					{
						// An invalid match expression stops processing with a runtime exception
						// naming the expression.
						throw new SelverixRuntimeException(ex, "Error processing comment fields, regular expression \"" + commentEntryParm.getMatchExpression() + "\" is invalid: " + ExceptionUtil.getRootCauseDescription(ex));
					}
				}
			}
		}  // end for indexCommentParm.getCommentElements().length


		processCommentsDebugContext.exit();
	}


	/**
	 * Derives an entry name and value from one comment and adds them to the index, unless a filter
	 * is set, in which case the filter receives the raw text and the naming below is skipped.
	 */
	private final void processComment(XifPage xifPage, CommentEntryParm commentEntryParm, XifCommentElement xifCommentElement){

		String commentValue = xifCommentElement.getCommentText();

		com.selverix.d2e.transform.common.xif.XifCommentElement.CommentType commentType = xifCommentElement.getCommentType();

		if (indexFilter != null) {
			indexFilter.filterComment(xifPage, documentIndex, commentValue);
			updateIndexValuesFromPage();
		} 
		else {
			StringBuffer entryNameBuff = new StringBuffer();

			// If entry name substring specified, get it.
			if (commentEntryParm != null && commentEntryParm.getEntryNameSource() == EntryNameSourceEnum.SUBSTRING){
				// A begin index must lie inside the text; an end index of -1 means to the end of
				// the text, otherwise it must be greater than begin and less than the length. For
				// "ACCT12345", begin 4 and end 7 give "123". Any other value logs
				// INVALID_SUBSTRING and leaves the name empty.
				int beginIndex = commentEntryParm.getNameBeginIndex();
				int endIndex = commentEntryParm.getNameEndIndex();
				if (beginIndex > -1 && beginIndex < commentValue.length() ) {
					if (endIndex == -1){
						entryNameBuff.append(commentValue.substring(beginIndex));
					}
					else if (endIndex> beginIndex && endIndex < commentValue.length() )
						entryNameBuff.append(commentValue.substring(beginIndex, endIndex));
					else {
						if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
							m_messageHandler.logMessage(new Message(IndexerMessageID.INVALID_SUBSTRING, new Object[] {"endIndex" , new Integer(endIndex), commentEntryParm.getMatchExpression()}));
						} else {
							IndexerMessages.issueInvalidSubstring(m_messageHandler, "endIndex", new Integer(endIndex).toString(), commentEntryParm.getMatchExpression());
						}
					}
				} else {
					if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
						m_messageHandler.logMessage(new Message(IndexerMessageID.INVALID_SUBSTRING, new Object[] {"beginIndex" , new Integer(beginIndex), commentEntryParm.getMatchExpression()}));
					} else {
						IndexerMessages.issueInvalidSubstring(m_messageHandler, "beginIndex", new Integer(beginIndex).toString(), commentEntryParm.getMatchExpression());
					}
				}
			}
			else if (commentEntryParm != null && commentEntryParm.getEntryNameSource() == EntryNameSourceEnum.SPECIFIED){

				String entryName = commentEntryParm.getEntryName();
				entryName = m_manager.resolveJobVariables(entryName);
				entryNameBuff.append(entryName);
			}

			// If no substring index has not been specified, generate default name.
			if (entryNameBuff.length() == 0){
				// Default name when none was derived, for example "<type>:Doc#:2:Page#:5" for the
				// second input document and document page 5.
				entryNameBuff.append(commentType.toString());
				entryNameBuff.append(":Doc#:");
				entryNameBuff.append(Integer.toString(documentCount));
				entryNameBuff.append(":Page#:");
				entryNameBuff.append(Integer.toString(xifPage.getDocumentPageNumber()));
			}

			if (commentEntryParm != null && commentEntryParm.getEntryValueSource() == EntryValueSourceEnum.SUBSTRING){

				// The value uses the same substring rules as the name; an invalid index is logged
				// and the whole comment text stays the value.
				int beginIndex = commentEntryParm.getValueBeginIndex();
				int endIndex = commentEntryParm.getValueEndIndex();

				if (beginIndex > -1 && beginIndex < commentValue.length() ) {
					if (endIndex == -1){
						commentValue = commentValue.substring(beginIndex);
					}
					else if (endIndex> beginIndex && endIndex < commentValue.length() )
						commentValue = commentValue.substring(beginIndex, endIndex);
					else {
						if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
							m_messageHandler.logMessage(new Message(IndexerMessageID.INVALID_SUBSTRING, new Object[] {"endIndex" , new Integer(endIndex), commentEntryParm.getMatchExpression()}));
						} else {
							IndexerMessages.issueInvalidSubstring(m_messageHandler, "endIndex", new Integer(endIndex).toString(), commentEntryParm.getMatchExpression());
						}
					}
				} else {
					if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
						m_messageHandler.logMessage(new Message(IndexerMessageID.INVALID_SUBSTRING, new Object[] {"beginIndex" , new Integer(beginIndex), commentEntryParm.getMatchExpression()}));
					} else {
						IndexerMessages.issueInvalidSubstring(m_messageHandler, "beginIndex", new Integer(beginIndex).toString(), commentEntryParm.getMatchExpression());
					}
				}

			}
			String eName;
			String eValue;

			// Name and value are trimmed before they update IDX values and enter the index.
			eName = entryNameBuff.toString().trim();
			eValue = commentValue.trim();

			updateIndexValue(eName, eValue);
			documentIndex.addIndexComment(eName, eValue);
		}
	}


	/**
	 * Indexes page-group properties. Starting from the page's group, or its dummy group when the
	 * group is empty, it walks previous groups for as long as each one was first used on this
	 * page, so nested groups starting together each contribute.
	 */
	private final void processTle(XifPage xifPage, IndexTleParm indexTleParm) {

		processPageGroupsDebugContext.entry();
		XifPageGroup pageGroup = xifPage.getPageGroup();
		if (pageGroup == XifPageGroup.EMPTY_PAGE_GROUP && xifPage.getDummyPageGroup() != null)
			pageGroup = xifPage.getDummyPageGroup();
		int pagenum = xifPage.getFilePageNumber();
		boolean isInTable = false;
		String allPageGroups = "*";
		// isInTable is set outside the loop, so once one group matches, every group walked after
		// it is processed as well. A "*" entry in the page-group table matches all groups.
		while (pageGroup != XifPageGroup.EMPTY_PAGE_GROUP && pageGroup != null && pageGroup.getFirstUsedPageNumber() == pagenum) {
			String pageGroupName = pageGroup.getName();
			if (indexTleParm.isInPageGroupNameTable(allPageGroups)) {
				isInTable = true;
				if (processPageGroupsDebugContext.isEnabled(5))
					processPageGroupsDebugContext.log(5, "Processing all Page Group Names");
			} else if (indexTleParm.isInPageGroupNameTable(pageGroupName)) {
				isInTable = true;
				if (processPageGroupsDebugContext.isEnabled(5))
					processPageGroupsDebugContext.log(5, "Processing Page Group: " + pageGroupName);
			} else {
				if (processPageGroupsDebugContext.isEnabled(5))
					processPageGroupsDebugContext.log(5, "Skipping Page Group: " + pageGroupName);
			}

			if (isInTable) {
				int i;
				String pgPropName;
				String pgPropValue;
				int pgPropCount = pageGroup.getPropertyCount();
				if (pgPropCount > 0) {
					for (i=0; i < pgPropCount; i++){ 
						pgPropName = pageGroup.getPropertyNameAt(i);
						pgPropValue = pageGroup.getPropertyValueAt(i);
						if (indexTleParm.getEnabled() && indexTleParm.isInTleNamesTable(pgPropName)) {
							if (processPageGroupsDebugContext.isEnabled(5))
								processPageGroupsDebugContext.log(5, "Processing property: " + pgPropName);
							updateIndexValue(pgPropName, pgPropValue);
							if (indexFilter != null) {
								indexFilter.filterTle(xifPage,documentIndex, pageGroupName, pgPropName, pgPropValue);
								updateIndexValuesFromPage();
							} else
								documentIndex.addIndexTle(pgPropName, pgPropValue);
						}
					}
				}
			}
			pageGroup = pageGroup.getPreviousPageGroup();
		}
		processPageGroupsDebugContext.exit();
	}

	/**
	 * Resolves template variables for index entry names and values. FLD keys read
	 * initialFieldValues; an IDX key absent from indexValues appends the text "null"; unknown keys
	 * are kept with their braces.
	 */
	private class EntryValueBuilder implements VariableStringParser.ICallback {
		private StringBuffer buffer = new StringBuffer();

		public void text(String text) {
			buffer.append(text);
		}

		public void variable(String key) {
			if (key.startsWith(FIELD_PREFIX)) {
				key = key.substring(FIELD_PREFIX.length());
				String propertyValue = StringUtil.getPropertyValue(key, initialFieldValues);
				buffer.append(propertyValue);
			} else if (key.startsWith(INDEX_PREFIX)) {
				key = key.substring(INDEX_PREFIX.length());
				String propertyValue = (String) indexValues.get(key);
				buffer.append(propertyValue);
			} else if (key.equalsIgnoreCase(DOCUMENT_NUMBER_VARIABLE)) {
				buffer.append(Indexer.this.documentCounter);
			} else if (key.equalsIgnoreCase(PAGE_NUMBER_VARIABLE)) {
				buffer.append(Indexer.this.filePageCount);
			} else if (key.equalsIgnoreCase(DOCUMENT_VARIABLE)) {
				buffer.append(Indexer.this.documentName);
			} else if (key.equalsIgnoreCase(SECTION_VARIABLE)) {
				buffer.append(Indexer.this.sectionName);
			} else if (key.equalsIgnoreCase(BNG_VARIABLE)) {
				buffer.append(Indexer.this.pageGroupName);
			} else {
				buffer.append(VARIABLE_START + key + VARIABLE_END);
			}
		}

		/**
		 * Clears the buffer so one builder can be reused for each parse.
		 */
		public void reset() {
			buffer.delete(0, buffer.length());
		}

		public String getResult() {
			return buffer.toString();
		}
	}



	/**
	 * Copies name/value pairs from every entry of the current page index into indexValues; entries
	 * of index type 5 and entries without a pair are skipped.
	 */
	private final void updateIndexValuesFromPage() {
		XifPageIndex pageIndex = documentIndex.getCurrentPageIndex();
		ArrayList indexes = pageIndex.getIndex();
		int i;
		int j;
		XifIndexNameValuePair nvp;
		XifIndexEntry entry;
		ArrayList index;

		// iterate through index array list
		i=0;
		while(i<indexes.size()) {
			index = (ArrayList)indexes.get(i);
			j=0;
			while(j<index.size()){
				entry = (XifIndexEntry)index.get(j);
				if (entry.getIndexType() != 5) {
					nvp = entry.getNameValuePair();
					if (nvp != null)
						updateIndexValue(nvp.getName(), nvp.getValue());
				}
				j++;
			}
			i++;
		}
	}

	/**
	 * Changes IDX values only while breaking is active and only for keys collected from templates,
	 * so names that no template uses are ignored.
	 */
	private final void updateIndexValue(String name, String value){
		if (docBreakingActive && (indexValues.get(name) != null))
			indexValues.put(name, value);
		return;
	}


	/**
	 * Passes the whole page to the filter, if one is set, and refreshes IDX values from what it
	 * added.
	 */
	private final void filterPage(XifPage xifPage) {
		processPageDebugContext.entry();
		if (indexFilter != null) {
			indexFilter.filterXifPage(xifPage, documentIndex);
			updateIndexValuesFromPage();
		}
		processPageDebugContext.exit();  
		return;
	}



	/**
	 * Starts the pending document lazily, so its name can use field values from events that came
	 * before this page. Queued events are then flushed ahead of the page, and the page is
	 * renumbered within the output document.
	 */
	private final void outputPage(XifPage xifPage) {
		sendPageDebugContext.entry();
		if (!documentOpen) {
			sendPageDebugContext.log(9, "start new document");
			startDocument(pendingDocument);
		}
		sendPendingXftEvents();
		xifPage.setDocumentPageNumber(documentPageCount);	
		sendEvent(xifPage);

		// A deferred document change splits after this page is sent, and the held event is queued
		// for the new document.
		if (pendingDocumentChange) {
			splitRequested = true;
			splitDocument();
			if (pendingXftEvent != null) {
				pendingEvents.add(pendingXftEvent);
				pendingXftEvent = null;
			}
		}
		pendingDocumentChange = false;
		sendPageDebugContext.exit();
	}



	/**
	 * Metrics are paused during the downstream call so its time is not counted here; with no
	 * consumer the event is dropped.
	 */
	private final void sendEvent(XdcEvent event) {
		sendEventDebugContext.entry();
		if (sendEventDebugContext.isEnabled(5))
			sendEventDebugContext.log(5, "event=" + event);
		if (m_consumer != null) {
			m_metrics.pauseFrame();
			m_consumer.processEvent(event, this);
			m_metrics.resumeFrame();
		}
		sendEventDebugContext.exit();		
	}

	/**
	 * Sends queued events in arrival order and empties the queue.
	 */
	private final void sendPendingXftEvents() {
		sendXftEventsDebugContext.entry();
		ListIterator iterator = pendingEvents.listIterator();
		while (iterator.hasNext()) {
			sendEvent((XftEvent)iterator.next());
		}
		pendingEvents.clear();
		sendXftEventsDebugContext.exit();
	}


	/**
	 * Resets the counters and tables for a run, then scans the name template and any custom
	 * property templates, after job variable resolution, to collect FLD and IDX keys. A parse
	 * error ends collection at that point.
	 */
	public void startComponent(){
		startComponentDebugContext.entry();

		filePageCount = 0;
		documentPageCount = 0;
		documentStartPageNumber = 0;
		outputDocumentCounter = 0;
		documentCounter = 0;
		documentOpen = false;
		lastFieldValue = null;
		indexValues = new Hashtable();
		String docName = indexerParm.getDocBreaking().getDocumentName();
		IndexCustomPropertiesParm propertyParm = null;
		if (indexerParm.getIndexCustomProperties().getEnabled())
			propertyParm = indexerParm.getIndexCustomProperties();
		fieldValues = new Hashtable();

		try {
			VariableStringParser parser = new VariableStringParser();
			FieldKeyCollector c = new FieldKeyCollector();
			parser.parse(docName, VARIABLE_START, VARIABLE_END, c);
			if (propertyParm != null) {
				int propCount = propertyParm.getCustomPropertyEntriesCount();
				for (int i=0; i<propCount; i++) {
					String nameBuff = propertyParm.getCustomPropertyEntries(i).getPropertyName();
					nameBuff = m_manager.resolveJobVariables(nameBuff);
					parser.parse(nameBuff, VARIABLE_START, VARIABLE_END, c);

					String valueBuff = propertyParm.getCustomPropertyEntries(i).getPropertyValue(); 
					valueBuff = m_manager.resolveJobVariables(valueBuff);
					parser.parse(valueBuff, VARIABLE_START, VARIABLE_END, c);
				}
			}
		}
		catch (ParseException ex) {
			startComponentDebugContext.log(9, ex.getMessage());
		}
		// Snapshot of the collected keys with empty values; splits restore fieldValues from it.
		initialFieldValues = (Hashtable) fieldValues.clone();

		startComponentDebugContext.exit();
	}

	/**
	 * Lets the filter terminate before the manager is told the component has finished.
	 */
	public void stopComponent() {
		stopComponentDebugContext.entry();
		if (indexFilter != null)
			indexFilter.terminate(this);
		m_manager.componentFinished(this);
		stopComponentDebugContext.exit();
	}


	private final void setupNewDocumentIndex(XifDocument xifDocument) {
		setupNewXifDocumentIndex(xifDocument, false);
	}
	
	/**
	 * Makes a new document index that keeps the current page index, so entries gathered for the
	 * page being processed move into the new document. When linked is true, the new index is
	 * linked to the previous one, which large-document splits use.
	 */
	private final void setupNewXifDocumentIndex(XifDocument xifDocument, boolean linked) {
		setupNewXifDocumentIndexDebugContext.entry();

		// preserve last pageindex
		XifPageIndex lastPageIndex = null;
		if (documentIndex != null)
			lastPageIndex = documentIndex.getCurrentPageIndex();

		// Create new document index
		XifDocumentIndex newIndex = new XifDocumentIndex(xifDocument, documentCounter, this.getComponentName());
		if(linked){
			newIndex.link(documentIndex);
			newIndex.setIsLinked(true);
		}
		documentIndex = newIndex;

		//reset last pageindex
		if (lastPageIndex != null)
			documentIndex.setCurrentPageIndex(lastPageIndex);
		documentIndex.setSuppressDuplicateComments(indexerParm.getIndexComments().getSuppressDuplicateEntries());
		documentIndex.setSuppressDuplicateCustomProperties(indexerParm.getIndexCustomProperties().getSuppressDuplicateEntries());
		documentIndex.setSuppressDuplicateTles(indexerParm.getIndexTle().getSuppressDuplicateEntries());
		documentIndex.setSuppressDuplicateXftFields(indexerParm.getIndexXft().getSuppressDuplicateEntries());
		documentIndex.setIndexOriginalDocumentOffsets(indexerParm.getIndexOriginalDocumentOffsets());
		
		documentIndex.setIndexOriginalDocumentsUsingPagenumbers(indexerParm.getIndexOriginalDocumentUsingPageNumbers());
		CustomPropertyEntryParm oCD = indexerParm.getIndexOriginalDocumentCustomPropertySpecifyingDocumentName();
		// The original-document custom property is enabled only when both its name and value are
		// non-empty.
		if (StringUtil.isEmptyOrNull(oCD.getPropertyName()) || StringUtil.isEmptyOrNull(oCD.getPropertyValue()))
			documentIndex.setIndexOriginalDocumentCustomProperty(false);
		else
			documentIndex.setIndexOriginalDocumentCustomProperty(true);

		if (indexFilter != null) {
			documentIndex.setXifFilter(indexFilter);
			indexFilter.startNewIndex(documentIndex); 
		}
		// Every index writer registered on the job record is added to each new index.
		for (Object writer : getJobRecord().getIndexWriters())
			documentIndex.addWriter((IXifIndexWriter)writer);
		setupNewXifDocumentIndexDebugContext.exit();

		return;
	}

	public IComponentStatus getStatus() {
		return null;
	}

	public String getDescription() {
		return "Breaks the print stream into documents based on Xft fields, sections or pagecount.";
	}

	public IXdcComponent.ComponentCategory getCategory() {
		return IXdcComponent.CAT_TOOL;
	}

	public String getComponentClass() {
		return COMPONENT_CLASS_NAME;
	}

	public JobRecord getJobRecord() {
		return m_manager.getJob().getJobRecord();
	}
	public ComponentManager getComponentManager() {
		return m_manager;
	}

	/**
	 * With expressions configured, the first matching expression decides: a break only when the
	 * group was first used on the current file page, while unmatched groups never break. Without
	 * expressions, any group starting on this page breaks; a null group never does.
	 */
	private final boolean isPageGroupBreak(XifPageGroup pageGroup) {
		if (pageGroup != null) {
			boolean matchPageGroupStarts = false;
			RE expressions[] = indexerParm.getDocBreaking().getPageGroupRegularExpressions();
			if (expressions != null) {
					for (int i = 0; i < expressions.length; i++) {
					if (expressions[i].isMatch(pageGroup.getName())) {
						if (pageGroup.getFirstUsedPageNumber() == filePageCount)
							matchPageGroupStarts = true;
						break;
					}
				}
			} else if (pageGroup.getFirstUsedPageNumber() == filePageCount){
				matchPageGroupStarts = true;
			}
			return matchPageGroupStarts;
		}
		return false;
	}

	/**
	 * Field usage and renaming are delegated to the parms, which hold the field names.
	 */
	public boolean usesField(String sectionName, String nestedSectionName, String fieldName, int fieldType) {

		return indexerParm.usesField(sectionName, nestedSectionName, fieldName, fieldType);
	}

	public boolean renameField(String sectionName, String nestedSectionName, String oldFieldName, String newFieldName, int fieldType) {

		return indexerParm.renameField(sectionName, nestedSectionName, oldFieldName, newFieldName, fieldType);
	}

	/** This inner class gathers the keys encountered when passed into the VariableStringParser.
	 */
	private class FieldKeyCollector implements VariableStringParser.ICallback {

		public void text(String text) {
		}

		/**
		 * FLD keys are stored under the name returned by StringUtil.getPropertyName, and IDX keys
		 * as written; both start with empty values.
		 */
		public void variable(String key) {
			if (key.startsWith(FIELD_PREFIX)) {
				key = key.substring(FIELD_PREFIX.length());
				key = StringUtil.getPropertyName(key);
				fieldValues.put(key, "");
			} else if (key.startsWith(INDEX_PREFIX)) {
				key = key.substring(INDEX_PREFIX.length());
				indexValues.put(key, "");
			}
		}
	}


	/**
	 * This inner class handles resolving variables in the new document name. This involves
	 * parsing the input string of field key names, getting their values from the
	 * hashtable and placing them into the buffer.
	 */
	private class DocumentNameBuilder  implements VariableStringParser.ICallback {
		private StringBuffer buffer = new StringBuffer();

		public DocumentNameBuilder() {}

		public void text(String text) {
			buffer.append(text);
		}

		/**
		 * Same resolution as EntryValueBuilder, except that FLD keys read fieldValues, which text
		 * fields update and each split resets.
		 */
		public void variable(String key) {
			if (key.startsWith(FIELD_PREFIX)) {
				key = key.substring(FIELD_PREFIX.length());
				String propertyValue = StringUtil.getPropertyValue(key, fieldValues);
				buffer.append(propertyValue);
			} else if (key.startsWith(INDEX_PREFIX)) {
				key = key.substring(INDEX_PREFIX.length());
				String propertyValue = (String) indexValues.get(key);
				buffer.append(propertyValue);
			} else if (key.equalsIgnoreCase(DOCUMENT_NUMBER_VARIABLE)) {
				buffer.append(Indexer.this.documentCounter);
			} else if (key.equalsIgnoreCase(PAGE_NUMBER_VARIABLE)) {
				buffer.append(Indexer.this.filePageCount);
			} else if (key.equalsIgnoreCase(DOCUMENT_VARIABLE)) {
				buffer.append(Indexer.this.documentName);
			} else if (key.equalsIgnoreCase(SECTION_VARIABLE)) {
				buffer.append(Indexer.this.sectionName);
			} else if (key.equalsIgnoreCase(BNG_VARIABLE)) {
				buffer.append(Indexer.this.pageGroupName);
			} else {
				buffer.append(VARIABLE_START + key + VARIABLE_END);
			}
		}

		public void reset() {
			buffer.delete(0, buffer.length());
		}

		public String getResult() {
			return buffer.toString();
		}
	}
	
	
	/**
	 * Drops references to parms, documents, index, filter and tables before the superclass
	 * cleanup.
	 */
	public void cleanUp(){
		indexerParm = null;
		currentBinderDocument = null;
		pendingDocument = null;
		documentName = null;
		documentIndex = null;
		currentPage = null;
		lastXftPage = null;
		pendingXftEvent = null;
		pendingEvents  = null;
		sectionName = null;
		lastFieldValue = null;
		pageGroupName = null;
		indexFilter = null;
		indexEntryChangeValues = null;
		fieldValues = null;
		initialFieldValues = null;
		indexValues = null;
		super.cleanUp();
	}
	
}
