/*
 * Describes the codepage catalog entry parm with a fixed name, a description and a property list
 * built once when the class loads. The list holds the parent font catalog entry's properties
 * first, then the five codepage properties taken from the handler's static fields.
 */
package com.selverix.d2e.fonts.environment.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Parm info for an AFP codepage catalog entry; its properties follow
 * those of the parent font catalog entry.
 */
public class AfpCodepageCatalogEntryParmInfo implements IParmInfo 
{
	private static final String m_name = "com.selverix.d2e.fonts.environment.parm.AfpCodepageCatalogEntry";
	private static final String m_description = "A single entry for an AFP codepage";

	private static final PropertyInfo[] m_properties;

	static {
		PropertyInfo[] cp_infos = new PropertyInfo[] 
		{
			AfpCodepageCatalogEntryParmHandler.PROPERTY_INFO_Gcsgid,
			AfpCodepageCatalogEntryParmHandler.PROPERTY_INFO_Cpgid,
			AfpCodepageCatalogEntryParmHandler.PROPERTY_INFO_NumCodepoints,
			AfpCodepageCatalogEntryParmHandler.PROPERTY_INFO_EncodingScheme,
			AfpCodepageCatalogEntryParmHandler.PROPERTY_INFO_BytesPerCodepoint,
		};	

		PropertyInfo[] parent_infos = FontCatalogEntryParmHandler.PARM_INFO.getProperties();
		
		// Sized for both lists; with, say, 4 parent properties the array has 9 slots and the
		// codepage ones fill indices 4 to 8.
		m_properties = new PropertyInfo[parent_infos.length +cp_infos.length];
		System.arraycopy(parent_infos,0,m_properties,0,parent_infos.length);
		System.arraycopy(cp_infos,0,m_properties,parent_infos.length,cp_infos.length );
	}


	/**
	 * 
	 * @see com.selverix.d2e.parm.IParmInfo#getDescription()
	 */
	public String getDescription()
	{
		return m_description;
	}

	/**
	 * 
	 * @see com.selverix.d2e.parm.IParmInfo#getName()
	 */
	public String getName()
	{
		return m_name;
	}

	/**
	 * 
	 * @see com.selverix.d2e.parm.IParmInfo#getProperties()
	 */
	public PropertyInfo[] getProperties()
	{
		return m_properties;
	}

}
