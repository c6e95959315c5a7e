/*
 * Describes the shift-by parameter set for code that inspects parameters generically: a fixed
 * name, a short description, and the horizontal and vertical property descriptions.
 */
package com.selverix.d2e.transform.component.ps.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class ShiftByParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.transform.component.ps.generator.parm.ShiftBy";

	private static final String m_description = "Offsets the origin by a specified amount.  Values are in 72 dpi";

   /**
    * Reuses the handler's static descriptions, so this list and the handler's lookups hold the
    * same objects.
    */
   private static final PropertyInfo[] m_properties =
   {
      ShiftByParmHandler.PROPERTY_INFO_HShift,
      ShiftByParmHandler.PROPERTY_INFO_VShift,
   };

   public ShiftByParmInfo()
   {
   }

	public String getName() { return m_name; }

	public String getDescription() { return m_description; }


   public PropertyInfo[] getProperties() { return m_properties; }

}  // end of ShiftByParmInfo
