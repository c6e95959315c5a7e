package com.selverix.d2e.xdc.component.toc;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.Job;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.TocMessageID;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.xft.XftEvent;
import com.selverix.d2e.transform.common.xft.XftProcessingException;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifBookmark;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.index.XifIndexEntry;
import com.selverix.d2e.transform.common.xif.index.XifIndexNameValuePair;
import com.selverix.d2e.transform.common.xif.index.XifPageIndex;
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
import com.selverix.d2e.xdc.component.toc.parm.EntryTypeEnum;
import com.selverix.d2e.xdc.component.toc.parm.FieldCacheFlushEnum;
import com.selverix.d2e.xdc.component.toc.parm.TocXftBuilderParm;
import com.selverix.framework.compliance.ComplianceConstants;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.exceptions.NoStackTraceException;
import com.selverix.framework.util.ICleanUp;

import java.awt.Point;
import java.awt.Rectangle;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

/**
 * Builds a Table of Contents Tree based on the locations of Xft items.
 */
public class TocXftBuilder extends OneToOneComponent implements IXftConsumer, ICleanUp {

    private static final DebugContext m_dcInit = Debug.getDC(
            "com.selverix.d2e.xdc.component.toc.TocXftBuilder.init");
    private static final DebugContext m_dcBuildBookmarkTree = Debug.getDC(
            "com.selverix.d2e.xdc.component.toc.TocXftBuilder.buildBookmarkTree");
    private static final DebugContext m_dcProcessEvent = Debug.getDC(
            "com.selverix.d2e.xdc.component.toc.TocXftBuilder.processEvent");
    private static final DebugContext m_dcProcessFieldSubstitution = Debug
            .getDC("com.selverix.d2e.xdc.component.toc.TocXftBuilder.processFieldSubstitution");

    /**
     * The class of this component.
     */
    public static final String COMPONENT_CLASS = "XftTableOfContents";

    /**
     * The version of this component.
     */
    public static final String CLASS_VERSION = "2.0";

    /**
     * The starting field delimiter.
     */
    public static final char START_DELIMITER = '{';

    /**
     * The ending field delimiter.
     */
    public static final char END_DELIMITER = '}';

    /** Line Separator for Messaging */
    private static String m_lineSep;

    // private constants for reporting level
    private static final int REPORT_TABLE_COMPLETE = 1;
    private static final int REPORT_EXTRA_INFO = 2;

    private static final String ROOT_KEY = "ROOT";

    // have parms been loaded?
    private boolean m_isParmLoaded = false;

    // current report level the user has selected
    private int m_currentReportLevel = 0;

    // the root parm for the TOC tree
    private TocEntryNode m_rootEntryParm;

    /**
     * This HashMap represents the TOC Frames in the document. The Hashmap key
     * is the TOC-Parm Root Entry and the actual TOC tree is represented by the
     * TocFrames. The key refers to which Entry in the TOC tree this belongs to.
     */
    private HashMap m_currentTocEntries = null;

    private Job m_job;

    /**
     * The TOC Parms.
     */
    private TocXftBuilderParm m_tocParms;

    /**
     * Created at docStart
     *
     * TOCENTRY_MISSING_PARENT Holds the TocEntry from Xml Toc Parm as the the
     * key to the hashmap and an ArrayList of TocXftEntries for which it can not
     * find a parent.
     */
    private HashMap m_entriesMissingParents;

    /**
     * Created at docStart
     *
     * TOCENTRY_MISSING_VALUES Holds the missing field name as the key to the
     * Hashmap and the Value is an ArrayList of TocXftEntries which are missing
     * that fieldname value.
     */
    private HashMap m_entriesMissingValues;

    /**
     * A field cache that holds the entries . Each time the field changes, the
     * this cache is updated.
     */
    private Properties m_fieldCache;

    private static final String COMP = "VTOCC";
    public TocXftBuilder() {
        // The separator is held in a static field but set by every constructor call.
        m_lineSep = System.getProperty("line.separator");
    }

    public String getVersion() {
        return CLASS_VERSION;
    }

    @Override
    public String getComponentClass() {
        return COMPONENT_CLASS;
    }

    @Override
    public void init(String name, ParmHandler parm,
            ComponentManager comp_mgr) throws InitComponentException {
        DebugContext dc = m_dcInit;
        dc.entry();

        super.init(name, comp_mgr);
        try {
            setID(m_componentParm);

            // cast parm to a class this component can read
            m_tocParms = (TocXftBuilderParm) parm;

            m_job = comp_mgr.getJob();
            m_manager = comp_mgr;
            m_name = name;

            // load the field cache
            m_fieldCache = new Properties();

        } catch (ClassCastException ce) {
            InitComponentException initExc = new InitComponentException(ce);
            dc.exception(initExc);
            throw initExc;

        } catch (Exception e) {
            dc.exception(e);
            Exception ee = new Exception("[" + m_name + "]="
                    + ExceptionUtil.getFullString(e));
            throw new InitComponentException(ee);
        }

        dc.exit();
    }

