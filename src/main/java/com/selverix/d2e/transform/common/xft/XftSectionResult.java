package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Rectangle;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>Title: XftSectionResult</p>
 * <p>Description: This is a data object that contains the results from edit section </p>
 * <p>    defined in an XFT FormFile. </p>
 * @see com.selverix.d2e.transform.common.xft.XftDocumentResult
 */
public class XftSectionResult {

    private static final DebugContext m_dc =
            Debug.getDC("com.selverix.d2e.transform.common.xft.XftSectionResult");

    private static final DebugContext m_dcAddTableResult =
            Debug.getDC("com.selverix.d2e.transform.common.xft.XftSectionResult.addTableResult");

    private static final DebugContext m_dcAddListResult =
            Debug.getDC("com.selverix.d2e.transform.common.xft.XftSectionResult.addListResult");

    private static final DebugContext m_dcAddTextFieldResult =
            Debug.getDC("com.selverix.d2e.transform.common.xft.XftSectionResult.addTextFieldResult");

    private static final DebugContext m_dcAddObjectFieldResult =
            Debug.getDC("com.selverix.d2e.transform.common.xft.XftSectionResult.addObjectFieldResult");


    private static final DebugContext m_dcGetTableResult =
            Debug.getDC("com.selverix.d2e.transform.common.xft.XftSectionResult.getTableResult");

    private static final DebugContext m_dcGetTableResults =
            Debug.getDC("com.selverix.d2e.transform.common.xft.XftSectionResult.getTableResults");

    private static final DebugContext m_dcGetTextFieldResult =
            Debug.getDC("com.selverix.d2e.transform.common.xft.XftSectionResult.getTextFieldResult");

    private static final DebugContext m_dcGetTextFieldResults =
            Debug.getDC("com.selverix.d2e.transform.common.xft.XftSectionResult.getTextFieldResults");

    private static final DebugContext m_dcGetObjectFieldResult =
            Debug.getDC("com.selverix.d2e.transform.common.xft.XftSectionResult.getObjectFieldResult");

    private static final DebugContext m_dcGetObjectFieldResults =
            Debug.getDC("com.selverix.d2e.transform.common.xft.XftSectionResult.getObjectFieldResults");

    private static final DebugContext m_dcGetListResult =
            Debug.getDC("com.selverix.d2e.transform.common.xft.XftSectionResult.getListResult");

    private static final DebugContext m_dcGetListResults =
            Debug.getDC("com.selverix.d2e.transform.common.xft.XftSectionResult.getListResults");


    /**
     * Maps each text field key to a Vector of every result added under it, kept in the order they
     * were added.
     */
    private Hashtable m_textFieldResults;

    /**
     * Maps each object field key to a Vector of every result added under it, kept in the order
     * they were added.
     */
    private Hashtable m_objectFieldResults;

    /**
     * Maps each table key to a Vector of every table result added under it, in the order
     * encountered.
     */
    private Hashtable m_tableFieldResults;

    /**
     * Maps each list key to a Vector of every list result added under it, in the order
     * encountered.
     */
    private Hashtable m_listFieldResults;

    //Warning this is the section name, not the id
    private String m_sectionName;
    private Date m_queryDate;

    private String m_pageName;
    /**
     * The start (or single) page number; -1 means no page has been assigned yet.
     */
    private long m_pageNumber = -1;
    /**
     * The end page number, kept apart from the start page; -1 means no page has been assigned yet.
     */
    private long m_endPageNumber = -1;
    private XftDocumentResult m_documentResult;

    /**
     * Stays null until setStartBoundingBox is called.
     */
    private Rectangle m_startBounds;

    /**
     * Stays null until setEndBoundingBox is called.
     */
    private Rectangle m_endBounds;

    /**
     * Initialises the SectionResult object.
     * @param doc The document result this section result is associated with
     * @param sectionName The name of the associated section
     */
    public XftSectionResult(XftDocumentResult doc, String sectionName) {
        // Stored as given; no null check is made on the document or the name.
        m_documentResult = doc;
        m_sectionName = sectionName;
        // Hashtable rejects null keys, so every add method throws a NullPointerException on a null
        // key.
        m_textFieldResults = new Hashtable();
        m_objectFieldResults = new Hashtable();
        m_tableFieldResults = new Hashtable();
        m_listFieldResults = new Hashtable();
    }

