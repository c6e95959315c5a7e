package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/** 
  XifLineDataElementParmInfo supplies the info object for the XifLineDataElement object, supplying 
  in particular the names available at an object level.
  */
public class XifLineDataElementParmInfo 
          
          implements IParmInfo 
          
 {

  // --------------------------------------------------------------------------
  // Parmable implementation

  private static final String m_name = "com.selverix.d2e.transform.common.xif.xml.XifLineDataElement";



  /**
   * Empty description; callers receive "" rather than null.
   */
  private static final String m_description = "";

  private static final PropertyInfo [] m_properties;

  // the parent's properties come first, followed by this object's own properties
  static {
    // Only line and column are listed here; the inherited properties are added to the front below.
    PropertyInfo [] props = {
        XifLineDataElementParmHandler.PROPERTY_INFO_LineNumber
,        XifLineDataElementParmHandler.PROPERTY_INFO_ColumnNumber

        };

   PropertyInfo [] pInfo1 = props;
       // This reads the parent's static PARM_INFO, so the parent's info class must already be
       // initialised when this runs.
       PropertyInfo [] pInfo2 = XifTextElementParmHandler.PARM_INFO.getProperties();
       m_properties = new PropertyInfo[pInfo1.length + pInfo2.length];
       
       // The parent's entries fill the start of the array and this class's two entries follow. For
       // example, with 5 inherited entries, line lands at index 5 and column at 6.
       System.arraycopy(pInfo2, 0, m_properties, 0, pInfo2.length);
       System.arraycopy(pInfo1, 0, m_properties, pInfo2.length, pInfo1.length);
  
  }

  /** 
   * Get the description of this object meta info.
   * @return The description of this object meta info.
   */
    public String getDescription() {
    return m_description;
  }

   /**
     * Get the full name of this objects parm meta info.
     * @return The full name of this objects parm meta info.
     */
  public String getName() {
    return m_name;
  }

  /**
   * Get the full list of PropertyInfo for this object.
   * @return array of PropertyInfo
   */
  public PropertyInfo [] getProperties() {
    // The shared array itself is returned, so a caller that changes it changes it for every
    // instance.
    return m_properties;
  }

    /*---------------------------------------------------------------*/


	}
