package com.selverix.d2e.transform.component.ps.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
*	ShadeMapParmInfo provides information about the parms in the ShadeMap class.
*/
public class ShadeMapParmInfo implements IParmInfo
{
	/**
	 * Ends in "ShadeMap" rather than the handler class name.
	 */
	private static final String m_name = "com.selverix.d2e.transform.component.ps.generator.parm.ShadeMap";
	private static final String m_description = "A table of named shade maps.  When shadeMode = map, shade names are printed to the report file when a project is executed.";
	/**
	 * Lists only XifShadeName and Color; PatternName is handled by subclasses and left out.
	 */
	private static final PropertyInfo[] m_properties =
	{
		ShadeMapParmHandler.PROPERTY_INFO_XifShadeName, 
		ShadeMapParmHandler.PROPERTY_INFO_Color, 
	};

	/**
	 * 	Retrieves the description of the parm
	 * 
	 * 	@return The description of the Parm
	 */
	public String getDescription() { return (m_description); }
	/**
	 * 	Retrieves the name of the parm; e.g.,
	 * 	"com.selverix.d2e.transform.component.ps.generator.parm.ShadeMap"
	 * 
	 * 	@return The name of the Parm
	 */
	public String getName() { return (m_name); }
	/**
	 * 	Returns an array of PropertyInfo objects describing the
	 * 	Parm's properties.
	 * 
	 * 	@return An array of PropertyInfo objects (containing information)
	 * 	for each property of the parm.
	 */
	public PropertyInfo[] getProperties() { return (m_properties); }
}
