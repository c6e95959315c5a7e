package com.selverix.d2e.training.xftvalidators;

import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.transform.common.xft.IXftValidateTableCell;
import com.selverix.d2e.transform.common.xft.XftColumn;
import com.selverix.d2e.transform.common.xft.XftEditException;
import com.selverix.d2e.transform.common.xft.XftSimpleFieldValidator;
import com.selverix.d2e.transform.common.xft.XftTableResult;

import java.util.Properties;

/** Class used to validate a simple string value in a table cell.
 * <p>
 * This class is paired with XftSimpleFieldValidator and delegates the validation of
 * the cell text to it. Use this class when the caller needs to get the cell result.
 * If just a pass/fail is needed, use the base class object instead.
 * <p>
 * See the XftSimpleFieldValidator class for full description of validation parameters.
 */

public class XftSimpleCellValidator extends XftSimpleFieldValidator implements IXftValidateTableCell {
	
	/*************************************************************************
	* Method:  initTableCellValidator
	* 
	* Initialize method to setup object properties based on parser definition.
	* <p>
	* Properties are stored in the class object for use when parsing actual data.
	* <p>
	* 
	* @param logger - handler for log messages.
	* @param properties - properties for this field
	* @throws XftEditException

	***************************************************************************/
	public void initTableCellValidator (LogMessageHandler logger, Properties properties)
			throws XftEditException {

		// The class and associated names are set before setProperties so that anything the base
		// class logs or checks while reading the properties already carries this cell validator's
		// identity.
		this.m_className = "XftSimpleCellValidator";
		this.m_associatedClass = "XftColumn";
		
		super.setProperties(logger, properties);
	}

	/*************************************************************************
	 * Method:  validateTableCell
	 * 
	 * Function to validate the input cell text.
	 * <p>
	 * @param tableResult representing the current row being parsed
	 * @param column being validated by this validator.
	 * @param cellData to be validated.
	 * @return boolean true indicating cellData is valid for this validator.
	 */
	public boolean validateTableCell (XftTableResult tableResult, XftColumn column,
			String cellData) {
		
		// No field object is passed, only the cell text; the table row and column arguments are
		// ignored, so a cell is judged by its text alone.
		return super.validateText(null, cellData);
	}

	/*************************************************************************
	 * Method:  getValidatedCellResult
	 * 
	 * Function to return the result of a validateTableCell operation
	 * 
	 * @return Object the result of the table cell validator
	 ***************************************************************************/
	public Object getValidatedCellResult() {		
		// Holds whatever the last validateText call stored, so it is only meaningful right after
		// validateTableCell on the same object.
		return this.m_validationResult;
	}
}
