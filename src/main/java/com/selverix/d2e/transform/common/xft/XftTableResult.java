package com.selverix.d2e.transform.common.xft;

import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Data object that holds the table result data from Xft.
 *
 */
public class XftTableResult
{

  private XftSectionResult m_sectionResult;

  private String                   m_tableName;

  private long                  m_pageNumber;

  private long                  m_endPageNumber;
  protected Vector                 m_rows;

  private long m_numRowsProcessed;

  private boolean                  m_columnsLocated = false;

  // The coordinates for the bounding box for each column found.
  private Hashtable                m_columnBboxs;

  // The coordinates for the bounding box where this table started.
  private Rectangle                m_startLocation;

  //The coordinates for the bounding box where this table ended.
  private Rectangle                m_endLocation;

  /**
   * Constructs an XftTableResult to hold a result for a table.
   *
   * @param sectionResult the section result this table belongs to.
   * @param tableName the name to be used for the table.
   *
   */
  public XftTableResult( XftSectionResult sectionResult, String tableName )
  {

    // Set the table name with the configuration name.
    m_sectionResult = sectionResult;
    m_tableName = tableName;


    // Create the result lists.
    m_columnBboxs = new Hashtable();
    m_rows = new Vector();
  }

  /**
   * Sets the starting location of this table.
   *
   * @param startLocation the location of this table as a Rectangle.
   *
   */
  public void setStartBoundingBox( Rectangle startLocation )
  {
    m_startLocation = startLocation;
  }

  /**
   * Returns the starting location of this table.
   *
   * @return startLocation the location of this table as a Rectangle.
   *
   */
  public Rectangle getStartBoundingBox(  )
  {
    return m_startLocation;
  }

  /**
   * Sets the ending location of this table.
   *
   * @param endLocation the location of this table as a Rectangle.
   *
   */
  public void setEndBoundingBox( Rectangle endLocation )
  {
    m_endLocation = endLocation;
  }

  /**
   * Returns the ending location of this table.
   *
   * @return endLocation the location of this table as a Rectangle.
   *
   */
  public Rectangle getEndBoundingBox(  )
  {
    return m_endLocation;
  }

  /**
   * Indicates if the table structure has been located.
   *
   * @param bColumns boolean <code>true</code> to indicated that the columns have been located,
   * false indicates that XFT is still looking for them.
   */
  public void setColumnsLocated( boolean bColumns )
  {
    m_columnsLocated = bColumns;
  }

  /**
   * Returns the flag indicating if the table structure has been located.
   * @return boolean <code>true</code> to indicated that the columns have been located,
   * false indicates that XFT is still looking for them.
   */
  public boolean getColumnsLocated(  )
  {
    return m_columnsLocated;
  }

  /**
   * Sets the table column bounding box.
   *
   * @param name the name of the column.
   * @param locationBox the location of this column as a Rectangle.
   */
  public void setColumnBoundingBox( String name, Rectangle locationBox )
  {
    m_columnBboxs.put( name, locationBox );
  }

  /**
   * Returns the table column bounding box.
   * @param colName string that is the name of the column that we want the bounding box for.
   * @return locationBox the location of this column as a Rectangle.
   */
  public Rectangle getColumnBoundingBox( String colName )
  {
    return (Rectangle)m_columnBboxs.get( colName );
  }

  /**
   * Returns all the column names that were located.
   * @return String names of all columns located.
   *
   */
  public String getColumnNames()
  {
    StringBuffer resultBuffer = new StringBuffer();
    String columnName;
    // Hashtable key order is unspecified, so the column order in this string can differ from the
    // table layout.
    for ( Enumeration e = m_columnBboxs.keys(); e.hasMoreElements(); )
    {
      columnName = (String)e.nextElement();
      Rectangle rect = getColumnBoundingBox( columnName );
      // Append the tab separated column name
      resultBuffer.append( columnName );
      resultBuffer.append( "\t" );

    }

    return resultBuffer.toString();
  }

