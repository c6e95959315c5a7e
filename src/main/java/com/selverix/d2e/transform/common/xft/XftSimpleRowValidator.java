package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.XftMessageId;
import com.selverix.d2e.transform.common.xft.messages.XftExtensionSettingInvalidMessage;
import com.selverix.d2e.transform.common.xft.messages.XftExtnSettingUnknownMessage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Simple table row validation routines for the XftExtractor.
 *
 */
public class XftSimpleRowValidator implements IXftValidateTableRow
{
  private final static DebugContext m_dcInitTableRowValidator = Debug.getDC(
    "com.selverix.d2e.transform.common.xft.XftSimpleRowValidator.initTableRowValidator");

  private final static DebugContext m_dcValidateTableRow = Debug.getDC(
    "com.selverix.d2e.transform.common.xft.XftSimpleRowValidator.validateTableRow");

  private final static DebugContext m_dcParseList = Debug.getDC(
      "com.selverix.d2e.transform.common.xft.XftSimpleRowValidator.parseList");

  // The Message Handler for logging errors, messages, and exceptions.
  private LogMessageHandler m_messageHandler;

  // The list of Ex column names of which at most one may contain data or else validation fails.
  private Vector m_exclusiveList = new Vector ( 10, 5 );

  // The list of column names to sum together to produce the sum operand.
  private Vector m_sumColumns  = new Vector ( 10, 5 );

  // The list of coefficients to apply to the result of the sum for
  // each column. These are assumed to be in ordinal order with the
  // sumColumns list.
  private Vector m_sumCoeffs = new Vector ( 10, 5 );

  // The comparison operator to use with summed value.
  private int m_sumOp =0;

  // The right hand side of the sum compare expression.
  private String m_sumRhs ="";

  // The converted rhs value.
  private double m_rhsValue;

  // Flag indicating if the sum directive should be evaluated or not.
  private boolean m_doSum = false;

  // Flag indicating whether the rhs value is a column name or constant.
  private boolean m_rhsIsColumn = false;

