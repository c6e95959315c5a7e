package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
* Static <CODE>IParmInfo</CODE> implementation describing the ASCIIEncoding
* parameters.  Controlls the way used for ASCII encoding
*/
public class ASCIIEncodingParmInfo implements IParmInfo
{
 	/**
 	 * Fully qualified name of this parm type, not a class name; it has no "Parm" suffix.
 	 */
 	private static final String m_name = 
 		"com.selverix.d2e.transform.component.pdf.generator.parm.ASCIIEncoding" ;
 	private static final String m_description = 
 		  "Controlls the way used for ASCII encoding" ;

	/**
	 * Lists the shared PropertyInfo instances from the handler, so both classes describe one
	 * property.
	 */
	private static final PropertyInfo[] m_properties =
		{
 		ASCIIEncodingParmHandler.PROPERTY_INFO_ASCIIEncoding,
		} ;

	/**
	* Basic Constructor
	*/
	public ASCIIEncodingParmInfo()
	{
	}

	/**
	* This parm's description attribute value
	*/
	public String getDescription() { return m_description ; }

	/**
	* This parm's name attribute
	*/
	public String getName() { return m_name ; }

	/**
	* Returns an array of <code>PropertyInfo</code> objects describing the attributes defined for this parm type.
	* The array is empty if this parm type has no attributes.
	*/
	public PropertyInfo[] getProperties() { return m_properties ; }
}
