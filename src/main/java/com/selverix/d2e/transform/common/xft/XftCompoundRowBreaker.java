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

/**
 * XFT compound row breaker.  Breaks a table into rows of a fixed height,
 * using the bounds of vector elements on the page where they are found.
 */
public class XftCompoundRowBreaker implements IXftTableRowBreaker
{
  /**
   * These debug context names use XftSimpleRowBreaker rather than this class's name.
   */
  private static final DebugContext m_dcInitRowBreaker = Debug.getDC(
      "com.selverix.d2e.transform.common.xft.XftSimpleRowBreaker.initRowBreaker");
  private static final DebugContext m_dcCreateRows = Debug.getDC(
      "com.selverix.d2e.transform.common.xft.XftSimpleRowBreaker.createRows");

/*--------------------------------------------------------------------------*/
/*  EXTENSION SETTINGS.                                                     */
/*--------------------------------------------------------------------------*/
  /**
   * Row breaking extension setting "FIXED_HEIGHT".  Must be set by the user.
   * Compound row breaker will break the table into rows of this height,
   * using other determining factors if possible to modify the height of any given
   * row.
   */
  private int m_fixedHeight = 0;
/*--------------------------------------------------------------------------*/

  private LogMessageHandler m_messageHandler;

  /**
   * Constructor.
   */
  public XftCompoundRowBreaker()
  {
    super();
  }

