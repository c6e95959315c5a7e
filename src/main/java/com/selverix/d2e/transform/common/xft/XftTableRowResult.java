package com.selverix.d2e.transform.common.xft;

import com.selverix.framework.util.HashArray;

import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class represents one row of a table result, with its text grouped into columns.
 * The row starts on a single page.
 */
public class XftTableRowResult {
  private XftTableResult  m_tableResult;
  /**
   * A row starts out invalid until setValid is called.
   */
  private boolean    m_valid = false;

  private HashArray		m_cells;
  private long			m_pageNumber;
  private long			m_rowNumber;
  private Rectangle		m_boundingBox;

  /**
   * Constructs a new row result that belongs to the specified table result.
   *
   * @param result The <code>XftTableResult</code>.
   * @param boundingBox The bounding box of the row.
   * @param rowNumber The row number.
   * @param page The page where the row starts.
   */
  public XftTableRowResult (XftTableResult result, Rectangle boundingBox, long rowNumber, XftPage page) {
    m_cells = new HashArray();
    m_tableResult = result;
    // Only the page number is kept, not the page itself, so the row records where it starts even
    // when its cells run onto later pages.
    m_pageNumber = page.getPageNumber();
    m_rowNumber = rowNumber;
    m_boundingBox = boundingBox;
  } // XftTableRowResult.

  /**
   * Adds a table cell to this row.
   *
   * @param cell The <code>XftTableCellResult</code>.
   */
  public void addCell (XftTableCellResult cell) {
    // Cells are keyed by their column, so adding a second cell for the same column replaces the
    // first one rather than adding a cell.
    m_cells.put (cell.getColumn(), cell);
  } // addCell.


  /**
   * Sets the row number of this row.
   *
   * @param rowNumber The row number.
   */
  public void setRowNumber (long rowNumber) {
    m_rowNumber = rowNumber;
  } // setRowNumber.

  /**
   * This method gets the page number of the start of this row.
   *
   * @return The page number.
   */
  public long getPageNumber() {
    return m_pageNumber;
  } // getPageNumber.

  /**
   * This method gets the row number of this row.
   *
   * @return The row number.
   */
  public long getRowNumber() {
    return m_rowNumber;
  } // getRowNumber.

  /**
   * This method returns the bounding box for this row.
   *
   * @return The bounding box (xPos, yPos, width, height).
   */
  public Rectangle getBoundingBox() {
    return m_boundingBox;
  } // getBoundingBox.

  /**
   * This method returns the <code>XftColumn</code> keys for all
   * columns in this row where text was found.
   *
   * @return An enumeration of <code>XftColumn</code> objects.
   */
  public Enumeration getColumnKeys() {
    // The keys come straight from the cell map, so only columns that received a cell are listed;
    // an empty row gives an empty enumeration.
    return m_cells.keys();
  } // getColumnKeys.

  /**
   * This method returns the <code>XftTableResult</code> that this <code>XftTableRowResult</code>
   * belongs to.
   *
   * @return The <code>XftTableResult</code>.
   */
  public XftTableResult getTableResult() {
    return m_tableResult;
  } // getTableResult.

  /**
   * This method returns the number of columns in this row. A column is only included in this
   * count if text was found in that column.
   *
   * @return The number of columns.
   */
  public int getColumnCount() {
    return m_cells.size();
  } // getColumnCount.

  /**
   * This method returns the <code>XftTableCellResult</code> for the specified column.
   *
   * @param column The column for which to return the cell.
   * @return The <code>XftTableCellResult</code> for the specified column.
   */
  public XftTableCellResult getColumnResult (XftColumn column) {
    // Returns null when no cell was added for the column.
    return (XftTableCellResult) m_cells.get (column);
  } // getColumnResult.

  /**
   * This method returns an array of all of the <code>XftTableCellResult</code>s for
   * this row.
   *
   * @return The row's <code>XftTableCellResult</code> array.
   */
  public XftTableCellResult[] getColumnResults() {
    // The array is sized from the current cell count, so each slot is filled once by the iterator
    // and an empty row gives a zero-length array.
    XftTableCellResult[] cellArray = new XftTableCellResult[ m_cells.size() ];

    int i = 0;
    // This map is never read or returned.
    HashMap cellMap = new HashMap();

    Iterator it = m_cells.iterator();
    while (it.hasNext()) {
      cellArray[i] = (XftTableCellResult) it.next();
      i++;
    } // while.

    return cellArray;
  } // getColumnResults.

  /**
   * This method returns a flag that indicates whether this row result is valid.
   *
   * @return True if this row is valid, otherwise false.
   */
  public boolean isValid() {
    return m_valid;
  } // isValid.

  /**
   * This method sets the flag that indicates whether this row result is valid.
   *
   * @param valid The flag that indicates whether this row result is valid.
   */
  public void setValid (boolean valid) {
    m_valid = valid;
  } // setValid.

} // XftTableRowResult.
