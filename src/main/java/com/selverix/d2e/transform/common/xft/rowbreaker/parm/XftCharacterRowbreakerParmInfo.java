/*
 * Describes the character row breaker's parameter set: a fixed name, a description and the list of
 * property descriptors. The list is built once, at class load, from the base row breaker's
 * properties followed by the two local ones, and every call to getProperties returns that same
 * array.
 */
package com.selverix.d2e.transform.common.xft.rowbreaker.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XftCharacterRowbreakerParmInfo implements IParmInfo
{

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.IParmInfo#getDescription()
     */
    public String getDescription()
    {
        return m_description;
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.IParmInfo#getName()
     */
    public String getName()
    {
        return m_name;
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.IParmInfo#getProperties()
     */
    public PropertyInfo[] getProperties()
    {
        return m_properties;
    }

    /**
     * Static constants, so every instance reports the same name and description.
     */
    private static final String 
    m_name = "com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftCharacterRowbreaker";
    
    private static final String
    m_description = "Creates a row based on the presence of character string at the beginning of a text line.";

    private static final PropertyInfo[]
    m_properties;
    static {
        PropertyInfo[] localProperties = new PropertyInfo[] {
            XftCharacterRowbreakerParmHandler.PROPERTY_INFO_LineBreakCharacter,
            XftCharacterRowbreakerParmHandler.PROPERTY_INFO_RegularExpression
        };
        
        // Base descriptors come first in the combined array, and the local ones follow.
        PropertyInfo[] baseProperties = XftBaseRowbreakerParmHandler.PARM_INFO.getProperties();
        
        // Sized to hold both groups; if the base has N properties, the array has N + 2 entries,
        // with lineBreakCharacter at index N and regularExpression at index N + 1.
        m_properties = new PropertyInfo[baseProperties.length + localProperties.length];
        
        System.arraycopy(baseProperties, 0, m_properties, 0, baseProperties.length);
        System.arraycopy(localProperties, 0, m_properties, baseProperties.length, localProperties.length);
    }
}
