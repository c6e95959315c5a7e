package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.XftMessageId;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.xft.messages.ExceptionEncounteredMessage;
import com.selverix.d2e.transform.common.xft.messages.XftExtensionClassNotFoundMessage;
import com.selverix.d2e.transform.common.xft.parm.XftListFieldParm;
import com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm;
import com.selverix.d2e.transform.common.xft.parm.XftRowBreakerSettingsParm;
import com.selverix.d2e.transform.common.xft.parm.XftThresholdParm;
import com.selverix.d2e.transform.common.xft.rowbreaker.XftBaseRowbreaker;
import com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftBaseRowbreakerParm;
import com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftCharacterRowbreakerParm;
import com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftIndentRowbreakerParm;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Properties;

/**
 * An XftListField represents a table like structure for the
 * document.  Like the XftTableField this handles the defining
 * line breaks, but the rows are created by the configured
 * row breakers.
 */
public class XftListField extends XftTableField
{
  /**
   * Set by loadParms before the super class receives the field parm, so every later step can read
   * it.
   */
  private XftListFieldParm m_listParm;
  private XftListResult m_listResult;

  /**
   * public constructor to initialize the list field
   * @param parms the parm for the list.
   * @param xftSection the section this list belong to.
   * @throws XftEditException
   * @throws ParmException
   */
  public XftListField( XftListFieldParm parms, XftSection xftSection ) throws XftEditException, ParmException
  {
    // The field parm is passed as null here and supplied by setFieldParm after loadParms has run.
    super( null, xftSection );

    loadParms( parms );
    super.setFieldParm(parms.getField(), xftSection, parms.getName());
  }

  @Override
  public XftListResult getCurrentResult()
  {
    return m_listResult;
  }

