/*
 * Describes the FillColorPatternMap parameter set for code that lists parameters: a fully
 * qualified name, a description, and the two property descriptors held as static fields by
 * FillColorPatternMapParmHandler.
 */
package com.selverix.d2e.transform.component.afp.generator.parm.goca;

public class FillColorPatternMapParmInfo implements com.selverix.d2e.parm.IParmInfo
{
  //fields to interact with IParmInfo:
  private static final String m_name = "com.selverix.d2e.transform.component.afp.generator.parm.goca.FillColorPatternMap";
  private static final String m_description = "This set of parameters provide options for users to replace the usage of fill color commands with more primitive pattern fills.  This is sometimes useful when color commands issued by default (to preserve the input document's appearance) cannot be handled by the target printer or application.";
  /**
   * Refers to the handler's own static PropertyInfo objects, so this list and the handler's
   * parsing share one set of descriptors; getProperties returns this same array on every call.
   */
  private static final com.selverix.d2e.parm.PropertyInfo[] m_properties = new com.selverix.d2e.parm.PropertyInfo[] {
          com.selverix.d2e.transform.component.afp.generator.parm.goca.FillColorPatternMapParmHandler.PROPERTY_INFO_UseMappings,
          com.selverix.d2e.transform.component.afp.generator.parm.goca.FillColorPatternMapParmHandler.PROPERTY_INFO_DefaultPatternSymbolID };

  public String getDescription()
  {
    return m_description;
  }

  public String getName()
  {
    return m_name;
  }

  public com.selverix.d2e.parm.PropertyInfo[] getProperties()
  {
    return m_properties;
  }
}