  /**
   * Returns an array of Rectangle objects that specify the locations of the
   * table rows.
   *
   * @param                page - XFT page object containing the table
   * @param                  table - XFT table field object
   * @param                result - Object used to return additional test result
   *                         information.
   * @param                  tableBoundingBox - table bounding box test value.
   * @param                  currentCursor - except for tables starting on a new page,
   *                         this is the cursor at the top of the partial left over
   *                         from the previous page.
   */
  public Rectangle[] createRows(XftPage page, XftTableField table,
                                XftTableResult result,
                                Rectangle tableBoundingBox, Point currentCursor)
  {
    DebugContext dc = m_dcCreateRows;
    dc.entry();
    boolean haveTopDownRows = false;
    boolean haveBottomUpRows = false;

    int rotation = table.getPrintDirectionDegrees();
    Rectangle[] tableRows = null;
    int numRows = 0;

    // The following vector is used to hold the row bounds while they are
    // being assembled.  The vector is constructed to hold 10 and will
    // dynamically increase in 50 entry blocks.
    Vector tr = new Vector(10, 50);
    Point cursor = new Point(currentCursor.x, currentCursor.y);
    // A cursor below the table top means rows carried over from the previous page, so the first
    // and last vector bands are kept whole instead of being split.
    if (cursor.y != tableBoundingBox.y)
    {
      // Partial rows carried over, so this will be a multi-leg table.
      haveTopDownRows = true;
      haveBottomUpRows = true;
    }

    if ((rotation == 270) || (rotation == 90))
    {
      // Print Direction is left or right:  just break up the table field width
      // into rows.
      numRows = (int)(((tableBoundingBox.width -
                        table.getColumnHeaderHeight()) / (double) m_fixedHeight) + 0.5);
      Rectangle row;
      for (int i = 0; i < numRows; i++)
      {
        // In rotated tables a row runs across the width, so each row is FIXED_HEIGHT wide and as
        // tall as the table.
        row = new Rectangle(cursor.x, cursor.y, m_fixedHeight, tableBoundingBox.height);
        tr.addElement(row);
        cursor.x += m_fixedHeight;
      }
    }
    else
    {
      // Any other print direction: collect the bounds of the vector
      // elements on the page that intersect the table and break each
      // of them into rows of the fixed height.
      Vector tr2 = new Vector(10, 50);
      // This estimate is used only if no vector bands are found; rows of the fixed height are
      // then laid down from the cursor.
      int numRows2 = (int)(((tableBoundingBox.height - (cursor.y - tableBoundingBox.y) -
                             table.getColumnHeaderHeight()) / m_fixedHeight) + 0.5);
      getVectorRowBounds(page.getPage(), tableBoundingBox, tr2);
      if (tr2.size() > 0)
      {
        int loopIndx;
        int loopEnd;
        numRows2 = 0;
        loopIndx = 0;
        loopEnd = tr2.size();
        Vector tr3 = new Vector();
        if (haveTopDownRows)
        {
          // Keep the first table row bounds because it overlaps the top boundary.
          tr3.add(tr2.get(0));
          numRows2++;
          loopIndx = 1;
          // Together with the last band kept whole below, this reserves both ends, so the loop
          // splits only the interior bands.
          loopEnd = loopEnd - 1;
        }
        Rectangle bb = null;
        int nRows = 0;
        for (int i = loopIndx; i < loopEnd; i++)
        {
          bb = (Rectangle)tr2.get(i);
          // Each band is cut into rounded-down whole rows; a band shorter than FIXED_HEIGHT gives
          // no rows, and any leftover height is dropped.
          nRows = (int)((bb.height / m_fixedHeight) + 0.5);
          for (int j = 0; j < nRows; j++)
          {
            tr3.addElement(new Rectangle(bb.x, bb.y, bb.width,
                                         m_fixedHeight));
            // This moves the band rectangle held in tr2 in place; the rows added before it have
            // already been copied out.
            bb.y = bb.y + m_fixedHeight;
            numRows2++;
          }
        }
        if (haveBottomUpRows && tr2.size() > 1)
        {
          // Keep the last table row bounds because it overlaps the bottom boundary.
          tr3.add(tr2.get(tr2.size() - 1));
          numRows2++;
        }
        tr = tr3;
      }
      else
      {
        for (int i = 0; i < numRows2; i++)
        {
          tr.addElement(new Rectangle(cursor.x, cursor.y, tableBoundingBox.width, m_fixedHeight));
          cursor.y += m_fixedHeight;
        }
      }
      numRows = numRows2;
    }

    // Zero rows is reported but not treated as an error; an empty array is still returned.
    if (numRows <= 0)
    {
      if (ClassicFormatCheck.isClassicFormat())
      {
        m_messageHandler.logMessage(new Message(XftMessageId.TABLE_ROW_BREAK_NO_ROWS,
                                                table.getName(),
                                                Long.toString(page.getPageNumber())));
      }
      else
      {
        XftMessages.issueTableRowBreakNoRows(m_messageHandler, table.getName(),
                                             Long.toString(page.getPageNumber()));
      }
    }

    // Return the rectangle array.
    tableRows = new Rectangle[numRows];
    tr.toArray(tableRows);
    dc.exit();
    return tableRows;
  }

/**
   * Collects the bounding boxes of the vector paths on the page and its form
   * references, merges consecutive boxes with the same top into one band and
   * adds each band that intersects 'boundaries' to the given vector.
   *
   * @param                thisPage - XIF page object containing the table
   * @param                  boundaries - valid table boundaries
   * @param                VrowBounds - Vector used to return the row bounds
   */
  public void getVectorRowBounds(XifPage thisPage, Rectangle boundaries, Vector VrowBounds)
  {
    Rectangle rowBounds;

    // Visit all Vector elements on the page and its form reference children, collecting
    // all their bounding boxes into a vector.

    ArrayList vbVector = new ArrayList();
    getAllVectorBounds(thisPage, vbVector, new Point(0, 0), true, false);
    getAllVectorBounds(thisPage, vbVector, new Point(0, 0), false, true);

    if (vbVector.size() == 0) return;

    // Merge consecutive rectangles with the same top into bands.
    Iterator it = vbVector.iterator();

    ArrayList ar = new ArrayList();
    if (it != null)
    {
      // Process the elements of the iterator.
      Rectangle anchor = (Rectangle)it.next();
      Rectangle dummy = null;

      if (it.hasNext())
      {
        while (it.hasNext())
        {
          dummy = null;
          while (it.hasNext() && (dummy = (Rectangle)it.next()) != null)
          {
            if (dummy.y == anchor.y)
            {
              anchor = anchor.union(dummy);
              dummy = null;
            }
            else
            {
              break;
            }
          }
          ar.add(anchor);
          // The rectangle that ended the inner loop becomes the next anchor; if the list ran out
          // while merging, dummy is null and the last anchor has already been added.
          anchor=dummy;
        }
      }
      // This adds the final anchor, which is also the only rectangle when the list holds just one.
      if (anchor!=null) ar.add(anchor);

      for (int i = 0; i < ar.size(); i++)
      {
        rowBounds = (Rectangle)ar.get(i);
        if (rowBounds.intersects(boundaries)) VrowBounds.add(rowBounds);
      }
    }
  }

/**
   * Collects into an ArrayList the bounding box of every vector path found on
   * the pages of the form references of the given page (when following
   * elements), or on the given page itself (when collecting element bounds only),
   * translated by the given offset.
   *
   * @param                thisPage - the XIFPage on which the vectors reside
   * @param                  vbArrayList - object used to collect the rectangles that bound the vectors.
   * @param                formRefElementOffset - offset added to each collected rectangle
   * @param                followElements - true to descend into the form references of the page
   * @param                elementBoundsOnly - true to collect the vector bounds of this page
   */
  public void getAllVectorBounds(XifPage thisPage,
                                                ArrayList vbArrayList,
                                                Point formRefElementOffset,
                                                boolean followElements,
                                                boolean elementBoundsOnly)
  {
    // Form references are descended into only when elementBoundsOnly is false; the page's own
    // vector elements are collected only when it is true.
    if ((followElements) && (! elementBoundsOnly))
    {
      XifFormRefElement[] frefElements;
      frefElements = thisPage.getFormRefElements();
      XifPage nestedPage;
      Point nestedPageOffset;

      // Check each page in every Form Reference found on the current page thisPage.
      for (int lv = 0; lv < frefElements.length; lv++)
      {
        nestedPage = frefElements[lv].getForm().getPage();
        nestedPageOffset = new Point(frefElements[lv].getBboxX(), frefElements[lv].getBboxY());
        Point popReFlooffset = new Point(nestedPageOffset.x, nestedPageOffset.y);
        // The offset is cumulative: the form reference's position plus the offset passed in.
        // Nested calls do not descend again, so only one level of form references is searched.
        popReFlooffset.translate(formRefElementOffset.x, formRefElementOffset.y);
        // Collect the vector bounds of the referenced form's page at its offset.
        getAllVectorBounds(nestedPage, vbArrayList, popReFlooffset, true, true);
      }
    }
    if (elementBoundsOnly)
    {
      XifVectorElement[] vectorElements;
      vectorElements = thisPage.getVectorElements();
      XifVectorPath[] vectorPaths;

      // Collect the bounding box of every path of every vector element on the page.
      for (int lv = 0; lv < vectorElements.length; lv++)
      {
        vectorPaths = vectorElements[lv].getPathArray();
        for (int mv = 0; mv < vectorPaths.length; mv++)
        {
          // A copy is translated, so the path's own box (shared by every page placing the form)
          // stays where it is.
          Rectangle vectorRect = new Rectangle(vectorPaths[mv].getBoundingBox());
          vectorRect.translate(formRefElementOffset.x, formRefElementOffset.y);
          vbArrayList.add(vectorRect);
        }
      }
    }
  }

