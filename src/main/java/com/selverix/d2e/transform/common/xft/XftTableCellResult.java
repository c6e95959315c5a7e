package com.selverix.d2e.transform.common.xft;

import java.awt.Rectangle;

/**
 *  Holds the table cell result found by pattern.
 *
 */
public class XftTableCellResult
{

  // cached reference to cell definition
  private XftColumn                 m_column;

  // Text Results for the cell.
  private XftTextResult              m_textResult;

  // Flag indicating whether this result is valid.
  private boolean                      m_valid = false;

  /**
   * Constructs an XftTableCellResult object to hold the results found for the cell.
   *
   * @param cd the column definition for this cell result.
   * @param xtr the Text Result for this cell.
   */
  public XftTableCellResult( XftColumn cd, XftTextResult xtr )
  {
    // Neither argument is checked, and getColumnName and the text-result methods throw
    // NullPointerException if the matching one is null.
    m_column = cd;
    m_textResult = xtr;
  }

  /**
   * Returns the column reference for this cell result.
   * @return XftColumn
   */
  public XftColumn getColumn()
  {
    return m_column;
  }

  /**
   * Returns the column name for this cell result.
   * @return String name of this column
   */
  public String getColumnName()
  {
    return m_column.getName();
  }

  /**
   * Determines whether a Column Result is a value result for a table column.
   * @return boolean true if the result is valid, false otherwise.
   */
  public boolean isValid()
  {
    return m_valid;
  }

  /**
   * Sets the flag indicating whether this cell result is valid.
   * @param valid boolean true if it is valid, false otherwise.
   */
  public void setValid( boolean valid )
  {
    m_valid = valid;
  }

  /**
   * Return the table cell result content as a String.
   * @return Cell Result as a <code>String</code>
   * @throws XftProcessingException if the result string cannot be built.
   */
  public String getResultString() throws XftProcessingException
  {
    return m_textResult.getResultString();
  }

  /**
   * Get the text result for this cell.
   *
   * @return XftTextResult - the text result of this cell.
   */

  public XftTextResult getTextResult()
  {
    return m_textResult;
  }

  /**
   * Get the bounding box for this result.
   *
   * @return bounding box
   */
  public Rectangle getBoundingBox()
  {
    return m_textResult.getBoundingBox();
  }

}