    /**
     * Add information to the current TOC reporting table.
     *
     * @param rptLvl
     *            Level of this text for reporting.
     *
     * @param docDetail
     *            A string to be added to the Toc Reporting Table.
     */
    private void addReportDetail(int rptLvl, String docDetail) {
        // Details above the selected report level are dropped. Level 0 shows nothing.
        if (rptLvl <= m_currentReportLevel) {
            /*
             * #code.if product="selverix-d2e" [ start classic ]
             */
            if (ClassicFormatCheck.isClassicFormat()) {
                m_messageHandler.logMessage(new Message(
                        TocMessageID.TOC_DOC_INFO, new Object[] {
                                getReportingName(), docDetail }));
            } else {
                /*
                 * #code.end [ end format check ]
                 */

                TocMessages.issueTocDocInfo(m_messageHandler,
                        getReportingName(), docDetail);

                /*
                 * #code.if product="selverix-d2e" [ start classic ]
                 */
            }
            /*
             * #code.end [ end format check ]
             */
        }
    }

    /**
     * Examines the TOC Parms for valid content. This includes the text, trigger
     * and trigger-by components.
     *
     * @exception ParmException
     *                if error with elements.
     */
    private void loadParms() throws ParmException {
        // ToDevelomers: The Parm should be coming across as the Root Parm.
        // Create the bookMark Tree and add the following Parms checked below
        // loadingEntry

        m_triggerDocStart = new HashMap();
        m_triggerDocEnd = new HashMap();
        m_triggerSectionStart = new HashMap();
        m_triggerSectionEnd = new HashMap();
        m_triggerTableStart = new HashMap();
        m_triggerTableEnd = new HashMap();
        m_triggerField = new HashMap();
        m_indexField = new HashMap();

        m_rootEntryParm = new TocEntryNode(m_tocParms);
        m_rootEntryParm.setSortChildren(m_tocParms.getTocSortChildren());
        m_rootEntryParm.setTocText(m_tocParms.getTocRootText());
        m_rootEntryParm.setTocMfctFont(m_tocParms.getRootFontName());
        // set xftEventNumber to -1 so it will be set to root in builder. (It is
        // not trying to trigger)
        m_rootEntryParm.setXftEventNo(-1);

        // Set up the Report Level
        m_currentReportLevel = m_tocParms.getReportLevel();
        // loadEntry also sets each child's parent. The missing-parent logic relies on those links
        // being in place.
        loadEntry(m_rootEntryParm);

    }

    /**
     * For the first time the given entry is encountered in the parms, it is
     * added to the "triggered entries" list for later processing. The node gets
     * added to multiple lists based off of the <xft> or <field> child of the
     * <ti-tocentry> it came from.
     *
     * @param root
     *            the entry to load together with its children
     */
    private void loadEntry(TocEntryNode root) {

        // ADD *XFT* TYPED Parms and ADD *Field* based Parms
        // Add the <xft> details and put them in a different map than
        // Index/Field.
        if (root.getEntryType() == EntryTypeEnum.XFT) {
            // These event numbers must match the cases in processXftEvent. A number with no case
            // here is never registered, so an entry using it never fires.
            switch (root.getXftEventNo()) {
            case 2: // document start
                addEntryIntoHashMap(m_triggerDocStart, root, root
                        .getXftDocumentName());
                break;

            case 3: // document end
                addEntryIntoHashMap(m_triggerDocEnd, root, root
                        .getXftDocumentName());
                break;

            case 4: // section start
                addEntryIntoHashMap(m_triggerSectionStart, root, root
                        .getXftSectionName());
                break;

            case 5: // section end
                addEntryIntoHashMap(m_triggerSectionEnd, root, root
                        .getXftSectionName());
                break;

            case 6: // page start
                m_triggerPageStartArray = addEntryToArray(
                        m_triggerPageStartArray, root);
                break;

            case 7: // page end
                m_triggerPageEndArray = addEntryToArray(m_triggerPageEndArray,
                        root);
                break;

            case 8: // table start
                addEntryIntoHashMap(m_triggerTableStart, root, root
                        .getXftTableName());
                break;

            case 10: // table end
                addEntryIntoHashMap(m_triggerTableEnd, root, root
                        .getXftTableName());
                break;

            case 11: // text field
                addEntryIntoHashMap(m_triggerField, root, root.getXftFieldName());
                break;
            }
        } else {
            addEntryIntoHashMap(m_indexField, root, root.getIndexFieldName());

        }

        // traverse children
        for (int i = 0; i < root.getChildCount(); i++) {
            TocEntryNode child = root.getChild(i);
            // set this as the parent
            child.setParent(root);
            loadEntry(child);
        }
    }

    /**
     * Inserts the given entry at the appropriate key position in the given map.
     * If already a unique key exists, then the Entry is added to the array. If
     * there is no unique key, then new key with new array is created.
     *
     * @param map
     * @param node
     * @param key
     */
    private void addEntryIntoHashMap(HashMap map, TocEntryNode node, String key) {
        boolean isNewElement = false;
        // Entries sharing a key are kept in parm order by growing the array one slot at a time. A
        // null key is stored like any other key.
        if (map.size() > 0) {
            if (map.containsKey(key)) {
                TocEntryNode[] oldEntries = (TocEntryNode[]) map.get(key);
                // add this entry to end of array
                TocEntryNode[] newEntries = new TocEntryNode[oldEntries.length + 1];
                System.arraycopy(oldEntries, 0, newEntries, 0,
                        oldEntries.length);
                newEntries[newEntries.length - 1] = node;
                map.put(key, newEntries);
            } else {
                isNewElement = true;
            }
        } else {
            isNewElement = true;
        }

        if (isNewElement) {
            // not present, add it to map as first array entry
            TocEntryNode[] newEntries = new TocEntryNode[1];
            newEntries[newEntries.length - 1] = node;
            map.put(key, newEntries);
        }

    }

