package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.log.LogMessageHandler;

import java.util.Properties;

/**
 * Validator applied once an object field's subfields are all processed.
 */
public interface IXftValidateObjectField 
{
	/**
	 * Must be called before validateObjectField. Bad settings raise XftEditException.
	 */
	public void setProperties(LogMessageHandler lmhLog, Properties prpsProperties) 
	throws XftEditException;
	
	/**
	 * Finalize the validation of this field.  This is called when all subfields have been processed.
	 * @param xofObjectField
	 * @param xorObjectResult
	 * @return true if the field validates, else false.
	 */
	public boolean validateObjectField(XftObjectField xofObjectField, XftObjectResult xorObjectResult);
}
