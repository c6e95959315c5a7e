/*
 * Picks the stream type from the "stream type" factory parameter, compared after lowercasing. For
 * input, "file" opens the named file and "byte array" serves the file's bytes from a static cache
 * keyed by parm. For output, "byte array" gives an in-memory buffer, "file" a file, "web" the job
 * record's own stream and "null" a NullOutputStream. A type value not listed leaves the returned
 * stream null, and every filter and record-handler method returns null instead of throwing like
 * the base class.
 */
package com.selverix.d2e.io.test;

import com.selverix.d2e.io.AbstractIoHandlerFactory;
import com.selverix.d2e.io.D2EFilterInputStream;
import com.selverix.d2e.io.D2EFilterOutputStream;
import com.selverix.d2e.io.NullOutputStream;
import com.selverix.d2e.io.UserIoHandlerFactory;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Sample user io handler factory that selects the kind of stream
 * from the "stream type" factory parameter.
 */
public class SampleUserIoHandlerFactory
    extends UserIoHandlerFactory
{
    /**
     * These are names looked up in the factory parameters, not values.
     */
    public static final String TYPE_PARM = "stream type";
    public static final String ACCOUNT_PARM = "account id";
    public static final String DATE_PARM = "date";

    /**
     * Type values are matched against these lowercase constants after the parameter is lowercased,
     * so "File" or "FILE" select FILE.
     */
    public static final String BYTE_ARRAY = "byte array";
    public static final String FILE = "file";    
    public static final String WEB = "web";    
    public static final String NULL = "null";    

    /**
     * Static, so the cached content is shared by every instance; it is read again when a
     * different parm is requested.
     */
    private static byte[] byteArray = null;
    /**
     * Path whose bytes are currently held in byteArray; a null value means nothing is cached yet.
     */
    private static String byteArrayParm = null;

    /**
     * Both flags are set because this factory supplies input and output data handlers.
     */
    public SampleUserIoHandlerFactory()
    {
        super();
        m_hasInputDataHandler = true;
        m_hasOutputDataHandler = true;
    }

    public D2EFilterInputStream getInputDataFilter(JobRecord jobRecord, FileDef fileDef)
    {
        // Returning null rather than throwing makes callers proceed without a filter.
        return null;
    }
    
    public InputStream getInputDataHandler(JobRecord jobRecord, String parm)
        throws IOException
    {
        DebugContext dc = AbstractIoHandlerFactory.m_dcGetOutputDataHandler;
        dc.entry();

        InputStream rc = null;
        String type = FILE;
        type = m_factoryParm.getParameter(TYPE_PARM).getValue();
        if (type.toLowerCase().compareTo(FILE) == 0)
        {
            rc = new FileInputStream(parm);
        }
        else if (type.toLowerCase().compareTo(BYTE_ARRAY) == 0)
        {
            // the file content is read once and shared by later calls for the same file
            if (byteArrayParm == null || !byteArrayParm.equals(parm))
            {
                // Reached only on the first call or when parm differs from the cached path, so
                // repeated calls for one file read it once.
                RandomAccessFile raf = new RandomAccessFile(parm, "r");
                try
                {
                    byteArray = new byte[(int)raf.length()];
                    // readFully either fills the whole array or throws, so the cache never holds a
                    // short read.
                    raf.readFully(byteArray);                
                    // The key is set only after a successful read, so a failed read makes the next
                    // call for this parm read the file again.
                    byteArrayParm = parm;
                }
                finally
                {
                    raf.close();
                }
            }
            // Each call gets its own stream and read position over the same shared array.
            rc = new ByteArrayInputStream(byteArray);
        }

        dc.exit();
        return rc;
    }
    

    public D2EFilterInputStream getInputRecordFilter(JobRecord jobRecord, FileDef fileDef)
    {
        return null;
    }

    public D2EFilterInputStream getInputRecordHandler(JobRecord jobRecord, FileDef fileDef)
    {
        return null;
    }

    public D2EFilterOutputStream getOutputDataFilter(JobRecord jobRecord, FileDef fileDef)
    {
        return null;
    }

    public OutputStream getOutputDataHandler(JobRecord jobRecord, String parm)
        throws IOException
    {
        DebugContext dc = AbstractIoHandlerFactory.m_dcGetOutputDataHandler;
        dc.entry();

        OutputStream rc = null;
        String type = FILE;
        type = m_factoryParm.getParameter(TYPE_PARM).getValue();
        if (type.toLowerCase().compareTo(BYTE_ARRAY) == 0)
        {
            // The written bytes stay in this buffer, reachable only through the returned object.
            rc = new ByteArrayOutputStream();
        }        
        else if (type.toLowerCase().compareTo(FILE) == 0)
        {
            rc = new FileOutputStream(parm);
        }
        else if (type.toLowerCase().compareTo(WEB) == 0)
        {
            // Output goes to whatever stream the job record already holds.
            rc =  jobRecord.getOutputStream();
        }        
        else if (type.toLowerCase().compareTo(NULL) == 0)
        {
            rc = new NullOutputStream();
        }        
        dc.exit();
        return rc;
    }

    public D2EFilterOutputStream getOutputRecordFilter(JobRecord jobRecord, FileDef fileDef)
    {
        return null;
    }

    public D2EFilterOutputStream getOutputRecordHandler(JobRecord jobRecord, FileDef fileDef)
    {
        return null;
    }

    /**
     * Does nothing, so the static byte cache stays filled for later instances.
     */
    public void release() throws IOException
    {
    }
}
/* vi: set ts=4: */
/* vi: set wm=4: */
