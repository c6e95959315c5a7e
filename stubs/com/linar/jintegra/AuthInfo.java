/*
 * Stand-in for J-Integra (com.linar.jintegra), the commercial Java/COM bridge, which no registry
 * serves and whose COM host is Windows. Only the members that com.selverix.d2e.dcom calls; calls
 * stay in this JVM: nothing is registered with or sent to COM.
 */
package com.linar.jintegra;

/** Credentials for a remote COM server; no remote server is reached in-process, so it holds none. */
public class AuthInfo
{
}
