package com.selverix.d2e.transform.component.meta.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * <P>
 * Used to output individual resources (images and forms). If Name and RpType are
 * not specified, the full print stream is processed along with the specified resources to preview. 
 * If Name and RpType are specified only, the named resource is processed. The resources
 * are sent as individual documents to the generator.
 * <P>
 */

public class ResourcePreviewParmInfo
        implements IParmInfo
{
    /**
     * Fully qualified identifier of this parm, distinct from the "ResourcePreview" XML node name.
     */
    private static final String m_name = "com.selverix.d2e.transform.component.meta.parser.parm.ResourcePreview";

    private static final String m_description = "Used to output individual resources (images and forms). If Name and RpType are not specified, the full print stream is processed along with the specified resources to preview.  If Name and RpType are specified only, the named resource is processed. The resources are sent as individual documents to the generator.";


    /**
     * Properties are listed in the same order the handler writes and reports them.
     */
    private static final PropertyInfo[] m_properties =
    {

        ResourcePreviewParmHandler.PROPERTY_INFO_AllResources ,
        ResourcePreviewParmHandler.PROPERTY_INFO_AllImgs ,
        ResourcePreviewParmHandler.PROPERTY_INFO_AllFrms ,
        ResourcePreviewParmHandler.PROPERTY_INFO_RpType ,
        ResourcePreviewParmHandler.PROPERTY_INFO_Name 
    };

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
