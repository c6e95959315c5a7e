/*
 * Describes the PDF parser's parameter set to the parameter framework: a fixed name, a short
 * description, and fifteen property descriptors taken from PdfParserParmHandler. The three getters
 * return the same static values on every call.
 */
package com.selverix.d2e.transform.component.pdf.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class PdfParserParmInfo implements IParmInfo {
	private static final String m_name = "com.selverix.d2e.transform.component.pdf.parser.parm.PdfParser";
	private static final String m_description = "Pdf parser parameters";

	/**
	 * The order of this array is the order in which callers of getProperties see the properties.
	 */
	private static final PropertyInfo[] m_properties = {
		PdfParserParmHandler.PROPERTY_INFO_StartPage,
		PdfParserParmHandler.PROPERTY_INFO_StopPage,
		PdfParserParmHandler.PROPERTY_INFO_FdInput,
		PdfParserParmHandler.PROPERTY_INFO_AutoMapFonts,	
		PdfParserParmHandler.PROPERTY_INFO_PreserveOriginalText,
		PdfParserParmHandler.PROPERTY_INFO_FdCmap,
		PdfParserParmHandler.PROPERTY_INFO_DecryptionOptions,
		PdfParserParmHandler.PROPERTY_INFO_Tuning,
		PdfParserParmHandler.PROPERTY_INFO_TransferResources,
		PdfParserParmHandler.PROPERTY_INFO_NormalizingOptions,
		PdfParserParmHandler.PROPERTY_INFO_OptimizationOptions,
		PdfParserParmHandler.PROPERTY_INFO_UseCharSpacing, 
		PdfParserParmHandler.PROPERTY_INFO_ProcessAnnotations, 
		PdfParserParmHandler.PROPERTY_INFO_DeviceNColor,
		PdfParserParmHandler.PROPERTY_INFO_CreateDocumentBreaks 	
	};
			
	public String getDescription() {
		return m_description;
	}

	public String getName() {
		return m_name;
	}

	/**
	 * Returns the shared array itself, not a copy, so a change made by one caller shows in every
	 * later call.
	 */
	public PropertyInfo[] getProperties() {
		return m_properties;
	}

}
