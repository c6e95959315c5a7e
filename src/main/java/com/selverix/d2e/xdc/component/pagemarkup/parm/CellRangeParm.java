package com.selverix.d2e.xdc.component.pagemarkup.parm;

public class CellRangeParm extends CellRangeParmHandler
{
  /**
   * To determine if current cell is in range.
   *
   * @param row - row of current cell.
   * @param column - column of current cell.
   * @param nbrOfRows - number of rows in table.
   * @param nbrOfColumns - number of columns in table.
   * @return true - if within range, else false.
   */
  boolean isCellInRange(int row, int column, int nbrOfRows, int nbrOfColumns)
  {
    RangeParm rowRange = this.getRowRange();
    RangeParm colRange = this.getColumnRange();

    // A cell is in range only when its row is within the row range and its column is within the
    // column range. Each is checked against the table's size in that direction.
    boolean yesRow = rowRange.isInRange(row, nbrOfRows);
    boolean yesCol = colRange.isInRange(column, nbrOfColumns);
    return (yesRow && yesCol);
  }
}