    /**
     * Return a new Array with the old array elements and add the new entry to
     * the end of the array. It is assumed the new entry does not exists in the
     * given array.
     *
     * @param oldArray
     * @param node
     * @return an array with the old array elements and add the new entry
     */
    private TocEntryNode[] addEntryToArray(TocEntryNode[] oldArray,
            TocEntryNode node) {
        TocEntryNode[] newArray;
        if (oldArray != null) {
            newArray = new TocEntryNode[oldArray.length + 1];
            System.arraycopy(oldArray, 0, newArray, 0, oldArray.length);
            // add this entry to end of array
            newArray[newArray.length - 1] = node;
        } else {
            // this entry not present, add it to map as first array entry
            newArray = new TocEntryNode[1];
            newArray[newArray.length - 1] = node;
        }
        return newArray;
    }

    /**
     * Resets the per-document state: a new map of missing Parent Entries,
     * Missing Field Entries and the current TOC entries.
     */

    private void initDocument() {
        // Fresh maps are created for each document, so pending parents and missing values never
        // carry over into the next document.
        m_entriesMissingParents = new HashMap();
        m_entriesMissingValues = new HashMap();

        this.m_currentTocEntries = new HashMap();

        // Set Page No Start to 0. First page is 1.
        m_docPageNo = 0;

        // The root instance has an empty rectangle, an origin point and page 0. Every top-level
        // parm entry attaches under it.
        TocXftEntry rootFrame = new TocXftEntry(m_rootEntryParm, new Rectangle(
                0, 0, 0, 0), new Point(0, 0), 0);
        // add this val to initial key ROOT
        m_currentTocEntries.put(m_rootEntryParm, rootFrame);
    }

    @Override
    public void processEvent(XdcEvent xe, IXdcProducer producer) {
        DebugContext dc = m_dcProcessEvent;
        dc.entry();

        String formattedMessage = null;

        // this handles setting timing for this component
        m_metrics.startFrame(xe);

        try {
            if (xe == null) {
                // A null event marks end of input. It is still passed on to the consumer below, so
                // downstream components can stop too.
                dc.log(5, "Event = null");
                // produce default event to shut down any downstream consumers.
                m_manager.componentFinished(this);
            } else {
                // Load Parms Once.
                if (!m_isParmLoaded) {
                    // Parms are loaded lazily on the first non-null event, after init has run.
                    // initDocument is called here too, so state exists even if no document binder
                    // comes first.
                    loadParms();
                    initDocument();
                    // loading done.
                    m_isParmLoaded = true;
                }

                // getReportingName reads these two fields, so they must be set before any message
                // is built.
                m_lastEvent = xe;
                m_producer = producer;

                /* DOCUMENT EVENT */
                if (xe.getXdcEventType() == XdcEvent.BINDER) {
                    if (dc.isEnabled(5)) {
                        dc.log(5, "Event = XifBinder ["
                                + xe.toString() + "]");
                    }

                    XifBinder binder = (XifBinder) xe;
                    processXifBinder(binder);

                    /* More than just the XifBinder Events now added */
                } else if (xe.getXdcEventType() == XdcEvent.XFT) {
                    if (dc.isEnabled(5)) {
                        dc.log(5, "Event = XftEvent ["
                                + xe.toString() + "]");
                    }

                    // We now need to cast to a XftEvent
                    XftEvent xftEvent = (XftEvent) xe;
                    processXftEvent(xftEvent);
                }
            }

            // don't forward events if no consumer!
            if (m_consumer != null) {
                // pause the frame while downstream is processing
                m_metrics.pauseFrame();
                m_consumer.processEvent(xe, this);
                m_metrics.resumeFrame();
            }
        } catch (XftProcessingException xpe) {
            formattedMessage = null;
            // if classic format output, then else normal please
            /*
             * #code.if product="selverix-d2e" [ start classic ]
             */
            Message message;
            if (ClassicFormatCheck.isClassicFormat()) {
                message = new Message(TocMessageID.TOC_EXCEPTION, new Object[] {
                        getReportingName(), xpe.getLocalizedMessage() });
                MessageLocalizer ml = MessageLocalizer.getInstance();
                formattedMessage = ml.formatMessage(message, false);
            } else {
                /*
                 * #code.end [ end format check ]
                 */

                formattedMessage = TocMessages.formatTocException(
                        getReportingName(), xpe.getLocalizedMessage());
                /*
                 * #code.if product="selverix-d2e" [ start classic ]
                 */
            }
            /*
             * #code.end [ end classic format line ]
             */

            m_manager.handleComponentError(this, formattedMessage, xpe);
        } catch (Exception e) {
            formattedMessage = null;

            // if classic format output, then else normal please
            /*
             * #code.if product="selverix-d2e" [ start classic ]
             */
            Message message;
            if (ClassicFormatCheck.isClassicFormat()) {
                message = new Message(TocMessageID.TOC_EXCEPTION, new Object[] {
                        getReportingName(), ExceptionUtil.getFullString(e) });
                MessageLocalizer ml = MessageLocalizer.getInstance();
                formattedMessage = ml.formatMessage(message, false);
            } else {
                /*
                 * #code.end [ end format check ]
                 */
                formattedMessage = TocMessages.formatTocException(
                        getReportingName(), ExceptionUtil.getFullString(e));
                /*
                 * #code.if product="selverix-d2e" [ start classic ]
                 */
            }
            /*
             * #code.end [ end classic format line ]
             */

            // message
            m_manager.handleComponentError(this, formattedMessage, e);
        } finally {
            m_metrics.endFrame();
        }

        dc.exit();
    }

