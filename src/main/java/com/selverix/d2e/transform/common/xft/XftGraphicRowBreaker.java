/*
 * Splits a table's bounding box into row rectangles. initRowBreaker must run first: it stores the
 * message handler, parses FIXED_HEIGHT and resets the strategy flags. createRows chooses a
 * strategy by print direction. Vertical directions tile fixed-width strips along x. Horizontal
 * ones take row edges from horizontal line elements, from vector path bounds, or from fixed-height
 * steps. When no rows are collected, a no-rows message is logged, and the rectangles are returned
 * as an array.
 */
package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.XftMessageId;
import com.selverix.d2e.transform.common.xft.messages.XftExtensionSettingInvalidMessage;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

public class XftGraphicRowBreaker implements IXftTableRowBreaker
{
    private static final DebugContext m_dcInitRowBreaker = Debug.getDC("com.selverix.d2e.transform.common.xft.XftSimpleRowBreaker.initRowBreaker");
    private static final DebugContext m_dcCreateRows = Debug.getDC("com.selverix.d2e.transform.common.xft.XftSimpleRowBreaker.createRows");
    private LogMessageHandler m_messageHandler;
    private int m_fixedHeight = 0;
    private boolean m_hasHeader = true;
    private boolean m_headerIsFirstRow = true;
    private boolean m_firstRowIsTopOfTable = true;
    private boolean m_hasFooter = false;
    private boolean m_footerIsLastRow = false;
    private boolean m_lastRowIsBottomOfTable = false;
    /**
     * initRowBreaker always sets this to true and m_useVectors to false, so createRows takes the
     * line-element path for horizontal directions once it has been initialised.
     */
    private boolean m_useLineElements = true;
    private boolean m_useVectors = false;


    public XftGraphicRowBreaker()
    {
    }

    public Rectangle[] createRows(XftPage xftPage, XftTableField tableField,
        XftTableResult tableResult,
        Rectangle normalBbox,
        Point pageContentOrigin)
    {
        m_dcCreateRows.entry();
        // Degrees as returned by getPrintDirectionDegrees. Any value other than 90 or 270, known
        // or not, goes to the horizontal branch through default.
        final int PRINT_DIRECTION_LR = 0;
        final int PRINT_DIRECTION_UD = 90;
        final int PRINT_DIRECTION_RL = 180;
        final int PRINT_DIRECTION_DU = 270;

        Rectangle[] rowBboxes;


        int N;
        int printDirection = tableField.getPrintDirectionDegrees();
        int bodyRowHeight, headerRowHeight;


        // The header height is only subtracted when counting fixed-height rows; the line and
        // vector strategies do not use it.
        headerRowHeight = tableField.getColumnHeaderHeight();

        Point pos = null;
        Point tableContentOrigin = null;
        Vector rowVec = new Vector(10, 50);

        // Copies are taken so that stepping pos below never moves the caller's pageContentOrigin.
        tableContentOrigin = new Point(pageContentOrigin.x,pageContentOrigin.y);
                pos = new Point(tableContentOrigin.x, tableContentOrigin.y);

        // When the content origin does not match the table top, a leading rectangle is added for
        // that gap. Its height is computed as origin y minus box y.
        if (pos.y != normalBbox.y)
        {
            // For example, a box at y 100 with origin y 160 gives a leading rectangle 60 high
            // across the full box width.
            rowVec.add(new Rectangle(normalBbox.x, normalBbox.y,
                normalBbox.width, pageContentOrigin.y -
                normalBbox.y));
        }



        switch (printDirection)
        {
            case PRINT_DIRECTION_UD:
            case PRINT_DIRECTION_DU:
                // In vertical print directions, rows run along x. For example, a width of 1000
                // with header 100 and height 300 gives (900/300 + 0.5) truncated to 3. A fixed
                // height of 0 gives no rows.
                N = (m_fixedHeight == 0) ? 0 : (int) ((normalBbox.width-headerRowHeight)/ (double) m_fixedHeight + 0.5);
                // In this branch N counts only the generated strips, not a leading gap rectangle.
                // toArray still returns every rectangle in rowVec, because it allocates a larger
                // array when the one passed in is too small.
                for (int i=0; i<N; i++)
                {
                    rowVec.addElement(new Rectangle(pos.x, pos.y,
                        m_fixedHeight, normalBbox.height));
                    pos.x += m_fixedHeight;
                }
                break;
            case PRINT_DIRECTION_LR:
            case PRINT_DIRECTION_RL:
            default:

                bodyRowHeight = m_fixedHeight;
                // This count only drives the fixed-height branch. Integer division happens before
                // adding 0.5, so no rounding takes place. A fixed height of 0 gives no rows.
                N = (bodyRowHeight == 0) ? 0 : (int) ((normalBbox.height- headerRowHeight) / bodyRowHeight + 0.5);
                // Line elements take priority. Vectors are used only when line elements are off
                // and m_useVectors is on; otherwise rows are tiled at the fixed height from pos.
                if (m_useLineElements)
                {
                    getLineRowBounds(xftPage.getPage(),normalBbox, rowVec);
                }
                else
                {
                    if (m_useVectors)
                    {
                        getVectorRowBounds(xftPage.getPage(), normalBbox, rowVec);
                    }
                    else
                    {
                        for (int i=0; i<N; i++)
                        {
                            rowVec.addElement(new Rectangle(pos.x, pos.y, normalBbox.width,
                                bodyRowHeight));
                            pos.y += bodyRowHeight;
                        }
                    }
                }
                // After any of the three strategies, N becomes the real number of collected
                // rectangles, including a leading gap rectangle, so the check below sees what was
                // actually gathered.
                N = rowVec.size();
                break;
        }
        // This branch needs m_messageHandler from initRowBreaker. The same event goes out either
        // as a classic Message or through XftMessages, depending on the global classic-format
        // switch. Logging does not stop the method, which still returns whatever rowVec holds.
        if (N <= 0)
        {
            //Table '[0]' of page '[1]' cannot be broken into rows
            if (ClassicFormatCheck.isClassicFormat())
            {
                m_messageHandler.logMessage(new Message(
                    XftMessageId.TABLE_ROW_BREAK_NO_ROWS, tableField.getName(),
                    Long.toString(xftPage.getPageNumber())));
            }
            else
            {
                XftMessages.issueTableRowBreakNoRows(m_messageHandler, tableField.getName(),
                    Long.toString(xftPage.getPageNumber()));
            }
        }
        rowBboxes = new Rectangle[N];
        rowBboxes = (Rectangle[]) rowVec.toArray(rowBboxes);
        m_dcCreateRows.exit();
        return rowBboxes;
    }