  /**
   * Process the page of the list field. The page is the current page being validated
   * and the last point is the ending of the last field.
   *
   * @param xftPage is the page being validated.
   * @param lastPoint is the ending of the last field.
   * @return Point containing ending of this field.
   */
  @Override
  public Point processPage( XftPage xftPage, Point lastPoint ) throws IllegalStateException, XftProcessingException
  {
    DebugContext dc = m_dcProcessPage;
    dc.entry();

    try
    {
      if (!m_active)
      {
        throw new IllegalStateException();
      }

      if (dc.isEnabled(5))
      {
        dc.log( 5, "pg#=" + xftPage.getPageNumber() + ",sp=" + lastPoint.toString() );
      }

      // *****************************************************************
      // the starting point.....
      //
      // If the field is not at a fixed position, the locator positioner
      // supplies the bounding box.
      // Otherwise use the coordinates of the list field.
      // *****************************************************************
      Rectangle tablePos = (Rectangle )super.getBoundingBox().clone();
      // The configured box is relative, so it is shifted by the end point of the previous field.
      tablePos.translate( lastPoint.x, lastPoint.y );

      if (!isFixedPosition())
      {
        // A located field replaces the shifted box with the one the locator positioner finds on
        // this page.
        tablePos = getLocatorPositioner().getBoundingBox(xftPage,tablePos,lastPoint, m_listParm.getName() );
      }

      // The returned end is the bottom-right corner, e.g. a box at (100,200) of size 50x30 ends at
      // (150,230).
      Point end = new Point(tablePos.getLocation().x, tablePos.getLocation().y);
      end.translate( tablePos.width, tablePos.height );

      if (dc.isEnabled(5))
      {
        dc.log( 5, "tablePos=" + tablePos.toString() );
      }

      // Kept so identifyEnd can report the box of the last processed page as the end bounding box.
      m_tablePos = tablePos;

      // ***************************************************************
      // If just starting, then initialize the list results
      // ***************************************************************
      if( m_justStarted )
      {
        // The list result is created once per list occurrence; later pages keep adding rows to the
        // same result.
        m_justStarted = false;


        m_listResult = new XftListResult( getSection().getCurrentResult(), getName() );

        // ***************************************************************
        // Set the starting page number for the list
        // ***************************************************************
        m_listResult.setPageNumber( xftPage.getPageNumber() );

        // ***************************************************************
        // Set the starting bounding box for the list
        // ***************************************************************
        m_listResult.setStartBoundingBox( tablePos );
        // Both operands of this test are the same call, so only the cached-results setting decides
        // it.
        if( m_app.isResultsCached() && m_app.isResultsCached() )
        {
          getSection().getCurrentResult().addTableResult( getName(), m_listResult );
        }

        m_app.handleListStart( xftPage, m_listResult, getName() );
      }

      // ***************************************************************
      // Create the rows of the list with the configured row breakers.
      // ***************************************************************
      Point lastBottomOfRow = new Point(tablePos.getLocation());
      Rectangle rect;
      // Stays null only until one of the two branches below assigns it, so the row loop always has
      // a list.
      ArrayList list = null;

      int rowBreakerCount = m_listParm.getRowbreakersCount();

      XftBaseRowbreaker rowbreakers[] = new XftBaseRowbreaker[rowBreakerCount];

      // ***************************************************************
      // If there are rowbreakers, then setup the rowbreakers
      // ***************************************************************
      if( rowBreakerCount > 0 )
      {
        for (int i = 0; i < rowBreakerCount; i++)
        {
          XftBaseRowbreakerParm breakerParm = m_listParm.getRowbreakers(i);

          if( breakerParm instanceof XftCharacterRowbreakerParm )
          {
            XftCharacterRowbreakerParm charBreakerParm = (XftCharacterRowbreakerParm)breakerParm;

            String breakChar = charBreakerParm.getLineBreakCharacter();
            boolean isRegularExp = charBreakerParm.getRegularExpression();

            // An empty break character adds no match, although its row breaker is still created.
            if( !breakChar.isEmpty() )
            {
              if( isRegularExp )
              {
                m_listResult.addMatchRegEx(breakChar);
              }
              else
              {
                m_listResult.addMatchString( breakChar );
              }
            }
          }
          else if( breakerParm instanceof XftIndentRowbreakerParm )
          {
            XftIndentRowbreakerParm indentBreakerParm = (XftIndentRowbreakerParm)breakerParm;

            int indentSize = indentBreakerParm.getMinimumIndent();
            // An indent of zero or less is not stored, so the result keeps its default of -1.
            if( indentSize > 0 )
            {
              m_listResult.setIndent(indentSize);
            }
          }

          // A fresh row breaker is built from the parm on every page, so no breaker state carries
          // over between pages.
          XftBaseRowbreaker brParm = m_listParm.getRowbreakers(i).createRowBreaker();
          brParm.setXftApplication( m_app );

          // ***************************************************************
          // Initialize the row breaker
          // ***************************************************************
          brParm.init();

          // ***************************************************************
          // Setup the row breaker to also use the font filters
          // ***************************************************************
          brParm.setFontFilter( m_fontFilter );

          rowbreakers[i] = brParm;
        }

        // ***************************************************************
        // create list, 10 rows or so
        // ***************************************************************
        list = new ArrayList(rowBreakerCount * 10);
        ArrayList newList = new ArrayList(10);

        // ***************************************************************
        // The first row breaker (or any while no rows exist yet) creates
        // rows from the whole list area; every later row breaker may split
        // each of the rows already created.
        // ***************************************************************
        for (int r = 0; r < rowBreakerCount; r++)
        {
          // Once a breaker has produced rows, later breakers refine those rows instead of the
          // whole list area.
          if ((r == 0) || (list.size() == 0))
          {
            // ***************************************************************
            // No rows yet: create rows from the list area if this
            // row breaker is enabled.
            // ***************************************************************
            if( rowbreakers[r].enabled() )
            {
              ArrayList rows = rowbreakers[r].createRows(xftPage, this, m_listResult, tablePos, lastBottomOfRow.x, lastBottomOfRow.y);
              list.addAll(rows);
            }
          }
          else
          {
            // ***************************************************************
            // Call rule for each created row. Got more new rows? Replace current
            // ***************************************************************
            int newRowOffset = 0;
            // Captured before splitting because replacing rows grows the list while it is walked.
            int maxRow = list.size();
            for (int i = 0; i < maxRow; i++)
            {
              // The offset skips the rows inserted for earlier entries; e.g. after one row became
              // three, index 1 maps to list index 3.
              rect = (Rectangle) list.get(i + newRowOffset);
              ArrayList rows = rowbreakers[r].createRows(xftPage, this, m_listResult, rect, rect.x, rect.y);
              int nCount = rows.size();
              // A breaker that returns no rows leaves the current row unchanged.
              if (nCount != 0)
              {
                list.remove(i + newRowOffset);
                list.addAll(i + newRowOffset, rows);
                // One row is replaced by nCount rows, so later entries move by nCount - 1.
                newRowOffset += nCount - 1;
              }
            }
          }
        }
      }
      else
      {
        // Without row breakers the whole list area is treated as a single row.
        list = new ArrayList(1);
        // add default entry of tablepos.
        list.add( tablePos );
      }

      // Zero rows means no rows, thresholds or located event are reported for this page.
      int count = list.size();

      // ***************************************************************
      // Process the rows created. For list fields the column is
      // located at the same position as the whole list field.
      // ***************************************************************
      if (count > 0)
      {
        if (dc.isEnabled(5))
        {
          dc.log( 5, "# Rows Created:" + count );
        }
        // A list has a single column, named "List", that spans the whole list area.
        m_listResult.setColumnBoundingBox("List", tablePos);

        m_listResult.setColumnsLocated(true);

        // ***************************************************************
        // Process each created row.
        // ***************************************************************
        for( long k = m_listResult.getNumRowsProcessed(); k < (m_listResult.getNumRowsProcessed() + count); k++)
        {
          // Row numbers continue across pages; the list index is the row number minus the rows
          // processed before this page.
          processRow( k, (Rectangle)list.get((int)(k-m_listResult.getNumRowsProcessed())), xftPage );
        }

        //Update the numRowProcessed
        m_listResult.setNumRowsProcessed( m_listResult.getNumRowsProcessed() + count );
        // The page number is advanced so the result names the page of its most recent rows.
        m_listResult.setPageNumber( xftPage.getPageNumber() );

        // ***************************************************************
        // Set the threshold parms
        // ***************************************************************
        final XftThresholdParm xftThreshold = getThreshold();
        m_listResult.setXftThresholdParm(xftThreshold);

        m_app.handleListLocated( xftPage, m_listResult, getName(), tablePos );
      }

      dc.exit();
      return end;

    }
    catch( XftEditException xee)
    {
      dc.exception( xee );
      // Edit errors keep their own messages; any other exception is wrapped with its full text
      // below.
      throw new XftProcessingException(xee.getUserMessage(), xee.getFwMessage());
    }
    catch( Exception e )
    {
      dc.exception( e );
      Message userMsg = new Message(XftMessageId.EXCEPTION_ENCOUNTERED, ExceptionUtil.getFullString(e));
      ExceptionEncounteredMessage fwMsg = new ExceptionEncounteredMessage( ExceptionUtil.getFullString(e) );
      throw new XftProcessingException( userMsg, fwMsg );
    }
  }


