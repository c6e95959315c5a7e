/*
 * Describes the PageSelection parameter object for reflection: a fixed name, a description and the
 * descriptors of its two properties, which are the static PropertyInfo fields of
 * PageSelectionParmHandler; that handler returns one shared instance of this class from
 * getParmInfo.
 */
package com.selverix.d2e.xdc.component.bestview.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * <p>Description: Descriptor for PageSelectionParms.</p>
 */
public class PageSelectionParmInfo implements IParmInfo
{
  private static final String m_name = "com.selverix.d2e.xdc.component.bestview.parm.PageSelection";

  private static final String m_description = "Lets the user apply different rotation configurations to specific page ranges.  Any pages that are not specified in these entries will use the rotation configuration specified in the BestRotation parameter.";

  private static final PropertyInfo[] m_properties = new PropertyInfo[] 
  {
    PageSelectionParmHandler.PROPERTY_INFO_Pages,
    PageSelectionParmHandler.PROPERTY_INFO_BestRotation
  };

  public String getDescription()
  {
    return m_description;
  }

  public String getName()
  {
    return m_name;
  }

  public PropertyInfo[] getProperties()
  {
    // The same static array is returned on every call, so a change made to it by any caller is
    // seen by all others.
    return m_properties;
  }

}
