/*
 * Stand-in for J-Integra (com.linar.jintegra), the commercial Java/COM bridge, which no registry
 * serves and whose COM host is Windows. Only the members that com.selverix.d2e.dcom calls; calls
 * stay in this JVM: nothing is registered with or sent to COM.
 */
package com.linar.jintegra;

/** One parameter of a COM interface member: its name, variant type and direction flags. */
public class Param
{
    final String m_name;
    final int m_varType;
    final int m_flags;

    public Param(String name, int varType, int flags, int elementType, String iid, Object extra)
    {
        m_name = name;
        m_varType = varType;
        m_flags = flags;
    }
}
