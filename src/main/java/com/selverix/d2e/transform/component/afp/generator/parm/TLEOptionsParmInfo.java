/*
 * Describes the TLEOptions parameter to the parameter framework with a fixed name, a description
 * and its four properties. The properties reuse the static property info objects held by
 * TLEOptionsParmHandler, and the handler exposes one shared instance of this class through
 * PARM_INFO and getParmInfo.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the TLEOptions parameter and its properties.
 */

public class TLEOptionsParmInfo
    implements IParmInfo
{

    // ==============================================================
    // CONSTANTS
    // ==============================================================
    private final static String m_name =
        "com.selverix.d2e.transform.component.afp.generator.parm.TLEOptions";
    private final static String m_description =
        "Options to control the writing of TLE records to the output AFP.  Controls where TLE records are written and the encoding.";

    /**
     * This order is the one callers get from getProperties, and it matches the order the handler
     * writes and reports its members. Every call returns this same array instance, so a change
     * made to it by one caller is seen by all.
     */
    private final static PropertyInfo[] m_properties =
    {
        TLEOptionsParmHandler.PROPERTY_INFO_WithPageGroups
        ,
        TLEOptionsParmHandler.PROPERTY_INFO_StartOfPage
        ,
        TLEOptionsParmHandler.PROPERTY_INFO_OriginalStructure
        ,
        TLEOptionsParmHandler.PROPERTY_INFO_TleEncoding
    };

    // ==============================================================
    // CONSTRUCTORS
    // ==============================================================

    /**
     * Constructor.
     */
    public TLEOptionsParmInfo( )
    {

    }

    // ==============================================================
    // PUBLIC METHODS
    // ==============================================================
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