  /**
   * Validates a selected table row.
   *
   * @param cDef the table field definition.
   * @param cRow the current table row result object.
   *
   * @return boolean <code>true</code> if all validations are passed and
   * <code>false</code> if any fail.
   *
   * @throws XftProcessingException if a serious error is encountered during validation.
   */
  public boolean validateTableRow( XftTableField cDef, XftTableRowResult cRow )
    throws XftProcessingException
  {
    m_dcValidateTableRow.entry();
    boolean blPassed = false;
    int iExCount =0;
    XftColumn cColumn;
    XftTableCellResult cellResult;

  // see if the exclusive list exists and process.
  // exclusiveOrList is in the form ex1,ex2,ex3,... using the column
  // name representation mirrored in the XftTableField.xml file.
  // Presence of more than one ex with data should turn the
  // row off.
    if ( m_exclusiveList.size() > 0 )
    {
      // Columns are checked in list order, and the method returns false at the second column that
      // holds data, so later columns are never looked up for that row.
      for ( int ii=0; ii < m_exclusiveList.size(); ii++ )
      {
        cColumn = cDef.getColumn( ((String)m_exclusiveList.elementAt(ii)) );
        // An unknown column name is only logged, and the loop goes on to the remaining names, so a
        // misspelled entry never rejects a row on its own.
        if ( cColumn == null )
          if (ClassicFormatCheck.isClassicFormat())
          {
            m_messageHandler.logMessage( new Message( XftMessageId.XFT_EXTENSION_SETTING_INVALID,
                  getClass().getName(),"XftTableField",cDef.getName(),"EXCLUSIVEORLIST"));
          }
          else
          {
              XftMessages.issueXftExtensionSettingInvalid( m_messageHandler,
                   getClass().getName(),"XftTableField",cDef.getName(),"EXCLUSIVEORLIST");
          }
        else
        {
          // A column with no cell result, or one whose text result has no fragments, counts as
          // empty and does not add to the exclusive count.
          cellResult = cRow.getColumnResult(cColumn);
         	// check for data in column, turn off row
          if ( cellResult != null &&
            cellResult.getTextResult().getFragmentArray().length > 0 )
          {
            // first one ok, >1 time reject.
            if ( iExCount != 0 )
            {
              // blPassed is still false here, so a row with two or more filled exclusive columns
              // fails before any sum is evaluated.
              m_dcValidateTableRow.exit( blPassed );
              return blPassed;
            }
            else iExCount = 1;
          }
        }
      }
    }

// Perform the arithmetic sum specified by this directive.
    double dSum = 0.0;

    // When no sum settings were given, m_doSum is false, so every row that gets past the
    // exclusive check passes.
    blPassed = !m_doSum;
    if ( m_doSum  )
    {
      // sum the weighted values of the sum columns
      for ( int ii=0; ii<m_sumColumns.size(); ii++ )
      {
        // A missing column or a missing cell is logged and contributes nothing to the sum;
        // validation still goes on to the comparison.
        String columnName= ((String)m_sumColumns.elementAt(ii));
        cColumn = cDef.getColumn( columnName );
        if ( cColumn == null )
          if (ClassicFormatCheck.isClassicFormat())
          {
            m_messageHandler.logMessage( new Message( XftMessageId.XFT_EXTENSION_SETTING_INVALID,
                 getClass().getName(),"XftTableField",cDef.getName(),"SUMCOLUMNS"));
          }
          else
          {
            XftMessages.issueXftExtensionSettingInvalid( m_messageHandler,
               getClass().getName(),"XftTableField",cDef.getName(),"SUMCOLUMNS");
          }
        else
        {
	        cellResult = cRow.getColumnResult(cColumn);
	        if (cellResult == null)
          {
            if (ClassicFormatCheck.isClassicFormat())
            {
            	m_messageHandler.logMessage( new Message( XftMessageId.XFT_ROW_VALIDATION_FAILED,
            		  Long.toString(cRow.getRowNumber()), cDef.getName(), columnName));
            }
            else
            {
            	XftMessages.issueXftRowValidationFailed( m_messageHandler,
            		  Long.toString(cRow.getRowNumber()), cDef.getName(), columnName);
            }
	        }
	        else
	        {
            // Only Integer and Double validated values enter the sum, and any other type is logged
            // as a failed row value. The value comes from the column's validation class, not from
            // the cell text.
            Object coObject = cDef.getColumn( columnName ).getValidationClass().getValidatedCellResult();
            if ( coObject instanceof Integer || coObject instanceof java.lang.Double  )
	          {
              // set the coefficient
	            double dCoeff;
              // Coefficients pair with columns by position, and a column past the end of SUMCOEFFS
              // gets 1.0. For example, columns a,b,c with coefficients 2,0.5 and values 10,4,3
              // give 2*10 + 0.5*4 + 1*3 = 25.
              if ( ii < m_sumCoeffs.size() ) dCoeff = ((Double)m_sumCoeffs.elementAt(ii)).doubleValue();
              else dCoeff = 1.0;
	            Double dOper = null;
	            if ( coObject instanceof Double ) dOper = (Double)coObject;
	            else
	            {
	              Integer iOper = (Integer)coObject;
	              dOper = new Double( (double)iOper.intValue());
	            }
	            dSum += dCoeff * dOper.doubleValue();
	          }
            else
            {
            if (ClassicFormatCheck.isClassicFormat())
            {
              m_messageHandler.logMessage( new Message( XftMessageId.XFT_ROW_VALIDATION_FAILED,                                                  Long.toString(cRow.getRowNumber()),
                                                  cDef.getName(), columnName));
                  
            }
            else
            {
                XftMessages.issueXftRowValidationFailed( m_messageHandler,
                                                  Long.toString(cRow.getRowNumber()),
                                                  cDef.getName(), columnName);
            }

            }
          }
	      }

      }
      // if the rhs is column, get it's result, update the  rhs value.
      // if parsing error, value ==0, issue message
      if ( m_rhsIsColumn )
      {
        // A column-name rhs is read again for every row, and the value overwrites m_rhsValue, so a
        // failed read leaves 0 for this row rather than the previous row's value.
        cColumn = cDef.getColumn( m_sumRhs );
        if ( cColumn == null )
          if (ClassicFormatCheck.isClassicFormat())
          {
            m_messageHandler.logMessage( new Message( XftMessageId.XFT_EXTENSION_SETTING_INVALID,                                                Long.toString(cRow.getRowNumber()),
                                                cDef.getName(),m_sumRhs));
          }
          else
          {
              XftMessages.issueXftExtensionSettingInvalid( m_messageHandler,                                                          Long.toString(cRow.getRowNumber()),
                                                        cDef.getName(),m_sumRhs, "");
          }
        else
        {
          cellResult = cRow.getColumnResult(cColumn);
          if (cellResult == null)
          {
            if (ClassicFormatCheck.isClassicFormat())
            {
                m_messageHandler.logMessage( new Message( XftMessageId.XFT_ROW_VALIDATION_FAILED,                                                              Long.toString(cRow.getRowNumber()),
                                                  cDef.getName(), m_sumRhs));
            }
            else
            {
                XftMessages.issueXftRowValidationFailed( m_messageHandler,                                                          Long.toString(cRow.getRowNumber()),
                                                      cDef.getName(), m_sumRhs);
            }
            // A missing rhs cell compares the sum against 0 and does not fail the row outright.
            m_rhsValue = 0;
          }
          else
          {
            try
            {
              // attempt to turn the rhs string value into a double.
              double dRHS = Double.parseDouble(cellResult.getResultString());
              m_rhsValue = dRHS;
            }
            catch (NumberFormatException nfe )
            {
              if (ClassicFormatCheck.isClassicFormat())
              {
                m_messageHandler.logMessage(new Message( XftMessageId.XFT_ROW_VALIDATION_FAILED,
                                                getClass().getName(),"XftTableField",cDef.getName(),"SUMRHS"));
              }
              else
              {
                 XftMessages.issueXftRowValidationFailed( m_messageHandler,
                                                getClass().getName(),"XftTableField",cDef.getName());
              }
              m_rhsValue = 0;
            }
          }
        }
      }


    // switch on comparison operator and compare sum and rhs.
    switch( m_sumOp )
    {
      // Operator codes are assigned in initTableRowValidator: 1 ==, 2 >, 3 >=, 4 <, 5 <=, 6 !=.
      // Equality uses exact double comparison, so weighted sums such as 0.1+0.2 may not equal 0.3.
      case 1:
        blPassed = (dSum == m_rhsValue);
        break;
      case 2:
        blPassed = (dSum > m_rhsValue);
        break;
      case 3:
        blPassed = (dSum >= m_rhsValue);
        break;
      case 4:
        blPassed = (dSum < m_rhsValue);
        break;
      case 5:
        blPassed = (dSum <= m_rhsValue);
        break;
      case 6:
        blPassed = (dSum != m_rhsValue);
        break;
      // Code 0 cannot get here while summing, because init throws when SUMOP is missing.
      default:
        break;
    }
  } // end doSum
    m_dcValidateTableRow.exit( blPassed);
    return blPassed;
  }



