package com.selverix.d2e.xdc.component.tleindexer;

import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.XftMessageId;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.xft.XftEvent;
import com.selverix.d2e.transform.common.xft.XftProcessingException;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPageGroup;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.d2e.xdc.common.OneToManyComponent;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.d2e.xdc.component.tleindexer.parm.TleIndexerParm;
import com.selverix.framework.util.ICleanUp;

import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;

/**
 * This component will extract and index from the document
 * for the purposes of page grouping.
 * It will take a parameter file list indicating properties to produce as
 * a pagegroups to the subsequent components.
 */
public class TleIndexer extends OneToManyComponent implements ICleanUp {
    /**
     * Debug contexts are looked up once per class and shared by every instance; each method logs
     * through its own context so tracing can be enabled per method.
     */
    private static final DebugContext dcTleIndexer =
            Debug.getDC("com.selverix.d2e.xdc.component.tleindexer.a");
    private static final DebugContext dcInit =
            Debug.getDC("com.selverix.d2e.xdc.component.tleindexer.TleIndexer.init");
    private static final DebugContext dcProcessPageEvents =
            Debug.getDC("com.selverix.d2e.xdc.component.tleindexer.TleIndexer.processPageEvent");
    private static final DebugContext dcProcessBinder =
            Debug.getDC("com.selverix.d2e.xdc.component.tleindexer.TleIndexer.processBinder");
    private static final DebugContext dcProcessPage =
            Debug.getDC("com.selverix.d2e.xdc.component.tleindexer.TleIndexer.processPage");
    private static final DebugContext dcProcessXftEvent =
            Debug.getDC("com.selverix.d2e.xdc.component.tleindexer.TleIndexer.processXftEvent");
    private static final DebugContext dcIsIndexField =
            Debug.getDC("com.selverix.d2e.xdc.component.tleindexer.TleIndexer.isFieldIndexField");
    private static final DebugContext dcStopComponent =
            Debug.getDC("com.selverix.d2e.xdc.component.tleindexer.TleIndexer.stopComponent");

    private static final String componentClassName = "tleindexer";
    private int documentCount = 0;
    private int unusedCount = 0;
    private XifEndOfDocument endOfDocument =
            new XifEndOfDocument();
    String unusedText = "";
    String unusedName = "";
    private int pageGroupIndex = 0;
    /**
     * Set when a page binder arrives after all index fields have been collected; the next non
     * end-of-file page then opens a new page group.
     */
    private boolean newPageGroupPending = false;
    /**
     * Stays null until the first group is created, so pages seen before that are attached to a
     * null page group.
     */
    private XifPageGroup currentPageGroup = null;
    TleIndexerParm parm;
    XifPage currentPage;
    Properties indexProperties;
    int pageNumber = 0;
    private Vector propertyOrder;


    /**
     * Initialize this component
     *
     * @param name  The component's name
     * @param p     ParmHandler
     * @param m     ComponentManager
     */
    public void init(String name, ParmHandler p, ComponentManager m)
            throws InitComponentException {

        DebugContext dc = dcInit;
        dc.entry();
        super.init(name, p, m);
        parm = (TleIndexerParm) p;
        if (parm != null) {
            // Field name order is copied once at init and handed to each new page group as its
            // property order.
            propertyOrder = parm.getFieldNameVector();
        }
        dc.exit();
    }


    /**
     * Return description
     *
     * @return String  component's description
     */
    public String getDescription() {
        return "TLE indexer component";
    }

    /**
     * Return componentClassName
     *
     * @return String  componentClassName
     */
    public String getComponentClass() {
        return componentClassName;
    }


