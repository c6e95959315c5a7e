/*
 * Stand-in for J-Integra (com.linar.jintegra), the commercial Java/COM bridge, which no registry
 * serves and whose COM host is Windows. Only the members that com.selverix.d2e.dcom calls; calls
 * stay in this JVM: nothing is registered with or sent to COM.
 */
package com.linar.jintegra;

/**
 * One member of a COM interface: its name, Java parameter types and COM parameters. Only handed
 * to InterfaceDesc.add, which keeps nothing.
 */
public class MemberDesc
{
    public MemberDesc(String name, Class[] paramTypes, Param[] params)
    {
    }
}
