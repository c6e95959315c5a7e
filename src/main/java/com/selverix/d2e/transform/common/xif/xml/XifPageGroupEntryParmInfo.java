/*
 * Describes the XifPageGroupEntry parameter object by giving its qualified name, an empty
 * description and one property list. The list is built once when the class loads, placing the
 * parent element's properties before Type, Key and Value, and every instance shares it.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XifPageGroupEntryParmInfo  implements IParmInfo
{
    private static final String m_name = "com.selverix.d2e.transform.common.xif.xml.XifPageGroupEntry";
    private static final String m_description = "";
    private static final PropertyInfo[] m_properties;
        // Parent properties first, followed by the properties of this class
        static
        {
            PropertyInfo mine[] =
            {
                  XifPageGroupEntryParmHandler.PROPERTY_INFO_Type,
                  XifPageGroupEntryParmHandler.PROPERTY_INFO_Key,
                  XifPageGroupEntryParmHandler.PROPERTY_INFO_Value
            };
            PropertyInfo[] myDads = XifElementParmHandler.PARM_INFO.getProperties();
            // The array is sized for both lists; with two parent properties it holds five entries.
            m_properties = new PropertyInfo[mine.length+myDads.length];
            System.arraycopy( myDads, 0, m_properties, 0, myDads.length );
            // This class's properties start after the parent's, so with two parent entries Type
            // lands at index 2.
            System.arraycopy( mine, 0, m_properties, myDads.length, mine.length );
        }

    public XifPageGroupEntryParmInfo()
    {
    }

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
       // The shared static array itself is returned, so changing one of its elements changes it
       // for every caller.
       return m_properties;
    }
}
