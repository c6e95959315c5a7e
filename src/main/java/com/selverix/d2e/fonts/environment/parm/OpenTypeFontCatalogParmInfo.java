package com.selverix.d2e.fonts.environment.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Implements IParmInfo for parm objects of type OpenTypeFontCatalog.
 */
public class OpenTypeFontCatalogParmInfo implements IParmInfo
{
	/**
	 * The name and description are fixed strings returned as-is by the getters below.
	 */
	static private final String m_name = "com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalog";
	static private final String m_description = "A catalog of OpenType fonts";
    
	// Append this parm object's PropertyInfo to the default property list.
    // Prepend the default property list.
	static private final PropertyInfo [] m_properties;
	/**
	 * The static block runs once when the class loads, so the inherited FontCatalogParmHandler
	 * property list must already be available at that point.
	 */
	static
	{
		// Parms that are specific to this object
		PropertyInfo more_properties[] =
		{
			OpenTypeFontCatalogParmHandler.PROPERTY_INFO_CatalogEntry
		};
		
		// Parms that are inherited from the parent
		PropertyInfo properties[] = FontCatalogParmHandler.PARM_INFO.getProperties();
		// The array is sized to hold both lists: for example, 3 inherited properties plus 1 local
		// property gives 4 slots.
		m_properties = new PropertyInfo [ properties.length + more_properties.length ];
        
		// Inherited properties are copied first and the catalog entry list is appended after them,
		// so the parent's properties keep their indices.
		System.arraycopy(properties, 0, m_properties, 0, properties.length);
		System.arraycopy(more_properties, 0, m_properties, properties.length, more_properties.length);
	}	
    /**
     * getProperties returns the internal array itself, so a caller that changes it changes the
     * shared copy.
     */
    public String getDescription() {return m_description;}
	public String getName(){return m_name;}
	public PropertyInfo [] getProperties() {return m_properties;}
}
