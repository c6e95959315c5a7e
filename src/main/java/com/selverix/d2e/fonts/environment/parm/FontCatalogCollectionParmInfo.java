package com.selverix.d2e.fonts.environment.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/*****************************************************************************/
/*                                                                           */
/*              F O N T   C A T A L O G   C O L L E C T I O N                */
/*                                                                           */
/*****************************************************************************/
public class FontCatalogCollectionParmInfo implements IParmInfo {

    /*************************************************************************/
    /*                                                                       */
    /*              P U B L I C    M E T H O D S                             */
    /*                                                                       */
    /*************************************************************************/
    /**
     *  Get a longer description for the object.  This description will
     *  reveal the meaning of each class at the very least.
     *
     * @return  String
     *          describing this group.
     */
    public String getDescription() { return m_description; }

    /**
     *  Return the fully qualified name.
     *
     * @return  String
     *          representing the full name.
     */
    public String getName() { return m_name; }

    /**
     *  Getter for the static property list of this class.
     *
     * @return  PropertyInfo[]
     *          the internal, static property list.
     */
    public PropertyInfo[] getProperties() { return m_properties; }

    /*************************************************************************/
    /*                                                                       */
    /*              D A T A   M E M B E R   F I E L D S                      */
    /*                                                                       */
    /*************************************************************************/
    /**
     *  Data member field for name for the class. <br>
     *  Simply the fully qualifed class name, which means this is quite a
     *  long description really.
     */
    private static final String m_name = "com.selverix.d2e.fonts.environment.parm.FontCatalogCollection";
    /* Data member field for description for the class. */
    /* This description provides a little hint as to the use of this class. */
    private static final String m_description = "Defines a catalog collection structure for all supported font types, each with their own catalog.";
    /**
     * Listed in the same order in which writeObjects emits the catalogs: OpenType first, then AFP.
     * These are the same PropertyInfo instances that getParmInfoByName returns, so changes to a
     * property must stay in step in both classes.
     */
    private static final PropertyInfo[] m_properties = { FontCatalogCollectionParmHandler.PROPERTY_INFO_OpenTypeFontCatalog, FontCatalogCollectionParmHandler.PROPERTY_INFO_AfpFontCatalog
 };
} // end class FontCatalogCollectionParmInfo
