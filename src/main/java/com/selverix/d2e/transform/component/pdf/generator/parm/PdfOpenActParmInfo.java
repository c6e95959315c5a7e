package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * This class is part of the template.
 */
public class PdfOpenActParmInfo
    implements IParmInfo
{
    /**
     * This name is the template's identity; it is not the default node name "PdfOpenAct" used in
     * output.
     */
    private static final String m_name = "com.selverix.d2e.transform.component.pdf.generator.parm.PdfOpenAct";

    /**
    * Returns the name of the parm object.
    *
    * @return String
    *
    */
    public String getName()
    {
        return m_name;
    }

    private static final String m_description = "";

    /**
    * Returns the description of the parm object.
    *
    * @return String
    *
    */
    public String getDescription()
    {
        return m_description;
    }

    /**
     * The order here is the order of the template's properties; each entry is shared with the
     * handler, so changes to a PropertyInfo show up in both.
     */
    private static final PropertyInfo[] m_properties = {
                                                   PdfOpenActParmHandler.PROPERTY_INFO_OpenAct,
                                                   PdfOpenActParmHandler.PROPERTY_INFO_Left,
                                                   PdfOpenActParmHandler.PROPERTY_INFO_Top,
                                                   PdfOpenActParmHandler.PROPERTY_INFO_Right,
                                                   PdfOpenActParmHandler.PROPERTY_INFO_Bottom,
                                                   PdfOpenActParmHandler.PROPERTY_INFO_Zoom,
                                                 };

    /**
    * Returns the list of properties for this parm.
    *
    * @return PropertyInfo[]
    *
    */
    public PropertyInfo[] getProperties()
    {
        // The internal array is returned as-is, so a caller who writes into it changes the
        // template for every user.
        return m_properties;
    }
}
