package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.XftMessageId;
import com.selverix.d2e.transform.common.xft.messages.XftExtensionSettingInvalidMessage;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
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

/**
 * Row breaker that cuts a table field into rows of FIXED_HEIGHT, guided by the text row bounds
 * found on the page.
 */
public class XftTextRowBreaker implements IXftTableRowBreaker {

   /**
    * Debug context for the initRowBreaker method
    */
   private static final DebugContext m_dcInitRowBreaker =
          Debug.getDC("com.selverix.d2e.transform.common.xft.XftSimpleRowBreaker.initRowBreaker");

    /**
    * Debug context for the createRow method
    */
   private static final DebugContext m_dcCreateRows =
          Debug.getDC("com.selverix.d2e.transform.common.xft.XftSimpleRowBreaker.createRows");

    /*
     * - Parameters from the extension properties.
     */

   /**
    * Fixed row or column height read from the extension properties.
    * This property is required.
    */
    private int m_fixedHeight = 0;

    /**
    * - Reference to the Message Handler instance used to log error messages
    */
    private LogMessageHandler m_messageHandler;

   /**
    * Default constructor.
    */
    public XftTextRowBreaker() {}


    /**
     * Create the row or column profiles for the input document.  If no rows/columns
     * are created, a message is logged.
     *
     * @param xftPage reference to the page to create the row profiles on
     * @param tableField reference to the table field used to create the rows/columns
     * @param tableResult reference to the temporary table result used when locating the start point for a row
     * @param fieldArea the area of the table field
     * @param startLocation start location of the table used to determin where the first row starts
     * @return the bounds of the created rows/columns
     */

    public Rectangle[] createRows(XftPage xftPage, XftTableField tableField,
                                  XftTableResult tableResult,
                                  Rectangle fieldArea, Point startLocation)
    {
        m_dcCreateRows.entry();

        // Both flags are set or cleared together; they keep the first and last text rows whole
        // instead of slicing them.
        boolean includeLast = false;
        boolean includeFirst = false;

        int pDirection = tableField.getPrintDirectionDegrees();
        int cnt = 0;

        Vector rows = new Vector(10, 50);

        Point currentLocation = new Point(startLocation.x, startLocation.y);

	//The table does not start at the top of the field area; keep the partial first and last rows.
        if(currentLocation.y != fieldArea.y) {
            includeFirst = true;
            includeLast = true;
        }

       //If we are rotated 90 or 270 degrees, the rows are perpendicular to the page
       if((pDirection == 270) || (pDirection == 90)){
           //Calculate the number of fixed height rows in the  field area
           //0.5 rounds up the result and leaves us with a whole number
           cnt = (int) ((fieldArea.width-tableField.getColumnHeaderHeight()) / (double) m_fixedHeight + 0.5);


           // Rotated rows step along x, each FIXED_HEIGHT wide and as tall as the field, starting
           // at the start location.
           for(int i = 0; i < cnt; i++) {
               rows.addElement(new Rectangle(currentLocation.x, currentLocation.y,
                              m_fixedHeight, fieldArea.height));
               currentLocation.x += m_fixedHeight;
           }

       }else {
           //If we are not rotated, rows are on the normal cartesian plane
           //Calculate the number of fixed height rows in the  field area
           //0.5 rounds up the result and leaves us with a whole number
           cnt = (int) ((fieldArea.height-tableField.getColumnHeaderHeight()) / m_fixedHeight + 0.5);

           //Find the text rows in the field area
            getTextRowBounds(xftPage.getPage(), fieldArea, rows);
            // From here on cnt counts the rows actually produced.
            cnt = rows.size();

            if(cnt > 0) {
	           int start = 0;
                int end = cnt;
                Vector tempRows = new Vector();
                cnt =0;

                // Copies the first merged text row unchanged and drops it, together with the last
                // one, from slicing.
                if(includeFirst) {
                    // insert the top most row
                    tempRows.add(rows.get(0));
		            start = 1;
		            end--;
		            cnt++;
                }

                //Divide each text row into fixed height rows
	            for(int i=start; i<end; i++)
                {
	                Rectangle r = (Rectangle) rows.get(i);
	                // The height is split into whole rows. For example, height 90 with
	                // FIXED_HEIGHT 40 gives 2 rows; the remaining 10 are dropped.
	                int numRows = (int) (r.height / m_fixedHeight + .5);
	                for(int j = 0; j < numRows; j++) {
		               tempRows.addElement(new Rectangle(r.x, r.y, r.width, m_fixedHeight));
		               // This moves the y of the Rectangle stored in rows; that Rectangle is not
		               // reused afterwards.
		               r.y += m_fixedHeight;
		               cnt++;
                    }
	             }

                // With a single text row and includeFirst set, the same rectangle is added as both
                // first and last row.
                if(includeLast) {
   			        //insert the bottommost row
                    tempRows.add(rows.get(rows.size()-1));
                    cnt++;
                }

                //sucesfully divided rows into fixed sized rows
		        rows = tempRows;
	         }
       }

       // An empty result is only logged; an empty array is still returned.
       if(cnt <= 0){
          if(ClassicFormatCheck.isClassicFormat())
          {
          m_messageHandler.logMessage(new Message(XftMessageId.TABLE_ROW_BREAK_NO_ROWS,
                                                tableField.getName(),
                                                Long.toString(xftPage.getPageNumber())));}
          else
          {
          XftMessages.issueTableRowBreakNoRows(m_messageHandler,tableField.getName(),
                                                Long.toString(xftPage.getPageNumber()));
          }
       }

       // The array length follows cnt, which matches the rows added in each branch.
       Rectangle[] rects = new Rectangle[cnt];
       rows.toArray(rects);
       m_dcCreateRows.exit();

       return rects;

    }