    /**
         * Retrieve a XftTextResult object for a field name (id) and entry number.
         * (Each time a particular field is found, the result is added
         * to the end of a vector associated with the field name.
         * Normally there should only be one entry per field,
         * but it is possible to have more than one of the
         * same field (for example search keys which are
         * repeated down the page or on subsequent pages).
         * @param fieldName The name of the field to find.
         * @param i the index in the vector of the specific occurrence.
         * @return The XftTextResult object containing the search result.
         */
        public XftTextResult getTextFieldResult(String fieldName, int i) {

            m_dcGetTextFieldResult.entry();

            // An unknown fieldName gives null here, and the elementAt call below then throws a
            // NullPointerException.
            Vector textFieldResults =
                    (Vector) m_textFieldResults.get(fieldName);
            // Index i must be in 0..size-1, or elementAt throws ArrayIndexOutOfBoundsException.
            // The cast assumes the stored XftTextFieldResult is an XftTextResult.
            XftTextResult result = (XftTextResult) textFieldResults.elementAt(i);

            m_dcGetTextFieldResult.exit(result);

            return result;
    }

    public XftTextFieldResult[] getTextFieldResults(String fieldName) {
         m_dcGetTextFieldResults.entry();

        // An unknown fieldName gives null here and the size call throws; no empty array is
        // returned for a missing key.
        Vector textFieldResults =
                (Vector) m_textFieldResults.get(fieldName);

        // The array is sized exactly, so toArray fills it in place in insertion order, e.g. two
        // results for "acct" give a two-element array.
        XftTextFieldResult[] results = new XftTextFieldResult[textFieldResults.size()] ;
        textFieldResults.toArray(results);
        m_dcGetTextFieldResults.exit(results);

        return results;

    }

    /**
     * Retrieve a XftObjectResult object for a field name (id) and entry number.
     * (Each time a particular field is found, the result is added
     * to the end of a vector associated with the field name.
     * Normally there should only be one entry per field,
     * but it is possible to have more than one of the
     * same field (for example search keys which are
     * repeated down the page or on subsequent pages).
     * @param fieldName The name of the object field to find.
     * @param i the index in the vector of the specific occurrence.
     * @return The XftObjectResult object containing the search result.
     */
    public XftObjectResult getObjectFieldResult(String fieldName, int i) {

        m_dcGetObjectFieldResult.entry();

        // An unknown fieldName gives null here, and elementAt then throws a NullPointerException.
        Vector objectFieldResults =
                (Vector) m_objectFieldResults.get(fieldName);
        // Index i must be in 0..size-1. The cast assumes the stored XftObjectFieldResult is an
        // XftObjectResult.
        XftObjectResult result = (XftObjectResult) objectFieldResults.elementAt(i);

        m_dcGetObjectFieldResult.exit(result);

        return result;
    }

    public XftObjectFieldResult[] getObjectFieldResults(String fieldName) {
        m_dcGetObjectFieldResults.entry();

        // A missing key gives null and the next line throws rather than returning an empty array.
        Vector objectFieldResults = (Vector) m_objectFieldResults.get(fieldName);

        // An exactly sized array is filled by toArray in place, in insertion order.
        XftObjectFieldResult[] results = new XftObjectFieldResult[objectFieldResults.size()] ;
        objectFieldResults.toArray(results);

        m_dcGetObjectFieldResults.exit(results);

        return results;

    }

    /**
     * Get an enumeration of the text results map. This way the entire set of
     * search results can be iterated through (for example, to populate the
     * output document with the search results).
     * @return Enumeration of the objects inserted into the textResults map.
     */
    public Enumeration getTextFieldResults() {
        // Each element is a Vector of results for one key, not a single result, and the order of
        // keys is not defined.
        return m_textFieldResults.elements();
    }

    /**
     * Get an enumeration of the Object results map. This way the entire set of
     * search results can be iterated through (for example, to populate the
     * output document with the search results).
     * @return Enumeration of the objects inserted into the objectResults map.
     */
    public Enumeration getObjectFieldResults() {
        // Each element is a Vector of results for one key, and the order of keys is not defined.
        return m_objectFieldResults.elements();
    }

    /**
     * Add a text search result to the textResults map. The map key is the
     * search object key (for example a field name) and the actual data is
     * stored in a resizeable vector so that if more
     * than one instance of the search object is found (for example, if there
     * are two occurrences of a field) all results are stored. Of course the
     * search object key must be unique for the search object you want the data
     * for.
     * @param key The key which identifies the data being searched for.
     * @param textResult The XftTextFieldResult object containing the actual
     * search (edit) result data.
     */
    public void addTextFieldResult(String key,
                                   XftTextFieldResult textResult) {

        m_dcAddTextFieldResult.entry();

        // The first result for a key creates its Vector; later ones are appended, so duplicates
        // are kept rather than replaced.
        Vector textFieldResults = (Vector) m_textFieldResults.get(key);

        // The Vector is registered only when first created; later additions change the same Vector
        // already held by the map.
        if (textFieldResults == null) {
            textFieldResults = new Vector();
            textFieldResults.addElement(textResult);
            m_textFieldResults.put(key, textFieldResults);
        }
        else
            textFieldResults.addElement(textResult);

        m_dcAddTextFieldResult.exit();

    }

