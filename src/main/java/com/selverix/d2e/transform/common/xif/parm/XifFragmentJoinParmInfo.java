package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
* Options to control the joining of word fragments as they are added to a XifPage.  Fragments are only joined if they are the same typeface and point size.
 */
public class XifFragmentJoinParmInfo
    implements IParmInfo
{
  private static final String m_name = "com.selverix.d2e.transform.common.xif.parm.XifFragmentJoin";
  private static final String m_description = "Options to control the joining of word fragments as they are added to a XifPage.  Fragments are only joined if they are the same typeface and point size.";
  /**
   * The order here is the order used by the handler for its writes and reports. Each new property
   * has to be added both here and to the handler's name switches.
   */
  private static final PropertyInfo[] m_properties =
    {
    XifFragmentJoinParmHandler.PROPERTY_INFO_Enabled,
    XifFragmentJoinParmHandler.PROPERTY_INFO_Threshold,
    XifFragmentJoinParmHandler.PROPERTY_INFO_BaselineThreshold,
    XifFragmentJoinParmHandler.PROPERTY_INFO_ApplyHorizontalScale,
    XifFragmentJoinParmHandler.PROPERTY_INFO_JoinSameBaseFont,
    XifFragmentJoinParmHandler.PROPERTY_INFO_JoinSameColorOnly,
  };

  /**
  * Returns the description of this object.
  */
  public String getDescription()
  {
    return m_description;
  }

  /**
  * Returns the name of this object.
  */
  public String getName()
  {
    return m_name;
  }

  /**
  * Returns a list of the properties for this object.
  */
  public PropertyInfo[] getProperties()
  {
    return m_properties;
  }
}
