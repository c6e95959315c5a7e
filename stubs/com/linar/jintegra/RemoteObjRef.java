/*
 * Stand-in for J-Integra (com.linar.jintegra), the commercial Java/COM bridge, which no registry
 * serves and whose COM host is Windows. Only the members that com.selverix.d2e.dcom calls; calls
 * stay in this JVM: nothing is registered with or sent to COM.
 */
package com.linar.jintegra;

/** A wrapper of a COM object, giving the proxy it forwards to. */
public interface RemoteObjRef
{
    Dispatch getJintegraDispatch();
}
