package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
* Options to control the joining of line segments as they are added to a XifPage.  Lines are only joined if they are the same color and make up a continuous line.
 */
public class XifLineSegmentJoinParmInfo
    implements IParmInfo
{
  private static final String m_name = "com.selverix.d2e.transform.common.xif.parm.XifLineSegmentJoin";
  private static final String m_description = "Options to control the joining of line segments as they are added to a XifPage.  Lines are only joined if they are the same color and make up a continuous line.";
  /**
   * These entries refer to statics in XifLineSegmentJoinParmHandler. Each new property added there
   * has to be listed here as well.
   */
  private static final PropertyInfo[] m_properties =
    {
    XifLineSegmentJoinParmHandler.PROPERTY_INFO_Enabled,
    XifLineSegmentJoinParmHandler.PROPERTY_INFO_Threshold,
    XifLineSegmentJoinParmHandler.PROPERTY_INFO_JoinAlgorithm,
    XifLineSegmentJoinParmHandler.PROPERTY_INFO_BboxOverlapMethod,
    XifLineSegmentJoinParmHandler.PROPERTY_INFO_BboxGapMethod,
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