    /**
     * @param binder
     *            the end-of-document binder
     */
    private void handleXifEndOfDocument(XifBinder binder) {
        // flush the field cache at the End XifDocument event IF parm set
        if (m_tocParms.getFieldCacheFlush() == FieldCacheFlushEnum.ENDXIFDOC) {
            flushFieldCache();
        }

        // Problems are reported before the tree is built. Entries still waiting for a parent are
        // not part of the tree.
        if (m_entriesMissingParents.size() > 0) {
            reportMissingParents();
        }

        if (m_entriesMissingValues.size() > 0) {
            reportMissingValues();
        }

        buildBookmarkTree();
    }

    private void buildBookmarkTree() {
        // The tree is set at the Root Node.
        TocXftEntry currentRootDocumentTree = (TocXftEntry) m_currentTocEntries
                .get(m_rootEntryParm);

        // Report the TOC Built
        if (m_currentReportLevel >= REPORT_TABLE_COMPLETE) {
            addReportDetail(REPORT_TABLE_COMPLETE, currentRootDocumentTree
                    .buildTreeString(0));
        }

        // Unless append is set, bookmarks already on the document are removed before the new tree
        // is added.
        if (!m_tocParms.getTocAppend()) {

            m_currentDocument.clearBookmarks();
        }

        // For each tocFrame Build a Bookmark Tree to add to the XIF Doc
        XifBookmark currBookmark = currentRootDocumentTree.toBookmark();

        // If "" for toc-root-text Parm then remove the root from the Bookmark
        // Tree and just add it's first level of children. If not "" then add
        // the adequate level.
        if (currentRootDocumentTree.getTitle().length() == 0) {
            ArrayList subTrees = (ArrayList) currBookmark.getSubentries();
            if (subTrees != null) {
                for (int count = 0; count < subTrees.size(); count++) {
                    m_currentDocument
                            .addBookmark((XifBookmark) subTrees.get(count));
                }
            }
        } else {
            m_currentDocument.addBookmark(currBookmark);
        }

    }

    /**
     * Creates a Message on the Missing Parents and a detail bullet explaining
     * the Entry is Missing a Parent
     */
    private void reportMissingParents() {
        Message message = null;

        // Create Message detailing the missing Parent Entries
        Set keys = m_entriesMissingParents.keySet();
        Iterator entryEnum = keys.iterator();

        while (entryEnum.hasNext()) {
            // The key is the TocEntry missing the parent. The value
            // is the TocXftEntry that is missing it's parent.
            ArrayList xtEntries = (ArrayList) m_entriesMissingParents
                    .get((TocEntryNode) entryEnum.next());

            for (int pos = 0; pos < xtEntries.size(); pos++) {
                TocXftEntry xt = (TocXftEntry) xtEntries.get(pos);
                /*
                 * #code.if product="selverix-d2e" [ start classic ]
                 */
                if (ClassicFormatCheck.isClassicFormat()) {
                    message = new Message(
                            TocMessageID.TOCENTRY_MISSING_PARENT, new Object[] {
                                    getReportingName(),
                                    xt.getNode().getEntryType().toString(),
                                    xt.getNode().getEntryType().toString(),
                                    xt.getTitle() });

                    m_messageHandler.logMessage(message);
                } else {
                    /*
                     * #code.end [ end format check ]
                     */

                    TocMessages.issueTocentryMissingParent(m_messageHandler,
                            getReportingName(), xt.getNode().getEntryType()
                                    .toString(), xt.getNode().getEntryType()
                                    .toString(), xt.getTitle());

                    /*
                     * #code.if product="selverix-d2e" [ start classic ]
                     */
                }
                /*
                 * #code.end [ end classic format line ]
                 */
            }

        }

    }

    private String getReportingName() {

        // Needs m_lastEvent and m_producer set. Otherwise toString fails on null.
        StringBuffer s = new StringBuffer();

        // get Error Name
        s.append("\tToc Infomation");

        //Don't output more than the name defined in the JMF content file. 
        s.append(" - Component[");
	    s.append(m_name);
        s.append("]");
        s.append(m_lineSep);

        s.append("\tEvent=").append(m_lastEvent.toString());
        s.append(m_lineSep);

        s.append("\tProducer=").append(m_producer.toString());
        s.append(m_lineSep);

        // grab data sent in from events
        s.append("\tInput Page = #").append(m_inputPageNo).append(",").append(
                m_inputPageName);
        s.append(m_lineSep);

        return s.toString();
    }

