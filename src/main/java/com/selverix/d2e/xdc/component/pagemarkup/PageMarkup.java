/*
 * Turns page-sized batches of XDC events into a tagged structure tree in the document's page
 * template, and forwards the events to its consumers. processPageEvents finds the XifDocument and
 * replays the pre-page events. It may then run the configured markup over the sections in the
 * configured order, forward every section event, and last forward any images. handleMarkupEvent
 * switches on the XFT event type and pushes and pops containers on the shared PageTemplate stack
 * for documents, pages, sections, text fields, tables, rows and cells, objects and lists; each
 * push has to be matched by a pop so later events land under the right parent. State such as
 * documentName, sectionName, currentPage, template, the table index and the list matching lists
 * lives in fields and carries from one event to the next. The static helpers at the end reorder or
 * sort graphic elements and use no component state.
 */
package com.selverix.d2e.xdc.component.pagemarkup;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.api.pagemarkup.AlternateTextResults;
import com.selverix.d2e.log.LogMessageTransmitProperties;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.xft.XftEvent;
import com.selverix.d2e.transform.common.xft.XftFragment;
import com.selverix.d2e.transform.common.xft.XftListContainer;
import com.selverix.d2e.transform.common.xft.XftListResult;
import com.selverix.d2e.transform.common.xft.XftListRowResult;
import com.selverix.d2e.transform.common.xft.XftObjectResult;
import com.selverix.d2e.transform.common.xft.XftProcessingException;
import com.selverix.d2e.transform.common.xft.XftSectionContainer;
import com.selverix.d2e.transform.common.xft.XftTableCellResult;
import com.selverix.d2e.transform.common.xft.XftTableContainer;
import com.selverix.d2e.transform.common.xft.XftTextResult;
import com.selverix.d2e.transform.common.xft.XftThresholdProcessor;
import com.selverix.d2e.transform.common.xft.parm.XftThresholdParm;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifElement;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifGraphicElement;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifImageElementRef;
import com.selverix.d2e.transform.common.xif.XifLink;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextElementRef;
import com.selverix.d2e.transform.common.xif.struct.ElementRoleEnum;
import com.selverix.d2e.transform.common.xif.struct.PageTemplate;
import com.selverix.d2e.transform.common.xif.struct.TemplateContainer;
import com.selverix.d2e.transform.component.pdf.generator.messages.DuplicateContainerWarningMessage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.EventCollectionBaseComponent;
import com.selverix.d2e.xdc.common.IComponentStatus;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.IXdcConsumer;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.IXftConsumer;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextParm;
import com.selverix.d2e.xdc.component.pagemarkup.parm.DocumentListParm;
import com.selverix.d2e.xdc.component.pagemarkup.parm.HeadingInfoEnum;
import com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupBaseItemParm;
import com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupListItemParm;
import com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupObjectItemParm;
import com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTableItemParm;
import com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTextItemParm;
import com.selverix.d2e.xdc.component.pagemarkup.parm.PageMarkupParm;
import com.selverix.d2e.xdc.component.pagemarkup.parm.SectionOrderParm;
import com.selverix.d2e.xdc.component.pagemarkup.parm.TypeEnum;
import com.selverix.framework.compliance.ComplianceConstants;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.exceptions.NoStackTraceException;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.ICleanUp;

import java.awt.Rectangle;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A tool component with at most one producer and one consumer. Its fields hold per-document and
 * per-page parsing state, so one instance handles one event stream in order.
 */
