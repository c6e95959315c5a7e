package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * A descendant of IParmInfo designed to hold static constants associated with a
 * <b>IndexPageParmHandler</b>.
 */
public class IndexPageParmInfo implements IParmInfo {
  /** The fully qualified name. */
  private static final String m_name = "com.selverix.d2e.xdc.component.indexer.parm.IndexPage";
  /** The high level description. */
  private static final String m_description = "Controls how a XifPage can be used to gather index information. A IndexFilter needs to be used to access the XifPage.";
  /** The array of PropertyInfo objects describing the meta data associated with the properties. */
  private static final PropertyInfo m_properties[] = {
    IndexPageParmHandler.PROPERTY_INFO_Enabled,
  };

  /** Returns to description of this parm. */
  public String getDescription() {
    // The text is fixed and is the same for every handler.
    return m_description;
  }

  /** Returns to fully qualified name of this parm. */
  public String getName() {
    // The name ends in "IndexPage", which matches getParmDefaultNode in the handler.
    return m_name;
  }

  /** Returns the array of PropertyInfo objects describing the meta data associated with the properties. */
  public PropertyInfo[] getProperties() {
    // The shared array itself is returned, so a caller that changes it changes it for every user
    // of the class.
    return m_properties;
  }
}
