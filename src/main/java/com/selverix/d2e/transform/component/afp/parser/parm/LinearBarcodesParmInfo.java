/*
 * Supplies IParmInfo metadata for the LinearBarcodes parm: a fixed qualified name, an empty
 * description and the handler's two property descriptors.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class LinearBarcodesParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.transform.component.afp.parser.parm.LinearBarcodes";
	private static final String m_description = "";

	private static final PropertyInfo[] m_properties =
	{
		LinearBarcodesParmHandler.PROPERTY_INFO_WidthAdjustmentRatio,
		LinearBarcodesParmHandler.PROPERTY_INFO_HeightAdjustmentRatio
	};

	public LinearBarcodesParmInfo() { }

	public String getName() { return m_name; }
	public String getDescription() { return m_description; }
	/**
	 * Returns the same static array on every call; its order follows the declaration above.
	 */
	public PropertyInfo[] getProperties() { return m_properties; }
}
