/*
 * Supplies the fixed metadata for the Infoweb index writer parameters: a qualified name, an empty
 * description and an ordered table of six property descriptors taken from
 * InfowebIndexWriterParmHandler. All three values are static, so every instance hands out the same
 * strings and the same array object.
 */
package com.selverix.d2e.xdc.component.indexwriter.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class InfowebIndexWriterParmInfo implements IParmInfo {
	
	private static final String m_name = "com.selverix.d2e.xdc.component.indexwriter.parm.InfowebIndexWriter";
	private static final String m_description = "";
	
	/**
	 * getProperties returns this array itself, so the order here is the order callers see, and a
	 * change a caller makes to it is seen by every instance.
	 */
	private static final PropertyInfo m_properties[] = {
		InfowebIndexWriterParmHandler.PROPERTY_INFO_OutputFile,
		InfowebIndexWriterParmHandler.PROPERTY_INFO_StackedOutput,
		InfowebIndexWriterParmHandler.PROPERTY_INFO_WriteToFile,
		InfowebIndexWriterParmHandler.PROPERTY_INFO_PopulateJobVariable,
		InfowebIndexWriterParmHandler.PROPERTY_INFO_PopulateJobVariableName,
		InfowebIndexWriterParmHandler.PROPERTY_INFO_Categories,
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
