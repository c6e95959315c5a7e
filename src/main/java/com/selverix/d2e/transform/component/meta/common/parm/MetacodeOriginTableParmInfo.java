/*
 * Gives a fixed name, a one-line description and a one-entry property list for the origin table
 * parameter object. The single property is the handler's static PROPERTY_INFO_MetacodeOrigin.
 */
package com.selverix.d2e.transform.component.meta.common.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class MetacodeOriginTableParmInfo implements IParmInfo
{
  private static final String m_name = "com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginTable";
  private static final String m_description = "Specifies overriding origins for specific page sizes.";


    /**
     * getProperties returns this array itself, so every caller shares the one instance.
     */
    private static final PropertyInfo[] m_properties = {
       MetacodeOriginTableParmHandler.PROPERTY_INFO_MetacodeOrigin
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
