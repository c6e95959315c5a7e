package com.selverix.d2e.io;

import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.types.JobRecord;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves one caller-supplied byte array as input data. Only the Object-typed overloads reach the
 * base class. Every JobRecord-typed overload is overridden to throw, so calls that arrive with a
 * statically typed JobRecord fail even where the Object-typed form works.
 */
public class ByteArrayIoHandlerFactory
    extends UserIoHandlerFactory
{

    /**
     * The array is held by reference, not copied; changes the caller makes to it later show up in
     * streams opened afterwards. After release() it is null.
     */
    private byte[] m_data;

    /**
     * A null array is accepted here; the failure surfaces later when getInputDataHandler wraps it.
     */
    public ByteArrayIoHandlerFactory(byte data[])
    {
        m_data = data;
        // Advertises that this factory supplies an input data handler; no output handler flag is
        // set.
        m_hasInputDataHandler = true;
    }

    /**
     * Returns the input record filter for this file.
     * 
     * @param job
     *            The job record contains the job parameter, connection
     *            parameters, and statistics for this execution.
     * 
     * @param fileDefinition
     *            The file definition contains the definition of the current file,
     *            such as file layout (field names and attributes),
     *            extended parameters (such as a filename override for the current
     *            file that the job record might not have been updated with), etc.
     * @throws IOException
     */
    public D2EFilterInputStream getInputRecordFilter(JobRecord job, FileDef fileDefinition)
        throws IOException
    {
        // Overrides the base version so this overload always throws, whatever the job or file
        // definition.
        throw new IOException("Method getInputRecordFilter is not inplemented");
    }

    /**
     * 
     * Returns the handler for output to this file
     * 
     * @param jobRecord
     *            the jobrecord
     * @param parm
     *            The parameter passed to the connector as a parameter
     * 
     * @throws IOException
     */
    public OutputStream getOutputDataHandler(JobRecord jobRecord, String parm)
        throws IOException
    {
        // Always throws; this factory has no output side, matching the unset output handler flag.
        throw new IOException("Method getOutputDataHandler is not inplemented");
    }

    /**
     * Delegates to the base, which casts job to JobRecord and calls the overload below, so this
     * path also ends in an IOException; a non-JobRecord job throws ClassCastException first.
     */
    public D2EFilterInputStream getInputRecordFilter(Object job, FileDef fileDefinition)
        throws IOException
    {
        return super.getInputRecordFilter(job, fileDefinition);
    }

    /**
     * Same route as the input filter: the base casts and dispatches to the throwing JobRecord
     * overload.
     */
    public D2EFilterOutputStream getOutputDataFilter(Object job, FileDef fileDefinition)
        throws IOException
    {
        return super.getOutputDataFilter(job, fileDefinition);
    }

    /**
     * Returns the output record filter for this file.
     * 
     * @param job
     *            The job record contains the job parameter, connection
     *            parameters, and statistics for this execution.
     * 
     * @param fileDefinition
     *            The file definition contains the definition of the current file,
     *            such as file layout (field names and attributes),
     *            extended parameters (such as a filename override for the current
     *            file that the job record might not have been updated with), etc.
     * @throws IOException
     */
    public D2EFilterOutputStream getOutputRecordFilter(JobRecord job, FileDef fileDefinition)
        throws IOException
    {
        // Always throws, including when reached through the Object-typed overload.
        throw new IOException("Method getOutputRecordFilter is not inplemented");
    }

    /**
     * Returns the input record handler for this file. The input record
     * handler returns a filtered inputstream for a specific file name.
     * 
     * @param job
     *            The job record contains the job parameter, connection
     *            parameters, and statistics for this execution.
     * 
     * @param fileDefinition
     *            The file definition contains the definition of the current file,
     *            such as file layout (field names and attributes), extended
     *            parameters (such as a filename override
     *            for the current file that the job record might not have been
     *            updated with), etc.
     * @return an input stream. The input stream could for instnace filter away
     *         lines based on input parameter
     * @throws IOException
     *             the inpustream could not be returned
     */
    public D2EFilterInputStream getInputRecordHandler(JobRecord job, FileDef fileDefinition)
        throws IOException
    {
        // Always throws, including when reached through the Object-typed overload.
        throw new IOException("Method getInputRecordHandler is not inplemented");
    }

    /**
     * Returns the input record handler for this file. The input record
     * handler returns a filtered inputstream for a specific file name.
     * 
     * @param job
     *            The job record contains the job parameter, connection
     *            parameters, and statistics for this execution.
     * 
     * @param fileDefinition
     *            The file definition contains the definition of the current file,
     *            such as file layout (field names and attributes), extended
     *            parameters (such as a filename override
     *            for the current file that the job record might not have been
     *            updated with), etc.
     * @return an input stream. The input stream could for instnace filter away
     *         lines based on input parameter
     * @throws IOException
     *             the inpustream could not be returned
     */
    public D2EFilterInputStream getInputRecordHandler(Object job, FileDef fileDefinition)
        throws IOException
    {
        // The base casts job to JobRecord and dispatches to the throwing overload above.
        return super.getInputRecordHandler(job, fileDefinition);
    }

    public D2EFilterInputStream getInputDataFilter(Object job, FileDef fileDefinition)
        throws IOException
    {
        // Reaches the throwing JobRecord overload of getInputDataFilter through the base cast.
        return super.getInputDataFilter(job, fileDefinition);
    }

    /**
     * Returns the handler for output to this file.
     * 
     * @param job
     *            The job record contains the job parameter, connection
     *            parameters, and statistics for this execution.
     * 
     * @param fileName
     *            The parameter passed to the connector as a parameter
     * @throws IOException
     */
    public OutputStream getOutputDataHandler(Object job, String fileName)
        throws IOException
    {
        // Reaches the throwing JobRecord overload of getOutputDataHandler through the base cast.
        return super.getOutputDataHandler(job, fileName);
    }

    /**
     * Returns the output record handler for this file.
     * 
     * @param job
     *            The job record contains the job parameter, connection
     *            parameters, and statistics for this execution.
     * 
     * @param fileDef
     *            The file definition of the current file
     * @throws IOException
     */
    public D2EFilterOutputStream getOutputRecordHandler(Object job, FileDef fileDef)
        throws IOException
    {
        // Reaches the throwing JobRecord overload of getOutputRecordHandler through the base cast.
        return super.getOutputRecordHandler(job, fileDef);
    }

    /**
     * Returns the output record handler for this file.
     * 
     * @param job
     *            The job record contains the job parameter, connection
     *            parameters, and statistics for this execution.
     * 
     * @param fileDefinition
     *            The file definition contains the definition of the current file,
     *            such as file layout (field names and attributes),
     *            extended parameters (such as a filename override for the current
     *            file that the job record might not have been updated with), etc.
     * @throws IOException
     */
    public D2EFilterOutputStream getOutputRecordHandler(JobRecord job, FileDef fileDefinition)
        throws IOException
    {
        // Always throws, including when reached through the Object-typed overload.
        throw new IOException("Method getOutputRecordHandler is not inplemented");
    }

    /**
     * Returns the output data filter for this file
     * 
     * @param job
     *            The job record contains the job parameter connection parameters
     *            and statistics for the current execution
     * @param fileDefinition
     *            The file definition contains the definition of the current file,
     *            such as file layout (field names and attributes),
     *            extended parameters (such as a filename override for the current
     *            file that the job record might not have been updated with), etc.
     */
    public D2EFilterOutputStream getOutputDataFilter(JobRecord job, FileDef fileDefinition)
        throws IOException
    {
        // Always throws, including when reached through the Object-typed overload.
        throw new IOException("Method getOutputDataFilter is not inplemented");
    }

    /**
     * Returns the filtered inputstream for a file
     * 
     * @param job
     *            The job record contains the job parameter connection parameters
     *            and statistics for the current execution
     * @param fileDefinition
     *            The file definition contains the definition of the current file,
     *            such as file layout (field names and attributes),
     *            extended parameters (such as a filename override for the current
     *            file that the job record might not have been updated with), etc.
     */
    public D2EFilterInputStream getInputDataFilter(JobRecord job, FileDef fileDefinition)
        throws IOException
    {
        // Always throws, including when reached through the Object-typed overload.
        throw new IOException("Method getInputDataFilter is not inplemented");
    }

    /**
     * 
     * Returns the handler for input to this file
     * 
     * @param jobRecord
     *            the jobrecord
     * @param parm
     *            The parameter passed to the connector as a parameter
     * 
     * @throws IOException
     */
    public InputStream getInputDataHandler(Object jobRecord, String parm)
        throws IOException
    {
        // The only working entry point. It does not cast or inspect jobRecord or parm, so any
        // object works. Each call returns a new stream positioned at offset 0 over the same array,
        // so streams read independently. After release() the field is null and
        // ByteArrayInputStream throws NullPointerException.
        return new ByteArrayInputStream(m_data);
    }

    /**
     * Returns the output record filter for this file.
     * 
     * @param job
     *            The job record contains the job parameter, connection
     *            parameters, and statistics for this execution.
     * 
     * @param fileDefinition
     *            The file definition contains the definition of the current file,
     *            such as file layout (field names and attributes),
     *            extended parameters (such as a filename override for the current
     *            file that the job record might not have been updated with), etc.
     * @throws IOException
     */
    public D2EFilterOutputStream getOutputRecordFilter(Object job, FileDef fileDefinition)
        throws IOException
    {
        return super.getOutputRecordFilter(job, fileDefinition);
    }

    /**
     * 
     * Returns the handler for input to this file
     * 
     * @param jobRecord
     *            the jobrecord
     * @param parm
     *            The parameter passed to the connector as a parameter
     * 
     * @throws IOException
     */
    public InputStream getInputDataHandler(JobRecord jobRecord, String parm)
        throws IOException
    {
        // Always throws; only the Object-typed overload serves data, so callers must invoke it
        // through an Object-typed reference.
        throw new IOException("Method getInputDataHandler is not inplemented");
    }

    /**
     * Drops the reference so the array can be collected; streams already returned keep their own
     * reference and stay readable.
     */
    public void release() throws IOException
    {
        m_data = null;
    }

}
