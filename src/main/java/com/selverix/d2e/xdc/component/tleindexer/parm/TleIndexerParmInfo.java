/*
 * Describes the TleIndexer parameter set to generic parameter code: a fixed name, a description
 * and the two property descriptors from TleIndexerParmHandler, PageGroupRootName first and
 * FieldNames second.
 */
package com.selverix.d2e.xdc.component.tleindexer.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class TleIndexerParmInfo implements IParmInfo
{

//------------------------------------------------------------------------------
    private static final String m_name = "com.selverix.d2e.xdc.component.tleindexer.parm.TleIndexer";
    private static final String m_description = "";
    /**
     * getProperties returns this same array on every call, so its order is the property order
     * callers see.
     */
    private static final PropertyInfo[] m_properties = 
    {
        TleIndexerParmHandler.PROPERTY_INFO_PageGroupRootName,
        TleIndexerParmHandler.PROPERTY_INFO_FieldNames
    };

//------------------------------------------------------------------------------
    public String getDescription()
    {
        return m_description;
    }

//------------------------------------------------------------------------------
    public String getName()
    {
        return m_name;
    }

//------------------------------------------------------------------------------
    public com.selverix.d2e.parm.PropertyInfo[] getProperties()
    {
        return m_properties;
    }
    
//------------------------------------------------------------------------------
}
