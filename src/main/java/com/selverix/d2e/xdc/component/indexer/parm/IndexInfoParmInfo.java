package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * A descendant of IParmInfo designed to hold static constants associated with a
 * <b>IndexInfoParmHandler</b>.
 */
public class IndexInfoParmInfo implements IParmInfo {
  /** The fully qualified name. */
  private static final String m_name = "com.selverix.d2e.xdc.component.indexer.parm.IndexInfo";
  /** The high level description. */
  private static final String m_description = "Controls index information fields.";
  /** The array of PropertyInfo objects describing the meta data associated with the properties. */
  private static final PropertyInfo m_properties[] = {
    IndexInfoParmHandler.PROPERTY_INFO_DocumentPageNumber,
    IndexInfoParmHandler.PROPERTY_INFO_FilePageNumber,
  };

  /** Returns to description of this parm. */
  public String getDescription() {
    // The text is fixed and is the same for every handler.
    return m_description;
  }

  /** Returns to fully qualified name of this parm. */
  public String getName() {
    // The name ends in "IndexInfo", which matches getParmDefaultNode in the handler.
    return m_name;
  }

  /** Returns the array of PropertyInfo objects describing the meta data associated with the properties. */
  public PropertyInfo[] getProperties() {
    // The shared array itself is returned, so a caller that changes it changes it for every user
    // of the class.
    return m_properties;
  }
}