  /**
   * Prints out the column names and positions to a buffer and returns the String.
   *
   *
   */
  public String getColumnPositionsString()
  {
    StringBuffer resultBuffer = new StringBuffer();
    String columnName;
    for ( Enumeration e = m_columnBboxs.keys(); e.hasMoreElements(); )
    {
      columnName = (String)e.nextElement();

      Rectangle rect = getColumnBoundingBox( columnName );
      // Create a tab separated line with the column name and bounding box
      resultBuffer.append( columnName );
      resultBuffer.append( "\t" );

      // Each line is name, x, y, width, height separated by tabs, with doubles formatted as, for
      // example, 10.0.
      resultBuffer.append( rect.getX() );
      resultBuffer.append( "\t" );

      resultBuffer.append( rect.getY() );
      resultBuffer.append( "\t" );

      resultBuffer.append( rect.getWidth() );
      resultBuffer.append( "\t" );

      resultBuffer.append( rect.getHeight() );
      resultBuffer.append( "\n" );
    }

    return resultBuffer.toString();
  }

  /**
   * Retrieve the name of the table.
   *
   * @return Table name.
   */
  public String getTableName()
  {
    return m_tableName;
  }

  /**
   * Add a data row to the Result.
   *
   * @param row the row data
   *
   * @return the index of the added row.
   */
  public  int addTableRow( XftTableRowResult row )
  {
    m_rows.addElement( row );
    int index = m_rows.size()-1;
    // Row numbers are 0-based positions in this result and only count rows that were added, not
    // every row processed.
    row.setRowNumber( index );
    return index;
  }

  /**
   * Get the data array at a given index into the Vector and returns a
   * TableRowResult object.
   *
   * @param index the index into the Vector for this array.
   *
   * @return the TableRowResult object.
   */
  public XftTableRowResult getTableRow( int index )
  {
    return (XftTableRowResult)m_rows.get( index );
  }


  /**
   * Retrieve the number of table row result objects in this container.
   *
   * @return the total number of row result objects in this XftTableResult.
   */
  public int getRowResultCount()
  {
    return m_rows.size();
  }

  /**
   * Returns the number of columns whose bounding box was located.
   *
   * @return the number of located columns.
   */
  public int getColumnCount()
  {
    return m_columnBboxs.size();
  }

  /**
   * Returns the page number where this table is located.
   *
   * @return the page number.
   */
  public long getPageNumber()
  {
    return m_pageNumber;
  }

  /**
   * Sets the page number where this table is located.
   *
   * @param pageNumber the page number.
   */
  public void setPageNumber( long pageNumber )
  {
    m_pageNumber = pageNumber;
    m_endPageNumber = pageNumber;
  }

  /**
   * Returns the start page where this table is located
   *  @return the start page number.
   */
  public long getStartPageNumber()
  {
    // Start and page number share one field; the end page is kept separately.
    return m_pageNumber;
  }

  /**
   * Set the start page number for this table result.
   *
   * @param pageNumber the start page number.
   */
  public void setStartPageNumber( long pageNumber )
  {
    m_pageNumber = pageNumber;
  }

  /**
   * Returns the end page where this table is located
   *  @return the end page number.
   */
  public long getEndPageNumber()
  {
    return m_endPageNumber;
  }

  /**
   * Set the end page number for this table result.
   *
   * @param pageNumber the end page number.
   */
  public void setEndPageNumber( long pageNumber )
  {
    m_endPageNumber = pageNumber;
  }

  public XftSectionResult getSectionResult()
  {
    return m_sectionResult;
  }

  /**
   * Returns the count of the number of rows processed even if they
   * weren't necessarily added to the Rows Vector. This number can be
   * different than the number of rows in the vector.
   *
   * @return long count of processed rows.
   */
  public long getNumRowsProcessed()
  {
    return m_numRowsProcessed;
  }

  /**
   * Sets the number of rows processed by this table.
   *
   * @param numRowsProcessed is the count of how many rows were processed.
   *
   */
  public void setNumRowsProcessed( long numRowsProcessed )
  {
    m_numRowsProcessed = numRowsProcessed;
  }



}