    /**
     * Get the bounds of the text rows that intersect the field area.
     * Text bounds that follow each other with the same y are merged into one row.
     *
     * @param page reference to the Xif page that contains the text elements
     * @param fieldArea the column's bounding box
     * @param resultList - receives the row bounds as Rectangles
     */
    public void getTextRowBounds(XifPage page, Rectangle fieldArea, Vector resultList) {

     // get all of the text bounds on the page
     ArrayList vResultList = new ArrayList();
     getAllTextBounds(page, vResultList, new Point(0, 0), true, true);

        Object[]  vArray = vResultList.toArray();

	    ArrayList unionList = new ArrayList(Arrays.asList(vArray));

        // When the page has no text, resultList is left untouched.
        if(unionList.size() == 0)
           return;

        Iterator   iter = unionList.iterator() ;

        ArrayList returnList = new ArrayList();

        if (iter != null) {
            Rectangle currentRect = (Rectangle) iter.next();

            while (iter.hasNext()) {
                Rectangle nextField = (Rectangle) iter.next();

                // Only adjacent boxes with exactly equal y merge; the list is never sorted, so
                // boxes on the same line that are not adjacent stay separate rows.
                while (nextField != null && nextField.y == currentRect.y) {
                    currentRect = currentRect.union(nextField);
                    if (iter.hasNext()) {
                        nextField = (Rectangle) iter.next();
                    } else {
                        nextField = null;
                    }
                }

                returnList.add(currentRect);
                // This may be null when the inner loop reached the end; the null check after the
                // loop relies on that.
                currentRect = nextField;
            }

            if (currentRect != null) {
                returnList.add(currentRect);
            }

            for(int i = 0; i < returnList.size(); i++)
            {
                Rectangle bounds = (Rectangle) returnList.get(i);

                // Merging happens before clipping, so a merged row is kept whole if any part of it
                // touches the field.
                if(bounds.intersects(fieldArea))
                {
                    resultList.add(bounds);
                }
            }
        }

    }

    /**
     * Get the bounds of the vector rows that intersect the field area.
     * Vector path bounds that follow each other with the same y are merged into one row.
     *
     * @param page reference to the Xif page that contains the vector elements
     * @param fieldArea the column's bounding box
     * @param resultList - receives the row bounds as Rectangles
     */
    public void getVectorRowBounds(XifPage page, Rectangle fieldArea, Vector resultList) {

        // get the vector bounds of the forms referenced by the page
            ArrayList vResultList = new ArrayList();
            // With includeOwnElements false, only vector paths of the referenced forms are
            // collected, not the page's own vectors.
            getAllVectorBounds(page, vResultList, new Point(0,0),true,false);

            if(vResultList.size() == 0)
                    return;

                Iterator   iter = vResultList.iterator() ;

            ArrayList returnList = new ArrayList();

                if (iter != null) {
                    Rectangle currentRect = (Rectangle) iter.next();

                    while (iter.hasNext()) {
                        Rectangle nextField = (Rectangle) iter.next();
                        while (nextField != null && nextField.y == currentRect.y) {
                            currentRect = currentRect.union(nextField);
                            if (iter.hasNext()) {
                                nextField = (Rectangle) iter.next();
                            } else {
                                nextField = null;
                            }
                        }

                        returnList.add(currentRect);
                        currentRect = nextField;
                    }

                    if (currentRect != null) {
                        returnList.add(currentRect);
                    }

            for(int i = 0; i < returnList.size(); i++)
            {
                    Rectangle bounds = (Rectangle) returnList.get(i);
                    if(bounds.intersects(fieldArea))
                    {
                            resultList.add(bounds);
                    }
            }
        }

    }