  // <XftTableField name="CASPT"
  //  sectionName="INFO_A"
  //  maxRows="1"
  //  startTop="true">
  //
  //  <TableExtension>
  //    <class name="com.selverix.d2e.transform.common.xft.XftSimpleRowValidator">
  //      <setting name="SUMCOLUMNS" value="laborrate,parts" />
  //      <setting name="SUMCOEFFS" value="1.0,1.0" />
  //      <setting name="SUMOP" value="&lt;" />
  //      <setting name="SUMRHS" value="22.00" />
  //    </class>
  //  </TableExtension>
  //// valid operators are: ==, !=, <, >, <=, >=


  /**
   * Performs any initializations required by the row validator object
   * using the extensionSettings string that are parsed from the
   * table XML definitions.
   *
   * @param messageHandler the Message handler for reporting purposes.
   * @param extensionSettings a Properties contining all the name value pairs
   * specific to a subclass.
   *
   * @exception XftEditException if any configuration or initialization errors
   * are detected.
   */
  public void initTableRowValidator( LogMessageHandler messageHandler, Properties extensionSettings )
    throws XftEditException
  {
    // The validator may be initialised again after an earlier throw, so scalar state and the
    // three Vectors are reset first.
    m_dcInitTableRowValidator.entry();

    m_messageHandler = messageHandler;
    double dRHS =0;
    String setting;
    String value;

  // initialize these in case reinitialized after exception thrown.
  m_doSum = false;
  m_sumRhs = "";
  m_sumOp = 0;
	m_rhsIsColumn = false;
  m_exclusiveList.removeAllElements();
  m_sumColumns.removeAllElements();
  m_sumCoeffs.removeAllElements();

    // Properties enumeration order is unspecified, which is why the required-setting checks wait
    // until after the loop rather than depending on order.
    for ( Enumeration e = extensionSettings.keys(); e.hasMoreElements(); )
    {
      setting = (String)e.nextElement();
      value = (String)extensionSettings.get(setting);
      if ( setting.equalsIgnoreCase("EXCLUSIVEORLIST") )
      {
      	parseList(setting, value, m_exclusiveList);
      }
      else if ( setting.equalsIgnoreCase("SUMCOEFFS") )
      {
      	// Any one sum setting turns summing on, and the checks after the loop then require
      	// SUMCOLUMNS, SUMRHS and SUMOP all to be present.
      	m_doSum = true;
      	// parseList verifies the list items are numbers
      	parseList(setting, value, m_sumCoeffs);
      }
      else if ( setting.equalsIgnoreCase("SUMCOLUMNS") )
      {
      	m_doSum = true;
      	parseList(setting, value, m_sumColumns);
      }
      else if ( setting.equalsIgnoreCase("SUMOP") )
      {
      	m_doSum = true;
        // Operators are matched exactly as written, with no trimming, so " <" is rejected.
        if ( value.equalsIgnoreCase("==") )       m_sumOp = 1;
        else if ( value.equalsIgnoreCase(">") )    m_sumOp = 2;
        else if ( value.equalsIgnoreCase(">=") )    m_sumOp = 3;
        else if ( value.equalsIgnoreCase("<") )   	m_sumOp = 4;
        else if ( value.equalsIgnoreCase("<=") )   	m_sumOp = 5;
        else if ( value.equalsIgnoreCase("!=") )   	m_sumOp = 6;
        else
        {
          Message message = new Message( XftMessageId.XFT_EXTENSION_SETTING_INVALID, this.getClass().getName(), "XftTableField", "", setting );
          XftExtensionSettingInvalidMessage detailsMessage = new XftExtensionSettingInvalidMessage( this.getClass().getName(), "XftTableField", "", setting );

          XftEditException e2 = new XftEditException( message, detailsMessage );
          m_dcInitTableRowValidator.exception( e2 );
          throw e2;
        }
      }
      else if ( setting.equalsIgnoreCase("SUMRHS") )
      {
      	m_doSum = true;
        try
        {
          dRHS = Double.parseDouble(value);
        }
        catch (NumberFormatException nfe )
        {
          // A value that does not parse as a number is treated as a column name, resolved per row
          // in validateTableRow, and m_rhsValue stays 0 until then.
          m_rhsIsColumn = true;
        }
      	// save the value.
	      m_sumRhs = value;
	      m_rhsValue = dRHS;
      }
      else
      {
        // Setting names are matched ignoring case, and any name not listed above aborts
        // initialisation.
        Message message = new Message( XftMessageId.XFT_EXTN_SETTING_UNKNOWN, setting, this.getClass().getName() );
        XftExtnSettingUnknownMessage detailsMessage = new XftExtnSettingUnknownMessage( setting, this.getClass().getName() );

        XftEditException e2 = new XftEditException( message, detailsMessage );
        m_dcInitTableRowValidator.exception( e2 );
        throw e2;
       }
    }

    // verify that there was at least one column, the sum operator is valid,
    // and the rhs is present.
    if ( m_doSum )
    {
      if ( m_sumColumns.size() == 0 )
      {
        Message message = new Message( XftMessageId.XFT_EXTENSION_SETTING_INVALID, this.getClass().getName(), "XftTableField", "", "SUMCOLUMNS" );
        XftExtensionSettingInvalidMessage detailsMessage = new XftExtensionSettingInvalidMessage( this.getClass().getName(), "XftTableField", "", "SUMCOLUMNS" );

        XftEditException e2 = new XftEditException( message, detailsMessage );
        m_dcInitTableRowValidator.exception( e2 );
        throw e2;
      }
      // An empty SUMRHS value fails here even though it was given, because the length check cannot
      // tell it apart from a missing one.
      if ( m_sumRhs.length() == 0 )
      {
        Message message = new Message( XftMessageId.XFT_EXTENSION_SETTING_INVALID, this.getClass().getName(), "XftTableField", "", "SUMRHS" );
        XftExtensionSettingInvalidMessage detailsMessage = new XftExtensionSettingInvalidMessage( this.getClass().getName(), "XftTableField", "", "SUMRHS" );

        XftEditException e2 = new XftEditException( message, detailsMessage );
        m_dcInitTableRowValidator.exception( e2 );
        throw e2;
      }
      if ( m_sumOp == 0 )
      {
        Message message = new Message( XftMessageId.XFT_EXTENSION_SETTING_INVALID, this.getClass().getName(), "XftTableField", "", "SUMOP" );
        XftExtensionSettingInvalidMessage detailsMessage = new XftExtensionSettingInvalidMessage( this.getClass().getName(), "XftTableField", "", "SUMOP" );

        XftEditException e2 = new XftEditException( message, detailsMessage );
        m_dcInitTableRowValidator.exception( e2 );
        throw e2;
      }
   }

    m_dcInitTableRowValidator.exit();
  }

