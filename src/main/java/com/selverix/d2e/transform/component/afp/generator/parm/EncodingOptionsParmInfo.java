/*
 * Describes the EncodingOptions parameter object with a fixed name and description. Its property
 * list holds just the StandardEncodings descriptor from EncodingOptionsParmHandler.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

public class EncodingOptionsParmInfo implements com.selverix.d2e.parm.IParmInfo
{
  private static final String m_name = "com.selverix.d2e.transform.component.afp.generator.parm.EncodingOptions";
  private static final String m_description = "Options to control the encoding of TLE records and NOPS written to the output AFP";
  private static final com.selverix.d2e.parm.PropertyInfo[] m_properties =
  {
    EncodingOptionsParmHandler.PROPERTY_INFO_StandardEncodings,
  };
  
  public String getDescription()
  {
    return EncodingOptionsParmInfo.m_description;
  }
  
  public String getName()
  {
    return EncodingOptionsParmInfo.m_name;
  }
  
  /**
   * Returns the shared static array itself, so a change made by a caller is seen by every later
   * caller.
   */
  public com.selverix.d2e.parm.PropertyInfo[] getProperties()
  {
    return EncodingOptionsParmInfo.m_properties;
  }
}
