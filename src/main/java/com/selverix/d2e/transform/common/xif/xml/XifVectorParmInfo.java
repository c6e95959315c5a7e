/*
 * Describes the XifVector parameter object for the parm framework: its name, an empty description
 * and its property list. XifVectorParmHandler exposes one shared instance as PARM_INFO through
 * getParmInfo().
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XifVectorParmInfo implements IParmInfo
{

    //=========================================================================
    public java.lang.String getDescription()
    {
        return m_description;
    }
    private static final String m_description = "";

    //=========================================================================
    public java.lang.String getName()
    {
        return m_name;
    }
    private static final String m_name = "com.selverix.d2e.transform.common.xif.xml.XifVector";
    //=========================================================================
    public XifVectorParmInfo()
    {
    }
    //=========================================================================
    public com.selverix.d2e.parm.PropertyInfo[] getProperties()
    {
        return m_properties;
    }
    /**
     * Holds the same PropertyInfo objects that XifVectorParmHandler.getParmInfoByName returns, in
     * the order of their indexes: VectorType is 0 and Segment is 1.
     */
    private static final PropertyInfo[] m_properties =
    {
         XifVectorParmHandler.PROPERTY_INFO_VectorType,
         XifVectorParmHandler.PROPERTY_INFO_Segment
        
    };

}
