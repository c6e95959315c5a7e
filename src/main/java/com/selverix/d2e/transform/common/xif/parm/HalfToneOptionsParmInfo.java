package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Static description of HalfToneOptions for reports and property listings.
 */
public class HalfToneOptionsParmInfo implements IParmInfo {

    private static final String m_name = "com.selverix.d2e.transform.common.xif.parm.HalfToneOptions";
    private static final String m_description = "Options to control how some Xif Elements are converted from color to black and white";
    /**
     * Order here sets the order of properties in getProperties.
     */
    private static final PropertyInfo[] m_properties =
      { HalfToneOptionsParmHandler.PROPERTY_INFO_HalftoneLines, 
    		HalfToneOptionsParmHandler.PROPERTY_INFO_LineWidthThreshold, 
      };
		
    /**
     * Returns a descriptive user category description of the object which can
     * be displayed on a report.
     */
    public String getDescription(){
        return m_description;
    }

    /**
     * Returns the name of record.
     */
    public String getName() {
        // Returns the same text as m_name.
        return "com.selverix.d2e.transform.common.xif.parm.HalfToneOptions";
    }


    /**
     * Return an array of all the property info objects.
     **/
    public PropertyInfo[] getProperties(){
        // The shared static array is returned; changes made by a caller affect every later call.
        return m_properties;
    }

}