    /**
    * Recurses through all the text elements in the xif Page, and adds all of the
     * text and form bounds to the list.
     *
     * @param page - the Xif Page to recurse.
     * @param list - list receiving the new text element bounds as Rectangles
     * @param location - offset point.
     * @param recurseforms recurse into form elements
     * @param includeOwnElements will include element of this page
     */
    public void getAllTextBounds(XifPage page, ArrayList list, Point location,
                                          boolean recurseforms, boolean includeOwnElements)  {

        XifTextElement textElements[];
        XifFormRefElement formElems[];

        // Forms are entered only from the top call; the recursive calls pass includeOwnElements
        // true, so nesting stops after one level of forms.
        if( recurseforms && !includeOwnElements )
        {
                formElems = page.getFormRefElements();
           for(int i = 0; i < formElems.length; i++)
           {
            XifPage refPage = formElems[i].getForm().getPage();
            // A form's offset is its bbox origin plus the offset of its parent, so element boxes
            // end up in top-page coordinates.
            Point refFormPoint = new Point(formElems[i].getBboxX(), formElems[i].getBboxY());
            refFormPoint.translate(location.x, location.y);
            getAllTextBounds(refPage, list, refFormPoint, true, true);
           }
        }

        if( includeOwnElements )
        {
        textElements = page.getTextElements();

        for(int i = 0; i < textElements.length; i++)
            {
                XifTextElement elem = textElements[i];
               // The rectangle is translated in place; this relies on the getter returning a
               // rectangle that is not shared.
               Rectangle r = elem.getPrintDirectionBoundingBox(elem.getPrintDirection());
               r.translate(location.x, location.y);
               list.add(r);
            }

        }
    }

    /**
    * Recurses through all the vector elements in the xif Page, and adds all of the
     * vector paths bounds to the list.
     *
     * @param page - the Xif Page to recurse.
     * @param list - list receiving the vector path bounds as Rectangles
     * @param location - offset point.
     * @param recurseforms - recurse forms as well
     * @param includeOwnElements - include elements owned by this page.
     */
    public void getAllVectorBounds(XifPage page, ArrayList list, Point location,
                                   boolean recurseforms, boolean includeOwnElements)  {

        XifVectorElement vectorElements[];
        XifFormRefElement formElems[];

        if( recurseforms && !includeOwnElements )
        {
                formElems = page.getFormRefElements();
           for(int i = 0; i < formElems.length; i++)
           {
            XifPage refPage = formElems[i].getForm().getPage();
            Point refFormPoint = new Point(formElems[i].getBboxX(), formElems[i].getBboxY());
            refFormPoint.translate(location.x, location.y);
            getAllVectorBounds(refPage, list, refFormPoint ,recurseforms, true);
           }
        }

        if( includeOwnElements )
        {
              vectorElements = page.getVectorElements();

        for(int i = 0; i < vectorElements.length; i++)
            {

            XifVectorPath paths[] = vectorElements[i].getPathArray();
                for(int j = 0; j < paths.length; j++)
                {

                       Rectangle r = paths[j].getBoundingBox();
                       r.translate(location.x, location.y);
                       list.add(r);
                }
            }
        }
    }

