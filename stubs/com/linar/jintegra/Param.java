/*
 * Stand-in for J-Integra (com.linar.jintegra), the commercial Java/COM bridge, which no registry
 * serves and whose COM host is Windows. Only the members that com.selverix.d2e.dcom calls; calls
 * stay in this JVM: nothing is registered with or sent to COM.
 */
package com.linar.jintegra;

/**
 * One parameter of a COM interface member: its name, variant type and direction flags. Only
 * handed to MemberDesc, which keeps nothing.
 */
public class Param
{
    public Param(String name, int varType, int flags, int elementType, String iid, Object extra)
    {
    }
}
