/*
 * Supplies the fixed metadata for the repository index writer parameters: a qualified name, an
 * empty description and seven property descriptors taken from RepositoryIndexWriterParmHandler, in
 * the order getProperties reports them. All three values are static, so every instance returns the
 * same array object, and a change a caller makes to it is seen by all.
 */
package com.selverix.d2e.xdc.component.indexwriter.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class RepositoryIndexWriterParmInfo implements IParmInfo {
	
	private static final String m_name = "com.selverix.d2e.xdc.component.indexwriter.parm.RepositoryIndexWriter";
	private static final String m_description = "";
	
	/**
	 * The first five entries carry the same names as the Infoweb table; this one ends with file
	 * and document properties where that one has categories.
	 */
	private static final PropertyInfo m_properties[] = {
		RepositoryIndexWriterParmHandler.PROPERTY_INFO_OutputFile,
		RepositoryIndexWriterParmHandler.PROPERTY_INFO_StackedOutput,
		RepositoryIndexWriterParmHandler.PROPERTY_INFO_WriteToFile,
		RepositoryIndexWriterParmHandler.PROPERTY_INFO_PopulateJobVariable,
		RepositoryIndexWriterParmHandler.PROPERTY_INFO_PopulateJobVariableName,
		RepositoryIndexWriterParmHandler.PROPERTY_INFO_FileProperties,
		RepositoryIndexWriterParmHandler.PROPERTY_INFO_DocumentProperties,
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
