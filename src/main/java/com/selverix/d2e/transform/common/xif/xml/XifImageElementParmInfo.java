package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * <code>XifImageElementParmInfo</code> is the singleton object that
 * provides access to the properties definitions for {@link XifImageElementParmHandler}.
 * The exact class names and XML node names for a ParmHandler are
 * defined in the corresponding ParmInfo class.
 */

public class XifImageElementParmInfo implements IParmInfo  {
	/**
	 * Properties of the image element, combined with the inherited graphic element properties.
	 */
	private static final String m_name = "com.selverix.d2e.transform.common.xif.xml.XifImageElement";
	private static final String m_description = "";
	private static final PropertyInfo[] m_properties;

	static {
		PropertyInfo[] mine =
		{
			XifImageElementParmHandler.PROPERTY_INFO_Image,
			XifImageElementParmHandler.PROPERTY_INFO_Rotation,
			XifImageElementParmHandler.PROPERTY_INFO_Anchor,
			XifImageElementParmHandler.PROPERTY_INFO_ObjectArea,
			XifImageElementParmHandler.PROPERTY_INFO_Placement,
		};
		PropertyInfo[] inherited =
			XifGraphicElementParmHandler.PARM_INFO.getProperties();
		m_properties = new PropertyInfo[mine.length + inherited.length];
		// Inherited properties come first, then this class's own properties in declaration order;
		// getProperties returns the shared array itself, so callers must not change it.
		System.arraycopy(inherited, 0, m_properties, 0, inherited.length);
		System.arraycopy(mine, 0, m_properties, inherited.length, mine.length);
	}

	/** Gets a description of the parm.
	 * @return a short text description of the parm
	 */
	public String getDescription() {
		return m_description;
	}

	/** Gets the name of the parm, also the class name.
	 * @return the class name
	 */
	public String getName() {
		return m_name;
	}

	/** Gets the information about properties of a ParmHandler.
	 * @return an array of PropertyInfo objects representing the properties
	 * of a ParmHandler.
	 */
	public PropertyInfo[] getProperties() {
		return m_properties;
	}
}
