/*
 * Describes the normalizing-options parameter set to generic parameter code: a fixed name, help
 * text and a one-element array holding the handler's NormalizeMethod property definition.
 */
package com.selverix.d2e.transform.component.pdf.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class NormalizingOptionsParmInfo implements IParmInfo {
	private static final String m_name = "com.selverix.d2e.transform.component.pdf.parser.parm.NormalizingOptions";
	private static final String m_description = "This parameter controls how the PdfParser processes page content to be represented in the Selverix Intermediate Format (XIF).  It is sometimes required for the PdfParser to normalize and simplify certain content as it is being parsed so that the target generator(s) can represent the content in their native format.  Normalization is not usually required for pdf2pdf transformations.";

	/**
	 * The handler must declare this field before its PARM_INFO, whose creation loads this class,
	 * or this slot reads null.
	 */
	static final private PropertyInfo[] m_properties = new PropertyInfo[] {
		NormalizingOptionsParmHandler.PROPERTY_INFO_NormalizeMethod 
	};
		
	public String getDescription(){
		return m_description;
	}
	public String getName(){
		return m_name;
	}
	public PropertyInfo[] getProperties(){
		return m_properties;
	}
}
