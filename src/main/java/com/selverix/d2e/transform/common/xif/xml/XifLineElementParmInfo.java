package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/** 
  XifLineElementParmInfo supplies the info object for the XifLineElement object, supplying 
  in particular the names available at an object level.
  */
public class XifLineElementParmInfo 
          
          implements IParmInfo 
          
 {

  // --------------------------------------------------------------------------
  // Parmable implementation

  private static final String m_name = "com.selverix.d2e.transform.common.xif.xml.XifLineElement";



  /**
   * Empty description; callers receive "" rather than null.
   */
  private static final String m_description = "";

  private static final PropertyInfo [] m_properties;

  // the parent's properties come first, followed by this object's own properties
  static {
    // This level declares no properties, so the combined list is exactly the parent's.
    PropertyInfo [] props = {
                };

   PropertyInfo [] pInfo1 = props;
       // This reads the parent's static PARM_INFO, which must already be initialised when this
       // runs.
       PropertyInfo [] pInfo2 = XifGraphicElementParmHandler.PARM_INFO.getProperties();
       // With pInfo1 empty, the new array has the parent's length and the second copy moves
       // nothing.
       m_properties = new PropertyInfo[pInfo1.length + pInfo2.length];
       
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
