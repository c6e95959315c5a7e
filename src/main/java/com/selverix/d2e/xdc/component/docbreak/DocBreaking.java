/*
 * Splits a stream of XIF binders and XFT events into output documents, ending one and starting the
 * next when the configured mode sees its trigger: a page count reached, a matching page group
 * starting, certain XFT event types, or a field value that changes or equals a set value.
 * processEvent hands binders to processXifBinder and XFT events to processXftEvent, and both route
 * all output through sendEvent, which either forwards to the consumer or appends to a buffer. New
 * documents are opened lazily by sendPage and named by expanding braces keywords in the document
 * name parameter. startComponent must run before any event, because it creates the field cache the
 * handlers read.
 */
package com.selverix.d2e.xdc.component.docbreak;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.common.xft.XftEvent;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPageGroup;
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
import com.selverix.d2e.xdc.component.docbreak.parm.DocBreakingParm;
import com.selverix.d2e.xdc.component.docbreak.parm.ModeEnum;
import com.selverix.framework.compliance.ComplianceConstants;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.exceptions.NoStackTraceException;
import com.selverix.framework.util.ICleanUp;

import gnu.regexp.RE;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Stateful one-to-one pipeline stage; the counters, cache and buffer below describe the position
 * in the current stream and are reset by startComponent.
 */
