/*
 * Supplies the parameter framework with the metadata of the PaperSource parameter set through
 * IParmInfo. It returns a fixed name, an empty description and seven property descriptors, and
 * every descriptor comes from PaperSourceParmHandler.
 */
package com.selverix.d2e.transform.component.pcl.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class PaperSourceParmInfo implements IParmInfo {
  private final static String   m_name        = "com.selverix.d2e.transform.component.pcl.parser.parm.PaperSource";
  private final static String   m_description = "";
  /**
   * The seven entries keep this order and are handed out as one shared static array, so callers
   * must not modify it.
   */
  private final static PropertyInfo[] m_properties = { PaperSourceParmHandler.PROPERTY_INFO_Enabled,
                                                       PaperSourceParmHandler.PROPERTY_INFO_PrinterSpecificTray,
                                                       PaperSourceParmHandler.PROPERTY_INFO_ManualPaperInput,
                                                       PaperSourceParmHandler.PROPERTY_INFO_ManualEnvelopeInput,
                                                       PaperSourceParmHandler.PROPERTY_INFO_LowerTray,
                                                       PaperSourceParmHandler.PROPERTY_INFO_OptionalPaperSource,
                                                       PaperSourceParmHandler.PROPERTY_INFO_OptionalEnvelopeSource
  };


  public String getDescription() {
    return m_description;
  }

  public String getName() {
    return m_name;
  }

  public PropertyInfo[] getProperties() {
    return m_properties;
  }
}