  /**
   * Breaks the table bounding box into bands separated by the horizontal lines
   * of the page that intersect it.
   *
   * @param                pages - the XIFPage on which the Lines resides
   * @param                tableBoundingBox - rectangle of the current cell
   * @param                vectorRows - Vector used to return the bands
   */
  public void getLineRowBounds(XifPage pages, Rectangle tableBoundingBox, Vector vectorRows)
  {
    Rectangle currentCell = tableBoundingBox;
    XifLineElement[] possibleLines = pages.getLineElements();
    // Collect all the array elements of lines which lie within the confines of the current
    // rectangle "boundaries".
    ArrayList lines = new ArrayList();
    for (int mx = 0; mx < possibleLines.length; mx++)
    {
      XifLineElement tempLine = possibleLines[mx];
      // A line counts as horizontal when it is wider than it is tall; square boxes are left out.
      if (tempLine.getBboxHeight() < tempLine.getBboxWidth())  //It is a horizontal line
      {
        if (currentCell.intersects(tempLine.getBboxX(), tempLine.getBboxY(),
                                   tempLine.getBboxWidth(), tempLine.getBboxHeight()))
        {
          lines.add(tempLine);
        }
      }
    }

    Object[] li = lines.toArray();
    // Sorting relies on XifLineElement being Comparable; elements that are not throw
    // ClassCastException.
    java.util.Arrays.sort(li);

    Rectangle anchor = null;
    Rectangle tempLine = null;
    for (int j = 0; j < li.length; j++)
    {
      XifLineElement tempLineI = (XifLineElement)li[j];
      tempLine = new Rectangle(
          tempLineI.getBboxX(), tempLineI.getBboxY(),
          tempLineI.getBboxWidth(), tempLineI.getBboxHeight());

      int lineX = tempLine.x;
      int lineY = tempLine.y;
      if (j == 0)
      {
        anchor = (Rectangle)currentCell.clone();
        // The first band runs from the cell top down to the first line, so a line above the cell
        // top gives a negative height.
        anchor.height = lineY - currentCell.y;
        tempLine = anchor;
        vectorRows.add(anchor);
      }
      else
      {
        tempLine.x = anchor.x;
        tempLine.y = anchor.y + anchor.height;
        tempLine.width = anchor.width;
        tempLine.height = lineY - tempLine.y;
        anchor = tempLine;
        vectorRows.add(anchor);
      }
    }
    // Add the last Box
    if (tempLine != null)
    {
      Rectangle lastBand = new Rectangle();
      lastBand.x = anchor.x;
      lastBand.y = anchor.y + anchor.height;
      lastBand.width = anchor.width;
      // The last band fills the space from the end of the previous band down to the bottom of the
      // cell.
      lastBand.height = (currentCell.y + currentCell.height) - (anchor.y + anchor.height);
      vectorRows.add(lastBand);
    }
  }

