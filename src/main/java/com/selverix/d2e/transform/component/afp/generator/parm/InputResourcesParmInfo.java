/*
 * Describes the InputResources parameter, which names where input resources are looked up. It
 * supplies a qualified name, an empty description, and ten property descriptors taken from
 * InputResourcesParmHandler.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class InputResourcesParmInfo implements IParmInfo
{
    /**
     * The first nine descriptors cover fonts, form definitions, page segments, overlays and
     * several object kinds. The tenth, UseVersionedResourceNames, comes last. The shared array is
     * returned as is.
     */
    private static final String m_name = "com.selverix.d2e.transform.component.afp.generator.parm.InputResources";    private static final String m_description = "";    private static final PropertyInfo[] m_properties =
    {   InputResourcesParmHandler.PROPERTY_INFO_FdAfpFonts,        InputResourcesParmHandler.PROPERTY_INFO_FdOpenTypeFonts,        InputResourcesParmHandler.PROPERTY_INFO_FdFormdefs,        InputResourcesParmHandler.PROPERTY_INFO_FdPagesegs,        InputResourcesParmHandler.PROPERTY_INFO_FdOverlays,        InputResourcesParmHandler.PROPERTY_INFO_FdGocaObjects,        InputResourcesParmHandler.PROPERTY_INFO_FdBcocaObjects,        InputResourcesParmHandler.PROPERTY_INFO_FdIocaObjects,        InputResourcesParmHandler.PROPERTY_INFO_FdContainerObjects,        InputResourcesParmHandler.PROPERTY_INFO_UseVersionedResourceNames    };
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
    }}
