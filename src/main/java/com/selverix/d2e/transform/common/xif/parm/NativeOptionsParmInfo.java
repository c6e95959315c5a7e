/*
 * Describes the native-options parameter set: a qualified name, a description, and the fill-mode
 * and stroke-mode descriptors taken from NativeOptionsParmHandler, which hands out an instance as
 * PARM_INFO.
 */
package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class NativeOptionsParmInfo implements IParmInfo {
    private static final String m_name = "com.selverix.d2e.transform.common.xif.parm.NativeOptions";
    private static final String m_description = "Options to control native vector output. These options apply when mode is set to Native.";

    /**
     * Fill mode comes before stroke mode; getProperties returns this same array each time.
     */
    private static final PropertyInfo[] m_properties =
    {
        NativeOptionsParmHandler.PROPERTY_INFO_FillMode,
        NativeOptionsParmHandler.PROPERTY_INFO_StrokeMode
    };

    public String               getName        () { return m_name; }
    public String               getDescription () { return m_description; }
    public PropertyInfo []      getProperties  () { return m_properties; }
};
