package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 *
 * Defining class for the XifBarcodeElement Parm Object Class.
 *
 */
public class XifBarcodeElementParmInfo implements IParmInfo
{

  //Class Constants
  private static final String m_name = "com.selverix.d2e.transform.common.xif.xml.XifBarcodeElement";
  private static final String m_description = "";
  private static final PropertyInfo [] m_properties;

  //Static Initialization Block (inherited properties first, then own properties)
  static
  {
    // The parent's properties come first and this class's three follow in declaration order; this
    // order is the one getProperties() reports.
    PropertyInfo [] myProperties =
       {
         XifBarcodeElementParmHandler.PROPERTY_INFO_Data,
         XifBarcodeElementParmHandler.PROPERTY_INFO_Rotation,
         XifBarcodeElementParmHandler.PROPERTY_INFO_CodeType
       };
    // This class's static initializer reads the parent's PARM_INFO, so that must already be set up
    // when this one runs.
    PropertyInfo [] gpProperties = XifGraphicElementParmHandler.PARM_INFO.getProperties();
    m_properties =
        new PropertyInfo [myProperties.length + gpProperties.length];
    System.arraycopy(gpProperties, 0, m_properties, 0, gpProperties.length);
    System.arraycopy(myProperties, 0,
        m_properties, gpProperties.length, myProperties.length);
  }

  //Class Interface Methods

  /**
   * The description of this parm object class.
   */
  public String getDescription()
  {
    return m_description;
  }

  /**
   * The name of this parm object class.
   */
  public String getName()
  {
    return m_name;
  }

  /**
    * Return an array of this class's properties.
    */
  public PropertyInfo[] getProperties()
  {
    // The shared static array is returned itself, so a caller that changes it changes it for every
    // caller.
    return m_properties;
  }
}