  /**
   * This method reads a row (or line) from a list.
   * First a XftListRowResult is populated with pertinent
   * information about the row.
   * A text result (XftTextResult) is added to
   * this row result.  This is how the actual text is
   * maintained for this row.
   * The row is added to the XftListResult.
   * Finally, the application is notified of the newly
   * identified row.
   *
   * @param rowNumber Number associated with this row.
   * @param boundingRect Rectangle representing the row.
   * @param xftPage The page containing this row.
   */
  private final void processRow( long rowNumber, Rectangle boundingRect, XftPage xftPage )
  throws XftProcessingException
  {
    DebugContext dc = m_dcProcessRow;
    dc.entry();

    XftListRowResult xftTableRowResult = new XftListRowResult( m_listResult, boundingRect, rowNumber, xftPage );

    Rectangle columnBbox = m_listResult.getColumnBoundingBox("List");

    // ***************************************************************
    // The cell takes the row's extent along the print direction and
    // the column's extent across it.
    // ***************************************************************
    Rectangle cellBbox = new Rectangle();

    // Only the four right-angle directions are handled; any other value leaves the cell box empty.
    int dd = getPrintDirectionDegrees();

    switch (dd)
    {
      case 0 :
      case 180 :
        // For horizontal text the row gives the vertical extent and the column the horizontal one.
        cellBbox.setRect(
            columnBbox.getX(),
            boundingRect.getY(),
            columnBbox.getWidth(),
            boundingRect.getHeight());
        break;
      case 90:
      case 270:
        // For vertical text the roles of the axes are swapped.
        cellBbox.setRect(
            boundingRect.x,
            columnBbox.y,
            boundingRect.width,
            columnBbox.height);
        break;
    }

    // ***************************************************************
    // Process and add the XftTextResult
    // ***************************************************************
    xftTableRowResult.setTextResult( processCell( cellBbox, xftPage ) );

    m_listResult.addTableRow(xftTableRowResult);

    m_app.handleListRow( xftPage, m_listResult, getName(), xftTableRowResult );

    dc.exit();

  }


