package com.selverix.d2e.transform.component.afp.parser;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.Job;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.mail.messages.AfpParserMessageId;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.ParserMessageID;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.resource.IResourceVersionController;
import com.selverix.d2e.resource.RvcType;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.common.ParserAdapter;
import com.selverix.d2e.transform.common.TransformException;
import com.selverix.d2e.transform.common.parser.BaseParserMessages;
import com.selverix.d2e.transform.common.xif.Xif;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.afp.common.AfpCommonMessages;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.ResourceVersionAccess;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.nop.AbstractNop;
import com.selverix.d2e.transform.component.afp.common.nop.FormdefNameNop;
import com.selverix.d2e.transform.component.afp.common.nop.NopType;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.common.triplet.MappingOption;
import com.selverix.d2e.transform.component.afp.parser.datares.MdrFontStack;
import com.selverix.d2e.transform.component.afp.parser.docindex.DocIndex;
import com.selverix.d2e.transform.component.afp.parser.envgroup.ActiveEnvGroup;
import com.selverix.d2e.transform.component.afp.parser.formdef.FormDefLoader;
import com.selverix.d2e.transform.component.afp.parser.mcflist.McfList;
import com.selverix.d2e.transform.component.afp.parser.mcflist.McfStack;
import com.selverix.d2e.transform.component.afp.parser.pagedata.PageData;
import com.selverix.d2e.transform.component.afp.parser.pagedef.PageDef2;
import com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParm;
import com.selverix.d2e.transform.component.afp.parser.parm.ExternalResourceParm;
import com.selverix.d2e.transform.component.afp.parser.parm.ResourcePreviewParm;
import com.selverix.d2e.transform.component.afp.parser.parm.RpTypeEnum;
import com.selverix.d2e.transform.component.afp.parser.resgroup.ResGroupLoader;
import com.selverix.d2e.transform.component.afp.parser.resgroup.ResourceStack;
import com.selverix.d2e.transform.component.afp.parser.resource.AfpResourceCache;
import com.selverix.d2e.transform.component.afp.parser.resource.BaseAfpResource;
import com.selverix.d2e.transform.component.afp.parser.resource.FormdefResource;
import com.selverix.d2e.transform.component.afp.parser.resource.PagedefResource;
import com.selverix.d2e.util.StatsRecorder;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;
import com.selverix.d2e.util.queue.QueueFactory;
import com.selverix.d2e.util.translate.Translate;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.ParserXdcAdapter;
import com.selverix.framework.compliance.ComplianceConstants;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.exceptions.NoStackTraceException;
import com.selverix.framework.util.ICleanUp;

