/*
 * Describes the GocaOptions parameter set for code that lists parameters: a fully qualified name,
 * a description, and six property descriptors taken from GocaOptionsParmHandler's static fields.
 * getProperties returns them in array order: color mode and color table mapping first, then
 * pattern mapping and symbol, Bezier steps, and rectangular clipping.
 */
package com.selverix.d2e.transform.component.afp.generator.parm.goca;

public class GocaOptionsParmInfo implements com.selverix.d2e.parm.IParmInfo
{
  //fields to interact with IParmInfo:
  private static final String m_name = "com.selverix.d2e.transform.component.afp.generator.parm.goca.GocaOptions";
  private static final String m_description = "This set of parameters allows users to customize how the AfpGenerator transforms XifVectorElements that it receives into GOCA objects.  This customization is sometimes required because the target consumer of the generated AFP (such as a printer or archiving application) may not support the full GOCA specification.    Additionally, users may wish to optimize their AFP output to maximize printing speeds by forcing the AfpGenerator to generate less complex GOCA in exchange for not some features not being used (ex: no color).";
  /**
   * Entries are the handler's own static PropertyInfo objects, so a property added to or removed
   * from the handler has to be changed here as well to show up in this list.
   */
  private static final com.selverix.d2e.parm.PropertyInfo[] m_properties = new com.selverix.d2e.parm.PropertyInfo[] {
          com.selverix.d2e.transform.component.afp.generator.parm.goca.GocaOptionsParmHandler.PROPERTY_INFO_ColorMode,
          com.selverix.d2e.transform.component.afp.generator.parm.goca.GocaOptionsParmHandler.PROPERTY_INFO_MapMfctGocaColorTableDefaultMode,
          com.selverix.d2e.transform.component.afp.generator.parm.goca.GocaOptionsParmHandler.PROPERTY_INFO_PatternMapMode,
          com.selverix.d2e.transform.component.afp.generator.parm.goca.GocaOptionsParmHandler.PROPERTY_INFO_DefaultPatternSymbolID,
          com.selverix.d2e.transform.component.afp.generator.parm.goca.GocaOptionsParmHandler.PROPERTY_INFO_BezierToLineSteps,
          com.selverix.d2e.transform.component.afp.generator.parm.goca.GocaOptionsParmHandler.PROPERTY_INFO_PerformRectangularClipping };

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
