/*
 * Describes the DefineFeed parameter object with a fixed name, a fixed description and a property
 * list. The property descriptors are taken from the static fields of DefineFeedParmHandler.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

public class DefineFeedParmInfo implements com.selverix.d2e.parm.IParmInfo
{
  private static final String m_name = "com.selverix.d2e.transform.component.afp.generator.parm.DefineFeed";
  private static final String m_description = "Maps IntrayName/PageSize/Jog/Plex to output MediumMap name";
  /**
   * The array order fixes the order in which the properties are listed. getProperties returns this
   * same static array rather than a copy, so a caller that writes into it changes the list for
   * every later caller.
   */
  private static final com.selverix.d2e.parm.PropertyInfo[] m_properties =
  {
    DefineFeedParmHandler.PROPERTY_INFO_IntrayName,
    DefineFeedParmHandler.PROPERTY_INFO_IntraySize,
    DefineFeedParmHandler.PROPERTY_INFO_Jog,
    DefineFeedParmHandler.PROPERTY_INFO_Plex,
    DefineFeedParmHandler.PROPERTY_INFO_OutMediumMap,
    DefineFeedParmHandler.PROPERTY_INFO_IgnoreIntraySize,
    DefineFeedParmHandler.PROPERTY_INFO_IgnoreJog,
  };
  
  public String getDescription()
  {
    return DefineFeedParmInfo.m_description;
  }
  
  public String getName()
  {
    return DefineFeedParmInfo.m_name;
  }
  
  /**
   * Returns the shared static array directly, so there is no defensive copy.
   */
  public com.selverix.d2e.parm.PropertyInfo[] getProperties()
  {
    return DefineFeedParmInfo.m_properties;
  }
}
