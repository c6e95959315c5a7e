/*
 * Builds the property list for the accessible PDF generator by putting the parent PDF generator's
 * properties first and the four own descriptors after them. It also reports the fixed name and
 * description of this parameter set.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class AccessiblePdfGeneratorParmInfo implements IParmInfo
{

    private static final String m_name =
            "com.selverix.d2e.transform.component.pdf.generator.parm.AccessiblePdfGenerator";

    private static final String m_description = "Parameters specific to the Accessible PDF Generator";

    private static final PropertyInfo[] m_properties;

    /**
     * Runs once when the class is initialised. With N parent properties the array has N+4 entries:
     * parents at 0..N-1 and own ones at N..N+3. OptimizeForReadingOrder is not among them.
     */
    static
    {
        PropertyInfo[] ourProperties =
                new PropertyInfo[]{
                    AccessiblePdfGeneratorParmHandler.PROPERTY_INFO_Accessible,
                    AccessiblePdfGeneratorParmHandler.PROPERTY_INFO_DocumentLanguage,
                    AccessiblePdfGeneratorParmHandler.PROPERTY_INFO_FlattenForms,
                    AccessiblePdfGeneratorParmHandler.PROPERTY_INFO_TextFromXftResults};
        
        PropertyInfo[] parentProperties = PdfGeneratorParmHandler.PARM_INFO.getProperties();

        m_properties = new PropertyInfo[ourProperties.length + parentProperties.length];

        System.arraycopy(parentProperties, 0, m_properties, 0, parentProperties.length);

        System.arraycopy(ourProperties, 0, m_properties, parentProperties.length,
                ourProperties.length);
    }


    public String getDescription()
    {
        return m_description;
    }

    public String getName()
    {
        return m_name;
    }

    /**
     * Returns the shared array itself, not a copy.
     */
    public PropertyInfo[] getProperties()
    {
        return m_properties;
    }

}
