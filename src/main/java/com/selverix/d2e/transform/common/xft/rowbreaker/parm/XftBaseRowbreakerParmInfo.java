package com.selverix.d2e.transform.common.xft.rowbreaker.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
  * XftBaseRowbreakerParmInfo
  *
  * This class is a place to have the parm information 
  * that we need for the parm handler.
  *
  */

public class XftBaseRowbreakerParmInfo implements IParmInfo    
{
    /**
     * Qualified names of the concrete rowbreaker parm types that may stand in for this base type.
     */
    public static final String[] SUBTYPES =
    {
        "com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftSimpleRowbreaker",
        "com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftGraphicRowbreaker",
        "com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftWhitespaceRowbreaker",
        "com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftCustomRowbreaker",
        "com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftCharacterRowbreaker",
        "com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftIndentRowbreaker",
    };
    /**
     * Parm type name, matching the node name used when writing; the description text repeats the
     * class Javadoc.
     */
    private static final String m_name = "com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftBaseRowbreaker";
    private static final String m_description = "The base rowbreaker.  All other rowbreakers inherit from this one";
    /**
     * Property order here is the order in which enumerating code sees them; entries must match the
     * PROPERTY_INFO fields of the handler.
     */
    private static final PropertyInfo[] m_properties =
    {
        XftBaseRowbreakerParmHandler.PROPERTY_INFO_Enabled,
        XftBaseRowbreakerParmHandler.PROPERTY_INFO_ColumnRange,
    };


    /////////////////////////////////////////////////////////
    // getDescription
    // ---------------
    // Input:   none
    //
    // Returns: Description of the object.
    //
    /////////////////////////////////////////////////////////
    public String getDescription()
    {
        return m_description;
    }

    /////////////////////////////////////////////////////////
    // getName
    // Purpose: Return the qualified name of this parm type.
    //
    /////////////////////////////////////////////////////////
    public String getName()
    {
        return m_name;
    }


    /////////////////////////////////////////////////////////
    //
    // Method name: public PropertyInfo[] getProperties()
    //
    // Purpose:  Return the property information array.  This
    //           array is used when the properties of an object
    //           of this class need to be enumerated in order to have values
    //           assigned, retrieved, etc.
    //
    // Input:   none
    //
    // Returns: the property information array.
    //
    ////////////////////////////////////////////////////////

    public PropertyInfo[] getProperties()
    {
        return m_properties;
    }

} // end XftBaseRowbreakerParmInfo class
