/*
 * Static description of the FileNet index writer parameters. It lists the four property
 * descriptors defined on FileNetIndexWriterParmHandler, and the handler's PARM_INFO holds one
 * shared instance.
 */
package com.selverix.d2e.xdc.component.indexwriter.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class FileNetIndexWriterParmInfo implements IParmInfo {

  private static final String m_name = "com.selverix.d2e.xdc.component.indexwriter.parm.FileNetIndexWriter";

  private static final String m_description = "";

  /**
   * The same array is returned by getProperties each time, so this order is the order callers see.
   */
  private static final PropertyInfo[] m_properties = {
      FileNetIndexWriterParmHandler.PROPERTY_INFO_OutputFile,
      FileNetIndexWriterParmHandler.PROPERTY_INFO_IndexHeaders,
      FileNetIndexWriterParmHandler.PROPERTY_INFO_IndexFormat,
      FileNetIndexWriterParmHandler.PROPERTY_INFO_WriteHeaderComment };

  public String getDescription() {
    return m_description;
  }

  public String getName() {
    return m_name;
  }

  public PropertyInfo[] getProperties() {
    return m_properties;
  }
}