    /**
     * Creates a Message on the Missing Values and a detail bullet explaining
     * the Missing Field Value
     */
    private void reportMissingValues() {
        Message message = null;

        // Create Message detailing the missing field values
        Set keys = m_entriesMissingValues.keySet();
        Iterator enum2 = keys.iterator();

        while (enum2.hasNext()) {

            // The key is the Missing field
            String fieldName = (String) enum2.next();
            ArrayList xtEntries = (ArrayList) m_entriesMissingValues
                    .get(fieldName);

            // Look into the Arraylist at the TocXftEntries affected.
            for (int pos = 0; pos < xtEntries.size(); pos++) {
                TocXftEntry xt = (TocXftEntry) xtEntries.get(pos);

                /*
                 * #code.if product="selverix-d2e" [ start classic ]
                 */
                if (ClassicFormatCheck.isClassicFormat()) {
                    message = new Message(TocMessageID.TOCENTRY_MISSING_VALUES,
                            new Object[] { getReportingName(),
                                    xt.getNode().getEntryType().toString(),
                                    xt.getTitle() });

                    m_messageHandler.logMessage(message);

                } else {
                    /*
                     * #code.end [ end format check ]
                     */

                    TocMessages.issueTocentryMissingValues(m_messageHandler,
                            getReportingName(), xt.getNode().getEntryType()
                                    .toString(), xt.getTitle());

                    /*
                     * #code.if product="selverix-d2e" [ start classic ]
                     */
                }
                /*
                 * #code.end [ end classic format line ]
                 */
            }
        }

    }

    private void handleXifStartOfDocument(XifBinder binder) {
        // A new Document begins or we want to reset to a new document. Start
        // from scratch.
        initDocument();
        // The document kept here is the one that receives the bookmarks at its end binder.
        m_currentDocument = (XifDocument) binder;
    }

    /**
     * Clear the cache. Remove/null all entries and keys .
     */
    private void flushFieldCache() {
        // A new Properties object replaces the old cache, so later lookups cannot see earlier
        // values.
        m_fieldCache = new Properties();
    }

    /**
     * These HashSet represents the <xft> entries ONLYL TocEntries with a field
     * will be in the map based on a key of the actual Field name and then a
     * HashMap of TocEntryParms.For triggering
     */
    private HashMap m_triggerDocStart = null;

    private HashMap m_triggerDocEnd = null;

    private HashMap m_triggerSectionStart = null;

    private HashMap m_triggerSectionEnd = null;

    private HashMap m_triggerTableStart = null;

    private HashMap m_triggerTableEnd = null;

    // triggerPage by definition can not support fieldneed. however
    // can test for empty array
    private TocEntryNode[] m_triggerPageEndArray = null;

    private TocEntryNode[] m_triggerPageStartArray = null;

    private HashMap m_triggerField = null;

    /**
     * These HashSet represents IndexField entries.
     */
    private HashMap m_indexField = null;

    /**
     * This is the document that is currently being processed. It will get set
     * in when we get the start document. It is only set here so we can get ahold
     * of it when we need to go to the endDoc. This will avoid adding the
     * bookMark to a new document.
     */
    private XifDocument m_currentDocument;

    /**
     * this is used in the XifPage object as the current document page.
     */

    private int m_docPageNo = 0;

    /** this is the current XIF Page */
    private XifPage m_currentXifPage;

    /**
     * Contains the last File Page no read in from producer event.
     */
    private long m_inputPageNo = 0;

    private String m_inputPageName;

    private IXdcProducer m_producer;

    private XdcEvent m_lastEvent;

    private void processXifBinder(XifBinder binder) {
        if (binder.getBinderType() == XifBinder.PAGE) {
            XifPage p = (XifPage) binder;
            m_currentXifPage = p;

            // Get the index for this page
            XifPageIndex pageIndexObject = p.getXifPageIndex();
            ArrayList pageIndex = null;
            if (pageIndexObject != null) {
                pageIndex = pageIndexObject.getIndex();
            }
            if ((m_indexField != null) && (pageIndex != null)
                    && (!pageIndex.isEmpty())) {
                // This is the Indexed Entry Case where you will see a Index
                // Field
                Rectangle r = new Rectangle(0, 0, 0, 0);

                // Handle Index Entries
                Iterator i = pageIndex.iterator();
                while (i.hasNext()) {
                    ArrayList pageIndexField = (ArrayList) i.next();

                    for (Iterator i2 = pageIndexField.iterator(); i2.hasNext();) {
                        XifIndexEntry indexEntry = (XifIndexEntry) i2.next();

                        XifIndexNameValuePair nvPair = indexEntry
                                .getNameValuePair();

                        // Is a Index Entry
                        if (nvPair != null) {

                            // Add Field to cache
                            m_fieldCache.put(nvPair.getName(), nvPair
                                    .getValue());

                            // handle entry
                            TocEntryNode[] entries = (TocEntryNode[]) m_indexField
                                    .get(nvPair.getName());
                            if (entries != null) {
                                for (int x = 0; x < entries.length; x++) {
                                    Point pageSize = new Point(p
                                            .getPageSizeX(), p.getPageSizeY());
                                    handleTocEntry(entries[x], r, pageSize);
                                }
                            }
                        }
                    }
                }
            }

            // Process the Root Entry
            processTocEntry(m_rootEntryParm);

            // These page counters are updated only after the entries above are built. Entries
            // created while handling this binder therefore carry the document page number set by
            // the previous page binder.
            m_docPageNo = p.getDocumentPageNumber();
            m_inputPageNo = p.getFilePageNumber();
            m_inputPageName = p.getName();

            // The end-of-file page ends this component, after the page has been fully handled.
            if (p.isEndOfFile()) {
                // Finished. Kill all downstream consumers
                m_manager.componentFinished(this);
            }

        } else if (binder.getBinderType() == XifBinder.DOCUMENT) {
            // Set up for the starting Document Data
            handleXifStartOfDocument(binder);

            /* new end document fires (document of any conversion complete) */
        } else if (binder.getBinderType() == XifBinder.END_OF_DOCUMENT) {

            // finalize this from all data gathered.
            handleXifEndOfDocument(binder);
        }

    }

