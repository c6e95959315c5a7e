/*
 * Supplies the fixed metadata for a grid parm through the IParmInfo methods: a constant name, an
 * empty description and six property descriptors taken from GridParmHandler, covering enable, unit
 * width and height, units, color and origin.
 */
package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class GridParmInfo implements IParmInfo {

	private static final String m_name = "com.selverix.d2e.xdc.component.cprint.parm.Grid"; //$NON-NLS-1$
	
	//Description of this parm
	private static final String m_description = ""; //$NON-NLS-1$
	
	//Properties
	private static final PropertyInfo[] m_properties = 
		{ GridParmHandler.PROPERTY_INFO_Enable,
		  GridParmHandler.PROPERTY_INFO_UnitWidth,
		  GridParmHandler.PROPERTY_INFO_UnitHeight,
		  GridParmHandler.PROPERTY_INFO_Units,
		  GridParmHandler.PROPERTY_INFO_Color,
		  GridParmHandler.PROPERTY_INFO_Origin };

	/* (non-Javadoc)
	 * @see com.selverix.d2e.parm.IParmInfo#getDescription()
	 */
	public String getDescription() {
		return m_description;
	}
		
	/* (non-Javadoc)
	 * @see com.selverix.d2e.parm.IParmInfo#getName()
	 */
	public String getName() {
		return m_name;
	}
	
	/* (non-Javadoc)
	 * @see com.selverix.d2e.parm.IParmInfo#getProperties()
	 */
	public PropertyInfo[] getProperties() {
		// Each call returns the same static array, not a copy, so every caller shares its six
		// entries in the order declared above.
		return m_properties;
	}

}
