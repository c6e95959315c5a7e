package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Provides the PropertyInfo meta data for the AlternateTableCellText parm.
 * A static instance of this type is in the real parm obj's class.
 */
public class
 AlternateTableCellTextParmInfo implements IParmInfo
{


    private static final  String m_name = "com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTableCellText";
    private static final  String m_description = "Defines the alternate text to be applied for a range of table cells";

    /**
     * full list of props supported by this parm obj
     */
    private static final PropertyInfo[] m_properties;

    /**
     * Static block builds the full list of property data:
     * inherited props first, then this parm's own.
     */
    static
    {
        // prelim to build final list
        PropertyInfo[] extProps = 
        {
    		AlternateTableCellTextParmHandler.PROPERTY_INFO_ApplyToCellRange ,
        };
        // Reads the parent's static PARM_INFO, so AlternateTextParmHandler's class initialization
        // runs before this class finishes its own.
        PropertyInfo[] inhProps = AlternateTextParmHandler.PARM_INFO.getProperties();


        // done with prelims, build final list
        m_properties = new PropertyInfo[inhProps.length + extProps.length];
        // Inherited properties occupy indices 0 to inhProps.length-1; this parm's own property
        // follows them, e.g. 5 inherited gives ApplyToCellRange at index 5.
        System.arraycopy(       inhProps, 0, m_properties, 0,              inhProps.length);
        System.arraycopy(       extProps, 0, m_properties, inhProps.length,extProps.length);
    }


    /**
     * Return the description of this parm
     */
    public
    String getDescription() {
        return m_description;
    }

    /**
     * Return the name of this parm
     */
    public
    String getName() {
        return m_name;
    }

    /**
     * Return a reference to the full list of props.
     */
    public
    PropertyInfo[] getProperties() {
        // The shared array itself is returned, so a change made by a caller affects every user of
        // this metadata.
        return m_properties;
    }

}
