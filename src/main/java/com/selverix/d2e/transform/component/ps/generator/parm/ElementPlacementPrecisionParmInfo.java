/*
 * Describes the element placement precision parameter set as a fixed name, a description and a
 * property list. The handler exposes one shared instance of it through PARM_INFO and getParmInfo.
 */
package com.selverix.d2e.transform.component.ps.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
Parameter information for the element placement precision parameters.
*/
public class ElementPlacementPrecisionParmInfo implements IParmInfo
{
  /**
   * The name is the package path followed by ElementPlacementPrecision, the same text the handler
   * uses as its default node name.
   */
  private static final String m_name =
  "com.selverix.d2e.transform.component.ps.generator.parm.ElementPlacementPrecision";

  private static final String m_description =
  "Sets the precision of the placement for types of elements on the page. By increasing the precision of elements, you will be increasing the size of the ps file generated.";

  /**
  * Information about the properties used in this object.
  */
  private static final PropertyInfo[] m_properties =
  { ElementPlacementPrecisionParmHandler.PROPERTY_INFO_TextPrecision
  };


  public String getDescription()
  {
    return m_description;
  }


  public String getName()
  {
    return m_name;
  }


  /**
   * Returns the same array on every call, holding one entry, the TextPrecision info. The
   * LinePrecision and ImagePrecision infos are reachable only by name through the handler's
   * getParmInfoByName.
   */
  public PropertyInfo[] getProperties()
  {
    return m_properties;
  }
}
