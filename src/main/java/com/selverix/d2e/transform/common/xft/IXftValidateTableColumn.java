package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.log.LogMessageHandler;

import java.util.Properties;

/**
 * Validator for a table column. Like the cell validator, it can expose a typed result afterwards.
 */
public interface IXftValidateTableColumn 
{
	/**
	 * Must be called before validateTableColumn.
	 */
	public void initTableColumnValidator(LogMessageHandler lmhLog, Properties prpsProperties) 
	throws XftEditException;
	
	/**
	 * Validates a table column.
	 * @param xtrTableResult
	 * @param xcColumn
	 * @param strText
	 * @return true if the column validates, else false.
	 */
	public boolean validateTableColumn(XftTableResult xtrTableResult, XftColumn xcColumn, String strText);
	
	/**
	 * Returns a validated object.  It is up to this class to generate said object.  The programmer
	 * will need to know what this class returns before such an object can be manipulated.
	 */
	public Object getValidatedCellResult(); 
}