  /**
   * Looks up the threshold named in the list parms.
   *
   * @return the threshold, or null if it could not be obtained.
   */
  public XftThresholdParm getThreshold()
  {
    final String thresholdName = m_listParm.getThresholdName();
    XftThresholdParm threshold = null;
    try
    {
      // A failed lookup is printed and null is returned, which callers must allow for.
      threshold = m_app.getThreshold( thresholdName );
    }
    catch( XftEditException e )
    {
      e.printStackTrace();
    }
    return threshold;
  }


  /**
   * Process a rectangle residing on a page.
   * Given a XftPage and a Rectangle, will find the associated XifTextElements
   * and build a XftTextResult.
   *
   * @param page Page containing the desired text elements.
   * @param boundingRect Rectangle representing top-left and bottom-right points for
   * a cell.
   *
   * @return XftTextResult representing the text in the target document region.
   */
  private final XftTextResult processCell(Rectangle boundingRect, XftPage page)
  {
    DebugContext dc = m_dcProcessCell;
    dc.entry();

    XifTextElement elements[] = page.getPage().getTextElementsByDirection(m_listParm.getField().getPrintDirectionDegrees(),
        m_listParm.getField().getIncludeFormText(),
        m_listParm.getField().getIncludeConstantFormText());
    XftThresholdParm xftThreshold = getThreshold();
    // Elements are ordered by this comparator, so the binary search and the early stop below
    // depend on the same ordering.
    XftTextPositionComparator2 comparator = new XftTextPositionComparator2(xftThreshold.getBaseLineThreshold());
    Rectangle pageRect = new Rectangle(boundingRect);

      // ***************************************************************
      // Translates the rectangle based on the normalized printing
      // direction of the page.
      // ***************************************************************
      calculatePrintDirectionPosition(pageRect, page.getPage(), getPrintDirectionDegrees());

    // first Text Element in cell
    int startElmt = Arrays.binarySearch(
      elements,
      pageRect.getLocation(),
      comparator
      );

    // normalize result
    if( startElmt < 0 )
    {
      // A negative binarySearch result is -(insertion point) - 1; e.g. -4 becomes 3, the first
      // element after the start point.
      startElmt = Math.abs(startElmt)-1;
    }

    if ( dc.isEnabled( 5) )
    {
      dc.log( 5, "startElmt=" + startElmt + "/" + elements.length);
    }

    XftTextResult txtResult = null;

    XftThresholdProcessor thresholdProcessor = new XftThresholdProcessor(xftThreshold);

    Point endPoint = null;

      // The end point is inclusive, so one unit is taken off a non-empty box; e.g. x 10 and width
      // 5 ends at 14.
      if( pageRect.width > 0 && pageRect.height > 0 )
      {
        endPoint = new Point(pageRect.x + pageRect.width - 1, pageRect.y + pageRect.height - 1 );
      }
      else
      {
        endPoint = new Point(pageRect.x + pageRect.width, pageRect.y + pageRect.height );
      }

    int baselineX, baselineY;

    // The four thresholds are the allowed differences between two elements for the later one to
    // count as a duplicate.
    boolean suppressDuplicateFields = m_listParm.getField().getSuppressDuplicateFields();

    int suppressDuplicateFieldsBoundingBoxTop = m_listParm.getField().getFieldDuplicateSuppressionBoundingBoxThreshold().getTop();
    int suppressDuplicateFieldsBoundingBoxBottom = m_listParm.getField().getFieldDuplicateSuppressionBoundingBoxThreshold().getWidth();
    int suppressDuplicateFieldsBoundingBoxLeft = m_listParm.getField().getFieldDuplicateSuppressionBoundingBoxThreshold().getLeft();
    int suppressDuplicateFieldsBoundingBoxRight = m_listParm.getField().getFieldDuplicateSuppressionBoundingBoxThreshold().getHeight();

    XifTextElement lastTextElement = null;
    XifTextElement textElement = null;

    for (int i = startElmt; i < elements.length; i++)
    {
      // Elements past the end point of the cell end the scan, since all later elements sort after
      // it.
      if( comparator.compare( elements[i], endPoint) <= 0 )
      {
        baselineX = elements[i].getPrintDirectionBaselineX();
        baselineY = elements[i].getPrintDirectionBaselineY();

        // ***************************************************************
        // only elements whose baseline lies inside the cell are added
        // ***************************************************************
        if (baselineX >= pageRect.getX() && baselineX < (pageRect.getX() + pageRect.getWidth()) )
        {
          Point p = new Point(elements[i].getBaseLineX(), elements[i].getBaseLineY());
          // The test is made with the untranslated baseline against the untranslated cell box.
          if( boundingRect.contains(p) )
          {
            // if we are trying to suppress duplicate fields
          if ( suppressDuplicateFields )
          {
              // Only elements inside the cell are compared, and each one is compared with the
              // element just before it.
              lastTextElement = textElement;
              textElement = elements[i];

              // check to see if the this field look like the last field
              if ( lastTextElement == null ||
                   Math.abs(lastTextElement.getBboxX() - textElement.getBboxX()) > suppressDuplicateFieldsBoundingBoxLeft ||
                   Math.abs(lastTextElement.getBboxY() - textElement.getBboxY()) > suppressDuplicateFieldsBoundingBoxTop ||
                 Math.abs(lastTextElement.getBboxWidth() - textElement.getBboxWidth()) > suppressDuplicateFieldsBoundingBoxBottom ||
                 Math.abs(lastTextElement.getBboxHeight() - textElement.getBboxHeight()) > suppressDuplicateFieldsBoundingBoxRight ||
                 ! lastTextElement.getText().equals(textElement.getText()) )
              {
                // this textElement is a valid xftTextElement
                // since it does not look like the last!
              }
              else
              {
                // we are suppressing duplicate field and this
                // looks like the previous field.  Go the the
                // next xifTextElement.
                continue;
              }
          }
            // Duplicate suppression runs before the font filter, so a filtered element still
            // serves as the previous element.
            if( m_fontFilter.isFontAllowed( elements[i].getFont().getXifFont() ) )
            {
              thresholdProcessor.addTextElement(elements[i]);
              if (dc.isEnabled(9))
              {
                dc.log( 9, "text element " + elements[i] + " has been added to.");
              }
            }
            else
            {
              if (dc.isEnabled(9))
              {
                dc.log( 9, "text element " + i + " has been excluded by font filter.");
              }
            }
          }
        }
      }
      else
      {
        if (dc.isEnabled(5))
        {
          dc.log( 5, "EndElmt=" + i);
        }
        break;
      }
    }

    txtResult = new XftTextResult(thresholdProcessor, pageRect );

    dc.exit();

    return txtResult;
  }