       /**
        * Turns vector path bounds into row rectangles appended to rowVec. When the first bound is
        * less than 5000 high, each bound's y becomes a row boundary and the rows are chained from
        * the table top to its bottom. Otherwise, bounds that share a top are merged, and each
        * merged bound that intersects the table box becomes a row as it is.
        */
       public void getVectorRowBounds(XifPage xifPage, Rectangle normalBbox, Vector rowVec)
    {
        ArrayList vectorBboxList = new ArrayList();
        // An offset of (0,0) with searchForms true makes the collection search the page's
        // referenced forms first, placing each at its form position.
        getAllVectorBounds(xifPage, vectorBboxList, new Point(0,0), true,false);

        if (vectorBboxList.size() > 0)
        {
            Rectangle vectorRect = (Rectangle) vectorBboxList.get(0);
            Rectangle lastVectorRect = null;
            Rectangle rowRect = null;

            if (vectorRect.height < 5000)
            {
                for (int i=0; i < vectorBboxList.size(); i++)
                {
                    vectorRect = (Rectangle) vectorBboxList.get(i);
                    int x = vectorRect.x;
                    int y = vectorRect.y;

                    if (i == 0)
                    {
                        //First Rectangle
                        rowRect = (Rectangle) normalBbox.clone();
                        // The first row runs from the table top to the first bound. For example,
                        // table y 100 and bound y 180 give a row 80 high.
                        rowRect.height = y - normalBbox.y;
                        lastVectorRect = rowRect;
                        rowVec.add(rowRect);
                    }
                    else
                    {
                        //Getting order right
                        vectorRect.x = lastVectorRect.x;
                        // Each next row starts where the previous row ended and stops at this
                        // bound's y. For example, a previous row ending at 180 and a bound at 250
                        // give a row 70 high. The bound rectangle itself is overwritten and added,
                        // so the entry in vectorBboxList changes too.
                        vectorRect.y = lastVectorRect.y + lastVectorRect.height;
                        vectorRect.width = lastVectorRect.width;
                        vectorRect.height = y - vectorRect.y;

                        lastVectorRect = vectorRect;
                        rowVec.add(vectorRect);
                    }

                }

                //Last Rectangle
                Rectangle lastRectangle;
                if (rowRect != null)
                {
                    lastRectangle = new Rectangle();
                    lastRectangle.x = lastVectorRect.x;
                    lastRectangle.y = lastVectorRect.y + lastVectorRect.height;
                    lastRectangle.width = lastVectorRect.width;
                    // The last row closes the table. For example, table y 100 and height 500 put
                    // the bottom at 600, so a previous row ending at 250 gives a last row 350
                    // high.
                    lastRectangle.height = normalBbox.y + normalBbox.height - (lastRectangle.y);
                    rowVec.add(lastRectangle);

                }


            }
            else
            {

                Iterator i = vectorBboxList.iterator();
                ArrayList rowBboxList = new ArrayList();
                if (i != null)
                {
                    Rectangle rowVector = (Rectangle) i.next();

                    if (i.hasNext())
                    {
                        // Each pass of the outer loop closes one row at the first bound whose top
                        // differs, then starts the next row from that bound.
                        while (i.hasNext())
                        {
                            // Merge following bounds that share the row's top
                            while ((vectorRect = (Rectangle) i.next()) != null && vectorRect.y == rowVector.y)
                            {
                                rowVector = rowVector.union(vectorRect);
                            }
                            rowBboxList.add(rowVector);
                            rowVector = vectorRect;
                        }
                    }

                    // Adds the row that is still open when the bounds run out.
                    if (rowVector != null)
                    {
                        rowBboxList.add(rowVector);
                    }

                    for (int j=0; j < rowBboxList.size(); j++)
                    {
                        rowRect = (Rectangle) rowBboxList.get(j);
                        // Only merged bounds that overlap the table box are kept, and they are not
                        // trimmed to the table's edges.
                        if (rowRect.intersects(normalBbox))
                        {
                            //Intersection found
                            rowVec.add(rowRect);
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects the bounding boxes of vector paths that are wider than tall, shifted by offset,
     * into bboxList. With searchForms true and done false, it recurses into each referenced form
     * page at the form's position plus offset. A page with no form references is scanned for its
     * own vectors through a recursive call. During one page's scan, each box with the same y as
     * the previous entry is merged into it.
     */
    public void getAllVectorBounds(XifPage page, ArrayList bboxList, Point offset, boolean searchForms, boolean done)
    {
        Rectangle lastRect = null;
        Point p;
        if (!done && searchForms)
        {
        XifFormRefElement[] xifFormElements = page.getFormRefElements();
        if (xifFormElements.length == 0)
            getAllVectorBounds(page, bboxList, offset,false,true);
        else
            for (int i=0;i < xifFormElements.length; i++)
            {
                XifPage formPage = xifFormElements[i].getForm().getPage();
                p = new Point(xifFormElements[i].getBboxX(), xifFormElements[i].getBboxY());
                p.translate(offset.x, offset.y);
                // Form pages are searched with done true, so each form page reads only its own
                // vectors and ignores any form references it holds.
                getAllVectorBounds(formPage, bboxList, p, true, true);
                if (bboxList.size() == 0)
                    done = true; //If it doesn't make any rectangles on the form we 
                                  //should just go look on the page for vectors
            }
        }

        // Reached with done true when this call is scanning a form page, or when the form search
        // left bboxList empty; in that second case the page's own vectors are scanned instead.
        if (done)
        {
            XifVectorElement[] xifVectorElements = page.getVectorElements();

            for (int i= 0; i <xifVectorElements.length; i++)
            {
                XifVectorElement vectorElement = xifVectorElements[i];
                XifVectorPath[] pathArray = vectorElement.getPathArray();
                for (int j=0; j < pathArray.length; j++)
                {
                    Rectangle bbox = pathArray[j].getBoundingBox();

                // For example, a 400x2 box is kept and a 2x400 box is dropped.
                if (bbox.height < bbox.width)
                {
                //This ought to eliminate some boxes and lines that are useless;
                    bbox.translate(offset.x, offset.y);
                    // Merging depends on boxes with the same y arriving one after another: a box
                    // whose y matches an earlier but not the latest entry starts a new entry.
                    // lastRect.add widens the same object that bboxList holds.
                    if (lastRect == null || lastRect.y != bbox.y)
                    {
                        lastRect = bbox;
                        bboxList.add(bbox);
                        // Writes the path index to standard output for each new entry.
                        System.out.println(j + "");
                    }
                    else
                    {
                        lastRect.add(bbox);
                    }
                }
                }
            }
        }
    }

        /**
         * Builds rows from line elements that are wider than tall and overlap the table box. The
         * lines are sorted by XifLineElement's natural order, and each line's y becomes a row
         * boundary. Rows run from the table top through each line to the table bottom, so k lines
         * give k+1 rectangles and no lines give none.
         */
        public void getLineRowBounds(XifPage xifPage, Rectangle normalBbox, Vector rowVec)
    {
        XifLineElement[] xifLineElements = xifPage.getLineElements();
        ArrayList bboxList = new ArrayList();
        for (int i= 0; i < xifLineElements.length; i++)
        {
            XifLineElement lineElement = xifLineElements[i];
            if (lineElement.getBboxHeight() < lineElement.getBboxWidth())
            {
                //This ought to eliminate some boxes and lines that are useless;
                if (normalBbox.intersects(lineElement.getBboxX(), lineElement.getBboxY(),
                    lineElement.getBboxWidth(), lineElement.getBboxHeight()))
                {
                    bboxList.add(lineElement);
                }
            }
        }

        Object[] lineArray = bboxList.toArray();
        // Arrays.sort relies on XifLineElement being Comparable, and the order it defines decides
        // the order of the rows.
        Arrays.sort(lineArray);
        Rectangle lastLineElement = null;
        Rectangle newRect = null;
        for (int i=0; i < lineArray.length; i++)
        {
            XifLineElement lineElement = (XifLineElement) lineArray[i];
            newRect = new  Rectangle(lineElement.getBboxX(), lineElement.getBboxY(),
                lineElement.getBboxWidth(), lineElement.getBboxHeight());
            int x = newRect.x;
            int y = newRect.y;

            if (i == 0)
            {
                newRect = (Rectangle) normalBbox.clone();
                // The first row runs from the table top to the first line. For example, table y
                // 100 and line y 140 give a row 40 high.
                newRect.height = y - normalBbox.y;
                lastLineElement = newRect;
                rowVec.add(newRect);
            }
            else
            {
                //Getting order right
                newRect.x = lastLineElement.x;
                // For example, a previous row ending at 140 and a line at 200 give a row from 140
                // that is 60 high.
                newRect.y = lastLineElement.y + lastLineElement.height;
                newRect.width = lastLineElement.width;
                newRect.height = y - newRect.y;

                lastLineElement = newRect;
                rowVec.add(newRect);
            }

        }

        //Last Rectangle
        Rectangle lastRectangle;
        // newRect is non-null only when at least one line was found, so an empty page adds no rows
        // at all.
        if (newRect != null)
        {
            lastRectangle = new Rectangle();
            lastRectangle.x = lastLineElement.x;
            lastRectangle.y = lastLineElement.y + lastLineElement.height;
            lastRectangle.width = lastLineElement.width;
            lastRectangle.height = normalBbox.y + normalBbox.height - (lastRectangle.y);
            rowVec.add(lastRectangle);
        }


    }


    public void initRowBreaker(Properties props, LogMessageHandler messageHandler) throws XftEditException
    {
        m_dcInitRowBreaker.entry();
        m_messageHandler = messageHandler;
        String fixedHeightStr;


        // A missing key yields the empty string, which parseInt rejects, so FIXED_HEIGHT must be
        // present for initialisation to succeed.
        fixedHeightStr = props.getProperty("FIXED_HEIGHT", "");

        // The flags are reset on every call rather than read from props, so FIXED_HEIGHT is the
        // only setting this method reads.
        m_hasHeader = true;
        m_headerIsFirstRow = true;
        m_firstRowIsTopOfTable = true;
        m_hasFooter = false;
        m_footerIsLastRow = false;
        m_lastRowIsBottomOfTable = false;
        m_useLineElements = true;
        m_useVectors = false;


        try
        {
            // Any integer is accepted, including 0, which makes both fixed-height strategies
            // produce no rows.
            m_fixedHeight = Integer.parseInt(fixedHeightStr);
        }
        catch (NumberFormatException e)
        {
            m_dcInitRowBreaker.exception(e);
            //XFT extension setting '[2]' for field '[1]' has an invalid value '[3]'
            Message msg = new Message(XftMessageId.XFT_EXTENSION_SETTING_INVALID,
                getClass().getName(), "XftTable", "", "FIXED_HEIGHT");
            // Both message forms carry the same arguments and travel together in the exception, so
            // callers can report it in either format.
            XftExtensionSettingInvalidMessage logMsg =
                new XftExtensionSettingInvalidMessage(getClass().getName(),
                "XftTable", "", "FIXED_HEIGHT");
            throw new XftEditException(msg, logMsg);
        }
        m_dcInitRowBreaker.exit();
    }

}
