/*
 * Describes the XML exporter's parameters for lookup by name: a fixed name, an empty description,
 * and the four property descriptors declared as static fields of XmlExporterParmHandler.
 */
package com.selverix.d2e.dcom.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 *
 *  Parm Info Derivative class.<p>
 *
 */
public class XmlExporterParmInfo implements IParmInfo
{


  private static final String m_name = "com.selverix.d2e.dcom.parm.XmlExporter";
	private static final String m_description = "";

  /**
   * getProperties returns this same array on every call.
   */
  private static final PropertyInfo[] m_properties 
  = new PropertyInfo[]
  {
    XmlExporterParmHandler.PROPERTY_INFO_IncludeThumbnail, 
    XmlExporterParmHandler.PROPERTY_INFO_ThumbDpi, 
    XmlExporterParmHandler.PROPERTY_INFO_FileName, 
    XmlExporterParmHandler.PROPERTY_INFO_PackVector, 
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
		return m_properties;
	}
    

}