  /**
   *
   * Supplies a simple way for the document processing engine to determine when
   * the end of the list field has been detected.
   *
   * @param xftPage is the page being validated.
   * @param startingPoint is the ending of the last xftValidateField activity.
   * @param displacment if true, the end is taken as found without checking.
   */
  @Override
  public boolean identifyEnd( XftPage xftPage, Point startingPoint, boolean displacment )
  throws IllegalStateException, XftProcessingException
  {
    DebugContext dc = m_dcIdentifyEnd;
    dc.entry();
    if( !m_active )
    {
      IllegalStateException ise = new IllegalStateException();
      dc.exception( ise );
      throw ise;
    }

    boolean retval;
    // With displacement the end counts as found without consulting the end identifier.
    if( displacment )
    {
      retval = true;
    }
    else if( m_endIdentifier != null && m_endIdentifier.isEnabled() )
    {
      retval = m_endIdentifier.identifyPage( xftPage, startingPoint, null );
    }
    else
    {
      // Without an enabled end identifier the list ends on the page it started.
      retval = true;
    }

    // ***************************************************************
    // End of a table has been found
    // ***************************************************************
    if( retval )
    {
      // Once ended, the field rejects further processPage and identifyEnd calls until it is
      // activated again.
      m_active = false;

      // ***************************************************************
      // Set the ending page number for the list
      // ***************************************************************
      m_listResult.setEndPageNumber( xftPage.getPageNumber() );

      // ***************************************************************
      // Set the ending bounding box for the list
      // ***************************************************************
      m_listResult.setEndBoundingBox( m_tablePos );

      getSection().getApplication().handleListEnd( xftPage, m_listResult, getName() );

    }
    dc.exit(retval);
    return retval;
  }