public class PageMarkup extends EventCollectionBaseComponent implements
	IXftConsumer, ICleanUp {
    /**
     * One node of the list tree built by addListRows and addListItem. A leaf holds one row's text
     * elements, its row box, label bounds taken from the first element, and the row's text result.
     * A node whose items list is non-empty is a list or sub-list whose items are leaves or further
     * sub-lists. A sub-list made in addListItem has only items set, so its elements and bounds
     * stay null.
     */
    class ListBlock {
	XifElement[] elements;
	String label = "";
	/**
	 * Box of the row's first text element; addListItem compares these boxes to decide nesting, and
	 * the LBL container uses it.
	 */
	Rectangle bounds;
	/**
	 * Box of the whole row, used for the L, LI, LBODY and LBODYTEXT containers.
	 */
	Rectangle rowBounds;
	XftTextResult textResult;
	ArrayList items;
    }

    private static final String CLASS_NAME = "com.selverix.d2e.xdc.component.pagemarkup.PageMarkup";
    private static final DebugContext debugContext = Debug
	    .getDC(CLASS_NAME);
    /**
     * Separate debug contexts, so the per-event logging in passEvents and passOnEvent and the
     * tracing of processPageEvents can each be switched on alone.
     */
    private static final DebugContext playEventsDebug = Debug
	    .getDC(CLASS_NAME + ".playEvents");
    private static final DebugContext passOnEventDebug = Debug
	    .getDC(CLASS_NAME + ".passOnEvent");
    private static final DebugContext processPageEventsDebug = Debug
	    .getDC(CLASS_NAME + ".processPageEvents");
    /**
     * Set in init. template is fetched by document name on document and page events and cleared at
     * the end of each page batch; currentPage comes from the last page event.
     */
    PageMarkupParm parm = null;
    PageTemplate template = null;
    XifPage currentPage = null;
    private static final String COLUMN = "Column";
    private static final String ROW = "Row";
    private static final String BOTH = "Both";
    /**
     * Zero-based header positions for the current table, set by each table-start event (type 12)
     * and read by the row events (type 9) that follow it; -1 means no header row or column.
     */
    int columnHeaderRow = 0;
    int rowHeaderColumn = 0;
    boolean hasHeaders = false;
    /**
     * documentName is set by document events (type 2) and selects the DocumentListParm;
     * sectionName is set by type 13 and cleared by type 5, and it drives getSectionLanguage.
     */
    String documentName = null;
    String sectionName = null;
    XifDocument document;
    /**
     * Scratch buffer reused for log text and cell names; every use starts with setLength(0), and
     * cleanUp sets it to null.
     */
    StringBuffer textBuffer = new StringBuffer();
    /**
     * Counts table-start events and goes into table, row and cell container names. It and
     * m_labelCounter are reset only when a batch starts with an XifEndOfDocument, so the numbering
     * runs on across the pages of a document.
     */
    private int m_tableIndex = 0;
    private AlternateTextResolver m_altTextProcessor = null;
    /**
     * Root of the list tree for the list event now being handled. m_listIndent is the offset past
     * which a row counts as nested; at 0 or below, every row is added flat.
     */
    private ListBlock m_currentListBlock = null;
    private int m_listIndent = -1;
    /**
     * Label prefixes for the current list, copied from its list result: literal prefixes are tried
     * first, then regular expressions.
     */
    ArrayList stringMatches;
    ArrayList regExMatches;
    private int m_labelCounter = 0;
    /**
     * True at the start of each list event, so the outermost L container is named after the list's
     * table name and any nested L containers get "L-n" names.
     */
    private boolean m_firstList = true;
    /**
     * Threshold settings of the current list; each label and body text result is rebuilt through a
     * new XftThresholdProcessor that uses them.
     */
    XftThresholdParm m_thresholdParm = null;

    /**
     * The same properties are used both for the quota check and for the log call in
     * warnDuplicateContainer.
     */
    private static final LogMessageTransmitProperties logTransmitProperties = new LogMessageTransmitProperties(
            10, LogMessageTransmitProperties.MATCH_MESSAGE_ID);

    private final static String PART_CODE = "VPMUC";

    /**
     * super.init runs first, so the inherited manager and parm fields are set before the resolver
     * is built and verifyLicense reads m_componentParm. Any exception from the license check is
     * rethrown as InitComponentException, which makes init fail.
     */
    public void init(String componentName, ParmHandler parmHandler,
	    ComponentManager manager) throws InitComponentException {
	super.init(componentName, parmHandler, manager);
	parm = (PageMarkupParm) parmHandler;
	m_altTextProcessor = new AlternateTextResolver(
		manager, (PageMarkupParm) parmHandler);
	try {
	    verifyLicense(m_componentParm);
	} catch (Exception e) {
	    throw new InitComponentException(e);
	}
    }

    public int getMaxConsumers() {
	return 1;
    }

    public int getMaxProducers() {
	return 1;
    }

    public IXdcComponent.ComponentCategory getCategory() {
	return IXdcComponent.CAT_TOOL;
    }

    public String getComponentClass() {
	return "PageMarkup";
    }

    public String getDescription() {
	return "Analyzes text elements and marks or groups them";
    }

    public IComponentStatus getStatus() {
	return null;
    }

    public void processPageEvents(IXdcProducer xdcProducer, ArrayList events,
	    HashArray sections, ArrayList images) {
	processPageEventsDebug.entry();

	// Clears the resolver's page providers at the start of every batch so nothing from the
	// previous page is used.
	m_altTextProcessor.clearPageProviders();

	// events.get(0) needs a non-empty list. The end-of-document branch and the XFT type 0 branch
	// also read index 1, so there they need at least two events.
	XdcEvent firstEvent = (XdcEvent) events.get(0);
	if (firstEvent != null) {
	    // document is replaced only when one of these branches finds a new one; otherwise the
	    // value from an earlier batch stays in use.
	    if (firstEvent instanceof XifDocument) {
		document = (XifDocument) events.get(0);

	    } else if (firstEvent instanceof XifEndOfDocument) {
		XdcEvent docEvent = (XdcEvent) events.get(1);
		if (docEvent instanceof XifDocument) {
		    document = (XifDocument) docEvent;
		}
		// Counters restart only here, at an end-of-document batch, so container names stay unique
		// within one document.
		m_tableIndex = 0;
		m_labelCounter = 0;

	    } else if ((firstEvent.getXdcEventType() == XdcEvent.XFT)
		    && (((XftEvent) firstEvent).getType() == 0)) {
		XdcEvent docEvent = (XdcEvent) events.get(1);
		if (docEvent instanceof XifDocument)
		    document = (XifDocument) docEvent;
	    }
	}

	// Falls back to the first XifDocument anywhere in the batch when neither the first event nor
	// the second one gave one.
	if (document == null)
	    document = findDocument(events);

	/*
	 * This is where all the pre page level events are fired
	 */
	passEvents(events);

	// Looked up after passEvents on purpose: a document event (type 2) among the pre-page events
	// sets documentName in handleMarkupEvent.
	DocumentListParm docList = parm.getDocuments(documentName);

	// The configured order runs only when original order is off and a document list exists.
	// Otherwise markup happens inside passAllEvents with a null markup item, and only the
	// structural cases (document, page, section, table end) act on it.
	if (!parm.getUseOriginalOrder()) {
	    if (docList != null) {
	    processSections(sections);
	    }
	}

	// Always runs, and this is where every section event is forwarded. Markup is applied here only
	// when original order is on.
	passAllEvents(sections, parm.getUseOriginalOrder());

	// The template is parked and the reference dropped at the end of each page, so the next batch
	// fetches it again through a document or page event.
	if (template != null) {
	    template.park();
	    template = null;
	}

	// Images are forwarded after all section events; they go through handleMarkupEvent only if
	// they are XFT events.
	if ((images != null) && (images.size() > 0)) {
	    passEvents(images);
	}

	processPageEventsDebug.exit();
    }

    /**
     * Returns the first XifDocument in the list, or null for a null list or one that holds none.
     */
    private final XifDocument findDocument(ArrayList events) {
	XifDocument doc = null;

	if (events != null) {
	    int size = events.size();
	    for (int i = 0; i < size; i++) {
		Object event = events.get(i);
		if (event instanceof XifDocument) {
		    doc = (XifDocument) event;
		    break;
		}
	    }
	}

	return doc;
    }

    /**
     * Walks sections in the configured order and applies each item's markup parm to the event of
     * the same name. Sections or items not present on this page are skipped. Table (14) and list
     * (20) containers are read entry by entry and left for passAllEvents.
     */
    private final void processSections(HashArray sections) {
	// get the list for this job
	DocumentListParm docList = parm.getDocuments(documentName);

	if (docList != null) {
	    int totalSections = docList.getSectionOrderCount();

	    XftEvent lastEvent = null;
	    for (int i = 0; i < totalSections; i++) {
		SectionOrderParm sectionOrder = docList.getSectionOrder(i);
		XftSectionContainer section = (XftSectionContainer) sections
			.get(sectionOrder.getName());

		// Sections named in the configuration but not on this page are skipped.
		if (section != null) {
		    // Pre and post events get no markup item, so only the structural cases of
		    // handleMarkupEvent act on them.
		    markupEvents(section.getPreEvents(), null);
		    HashArray events = section.getContainerEvents();

		    int totalMarkupItems = sectionOrder.getMarkupItemsCount();

		    for (int j = 0; j < totalMarkupItems; j++) {
			MarkupBaseItemParm markupItem = sectionOrder
				.getMarkupItems(j);
			XftEvent event = (XftEvent) events.get(markupItem
				.getName());
			if (event != null) {
			    // Every entry of a table or list container gets the same table or list item. That
			    // is how the table-start, row and list events inside reach the cases that need a
			    // MarkupTableItemParm or MarkupListItemParm. Events are only marked up here;
			    // passAllEvents forwards them later in page order.
			    if (event.getType() == 14) {
				markupEvents(((XftTableContainer) event).getTableEvents(), markupItem);
			    } else if (event.getType() == 20) {
				markupEvents(((XftListContainer) event).getListEvents(), markupItem);
			    } else
				handleMarkupEvent(event, markupItem);
			}
		    }
		    markupEvents(section.getPostEvents(), null);
		}
	    }
	}

    }

    /**
     * Walks the sections in the HashArray's iteration order and drains the pre, container and post
     * cursors of each, so each event is forwarded once. processMarkupEvents is true only in
     * original-order mode, and then every event is marked up with a null item just before it is
     * forwarded.
     */
    private final void passAllEvents(HashArray sections,
	    boolean processMarkupEvents) {
	// get the list for this job
	DocumentListParm docList = parm.getDocuments(documentName);

	Iterator iterator = sections.iterator();
	while (iterator.hasNext()) {
	    XftSectionContainer section = (XftSectionContainer) iterator.next();

	    // pre events

	    while (section.hasNextPre()) {
		XftEvent event = section.getNextPre();

		if (processMarkupEvents)
		    handleMarkupEvent(event, null);

		passOnEvent(event);
	    }

	    // real events
	    HashArray events = section.getContainerEvents();
	    Iterator eventIterator = events.iterator();
	    while (eventIterator.hasNext()) {
		XftEvent event = (XftEvent) eventIterator.next();
		// Table and list containers are expanded to their entries; the container event itself is
		// never forwarded.
		if (event.getType() == 14) {
		    XftTableContainer tableContainer = (XftTableContainer) event;

		    while (tableContainer.hasNext()) {
			XftEvent tableEvent = tableContainer.getNext();
			if (processMarkupEvents)
			    handleMarkupEvent(tableEvent, null);
			passOnEvent(tableEvent);
		    }

		} else if (event.getType() == 20) {
		    XftListContainer listContainer = (XftListContainer) event;

		    while (listContainer.hasNext()) {
			XftEvent listEvent = listContainer.getNext();
			if (processMarkupEvents)
			    handleMarkupEvent(listEvent, null);
			passOnEvent(listEvent);
		    }
		} else {
		    if (processMarkupEvents)
			handleMarkupEvent(event, null);
		    passOnEvent(event);
		}
	    }

	    // post events

	    while (section.hasNextPost()) {
		XftEvent event = section.getNextPost();

		if (processMarkupEvents)
		    handleMarkupEvent(event, null);

		passOnEvent(event);
	    }

	}

    }

    /**
     * Text of the file page number, or empty when no page event has been seen; it names the PAGE
     * container.
     */
    private final String getPageNumberText() {
	return (currentPage == null) ? "" : "" + currentPage.getFilePageNumber();
    }

    /**
     * Finds the first section order whose name equals sectionName and returns its language.
     * Returns empty when there is no document list, no current section or no match.
     */
    private final String getSectionLanguage() {
	DocumentListParm docList = parm.getDocuments(documentName);

	if ((docList == null) || (sectionName == null))
	    return "";

	SectionOrderParm sec = null;

	int totalSections = docList.getSectionOrderCount();

	for (int i = 0; i < totalSections; i++) {
	    SectionOrderParm sectionOrder = docList.getSectionOrder(i);
	    if (sectionOrder.getName().equals(sectionName)) {
		sec = sectionOrder;
		break;
	    }
	}

	if (sec == null)
	    return "";

	return sec.getLanguage();

    }

    /**
     * Gives a text element its structure container. An element without one just takes the new one.
     * An element that already has one is moved only if it is an XifTextElementRef with a non-empty
     * form ref list. A warning is logged unless it is such a ref and the names match. Example: a
     * plain element in "A" offered "B" logs a warning and stays in "A"; a ref with refs in "A"
     * offered "A" moves without a warning. This branch needs currentPage to be set.
     */
    private final void tagTextElement(XifTextElement element,
	    TemplateContainer container) {

	if (element.getTemplateContainer() != null) {
	    int filePageNumber = currentPage.getFilePageNumber();
	    int docPageNumber = currentPage.getDocumentPageNumber();
	    String documentName = currentPage.getDocumentName();
	    String textString = element.getText();
	    String oldTypeString = element.getTemplateContainer()
		    .getTypeDescription();
	    String oldNameString = element.getTemplateContainer().getName();
	    String newTypeString = container.getTypeDescription();
	    String newNameString = container.getName();

	    boolean ok = false;
	    if (element instanceof XifTextElementRef) {
		ArrayList refs = ((XifTextElementRef) element).getFormRefList();
		if (refs != null && !refs.isEmpty()) {
		    ok = true;
		}
	    }

	    if (!ok || !newNameString.equals(oldNameString)) {
		warnDuplicateContainer(filePageNumber, docPageNumber,
			documentName, textString, oldTypeString, oldNameString,
			newTypeString, newNameString);
	    }
	    if (ok)
		element.setTemplateContainer(container);
	} else {
	    element.setTemplateContainer(container);
	}
    }

    /**
     * Language precedence: the document list language, then the current section's language, then a
     * non-empty language on the markup item, with an empty result turned into null. In the text
     * and table cases a language returned by the alt-text resolver can override it again.
     * markupItem is null for structural replay, which turns off the text, table, row, object and
     * list cases.
     */
    private final void handleMarkupEvent(XftEvent event,
	    MarkupBaseItemParm markupItem) {
	String altText = "";
	String language = "";

	/*
	 * Set the language attribute for the document level
	 */
	DocumentListParm docList = parm.getDocuments(documentName);
	if (docList != null) {
	    language = docList.getLanguage();

	}

	/*
	 * Overwrite config. file value with the in-template value found in the
	 * section
	 */
	String sectionLanguage = getSectionLanguage();
	if (!sectionLanguage.isEmpty())
	    language = sectionLanguage;

	String currentTextFieldName = null;

	String currentTableFieldName = null; // this var maintains the field
					     // name of the table.
	String currentObjectFieldName = null;
	AlternateTextResults altTextResults = null;

	if (markupItem != null) {
	    String overrideLanguage = markupItem.getLanguage();

	    if ((overrideLanguage != null) && (!overrideLanguage.isEmpty())) {
		language = overrideLanguage;
	    }
	}
	if (language.equals(""))
	    language = null;

	int eventType = event.getType();
	switch (eventType) {

	// Document event: records the document name and sets the root container's language from the
	// document list. There is no break, so control falls into the page case, which opens a PAGE
	// container using the last page seen.
	case 2:
	    this.documentName = event.getDocumentName();
	    if (this.documentName != null) {
		template = document.getTemplate(this.documentName);
		if (template != null) {
		    TemplateContainer rootContainer = template.getRootContainer();
		    if (rootContainer != null) {
			DocumentListParm docList1 = parm
				.getDocuments(this.documentName);
			if (docList1 != null) {
			    language = docList1.getLanguage();
			    rootContainer.setLanguage(language);
			}
		    }
		}
	    }
	case 6:
	    // If this is a page event then we take its XifPage object
	    if (eventType == 6) {
		currentPage = event.getXifPage();
	    }

	    // The page container is set up only when both a document name and a page are known.
	    if ((this.documentName != null) && (currentPage != null)) {
		// make sure the page carries the document name
		if (currentPage.getDocumentName() == null)
		    currentPage.setDocumentName(this.documentName);

		template = document.getTemplate(this.documentName);
		if (template != null) {
		    TemplateContainer active = template.getActiveContainer();
		    // A PAGE container is pushed only when the active container is not already a PAGE. So
		    // a document event followed by a page event for the same page does not stack two
		    // pages.
		    if (active == null
			    || active.getRole() != ElementRoleEnum.PAGE) {

			Rectangle rect = new Rectangle(0, 0,
				currentPage.getPageSizeX(),
				currentPage.getPageSizeY());

			// The page container covers the whole page from the origin and is named by the file
			// page number text.
			template.pushContainer(rect, getPageNumberText(),
				ElementRoleEnum.PAGE, 0);
			template.getActiveContainer().setAltText(null);
			template.getActiveContainer().setLanguage(language);
		    }
		}
	    }
	    break;
	// Pops the active container, which a type 13 event leaves as the SECT container, and forgets
	// the section so getSectionLanguage returns empty again.
	case 5:
	    if (template != null) {
		template.popContainer();
		sectionName = null;
	    }
	    break;
	// sectionName is set before getSectionLanguage is called so the new section's configured
	// language is found; the container's alt text is cleared explicitly.
	case 13:
	    if (template != null) {
		template.pushContainer(event.getLocation(),
			event.getSectionName(), ElementRoleEnum.SECT,
			0);
		sectionName = event.getSectionName();

		String sectLanguage = getSectionLanguage();
		if (!sectLanguage.isEmpty())
		    language = sectLanguage;

		template.getActiveContainer().setAltText(null);
		template.getActiveContainer().setLanguage(language);
	    }
	    break;
	case 11:
	    // Runs only with a MarkupTextItemParm, which in practice comes from processSections.
	    if (markupItem instanceof MarkupTextItemParm) {
		MarkupTextItemParm markupTextItem = (MarkupTextItemParm) markupItem;

		if (template == null) {
		    break;
		}

		currentTextFieldName = event.getTextFieldName();

		HeadingInfoEnum headingInfo = markupTextItem.getHeadingInfo();
		ElementRoleEnum role;
		// Heading ids map to HEADINGS offset by two: an id of 2 selects HEADINGS[0]. Any other
		// heading info gives a DIV.
		if (headingInfo != HeadingInfoEnum.NONE)
		    role = ElementRoleEnum.HEADINGS[headingInfo.getId() - 2];
		else
		    role = ElementRoleEnum.DIV;
		boolean detectColumns = markupTextItem.getDetectColumns();

		// Pushed before the try so the normal path and the catch can each pop exactly once and
		// keep the stack balanced.
		template.pushContainer(event.getLocation(),
			currentTextFieldName, role, 0);
		try {
		    TemplateContainer container = template.getActiveContainer();
		    container.setDetectColumns(detectColumns);
		    XftTextResult textResult = event.getTextFieldResult()
			    .getResult();
		    // The text result is attached only when the container type is 0; fragments are read
		    // whenever there is a result and tagged with this container.
		    if (textResult != null && container.getType() == 0)
			    container.setXftResult(textResult);
		    XftFragment[] fragments = (textResult == null) ? null : textResult.getFragmentArray();
		    // Alt text and language are set on the container only when the text result has
		    // fragments.
		    if (fragments != null) {
			for (int i = 0; i < fragments.length; i++) {
			    XifTextElement element = fragments[i]
				    .getTextElement();
			    tagTextElement(element, container);
			}

			AlternateTextParm altTextParm = (markupTextItem)
				.getAlternateText();

			if (altTextParm.getType() != TypeEnum.DISABLED) {
			    // we have what we need to call the field
			    // processor and get some results
			    altTextResults = m_altTextProcessor
				    .resolveTextAlternateText(altTextParm,
					    textResult.getResultString(),
					    currentTextFieldName, 0,
					    currentPage,
					    currentTextFieldName);
			    // A language returned by the resolver overrides the language worked out above, but
			    // only for this container.
			    if (altTextResults != null) {
				altText = altTextResults.getAlternateText();

				String altTextLanguage = altTextResults
					.getLanguage();
				if (altTextLanguage != null)
				    language = altTextLanguage;
			    }

			}
			container.setAltText(altText);
			container.setLanguage(language);
		    }
		    template.popContainer();
		} catch (XftProcessingException xfpe) {
		    template.popContainer();
		    String s = "Error processing an XFT Text Field: "
			    + currentTextFieldName
			    + " The Error: "
			    + xfpe.getLocalizedMessage();
		    m_manager.getJob().getMessageHandler()
			    .logSimpleMessage('W', s);
		}
	    }
	    break;
	case 12:
	    // Table start. The index is bumped before the template check, so it counts every table
	    // item even when there is no template.
	    if (markupItem instanceof MarkupTableItemParm) {
		m_tableIndex++;
		MarkupTableItemParm markupTableItem = (MarkupTableItemParm) markupItem;
		boolean isTable = !markupTableItem.getTableOfContents().getIsTableOfContents();
		ElementRoleEnum role = isTable ? ElementRoleEnum.TABLE
			: ElementRoleEnum.TOC;
		if (template != null) {
		    // The event's table name plus the running index, for example "Orders" and 3 give
		    // "Orders3". Push type 2 makes the active container a TableElementContainer, which the
		    // cast relies on.
		    String tableName = event.getTableName() + m_tableIndex;
		    template.pushContainer(event.getLocation(), tableName,
			    role, 2);
		    TemplateContainer.TableElementContainer cont = (TemplateContainer.TableElementContainer) template
			    .getActiveContainer();
		    cont.setAltText(altText);
		    cont.setLanguage(language);
		    if (isTable) {
			cont.setTableSummary(markupTableItem.getTableSummary());
			// an unset header row or column comes back as 0, so it
			// ends up negative here
			columnHeaderRow = markupTableItem.getColumnHeaderRow() - 1;
			rowHeaderColumn = markupTableItem.getRowHeaderColumn() - 1;

			cont.setTableSummary((markupTableItem.getTableSummary()));
			// Example: a header row of 1 and a row header column of 0 (unset) give columnHeaderRow
			// 0 and rowHeaderColumn -1, so hasHeaders is true.
			if (columnHeaderRow < 0 && rowHeaderColumn < 0) {
			    hasHeaders = false;
			} else {
			    hasHeaders = true;
			}
		    }
		}
	    }
	    break;
	// Pops the table container opened by the table-start case.
	case 10:
	    if (template != null) {
		template.popContainer();
	    }
	    break;
	case 9:
	    // Table row: it uses the header fields and m_tableIndex from the last table-start event,
	    // so rows must follow their table's start event.
	    if ((markupItem instanceof MarkupTableItemParm)
		    && (template != null)) {

		MarkupTableItemParm item = (MarkupTableItemParm) markupItem;
		int row = (int) event.getTableRowNumber();
		int totalRows = (int) event.getTableResult().getNumRowsProcessed();
		XftTableCellResult[] cells = event.getTableRowResult()
			.getColumnResults();
		int totalColumns = cells.length;
		ElementRoleEnum cellRole = ElementRoleEnum.TD;
		boolean isHeading = false;
		boolean isTOC = false;
		String scope = "";

		boolean isRowHeader = rowHeaderColumn >= 0;
		boolean isColumnHeader = columnHeaderRow >= 0;

		// The whole row is a column-header row when its number equals columnHeaderRow; an unset
		// header (-1) never matches.
		if (isColumnHeader && row == columnHeaderRow)
		    isHeading = true;

		boolean isTable = !item.getTableOfContents()
			.getIsTableOfContents();
		if (isTable) {
		    // Row containers are named "<table index>-Row-<row>", for example "3-Row-5".
		    String rowTemplateName = m_tableIndex + "-Row-" + row;
		    template.pushContainer(event.getLocation(), rowTemplateName,
			    ElementRoleEnum.TR, 0);
		    XftTextResult textResult = null;

		    int pageNumber = -1;
		    int docPageNumber = -1;

		    if ( (event.getXftPage() != null) && (event.getXftPage().getPage() != null) )
		    {
			XifPage page = event.getXftPage().getPage();
			pageNumber = page.getFilePageNumber();
			docPageNumber = page.getDocumentPageNumber();
		    }

		    // This local shadows the sectionName field, so the field is left alone; "-1" stands
		    // for unknown parts of the log prefix.
		    String sectionName = "-1";
		    if( (event.getTableResult() != null) &&
			(event.getTableResult().getSectionResult() != null) && (event.getTableResult().getSectionResult().getSectionName() != null) )
		    {
			sectionName = event.getTableResult().getSectionResult().getSectionName();
		    }

		    String eventTableName = "-1";
		    if ( event.getTableName() != null )
		    {
			eventTableName = event.getTableName();
		    }
		    textBuffer.setLength(0);
		    textBuffer.append("Page (");
		    textBuffer.append(pageNumber);
		    textBuffer.append('/');
		    textBuffer.append(docPageNumber);
		    textBuffer.append(") Section (");
		    textBuffer.append(sectionName);
		    textBuffer.append(") Table (");
		    textBuffer.append(eventTableName);
		    textBuffer.append(") ");
		    String logString = textBuffer.toString();
		    for (int col = 0; col < cells.length; col++) {
			XftTableCellResult cell = cells[col];

			textBuffer.setLength(0);
			textBuffer.append(logString);
			textBuffer.append("Column (");
			textBuffer.append(col);
			textBuffer.append(") Row (");
			textBuffer.append(row);
			textBuffer.append(')');
			String cellLogString = textBuffer.toString();

			textBuffer.setLength(0);
			textBuffer.append(m_tableIndex);
			textBuffer.append(',');
			textBuffer.append(col);
			textBuffer.append(',');
			textBuffer.append(row);
			// Cell ids are "<table index>,<col>,<row>". The associated-heading ids below are built
			// the same way, so they point at the header cells' ids.
			String cellName = textBuffer.toString();
			// The cell is pushed with the previous cell's role and corrected by setRole once its
			// heading status is known.
			template.pushContainer(cell.getBoundingBox(), cellName,
				cellRole, 2);
			textResult = cell.getTextResult();
			TemplateContainer.TableElementContainer container = (TemplateContainer.TableElementContainer) template
				.getActiveContainer();
			container.setXftResult(textResult);
			// True only in the configured row-header column; with no row header (-1) it never
			// matches.
			boolean isColumnSpecificHeading = (col == rowHeaderColumn);

			if (isColumnSpecificHeading && isHeading) {
			    scope = BOTH;
			} else if (isHeading) {
			    scope = COLUMN;
			} else if (isColumnSpecificHeading) {
			    scope = ROW;
			}

			if (!isHeading && !isColumnSpecificHeading) {
			    // cells are TDs
			    if (hasHeaders) {
				cellRole = ElementRoleEnum.TD;
				// A data cell below the header row points at the column's header cell. Example:
				// table 3, column 2, row 4 with header row 0 gives "3,2,0"; with row header column
				// 0 it also gets "3,0,4".
				if (isColumnHeader && row > columnHeaderRow) {
				    // row header id row is current row and
					// column id is columnSpecific
				    container.addAssociatedHeadingId(m_tableIndex + ","
					    + col + "," + columnHeaderRow);
				}

				if (isRowHeader) {
				    // col header id is current colunm and row
				    // id is row header
				    container.addAssociatedHeadingId(m_tableIndex + ","
					    + rowHeaderColumn + "," + row);
				}
			    }

			} else {
			    // handle special structural elements
			    // cells are TH
			    cellRole = ElementRoleEnum.TH;
			    container.setIsHeading(true);
			    container.setHeadingId(cellName);
			    container.setScope(scope);

			    // A row-header cell below the column-header row also points at that column's
			    // header cell.
			    if (isColumnSpecificHeading && isColumnHeader
				    && row != columnHeaderRow
				    && row > columnHeaderRow) {
				container.addAssociatedHeadingId(m_tableIndex + ","
					+ col + "," + columnHeaderRow);
			    }
			}
			container.setRole(cellRole);
			if (item != null) {
			    try {
				altTextResults = m_altTextProcessor
					.resolveTableCellAlternateText(
						cellName,
						textResult.getResultString(),
						item, row, col, totalRows,
						totalColumns, currentPage,
						cellLogString);
			    } catch (XftProcessingException xfpe) {
				String s = "Error processing an XFT Table Cell result for table: "
					+ currentTableFieldName
					+ " Row: "
					+ row
					+ "col: "
					+ col
					+ ". Error: "
					+ xfpe.getLocalizedMessage();
				m_manager.getJob().getMessageHandler()
					.logSimpleMessage('W', s);
			    }
			    if (altTextResults != null) {
				altText = altTextResults.getAlternateText();

				String altTextLanguage = altTextResults
					.getLanguage();
				// A non-empty language from the resolver is used; otherwise the cell gets null,
				// not the section or item language.
				if ((altTextLanguage != null)
					&& (altTextLanguage.length() >= 1))
				    language = altTextLanguage;
				else
				    language = null;
			    }
			}
			try {
			    XftFragment[] fragments = textResult
				    .getFragmentArray();
			    container.setAltText(altText);
			    container.setLanguage(language);
			    if (fragments != null) {
				for (int i = 0; i < fragments.length; i++) {
				    XifTextElement element = fragments[i]
					    .getTextElement();
				    tagTextElement(element, container);
				}
			    }
			    // Popped on the normal path and in the catch so each cell push is matched.
			    template.popContainer();
			} catch (XftProcessingException xfpe) {
			    template.popContainer();
			    String s = "Error processing an XFT Table Field: "
				    + currentTableFieldName + " The Error: "
				    + xfpe.getLocalizedMessage();
			    m_manager.getJob().getMessageHandler()
				    .logSimpleMessage('W', s);
			}
			// Cleared after each cell so the next cell starts from null language and alt text.
			language = null;
			altText = null;
		    }
		    // Closes the TR container.
		    template.popContainer();

		} else {
		    // Table-of-contents rows keep only the first column's cell and become one TOCI
		    // container named by row number.
		    String rowTocName = "TOC Item-" + row;

		    template.pushContainer(event.getLocation(), rowTocName,
			    ElementRoleEnum.TOCI, 0);
		    TemplateContainer container = template.getActiveContainer();
		    int col = 0;
		    XftTableCellResult cell = cells[col];
		    try {
			XftTextResult textResult = cell.getTextResult();
			container.setXftResult(textResult);
			XftFragment[] fragments = textResult.getFragmentArray();
			container.setAltText(altText);
			container.setLanguage(language);
			if (fragments != null) {
			    for (int i = 0; i < fragments.length; i++) {
				// These fragments are assigned directly, without tagTextElement's checks and
				// warnings.
				fragments[i].getTextElement().setTemplateContainer(
					container);
			    }
			}
			if (item != null) {
			    try {
				altTextResults = m_altTextProcessor
					.resolveTableCellAlternateText("Toc"
						+ m_tableIndex, textResult
						.getResultString(), item,
						row, col, totalRows,
						totalColumns, currentPage, "Toc"
						+ m_tableIndex);
			    } catch (XftProcessingException xfpe) {
				String s = "Error processing an XFT Table Cell result for TOC: "
					+ currentTableFieldName
					+ " Row: "
					+ row
					+ "col: "
					+ col
					+ ". Error: "
					+ xfpe.getLocalizedMessage();
				m_manager.getJob().getMessageHandler()
					.logSimpleMessage('W', s);
			    }
			    if (altTextResults != null) {
				altText = altTextResults.getAlternateText();
				String altTextLanguage = altTextResults
					.getLanguage();
				if ((altTextLanguage != null)
					&& (altTextLanguage.length() >= 1))
				    language = altTextLanguage;
				else
				    language = null;
			    }
			}
			container.setLanguage(language);
			// Resolver alt text, when present, replaces the alt text set just above.
			if (altTextResults != null) {
			    container.setAltText(altTextResults.getAlternateText());
			}
			template.popContainer();
		    } catch (XftProcessingException xfpe) {
			template.popContainer();
			String s = "Error processing an XFT Table Field: "
				+ currentTableFieldName + " The Error: "
				+ xfpe.getLocalizedMessage();
			m_manager.getJob().getMessageHandler()
				.logSimpleMessage('W', s);
		    }

		}
	    }
	    break;
	case 15:
	    // Object field. The early breaks come before any push, so an event with no result, no
	    // template or no images leaves the stack alone.
	    if (markupItem instanceof MarkupObjectItemParm) {
		currentObjectFieldName = event.getObjectFieldName();
		XftObjectResult imageContainer = event.getObjectFieldResult().getResult();
		if (imageContainer == null || template == null)
		    break;
		XifGraphicElement[] images = imageContainer.getObjectArray();
		if ((images == null) || (images.length == 0))
		    break;
		// Push type 1 creates the FIGURE container that the images are tagged with below.
		template.pushContainer(event.getLocation(),
			event.getObjectFieldName(), ElementRoleEnum.FIGURE,
			1);
		String url = ((MarkupObjectItemParm) markupItem).getURL();
		// A configured URL longer than one character becomes a link on the first image, after
		// walking reference elements back to their root image.
		if ((url.length() > 1)) {
		    XifGraphicElement image = images[0];
		    while (image instanceof XifImageElementRef)
			image = ((XifImageElementRef) image).getRootElement();
		    if (image instanceof XifImageElement)
			((XifImageElement) image).setLink(new XifLink(
				1, url, false, null));
		}

		AlternateTextParm altTextParm = ((MarkupObjectItemParm) markupItem)
			.getAlternateText();

		if (altTextParm.getType() != TypeEnum.DISABLED) {
		    altTextResults = m_altTextProcessor.resolveFieldAlternateText(
			    altTextParm, imageContainer,
			    currentObjectFieldName, currentPage);
		    if (altTextResults != null) {
			altText = altTextResults.getAlternateText();
			// A URL from the resolver replaces any configured link on the first image.
			if (altTextResults.getUrl() != null) {
			    XifGraphicElement image = images[0];
			    while (image instanceof XifImageElementRef)
				image = ((XifImageElementRef) image)
					.getRootElement();
			    if (image instanceof XifImageElement)
				((XifImageElement) image).setLink(new XifLink(
					1, altTextResults.getUrl(), false, null));
			}
		    }
		}
		// Falls back to the object field name when no alt text was resolved.
		if ((altText == null) || (altText.length() == 0))
		    altText = event.getObjectFieldName();
		TemplateContainer container = template.getActiveContainer();
		container.setAltText(altText);
		container.setLanguage(language);
		template.popContainer();

		// The container is popped first; the images still take the captured container reference.
		for (int i = 0; i < images.length; i++) {
		    images[i].setTemplateContainer(container);
		}
	    }
	    break;

	case 18:
	    // List event. The match lists, indent and threshold are copied into fields because
	    // addListRows, addListItem and the element matchers read them from there.
	    if ((markupItem instanceof MarkupListItemParm)
		    && (template != null)) {
		MarkupListItemParm item = (MarkupListItemParm) markupItem;
		m_firstList = true;
		XftListResult listResult = event.getListResult();
		if (listResult != null) {
		    stringMatches = listResult.getStringList();
		    regExMatches = listResult.getRegExList();
		    m_listIndent = listResult.getIndent();
		    m_thresholdParm = listResult.getXftThresholdParm();
		    String tableName = listResult.getTableName();

		    int rowResultCount = listResult.getRowResultCount();
		    if (rowResultCount > 0) {
			// The root block carries the list's table name as its label and the event location as
			// its boxes; the rows become its items, and then the tree is emitted.
			m_currentListBlock = new ListBlock();
			m_currentListBlock.label = tableName;
			m_currentListBlock.bounds = event.getLocation();
			m_currentListBlock.rowBounds = event.getLocation();
			addListRows(listResult);
			emitList(m_currentListBlock, language);
		    }
		}

	    }
	    break;

	default:
	    break;
	}

    }

    /**
     * False for a sub-list node, which has no elements or bounds; otherwise true when a label
     * prefix matches and at least one element was collected.
     */
    private final boolean hasLabelElements(ListBlock item)
	    throws XftProcessingException {
	if ((item.elements == null) || (item.bounds == null))
	    return false;
	XifElement[] labelElements = getMatchedElements(item);
	return ((labelElements != null) && (labelElements.length != 0));
    }

    /**
     * Emits one list level as L, then LI with LBL and LBODY per entry. Pushes and pops are paired
     * inside each entry so the template stack is back at this level after every entry. An
     * exception from matching is printed and the containers opened at this level are closed.
     */
    private final void emitList(ListBlock listBlock, String language) {

	// Remembered so the catch can unwind to this level.
	TemplateContainer base = template.getActiveContainer();
	try {
	    if (!hasItems(listBlock))
		return;
	    if (m_firstList) {
		template.pushContainer(listBlock.rowBounds, "" + listBlock.label,
		    ElementRoleEnum.L, 0);
		m_firstList = false;
	    } else {
		template.pushContainer(listBlock.rowBounds, "L-" + (++m_labelCounter),
		    ElementRoleEnum.L, 0);
	    }

	    template.getActiveContainer().setLanguage(language);

	    // Whether the list has labels is decided from the first item alone; hasItems has already
	    // ensured the list is non-empty.
	    ListBlock firstItem = (ListBlock) listBlock.items.get(0);
	    boolean hasLabels = false;
	    if (hasLabelElements(firstItem))
		hasLabels = true;

	    for (int i = 0; i < listBlock.items.size(); i++) {
		ListBlock item = (ListBlock) listBlock.items.get(i);
		ListBlock nextItem = null;
		if (i + 1 < listBlock.items.size()) {
		    nextItem = (ListBlock) listBlock.items.get(i + 1);
		}
		// Sub-list nodes are skipped here; they are emitted through the previous item's body,
		// where i is advanced past them.
		if ((item.elements == null) || (item.bounds == null))
		    continue;

		// Names come from one shared counter. Starting from 0 in the first list, the entries are
		// Li-1, lbl-2 and lbody-3, and the increment at the end of the loop makes the next entry
		// Li-5.
		template.pushContainer(item.rowBounds, "Li-" + (++m_labelCounter),
		    ElementRoleEnum.LI, 0);

		template.getActiveContainer().setLanguage(language);

		template.pushContainer(item.bounds, "lbl-" + (++m_labelCounter),
		    ElementRoleEnum.LBL, 0);
		template.getActiveContainer().setLanguage(language);

		XifElement[] labelElements = getMatchedElements(item);
		if (labelElements != null) {
		    // tag each ones container
		    XftThresholdProcessor processor = new XftThresholdProcessor(
			    m_thresholdParm);
		    for (XifElement element : labelElements) {
			if (element instanceof XifTextElement) {
			    XifTextElement textElement = (XifTextElement) element;
			    tagTextElement(textElement, template.getActiveContainer());
			    processor.addTextElement(textElement);
			}
		    }
		    // The label's text result is rebuilt from just the label elements, using the row's
		    // bounding box.
		    XftTextResult textResult = new XftTextResult(processor,
			item.textResult.getBoundingBox());

		    template.getActiveContainer().setXftResult(textResult);
		}

		template.popContainer(); // lbl

		template.pushContainer(item.rowBounds, "lbody-" + (++m_labelCounter),
		    ElementRoleEnum.LBODY, 0);
		template.getActiveContainer().setLanguage(language);

		// When the next item is a sub-list, the body text goes in a fake LBODYTEXT container,
		// which is closed before the sub-list is nested inside the same LBODY.
		if ((nextItem != null) && (hasItems(nextItem))) {
		    template.pushContainer(item.rowBounds, "lbodyText-"
			+ (++m_labelCounter), ElementRoleEnum.LBODYTEXT, 0);
		    template.getActiveContainer().setLanguage(language);
		    template.getActiveContainer().setFake(true);
		}

		XifElement[] bodyElements = getBodyElements(item);
		if (bodyElements != null) {
		    XftThresholdProcessor processor = new XftThresholdProcessor(
			    m_thresholdParm);
		    for (XifElement element : bodyElements) {
			if (element instanceof XifTextElement) {
			    XifTextElement textElement = (XifTextElement) element;
			    tagTextElement(textElement, template.getActiveContainer());
			    processor.addTextElement(textElement);
			}
		    }
		    XftTextResult textResult = new XftTextResult(processor,
			item.textResult.getBoundingBox());

		    template.getActiveContainer().setXftResult(textResult);

		}

		if ((nextItem != null) && (hasItems(nextItem))) {
		    // process the sub list
		    template.popContainer(); // fake lbodyText
		    emitList(nextItem, language);
		    // Skips the sub-list just emitted.
		    i++;

		}

		// In a labelled list, a following plain item with no sub-items and no label match is taken
		// as more body text of this entry and then skipped. Example: rows "1. Intro", "more text",
		// "2. Next" put "more text" inside the first LI.
		if ((hasLabels) && (i + 1 < listBlock.items.size())) {
		    // we take the body text for the next element anyway wether
			// there is a sublist or not.
		    ListBlock nextBodyItem = null;
		    nextBodyItem = (ListBlock) listBlock.items.get(i + 1);
		    if ((nextBodyItem != null) && !hasItems(nextBodyItem)
			&& !hasLabelElements(nextBodyItem)) {
			template.pushContainer(nextBodyItem.rowBounds, "lbodyText-"
			    + (++m_labelCounter), ElementRoleEnum.LBODYTEXT, 0);
			template.getActiveContainer().setLanguage(language);
			template.getActiveContainer().setFake(true);
			XifElement[] ebElements = getBodyElements(nextBodyItem);
			if (ebElements != null) {
			    XftThresholdProcessor processor = new XftThresholdProcessor(
				m_thresholdParm);
			    for (XifElement element : ebElements) {
				if (element instanceof XifTextElement) {
				    XifTextElement textElement = (XifTextElement) element;
				    tagTextElement(textElement, template
					.getActiveContainer());
				    processor.addTextElement(textElement);
				}
			    }
			    XftTextResult textResult = new XftTextResult(processor,
				nextBodyItem.textResult.getBoundingBox());

			    template.getActiveContainer().setXftResult(textResult);

			}
			template.popContainer(); // lbodyText
			i++;
		    }
		}
		template.popContainer(); // body

		template.popContainer(); // li

		m_labelCounter++;
	    }
	    template.popContainer(); // l
	} catch (XftProcessingException xfp) {
	    xfp.printStackTrace();
	    while ((template.getActiveContainer() != null)
		    && (template.getActiveContainer() != base))
		template.popContainer();
	}
    }

    private final void emitFlatList(ListBlock listBlock, String language) {
	try {
	    if ((listBlock.elements != null) && (listBlock.bounds != null)) {
		// process this item
		template.pushContainer(listBlock.rowBounds, "Li-" + m_labelCounter,
		    ElementRoleEnum.LI, 0);
		template.getActiveContainer().setLanguage(language);

		template.pushContainer(listBlock.bounds, "lbl-" + m_labelCounter,
		    ElementRoleEnum.LBL, 0);
		template.getActiveContainer().setLanguage(language);

		XifElement[] labelElements = getMatchedElements(listBlock);
		if (labelElements != null) {
		    // tag each ones container
		    for (XifElement element : labelElements) {
			if (element instanceof XifTextElement) {
			    XifTextElement textElement = (XifTextElement) element;
			    tagTextElement(textElement, template.getActiveContainer());
			}
		    }
		}

		template.popContainer(); // lbl

		template.pushContainer(listBlock.rowBounds, "lbody-" + (m_labelCounter++),
		    ElementRoleEnum.LBODY, 0);
		template.getActiveContainer().setLanguage(language);

		XifElement[] bodyElements = getBodyElements(listBlock);
		if (bodyElements != null) {
		    for (XifElement element : bodyElements) {
			if (element instanceof XifTextElement) {
			    XifTextElement textElement = (XifTextElement) element;
			    tagTextElement(textElement, template.getActiveContainer());
			}
		    }
		}

		template.popContainer(); // body

		template.popContainer(); // li
	    }

	    if (!hasItems(listBlock))
		return;
	    if (m_firstList) {
		template.pushContainer(listBlock.rowBounds, "" + listBlock.label,
		    ElementRoleEnum.L, 0);
		m_firstList = false;
	    } else {
		template.pushContainer(listBlock.rowBounds, "L-" + (++m_labelCounter),
		    ElementRoleEnum.L, 0);
	    }

	    template.getActiveContainer().setLanguage(language);
	    for (int i = 0; i < listBlock.items.size(); i++) {
		ListBlock item = (ListBlock) listBlock.items.get(i);
		emitFlatList(item, language);
	    }
	    template.popContainer(); // l
	} catch (XftProcessingException xfp) {
	    xfp.printStackTrace();
	}
    }

    /**
     * Literal prefixes use startsWith. Regex prefixes use lookingAt, which is anchored at the
     * start but need not cover the whole string. Example: "[a-z]\)" matches "a) text". The pattern
     * is compiled on every call.
     */
    private final boolean matchText(String resultStr, String matchText,
	    boolean isRegEx) {
	if (!isRegEx) {
	    if (resultStr.startsWith(matchText))
		return true;
	    return false;
	}
	Pattern pattern = Pattern.compile(matchText);
	Matcher matcher = pattern.matcher(resultStr);
	return matcher.lookingAt();
    }

    /**
     * Picks the first literal prefix that matches the row text with line separators removed, and
     * failing that the first regex. It then joins the texts of the text elements in order until
     * the joined text matches, and returns those elements. Example: "1", ".", " Intro" with prefix
     * "1." gives ["1", "."]. It returns null when no prefix matches.
     */
    private final XifElement[] getMatchedElements(ListBlock item)
	    throws XftProcessingException {
	// iterate through string elements, checking for match
	String resultStr = item.textResult.getResultString();
	String stringMatch = null;
	boolean isRegEx = false;
	resultStr = resultStr.replaceAll(System.getProperty("line.separator"),
	    "");
	for (int i = 0; i < stringMatches.size(); i++) {
	    String compare = (String) stringMatches.get(i);
	    if (matchText(resultStr, compare, false)) {
		stringMatch = compare;
		break;
	    }
	}
	if (stringMatch == null) {
	    for (int i = 0; i < regExMatches.size(); i++) {
		String compare = (String) regExMatches.get(i);
		if (matchText(resultStr, compare, true)) {
		    stringMatch = compare;
		    isRegEx = true;
		    break;
		}
	    }
	}
	if (stringMatch != null) {
	    List label = new ArrayList();
	    XifElement[] elements = item.elements;
	    String currString = "";
	    for (int i = 0; i < elements.length; i++) {
		XifElement element = elements[i];
		if (element instanceof XifTextElement) {
		    currString += ((XifTextElement) element).getText();
		    label.add(element);
		    if (matchText(currString, stringMatch, isRegEx))
			break;
		}
	    }
	    return (XifElement[]) label.toArray(new XifElement[] {});
	} else
	    return null;
    }

    /**
     * Uses the same prefix choice as getMatchedElements and returns every element, of any kind,
     * after the one where the label was completed. Example: "1", ".", " Intro" gives [" Intro"].
     * With no matching prefix the whole row is the body.
     */
    private final XifElement[] getBodyElements(ListBlock item)
	    throws XftProcessingException {
	// iterate through string elements, checking for match
	String resultStr = item.textResult.getResultString();
	String stringMatch = null;
	boolean isRegEx = false;
	resultStr = resultStr.replaceAll(System.getProperty("line.separator"),
	    "");
	for (int i = 0; i < stringMatches.size(); i++) {
	    String compare = (String) stringMatches.get(i);
	    if (matchText(resultStr, compare, false)) {
		stringMatch = compare;
		break;
	    }
	}
	if (stringMatch == null) {
	    for (int i = 0; i < regExMatches.size(); i++) {
		String compare = (String) regExMatches.get(i);
		if (matchText(resultStr, compare, true)) {
		    stringMatch = compare;
		    isRegEx = true;
		    break;
		}
	    }
	}
	int currIndex = 0;
	if (stringMatch != null) {
	    List label = new ArrayList();
	    XifElement[] elements = item.elements;
	    String currString = "";
	    for (int i = 0; i < elements.length; i++) {
		XifElement element = elements[i];
		if (element instanceof XifTextElement) {
		    currString += ((XifTextElement) element).getText();
		    if (matchText(currString, stringMatch, isRegEx)) {
			currIndex = i;
			break;
		    }
		}
	    }
	    for (int i = currIndex + 1; i < elements.length; i++) {
		XifElement element = elements[i];
		label.add(element);
	    }
	    return (XifElement[]) label.toArray(new XifElement[] {});
	} else
	    return item.elements;
    }

    private final boolean hasItems(ListBlock item) {
	return (item.items != null && !item.items.isEmpty());
    }

    /**
     * Nesting follows the reading direction. A row nests when its label starts past the parent's
     * last leaf and is more than m_listIndent beyond the first leaf; otherwise it joins the
     * parent. Example: indent 10, leaves at x=50: a row at x=70 nests (20 > 10) and one at x=55
     * stays a sibling. Backward directions compare the other way, and vertical text uses y.
     */
    private final void addListItem(ListBlock parent, ListBlock curr,
	    boolean horizontal, boolean forward) {
	if (parent == null)
	    return;
	boolean addToParent = true;
	ListBlock parentFirstLeaf = null;
	ListBlock parentLastList = null;
	ListBlock parentLastLeaf = null;

	if (hasItems(parent)) {
	    // find last list item
	    for (int i = 0; i < parent.items.size(); i++) {
		ListBlock item = (ListBlock) parent.items.get(i);
		if (!hasItems(item)) {
		    if (parentFirstLeaf == null)
			parentFirstLeaf = item;
		    parentLastLeaf = item; // the last one will be the one we
					    // want.
		}
	    }
	    ArrayList items = parent.items;
	    parentLastList = (ListBlock) items.get(items.size() - 1);

	}
	// With no leaves yet, or an indent of 0 or less, the row is always added to this parent.
	if ((parentLastLeaf != null) && (m_listIndent > 0)) {
	    if (horizontal) {
		if (forward) {
		    if ((curr.bounds.x > parentLastLeaf.bounds.x)
			&& ((curr.bounds.x - (parentFirstLeaf.bounds.x) > m_listIndent)))
			addToParent = false;
		} else {
		    if ((curr.bounds.x < parentLastLeaf.bounds.x)
			&& (((parentFirstLeaf.bounds.x) - curr.bounds.x > m_listIndent)))
			addToParent = false;
		}
	    } else {
		if (forward) {
		    if ((curr.bounds.y > parentLastLeaf.bounds.y)
			&& ((curr.bounds.y - (parentFirstLeaf.bounds.y) > m_listIndent)))
			addToParent = false;
		} else {
		    if ((curr.bounds.y < parentLastLeaf.bounds.y)
			&& (((parentFirstLeaf.bounds.y) - curr.bounds.y > m_listIndent)))
			addToParent = false;
		}
	    }
	}
	if (addToParent) {
	    if (parent.items == null)
		parent.items = new ArrayList();
	    parent.items.add(curr);
	} else {
	    // If the parent's last entry is its last leaf, a new sub-list is started; otherwise the
	    // last entry is a sub-list and the decision repeats one level down.
	    if (parentLastLeaf == parentLastList) {
		// start a new sublist
		ListBlock subList = new ListBlock();
		subList.items = new ArrayList();
		subList.items.add(curr);
		parent.items.add(subList);
	    } else {
		// recurse
		addListItem(parentLastList, curr, horizontal, forward);
	    }
	}
    }

    /**
     * Builds one leaf per row and places it in the tree under m_currentListBlock. Rows with no
     * fragments are not added. A processing error on one row is logged as a warning and the next
     * row is still tried.
     */
    private final void addListRows(XftListResult listResult) {
	String tableName = listResult.getTableName();

	for (int i = 0; i < listResult.getRowResultCount(); i++) {
	    XftListRowResult rowResult = (XftListRowResult) listResult
		    .getTableRow(i);
	    XftTextResult textResult = rowResult.getTextResult();
	    ListBlock item = new ListBlock();
	    item.rowBounds = rowResult.getBoundingBox();
	    try {
		String resultStr = textResult.getResultString();
		XftFragment[] fragments = textResult.getFragmentArray();
		if (fragments != null) {
		    item.elements = new XifElement[fragments.length];
		    // The first fragment's print direction sets the axes for nesting: 90 gives vertical
		    // forward, 180 horizontal backward, 270 vertical backward, and any other value
		    // horizontal forward.
		    int direction = fragments[0].getTextElement()
			    .getPrintDirection().getDegrees();
		    for (int k = 0; k < fragments.length; k++) {
			item.elements[k] = fragments[k].getTextElement();
		    }
		    XifTextElement firstElement = (XifTextElement) item.elements[0];
		    // the label bounds come from the first text element
		    item.bounds = new Rectangle(firstElement.getBboxX(),
			firstElement.getBboxY(),
			firstElement.getBboxWidth(),
			firstElement.getBboxHeight());
		    item.textResult = textResult;
		    item.label = textResult.getThresholdResultString();
		    item.label = item.label.replaceAll(System
			.getProperty("line.separator"), "");
		    boolean horizontal = true;
		    boolean forward = true;
		    if (direction == 90) {
			horizontal = false;
		    } else if (direction == 180) {
			forward = false;
		    } else if (direction == 270) {
			horizontal = false;
			forward = false;
		    } // all other cases we assume normal text
		    addListItem(m_currentListBlock, item, horizontal, forward);
		}
	    } catch (XftProcessingException xfpe) {
		String s = "Error processing an XFT List Field: " + tableName
			+ " The Error: " + xfpe.getLocalizedMessage();
		m_manager.getJob().getMessageHandler().logSimpleMessage(
		    'W', s);
	    }

	}

    }

    /**
     * Each XFT event is marked up before it is forwarded, so consumers see the event after the
     * template reflects it.
     */
    private final void passEvents(ArrayList events) {
	DebugContext passDC = null;
	playEventsDebug.entry();
	if (playEventsDebug.isEnabled()) {
	    passDC = playEventsDebug;
	}
	int size = events.size();
	for (int i = 0; i < size; i++) {
	    XdcEvent event = (XdcEvent) events.get(i);
	    if (event.getXdcEventType() == XdcEvent.XFT) {
		handleMarkupEvent((XftEvent) event, null);
	    }
	    passOnEvent(event);
	    if (passDC != null) {
		passDC.log(10, "XdcEvent: " + event.toString());
	    }
	}

	playEventsDebug.exit();

    }

    /**
     * Runs markup on a section's events without passing them on or taking them from their
     * containers; passAllEvents passes every event of the section once, in its own order.
     */
    private final void markupEvents(ArrayList events, MarkupBaseItemParm markupItem) {
	for (int i = 0; i < events.size(); i++)
	    handleMarkupEvent((XftEvent) events.get(i), markupItem);
    }

    /**
     * Each consumer gets the event in list order with this component as the source; the metrics
     * frame is paused while they run.
     */
    private final void passOnEvent(XdcEvent event) {
	if (passOnEventDebug.isEnabled()) {
	    passOnEventDebug.log(10, "Passing Event: " + event.toString());
	}
	m_metrics.pauseFrame();
	for (int i = 0; i < m_consumers.size(); i++) {
	    ((IXdcConsumer) m_consumers.get(i)).processEvent(event, this);
	}
	m_metrics.resumeFrame();
    }

    /**
         * Performs an overall ordering of a set of elements. The top level is an
         * array of PageBlock entries.
         * 
         * @param elements
         *                contains the set of elements to be ordered.
         * 
         *                <b>Notes</b>: This call has the effect of
         *                clearing the ArrayList, then refilling it with the
         *                ordered elements.
         */
    public static void orderElements(ArrayList elements) {
	int size = elements.size();
	XifGraphicElement[] array = new XifGraphicElement[size];

	for (int j = 0; j < array.length; j++)
	    array[j] = (XifGraphicElement) elements.get(j);

	// Passing null options makes groupElements keep spaces.
	array = orderGraphicElements(array, null);

	// The list is cleared and refilled with the same elements in the new order.
	elements.clear();
	for (int i = 0; i < array.length; i++) {
	    elements.add(array[i]);
	}
    }

    /**
         * Performs an overall ordering of a set of elements. The top level is an
         * array of PageBlock entries.
         * 
         * @param elements
         *                contains the set of elements to be ordered.
         * 
         * @param options
         *                see Flags; may be null.
         * 
         *                <b>Notes</b>: This call has the effect of
         *                clearing the ArrayList, then refilling it with the
         *                ordered elements.
         */
    public static void orderElementsWithOptions(ArrayList elements, Flags options) {
	int size = elements.size();
	XifGraphicElement[] array = new XifGraphicElement[size];

	for (int j = 0; j < array.length; j++)
	    array[j] = (XifGraphicElement) elements.get(j);

	array = orderGraphicElements(array, options);

	elements.clear();
	for (int i = 0; i < array.length; i++) {
	    elements.add(array[i]);
	}
    }

    /**
         * Performs an overall ordering of a set of elements. The top level is an
         * array of PageBlock entries.
         * 
         * @param objects
         *                contains the set of elements to be ordered.
         * 
         * @param options
         *                see Flags; may be null.
         * 
         * @return An array of XifGraphicElements in a format that can be passed
         *         to the XIF Hub.
         */
    public static XifGraphicElement[] orderGraphicElements(Object[] objects,
	    Flags options) {
	// The result keeps the block and group order, and every text element is flagged with a
	// trailing space.
	PageBlock[] blockArray = groupElements(objects, options);

	XifGraphicElement[] result = new XifGraphicElement[objects.length];
	int ndx = 0;

	// put the correct spaces back in the text elements
	for (int j = 0; j < blockArray.length; j++) {
	    Object[] temp = blockArray[j].toArray();
	    if (temp == null)
		continue;
	    for (int l = 0; l < temp.length; l++) {
		ElementGroup elInfo = (ElementGroup) temp[l];
		Object[] elements = elInfo.getElementArray();

		if (elements == null)
		    continue;

		for (int k = 0; k < elements.length; k++) {
		    XifGraphicElement element = (XifGraphicElement) elements[k];
		    String spaceString = null;

		    if (element instanceof XifTextElement) {
			((XifTextElement) element).setHasTrailingSpace(true);
		    }
		    result[ndx++] = element;
		}
	    }

	}
	return result;
    }

    /**
     * Keeps spaces when options is null, otherwise follows options.enabled. Elements are grouped
     * only when the first object is an XifGraphicElement; otherwise no blocks are returned.
     */
    private static PageBlock[] groupElements(Object[] objects, Flags options) {
	ArrayList infoList = new ArrayList();

	boolean keepSpaces = false;
	if (options == null)
	    keepSpaces = true;
	else
	    keepSpaces = options.enabled;

	if (objects.length > 0 && objects[0] instanceof XifGraphicElement) {
	    int total = objects.length;

	    ElementGroup elInfo = new ElementGroup();

	    for (int i = 0; i < total; i++) {
		XifGraphicElement element = (XifGraphicElement) objects[i];

		// A group grows while tryAdd accepts; a rejected element closes the group and starts a new
		// one, so input order is kept.
		if (!elInfo.tryAdd(element, keepSpaces)) {
		    infoList.add(elInfo);
		    elInfo = new ElementGroup(element);
		}

	    }

	    if (elInfo.getLastElement() != null)
		infoList.add(elInfo);
	}
	/*
	 * Now group element groups into blocks
	 */

	ArrayList blockList = new ArrayList();

	ListIterator iter = infoList.listIterator();
	while (iter.hasNext()) {
	    ElementGroup elInfo = (ElementGroup) iter.next();
	    // Each group is passed to addGroupedItem, which puts it in a new PageBlock appended in
	    // order.
	    addGroupedItem(blockList, elInfo);
	}

	Object[] temp = blockList.toArray();
	PageBlock[] blockArray = new PageBlock[temp.length];
	for (int i = 0; i < blockArray.length; i++) {
	    blockArray[i] = (PageBlock) temp[i];
	}
	return blockArray;
    }

    private static void addGroupedItem(ArrayList blockList, ElementGroup item) {
	blockList.size();

	ArrayList candidates = new ArrayList();

	if (candidates.size() == 0) {
	    PageBlock newBlock = new PageBlock(item);
	    blockList.add(newBlock);
	} else {
	    ((PageBlock) candidates.get(0)).addElement(item);
	}

    }

    /**
         * Sorts elements in an array according to print direction. No
         * grouping/sorting into lines is performed.
         */
    public static void sortByDirection(XifElement[] elements, int direction,
	    int threshold) {
	if (direction == 0) {
	    TextDirectionComparator comparator = TextDirectionComparator
		    .forDegrees(0);
	    comparator.setTolerance(threshold);
	    Arrays.sort(elements, 0, elements.length, comparator);
	} else if (direction == 90) {
	    TextDirectionComparator comparator = TextDirectionComparator
		    .forDegrees(90);
	    comparator.setTolerance(threshold);
	    Arrays.sort(elements, 0, elements.length, comparator);
	} else if (direction == 180) {
	    TextDirectionComparator comparator = TextDirectionComparator
		    .forDegrees(180);
	    comparator.setTolerance(threshold);
	    Arrays.sort(elements, 0, elements.length, comparator);
	} else if (direction == 270) {
	    TextDirectionComparator comparator = TextDirectionComparator
		    .forDegrees(270);
	    comparator.setTolerance(threshold);
	    Arrays.sort(elements, 0, elements.length, comparator);
	}
    }

    /**
     * Sorts graphic elements in place in reading order: by the top of their bounding boxes, then
     * by their left edge (see ElementOrderComparator). No grouping into lines is performed.
     */
    public static void sortElements(ArrayList elements) {
	java.util.Collections.sort(elements, ElementOrderComparator.getInstance());
    }

    /**
     * The configured part must equal PART_CODE. A SHA digest built from the seed and the loaded
     * license info must equal the value stored in that info. Last, the license authenticator must
     * report the part as licensed. Any failure, including a missing SHA algorithm, throws
     * NoStackTraceException.
     */
    private final void verifyLicense(ComponentParm parmOb) {
	if (!PART_CODE.equals(parmOb.getPart()))
	    throw new NoStackTraceException();
	try {
	    Object[] inf = LicenseLoader.loadLicenseInfo();
	    MessageDigest dig = MessageDigest.getInstance("SHA");
	    LicenseLoader.updateDigest(dig, ComplianceConstants.DIGEST_SEED, -1);
	    Object[] mArr = (Object[]) inf[10];
	    dig.update((byte[]) mArr[1]);
	    LicenseLoader.updateDigest(dig, inf, 10);
	    if (!MessageDigest.isEqual(dig.digest(),
		    (byte[]) mArr[2])) {
		throw new NoStackTraceException();
	    }
	    if (!D2eProcess.getLicenseAuthenticator().isComponentLicensed(
		    PART_CODE))
		throw new NoStackTraceException();
	} catch (NoSuchAlgorithmException nsa) {
	    throw new NoStackTraceException(nsa.toString());
	}
    }

    /**
     * Field usage and renaming are delegated to the configuration.
     */
    public boolean usesField(String sectionName, String nestedSectionName,
	    String fieldName, int fieldType) {
	return parm.usesField(sectionName, nestedSectionName, fieldName, fieldType);
    }

    public boolean renameField(String sectionName, String nestedSectionName,
	    String oldFieldName, String newFieldName, int fieldType) {
	return parm.renameField(sectionName, nestedSectionName, oldFieldName, newFieldName,
		fieldType);
    }

    /**
     * Drops references before the base clean-up; after this the component cannot process events,
     * since parm and the resolver are gone.
     */
    public void cleanUp() {
	parm = null;
	template = null;
	currentPage = null;
	documentName = null;
	document = null;
	textBuffer = null;
	m_altTextProcessor = null;
	super.cleanUp();
    }

    /**
     * The quota is checked with the component's message handler but the message is logged through
     * the job's handler; once the quota is reached, further duplicate-container warnings are
     * dropped.
     */
    private final void warnDuplicateContainer(int filePageNumber,
	    int docPageNumber, String documentName, String textString,
	    String oldTypeString, String oldNameString, String newTypeString,
	    String newNameString) {
	DuplicateContainerWarningMessage message = new DuplicateContainerWarningMessage(
		documentName, filePageNumber, docPageNumber, textString,
		oldTypeString, oldNameString, newTypeString, newNameString);
	if (!m_messageHandler.hasMessageReachedQuota(message,
		logTransmitProperties))
	    m_manager.getJob().getMessageHandler().log(message,
		    logTransmitProperties);
    }
}
