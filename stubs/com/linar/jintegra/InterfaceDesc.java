/*
 * Stand-in for J-Integra (com.linar.jintegra), the commercial Java/COM bridge, which no registry
 * serves and whose COM host is Windows. Only the members that com.selverix.d2e.dcom calls; calls
 * stay in this JVM: nothing is registered with or sent to COM.
 */
package com.linar.jintegra;

/** The registry of COM interface descriptions that the proxies add when their class loads. */
public class InterfaceDesc
{
    private InterfaceDesc()
    {
    }

    /**
     * Takes the description of a COM interface. Calls stay in this JVM (Dispatch calls the Java
     * object by the member name), so the description is not needed and nothing is kept.
     */
    public static void add(String iid, Class proxyClass, String sourceIid, int firstVtblIndex, MemberDesc[] members)
    {
    }
}
