/*
 * Fixed description of the provider reference parameter: a name, a one-line description and its
 * two property descriptors, supplied through the shared PARM_INFO instance that getParmInfo
 * returns.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class ProviderReferenceParmInfo implements IParmInfo {

    private static final String m_name =
            "com.selverix.d2e.xdc.component.pagemarkup.parm.ProviderReference";
    private static final String m_description =
            "References an instance of a custom alternate text provider.";

    /**
     * The order is InstanceName then Properties, and the entries are the same objects that the
     * handler returns from getParmInfoByName.
     */
    private final static PropertyInfo[] m_properties = {
        ProviderReferenceParmHandler.PROPERTY_INFO_InstanceName,
        ProviderReferenceParmHandler.PROPERTY_INFO_Properties};

    public ProviderReferenceParmInfo() {
    }

    public String getDescription() {
        return m_description;
    }

    public String getName() {
        return m_name;
    }

    public PropertyInfo[] getProperties() {
        return m_properties;
    }
}