    /**
     * Add a object field result to the objectResults map. The map key is the
     * search object key (for example a field name) and the actual data is
     * stored in a resizeable vector so that if more
     * than one instance of the search object is found (for example, if there
     * are two occurrences of a field) all results are stored. Of course the
     * search object key must be unique for the search object you want the data
     * for.
     * @param key The key which identifies the data being searched for.
     * @param objectResult The XftObjectFieldResult object containing the
     * actual search (edit) result data.
     */
    public void addObjectFieldResult(String key,
                                    XftObjectFieldResult objectResult) {

        m_dcAddObjectFieldResult.entry();

       // The first result for a key creates its Vector; later ones are appended in order.
       Vector objectFieldResults = (Vector) m_objectFieldResults.get(key);

        if (objectFieldResults == null) {
            objectFieldResults = new Vector();
            objectFieldResults.addElement(objectResult);
            m_objectFieldResults.put(key, objectFieldResults);
        }
        else
            objectFieldResults.addElement(objectResult);

        m_dcAddObjectFieldResult.exit();

    }


    /**
     * Add a table list item result to the listItemResult map. The map key
     * is the search object key (for example a list id) and the actual data
     * is stored in a resizeable vector so
     * that if more than one instance of the same list and key object is
     * found (for example, if there is are multiple occurrences of a:
     * id |description| count
     *     h1 desc h how now brown cow
     * id |description| count
     *     j1 desc j how now brown cow
     * id |description| count
     *     k1 desc k how now brown cow
     * The data for these three occurrences are stored (in the order encountered).
     * Of course the search object key must be unique for the search object you
     * want the data for.
     * @param key The key which identifies the list item being searched for.
     * @param listResult The XftListResult object containing the actual
     * search (edit) result data.
     */
    public void addListResult(String key,
                                 XftListResult listResult) {

        m_dcAddListResult.entry();

        // The first result for a key creates its Vector; repeated lists are appended in the order
        // encountered.
        Vector listFieldResults = (Vector) m_listFieldResults.get(key);

        if (listFieldResults == null) {
            listFieldResults = new Vector();
            listFieldResults.addElement(listResult);
            m_listFieldResults.put(key, listFieldResults);
        }
        else
            listFieldResults.addElement(listResult);

        m_dcAddListResult.exit();

    }

      /**
     * Retrieve a XftListResult object for a list id and entry number.
     * (Each time a particular list header field is found, the result is added
     * to the end of a vector associated with the field name.
     * Normally there should only be one entry per field,
     * but it is possible to have more than one of the
     * same list header field
     * @param key The name of the side header field to find.
     * @param i the index in the vector of the specific occurrence.
     * @return The XftListResult object containing the search result.
     */
    public XftListResult getlistResult(String key, int i) {

        m_dcGetListResult.entry();

        // An unknown key gives null and elementAt throws; i must be in 0..size-1.
        Vector listFieldResults =
                (Vector) m_listFieldResults.get(key);
        XftListResult result = (XftListResult) listFieldResults.elementAt(i);

        m_dcGetListResult.exit(result);

        return result;
    }

    public XftTableResult[] getListResults(String key) {
         m_dcGetListResults.entry();

        // A missing key gives null and the size call throws.
        Vector listFieldResults =
                (Vector) m_listFieldResults.get(key);

        // The returned XftListResult array is handed back under the declared XftTableResult[]
        // return type.
        XftListResult[] results = new XftListResult[listFieldResults.size()] ;
        listFieldResults.toArray(results);

        m_dcGetListResults.exit(results);

        return results;
    }

    public Enumeration getListResults() {
        // Each element is a Vector of list results for one key.
        return m_listFieldResults.elements();
    }

     /**
     * Add a table field result to the tableFieldResult map. The map key
     * is the search object key (for example a table id) and the actual data
     * is stored in a resizeable vector so
     * that if more than one instance of the same table and key object is
     * found (for example, if there are multiple occurrences of the same
     * table) the data for all occurrences are stored (in the order encountered).
     * Of course the search object key must be unique for the search object you
     * want the data for.
     * @param key The key which identifies the table field being searched for.
     * @param tableResult The XftTableResult object containing the actual
     * search (edit) result data.
     */
    public void addTableResult(String key,
                                 XftTableResult tableResult) {

        m_dcAddTableResult.entry();

        // The first table for a key creates its Vector; repeated tables are appended in order.
        Vector tableFieldResults = (Vector) m_tableFieldResults.get(key);

        if (tableFieldResults == null) {
            tableFieldResults = new Vector();
            tableFieldResults.addElement(tableResult);
            m_tableFieldResults.put(key, tableFieldResults);
        }
        else
            tableFieldResults.addElement(tableResult);

        m_dcAddTableResult.exit();

    }

