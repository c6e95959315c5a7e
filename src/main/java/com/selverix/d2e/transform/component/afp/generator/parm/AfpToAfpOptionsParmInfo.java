package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * ************************* <BR>
 * Module: AfpToAfpOptionsParmInfo <BR>
 * Description: These parameters are specifically used when the AfpGenerator
 * is processing a document that has been parsed by the AfpParser.
 */
public class AfpToAfpOptionsParmInfo implements IParmInfo {
    /**
     * The name uses the package plus the group name, without the Parm suffix of the class.
     */
    private static final String m_name = "com.selverix.d2e.transform.component.afp.generator.parm.AfpToAfpOptions";
    private static final String m_description = "These parameters are specifically used when the AfpGenerator is processing a document "
            + "that has been parsed by the AfpParser.";
    /**
     * Lists only the reuse switches, which apply when the input came from the AfpParser; a new
     * reuse property must be added here to be described.
     */
    private static final PropertyInfo[] m_properties = { AfpToAfpOptionsParmHandler.PROPERTY_INFO_ReuseOverlays,
            AfpToAfpOptionsParmHandler.PROPERTY_INFO_ReusePagesegs,
            AfpToAfpOptionsParmHandler.PROPERTY_INFO_ReuseGocaResourceObjects,
            AfpToAfpOptionsParmHandler.PROPERTY_INFO_ReuseBcocaResourceObjects,
            AfpToAfpOptionsParmHandler.PROPERTY_INFO_ReuseIocaResourceObjects,
            AfpToAfpOptionsParmHandler.PROPERTY_INFO_ReuseContainerResourceObjects };

    /**
     * @return Description
     */
    public String getDescription() {
        return m_description;
    }

    /**
     * @return Name
     */
    public String getName() {
        return m_name;
    }

    /**
     * @return Properties in class
     */
    public PropertyInfo[] getProperties() {
        return m_properties;
    }
}