  /**
   * Returns the list field's parms.
   */
  public XftListFieldParm getListParms()
  {
    return m_listParm;
  }

  /**
   * Loads the list parms and sets up the identifiers, the row
   * validation class and the font filter.
   */
  public void loadParms( XftListFieldParm listParm )
  throws XftEditException, ParmException
  {
    DebugContext dc = m_dcLoadParms;
    dc.entry();
    this.m_listParm = listParm;
    // Reloading parms drops any columns set up before.
    m_columns.clear();

    if( m_listParm.getStartIdentifier() != null && m_listParm.getStartIdentifier().getIdentifiersCount() > 0)
    {
      // Identifiers with no entries are not built, so the processors stay null in that case.
      m_startIdentifier = new XftIdentificationProcessor( getSection().getDocument(), getSection(), m_listParm.getStartIdentifier() );
    }

    if( m_listParm.getEndIdentifier() != null && m_listParm.getEndIdentifier().getIdentifiersCount() > 0)
    {
      m_endIdentifier = new XftIdentificationProcessor( getSection().getDocument(), getSection(), m_listParm.getEndIdentifier() );
    }
    // Called for its side effect: the validation class is loaded now so a bad class name fails
    // while parms are loaded.
    getRowValidationClass();

    // The font filter is only built when an application is present; processCell uses it without a
    // null check.
    if( m_app != null )
    {
      m_fontFilter = new XftFontFilter( m_app.getFontFilterHolder() );

      for (int i = 0; i < m_listParm.getField().getFontFilterCount(); i++)
      {
        m_fontFilter.addFilterFont( m_listParm.getField().getFontFilter(i) );
      }

      m_fontFilter.setInclusive(m_listParm.getField().getFontFilterInclusive());
    }

    dc.exit();
  }

  /**
   * Obtain the row validation class.
   *
   * @return the row validation class.
   */
  @Override
  public IXftValidateTableRow getRowValidationClass() throws XftEditException
  {
    DebugContext dc = m_dcGetRowValidationClass;
    final String className = m_listParm.getRowValidationClass();

    dc.entry();
    try
    {
      // An empty class name means no row validation.
      if (className.length() == 0)
      {
        return null;
      }
      else
      {
        // The instance is created and initialized once and reused on later calls.
        if (m_rowValidationClass == null)
        {
          m_rowValidationClass = (IXftValidateTableRow) Class.forName( className, true,
                                                                       m_app.getJob().getJobLoaderFactory().getLoader()).newInstance();
          m_rowValidationClass.initTableRowValidator(m_app.getMessageHandler(), getRowValidationSettings());
        }
        dc.exit();
        return m_rowValidationClass;
      }
    }
    catch (ClassNotFoundException cnfe)
    {
      // On failure the cached row breaker is cleared, not the row validation instance.
      m_rowBreakerClass = null;
      dc.exception(cnfe);
      Message userMessage = new Message(XftMessageId.XFT_EXTENSION_CLASS_NOT_FOUND,
                                        new Object [] {className,
                                        "IXftValidateTableRow",
                                        "XftTableField:" + getName()});

      XftExtensionClassNotFoundMessage fwMessage = new XftExtensionClassNotFoundMessage( className,
          "IXftValidateTableRow",
          "XftTableField:" + getName());

      throw new XftEditException( userMessage, fwMessage );
    }
    catch( Exception e )
    {
      m_rowBreakerClass = null;
      dc.exception(e);
      Message userMessage = new Message(XftMessageId.EXCEPTION_ENCOUNTERED,
                                        "(" + className + ")@[XftTableField:" + getName() + "]" + ExceptionUtil.getFullString(e));

      ExceptionEncounteredMessage fwMessage = new ExceptionEncounteredMessage( "(" + className + ")@[XftTableField:" + getName() + "]" + ExceptionUtil.getFullString(e) );

      throw new XftEditException( userMessage, fwMessage );
    }
  }

