package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Static description of the FilterName parm, listing Name as its only property.
 */
public class FilterNameParmInfo implements IParmInfo {

    private static final String m_name = 
          "com.selverix.d2e.transform.common.xft.parm.FilterName";

    private static final String m_description = 
          "";

    /*
     * List the member variables to support the IParmInfo interface
     */
    private static final PropertyInfo[] m_properties = {
            FilterNameParmHandler.PROPERTY_INFO_Name
      };

    /**
     * Returns a short description of the parm.
     * @return A short description of the attribute.
     */
    public String getDescription() {
        return(m_description);
    }

    /**
     * Returns the name of the parm.
     * @return The name of the attribute this object references.
     */
    public String getName() {
        return(m_name);
    }


    /**
     * Returns the list of attributes supported by the parm.
     * @return An array of all the PropertyInfo objects.
     */
    public PropertyInfo[] getProperties() {
        // Returns the shared array itself; changes made by a caller are seen by every user.
        return(m_properties);
    }


} // FilterNameParmInfo
