package com.selverix.d2e.dcom;

import com.linar.jintegra.ConnectionListener;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.net.InetAddress;

/**
 * MyConnectionListener class - logs opened and closed JIntegra connections
 */

public class MyConnectionListener implements ConnectionListener
{
    // Debug
    private static final DebugContext m_dcNewConnection       = Debug.getDC("com.selverix.d2e.dcom.MyConnectionListener.newConnection");
    private static final DebugContext m_dcConnectionClosed    = Debug.getDC("com.selverix.d2e.dcom.MyConnectionListener.connectionClosed");

    /**
     * The implementation of <code>newConnection</code> is called when a new
     * JIntegra connection is opened.  The connection is always accepted.
     *
     * @param addr network address of the client
     * @param domain domain of the user
     * @param user user at this address
     * @param authenticated whether or not the connection was authenticated
     */

    public boolean newConnection(InetAddress addr, String domain, String user, boolean authenticated)
    {
        DebugContext dc = m_dcNewConnection;
        dc.entry();

        if (dc.isEnabled(5))
        {
            // addr must not be null, as toString is called on it unguarded.
            dc.log(5, "address=" + addr.toString()   +
                                             " : user="     + user          +
                                             " : domain="   + domain        +
                                             " : authenticated=" + authenticated);
        }

        dc.exit();

        // Returning true accepts every connection, authenticated or not.
        return true;
    }

    /**
     * JIntegra calls this method when it closes a connection.
     *
     * @param addr network address of the client
     */

    public void connectionClosed(InetAddress addr)
    {
        DebugContext dc = m_dcConnectionClosed;
        dc.entry();

        if (dc.isEnabled(5))
        {
            // Logs only; this listener keeps no record of connections, so nothing is released
            // here.
            dc.log(5, "address=" + addr.toString());
        }

        dc.exit();
    }

}