    /**
     * Retrieve a XftTableResult object for a table field name (id) and entry number.
     * (Each time a particular table  header field is found, the result is added
     * to the end of a vector associated with the field name.
     * Normally there should only be one entry per field,
     * but it is possible to have more than one of the
     * same table header field
     * @param key The name of the side header field to find.
     * @param i the index in the vector of the specific occurrence.
     * @return The XftTableResult object containing the search result.
     */
    public XftTableResult getTableResult(String key, int i) {

        m_dcGetTableResult.entry();
        // An unknown key gives null, so the elementAt call below throws a NullPointerException; i
        // must be in 0..size-1.
        Vector test = (Vector) m_tableFieldResults.get(key);
        Vector tableFieldResults =
               test;
        XftTableResult result = (XftTableResult) tableFieldResults.elementAt(i);
        m_dcGetTableResult.exit(result);

        return result;
    }

    public XftTableResult[] getTableResults(String key) {
         m_dcGetTableResults.entry();

        // A missing key gives null and the size call throws.
        Vector tableFieldResults =
                (Vector) m_tableFieldResults.get(key);

        // The array is sized exactly, so toArray fills it in place in insertion order.
        XftTableResult[] results = new XftTableResult[tableFieldResults.size()] ;
        tableFieldResults.toArray(results);

        m_dcGetTableResults.exit(results);

        return results;
    }

    public Enumeration getTableResults() {
        // Each element is a Vector of table results for one key, and the order of keys is not
        // defined.
        return m_tableFieldResults.elements();
    }


    /**
     * Get a Date object containing the date the section was queried.
     * @return Date object with the timestamp for this edit.
     */
    public Date getQueryDate() {
        // Null until setQueryDate is called.
        return m_queryDate;
    }

    /**
     * Set the date the section is being searched for.
     * @param d A Date object.
     */
    public void setQueryDate(Date d) {
        m_queryDate = d;
    }

    /**
     * Retrieve the number of the first or only page on which the section is
     * found.
     * @return Page number of first or only page of section.
     */
    public long getStartPageNumber() {
        return m_pageNumber;
    }

    /**
     * Assign a section start page number.
     * @param i The page number.
     */
    public void setStartPageNumber(long i) {
        // The single page number shares this field; the end page is kept separately.
        m_pageNumber = i;
    }

    /**
     * Assign a section page number. This interface is provided for when a
     * section is only on one page.
     * @param i The page number.
     */
    public void setPageNumber(long i) {
        m_pageNumber = i;
        m_endPageNumber = i;
    }

    /**
     * Retrieve the page number. Use only when a section is confined to a
     * single page. If the section is confined to a single page, both
     * getStartPageNumber() and getEndPageNumber() can be used interchangeably.
     * @return the page number of the single page on which the section is
     * located.
     */
    public long getPageNumber() {
            return m_pageNumber;
    }

    /**
     * Retrieve the section end page number.
     * @return The end page number of the section.
     */
    public long getEndPageNumber() {
        return m_endPageNumber;
    }

    /**
     * Assign the section end page number. This method should only be used for
     * sections that span multiple pages.
     * @param i A page number.
     */
    public void setEndPageNumber(long i) {
        m_endPageNumber = i;
    }

    /**
     * getStartBoundingBox
     *
     * @return Rectangle
     */
    public Rectangle getStartBoundingBox() {
        return m_startBounds;
     }

    /**
     * setStartBoundingBox
     *
     * @param bounds Rectangle
     */
    public void setStartBoundingBox(Rectangle bounds) {
       m_startBounds = bounds;
    }

    /**
     * getEndBoundingBox
     *
     * @return Rectangle
     */
    public Rectangle getEndBoundingBox() {
        return m_endBounds;
    }

    /**
     * setEndBoundingBox
     *
     * @param bounds Rectangle
     */
    public void setEndBoundingBox(Rectangle bounds) {
         m_endBounds = bounds;
    }


    /**
     * Get this section's name (not the ID).
     * @return The name of the section
     */
    public String getSectionName() {
        return m_sectionName;
    }

    /**
     * Get the document result associated with this section result.
     * @return The parent XftDocumentResult object.
     */
    public XftDocumentResult getDocumentResult() {
        return m_documentResult;
    }

}