  /**
   * Obtain the row breaker class.
   *
   * @return the row breaker class.
   */
  @Override
  public IXftTableRowBreaker getRowBreakerClass() throws XftEditException
  {
    DebugContext dc = m_dcGetRowBreakerClass;
    final String className = m_listParm.getRowBreakerClass();

    dc.entry();
    try
    {
      if (className.length() == 0)
      {
        return null;
      }
      else
      {
        if (m_rowBreakerClass == null)
        {
          m_rowBreakerClass = (IXftTableRowBreaker) Class.forName( className, true,
                                                                   m_app.getJob().getJobLoaderFactory().getLoader()).newInstance();
        }
        // Unlike the validator, the row breaker is reinitialized with the current settings on
        // every call.
        m_rowBreakerClass.initRowBreaker(getRowBreakerSettings(), m_app.getMessageHandler());
        dc.exit();
        return m_rowBreakerClass;
      }
    }
    catch (ClassNotFoundException cnfe)
    {
      m_rowBreakerClass = null;
      dc.exception(cnfe);
      Message userMessage = new Message(XftMessageId.XFT_EXTENSION_CLASS_NOT_FOUND,
                                        new Object [] {className,
                                        "IXftTableRowBreaker",
                                        "XftTableField:" + getName()});

      XftExtensionClassNotFoundMessage fwMessage = new XftExtensionClassNotFoundMessage( className,
          "IXftTableRowBreaker",
          "XftTableField:" + getName());

      throw new XftEditException( userMessage, fwMessage );
    }
    catch( XftEditException e )
    {
      dc.exception(e);
      throw e;
    }
    catch( Exception e )
    {
      m_rowBreakerClass = null;
      dc.exception(e);
      Message userMessage = new Message(XftMessageId.EXCEPTION_ENCOUNTERED,
                                        "(" + className + ")@[XftTableField:" + getName() + "]" + ExceptionUtil.getFullString(e));

      ExceptionEncounteredMessage fwMessage = new ExceptionEncounteredMessage( "(" + className + ")@[XftTableField:" + getName() + "]" + ExceptionUtil.getFullString(e) );

      throw new XftEditException( userMessage, fwMessage );
    }
  }

  /**
   * Supply the row breaker class of the xft field.
   *
   * @param value is the object that implements the row breaker.
   */
  @Override
  public void setRowBreakerClass( IXftTableRowBreaker value )
  throws ParmException
  {
    DebugContext dc = m_dcSetRowBreakerClass;
    dc.entry();
    if( dc.isEnabled( 5 ) )
    {
      dc.log( 5, value.getClass().getName() );
    }
    m_rowBreakerClass = value;
    // Only the class name is stored in the parms, so a reload creates a new instance through the
    // default constructor.
    m_listParm.setRowBreakerClass(value.getClass().getName());
    dc.exit();
  }

  /**
   * Return the break settings that are associated with the row breaker.
   */
  @Override
  public Properties getRowBreakerSettings()
  {
    DebugContext dc = m_dcGetRowBreakerSettings;
    dc.entry();

    Properties props = new Properties();
    XftRowBreakerSettingsParm rbs = m_listParm.getRowBreakerSettings();
    XftNameValuePairParm nameValue;

    // Each stored pair supplies its own name and value; the key only locates the pair.
    for( Enumeration keys = rbs.getBreakerSettingsKeys(); keys.hasMoreElements(); )
    {
      nameValue = rbs.getBreakerSettings( (String)keys.nextElement() );
      props.setProperty( nameValue.getName(), nameValue.getValue() );
    }

    dc.exit( props );
    return props;
  }

  /**
   * Set the row breaker settings that will be used by the xft row breaker.
   *
   * @param name is the name of the row breaker setting.
   * @param value is the value of the row breaker setting.
   */
  @Override
  public void setRowBreakerSetting( String name, String value )
  throws ParmException
  {
    DebugContext dc = m_dcSetRowBreakerSetting;
    dc.entry();

    XftNameValuePairParm nameValuePairParm = new XftNameValuePairParm();
    nameValuePairParm.setName( name );
    nameValuePairParm.setValue( value );
    // A new pair is stored under the key chosen by the settings parm, so a repeated name may
    // replace an earlier value.
    m_listParm.getRowBreakerSettings().putBreakerSettings(nameValuePairParm);

    dc.exit();
  }

}
