/*
 * Supplies the fixed metadata for the on-demand index writer parameters: its qualified name, an
 * empty description and the five property descriptors defined in OnDemandIndexWriterParmHandler.
 * The handler exposes one shared instance of it through getParmInfo. The table has no ExtraFields
 * entry, though the handler resolves that name. All values are static, so every instance returns
 * the same objects.
 */
package com.selverix.d2e.xdc.component.indexwriter.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class OnDemandIndexWriterParmInfo implements IParmInfo {
	
	private static final String m_name = "com.selverix.d2e.xdc.component.indexwriter.parm.OnDemandIndexWriter";
	private static final String m_description = "";
	
	/**
	 * Listed in the same order as the handler declares these properties.
	 */
	private static final PropertyInfo m_properties[] = {
		OnDemandIndexWriterParmHandler.PROPERTY_INFO_OutputFile,
		OnDemandIndexWriterParmHandler.PROPERTY_INFO_StackedOutput,
		OnDemandIndexWriterParmHandler.PROPERTY_INFO_Codepage,
		OnDemandIndexWriterParmHandler.PROPERTY_INFO_JavaCodepageName,
		OnDemandIndexWriterParmHandler.PROPERTY_INFO_IncludePathInFilename,
	};

	/* (non-Javadoc)
	 * @see com.selverix.d2e.parm.IParmInfo#getDescription()
	 */
	public String getDescription()
	{
		return m_description;
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.parm.IParmInfo#getName()
	 */
	public String getName()
	{
		return m_name;
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.parm.IParmInfo#getProperties()
	 */
	public PropertyInfo[] getProperties()
	{
		return m_properties;
	}

}