  /**
   * Initializes the row breaker and specifies any settings values that are to
   * be used for row breaking.  For the XFT compound row breaker, the only
   * settings value that is used is the "FIXED_HEIGHT" setting.
   * This class compound row breaker will break the table into rows of this height,
   * using other determining factors if possible to modify the height of any given
   * row.
   *
   * @param                settings - Extension settings for the row breaking
   *                                  class.
   * @param                messageHandler - Client's message handler object.
   */
  public void initRowBreaker(Properties settings,
                             LogMessageHandler messageHandler)
  throws XftEditException
  {
    DebugContext dc = m_dcInitRowBreaker;
    dc.entry();
    m_messageHandler = messageHandler;

    String fixedHeight = settings.getProperty("FIXED_HEIGHT", "");
    // A missing or empty FIXED_HEIGHT is fatal, because createRows divides by it.
    if ((fixedHeight).length() == 0)
    {
      Message msg = new Message(
          XftMessageId.XFT_EXTENSION_SETTING_INVALID,
          getClass().getName(), "XftTable", "",
          "FIXED_HEIGHT");
      XftExtensionSettingInvalidMessage em =
        new XftExtensionSettingInvalidMessage(
            getClass().getName(), "XftTable", "",
            "FIXED_HEIGHT");
      XftEditException fatal = new XftEditException(msg, em);
      dc.exception(fatal);
      throw(fatal);
    }
    try
    {
      m_fixedHeight = Integer.parseInt(fixedHeight);
      // Zero and negative values are sent through the same error path as text that is not a
      // number.
      if (m_fixedHeight <= 0)
        throw new NumberFormatException();
    }
    catch(NumberFormatException e)
    {
      dc.exception(e);
      Message msg = new Message(
          XftMessageId.XFT_EXTENSION_SETTING_INVALID,
          getClass().getName(), "XftTable", "",
          "FIXED_HEIGHT");
      XftExtensionSettingInvalidMessage em =
        new XftExtensionSettingInvalidMessage(
            getClass().getName(), "XftTable", "",
            "FIXED_HEIGHT");
      throw new XftEditException(msg, em);
    }
    dc.exit();

  }
}
