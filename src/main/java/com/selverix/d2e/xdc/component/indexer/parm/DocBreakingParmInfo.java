/*
 * Describes the DocBreaking parm object for introspection: its Java name, a short description, and
 * the property metadata that DocBreakingParmHandler defines. Each getter returns a static value,
 * so every instance reports the same data.
 */
package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class DocBreakingParmInfo implements IParmInfo
{

    /**
     * Constructor
     */
    public DocBreakingParmInfo()
    {
        super();
    }

    private static final String m_name =
        "com.selverix.d2e.xdc.component.indexer.parm.DocBreaking";
    private static final String m_description =
        "Document Breaking parms";
    
    /**
     * Lists nine properties, all taken from DocBreakingParmHandler's static PropertyInfo fields.
     * The trailing comma after the last entry is legal in a Java array initializer and adds no
     * element.
     */
    private static final PropertyInfo [] m_properties =
    {
        DocBreakingParmHandler.PROPERTY_INFO_Mode,
        DocBreakingParmHandler.PROPERTY_INFO_IncludeLogicalDocBreaks,
        DocBreakingParmHandler.PROPERTY_INFO_PageCount,
        DocBreakingParmHandler.PROPERTY_INFO_FieldName,
        DocBreakingParmHandler.PROPERTY_INFO_FieldValue,
        DocBreakingParmHandler.PROPERTY_INFO_DocumentName,
        DocBreakingParmHandler.PROPERTY_INFO_EnableSequentialNaming,
        DocBreakingParmHandler.PROPERTY_INFO_PageGroupExpressions,
        DocBreakingParmHandler.PROPERTY_INFO_IndexEntriesToMatch,
    };
    
    /**
     * Access object's description.
     */
    public String getDescription()
    {
        return m_description;
    }

    /**
     * Accessor for java name of object.
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * Access all properties of this object.
     */
    public PropertyInfo [] getProperties()
    {
        // Returns the static array itself, so any change a caller makes to it is seen by all
        // callers.
        return m_properties;
    }
}