public class DocBreaking extends OneToOneComponent implements IXftConsumer,
        ICleanUp {

    private static final DebugContext m_dcProcessEvent = Debug
            .getDC("com.selverix.d2e.xdc.component.docbreak.DocBreaking.processEvent");

    private static final DebugContext m_dcProcessXifBinder = Debug
            .getDC("com.selverix.d2e.xdc.component.docbreak.DocBreaking.processXifBinder");

    private static final DebugContext m_dcProcessXftEvent = Debug
            .getDC("com.selverix.d2e.xdc.component.docbreak.DocBreaking.processXftEvent");

    private static final DebugContext m_dcSendEvent = Debug
            .getDC("com.selverix.d2e.xdc.component.docbreak.DocBreaking.sendEvent");

    private static final DebugContext m_dcSendPage = Debug
            .getDC("com.selverix.d2e.xdc.component.docbreak.DocBreaking.sendPage");

    private static final DebugContext m_dcSendStartDocument = Debug
            .getDC("com.selverix.d2e.xdc.component.docbreak.DocBreaking.sendStartDocument");

    private static final DebugContext m_dcSendEndDocument = Debug
            .getDC("com.selverix.d2e.xdc.component.docbreak.DocBreaking.sendEndDocument");

    private static final DebugContext m_dcSplitDocument = Debug
            .getDC("com.selverix.d2e.xdc.component.docbreak.DocBreaking.splitDocument");

    /**
     * Component type: Document breaking.
     */
    public static final String COMPONENT_CLASS = "docbreaking";

    /**
     * Delimiters passed to VariableStringParser; the text between them in the document name
     * parameter is a keyword such as {DOCNO} or {FLD:name}.
     */
    public static final char KEYWORD_DELIM_START = '{';

    public static final char KEYWORD_DELIM_END = '}';

    /**
     * Prefix matched case-sensitively; the remainder is the XFT field name whose cached value is
     * inserted into the output name.
     */
    public static final String KEYWORD_FLD = "FLD:";

    /**
     * The remaining keywords are matched case-insensitively by DocumentNameBuilder.
     */
    public static final String KEYWORD_PAGENO = "PAGENO";

    public static final String KEYWORD_DOCNO = "DOCNO";

    public static final String KEYWORD_SECTION = "SECTION";

    public static final String KEYWORD_DOC = "DOC";

    private DocBreakingParm m_parms;

    /**
     * Pages sent since startComponent across the whole stream; never reset at document boundaries.
     */
    private int m_filePageCount;

    /**
     * Pages in the open document; zeroed at start and end of each document and compared with the
     * page count parameter in PAGECOUNT mode.
     */
    private int m_documentPageCount;

    /**
     * Incremented before each start-document is sent, so the first document gets DOCNO 1.
     */
    private int m_documentCount;

    /**
     * True between a sent start-document and its end-document; guards against sending a second end
     * or skipping a start.
     */
    private boolean m_isInDoc;

    /**
     * Previous value of the breaking field in FIELDCHANGE mode; kept across document boundaries so
     * the comparison spans the whole stream.
     */
    private String m_lastFieldValue;

    /**
     * Holds only the fields named by FLD: keywords; a key's presence marks the field as worth
     * caching, and its value is emptied at each new document.
     */
    private Hashtable m_cachedFieldValues; // key=fieldname, value=string

    private String m_currentDocName;

    private String m_currentSectionName;

    /**
     * Events held while buffering is active, flushed in arrival order after the next
     * start-document or XFT type 7 event.
     */
    private ArrayList m_bufferedEvents = new ArrayList(); // list of XdcEvents

    /**
     * Set once the first start-document goes out and never cleared, so DOCUMENT binders without
     * logical breaks buffer only before the first document.
     */
    private boolean m_startDocHasBeenSent = false;

    private boolean m_eventBufferingIsActive = false;

    /**
     * Part code that the component parameter must carry and that the license authenticator must
     * accept.
     */
    private static final String COMP = "VDBKC";

    /**
     * Constructs a new <code>DocBreaking</code> component.
     */
    public DocBreaking() {
    }

    public void init(String name, ParmHandler parmHandler,
            ComponentManager manager) throws InitComponentException {
        try {
            // Runs before setID, which reads the inherited m_componentParm.
            super.init(name, manager);

            // Check that this component part is licensed
            setID(m_componentParm);

            m_parms = (DocBreakingParm) parmHandler;

        } catch (Exception e) {
            throw new InitComponentException(e);
        }
    }

    public IComponentStatus getStatus() {
        return null;
    }

    /**
     * Entry point for every upstream event; a null event marks end of input. Any Throwable from
     * the handlers is reported to the manager instead of propagating, and the metrics frame is
     * always closed.
     */
    public void processEvent(XdcEvent event, IXdcProducer producer) {
        m_dcProcessEvent.entry();
        m_metrics.startFrame(event);

        try {
            if (m_dcProcessEvent.isEnabled(5))
                m_dcProcessEvent.log(5, "event=" + event
                        + " : producer=" + producer);

            // End of input: close an open document first so the consumer sees a balanced
            // end-document, then forward the null and report this component finished.
            if (event == null) {
                if (m_isInDoc)
                    sendEndDocument(new XifEndOfDocument());

                sendEvent(event);
                m_manager.componentFinished(this);
            } else if (event.getXdcEventType() == XdcEvent.BINDER) {
                processXifBinder((XifBinder) event);
            } else if (event.getXdcEventType() == XdcEvent.XFT) {
                processXftEvent((XftEvent) event);
            } else {
                sendEvent(event);
            }

        } catch (Throwable e) {
            m_dcProcessEvent.exception(e);

            String msgtxt = null;
            // Error text format follows the system message format setting: the localized
            // generic-error message in CLASSIC format, otherwise the job messages formatter.
            if (D2eProcess.getInstance().getSystemParameters()
                    .getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
                Message msg = new Message(JobMessageID.GENERIC_ERROR, e
                        .getLocalizedMessage());
                msgtxt = MessageLocalizer.getInstance().formatMessage(msg,
                        false);
            } else {
                msgtxt = JobMessages.formatGenericError(e.getLocalizedMessage());
            }

            m_manager.handleComponentError(this, msgtxt, e);
        } finally {
            m_metrics.endFrame();
            m_dcProcessEvent.exit();
        }
    }

    /**
     * Routes each binder by type; DOCUMENT and END_OF_DOCUMENT binders are only forwarded when
     * logical document breaks are included, otherwise they are dropped and breaking is left to the
     * configured mode.
     */
    private void processXifBinder(XifBinder binder) {
        m_dcProcessXifBinder.entry();
        if (m_dcProcessXifBinder.isEnabled(5))
            m_dcProcessXifBinder.log(5, "binder="
                    + binder.getBinderType().getName());

        if (binder.getBinderType() == XifBinder.DOCUMENT) {
            // With logical breaks, each incoming document binder closes any open document and
            // itself becomes the start-document, renamed by sendStartDocument.
            if (m_parms.getIncludeLogicalDocBreaks()) {
                if (m_isInDoc)
                    sendEndDocument(new XifEndOfDocument());
                sendStartDocument((XifDocument) binder);
            } else {
                // Without logical breaks the binder is not forwarded; events before the first page
                // are held so that fields seen before it can be cached and used when sendPage
                // builds the first document's name.
                if (!m_startDocHasBeenSent) {
                    // hold events back until the first document has been
                    // started
                    m_eventBufferingIsActive = true;
                }
            }
        } else if (binder.getBinderType() == XifBinder.END_OF_DOCUMENT) {
            if (m_parms.getIncludeLogicalDocBreaks() && m_isInDoc)
                sendEndDocument((XifEndOfDocument) binder);
        } else if (binder.getBinderType() == XifBinder.PAGE) {
            XifPage page = (XifPage) binder;
            // End-of-file page closes the open document, is forwarded, and finishes the component;
            // it is not counted as a page.
            if (page.isEndOfFile()) {
                if (m_isInDoc)
                    sendEndDocument(new XifEndOfDocument());
                sendEvent(page);
                m_manager.componentFinished(this);
            } else {
                // Page-group breaks happen before the page is sent, so the page starts the new
                // document; sendPage then opens it because m_isInDoc is false.
                if (m_parms.getMode() == ModeEnum.PAGEGROUPS
                        && doesPagegroupMatch(page.getPageGroup())) {
                    splitDocument();
                }
                sendPage(page);

                // Page-count breaks happen after the page is sent. With a count of 3, pages 1 to 3
                // fill document 1, the split follows page 3, and page 4 opens document 2. A count
                // of 0 never matches because the page count is at least 1 here.
                if (m_parms.getMode() == ModeEnum.PAGECOUNT
                        && m_documentPageCount == m_parms.getPageCount()) {
                    splitDocument();
                }
            }
        } else {
            // Other binder types pass through unchanged.
            sendEvent(binder);
        }

        m_dcProcessXifBinder.exit();
    }

    /**
     * Applies buffering control and break rules for XFT events by numeric type, caches values of
     * fields used in the name, then always forwards the event itself.
     */
    private void processXftEvent(XftEvent event) {
        m_dcProcessXftEvent.entry();

        if (m_dcProcessXftEvent.isEnabled(5))
            m_dcProcessXftEvent.log(5, "xftevent="
                    + event.getType());

        // Type 6 turns buffering on; type 7 turns it off and flushes only when a document is open,
        // so before the first document buffering stays on until sendStartDocument.
        if (event.getType() == 6) {
            // start buffering events
            m_eventBufferingIsActive = true;
        }

        if (event.getType() == 7 && m_isInDoc) {
            // stop buffering and flush the buffered events
            m_eventBufferingIsActive = false;
            for (int i = 0; i < m_bufferedEvents.size(); i++) {
                XdcEvent buffEvent = (XdcEvent) m_bufferedEvents.get(i);
                sendEvent(buffEvent);
            }
            m_bufferedEvents.clear();
        }

        // Types 2 and 4 record the names used by the DOC and SECTION keywords; types 3 and 5 break
        // only in DOCUMENTCHANGE and SECTIONCHANGE mode respectively.
        if (event.getType() == 2) {
            m_currentDocName = event.getDocumentName();
        } else if (event.getType() == 3) {
            if (m_parms.getMode() == ModeEnum.DOCUMENTCHANGE) {
                splitDocument();
            }
        } else if (event.getType() == 4) {
            m_currentSectionName = event.getSectionName();
        } else if (event.getType() == 5) {
            if (m_parms.getMode() == ModeEnum.SECTIONCHANGE) {
                splitDocument();
            }
        } else if (event.getType() == 11) {

            String fieldName = event.getTextFieldName();
            String fieldValue = null;

            if (m_dcProcessXftEvent.isEnabled(9))
                m_dcProcessXftEvent.log(9, "fieldName="
                        + fieldName);

            // Seeded entries hold an empty string, not null, so this is true exactly for fields
            // named by an FLD: keyword.
            if (m_cachedFieldValues.get(fieldName) != null) {
                // This field is used as a keyword of some sort,
                // so cache the result

                try {
                    // A failure reading the result is logged and leaves fieldValue null, so the
                    // break test below retries the read.
                    fieldValue = event.getTextFieldResult().getResult()
                            .getResultString();
                    m_cachedFieldValues.put(fieldName, fieldValue);
                    if (m_dcProcessXftEvent.isEnabled(9))
                        m_dcProcessXftEvent.log(9,
                                "put fieldValue=" + fieldValue);
                } catch (Exception e) {
                    m_dcProcessXftEvent.exception(e);
                }
            }

            // Both field modes look only at the configured breaking field, and skip the test when
            // its value cannot be read.
            if (m_parms.getMode() == ModeEnum.FIELDCHANGE
                    || m_parms.getMode() == ModeEnum.FIELDEQUALS) {
                if (fieldName.equals(m_parms.getFieldName())) {
                    m_dcProcessXftEvent.log(9,
                            "found doc breaking field");
                    if (fieldValue == null) {
                        try {
                            fieldValue = event.getTextFieldResult().getResult()
                                    .getResultString();
                        } catch (Exception e) {
                            m_dcProcessXftEvent.exception(e);
                            fieldValue = null;
                        }
                    }
                    if (fieldValue != null) {
                        if (m_parms.getMode() == ModeEnum.FIELDCHANGE) {
                            m_dcProcessXftEvent.log(9,
                                    "test field change : last="
                                            + m_lastFieldValue + " : new="
                                            + fieldValue);
                            // The first value seen is only recorded; for values A, A, B a split
                            // happens only at B. The triggering event is forwarded after the
                            // end-document.
                            if (m_lastFieldValue != null) {
                                if (m_lastFieldValue.equals(fieldValue) == false) {
                                    splitDocument();
                                }
                            }
                            m_lastFieldValue = fieldValue;
                        } else {
                            m_dcProcessXftEvent.log(9,
                                    "test field equals : parm="
                                            + m_parms.getFieldValue() + " : new="
                                            + fieldValue);
                            // FIELDEQUALS splits every time the value equals the parameter value,
                            // even on consecutive matches.
                            if (fieldValue.equals(m_parms.getFieldValue())) {
                                splitDocument();
                            }
                        }
                    }
                }
            }
        }
        sendEvent(event);

        m_dcProcessXftEvent.exit();
    }

    /**
     * Ends the open document, if any, without opening a new one; the next page or document binder
     * does that. Buffering is switched off around the end-document so it reaches the consumer
     * immediately rather than landing in the buffer, then restored so later events keep waiting
     * for the new start.
     */
    private void splitDocument() {
        m_dcSplitDocument.entry();
        boolean wasBufferingActive = m_eventBufferingIsActive;
        if (wasBufferingActive) {
            m_eventBufferingIsActive = false;
        }
        if (m_isInDoc)
            sendEndDocument(new XifEndOfDocument());
        if (wasBufferingActive) {
            m_eventBufferingIsActive = true;
        }
        m_dcSplitDocument.exit();
    }

    /**
     * Opens a document: counts it, sets its output name from the name template, forwards it, then
     * flushes buffered events so they follow the start. Cached fields are emptied last, so the
     * name uses values gathered before this start.
     */
    private void sendStartDocument(XifDocument startdoc) {
        m_dcSendStartDocument.entry();

        m_eventBufferingIsActive = false;
        m_documentCount++;

        if (m_dcSendStartDocument.isEnabled(9))
            m_dcSendStartDocument.log(9, "documentcount="
                    + m_documentCount);

        //
        // Build the output name by running the DocumentNameBuilder
        // against the document name parameter, replacing the variable
        // tokens as we go.
        //
        VariableStringParser outputParser = new VariableStringParser();
        DocumentNameBuilder outputNameBuilder = new DocumentNameBuilder();
        try {
            // A parse failure is only printed; the name then holds whatever the builder collected
            // before the failure.
            outputParser.parse(m_parms.getDocumentName(), KEYWORD_DELIM_START,
                    KEYWORD_DELIM_END, outputNameBuilder);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String outputName = outputNameBuilder.getResult();

        // Logs the incoming output name, before it is replaced.
        if (m_dcSendStartDocument.isEnabled(9))
            m_dcSendStartDocument.log(9, "outputname="
                    + startdoc.getOutputName());
        startdoc.setOutputName(outputName);
        sendEvent(startdoc);
        m_startDocHasBeenSent = true;

        m_isInDoc = true;

        m_documentPageCount = 0;

        if (m_bufferedEvents.size() > 0) {
            m_dcSendStartDocument.log(5,
                    "Sending {0} buffered events", m_bufferedEvents.size()
                            + "");
            for (int i = 0; i < m_bufferedEvents.size(); i++) {
                XdcEvent buffEvent = (XdcEvent) m_bufferedEvents.get(i);
                sendEvent(buffEvent);
            }
            m_bufferedEvents.clear();
            m_dcSendStartDocument.log(5,
                    "Finished sending buffered events.");
        }

        // Clear values of cached fields since we have started
        // a new document

        Enumeration keys = m_cachedFieldValues.keys();
        // Replacing values keeps every key, so the same fields stay marked for caching in the next
        // document.
        while (keys.hasMoreElements()) {
            m_cachedFieldValues.put(keys.nextElement(), "");
        }
        m_dcSendStartDocument.exit();
    }

    /**
     * Callback that assembles the output name from literal text and keyword values. For template
     * "inv_{DOCNO}_{FLD:cust}" on the third document with cust cached as "K7", the result is
     * "inv_3_K7".
     */
    private class DocumentNameBuilder implements VariableStringParser.ICallback {

        private StringBuffer buffer = new StringBuffer();

        public void variable(String variable) {
            if (variable.startsWith(KEYWORD_FLD)) {
                String fieldName = variable.substring(KEYWORD_FLD.length());
                buffer.append((String) m_cachedFieldValues.get(fieldName));
            } else if (variable.equalsIgnoreCase(KEYWORD_DOCNO)) {
                // Already incremented for the document being named.
                buffer.append(m_documentCount);
            } else if (variable.equalsIgnoreCase(KEYWORD_PAGENO)) {
                // When sendPage opens the document this is the file page number of its first page,
                // since the counter is incremented before the start.
                buffer.append(m_filePageCount);
            } else if (variable.equalsIgnoreCase(KEYWORD_DOC)) {
                // Unknown keywords fall through every branch and add nothing to the name.
                buffer.append(m_currentDocName);
            } else if (variable.equalsIgnoreCase(KEYWORD_SECTION)) {
                buffer.append(m_currentSectionName);
            }
        }

        public void text(String text) {
            buffer.append(text);
        }

        public String getResult() {
            return buffer.toString();
        }
    }

    /**
     * Forwards the end marker and clears the in-document state so the next page opens a fresh
     * document with its page count from 1.
     */
    private void sendEndDocument(XifEndOfDocument endDocEvent) {
        m_dcSendEndDocument.entry();

        sendEvent(endDocEvent);

        m_isInDoc = false;

        m_documentPageCount = 0;
        m_dcSendEndDocument.exit();
    }

    /**
     * Counts the page in the stream, opens a document on demand with an empty name that
     * sendStartDocument overwrites, then stamps the page with its number within the document.
     */
    private void sendPage(XifPage page) {
        m_dcSendPage.entry();

        m_filePageCount++;

        if (m_isInDoc == false) {
            m_dcSendPage.log(9, "start new document");
            sendStartDocument(new XifDocument(""));
        }
        m_documentPageCount++;

        if (m_dcSendPage.isEnabled(9)) {
            m_dcSendPage.log(9, "docpagecount="
                    + m_documentPageCount + " : filepagecount="
                    + m_filePageCount);
        }

        page.setDocumentPageNumber(m_documentPageCount);

        sendEvent(page);
        m_dcSendPage.exit();
    }

    /**
     * Single output path: while buffering is on, events are only appended and nothing reaches the
     * consumer. With no consumer set, events are discarded.
     */
    private void sendEvent(XdcEvent event) {
        m_dcSendEvent.entry();

        if (m_eventBufferingIsActive) {
            if (m_dcSendEvent.isEnabled(5))
                m_dcSendEvent.log(5, "Buffering event=" + event);
            m_bufferedEvents.add(event);
        } else {
            if (m_dcSendEvent.isEnabled(5))
                m_dcSendEvent.log(5, "Sending event=" + event);
            if (m_consumer != null) {
                // Pauses this component's metrics frame for the duration of the downstream call.
                m_metrics.pauseFrame();
                m_consumer.processEvent(event, this);
                m_metrics.resumeFrame();
            }
        }

        m_dcSendEvent.exit();
    }

    /**
     * Must be called before events arrive: processXftEvent and sendStartDocument dereference the
     * field cache created here.
     */
    public void startComponent() {
        m_filePageCount = 0;
        m_documentPageCount = 0;
        m_documentCount = 0;
        m_isInDoc = false;
        m_lastFieldValue = null;
        m_cachedFieldValues = new Hashtable();

        // Seed the cached field values table with an empty string for
        // every FLD: keyword in the document name. Only fields present
        // in this table have their values cached by the XftEvent
        // processing later.
        VariableStringParser inputParser = new VariableStringParser();
        try {
            inputParser.parse(m_parms.getDocumentName(), KEYWORD_DELIM_START,
                    KEYWORD_DELIM_END, new CachedFieldInitializer());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback that registers each FLD: field with an empty value and ignores literal text.
     */
    private class CachedFieldInitializer implements VariableStringParser.ICallback {

        public void variable(String variable) {
            if (variable.startsWith(KEYWORD_FLD)) {
                String fieldName = variable.substring(KEYWORD_FLD.length());
                m_cachedFieldValues.put(fieldName, "");
            }
        }

        public void text(String text) {
        }
    }

    public String getDescription() {
        return "Breaks the print stream into documents based on Xft fields, sections or pagecount.";
    }

    public IXdcComponent.ComponentCategory getCategory() {
        return IXdcComponent.CAT_TOOL;
    }

    public String getComponentClass() {
        return COMPONENT_CLASS;
    }

    /**
     * Reports completion to the manager without closing an open document.
     */
    public void stopComponent() {
        m_manager.componentFinished(this);
    }

    /**
     * True only when the group's first used page number equals the number this page will receive,
     * since m_filePageCount is incremented later in sendPage. After 4 pages, a group starting at
     * page 5 matches. Without configured expressions any group qualifies.
     */
    private boolean doesPagegroupMatch(XifPageGroup pagegroup) {

        boolean doesMatch = false;
        if (pagegroup != null) {
            RE[] pagegroups = m_parms.getPageGroupRegularExpressions();
            if (pagegroups != null) {
                for (int i = 0; i < pagegroups.length; i++) {
                    RE pagegroup_re = pagegroups[i];
                    // The first expression matching the name decides; the loop stops there even
                    // when the page-number test fails.
                    if (pagegroup_re.isMatch(pagegroup.getName())) {
                        if (pagegroup.getFirstUsedPageNumber() == m_filePageCount + 1) {
                            doesMatch = true;
                        }
                        break;
                    }
                }
            } else {
                if (pagegroup.getFirstUsedPageNumber() == m_filePageCount + 1) {
                    doesMatch = true;
                }
            }
        }
        return doesMatch;
    }

    /**
     * Return whether the specified component parameter uses this field.
     * 
     * @param paramName the name of the parameter to use
     * @param fieldName the name of the xft field nodes in this component
     * @param value the parameter value
     * @param listIndex the parameter list index
     * @return true if this component parameter uses this field
     */
    public boolean usesField(String paramName, String fieldName, String value,
            int listIndex) {

        // Both field-reference queries delegate to the parameter object.
        return m_parms.usesField(paramName, fieldName, value, listIndex);
    }

    /**
     * Rename an output field used by this component.
     * 
     * @param paramName the parameter name
     * @param fieldName the name of the xft field nodes in this component
     * @param oldValue the old field name
     * @param newValue the new field name
     * @param listIndex the parameter list index
     * @return true if the parameter was changed
     */
    public boolean renameField(String paramName, String fieldName,
            String oldValue, String newValue, int listIndex) {

        return m_parms.renameField(paramName, fieldName, oldValue, newValue,
                listIndex);
    }

    /**
     * Fails with NoStackTraceException unless the parameter's part equals COMP, a digest over the
     * loaded license data equals its stored value, and the authenticator accepts COMP.
     */
    private final void setID(ComponentParm xdcparm) throws Exception {
        if (!COMP.equals(xdcparm.getPart())) {
            throw new NoStackTraceException();
        } else {
            try {
                Object[] object = LicenseLoader.loadLicenseData();
                MessageDigest messagedigest = MessageDigest.getInstance("SHA");
                LicenseLoader.updateDigest(messagedigest, ComplianceConstants.LICENSE_CHECK_DATA, -1);
                Object[] checksumEntry = (Object[]) object[10];
                byte[] storedBytes = (byte[]) checksumEntry[1];
                messagedigest.update(storedBytes);
                LicenseLoader.updateDigest(messagedigest, object, 10);
                byte[] computedDigest = messagedigest.digest();
                storedBytes = (byte[]) checksumEntry[2];
                if (!MessageDigest.isEqual(computedDigest, storedBytes)) {
                    throw new NoStackTraceException();
                }
                if (!D2eProcess.getLicenseAuthenticator()
                        .isComponentLicensed(COMP)) {
                    throw new NoStackTraceException();
                }
            } catch (NoSuchAlgorithmException exception) {
                // An unavailable digest algorithm fails the check the same way, keeping only the
                // exception text.
                throw new NoStackTraceException(exception.toString());
            }
        }
    }

    /**
     * @see com.selverix.framework.util.ICleanUp#cleanUp()
     */
    public void cleanUp() {
        // Drops the state used by event handling, so this belongs after processing has ended; the
        // parent class cleans up last.
        m_parms = null;
        m_lastFieldValue = null;
        m_cachedFieldValues = null;
        m_currentDocName = null;
        m_currentSectionName = null;
        m_bufferedEvents = null;
        super.cleanUp();
    }

}
