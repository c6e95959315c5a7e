package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.log.LogMessageHandler;

import java.util.Properties;

/**
 * Validator for table rows, configured through the EXCLUSIVEORLIST and SUMCOLUMNS family of
 * properties.
 */
public interface IXftValidateTableRow
{
	/**
	 * Boolean property.  If specified then a row only validates when exclusively one of its columns
	 * is not blank on the form.
	 */
	public static final String PROPERTYNAME_EXCLUSIVEORLIST = "EXCLUSIVEORLIST";
	
	/**
	 * Specifies that the numeric values in the listed columns (separated by commas) 
	 * should be summed up.
	 */
	public static final String PROPERTYNAME_SUMCOLUMNS = "SUMCOLUMNS";
	
	/**
	 * SUMCOLUMNS properties.  Specifies the coefficents to use for each summed column.  The nth 
	 * coefficient in the list corresponds to the nth column listed in SUMCOLUMNS.
	 */
	public static final String PROPERTYNAME_SUMCOEFFS = "SUMCOEFFS";

	/**
	 * SUMCOLUMNS properties.  Specifies how the summed columns should be combined. 
	 */
	public static final String PROPERTYNAME_SUMOP = "SUMOP";

	/**
	 * SUMCOLUMNS properties.  Specifies the number, column, or other object to compare the sum to. 
	 */
	public static final String PROPERTYNAME_SUMRHS = "SUMRHS";

	
	/**
	 * Allowed values of SUMOP, the comparison between the weighted column sum and SUMRHS.
	 */
	public static final String PROPERTYVALUE_SUMOP_EQUAL = "==";
	public static final String PROPERTYVALUE_SUMOP_NOTEQUAL = "!=";
	public static final String PROPERTYVALUE_SUMOP_LESSTHAN = "<";
	public static final String PROPERTYVALUE_SUMOP_GREATERTHAN = ">";
	public static final String PROPERTYVALUE_SUMOP_LESSTHANEQ = "<=";
	public static final String PROPERTYVALUE_SUMOP_GREATERTHANEQ = ">=";
	
	/**
	 * Must be called before validateTableRow. SUMCOEFFS entries must line up one-for-one with
	 * SUMCOLUMNS.
	 */
	public void initTableRowValidator(LogMessageHandler lmhLogHandler, Properties prpsProperties)
	throws XftEditException;
	
	/**
	 * Validates a row of the table.
	 * @param xtfTable the table field that contains the row
	 * @param xtrrRowResult Result object corresponding to the Row that is being validated
	 * @return true if the row validates, else false.
	 */
	public boolean validateTableRow(XftTableField xtfTable, XftTableRowResult xtrrRowResult)
	throws XftProcessingException;
}
