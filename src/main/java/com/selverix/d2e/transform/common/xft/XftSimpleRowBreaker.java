package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.XftMessageId;
import com.selverix.d2e.transform.common.xft.messages.XftExtensionSettingInvalidMessage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Properties;
import java.util.Vector;

public class XftSimpleRowBreaker
extends Object
implements IXftTableRowBreaker {

  private static final DebugContext m_dcInitRowBreaker =
      Debug.getDC("com.selverix.d2e.transform.common.xft." +
                  "XftSimpleRowBreaker.initRowBreaker");
  private static final DebugContext m_dcCreateRows =
      Debug.getDC("com.selverix.d2e.transform.common.xft." +
                  "XftSimpleRowBreaker.createRows");

  private int m_fixedHeight = 0;
  private LogMessageHandler m_messageHandler;

  /**
   * Generate a set of rectangles to represent the available drawing areas for
   * each row.
   * @param page Page on which the rows will be drawn.
   * @param table Table which is breaking the rows.
   * @param text Table result being laid out.
   * @param fieldArea Area of the page in which the given table will be drawn.
   * @param lineStart Coordinates of the top left hand corner of the available
   *                  space.
   * @return Array of rectangles which represent the available drawing area for
   *         each row in the table.
   */
  public Rectangle[] createRows(XftPage page,
                                XftTableField table, XftTableResult text,
                                Rectangle fieldArea, Point lineStart) {
    m_dcCreateRows.entry();
    int angle = table.getPrintDirectionDegrees();
    Rectangle r = null;
    int numRows = 0;
    Vector v = new Vector(10, 50);
    Point endP = new Point(lineStart.x, lineStart.y);
    // A lineStart below the top of the field area means earlier text already occupies part of the
    // table. That space becomes one leading row of its own.
    boolean partialTable = endP.y != fieldArea.y;
    // If we are starting the text in the middle of the table then create
    // a partial row for the drawn text.
    if (partialTable) {
      r = new Rectangle(fieldArea.x,
                        fieldArea.y,
                        fieldArea.width,
                        endP.y - fieldArea.y);
      v.addElement(r);
    }
    switch (angle) {
    // For rotated tables, the column-header size is subtracted from the width instead of the
    // height.
    case 270:
    case 90:
      // Rows are m_fixedHeight wide and as tall as the drawing area,
      // placed from left to right.
      numRows =
          (int)
          ((fieldArea.width - table.getColumnHeaderHeight()) / (double) m_fixedHeight
           + 0.5);
      for (int i = 0; i < numRows; i++) {
        r = new Rectangle(endP.x, endP.y, m_fixedHeight, fieldArea.height);
        v.addElement(r);
        // Rows start at lineStart, not at the area origin, so a partial table shifts every fixed
        // row along.
        endP.x += m_fixedHeight;
      }
      break;
    case 0:
    case 180:
    default:
      // Rows are as wide as the table and m_fixedHeight tall, placed from
      // top to bottom.
      numRows = (int)
          ((fieldArea.height - (endP.y - fieldArea.y)
            - table.getColumnHeaderHeight()) / m_fixedHeight
           + 0.5);
      for (int i = 0; i < numRows; i++) {
        r = new Rectangle(endP.x, endP.y, fieldArea.width, m_fixedHeight);
        v.addElement(r);
        endP.y += m_fixedHeight;
      }
    }
    // Zero rows are only logged. The returned array may then hold just the partial row, or be
    // empty.
    if (numRows <= 0) {
      if (ClassicFormatCheck.isClassicFormat()) {
        m_messageHandler.logMessage(new Message(
            XftMessageId.TABLE_ROW_BREAK_NO_ROWS,
            table.getName(),
            Long.toString(page.getPageNumber())));
      } else {
        XftMessages.issueTableRowBreakNoRows(
            m_messageHandler,
            table.getName(),
            Long.toString(page.getPageNumber()));
      }
    }
    if (partialTable) {
      // Counts the leading partial row so the array size matches the number of rectangles added to
      // v.
      numRows++;
    }
    Rectangle[] rectangleArray = new Rectangle[numRows];
    v.toArray(rectangleArray);
    m_dcCreateRows.exit();
    return rectangleArray;
  }

/**
 * Initialize the row breaker implementation from the configuration file.
 */
  public void initRowBreaker(Properties p, LogMessageHandler mh)
  throws XftEditException {
    m_dcInitRowBreaker.entry();
    m_messageHandler = mh;
    XftEditException xee = null;
    XftExtensionSettingInvalidMessage detail;
    // FIXED_HEIGHT is mandatory and must be a positive integer. That keeps the divisions in
    // createRows from dividing by zero.
    String h = p.getProperty("FIXED_HEIGHT", "");
    if (h.length() == 0) {
      Message log = new Message(XftMessageId.XFT_EXTENSION_SETTING_INVALID,
                                getClass().getName(), "XftTable", "",
                                "FIXED_HEIGHT");
      detail = new XftExtensionSettingInvalidMessage(getClass().getName(),
                                                  "XftTable", "",
                                                  "FIXED_HEIGHT");
      xee = new XftEditException(log, detail);
      m_dcInitRowBreaker.exception(xee);
      throw xee;
    }
    try {
      m_fixedHeight = Integer.parseInt(h);
      if (m_fixedHeight <= 0) {
        // A value of zero or less is routed to the same invalid-setting error as text that cannot
        // be parsed.
        throw new NumberFormatException();
      }
    } catch(NumberFormatException nfe) {
      m_dcInitRowBreaker.exception(nfe);
      Message log = new Message(XftMessageId.XFT_EXTENSION_SETTING_INVALID,
                                getClass().getName(), "XftTable", "",
                                "FIXED_HEIGHT");
      detail = new XftExtensionSettingInvalidMessage(getClass().getName(),
                                                  "XftTable", "",
                                                  "FIXED_HEIGHT");
      xee = new XftEditException(log, detail);
      throw xee;
    }
    m_dcInitRowBreaker.exit();
  }
}