    /**
     * Process the <code>XftEvent</code> and see what xft text field (trigger)
     * matches. If one exists, then the node is sent off to be processed
     * further.
     *
     * @param event
     *            a <code>XftEvent</code> node in the XIF file.
     *
     * @throws XftProcessingException
     *             when an error occurs formatting or working with the event.
     */
    private void processXftEvent(XftEvent event)
            throws XftProcessingException {
        TocEntryNode[] triggeredEntries = null;
        Rectangle bbox = null;

        switch (event.getType()) {
        case 2: // document start
            if (m_triggerDocStart != null) {
                triggeredEntries = (TocEntryNode[]) m_triggerDocStart
                        .get(event.getDocumentName());
                // Document and page triggers have no location, so their entries get an empty
                // rectangle.
                bbox = new Rectangle(0, 0, 0, 0);
            }
            break;

        case 3: // document end
            if (m_triggerDocEnd != null) {
                triggeredEntries = (TocEntryNode[]) m_triggerDocEnd.get(event
                        .getDocumentName());
                bbox = new Rectangle(0, 0, 0, 0);
            }

            // This flush comes after the lookup but still inside the same event.
            if (m_tocParms.getFieldCacheFlush() == FieldCacheFlushEnum.ENDXFTDOC) {
                flushFieldCache();
            }
            break;

        case 4: // section start
            if (m_triggerSectionStart != null) {
                triggeredEntries = (TocEntryNode[]) m_triggerSectionStart
                        .get(event.getSectionName());
                bbox = event.getSectionResult().getStartBoundingBox();
            }
            break;

        case 5: // section end
            if (m_triggerSectionEnd != null) {
                triggeredEntries = (TocEntryNode[]) m_triggerSectionEnd
                        .get(event.getSectionName());
                bbox = event.getSectionResult().getEndBoundingBox();
            }

            if (m_tocParms.getFieldCacheFlush() == FieldCacheFlushEnum.ENDXFTSECTION) {
                flushFieldCache();
            }
            break;

        case 6: // page start
            if (m_triggerPageStartArray != null) {
                triggeredEntries = m_triggerPageStartArray;
                bbox = new Rectangle(0, 0, 0, 0);
            }
            break;

        case 7: // page end
            if (m_triggerPageEndArray != null) {
                triggeredEntries = m_triggerPageEndArray;
                bbox = new Rectangle(0, 0, 0, 0);
            }
            break;

        case 8: // table start
            if (m_triggerTableStart != null) {
                triggeredEntries = (TocEntryNode[]) m_triggerTableStart
                        .get(event.getTableName());
                bbox = event.getTableResult().getStartBoundingBox();
            }
            break;

        case 10: // table end
            if (m_triggerTableEnd != null) {
                triggeredEntries = (TocEntryNode[]) m_triggerTableEnd
                        .get(event.getTableName());
                bbox = event.getTableResult().getEndBoundingBox();
            }
            break;

        case 11: // text field

            String fieldName = event.getTextFieldName();

            // Add Field to cache
            m_fieldCache.put(fieldName, event.getTextFieldResult().getResult()
                    .getResultString());

            // Entries whose title is still waiting on this field are retried here, before this
            // event triggers any new entries of its own.
            if (m_entriesMissingValues.containsKey(event.getTextFieldName())) {
                // This field was missing a value Replacement...See if we have
                // it now.
                ArrayList missingValues = (ArrayList) m_entriesMissingValues
                        .get(event.getTextFieldName());
                for (int i = 0; i < missingValues.size(); i++) {
                    TocXftEntry xtEntry = (TocXftEntry) missingValues.get(i);

                    // Now try to replace the missing text again.
                    processFieldSubstitution(xtEntry, false);
                }

                // Now that all values(that we have from current page) are set,
                // remove it from the HashMap so It is not added again or
                // incorrectly set on another Page.
                m_entriesMissingValues.remove(event.getTextFieldName());
            }

            if (m_triggerField != null) {
                triggeredEntries = (TocEntryNode[]) m_triggerField
                        .get(event.getTextFieldName());
                bbox = event.getTextFieldResult().getResult()
                        .getBoundingBox();
            }
            break;
        }

        // Maybe there was an entry to handle
        if (triggeredEntries != null) {
            // Only built when the selected report level asks for extra detail, since event strings
            // can be long.
            if (m_currentReportLevel >= REPORT_EXTRA_INFO) {
                addReportDetail(REPORT_EXTRA_INFO, triggeredEntries.length
                        + " TOC Entries for Event: " + event.toString());
            }

            // Process All Entries here
            for (int i = 0; i < triggeredEntries.length; i++) {
                handleTocEntry(triggeredEntries[i], bbox, new Point(event
                            .getXftPage().getPage().getPageSizeX(), event
                                    .getXftPage().getPage().getPageSizeY()));
            }
        } else {

            if (m_currentReportLevel >= REPORT_EXTRA_INFO) {
                addReportDetail(REPORT_EXTRA_INFO, "*NO* TOC Entries for "
                        + "Event: " + event.toString());
            }
        }
    }

