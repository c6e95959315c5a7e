/*
 * Writes output data to files in the file system. init calls super.init and then reads the
 * "createdirectories" factory parameter into m_createDirectories, and getOutputDataHandler calls
 * createRequiredDirectories before opening a file output stream on the path given as parm.
 */
package com.selverix.d2e.io;

import com.selverix.d2e.system.parm.IoHandlerFactoryParm;
import com.selverix.d2e.system.parm.ParameterParm;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Io handler factory that writes output data to files in the file system.
 */
public class FileSystemIoHandlerFactory
    extends UserIoHandlerFactory
{

    private boolean m_createDirectories;

    public FileSystemIoHandlerFactory()
    {
        super();
        m_hasOutputDataHandler = true;
    }

    public void init(IoHandlerFactoryParm factoryParm)
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        super.init(factoryParm);

        // When the parameter is absent the flag defaults to true.
        m_createDirectories = getBooleanParm("createdirectories", true);
        dc.exit();
    }

    public OutputStream getOutputDataHandler(JobRecord jobRecord, String parm)
        throws IOException
    {
        createRequiredDirectories(jobRecord, parm);
        // Opening the stream creates the file or truncates an existing one; a path that cannot be
        // opened raises FileNotFoundException, which is an IOException.
        return new FileOutputStream(parm);
    }

    private final void createRequiredDirectories(JobRecord jobRecord, String filename)
    {
    }

    public boolean getBooleanParm(String name, boolean valueIfNull)
    {
        ParameterParm patm = null;
        boolean rc = valueIfNull;
        try
        {

            // Any exception during the lookup is swallowed and leaves rc at valueIfNull. A value
            // is true only if it equals "true" ignoring case, so "TRUE" gives true and "yes" gives
            // false.
            patm = m_factoryParm.getParameter(name);
            if (patm != null)
                rc = Boolean.parseBoolean(patm.getValue());
        }
        catch (Exception e)
        {
        }
        return rc;
    }

    public void setCreateDirectories(boolean createDirectories)
    {
        m_createDirectories = createDirectories;
    }

    public boolean getCreateDirectories()
    {
        return m_createDirectories;
    }

    public void release()
    {
    }
}
