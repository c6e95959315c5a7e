package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Descriptive information for the parm: <br>
 * com.selverix.d2e.transform.component.afp.generator.parm.FormdefOptions
 *
 * @see FormdefOptionsParmHandler
 */
public class FormdefOptionsParmInfo implements IParmInfo
{
    /**
     * Name of class that is described.
     */
    static final private String m_name = "com.selverix.d2e.transform.component.afp.generator.parm.FormdefOptions";

    /**
     * Description of class
     */
    static final private String m_description = "The parameter to control if we create IMM in afp and related formdef resource";

    /**
     * Property descriptors.
     */

    static final private PropertyInfo[] m_properties =
    {
         FormdefOptionsParmHandler.PROPERTY_INFO_GenerateFormdef,
         FormdefOptionsParmHandler.PROPERTY_INFO_DefaultPlexMode,
    };

    public FormdefOptionsParmInfo()
    {
    }

    /**
     * Returns the name of class described.
     * @return name
     */
    public String getName()
    {
        // The name carries the full package path of the parm, so tools can match it against the
        // handler's parm name exactly.
        return m_name;
    }

    /**
     * Returns description of described class.
     * @return description
     */
    public String getDescription()
    {
        // The text matches the class comment of FormdefOptionsParmHandler, which describes the
        // same parm.
        return m_description;
    }

    /**
     * Returns array of PropertyInfos that describe
     * the properties of the parm described by this class.
     */
    public PropertyInfo[] getProperties()
    {
        // Returns the shared static array itself, so a caller that writes into it changes the
        // property list for every caller; the entries are in the order GenerateFormdef,
        // DefaultPlexMode.
        return m_properties;
    }

}
