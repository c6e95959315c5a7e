/*
 * Stand-in for J-Integra (com.linar.jintegra), the commercial Java/COM bridge, which no registry
 * serves and whose COM host is Windows. Only the members that com.selverix.d2e.dcom calls; calls
 * stay in this JVM: nothing is registered with or sent to COM.
 */
package com.linar.jintegra;

/** A named COM VARIANT argument or result: its variant type and value. */
public class Variant
{
    private final String m_name;
    private final int m_type;
    private final Object m_value;

    public Variant(String name, int type, Object value)
    {
        m_name = name;
        m_type = type;
        m_value = value;
    }

    public Variant(String name, int type, long value)
    {
        this(name, type, Long.valueOf(value));
    }

    /** VT_ERROR (10) carries DISP_E_PARAMNOTFOUND for an argument that was left out: no value. */
    public boolean isMissing()
    {
        return m_type == 10;
    }

    public String getName()
    {
        return m_name;
    }

    public int getType()
    {
        return m_type;
    }

    public Object getVARIANT()
    {
        return isMissing() ? null : m_value;
    }
}