    private void handleTocEntry(TocEntryNode triggeredEntry, Rectangle bbox,
            Point pageSize) {
        TocXftEntry currEntry = new TocXftEntry(triggeredEntry, bbox, pageSize,
                this.m_docPageNo);

        // Report the TocEntry Processing
        if (m_currentReportLevel >= REPORT_EXTRA_INFO) {
            addReportDetail(REPORT_EXTRA_INFO, "Processing TocEntry: ["
                    + triggeredEntry.getEntryType().toString()
                    + "]/" + triggeredEntry.getTocText());
        }

        // First attempt at field substitution
        processFieldSubstitution(currEntry, true);

        // Now all fields set for triggered entry
        if (m_currentTocEntries.get(triggeredEntry) == null) {
            m_currentTocEntries.put(triggeredEntry, currEntry);

        }

        // A entry has a potential root, add this entry to the hash map of
        // missing parent ..and see if we can fix it after we handle it
        addEntryMissingParent(triggeredEntry.getParent(), currEntry);
    }

    // traverse the hashmap top down and match parents to children
    private void processTocEntry(TocEntryNode entry) {
        // Runs top-down from the root. A parent attached earlier in this pass is already in the
        // map when its children are visited, so several levels can be linked in one page.
        TocXftEntry xtTocEntry = (TocXftEntry) m_currentTocEntries.get(entry);
        if (xtTocEntry != null) {
            ArrayList missingNodes = (ArrayList) m_entriesMissingParents
                    .remove(entry);
            if (missingNodes != null) {
                for (int i = 0; i < missingNodes.size(); i++) {
                    TocXftEntry tmpEntry = (TocXftEntry) missingNodes.get(i);
                    // addChild returns the entry that is actually attached. That returned entry,
                    // not the queued one, becomes the current instance for its node.
                    tmpEntry = xtTocEntry.addChild(tmpEntry);
                    tmpEntry.setLevel(m_currentXifPage.getBestViewedRotation());
                    m_currentTocEntries.put(tmpEntry.getNode(), tmpEntry);
                }
            }
        }

        // traverse children
        for (int i = 0; i < entry.getChildCount(); i++) {
            processTocEntry(entry.getChild(i));
        }
    }

    /**
     * Replace fields in the entry title with values from the field cache.
     *
     * @param xtTocEntry
     *            the TocXftEntry which titles reuqires substitution.
     * @param reportMissing
     *            whether fields without a value are recorded as missing
     */
    private void processFieldSubstitution(TocXftEntry xtTocEntry,
            boolean reportMissing) {
        DebugContext dc = m_dcProcessFieldSubstitution;
        dc.entry();

        boolean inToken = false;

        // Get Xml entry Title
        String entry = xtTocEntry.getTitle();

        // make sure result will be sized for replacement fields
        StringBuffer sb = new StringBuffer(entry.length() + 50);

        // use xmlTag as a buffer for token name then make a function call
        StringBuffer xmlTag = new StringBuffer();
        String xmlTagString = null;

        String replacement;

        // Walks the title one character at a time. A '{' opens a field name and the next '}'
        // closes it. A '{' met inside a field becomes part of the name, since only the end
        // delimiter is tested there.
        for (int i = 0; i < entry.length(); i++) {
            char c = entry.charAt(i);
            if (!inToken) {
                if (c == START_DELIMITER) {
                    inToken = true;
                } else {
                    sb.append(c);
                }
            } else {
                if (c == END_DELIMITER) {
                    xmlTagString = xmlTag.toString();
                    // now we have an XML tag

                    // look up replacement from map; if no value then keep
                    // the field tag
                    replacement = m_fieldCache.getProperty(xmlTagString);

                    // Example: with the cache holding ACCT=123, the title "Acct {ACCT}" becomes
                    // "Acct 123". Without that value it stays "Acct {ACCT}", so a later pass can
                    // still find the tag.
                    if (replacement == null) {
                        // If flag is set, add this to the missing value
                        // Arraylist. Value in table is come back to later
                        // to refresh.
                        if (reportMissing) {
                            addEntryMissingValue(xmlTagString, xtTocEntry);
                        }

                        // Put field tags into the entry value so they can
                        // be replaced with there actual value once it's
                        // known.
                        sb.append('{');
                        sb.append(xmlTagString);
                        sb.append('}');
                    } else {
                        // We have a replacement
                        sb.append(replacement);
                    }

                    // reset buffer and prep for next tag
                    xmlTag = new StringBuffer();

                    inToken = false;
                } else {
                    // inToken...append contents into token buffer
                    xmlTag.append(c);
                }
            }
        }

        // The title is overwritten, so each pass only sees the tags that earlier passes left
        // unresolved.
        xtTocEntry.setTitle(sb.toString());

        dc.exit();
    }

