/*
 * Stand-in for J-Integra (com.linar.jintegra), the commercial Java/COM bridge, which no registry
 * serves and whose COM host is Windows. Only the members that com.selverix.d2e.dcom calls; calls
 * stay in this JVM: nothing is registered with or sent to COM.
 */
package com.linar.jintegra;

import java.util.LinkedHashSet;
import java.util.Set;

/** Registers this JVM under a name that COM clients bind to; here the name is only recorded. */
public class Jvm
{
    private static final Set<String> s_registered = new LinkedHashSet<String>();

    public static synchronized void register(String jvmName)
    {
        s_registered.add(jvmName);
    }
}
