package com.selverix.d2e.transform.common.xft.rowbreaker;

import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.transform.common.xft.XftEditException;
import com.selverix.d2e.transform.common.xft.XftListField;
import com.selverix.d2e.transform.common.xft.XftPage;
import com.selverix.d2e.transform.common.xft.XftTableField;
import com.selverix.d2e.transform.common.xft.XftTableResult;
import com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftIndentRowbreakerParm;
import com.selverix.d2e.transform.common.xif.XifGraphicElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.component.pagemarkup.ElementGroup;
import com.selverix.d2e.xdc.component.pagemarkup.PageMarkup;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

/*
 Row breaker that breaks a table up into rows, based on where
 the first word on each line starts. A new row starts with
 a new text line when the indentation has shifted and new level
 of the hierarchy of text is being established.
 */


public class XftIndentRowbreaker extends XftBaseRowbreaker {

    /**
     * A tree node: children are later lines indented further than this node's first child; the
     * root has no line.
     */
    class TextLineList
    {
        ElementGroup  line;  // The text line. Row in the table.
        int           lineNumber; // the line number of the text line.
        ArrayList     listOfItems; // List of TextLineList children.

    }


    /* Debug Context Declarations */
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xft.XftCharacterRowbreaker.init");
    private static final DebugContext m_dcCreateRows = Debug.getDC("com.selverix.d2e.transform.common.xft.XftCharacterRowbreaker.createRows");

    private int m_orientation;
    private LogMessageHandler m_messageHandler;
    private boolean m_includeForms;
    private boolean m_includeConstantForms;
    private int m_minIndent   = 0;  // min required indent between rows.
    private TextLineList m_textLineList;
    /**
     * Vertical tolerance for grouping elements into one text line; a list field's nonzero
     * threshold replaces it and the replacement is kept for later calls.
     */
    private int m_baselineThreshold = 2000;

    /** Ctor for the IndentRowbreaker.
     *  @param parm the rowbreaker parameters.
     */
    public XftIndentRowbreaker(XftIndentRowbreakerParm parm) {
        super(parm);
    }

    /** Initialize the rowbreaker. Saves selected parameter settings.
     *
     * @throws XftEditException on validation error.
     */
    public void init() throws XftEditException {

        m_dcInit.entry();

        m_messageHandler = m_app.getMessageHandler();

        m_minIndent = ((XftIndentRowbreakerParm) m_parm).getMinimumIndent();

        m_dcInit.exit();
    }

    /** Create a list of rectangles that represent rows within the table.
     *
     * @param page a pointer to the page.
     * @param f a pointer to the TableField class.
     * @param result a pointer to the Table result.
     * @param table the bounding rect containing this table.
     * @param indexX the x field index.
     * @param indexY the y field index.
     *
     * @return an ArrayList of row bounding rectangles.
     */
    public ArrayList createRows(XftPage page, XftTableField f, XftTableResult result, Rectangle table, int indexX, int indexY) {

        m_dcCreateRows.entry();

        //...get the rowbreaker bounds intersected with the field boundaries
        Rectangle searchBounds = getSearchBounds(f,table);

        //...get the IncludeForms setting
        if(f instanceof XftListField){
            m_includeForms = ((XftListField)f).getListParms().getField().getIncludeFormText();
            m_includeConstantForms = ((XftListField)f).getListParms().getField().getIncludeConstantFormText();
            // use the list's baseline threshold when one is set.
            int blt = ((XftListField)f).getThreshold().getBaseLineThreshold();
            if (blt!=0) {
                m_baselineThreshold = blt;
            }
        }
        else{
            m_includeForms = f.getParms().getField().getIncludeFormText();
            m_includeConstantForms = f.getParms().getField().getIncludeConstantFormText();
        }

        ArrayList rows = new ArrayList();

        //...get the lines of areas where text elements are found
        getLinesFromTextsElements(page.getPage(), searchBounds, rows);

        m_dcCreateRows.exit();
        return rows;
    }