    /**
     * Method for XFT engine to process collection of page events.
     *
     * @param xdcEvents  A collection containing the events. After this point,
     *                   the other process xxxEvent methods will be called.
     * @param producer   The XdcProducer
     */
    public void processPageEvents(ArrayList xdcEvents, IXdcProducer producer) {
        DebugContext dc = dcProcessPageEvents;
        dc.entry();
        // Events are copied to an array first, so the loop works on a snapshot of the list as it
        // was on entry.
        Object[] events = xdcEvents.toArray();
        //for each event call specific event handler method
        for (int c = 0; c < events.length; c++) {
            dc.log(9, "Event: " + c);
            XdcEvent thisEvent = (XdcEvent) events[c];
            // A null event is still forwarded before the manager is told this component is
            // finished.
            if (thisEvent == null) {
                sendEvent(thisEvent);
                stopComponent();
            } else if (thisEvent.getXdcEventType() == XdcEvent.BINDER) {
                processBinderEvent(thisEvent);
            } else if (thisEvent.getXdcEventType() == XdcEvent.XFT) {
                processXftEvent((XftEvent) thisEvent);
            } else {
                sendEvent(thisEvent);
            }
        }

        dc.log(9, "Component is finished...");
        dc.exit();
    }


    /**
     * This method handles a binder event.
     * A binder event is delivered for each physical binder as it is
     * encountered in the input
     *
     * @param xdcEvent  The XdcEvent to process
     */
    private final void processBinderEvent(XdcEvent xdcEvent) {
        DebugContext dc = dcProcessBinder;
        dc.entry();
        dc.log(9, "Processing binder event...");
        XifBinder binder = (XifBinder) xdcEvent;
        XifBinder.Type binderType = binder.getBinderType();
        dc.log(9, "Binder event type: " + binderType.getName());
        if (binderType == XifBinder.DOCUMENT) {
            XifDocument document = (XifDocument) binder;
            documentCount++;
            sendEvent(xdcEvent);
        } else if (binderType == XifBinder.END_OF_DOCUMENT) {
            sendEvent(xdcEvent);
        } else if (binderType == XifBinder.PAGE) {
            // Until the first index field is seen, no page group can start. Once all configured
            // fields have values, the group boundary falls on this page binder.
            if (indexProperties != null) {
                if (hasAllIndexFields()) {
                    newPageGroupPending = true;
                    // Group names are the root name plus this counter, so the first group ends in
                    // 1, e.g. root "grp" gives "grp1", then "grp2".
                    pageGroupIndex++;
                    if (currentPageGroup != null) {
                        // The group being closed records the document page number of the last page
                        // handled, which is the page before this binder.
                        currentPageGroup.setLastUsedPageNumber(pageNumber);
                    }
                }
            }
            processPage(xdcEvent);
        } else {
            sendEvent(xdcEvent);  // send on all other binders
        }
        dc.exit();
    }

    /**
     * This method handles a page event. A page event is delivered for each
     * page that is encountered in the input.
     *
     * @param xdcEvent  The XdcEvent to process
     */
    private final void processPage(XdcEvent xdcEvent) {
        DebugContext dc = dcProcessPage;
        dc.entry();
        dc.log(9, "Processing page event...");

        XifPage page = (XifPage) xdcEvent;
        // if it is the last page, send, tell manager, and stop
        if (page.isEndOfFile()) {
            sendEvent(xdcEvent);
            if (dc.isEnabled(5)) {
                dc.log(5, "Received End of File, stopping component");
            }
            // tell our manager that we're done
            stopComponent();
            dc.exit();
            return;
        } else {
            pageNumber = page.getDocumentPageNumber();
            if (newPageGroupPending) {
                // The new group starts at the current document page number.
                currentPageGroup = new XifPageGroup(parm.getPageGroupRootName()+
                        Integer.toString(pageGroupIndex),
                        pageNumber, XifPageGroup.EMPTY_PAGE_GROUP);
                currentPageGroup.setPropertyOrder(propertyOrder);
                if (dc.isEnabled(5)) {
                    dc.log(5,"Creating new page goup: " + currentPageGroup.getName());
                }
                if (indexProperties != null) {
                    if (dc.isEnabled(9)) {
                        dc.log(9, "Adding properties to page Group: " + indexProperties.toString());
                    }
                    currentPageGroup.setProperties(indexProperties);
                    // The collected values go to the group, and a fresh set starts for the next
                    // group. Because it is non-null, the next page binder checks it at once.
                    indexProperties = new Properties();
                }
                newPageGroupPending = false;
            }
            page.setPageGroup(currentPageGroup);
        }

        sendEvent(xdcEvent);
        dc.exit();
    }