  // Splits the comma separated value and places each item in the list.
  // Items of the SUMCOEFFS setting are converted to Double; a conversion
  // error raises an XftEditException.
  private final void parseList( String setting, String value, Vector list )
    throws XftEditException
  {
    m_dcParseList.entry();
  	String clsuData;
  	clsuData = value;
  	String token;
    // Splitting is plain comma splitting with no trimming. "a,,b" gives "a", "", "b", while a
    // trailing comma adds nothing and an empty value adds no items.
    while( clsuData.length() > 0 )
    {
      // advance to next comma
      if ( clsuData.indexOf(",") > -1 )
      {
        token = clsuData.substring(0, clsuData.indexOf(","));
        clsuData = clsuData.substring(clsuData.indexOf(",")+1);
      }
      else
      {
        token = clsuData;
        clsuData = "";
      }
      if ( setting.equalsIgnoreCase("SUMCOEFFS") )
      {
        // turn item into double
        try
        {
          // Double.parseDouble trims surrounding whitespace, so "1.0, 2.0" is accepted for
          // coefficients, but column names keep their spaces.
          double dItem = Double.parseDouble(token);
          list.addElement( new Double(dItem) );
        }
        catch (NumberFormatException nfe )
        {
          Message message = new Message( XftMessageId.XFT_EXTENSION_SETTING_INVALID, this.getClass().getName(), "XftTableField", "", setting );
          XftExtensionSettingInvalidMessage detailsMessage = new XftExtensionSettingInvalidMessage( this.getClass().getName(), "XftTableField", "", setting );

          XftEditException e2 = new XftEditException( message, detailsMessage );
          m_dcParseList.exception( e2 );
          throw e2;
        }
      }
      else
      {
        list.addElement(token);
      }
    }
    m_dcParseList.exit();
  }

}