    /** Get the lines of areas where text elements are found
     *
     * @param page a pointer to the page.
     * @param searchBounds the boundaries to be searched.
     * @param list an ArrayList containing the intersecting text line rectangles.
     */
    public void getLinesFromTextsElements(XifPage page, Rectangle searchBounds, ArrayList list) {


        // m_orientation is never assigned in this class, so it stays 0 and selects only 0-degree
        // text.
        XifTextElement[] pageElements = page.getTextElementsByDirection(m_orientation,m_includeForms,m_includeConstantForms);
        XifTextElement elem = null;
        int baseX = 0, baseY = 0;
        int boundX = 0, boundY= 0, boundW = 0, boundH = 0;

        ArrayList al = new ArrayList();
        ArrayList lines = new ArrayList();
        for (int i = 0; i < pageElements.length; i++) {
            elem = pageElements[i];

            boundX  = elem.getBboxX();
            boundY  = elem.getBboxY();
            boundW  = elem.getBboxWidth();
            boundH  = elem.getBboxHeight();
            baseX = elem.getBaseLineX();
            baseY = elem.getBaseLineY();

            Point p = new Point(baseX, baseY);
            Rectangle textElemRect = new Rectangle( boundX, boundY, boundW, boundH );
            // An element belongs to the table when its baseline start point lies inside the search
            // bounds, even if its box extends past them.
            if (searchBounds.contains(p))
                al.add(elem);
        }
        XifGraphicElement[] inElements = (XifGraphicElement[]) al.toArray(new XifGraphicElement[0]);

        // Sorting by direction first lets each element be tried against only the current line
        // group; a failed add closes that group.
        PageMarkup.sortByDirection(inElements, boundH, m_baselineThreshold);
        ElementGroup cTextLine = new ElementGroup();
        cTextLine.setTolerance( m_baselineThreshold );
        for( XifGraphicElement element : inElements )
        {
            if( !cTextLine.tryAdd( element, false ))
            {
                lines.add( cTextLine );
                cTextLine = new ElementGroup( element );
                cTextLine.setTolerance( m_baselineThreshold );
            }
        }
        // The final group is kept only if it received an element.
        if( cTextLine.getLastElement() != null )
            lines.add( cTextLine );

        al.clear();

        boolean ascOrder = true;
        boolean ascIndent = true;
        if (m_orientation == 90) {
            ascOrder = false;
            ascIndent = true;
        } else if (m_orientation == 180) {
            ascOrder = true;
            ascIndent = false;
        } else if (m_orientation == 270) {
            ascOrder = false;
            ascIndent = false;
        }




        // The tree root is reused across calls, so its children are cleared to keep earlier pages
        // from leaking into this one.
        if (m_textLineList == null) {
            m_textLineList = new TextLineList();
        }

        if (m_textLineList.listOfItems != null) {
            m_textLineList.listOfItems.clear();
        }

        TextLineList listItem;

        for (int i = 0; i < lines.size(); i++) {
            ElementGroup textLine = (ElementGroup) lines.get(i);
            listItem = new TextLineList();
            listItem.line        = textLine;
            listItem.lineNumber  = i;
            insertTextLine(m_textLineList, listItem, ascOrder, ascIndent);
        }

        getTableRows(m_textLineList, al);

        Rectangle preRect = null, currRect = null, rectI = null;
        for ( int r = 0; r < al.size(); r++) {
            currRect = (Rectangle) al.get(r);
            rectI = currRect.intersection( searchBounds );
            // Rectangle.intersection never returns null; for disjoint rectangles it is empty, so
            // this replacement always takes place.
            if (rectI != null) {
                currRect = rectI;
            }

            if (preRect != null) {
                //...remove the overlap with the previous row.
                rectI = currRect.intersection( preRect );
                if (rectI != null) {
                    if (m_orientation == 0) {
                        currRect.y      += rectI.height;
                        currRect.height -= rectI.height;
                    } else if (m_orientation == 90) {
                        currRect.width  -= rectI.width;
                    } else if (m_orientation == 180) {
                        currRect.height -= rectI.height;
                    } else if (m_orientation == 270) {
                        currRect.x      += rectI.width;
                        currRect.width -= rectI.width;
                    }
                }
            }

            list.add( currRect );
            preRect = currRect;
        }
    }

