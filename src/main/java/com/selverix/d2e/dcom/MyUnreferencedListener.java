package com.selverix.d2e.dcom;

import com.linar.jintegra.Unreferenced;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * MyUnreferencedListener class - closes PageViewer and DcomJobRunner objects once unreferenced
 */

public class MyUnreferencedListener implements Unreferenced
{
    // Debug
    private static final DebugContext m_dcObjectUnreferenced  = Debug.getDC("com.selverix.d2e.dcom.MyUnreferencedListener.objectUnreferenced");

    /**
     * JIntegra calls the objectUnreferenced method of an Unreferenced
     * implementation when there are no longer any remote references to an
     * exported object. Given that an object can only become "unreferenced" once,
     * the server can rely on objectUnreferenced being called only once.
     * Therefore, when objectUnreferenced is called, the server can safely remove
     * its reference to the object, thereby allowing the object to be garbage
     * collected.
     *
     * The contract between the client and the server is violated if any object
     * reference to objects exported using the remote object factory method is
     * kept on the server after it becomes unreferenced. Following this
     * contract is not mandatory but it is recommended and its violation
     * results in undefined behaviour.
     */

    public void objectUnreferenced (Object obj)
    {
        final DebugContext dc = m_dcObjectUnreferenced;

        dc.entry ();

        if (dc.isEnabled (5))
        {
            // obj must not be null, as its class is read unguarded.
            dc.log (5, "object = " + obj.getClass ().getName ());
        }

        // Objects other than PageViewer and DcomJobRunner are logged and left untouched.
        if (obj instanceof PageViewer)
        {
            dc.log (9, "close PageViewer");

            ((PageViewer) obj).close ();
        }

        else if (obj instanceof DcomJobRunner)
        {
            dc.log (9, "close DcomJobRunner");

            ((DcomJobRunner) obj).close ();
        }

        dc.exit ();
    }

}
