/*
 * Stand-in for J-Integra (com.linar.jintegra), the commercial Java/COM bridge, which no registry
 * serves and whose COM host is Windows. Only the members that com.selverix.d2e.dcom calls; calls
 * stay in this JVM: nothing is registered with or sent to COM.
 */
package com.linar.jintegra;

import java.util.HashMap;
import java.util.Map;

/** The registry of COM interface descriptions that the proxies add when their class loads. */
public class InterfaceDesc
{
    private static final Map<String, InterfaceDesc> s_byIid = new HashMap<String, InterfaceDesc>();

    final String m_iid;
    final Class m_proxyClass;
    final int m_firstVtblIndex;
    final MemberDesc[] m_members;

    private InterfaceDesc(String iid, Class proxyClass, int firstVtblIndex, MemberDesc[] members)
    {
        m_iid = iid;
        m_proxyClass = proxyClass;
        m_firstVtblIndex = firstVtblIndex;
        m_members = members == null ? new MemberDesc[0] : members;
    }

    public static synchronized void add(String iid, Class proxyClass, String sourceIid, int firstVtblIndex, MemberDesc[] members)
    {
        s_byIid.put(iid, new InterfaceDesc(iid, proxyClass, firstVtblIndex, members));
    }

    static synchronized InterfaceDesc get(String iid)
    {
        return s_byIid.get(iid);
    }
}
