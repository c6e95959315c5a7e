/*
 * Describes the AcrobatOpen parameter set: a fixed name, a description, and the eight property
 * descriptors declared on AcrobatOpenParmHandler, in the order getProperties returns them.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class AcrobatOpenParmInfo implements IParmInfo
{

    private static final String m_name = "com.selverix.d2e.transform.component.pdf.generator.parm.AcrobatOpen";

    private static final String m_description =
            "Defines the display options when the PDF file is initially opened and options that are part of the entire document such as creator and author.";

    /**
     * Unlike AccessiblePdfGeneratorParmInfo, no parent properties are merged in. The list is read
     * from static handler fields when this class is initialised.
     */
    private static final PropertyInfo[] m_properties =
            new PropertyInfo[]{
                AcrobatOpenParmHandler.PROPERTY_INFO_PdfOpenAct,
                AcrobatOpenParmHandler.PROPERTY_INFO_ViewerPreferences,
                AcrobatOpenParmHandler.PROPERTY_INFO_Pagemode,
                AcrobatOpenParmHandler.PROPERTY_INFO_PdfAuthor,
                AcrobatOpenParmHandler.PROPERTY_INFO_PdfCreator,
                AcrobatOpenParmHandler.PROPERTY_INFO_PdfKeywords,
                AcrobatOpenParmHandler.PROPERTY_INFO_PdfSubject,
                AcrobatOpenParmHandler.PROPERTY_INFO_PdfTitle};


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
        // The same array instance is handed to every caller.
        return m_properties;
    }
}
