package com.selverix.d2e.dcom;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.XdcApplication;

/**
 * ApplicationLoader class - loads an XDC application (project) file into an XdcApplication.
 * load() reports failure by its result; getException() then tells why.
 */
public class ApplicationLoader
{
    // Debug
    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.dcom.ApplicationLoader");

    // Members
    private XdcApplication m_application = null;
    /**
     * Set only by a failing load; it holds the cause of the most recent failure.
     */
    private Exception      m_exception;

    /**
     * Class Constructor
     */
    public ApplicationLoader()
    {
    }

    /**
     * Parses the application file. On success getApplication() gives the application; on
     * failure it stays as it was and getException() gives the cause.
     *
     * @param filename the application (project) file
     * @return true if the file was loaded
     */
    public boolean load(String filename)
    {
        final DebugContext dc = m_dc;
        try
        {
            // The file is parsed into a local first, so a failed parse leaves m_application
            // holding the application of the last successful load, or null.
            XdcApplication application = new XdcApplication();
            application.parseFile(filename);
            m_application = application;

            if (dc.isEnabled(5))
            {
                dc.log(5, "Loaded application {0} successfully!", filename);
            }
            return true;
        }
        catch (Exception e)
        {
            if (dc.isEnabled(5))
            {
                dc.log(5, "Loading application had an exception" + ExceptionUtil.getFullString(e));
            }
            dc.exception(e);
            // The caller learns only false from load(), so the cause is kept here for
            // getException().
            m_exception = e;
            return false;
        }
    }

    public XdcApplication getApplication()
    {
        return m_application;
    }

    public Exception getException()
    {
        return m_exception;
    }
}
