/*
 * Supplies the static description of the MetaParser parameter set: a fixed qualified name, a
 * description string and an array of property descriptors, all taken from MetaParserParmHandler's
 * static fields. Each getter returns the same static object on every call. getProperties hands out
 * the shared array itself, so changing an element affects every later caller.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class MetaParserParmInfo implements IParmInfo {
	private static final String m_name = "com.selverix.d2e.transform.component.meta.parser.parm.MetaParser";
	private static final String m_description = "";
	/**
	 * getProperties reports exactly these descriptors in this order; a property added to the
	 * handler is not reported unless it is also listed here.
	 */
	private static final PropertyInfo[] m_properties =
		new PropertyInfo[] {
			MetaParserParmHandler.PROPERTY_INFO_Tuning,
            MetaParserParmHandler.PROPERTY_INFO_StartPage,
            MetaParserParmHandler.PROPERTY_INFO_StopPage,
            MetaParserParmHandler.PROPERTY_INFO_StockDefinition,
			MetaParserParmHandler.PROPERTY_INFO_Cc,
			MetaParserParmHandler.PROPERTY_INFO_FdCme,
			MetaParserParmHandler.PROPERTY_INFO_FdExternRes,
			MetaParserParmHandler.PROPERTY_INFO_FdFnt,
			MetaParserParmHandler.PROPERTY_INFO_FdFrm,
			MetaParserParmHandler.PROPERTY_INFO_FdImg,
			MetaParserParmHandler.PROPERTY_INFO_FdInput,
			MetaParserParmHandler.PROPERTY_INFO_FdJsl,
			MetaParserParmHandler.PROPERTY_INFO_FdLgo,
			MetaParserParmHandler.PROPERTY_INFO_FdPde,
			MetaParserParmHandler.PROPERTY_INFO_FdXfw,
			MetaParserParmHandler.PROPERTY_INFO_PreloadJslList,
			MetaParserParmHandler.PROPERTY_INFO_InitialJde,
			MetaParserParmHandler.PROPERTY_INFO_InitialJdl,
			MetaParserParmHandler.PROPERTY_INFO_MetacodeOriginTable,
			MetaParserParmHandler.PROPERTY_INFO_Shade,
			MetaParserParmHandler.PROPERTY_INFO_ResourcePreview,
			MetaParserParmHandler.PROPERTY_INFO_CommentRecordingOptions,
			MetaParserParmHandler.PROPERTY_INFO_EnableRstackDocumentBreaks,
			MetaParserParmHandler.PROPERTY_INFO_Accuracy,
			MetaParserParmHandler.PROPERTY_INFO_Metacode0x00Replacement,
			MetaParserParmHandler.PROPERTY_INFO_DmgTagProcessing,
			MetaParserParmHandler.PROPERTY_INFO_LineDataMethod,
			MetaParserParmHandler.PROPERTY_INFO_CanHaveMetacodes,
			MetaParserParmHandler.PROPERTY_INFO_UseFrmXY,
			MetaParserParmHandler.PROPERTY_INFO_OutputInlineFont,
			MetaParserParmHandler.PROPERTY_INFO_PreserveInvisibleText,
			
		};

	public String getDescription() {
		return m_description;
		}

	public String getName() {
		return m_name;
		}

	/**
	 * Returns the shared array, not a copy.
	 */
	public PropertyInfo[] getProperties() {
		return m_properties;
		}
}
