package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

// --------------------------------------------------------------------------
// Defines information about this parm class. this information includes
// parm name and a list of all properties defined for the parm.
//
// --------------------------------------------------------------------------

public class PrecisionParmInfo implements IParmInfo
{
  /**
   * Qualified name reported for this parm type.
   */
  private static final String m_name = "com.selverix.d2e.transform.component.pdf.generator.parm.Precision";

  private static final String m_description = "Sets the precision of the placement for types of elements on the page. By increasing the precision of elements, you will be increasing the size of the PDF file generated.";

  /**
   * Precision is the only property this parm declares.
   */
  private static final PropertyInfo[] m_properties =
  {
     PrecisionParmHandler.PROPERTY_INFO_Precision,
  };

  public String getDescription()
  {
    return m_description;
  }

  /** Gets the name attribute of the PrecisionParmInfo */
  public String getName()
  {
    return m_name;
  }

  /** Gets the properties attribute of the PrecisionParmInfo */
  public PropertyInfo[] getProperties()
  {
    return m_properties;
  }
}
