package com.selverix.d2e.xdc.component.fieldmodifier.parm.actions;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/** 
 * Parm object for configuring field modification where the field should be removed.
 */
public class DeleteFieldModActionParmInfo
    implements IParmInfo
{
  /** The name of the class */
  private static final String    m_name        = "com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.DeleteFieldModAction";

  /** The Class's description */
  private static final String    m_description = "Entries for deleting fields";

  /** The properties for this class: the parent's first, then our own */
  private static final PropertyInfo[] m_properties;
  /**
   * The superclass properties come first, then this class's, so a list of 1 inherited and 1 own
   * property gives 2 entries, Enabled then DeleteFieldEvent.
   */
  static
  {
    // This static block reads the superclass metadata, so FieldModActionParmHandler must be
    // initialized first.
    PropertyInfo[] tmpSup = FieldModActionParmHandler.PARM_INFO.getProperties();
    PropertyInfo[] tmpMine =
    {
      DeleteFieldModActionParmHandler.PROPERTY_INFO_DeleteFieldEvent
    };
    // The array length is the sum of both lists, so each copy fits exactly.
    m_properties = new PropertyInfo[tmpMine.length + tmpSup.length];
    System.arraycopy(tmpSup,0, m_properties, 0, tmpSup.length);
    System.arraycopy(tmpMine,0, m_properties, tmpSup.length, tmpMine.length);
  }

  /** default constructor */
  public DeleteFieldModActionParmInfo()
  {
  }

  /** returns the class's description
    * @return The description for this parm
    */
  public String getDescription()
  {
    return m_description;
  }

  /** returns the full class name
    * @return The class name
    */
  public String getName()
  {
    return m_name;
  }
  /** returns meta data for properties in this class
    * @return the properties
    * @see PropertyInfo
    */
  public PropertyInfo[] getProperties()
  {
    return m_properties;
  }
}
