/*
 * Stand-in for J-Integra (com.linar.jintegra), the commercial Java/COM bridge, which no registry
 * serves and whose COM host is Windows. Only the members that com.selverix.d2e.dcom calls; calls
 * stay in this JVM: nothing is registered with or sent to COM.
 */
package com.linar.jintegra;

import java.io.IOException;

/** A failed COM automation call. */
public class AutomationException extends IOException
{
    public AutomationException(String message)
    {
        super(message);
    }

    public AutomationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