    /**
     * Creates row bounds from the horizontal line elements within the field area.
     *
     * @param page reference to the Xif page that contains the line elements
     * @param fieldArea the column's bounding box
     * @param list - receives the row bounds as Rectangles
     */
    public void getLineRowBounds(XifPage page, Rectangle fieldArea, Vector list) {

        XifLineElement lineElements[] = page.getLineElements();
        ArrayList elements = new ArrayList();

        for(int i = 0; i < lineElements.length; i++)
        {
            XifLineElement elem = lineElements[i];
            // Only lines wider than they are tall count as horizontal separators.
            if(elem.getBboxHeight() < elem.getBboxWidth())
            {
                if(fieldArea.intersects(elem.getBboxX(), elem.getBboxY(), elem.getBboxWidth(), elem.getBboxHeight()))
                {
                    elements.add(elem);
                }
            }
        }

        Object[]  vArray = elements.toArray();
        // Sorting uses the natural ordering of XifLineElement and throws ClassCastException if it
        // is not Comparable.
        Arrays.sort(vArray);

        Rectangle prevBounds = null;
        Rectangle newBounds = null;

        for(int i = 0; i < vArray.length; i++)
        {
            XifLineElement elem = (XifLineElement) vArray[i];

            newBounds = new Rectangle(elem.getBboxX(), elem.getBboxY(), elem.getBboxWidth(), elem.getBboxHeight());

            int startX = newBounds.x;
            int startY = newBounds.y;
            if(i == 0)
            {
                // The first row runs from the field top down to the first line, so its height is
                // negative if the line lies above the field top.
                newBounds = (Rectangle) fieldArea.clone();
                newBounds.height = startY - fieldArea.y;
                prevBounds = newBounds;
                list.add(newBounds);
            }
            else
            {
               newBounds.x = prevBounds.x;
               // Each row begins where the previous one ended and reaches the next line's y, so
               // the line's own thickness falls inside the next row.
               newBounds.y = prevBounds.y + prevBounds.height;
               newBounds.width = prevBounds.width;
               newBounds.height = startY - newBounds.y;
               prevBounds = newBounds;
               list.add(newBounds);
            }
        }

        // With no horizontal lines nothing is added, not even one row for the whole field.
        if(newBounds != null)
        {
            newBounds = new Rectangle();
            newBounds.x = prevBounds.x;
            newBounds.y = prevBounds.y + prevBounds.height;
            newBounds.width = prevBounds.width;
            // The last row fills the space down to the field's bottom edge.
            newBounds.height = fieldArea.y + fieldArea.height - (prevBounds.y + prevBounds.height);

            list.add(newBounds);
        }
    }

    /**
     * Store a reference to the Message Handler instance and get values from the property set.
     *
     * @param	rowBreakProperties	reference to the property set for this table field
     * @param messageHandler    reference to the global message handler
     * @exception XftEditException
     *
     */
    public void initRowBreaker(Properties rowBreakProperties, LogMessageHandler messageHandler)
                               throws XftEditException{
        m_dcInitRowBreaker.entry();

        m_messageHandler = messageHandler;

        String fixedHeightString;

        /*
         * - This parameter is required
         */
            fixedHeightString = rowBreakProperties.getProperty("FIXED_HEIGHT", "");
        // FIXED_HEIGHT is required; a missing or empty value throws before any field is set except
        // the message handler.
        if ( fixedHeightString.length() == 0 ) {
            Message message = new Message(XftMessageId.XFT_EXTENSION_SETTING_INVALID,
                                          this.getClass().getName(),
                                          "XftTable",
                                          "",
                                          "FIXED_HEIGHT");

            XftExtensionSettingInvalidMessage newMessage = new
                 XftExtensionSettingInvalidMessage (this.getClass().getName(),
                 "XftTable", "", "FIXED_HEIGHT");

            XftEditException e = new XftEditException(message, newMessage);
            m_dcInitRowBreaker.exception(e);
            throw e;
        }
        else {
            try {
                m_fixedHeight = Integer.parseInt(fixedHeightString);
                // Zero and negative values are routed to the same invalid-setting error as a parse
                // failure, which protects the divisions in createRows.
                if ( m_fixedHeight <= 0 )
                    throw new NumberFormatException();
            }
            catch ( NumberFormatException e ) {
                m_dcInitRowBreaker.exception(e);
             Message message = new
                    Message(XftMessageId.XFT_EXTENSION_SETTING_INVALID,
                    this.getClass().getName(), "XftTable",
                    "", "FIXED_HEIGHT");

             XftExtensionSettingInvalidMessage newMessage = new
                 XftExtensionSettingInvalidMessage (this.getClass().getName(),
                 "XftTable", "", "FIXED_HEIGHT");

             throw(new XftEditException(message, newMessage));
            }
        }

        m_dcInitRowBreaker.exit();
    }
}