    private final String getStringFromTextLine( ElementGroup line ) {
        String text = "";
        for( Object obj : line.getElementArray() )
        {
            if( obj instanceof XifTextElement )
            {
                XifTextElement elem = ( XifTextElement ) obj;
                text += elem.getText();
            }
        }
        return text;
    }

    private final boolean hasChildren( TextLineList element ) {
        return (element.listOfItems != null  &&  !element.listOfItems.isEmpty());
    }


    /**
     * Consecutive leaf lines merge into one row; a line with children becomes its own row,
     * absorbing any pending leaves, and its children follow after it.
     */
    private final void getTableRows(TextLineList element, ArrayList rowList) {

        if (!hasChildren(element))
            return; // Nothing to add.

        Rectangle preRect = null, currRect = null;

        TextLineList listItem;
        for ( int i = 0; i < element.listOfItems.size(); i++) {
            listItem = (TextLineList) element.listOfItems.get(i);
            if (!hasChildren(listItem)) {

                if (preRect == null) {

                    preRect = listItem.line.getBounds();

                } else {

                    preRect = preRect.union( listItem.line.getBounds() );
                }

            } else {
                if (preRect == null) {

                    currRect = listItem.line.getBounds();

                } else {

                    // Get union.
                    currRect = preRect.union( listItem.line.getBounds() );
                }

                rowList.add( currRect );
                preRect = null;

                getTableRows(listItem, rowList);
            }
        }

        if (preRect != null) {
            rowList.add( preRect );
        }
    }


    /**
     * A new line descends under the last child when it is shifted past that child and its offset
     * from the first child exceeds m_minIndent; otherwise it becomes a sibling.
     */
    private final void insertTextLine(TextLineList element, TextLineList newItem, boolean ascOrder, boolean ascIndent) {
        if (element == null)
            return; // This should never happen.

        boolean doneProcess = true;  // if no sub-elements exist.

        TextLineList firstItem = null;
        TextLineList subItem = null;

        if (hasChildren(element)) {
            firstItem = (TextLineList) element.listOfItems.get(0);
            subItem = (TextLineList) element.listOfItems.get(element.listOfItems.size()-1);
        }
        if (subItem != null) {
            if (ascOrder) {
                if (ascIndent) {
                    if (newItem.line.getBounds().x > subItem.line.getBounds().x) {
                        // The indent is measured against the first child, not the last, so a
                        // gradual drift across siblings still counts once it passes the minimum.
                        if ((newItem.line.getBounds().x - firstItem.line.getBounds().x) > m_minIndent)
                            doneProcess = false;
                    }
                } else
                    if (newItem.line.getBounds().x < subItem.line.getBounds().x) {
                        if ((firstItem.line.getBounds().x - newItem.line.getBounds().x) > m_minIndent)
                            doneProcess = false;
                    }
            } else
                if (ascIndent) {
                    if (newItem.line.getBounds().y > subItem.line.getBounds().y) {
                        if ((newItem.line.getBounds().y - firstItem.line.getBounds().y) > m_minIndent)
                            doneProcess = false;
                    }
                } else
                    if (newItem.line.getBounds().y < subItem.line.getBounds().y) {
                        if ((firstItem.line.getBounds().y - newItem.line.getBounds().y) > m_minIndent)
                            doneProcess = false;
                    }
        }

        if (doneProcess) {
            if (element.listOfItems == null)
                element.listOfItems = new ArrayList();
            element.listOfItems.add(newItem);
        } else {
            //...the line is indented: it becomes a child of the last item.
            insertTextLine(subItem, newItem, ascOrder, ascIndent);
        }
    }

}
// END OF [XftIndentRowbreaker.java] MODULE
