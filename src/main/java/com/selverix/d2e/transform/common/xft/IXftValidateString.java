package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.log.LogMessageHandler;

import java.util.Properties;

/**
 * Validator for a plain extracted string. It uses the same property keys and values as
 * IXftValidateField.
 */
public interface IXftValidateString 
{
	/**
	 * The type of data expected in the field.  Validation of the data must conform to a single
	 * type - numeric, boolean, or date.
	 */
	static final public String PROPERTYNAME_DATATYPE="DATATYPE";

	/**
	 * The minimum value for the field.  This is first processed as a numeric value, then as a date.
	 * If it starts and ends with a double quote mark then it is treated as a string value.
	 */
	static final public String PROPERTYNAME_MINVALUE="MINVALUE";

	/**
	 * The maximum value for the field.  This is first processed as a numeric value, then as a date.
	 * If it starts and ends with a double quote mark then it is treated as a string value.
	 */
	static final public String PROPERTYNAME_MAXVALUE="MAXVALUE";
	
	/**
	 * The value(s) that are allowed in the field.  If it is not in this list then it fails
	 * validation.
	 */
	static final public String PROPERTYNAME_DISCREET="DISCREET";
	
	/**
	 * The format to use when parsing dates.  It can be DEFAULT, FULL, LONG, MEDIUM, SHORT, or NONE.
	 * If NONE is specified then the TimeFormat is used as a straight pattern (e.g. to parse a serial date as "ssSSS"
	 * or "ddDDD YY").
	 */
	static final public String PROPERTYNAME_DATEFORMAT="DATEFORMAT";
	
	/**
	 * The format to use when parsing time.  It can be DEFAULT, FULL, LONG, MEDIUM, SHORT.
	 */
	static final public String PROPERTYNAME_TIMEFORMAT="TIMEFORMAT";

	/**
	 * The language to use when parsing dates or times.  It must be specified in the two character Locale
	 * form such as "de" for German or "en" for English.
	 */
	static final public String PROPERTYNAME_LANGUAGE="LANGUAGE";
	
	/**
	 * The country to use when parsing dates or times.  It must be specified in the two character Locale
	 * form such as "DE" for Germany or "US" for the United States.
	 */
	static final public String PROPERTYNAME_COUNTRY="COUNTRY";

	/**
	 * A list of characters to ignore when iterating through the characters at the start of the 
	 * text that is being validated.
	 */
	static final public String PROPERTYNAME_IGNORESTARTCHARS="IGNORESTARTCHARS";
	
	/**
	 * A list of characters to ignore when iterating through the characters at the end of the 
	 * text that is being validated.
	 */
	static final public String PROPERTYNAME_IGNOREENDCHARS="IGNOREENDCHARS";
	
	/**
	 * A possible value for the field with name PROPERTYNAME_DATATYPE. 
	 */
	static final public String PROPERTYVALUE_INTEGER="INTEGER";
	/**
	 * A possible value for the field with name PROPERTYNAME_DATATYPE. 
	 */
	static final public String PROPERTYVALUE_FLOATING="FLOATING";
	/**
	 * A possible value for the field with name PROPERTYNAME_DATATYPE. 
	 */
	static final public String PROPERTYVALUE_BOOLEAN="BOOLEAN";
	/**
	 * A possible value for the field with name PROPERTYNAME_DATATYPE. 
	 */
	static final public String PROPERTYVALUE_STRING="STRING";
	/**
	 * A possible value for the field with name PROPERTYNAME_DATATYPE. 
	 */
	static final public String PROPERTYVALUE_DATE="DATE";

	/**
	 * A possible value for the field with name PROPERTYNAME_DATEFORMAT. 
	 */
	static final public String PROPERTYVALUE_DATEFORMAT_NONE="NONE";
	/**
	 * A possible value for the field with name PROPERTYNAME_DATEFORMAT. 
	 */
	static final public String PROPERTYVALUE_DATEFORMAT_DEFAULT="DEFAULT";
	/**
	 * A possible value for the field with name PROPERTYNAME_DATEFORMAT. 
	 */
	static final public String PROPERTYVALUE_DATEFORMAT_FULL="FULL";
	/**
	 * A possible value for the field with name PROPERTYNAME_DATEFORMAT. 
	 */
	static final public String PROPERTYVALUE_DATEFORMAT_LONG="LONG";
	/**
	 * A possible value for the field with name PROPERTYNAME_DATEFORMAT. 
	 */
	static final public String PROPERTYVALUE_DATEFORMAT_MEDIUM="MEDIUM";
	/**
	 * A possible value for the field with name PROPERTYNAME_DATEFORMAT. 
	 */
	static final public String PROPERTYVALUE_DATEFORMAT_SHORT="SHORT";

	/**
	 * Must be called before validateText. Bad settings raise XftEditException.
	 */
	public void setProperties(LogMessageHandler lmhLog, Properties prpsProperties) 
	throws XftEditException;
	
	/**
	 * Validates the text references by the field.  The returned boolean will be true if the text validates, 
	 * or false otherwise.
	 * @param xtfTextField represents the field in the form to validate.  This is used to determine field 
	 * 	specific information for use during validation.
	 * @param strText is the text extracted from the form that is to be validated.
	 * @return true if the text validates, else false.
	 */
	public boolean validateText(XftTextField xtfTextField, String strText);
}
