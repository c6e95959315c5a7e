/*
 * Describes the PDF font parameter object to IParmInfo callers through a fixed name and
 * description. Its properties are the same static PropertyInfo instances that PdfFontParmHandler
 * declares, listed with font name first and input font type second.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/** This class handles the parameter information for the Transform Pdf Font Object. */

public class PdfFontParmInfo implements IParmInfo 
{

	private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.PdfFont";
	private static final String m_description = "Defines a PDF font for the PDF Parser.";
	private static final PropertyInfo[] m_properties = { PdfFontParmHandler.PROPERTY_INFO_FontName, PdfFontParmHandler.PROPERTY_INFO_PdfInputFontType }; 



	public String getDescription()
	{
		return ( m_description );
	}
			
	public String getName()
	{
		return ( m_name );
	}
	
	
	public PropertyInfo[] getProperties()
	{
		return ( m_properties );
	}

}
