/*
 * Describes the FormatDate parameter set with a fixed name, a description, and a property array
 * built once when the class loads. The array starts with every property of
 * BaseFormatterParmHandler.PARM_INFO and then adds the input and output mask infos.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class FormatDateParmInfo implements IParmInfo {
    private static final String m_name = "com.selverix.d2e.xdc.component.pagemarkup.parm.FormatDate";
    private static final String m_description = "Formats dates based on an input mask and an output mask.";
    private static final PropertyInfo[] m_properties ;
    static {
    	PropertyInfo[] additionalProps = new PropertyInfo[] {
    		FormatDateParmHandler.PROPERTY_INFO_InputMask,
    		FormatDateParmHandler.PROPERTY_INFO_OutputMask
    	};
    	PropertyInfo[] inherintedProps = BaseFormatterParmHandler.PARM_INFO.getProperties();
    	// With three inherited properties the array has five entries: indices 0 to 2 are
    	// inherited, 3 is InputMask and 4 is OutputMask.
    	m_properties = new PropertyInfo[additionalProps.length + inherintedProps.length];
    	System.arraycopy(inherintedProps, 0, m_properties, 0, inherintedProps.length);
    	System.arraycopy(additionalProps, 0, m_properties, inherintedProps.length, additionalProps.length);
    }


    public String getDescription() { return m_description; }
    public String getName() { return m_name; }
    /**
     * Returns the shared array itself on every call.
     */
    public PropertyInfo[] getProperties() { return m_properties; }
}