    /**
     * Puts the TocXftEntry into the HashMap with a key of the field one is
     * missing a valid value for.
     *
     * @param missingField
     * @param tocEntry
     */
    private void addEntryMissingValue(String missingField,
            TocXftEntry tocEntry) {
        if (m_entriesMissingValues.containsKey(missingField)) {

            // Not First Time Adding from a Particular Field...Add to existing
            // value
            ((ArrayList) m_entriesMissingValues.get(missingField))
                    .add(tocEntry);

        } else {

            // First Time Key is used..create key and insert Entry for that key
            ArrayList entries = new ArrayList();
            entries.add(tocEntry);
            m_entriesMissingValues.put(missingField, entries);
        }
    }

    /**
     * Adds the <code>xtEntry</code> to the list of missing parent mapped by the
     * parent node.
     *
     * @param entry
     *            the parent node the entry is waiting for
     * @param xtEntry
     *            the child entry associate to the missing parent.
     */
    private void addEntryMissingParent(TocEntryNode entry, TocXftEntry xtEntry) {
        if (m_entriesMissingParents.containsKey(entry)) {

            // Not First Time Adding from a Particular Entry
            ((ArrayList) m_entriesMissingParents.get(entry)).add(xtEntry);

        } else {

            // First Time Key is used..create key and insert Entry for that key
            ArrayList entries = new ArrayList();
            entries.add(xtEntry);
            m_entriesMissingParents.put(entry, entries);
        }
    }

    /**
     * Component type will be a tool
     *
     * @see com.selverix.d2e.xdc.common.IXdcComponent#getCategory()
     */
    @Override
    public IXdcComponent.ComponentCategory getCategory() {
        return IXdcComponent.CAT_TOOL;
    }

    /**
     * No status is reported.
     *
     * @see com.selverix.d2e.xdc.common.IXdcComponent#getStatus()
     */
    @Override
    public IComponentStatus getStatus() {
        // Callers get null, never a status object.
        return null;
    }

    @Override
    public String getDescription() {
        return "Builds a Table of Contents Tree based on the Locations of Xft Items";
    }

    /**
     * Finishes the component when asked to stop.
     */
    @Override
    public void stopComponent() {
        m_manager.componentFinished(this);
    }

    /**
     * This method returns true if any of the TiTocEntry parms referenced this
     * field, false otherwise.
     */
    public boolean usesField(String xftDocumentName, String xftSectionName, String name,
            int mode) {
        return m_tocParms.usesField(xftDocumentName, xftSectionName, name, mode);
    }

    /**
     * Renames the field where the TOC parms reference it.
     *
     * @return - true if the field name was changed in this parms file. false
     *         otherwise.
     */
    public boolean renameField(String xftDocumentName, String xftSectionName, String name,
            String newName, int mode) {
        return m_tocParms.renameField(xftDocumentName, xftSectionName, name, newName, mode);
    }

    private final void setID(ComponentParm parm) {
        final String id = parm.getPart();
        // The part named in the component parm must equal COMP, or init fails.
        if (!COMP.equals(id)) {
            throw new NoStackTraceException();
        }

        try {
            Object meVal[] = (Object[]) LicenseLoader.getLicenseData();

            MessageDigest md = MessageDigest.getInstance("SHA");

            LicenseLoader.updateDigest(md, ComplianceConstants.DIGEST_SEED, -1);
            Object p[] = (Object[]) meVal[10];
            md.update((byte[]) p[1]);

            LicenseLoader.updateDigest(md, meVal, 10);

            if (!MessageDigest.isEqual(md.digest(), (byte[]) p[2])) {
                throw new NoStackTraceException();
            }
            if (!D2eProcess.getLicenseAuthenticator().isComponentLicensed(id)) {
                throw new NoStackTraceException();
            }
        } catch (NoSuchAlgorithmException e) {
            throw new NoStackTraceException(e.toString());
        }
    }

    /**
     * Cleanup internal variables.
     */
    @Override
    public void cleanUp() {

        // null instance attributes
        m_triggerDocStart = null;
        m_triggerDocEnd = null;
        m_triggerSectionStart = null;
        m_triggerSectionEnd = null;
        m_triggerTableStart = null;
        m_triggerTableEnd = null;
        m_triggerField = null;
        m_indexField = null;
        m_triggerPageEndArray = null;
        m_triggerPageStartArray = null;
        m_rootEntryParm = null;
        m_currentTocEntries = null;
        m_job = null;
        m_producer = null;
        m_tocParms = null;
        m_entriesMissingParents = null;
        m_entriesMissingValues = null;
        m_lastEvent = null;
        m_currentDocument = null;
        m_currentXifPage = null;
        m_inputPageName = null;
        m_fieldCache = null;

        super.cleanUp();
    }

}