import java.awt.Point;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class AfpParser extends ParserAdapter implements ResourceVersionAccess, ResourceVersionProvider, ICleanUp, XifEventSink {
	static DebugContext m_dc = Debug
			.getDC("com.selverix.d2e.transform.component.afp.parser.AfpParser");
	static DebugContext m_dcStarting = Debug
			.getDC("com.selverix.d2e.transform.component.afp.parser.AfpParser.starting");
	static DebugContext m_dcParseNextPage = Debug
			.getDC("com.selverix.d2e.transform.component.afp.parser.AfpParser.parseNextPage");
	static DebugContext m_dcGetNextPage = Debug
			.getDC("com.selverix.d2e.transform.component.afp.parser.AfpParser.getNextPage");
	static DebugContext m_dcStopping = Debug
			.getDC("com.selverix.d2e.transform.component.afp.parser.AfpParser.stopping");
	static DebugContext m_dcProcessAcif = Debug
			.getDC("com.selverix.d2e.transform.component.afp.parser.AfpParser.processAcif");
	static DebugContext m_dcProcessPageDef = Debug
			.getDC("com.selverix.d2e.transform.component.afp.parser.AfpParser.processPageDef");
	static DebugContext m_dcProcessFormDef = Debug
			.getDC("com.selverix.d2e.transform.component.afp.parser.AfpParser.processFormDef");
	static DebugContext m_dcOpenInputFile = Debug
			.getDC("com.selverix.d2e.transform.component.afp.parser.AfpParser.openInputFile");
	static DebugContext m_dcProcessPreamble = Debug
			.getDC("com.selverix.d2e.transform.component.afp.parser.AfpParser.processPreamble");
	static DebugContext m_dcInitAfpRecord = Debug
			.getDC("com.selverix.d2e.transform.component.afp.parser.AfpParser.initAfpRecord");
	static DebugContext m_dcResourcePreview = Debug
			.getDC("com.selverix.d2e.transform.component.afp.parser.AfpParser.resourcePreview");
	static DebugContext m_dcBuildPagesegPreview = Debug
			.getDC("com.selverix.d2e.transform.component.afp.parser.AfpParser.buildPagesegPreview");
	static DebugContext m_dcBuildOverlayPreview = Debug
			.getDC("com.selverix.d2e.transform.component.afp.parser.AfpParser.buildOverlayPreview");
	static DebugContext m_dcPerformShutdownTasks = Debug
			.getDC("com.selverix.d2e.transform.component.afp.parser.AfpParser.performShutdownTasks");
	static DebugContext m_dcCleanupParser = Debug
			.getDC("com.selverix.d2e.transform.component.afp.parser.AfpParser.cleanupParser");

	/** The system's AFP fonts on the class path ({0}: the name): the default character set and code page. */
	public static final String DEFAULT_FONTS = "com/selverix/d2e/fonts/resources/afp/{0}";

	/**
	 * Hard references to objects that must stay reachable while the parser
	 * runs; cleared at shutdown.
	 */

	private Vector m_refs = new Vector();

	/** Parser I/O thread; null when parsing runs on the caller's thread */

	private ParserIoThread m_parserThread = null;

	/** Xif event factory */

	private Xif m_xifFactory;

	/**
	 * Stores Xif events when no Xif page queue is used. ArrayList is used since
	 * it offers fast retrieval (via index) and fast insertion at the end of the
	 * list
	 */

	private ArrayList m_savedXifEvents;

	/**
	 * Index into m_savedXifEvents. Saves the offset of the next event the
	 * getNextPage() method should retrieve from the ArrayList
	 */

	private int m_savedXifEventsIndex = 0;

	/**
	 * Holds the total # of Xif events created when no Xif page queue is used.
	 * Otherwise the queue holds this info.
	 */

	private int m_totalXifEvents = 0;

	/**
	 * Set to true when an EOF indication is found on the input stream for the
	 * primary input.
	 */

	private boolean m_receivedEof = false;

	/**
	 * Holds the page read ahead, so that its comments can be attached to the
	 * current page.
	 */

	private PageData m_nextPageData;

	/**
	 * The input file (track name or input stream) for the D2e job.
	 */
	private String m_inputFileSource = "Unknown";

	private ActiveEnvGroup m_currentAeg = null;
	private IResourceVersionController m_rvc = null;
	private Hashtable m_rvcInfoHash = new Hashtable();

	/**
	 * Get RVC member variable.
	 * @return the currently open RVC instance, or <CODE>null</CODE> if none open.
	 */
	public IResourceVersionController getRvc() {
		return m_rvc;
	}

	/**
	 * Get the RVC info hashtable field 
	 * @return the RVC info hashtable field - initially empty, and possibly populated from a RvcMap NOP.
	 */
	public Hashtable getRvcInfoHash() {
		return m_rvcInfoHash;
	}

	/**
	 * Returns the version key of the resource if found in a static map.
	 */
	public String getResourceVersionKey(String key) {
		// Unmapped keys, or no map at all, return the key itself, so callers never get null for a
		// non-null key.
		String value = null;
		if (m_rvcInfoHash != null) {
			value = (String) m_rvcInfoHash.get(key);
			if (value == null)
				value = key;
		} else
			value = key;
		return value;
	}

	/**
	 * 
	 * Creates a static map of resources and their versions.
	 */
	public synchronized void populateRvcMapping(AbstractNop nop) {
		// Only rvcMap NOPs are handled; any other NOP type leaves the map unchanged.
		if (nop.getType() == NopType.rvcMap) {
			FormdefNameNop fnop = (FormdefNameNop) nop;
			List l = fnop.getValues();
			for (int i = 0; i < l.size(); i++) {
				String sName = (String) l.get(i);
				// The key is everything before the first dash, and the full entry is stored as the
				// value. So "OVL1-V2" maps OVL1 to "OVL1-V2", the same shape
				// saveResourceVersionInfo() writes.
				int index = sName.indexOf('-');
				// An entry with no dash, or one starting with a dash, ends processing. Entries
				// already stored stay, and later entries are skipped.
				if (index > 0) {
					String key = sName.substring(0, index);
					m_rvcInfoHash.put(key, sName);
				} else
					return;
			}
		}
	}

	/**
	 * False until at least 1 resource has been loaded and used from at least 2
	 * different versions
	 */
	boolean m_rvcHasMultiVersions = false;

	/**
	 * Stream to write to page echo DD. Only active if PAGE ECHO requested.
	 */
	private D2EOutputStream m_pageEchoOutputStream = null;

	/** Keep track of how much has been written to page echo DD */
	private int m_bytesWrittenToPageEcho = 0;

	/**
	 * Scratch buffers shared by the parser.
	 */
	private ScratchBuffers m_workArea = new ScratchBuffers();

	/**
	 * The AFP Comment translator; i.e. class that decodes AFP comment NOPs.
	 */
	private CommentDecoder m_afpCommentTranslator;

	private TleDecoder m_afpTleTranslator;

	public CommentDecoder getAfpCommentTranslator() {
		return m_afpCommentTranslator;
	}

	public TleDecoder getAfpTleTranslator() {
		return m_afpTleTranslator;
	}

	/**
	 * Stream to write resource group data to. Only active if requested.
	 */
	private D2EOutputStream m_resGroupOutputStream = null;

	private long m_startTime;

	/**
	 * Parameters for the AFP parser.
	 */
	private AfpParserParm m_parameters;

	/**
	 * @return the parameters
	 */
	public AfpParserParm getParameters() {
		return m_parameters;
	}

	/**
	 * Document level state.
	 */
	private DuplexState m_documentState;

	/**
	 * Return the document state for the current document.
	 * 
	 * @return The document state object.
	 */
	public DuplexState getDocumentState() {
		return m_documentState;
	}

	/**
	 * Engine to manage all resources used in AFP processing.
	 */
	private AfpResourceCache m_afpResource;

	/**
	 * @return the m_afpResource
	 */
	public AfpResourceCache getAfpResource() {
		return m_afpResource;
	}

	/**
	 * Page level state.
	 */
	private PageState m_pageState;
	public PageState getPageState() {
		return m_pageState;
	}

	private DocIndex m_activeDocindex;

	/**
	 * Active pagedef. This field is null if NO pagedef is used.
	 */
	private PageDef2 m_activePagedef;

	/**
	 * @return the m_activePagedef
	 */
	public PageDef2 getActivePagedef() {
		return m_activePagedef;
	}

	/**
	 * Active formdef.
	 */
	private FormDefLoader m_activeFormdef;

	/**
	 * @return the m_activeFormdef
	 */
	public FormDefLoader getActiveFormdef() {
		return m_activeFormdef;
	}

	/**
	 * Formdef name found in a resource group, or null if none was found.
	 */
	private String m_formdefNameInResgroup = null;

	private String m_activeFormdefName;

	/**
	 * Returns the name of the FORMDEF that should be in use. The name comes from
	 * the parameters, the RVC map or a resource group, depending on the override
	 * setting.
	 * 
	 * @return the formdef name to use
	 */
	public String getFormdefNameToUse() {
		final String sParmFD = m_parameters.getFormDef();
		final boolean override = m_parameters.getOverrideInlineFormdef();

		String sName = sParmFD;
		String sRvcName = null;
		if (m_rvcInfoHash != null) {
			// populateRvcMapping() and saveResourceVersionInfo() store the whole "key-value"
			// string. Skipping the key plus one character drops the "FormdefName-" prefix, so
			// "FormdefName-F1ABC" yields "F1ABC".
			sRvcName = ((String) m_rvcInfoHash.get("FormdefName"));
			if (StringUtil.isNotEmptyOrNull(sRvcName))
				sRvcName = sRvcName.substring("FormdefName".length() + 1);
		}

		// An empty parameter lets the RVC name win over the resource-group name. A non-empty
		// parameter wins only when override is set. Otherwise the inline name (RVC first, then
		// resource group) replaces it.
		if (sParmFD.equals("")) {
			if (sRvcName != null && !sRvcName.equals(""))
				sName = sRvcName;
			else {
				if (m_formdefNameInResgroup != null)
					sName = m_formdefNameInResgroup;
			}
		} else {
			// The RVC name is compared first. The resource-group name is only considered when
			// there is no RVC name or it equals the parameter.
			if (sRvcName != null && !sRvcName.equals(sParmFD))
				if (override) {
					// The inline name is different from the one specified
					// by the user. The inline name will be ignored.

					if (ClassicFormatCheck.isClassicFormat()) {
						Message m = new Message(AfpParserMessageId.RESGROUP_OVERRIDE, "formdef", sRvcName, sParmFD);
						m_messageHandler.logMessage(m);	
					} else
						AfpParserMessages.issueResgroupOverride(m_messageHandler, "formdef", sRvcName, sParmFD);
				} else
					sName = sRvcName;

			else if (m_formdefNameInResgroup != null && !(m_formdefNameInResgroup.equals(sParmFD))) {
				if (override) {
					D2eProcess.getInstance();
					if (D2eProcess.getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
						// The inline name is different from the one specified
						// by the user. The inline name will be ignored.
						Message m = new Message(AfpParserMessageId.RESGROUP_OVERRIDE, "formdef", m_formdefNameInResgroup, sParmFD);
						m_messageHandler.logMessage(m);	
					} else						
						AfpParserMessages.issueResgroupOverride(m_messageHandler, "formdef", m_formdefNameInResgroup, sParmFD);
				} else
					sName = m_formdefNameInResgroup;
			}
		}

		return sName;
	} // end getFormdefNameToUse()

	/**
	 * Called from the RESGROUP parser when a formdef name is found while parsing
	 * the RESGROUP contents.
	 * 
	 * @param formdefNameFound the name as found
	 */
	public void foundFormdefInResgroup(String formdefNameFound) {
		m_formdefNameInResgroup = formdefNameFound;
	}

	/**
	 * Pagedef name found in a resource group, or null if none was found. Only
	 * the first name found is kept.
	 */
	private String m_pagedefNameInResgroup = null;

	/**
	 * Queue of parsed pages for the translator threads.
	 */
	private ObjectQueue m_afpPageQueue;

	/**
	 * Utility class to assist with I/O.
	 */
	private IoUtility m_ioUtility;

	/**
	 * Primary input to the AFP parser.
	 */
	private AfpRecord m_inputFile;

	private ResourceStack m_resStack;

	/**
	 * End of document event queued during shutdown, if any.
	 */
	private XifEndOfDocument m_finalEndOfDoc;

	/**
	 * Queue index for m_finalEndOfDoc.
	 */
	private int m_finalEndOfDocIndex;

	private McfStack m_mcfStack;
	public McfStack getMcfStack() {
		return m_mcfStack;
	}

	/**
	 * Stack containing mdr obj:s referenced on the pages
	 * 
	 */
	private MdrFontStack m_mdrFontStack;
	public MdrFontStack getMdrFontStack() {
		return m_mdrFontStack;
	}

	private PageTranslatorThread[] m_translatorThreads;
	private PageTranslator m_directTranslator;

	public String getPagedefNameToUse() {
		String sParmPD = m_parameters.getPageDef();
		final boolean override = m_parameters.getOverrideInlinePagedef();
		String sName = "";

		// An empty parameter is treated the same as none. The result is never null: "" means no
		// pagedef, and processPageDef() then skips loading.
		if (sParmPD.equals(""))
			sParmPD = null;
		if (sParmPD != null) {
			sName = sParmPD;
			if (m_pagedefNameInResgroup != null && !m_pagedefNameInResgroup.equals(sParmPD)) {
				if (override) {
					D2eProcess.getInstance();
					if (D2eProcess.getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
						// The inline name is different from the one specified
						// by the user. The inline name will be ignored.
						Message m = new Message(AfpParserMessageId.RESGROUP_OVERRIDE, "pagedef", m_pagedefNameInResgroup, sParmPD);
						m_messageHandler.logMessage(m);	
					} else						
						AfpParserMessages.issueResgroupOverride(m_messageHandler, "pagedef", m_pagedefNameInResgroup, sParmPD);
				} else
					sName = m_pagedefNameInResgroup;
			}

		} else {
			if (m_pagedefNameInResgroup != null)
				sName = m_pagedefNameInResgroup;

		}

		if (sName == null)
			sName = "";
		return sName;

	}

	/**
	 * Only the first pagedef name found is kept; later resource groups cannot replace it. The
	 * formdef name, by contrast, is overwritten each time.
	 */
	public void foundPagedefInResgroup(String pagedeName) {
		if (m_pagedefNameInResgroup == null)
			m_pagedefNameInResgroup = pagedeName;

	}

	/**
	 * If true, the translator threads are allowed to finish their queued pages
	 * during performShutdownTasks() instead of being stopped.
	 */
	private boolean m_letTranslatorsFinish = false;

	/** Keep track of how long we waited to add parser results to the queue */
	private long m_totalAddPageTime = 0;

	/** Keep track of how long we spent parsing AFP data */
	private long m_totalParserPageTime = 0;

	protected boolean m_stopComponentWasRequested = false;

	private long m_bdtCount = 0;

	/** component ID for XDC licensing */

	private static final String COMP = "VAFPP";

	/** RESOURCE VERSION CONTROL MAPPING NOP TAG */
	public static final String RVC_NOP_TAG = "$$SelverixNop$$ RvcMap";

	/**
	 * 
	 * Number of Begin Document Tags which this parser has found.
	 * 
	 */
	public void incrementBdtCount() {
		m_bdtCount++;
	}

	public long getBdtCount() {
		return m_bdtCount;
	}

	/**
	 * Constructor
	 * 
	 * @param component      The XDC component hosting this parser
	 * @param partName       Name assigned the part
	 * @param job            The job this part is assigned to
	 * @param partParameters Configuration parameters for this part
	 * @param componentParm  Information about the component and part
	 * @throws Exception
	 */

	public AfpParser(IXdcComponent component, String partName, Job job, AfpParserParm partParameters, ComponentParm componentParm) throws Exception {
		super(component, partName, job, partParameters, componentParm);

		DebugContext dc = m_dc;
		dc.entry();

		setID(componentParm);

		m_xifFactory = job.getJobRecord().getXifFactory();

		m_rvc = job.getRVC();

		m_parameters = partParameters;

		m_ioUtility = m_job.getIOUtility();

		int translatorThreads = m_parameters.getTuning().getTranslatorCount();
		int parserThreads = m_parameters.getTuning().getIOThreadCount();

		// Translator threads need an I/O thread
		if ((parserThreads == 0) && (translatorThreads > 0)) {
			parserThreads = 1;
		}

		if (translatorThreads > 0) {
			// Parsed pages are passed to the translator threads via a queue:
			m_afpPageQueue = QueueFactory.getFifoQueue("AfpParser-PageDataQueue", m_parameters.getTuning().getInputQueueSize(), 1, translatorThreads);

		} else {
			// The translation done directly from the parser thread
			translatorThreads = 1;
		}
		if (parserThreads > 0) {
			// Translated pages are collected in sequence by the Xif queue
			m_xifPageQueue = QueueFactory.getSequentialQueue("AfpParser-XifBinderQueue", m_parameters.getTuning().getOutputQueueSize(), translatorThreads, 1);

			m_parserThread = new ParserIoThread(this);
			m_metrics.addThreadMetrics(m_parserThread.getThreadMetrics().setSubComponentName("IOThread"));
		} else {
			// Create a new array list to store the Xif events in. Since
			// ArrayList is NOT thread-safe, no parser thread is started
			// in this case

			m_savedXifEvents = new ArrayList();

			m_savedXifEventsIndex = 0;
		}

		m_afpResource = new AfpResourceCache(this);

		// Alloc AFP comment translator
		m_afpCommentTranslator = new CommentDecoder(m_parameters, job.getMfctSession(), m_messageHandler);

		m_afpTleTranslator = new TleDecoder(m_parameters, job.getMfctSession(), m_messageHandler);

		dc.exit();

	}

	/**
	 * If the Xif page queue is used, remove the next page from it. Otherwise,
	 * parse pages in the caller's thread until an event is available.
	 * 
	 * @return an XifEvent to process.
	 */

	@Override
	public XifBinder getNextPage() {

		DebugContext dc = m_dcGetNextPage;
		dc.entry();

		XifBinder nextPage = null;

		if (m_xifPageQueue == null) {

			// The queue is NOT used; instead, the processing is done within
			// the one and same worker thread and the parsed XIF events are
			// stored in an ArrayList.

			// Start by checking if m_savedXifEvents contains any XIF events
			// that haven't been returned yet:

			dc.log(9, "XifPageQueue=null");

			// Parses pages until at least one saved event is unread, EOF was seen, or parsing
			// stops. parseNextPage() may add zero or several events per call.
			while ((m_savedXifEvents.size() <= m_savedXifEventsIndex) && !m_receivedEof) {

				if (dc.isEnabled(9)) {

					dc.log(9, "SavedXifEventsSize=" + m_savedXifEvents.size() + " , SaveXifEventsIndex=" + m_savedXifEventsIndex);

				}

				dc.log(5, "Calling parseNextPage()...");

				boolean stillParsing = parseNextPage();

				if (dc.isEnabled(9)) {

					dc.log(5, "...done parseNextPage(), result=" + stillParsing);
				}

				if (!stillParsing)
					// No more XIF events will get added to the saved list!
					break;

			}

			if ((m_savedXifEvents.size() > m_savedXifEventsIndex)) {

				// There is at least one unprocessed XIF event in the
				// array list; we can save some memory by resetting the array
				// list + index if possible:

				nextPage = (XifBinder) m_savedXifEvents.get(m_savedXifEventsIndex);

				m_savedXifEventsIndex++;

				// Once every saved event has been handed out, the list and index are reset
				// together. This keeps the list from growing for the whole job.
				if ((m_savedXifEvents.size() == m_savedXifEventsIndex)) {

					// Reset both the ArrayList and the index pointer:

					m_savedXifEventsIndex = 0;

					m_savedXifEvents.clear();
				}
			}

		} else {

			dc.log(9, "Removing a page from the XifPageQueue...");

			// May block until a translator adds the next page in sequence. A null result is passed
			// back to the caller.
			nextPage = (XifBinder) m_xifPageQueue.removeNext();

			if (dc.isEnabled(9)) {

				dc.log(9, "...done removing a page from the XifPageQqueue (page is null=" + (nextPage == null));
			}

		}

		return nextPage;
	}

	/**
	 * Builds a preview page for the resource named in the resource preview
	 * parameters, followed by an end of file page.
	 * 
	 * @return true if a resource preview was requested
	 */
	private boolean resourcePreview() throws InterruptedException, TransformException {
		DebugContext dc = m_dcResourcePreview;
		dc.entry();

		boolean previewing = false;

		ResourcePreviewParm rpInfo = m_parameters.getResourcePreview();
		RpTypeEnum rpType = rpInfo.getRpType();
		String name = rpInfo.getName();
		if (rpType == RpTypeEnum.NONE)
			previewing = false;
		else {

			previewing = true;

			try {

				if (rpType == RpTypeEnum.FONT) {

					buildFontPreview(name);
					previewing = true;

				} else if (rpType == RpTypeEnum.OVERLAY) {

					buildOverlayPreview(name);
					previewing = true;

				} else if (rpType == RpTypeEnum.PAGESEG) {

					buildPagesegPreview(name);
					previewing = true;
				}

			} catch (TransformException te) {

				// Preview errors are ignored; the end of file page is still added.

			} finally {

				// End the resource preview: add the end of file page and
				// shut down.

				if (m_xifPageQueue == null) {

					// Without a queue, the end-of-file page follows the events saved so far. With
					// a queue, it follows the pages already added.
					int pageNumber = m_totalXifEvents + 1;
					XifPage page = m_xifFactory.createXifPage(pageNumber);
					page.setEndOfFile(true);
					m_totalXifEvents++;
					m_savedXifEvents.add(page);

				} else {

					// Use the next page number after all pages added so far

					int pageNumber = m_xifPageQueue.getTotalAdded() + 1;

					XifPage page = m_xifFactory.createXifPage(pageNumber);

					page.setEndOfFile(true);

					m_xifPageQueue.add(page, pageNumber);

				}

				// A preview ends the job here, so the shutdown tasks run before startParser()
				// returns.
				this.performShutdownTasks();
			}
		}

		dc.exit(previewing);

		return previewing;
	}

	/**
	 * Font preview is not implemented.
	 * 
	 * @param fontName
	 * @throws TransformException
	 */
	private void buildFontPreview(String fontName) throws TransformException {

	}

	/**
	 * Renders the named page segment on a single preview page.
	 */
	private void buildPagesegPreview(String pageSegName) throws TransformException {

		DebugContext dc = m_dcBuildPagesegPreview;

		dc.entry();

		// The temporary XIF event
		XifPage xifPage = m_xifFactory.createXifPage(1);

		Point pageSize = m_pageState.getPageSize();
		int sizeX = (int) pageSize.getX();
		int sizeY = (int) pageSize.getY();

		xifPage.setPageSizeX((int) pageSize.getX());
		xifPage.setPageSizeY((int) pageSize.getY());

		xifPage.setDocumentPageNumber(1);

		MappingOption mappingOption = MappingOption.POSITION;

		int previousCopyCount = 0;

		// Renders at origin (0,0) with no rotation onto a page the size of the current page state.
		m_afpResource.getPageseg(pageSegName, m_resStack, null, null).addPagesegRef(xifPage, new Point(0, 0), 0,
				m_pageState,
				m_workArea, // parser wide scratch areas
				null,
				mappingOption,
				0,
				previousCopyCount
		);

		if (m_xifPageQueue == null) {

			m_totalXifEvents++;
			m_savedXifEvents.add(xifPage);

		} else {

			// Preview uses page number 1:
			if (!m_xifPageQueue.add(xifPage, 1))

				throw new TransformException("Error previewing pageseg resource when adding to XifPageQueue");

		}

		dc.exit();

	}

	private void buildOverlayPreview(String formSegName) throws TransformException {

		DebugContext dc = m_dcBuildOverlayPreview;
		dc.entry();

		// The temporary XIF event
		XifPage xifPage = m_xifFactory.createXifPage(1);

		Point pageSize = m_pageState.getPageSize();

		xifPage.setPageSizeX((int) pageSize.getX());
		xifPage.setPageSizeY((int) pageSize.getY());

		xifPage.setDocumentPageNumber(1);

		m_afpResource.getOverlay(formSegName, m_resStack, null, null).addOverlayRef(xifPage, new Point(0, 0), 0,
				m_pageState,
				m_workArea, // parser wide scratch areas
				null
		);

		if (m_xifPageQueue == null) {

			m_totalXifEvents++;
			m_savedXifEvents.add(xifPage);

		} else {

			// Preview uses page number 1:
			if (!m_xifPageQueue.add(xifPage, 1))

				throw new TransformException("Error previewing pageseg resource when adding to XifPageQueue");

		}

		dc.exit();

	}

	/**
	 * Number of threads needed: the I/O thread plus the translator threads.
	 */
	@Override
	public int getThreadsNeeded() {

		int parser = m_parameters.getTuning().getIOThreadCount();
		int translators = m_parameters.getTuning().getTranslatorCount();

		// negative values -> reset to 1
		if (parser < 0) {

			parser = 1;
		}

		if (translators < 0) {

			translators = 1;

		}

		// Mirrors the constructor: any translator needs an I/O thread. For example, 0 I/O threads
		// and 2 translators need 1 + 2 = 3 threads. Negative counts were already raised to 1.
		if ((parser == 0) && (translators > 0)) {

			parser = 1;
		}

		return parser + translators;
	}

	@Override
	public ComponentParm getParserID() {
		return super.getParserID();
	}

	/**
	 * Opens the input, loads resources, pagedef and formdef and starts the
	 * translator and parser threads.
	 */
	@Override
	public void startParser() {
		DebugContext dc = m_dcStarting;
		dc.entry();

		dc.log(1, "Afp Parser starting...");
		m_startTime = System.currentTimeMillis();
		try {
			m_resStack = new ResourceStack();
			m_mcfStack = new McfStack(new McfList(m_parameters), this);
			m_mdrFontStack = new MdrFontStack();

			testForPageEcho();

			testForResGroupOut();

			openInputFile();

			if (m_job.jobStatsEnabled()) {
				m_metrics.setStartPage(getStartPage());
				m_metrics.setStopPage(getStopPage());
				m_metrics.setInputFileName(m_inputFileSource);
			}

			processAcif();

			processPreamble(m_inputFile);

			// Restore the passthrough state that may have been changed
			// during pagedef/formdef processing:
			boolean input = m_inputFile.isPassThrough();

			processPageDef();
			processFormDef();

			m_inputFile.setPassThrough(input);
			// Force new states...
			m_documentState = new DuplexState(this);
			m_pageState = new PageState(this);

			preloadForms();

			// See if we need to process resource preview.
			if (!resourcePreview()) {

				// Guarantee not negative:
				int translatorThreads = Math.max(m_parameters.getTuning().getTranslatorCount(), 0);

				if (translatorThreads == 0) {

					// Translate called directly from parser thread
					m_directTranslator = new PageTranslator(this, "AfpTranslator direct", m_job);

					// An empty array, rather than null, lets performShutdownTasks(), pauseParser()
					// and resumeParser() loop over it safely.
					m_translatorThreads = new PageTranslatorThread[0];

				} else {

					// Translate done in parallel with the parser thread
					m_translatorThreads = new PageTranslatorThread[translatorThreads];

					for (int index = 0; index < translatorThreads; index++) {

						String pageTranslatorThreadName = "TranslatorThread-" + (index + 1);

						PageTranslator pageTranslator = new PageTranslator(this, pageTranslatorThreadName, m_job);

						m_translatorThreads[index] = new PageTranslatorThread(pageTranslator, m_afpPageQueue, pageTranslatorThreadName, m_job, m_messageHandler, m_thisComponent);

						m_metrics.addThreadMetrics(m_translatorThreads[index].getThreadMetrics().setSubComponentName(pageTranslatorThreadName));

						m_translatorThreads[index].start();

					}
				}

				if (m_parserThread != null) {

					m_parserThread.start();

				}
			}
		} catch (Exception e) {

			dc.exception(e);
			String message = null;
			if (ClassicFormatCheck.isClassicFormat()) {
				Message m = new Message(ParserMessageID.PARSER_EXCEPTION, new Object[] {ExceptionUtil.getFullString(e)});
				message = MessageLocalizer.getInstance().formatBriefMessage(m);			
			} else
				message = BaseParserMessages.formatParserException(ExceptionUtil.getFullString(e), "AfpParser");

			// Startup failures are reported to the job rather than thrown. The flag marks the
			// parser as failed for later calls.
			m_parserHasErrored = true;
			m_job.handleComponentError(m_thisComponent, message, e);

		}

		dc.exit();

	}

	/**
	 * 
	 * Process preamble, stopping at the first SFID that is not BPF, BDI or BRG.
	 */
	private void processPreamble(AfpRecord afpRecord) {
		DebugContext dc = m_dcProcessPreamble;
		dc.entry();

		afpRecord.setNopEnabled(true);

		try {
			Sfid sfid;

			while (true) {

				// NOPs are collected only while reading the next record. BDI and BRG switch
				// collection off before their loaders read on.
				afpRecord.setCollectNops(true);
				afpRecord.readNextRecord();

				sfid = afpRecord.getCurrentSfid();

				if (sfid == Sfid.BPF) {

					// Nothing to do for BPF
					continue;
				} else if (sfid == Sfid.BDI) {
					// Document index
					afpRecord.setCollectNops(false);
					m_activeDocindex = new DocIndex(afpRecord);
					continue;

				} else if (sfid == Sfid.BRG) {

					// Resource group
					afpRecord.setCollectNops(false);
					ResGroupLoader group = new ResGroupLoader(this, afpRecord, m_parameters.getResGroupOption(), m_ioUtility);
					// Each resource group is pushed at level 0 in file order, so several BRGs in
					// the preamble stack up.
					m_resStack.push(group, 0);
				} else {

					break;
				}
			}

			if (dc.isEnabled(9)) {

				dc.log(9, "Finished preamble, found Sfid: " + sfid.m_shortName);
			}
			// The record that ended the preamble has already been read. It is pushed back so the
			// page parser reads it again first.
			afpRecord.skipNextRead();
		} catch (UserNotifiableException une) {
			// log full stack trace to logger

			D2eProcess.getInstance();
			if (D2eProcess.getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
				Message m = new Message(JobMessageID.EXCEPTION, new Object[] {
						ExceptionUtil.getStackTrace(une)
					});
				m_messageHandler.logMessage(m);
			} else
				JobMessages.issueJobException(m_messageHandler, ExceptionUtil.getStackTrace(une), "");

			// A user-level error is logged twice, as the stack trace and as the user message, and
			// is not rethrown. Startup then continues with what was read.
			m_messageHandler.logMessage(une.getUserMessage());
			dc.log(9, "Problem processing preamble!");
			dc.exception(une); // log stack trace just for developers

		}

		dc.exit();
	}

	/**
	 * Waits for the parser thread and closes the input file.
	 */
	@Override
	public void cleanupParser() {
		DebugContext dc = m_dcCleanupParser;

		if (m_parserThread != null) {

			try {

				m_parserThread.join();

			} catch (Exception e) {

				dc.exception(e);

			}
		}

		if (m_inputFile != null) {

			m_inputFile.close();
			m_inputFile = null;

		}
	}

	/**
	 * Stores the RVC map, waits for the threads, queues the final events, writes
	 * statistics and closes the output streams.
	 */
	private void performShutdownTasks() {
		DebugContext dc = m_dcPerformShutdownTasks;
		dc.entry();

		// Populate the job variable with the resource version information.
		if (m_rvcInfoHash.size() > 0 && m_parameters.getPopulateRvcNopJobVariable() && m_rvc != null) {
			if (m_rvcHasMultiVersions)
				AfpParserMessages.issueUnexpectedMultipleResourceVersions(m_messageHandler);

			Enumeration e = m_rvcInfoHash.elements();
			StringBuilder rvcNopData = new StringBuilder(m_rvcInfoHash.size() * 10);
			String sep = "";
			while (e.hasMoreElements()) {
				String sValue = (String) e.nextElement();
				rvcNopData.append(sep);
				rvcNopData.append(AbstractNop.encode(sValue));
				sep = " ";

			}

			byte[] bytes = getRvcBytes(rvcNopData.toString());
			m_job.getJobVariableProperties().put(m_parameters.getPopulateRvcNopJobVariableName(), bytes);
		}

		// Ensure the parser thread has terminated, unless we are running in it
		if (m_parserThread != null && Thread.currentThread() != m_parserThread) {

			try {

				m_parserThread.join();

			} catch (Exception exAnyThread) {

				dc.exception(exAnyThread);

			}
		}

		// Wait until all the translator threads finished:
		if (m_translatorThreads != null) {

			try {

				// Unless the translators may finish their work, stop them
				// and interrupt those that are waiting.
				if (m_letTranslatorsFinish == false) {

					for (int index = 0; index < m_translatorThreads.length; index++) {

						m_translatorThreads[index].stopThread();

						if (m_translatorThreads[index].getState().equals(Thread.State.TIMED_WAITING)) {

							m_translatorThreads[index].interrupt();
						}
					}
				}

				for (int index = 0; index < m_translatorThreads.length; index++) {

					m_translatorThreads[index].join();

				}

				// Nulling the array makes a second call skip this block. It also keeps the
				// end-of-file page from being queued twice when a stop request follows EOF.
				m_translatorThreads = null;

				m_afpResource.renderPreview(this, m_workArea);

				// The final end-of-document event is queued only after all translators have
				// joined, so its index is not overtaken by late pages.
				if (m_finalEndOfDoc != null) {

					queueXifEvent(m_finalEndOfDoc, m_finalEndOfDocIndex);

				}

				// The end-of-file page takes the next index after every event added so far.
				// finishedAdding() then uses the same number as the final count.
				int pageNumber = getTotalXifEvents() + 1;
				XifPage page = m_xifFactory.createXifPage(m_pageState.getPageCount());
				page.setEndOfFile(true);
				queueXifEvent(page, pageNumber);

				if (m_xifPageQueue != null) {

					m_xifPageQueue.finishedAdding(pageNumber);

				}

			} catch (InterruptedException ie) {

				dc.exception(ie);

			}
		}

		writeStats();

		if (m_pageEchoOutputStream != null) {

			// Page echo DD may already be closed
			try {

				m_pageEchoOutputStream.close();

			} catch (Exception e) {

				// Do nothing

			}
			m_pageEchoOutputStream = null;
		}

		if (m_resGroupOutputStream != null) {

			// Resgroup DD may already be closed
			try {

				m_resGroupOutputStream.close();

			} catch (Exception e) {

				// Do nothing

			}
			m_resGroupOutputStream = null;
		}

		// Notify RVC when job ends
		if (m_rvc != null) {

			try {

				m_rvc.jobStopping(m_job.getJobRecord());

			} catch (Exception exam) {

				// An RVC failure at job end is rethrown unchecked. The stream closes above have
				// already happened, but the hard references and the finished flag below are not
				// set.
				throw new SelverixRuntimeException(exam, "exception thrown by rvc.jobStopping()");

			}
		}

		m_refs.clear();

		// The hosting component is always a ParserXdcAdapter here; any other type would fail with
		// ClassCastException.
		ParserXdcAdapter xdcComponent = (ParserXdcAdapter) m_thisComponent;
		xdcComponent.setParserHasFinished(true);

		dc.exit();

	}

	/**
	 * Loads resources from the ACIF file, if one is defined.
	 */

	private void processAcif() {

		DebugContext dc = m_dcProcessAcif;
		dc.entry();

		try {
			// It is acceptable for there to be no ACIF file:
			FileDefList defList = m_parameters.getFdAcif();
			// An empty ACIF definition is allowed and skips this step. The ACIF file is read as a
			// preamble only, to load its resource groups and document index.
			if (defList.getEntryCount() > 0) {
				D2EInputStream istream = m_ioUtility.createInputStream(defList);
				AfpRecord afpRecord = new ParserRecord(this);
				afpRecord.setInput(istream);
				processPreamble(afpRecord);
				try {

					istream.close();

				} catch (java.io.IOException problemsBro) {

					SelverixIOException e = new SelverixIOException(problemsBro);
					throw e;

				}
			}

		} catch (SelverixIOException xioe) {
			if (ClassicFormatCheck.isClassicFormat()) {
				Message m = new Message(AfpParserMessageId.RES_CANNOT_BE_USED, xioe.getBriefDetails());
				m_messageHandler.logMessage(m);
			} else
				AfpCommonMessages.issueAcifParsingError(m_messageHandler, xioe.getBriefDetails());
			dc.exception(xioe);

		}

		dc.exit();

	}

	/**
	 * Loads the formdef to use and makes it active.
	 */
	private void processFormDef() throws TransformException {
		DebugContext dc = m_dcProcessFormDef;
		dc.entry();
		dc.log(1, "Afp parser parsing FormDef");

		String formdefName = getFormdefNameToUse();

		FormdefResource resourceFD = m_afpResource.getFormdef(formdefName, m_resStack, null, null);
		m_activeFormdef = resourceFD.getFormdef();

		// The formdef is assigned before the failure check, so m_activeFormdef may hold the failed
		// load's result when the exception is thrown.
		if (resourceFD.isFailed()) {

			throw new TransformException("Formdef " + formdefName + " could not be loaded");

		}
		// Stored non-null so that resynchFormdef() can compare it with the null-normalised name to
		// use.
		m_activeFormdefName = StringUtil.notNull(formdefName);

		if (m_pageState != null) {

			m_pageState.initFormdef();
		}

		dc.exit();

	}

	/**
	 * Reloads the formdef if the name to use differs from the active one.
	 * 
	 * @return true if the formdef was reloaded
	 * @throws TransformException
	 */
	public boolean resynchFormdef() throws TransformException {

		boolean parsed = false;

		// Reloads only when the name to use has changed, for example after a resource group later
		// names a different formdef.
		if (!StringUtil.notNull(getFormdefNameToUse()).equals(m_activeFormdefName)) {

			processFormDef();
			parsed = true;

		}
		return parsed;

	}

	/**
	 * Loads the pagedef to use, if any, and makes it active.
	 */
	private void processPageDef() throws TransformException {
		DebugContext dc = m_dcProcessPageDef;
		dc.entry();
		dc.log(1, "Afp parser parsing PageDef");

		String nameToExecute = getPagedefNameToUse();
		if (nameToExecute.length() > 0) {
			PagedefResource resourcePD = m_afpResource.getPagedef(nameToExecute, m_resStack, null, null);

			m_activePagedef = resourcePD.getPagedef();

			if (resourcePD.isFailed()) {

				// The message shows the parameter value, which may differ from the resource-group
				// name actually tried.
				throw new TransformException("Pagedef \"" + m_parameters.getPageDef() + "\" could not be parsed/loaded.");

			}
		}

		dc.exit();

	}

	/**
	 * Parse next page and hand it to the translators.
	 * 
	 * @return true if more pages may follow, false once the end of the input has
	 *         been reached or a stop was requested
	 */

	public boolean parseNextPage() {

		DebugContext dc = m_dcParseNextPage;
		dc.entry();

		boolean nextPage = true;

		if (m_stopComponentWasRequested) {

			return false;

		}

		try {

			long startParserTimeMilli = System.currentTimeMillis();

			int startPage = getStartPage();
			int currentPage = m_pageState.getPageCount();
			// Reaching the page just before the start page marks the document state done before
			// the first wanted page is read.
			if (startPage == currentPage + 1) {

				m_documentState.markDone();
			}
			PageData pageData;

			// A page read ahead on the previous call is used first, so no input record is read
			// twice.
			if (m_nextPageData != null) {

				pageData = m_nextPageData;
				m_nextPageData = null;

			} else {

				pageData = new PageData(m_documentState, m_pageState, m_inputFile, m_messageHandler);

				// EOF before the start page means the range selected nothing. The user is told,
				// and the null page ends parsing below.
				if (pageData.isEndOfFile() && startPage > currentPage) {
					String previousPageNumber = Integer.toString(currentPage);
					JobMessages.issueNoPagesToParse(m_messageHandler, m_componentParm.getName(), startPage, getStopPage(), previousPageNumber, m_inputFileSource);

					pageData = null;
				}

			}

			if (pageData != null) {
				// A page without its own environment group inherits the one from the previous
				// page.
				if (pageData.needsEnvGroup(pageData.getPageState().getFormdefPage())) {

					pageData.setEnvGroup(m_currentAeg);
				}

			}

			if (pageData != null) {
				m_currentAeg = pageData.getEnvGroup();
			}

			if (pageData != null && m_rvcInfoHash != null) {
				// Each page gets its own copy, so later map changes made by the parser thread do
				// not affect pages already queued.
				pageData.setResourceVersions((Hashtable) m_rvcInfoHash.clone());
			}
			m_totalParserPageTime += (System.currentTimeMillis() - startParserTimeMilli);

			if (pageData != null && !pageData.isEndOfFile()) {

				if (dc.isEnabled(5)) {

					dc.log(5, "Adding page " + m_pageState.getPageCount() + " to AfpPage queue");

				}

				// Pages before the start page are parsed to keep state current but are never
				// translated or queued.
				if (getStartPage() <= m_pageState.getPageCount()) {

					if (getStartPage() == m_pageState.getPageCount()) {

						pageData.beginDocument();

					}

					int pageNumber = getPagesProcessed();

					boolean endOfDocComments = m_parameters.getCommentRecordingOptions().getRecordEndOfFileNOPs();
					boolean commentsEnabled = m_parameters.getCommentRecordingOptions().getRecordAllComments();

					// With comment recording, the next page is read ahead so that comments found
					// just before EOF can be attached to this last page.
					if (endOfDocComments || commentsEnabled) {

						m_nextPageData = new PageData(m_documentState, m_pageState, m_inputFile, m_messageHandler);
					}

					if (m_nextPageData != null && m_nextPageData.isEndOfFile()) {

						// Comments found before the end of file belong to
						// this page:
						pageData.addComments(m_nextPageData.getCommentElements());

					}

					if (m_directTranslator != null) {

						// This section is single threaded!

						XifPage event = m_directTranslator.translatePage(pageData);

						if (event != null) {

							m_directTranslator.queuePage(pageData, event);
						}

					} else {

						long startAddPageTimeMillis = System.currentTimeMillis();

						// Blocks while the page queue is full. The wait is counted in the add-page
						// time.
						m_afpPageQueue.add(pageData, pageNumber);

						m_totalAddPageTime += (System.currentTimeMillis() - startAddPageTimeMillis);
					}
				}
			}

			if ((pageData == null) || pageData.isEndOfFile()) {
				nextPage = false;
				m_receivedEof = true;

				int endOfDocIndex;

				if (m_pageState.getPageCount() < getStartPage()) {

					endOfDocIndex = 0;

				} else {

					endOfDocIndex = m_pageState.getPageCount();

				}

				if (m_afpPageQueue != null) {

					// Tells the translators that no more pages follow, using the number already
					// added as the final count.
					m_afpPageQueue.finishedAdding(m_afpPageQueue.getTotalAdded()); // No
																					// more
																					// pages
																					// to
																					// process

				}
				if (pageData != null) {

					m_finalEndOfDoc = pageData.getEndOfDocument();

					if (m_finalEndOfDoc != null) {

						// The document's own end event already used the last event index, so it
						// goes back to that slot. A synthetic end event takes the next free index
						// instead.
						m_finalEndOfDocIndex = m_documentState.getEventCount() - 1;

					} else {

						m_finalEndOfDocIndex = m_documentState.getEventCount();
						m_finalEndOfDoc = new XifEndOfDocument();

					}
				}

				// On a normal EOF the translators finish queued pages instead of being stopped.
				m_letTranslatorsFinish = true;

				performShutdownTasks();

			}

		} catch (Exception e) {

			dc.exception(e);
			String message = null;
			if (ClassicFormatCheck.isClassicFormat()) {
				Message m = new Message(ParserMessageID.PARSER_EXCEPTION, new Object[] {
						ExceptionUtil.getLocalizedMessage(e), ((Object)this).getClass().getName()
					});
				message = MessageLocalizer.getInstance().formatMessage(m, false);				
			} else
				message = BaseParserMessages.formatParserException(ExceptionUtil.getLocalizedMessage(e), this.getClass().getName());

			m_parserHasErrored = true;
			m_job.handleComponentError(m_thisComponent, message, e);
		}

		dc.exit();

		return nextPage;

	}

	/**
	 * Computes and returns the start page either from job or from item.
	 * 
	 * @return The start page number in the input document
	 */
	public int getStartPage() {
		int pageNumber = -1;

		pageNumber = m_parameters.getStartPage();

		// -1 means "not set": a job-record value other than -1 overrides the parameter.
		if (m_job.getJobRecord().getStartPage() != -1)
			pageNumber = m_job.getJobRecord().getStartPage();

		return pageNumber;
	}

	/**
	 * Computes and returns the stop page either from job or from item.
	 * @return The stop page number in the input document
	 */
	public int getStopPage() {
		int pageNumber = -1;

		pageNumber = m_parameters.getStopPage();

		if (m_job.getJobRecord().getStopPage() != -1)
			pageNumber = m_job.getJobRecord().getStopPage();

		return pageNumber;
	}

	/**
	 * Opens the input file, taken from the job record if set, else from the
	 * parameters.
	 */
	private void openInputFile() throws TransformException {

		DebugContext dc = m_dcOpenInputFile;
		dc.entry();

		D2EInputStream inputStream = null;
		FileDefList inputDefList = null;

		try {

			boolean taggedFile = false;

			String filePathname = getJob().getJobRecord().getInputFile();
			String ioHandlerFactoryInstance = getJob().getJobRecord().getInputIoHandlerFactoryInstance();

			if ((filePathname != null) && (!filePathname.equals(""))) {
				taggedFile = getJob().getJobRecord().isInputFileTagged();

				FileDef fileDef = new FileDef(filePathname, m_parameters.getFdInput());
				// use ioHandlerFactoryInstance from job record if it is
				// available - else use instance from FileDef
				if (ioHandlerFactoryInstance == null && m_parameters.getFdInput() != null && m_parameters.getFdInput().getEntryCount() > 0) {
					ioHandlerFactoryInstance = m_parameters.getFdInput().getEntry(0).getIoHandlerFactoryInstance();
				}

				fileDef.setIoHandlerFactoryInstance(ioHandlerFactoryInstance);
				inputDefList = new FileDefList("FdInput");
				inputDefList.addEntry(fileDef);
			} else {
				inputDefList = m_parameters.getFdInput();
			}

			inputStream = m_ioUtility.createInputStream(inputDefList);
			String inputFilePathnameExtension = inputStream.getLocationName();

			// Remember input file name for messages and metrics:
			m_inputFileSource = inputStream.getLocationName();

			m_job.setD2EInputFilePathNameExtension(inputFilePathnameExtension, taggedFile);

			m_inputFile = new ParserRecord(this);
			m_inputFile.setInput(inputStream);

			// The primary input starts in pass-through mode. initAfpRecord() turns it off when
			// another record is opened.
			m_inputFile.setPassThrough(true);

			dc.log(1, "Input file opened successfully");

		} catch (ParmException pExc) {

			throw new TransformException("Problem using job record's input file (" + pExc.getMessage() + ")");

		} catch (SelverixIOException xiose) {

			if (ClassicFormatCheck.isClassicFormat()) {
				Message m = new Message(ParserMessageID.SOURCE_FILE_NOT_FOUND, xiose.getBriefDetails());
				m_messageHandler.logMessage(m);
			} else
				BaseParserMessages.issueSourceFileNotFound(m_messageHandler, xiose.getBriefDetails());

			throw new TransformException("Could not open input file (" + xiose.getRootCause().getLocalizedMessage() + ")");

		}

		dc.exit();

	}

	/**
	 * 
	 * Creates an AFP record reading from the given file definitions. Pass
	 * through is switched off on the primary input.
	 * 
	 * @param id    Name of Input Output class instance
	 * @param fdefs the file definitions to read.
	 * @return the AFP record
	 */
	public AfpRecord initAfpRecord(String id, FileDefList fdefs) throws SelverixIOException {
		return initAfpRecord(id, fdefs, null);
	}

	/**
	 * As initAfpRecord(id, fdefs); a resource the file definitions do not give is read from
	 * defaultResource on the class path ({0} is the name; null: none), as the system's default
	 * character set and code page are.
	 */
	public AfpRecord initAfpRecord(String id, FileDefList fdefs, String defaultResource) throws SelverixIOException {
		DebugContext dc = m_dcInitAfpRecord;
		dc.entry();
		AfpRecord reader = null;
		D2EInputStream inputStream = null;

		inputStream = m_ioUtility.createInputStream(fdefs, id, defaultResource);
		reader = new ParserRecord(this);
		reader.setInput(inputStream);

		// Opening any secondary record switches pass-through off on the primary input.
		if (m_inputFile != null) {
			m_inputFile.setPassThrough(false);

		}
		dc.exit();
		return reader;

	}

	/**
	 * Logs timing and queue statistics if informational logging is enabled.
	 */
	@Override
	public void issueReportSummary() {

		if (m_messageHandler.isLoggingEnabled('I')) {

			m_messageHandler.logSimpleMessage('I', m_parserName + " AFP Parse Time (ms) " + m_totalParserPageTime);

			// Total time spent on adding data to the page queue and waiting
			m_messageHandler.logSimpleMessage('I', m_parserName + " AFP Add Page Time (ms) " + m_totalAddPageTime);

			if (m_afpPageQueue != null) {

				m_messageHandler.logSimpleMessage('I', m_parserName + " AFP Page Queue: " + "Total add waits = " + m_afpPageQueue.getTotalAddWaits() + ", total time ~= " + m_afpPageQueue.getTotalAddWaitTime()
						+ " ms (subject to rounding errors)");

				m_messageHandler.logSimpleMessage('I', m_parserName + " AFP Page Queue: " + "Total remove waits = " + m_afpPageQueue.getTotalRemoveWaits() + ", total time ~= "
						+ m_afpPageQueue.getTotalRemoveWaitTime() + " ms (subject to rounding errors)");

			}

			m_afpResource.logUsage();

		}
	}

	/**
	 * Write overall statistics about this parser to the stats file, if defined.
	 */
	private void writeStats() {

		FileDefList fdStats = m_parameters.getTuning().getFdStats();

		if (fdStats.getEntryCount() > 0) {

			StatsRecorder stats = new StatsRecorder(m_ioUtility, fdStats);

			stats.setElapsedTime(System.currentTimeMillis() - m_startTime);
			stats.setPagesProcessed(getPagesProcessed());
			stats.setThreadCount(m_parameters.getTuning().getTranslatorCount());

			if (m_afpPageQueue != null) {
				stats.addQueueStats(m_afpPageQueue);
			}

			if (m_xifPageQueue != null) {
				stats.addQueueStats(m_xifPageQueue);
			}

			stats.writeStats();
		}

	}

	/**
	 * Count pages processed since the start page
	 */
	private int getPagesProcessed() {

		// Counts pages from the start page inclusive; below zero becomes 0. For example, page
		// count 10 with start page 3 gives 8.
		int pagesProcessed = m_pageState.getPageCount() - getStartPage() + 1;
		if (pagesProcessed < 0) {
			pagesProcessed = 0;
		}
		return pagesProcessed;
	}

	public IoUtility getIoUtility() {
		return m_ioUtility;
	}

	/**
	 * Stop request: flag it, shut the page queue down and perform the shutdown
	 * tasks.
	 */
	@Override
	public void stopParser() {
		m_stopComponentWasRequested = true;

		super.stopParser();

		// The parser thread may be waiting for the queue
		if (m_afpPageQueue != null) {

			m_afpPageQueue.forceShutdown();
		}

		performShutdownTasks();

	}

	/**
	 * Pause thread.
	 */
	@Override
	public void pauseParser() {
		// The array is null before startParser() created it and after shutdown nulls it; the
		// translator threads are then skipped.
		PageTranslatorThread[] translatorThreads = m_translatorThreads;
		if (translatorThreads != null) {
			for (int index = 0; index < translatorThreads.length; index++) {
				translatorThreads[index].pauseThread();
			}
		}

		if (m_parserThread != null) {
			m_parserThread.pauseThread();
		}
	}

	/**
	 * Resume thread.
	 */
	@Override
	public void resumeParser() {
		PageTranslatorThread[] translatorThreads = m_translatorThreads;
		if (translatorThreads != null) {
			for (int index = 0; index < translatorThreads.length; index++) {
				translatorThreads[index].resumeThread();
			}
		}

		if (m_parserThread != null) {
			m_parserThread.resumeThread();
		}
	}

	/**
	 * Ensure the part is the AFP parser part and is licensed.
	 */
	private final void setID(ComponentParm cfg) throws Exception {
		// Only the part id VAFPP may create this parser; anything else fails construction before
		// any state is set.
		if (!COMP.equals(cfg.getPart())) {
			throw new NoStackTraceException();
		}

		try {
			Object[] good = LicenseLoader.getLicenseTable();
			MessageDigest sha = MessageDigest.getInstance("SHA");
			LicenseLoader.updateDigest(sha, ComplianceConstants.LICENSE_DIGEST_SEED, -1);
			// Entry 10 of the license table is an array. Its element 1 is added to the digest and
			// its element 2 holds the expected digest.
			Object[] que = (Object[]) good[10];
			sha.update((byte[]) que[1]);
			LicenseLoader.updateDigest(sha, good, 10);
			if (!MessageDigest.isEqual(sha.digest(), (byte[]) que[2])) {
				throw new NoStackTraceException();
			} else if (!D2eProcess.getLicenseAuthenticator().isComponentLicensed(COMP)) {
				throw new NoStackTraceException();
			}
		} catch (NoSuchAlgorithmException nsae) {
			throw new NoStackTraceException(nsae.toString());
		}
	}

	/**
	 * Writes data to the page echo output, if active.
	 * 
	 * @param arr The buffer containing the data to write out.
	 * @param bl  the offset into the buffer
	 * @param len the number of bytes to write
	 */
	public void writeToPageEcho(byte[] arr, int bl, int len) throws IOException {

		if (m_pageEchoOutputStream != null) {

			m_pageEchoOutputStream.write(arr, bl, len);
			// The counter is an int, so it wraps if more than Integer.MAX_VALUE bytes are echoed.
			// The getter widens it to long only after that point.
			m_bytesWrittenToPageEcho += len;

		}

	}

	/**
	 * Writes data to the resource group output, if active.
	 * 
	 * @param arr The buffer containing the data to write out.
	 * @param bl  the offset into the buffer
	 * @param len the number of bytes to write
	 */
	public void writeToResGroupOut(byte[] arr, int bl, int len) throws IOException {

		if (m_resGroupOutputStream != null) {

			m_resGroupOutputStream.write(arr, bl, len);

		}

	}

	/**
	 * Is page echo active or not.
	 * 
	 * @return true if a Page Echo DD was opened
	 */
	public boolean isPageEchoActive() {
		return (m_pageEchoOutputStream != null);
	}

	/**
	 * Is resgroup data echo active or not.
	 * 
	 * @return true if a Resgroup data DD was opened
	 */
	public boolean isResGroupOutActive() {
		return (m_resGroupOutputStream != null);
	}

	/**
	 * Get the number of bytes that have been echoed to the page output dd. Note
	 * that if the page echo is not active this will always be zero.
	 * 
	 * @return total bytes written to page echo
	 */
	public long getBytesWrittenToPageEcho() {
		return (m_bytesWrittenToPageEcho);
	}

	/**
	 * Opens the page echo output if a page echo file is defined.
	 */
	private void testForPageEcho() {

		FileDefList fdPageEcho = m_parameters.getFdPageEcho();

		if (fdPageEcho.getEntryCount() > 0) {

			try {

				m_pageEchoOutputStream = m_ioUtility.createOutputStream(fdPageEcho);
				m_bytesWrittenToPageEcho = 0;

			} catch (SelverixIOException iose) {

				m_dc.exception(iose);

			}
		}

	}

	private void testForResGroupOut() {

		FileDefList fdResGroupOut = m_parameters.getResGroupOption().getFdResGroupOut();

		if (fdResGroupOut.getEntryCount() > 0) {

			try {

				m_resGroupOutputStream = m_ioUtility.createOutputStream(fdResGroupOut);

			} catch (SelverixIOException iose) {
				DebugContext dc = m_dc;
				if (ClassicFormatCheck.isClassicFormat()) {
					Message m = new Message(ParserMessageID.SOURCE_FILE_NOT_FOUND, iose.getBriefDetails());
					m_messageHandler.logMessage(m);
				} else
					BaseParserMessages.issueSourceFileNotFound(m_messageHandler, iose.getBriefDetails());

				dc.exception(iose);

			}
		}

	}

	/**
	 * Wrapper for queuing an Xif event. Without a Xif page queue the event is
	 * saved in the list and counted, which makes getTotalXifEvents() possible.
	 * 
	 * @param xifEvent
	 * @param index
	 */

	public void queueXifEvent(XifBinder xifEvent, int index) {

		if (m_xifPageQueue != null) {

			// On the queue path the index decides delivery order. Without a queue, events are kept
			// in call order and the index is ignored.
			m_xifPageQueue.add(xifEvent, index);

		} else {

			m_totalXifEvents++;
			m_savedXifEvents.add(xifEvent);

		}

	}

	public int getTotalXifEvents() {

		int total;

		if (m_xifPageQueue != null) {

			total = m_xifPageQueue.getTotalAdded();

		} else {

			total = m_totalXifEvents;

		}

		return total;

	}

	/**
	 * Determines the version key of a resource via RVC and records it.
	 */
	public void saveResourceVersionInfo(byte[] res, String resourceName, RvcType type) {
		if (m_rvc != null) {
			try {
				String sResourceVersionKey;
				sResourceVersionKey = m_rvc.determineVersionKeyOfResource(m_job.getJobRecord(), resourceName, type, res);
				// Stored as "name-versionKey". This is the same form that populateRvcMapping() and
				// getFormdefNameToUse() split on the first dash.
				String sVersionAndResourceName = resourceName + '-' + sResourceVersionKey;

				/*
				 * Check to see if the resource has an alternate version in the hashtable
				 */
				String sExistingResourceInfo = (String) m_rvcInfoHash.get(resourceName);
				// A different version for a resource already recorded sets the multi-version flag.
				// The new entry still replaces the old one.
				if (sExistingResourceInfo != null) {
					if (!sExistingResourceInfo.equals(sVersionAndResourceName)) {
						m_rvcHasMultiVersions = true;
					}
				}

				/*
				 * Save the resource version information.
				 */
				m_rvcInfoHash.put(resourceName, sVersionAndResourceName);

			} catch (java.lang.Exception exam) {
				// Any RVC failure is rethrown unchecked and is not logged here.
				throw new SelverixRuntimeException(exam, "exception occurs determining version of resource - RVC");
			}
		}
	}

	/**
	 * Load the external resources named in the parameters
	 */
	private void preloadForms() {

		ExternalResourceParm ext = m_parameters.getExternalResources();
		int len = ext.getExternalResourceCount();

		for (int i = 0; i < len; i++) {

			String name = ext.getExternalResource(i);

			if ((name != null) && (name.length() != 0)) {

				m_afpResource.getNestedResource(name, m_resStack, BaseAfpResource.OVERLAY, null, null);

			}
		}

	}

	public ResourceStack getResStack() {
		return m_resStack;
	}

	public Vector getHardRefsVector() {
		return m_refs;
	}

	/**
	 * Builds the RVC map as one NOP structured-field record. iLength counts everything after the
	 * carriage-control byte: 8 header bytes, the tag, one separator and the map text.
	 * iRecordLength adds the carriage-control byte itself. For example, the 19-character tag and a
	 * 3-character line give iLength = 8 + 3 + 19 + 1 = 31 and a 32-byte array.
	 */
	private byte[] getRvcBytes(String rvcLine) {
		int iLength = 8 + rvcLine.length() + RVC_NOP_TAG.length() + 1;
		int iRecordLength = iLength + 1;
		byte[] bytes = new byte[iRecordLength];
		int index = 0;
		// Build a NOP structured field record carrying the RVC map (EBCDIC text):
		bytes[index++] = (byte) 0x5A; // Carriage control
		// The length is split big-endian over two bytes, so iLength must stay below 65536 or the
		// high bits are lost.
		bytes[index++] = (byte) (iLength >> 8); // Length Most Significant Byte
		bytes[index++] = (byte) (iLength & 0x00FF); // Length Least Significant Byte
		bytes[index++] = (byte) 0xD3; // Structured field identifier (NOP)
		bytes[index++] = (byte) 0xEE;
		bytes[index++] = (byte) 0xEE;
		// Bytes 6 to 8 stay zero; the data starts at offset 9
		index = 9;
		Translate.Trantab convertA2E = Translate.A2E;
		for (int i = 0; i < RVC_NOP_TAG.length(); i++) {
			bytes[index++] = (byte) convertA2E.getCharAt(RVC_NOP_TAG.charAt(i));
		}
		// 0x40 separates the tag from the map text. It is the extra 1 counted in iLength.
		bytes[index++] = (byte) 0x40;
		// Each character goes through the A2E table, one byte per character. The loop fills
		// exactly the rvcLine.length() bytes reserved above.
		for (int i = 0; i < rvcLine.length(); i++) {
			bytes[index++] = (byte) convertA2E.getCharAt(rvcLine.charAt(i));
		}
		return bytes;
	}

	@Override
	public void cleanUp() {
		m_refs = null;
		m_parserThread = null;
		m_xifFactory = null;
		m_savedXifEvents = null;
		m_nextPageData = null;
		m_inputFileSource = null;
		m_currentAeg = null;
		m_rvc = null;
		m_rvcInfoHash = null;
		m_pageEchoOutputStream = null;
		m_workArea = null;
		m_afpCommentTranslator = null;
		m_resGroupOutputStream = null;
		m_parameters = null;
		m_documentState = null;
		m_afpResource = null;
		m_pageState = null;
		m_activeDocindex = null;
		m_activePagedef = null;
		m_activeFormdef = null;
		m_activeFormdefName = null;
		m_formdefNameInResgroup = null;
		m_pagedefNameInResgroup = null;
		m_afpPageQueue = null;
		m_ioUtility = null;
		m_inputFile = null;
		m_resStack = null;
		m_finalEndOfDoc = null;
		m_mcfStack = null;
		m_mdrFontStack = null;
		m_translatorThreads = null;
		m_directTranslator = null;
		// The fields are dropped before the superclass cleanup. Any later call on this parser will
		// hit nulls.
		super.cleanUp();
	}

}
