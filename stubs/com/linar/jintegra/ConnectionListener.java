/*
 * Stand-in for J-Integra (com.linar.jintegra), the commercial Java/COM bridge, which no registry
 * serves and whose COM host is Windows. Only the members that com.selverix.d2e.dcom calls; calls
 * stay in this JVM: nothing is registered with or sent to COM.
 */
package com.linar.jintegra;

import java.net.InetAddress;

/** Told of each COM client that connects to, and disconnects from, this JVM. */
public interface ConnectionListener
{
    boolean newConnection(InetAddress addr, String domain, String user, boolean authenticated);

    void connectionClosed(InetAddress addr);
}
