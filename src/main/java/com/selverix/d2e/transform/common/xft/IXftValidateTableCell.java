package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.log.LogMessageHandler;

import java.util.Properties;

/**
 * Validator for single table cells, which may also build a typed result.
 */
public interface IXftValidateTableCell 
{
	/**
	 * Must be called before any validateTableCell call.
	 */
	public void initTableCellValidator(LogMessageHandler lmhLog, Properties prpsProperties) 
	throws XftEditException;
	
	/**
	 * Validates the text of a table cell.  The returned boolean will be true if the text validates, 
	 * or false otherwise.
	 * @param xtrTableResult represents the column headers and all rows that exist in the table.
	 * @param xcColumn is the column that defines the cell that is being validated.  The text of the column 
	 * header can be used to determine how validation should take place.
	 * @param strText is the text extracted from the form that is to be validated.
	 * @return true if the text validates, else false.
	 */
	public boolean validateTableCell(XftTableResult xtrTableResult, XftColumn xcColumn, String strText);
	
	/**
	 * Returns a validated object.  It is up to this class to generate said object.  The programmer
	 * will need to know what this class returns before such an object can be manipulated.
	 */
	public Object getValidatedCellResult(); 
}