    /**
     * This method handles an XFT event. An XFT event is
     * delivered by the XFT engine when it finds
     * field values.
     *
     * @param xdcEvent  The XdcEvent to process
     */
    private final void processXftEvent(XftEvent xdcEvent) {
        DebugContext dc = dcProcessXftEvent;
        dc.entry();
        try {
            //if it is a text field event then determine what to do.
            if (xdcEvent.getType() == 11) {
                String fieldName = xdcEvent.getTextFieldName();
                String result = xdcEvent.getTextFieldResult()
                     .getResult().getResultString();
                if (isIndexField(fieldName)) {
                    if (indexProperties == null) {
                        indexProperties = new Properties();
                    }
                    if (dc.isEnabled(9)) {
                        dc.log(9,"Found index field: " + fieldName + " = " + result);
                    }
                    // If a field repeats before a group is created, the later value replaces the
                    // earlier one.
                    indexProperties.put(fieldName, result);
                } else {
                    if (dc.isEnabled(9)) {
                        dc.log(9,"Field: " + fieldName + " = " + result + " is not defined as an index");
                    }
                }
            }
        } catch (XftProcessingException e) {
            // A failure reading the field result is logged, and the event is still forwarded
            // below.
            m_messageHandler.logMessage(new Message(XftMessageId.
                EXCEPTION_ENCOUNTERED, e));

        }
        // Every XFT event is passed on, whether or not it was used as an index field.
        sendEvent(xdcEvent);
        dc.exit();
    }

    /**
     * Method to "cleanly" stop this component
     */
    public void stopComponent() {
        DebugContext dc = dcStopComponent;
        dc.entry();
        m_manager.componentFinished(this);
        dc.log(9, "Stopping component...");
        dc.exit();
    }


    /**
     * Checks to see whether the passed in fieldname is one that we want to
     * index on.
     *
     * @param fieldName the field name to look up
     * @return boolean indicating whether the field is in the list
     */
    private final boolean isIndexField(String fieldName) {
        DebugContext dc = dcIsIndexField;
        dc.entry();
        dc.log(9, "Field name: " + fieldName);
        boolean isIndexField = false;
        int fields = parm.getFieldNamesCount();
        int c = 0;
        // A linear scan over the configured names; the match is exact and case-sensitive.
        while (c < fields) {
            if (fieldName.equals(parm.getFieldNames(c)
                 .getFieldName() )) {
                isIndexField = true;
                break;
            } else {
                c++;
            }
        }
        dc.exit(isIndexField);
        return isIndexField;
    }


    /**
    * Checks to see whether the document has been indexed on all of the specified
    * index fields
    *
    * @return boolean
    */
    private final boolean hasAllIndexFields() {
        // With zero configured fields this returns true, so any non-null property set starts a new
        // group.
        int fields = parm.getFieldNamesCount();
        int c = 0;
        boolean result = true;
        while (c < fields) {
            if (!(indexProperties.getProperty(parm.getFieldNames(c)
                         .getFieldName()
                         ) != null)) {
                result = false;
                break;
            } else {
                c++;
            }
        }
        return result;
    }


    /**
     * Releases component level references so that all objects
     * are fully de-referenced.
     */
    public void cleanUp() {
        // Drops references so this instance holds no parm or page data; it must not be used
        // afterwards.
        endOfDocument = null;
        unusedText = null;
        unusedName = null;
        currentPageGroup = null;
        parm = null;
        currentPage = null;
        indexProperties = null;
        propertyOrder = null;
        super.cleanUp();
    }


}
