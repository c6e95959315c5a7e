package com.selverix.d2e.io;

import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.types.JobRecord;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base for user factories. Each JobRecord-typed method throws until a subclass overrides it. Each
 * Object-typed method casts to JobRecord and forwards, so subclasses only need to override the
 * typed overloads.
 */
public abstract class UserIoHandlerFactory
    extends AbstractIoHandlerFactory
{

	/**
	 * 
	 * Returns the handler for input to this file
	 *
	 * @param jobRecord the jobrecord
	 * @param parm The parameter passed to the connector as a parameter
	 * 
	 * @throws IOException
	 */
	public InputStream getInputDataHandler(JobRecord jobRecord, String parm)
		throws IOException
	{
	// The message names the concrete subclass so the missing override can be found.
	throw new IOException(
		getClass().getName()
			+ " does not implement getInputDataHandler()");
	}

	/**
	 * Returns the filtered inputstream for a file
	 * 
	 * @param job The job record contains the job parameter connection parameters and statistics for the current execution
	 * @param fileDefinition The file definition contains the definition of the current file, such as file 
	 * layout (field names and attributes), extended parameters (such as a filename override for the current 
	 * file that the job record might not have been updated with), etc.
	 */
	public D2EFilterInputStream getInputDataFilter(
		JobRecord job,
		FileDef fileDefinition)
	throws IOException
	{
	// Default when a subclass does not supply an input data filter.
	throw new IOException(
		getClass().getName()
			+ " does not implement getInputDataFilter()");
	}
	/**
	 * Returns the input record handler for this file.
	 * The input record handler returns a filtered 
	 * inputstream for a specific file name.
	 * 
	 * @param job The job record contains the job parameter, connection parameters,
	 * 			  and statistics for this execution.
	 * 
	 * @param fileDefinition The file definition contains the definition of the current file,
	 * 			such as file layout (field names and attributes), extended parameters 
	 * 			(such as a filename override for the current file that the job record 
	 * 			might not have been updated with), etc.
	 * @return an input stream. The input stream could for instnace filter
	 * 		away lines based on input parameter
	 * @throws IOException the inpustream could not be returned
	 */
	public D2EFilterInputStream getInputRecordHandler(
		JobRecord job,
		FileDef fileDefinition)
	throws IOException
	{
	// Default when a subclass does not supply an input record handler.
	throw new IOException(
		getClass().getName()
			+ " does not implement getInputRecordHandler()");
	}
	/**
	 * Returns the input record filter for this file.
	 * 
	 * @param job The job record contains the job parameter, connection parameters,
	 * 			  and statistics for this execution.
	 * 
	 * @param fileDefinition The file definition contains the definition of the current file,
	 * 			such as file layout (field names and attributes), extended parameters 
	 * 			(such as a filename override for the current file that the job record 
	 * 			might not have been updated with), etc.
	 * @throws IOException the inpustream could not be returned
	 */
	public D2EFilterInputStream getInputRecordFilter(
		JobRecord job,
		FileDef fileDefinition)
	throws IOException
	{
	// Default when a subclass does not supply an input record filter.
	throw new IOException(
		getClass().getName()
			+ " does not implement getInputRecordFilter()");
	}
	
	
	/**
	 * Returns the handler for output to this file.
	 * 
	 * @param jobRecord The job record contains the job parameter, connection
	 *            parameters, and statistics for this execution.
	 * 
	 * @param parm The parameter passed to the connector as a parameter
	 * @throws IOException
	 */
	public OutputStream getOutputDataHandler(JobRecord jobRecord, String parm)
		throws IOException
	{
	// Default when a subclass does not supply an output data handler.
	throw new IOException(
		getClass().getName()
			+ " does not implement getOutputDataHandler()");
	}
	
	
	/**
	 * Returns the output data filter for this file
	 * 
	 * @param job The job record contains the job parameter connection parameters and statistics for the current execution
	 * @param fileDefinition The file definition contains the definition of the current file, such as file 
	 * layout (field names and attributes), extended parameters (such as a filename override for the current 
	 * file that the job record might not have been updated with), etc.
	 */
	public D2EFilterOutputStream getOutputDataFilter(
		JobRecord job,
		FileDef fileDefinition)
	throws IOException
	{
	// Default when a subclass does not supply an output data filter.
	throw new IOException(
		getClass().getName()
			+ " does not implement getOutputDataFilter()");
	}
	/**
	 * Returns the output record handler for this file.
	 * 
	 * @param job The job record contains the job parameter, connection parameters,
	 * 			  and statistics for this execution.
	 * 
	 * @param fileDefinition The file definition contains the definition of the current file,
	 * 			such as file layout (field names and attributes), extended parameters 
	 * 			(such as a filename override for the current file that the job record 
	 * 			might not have been updated with), etc.
	 * @throws IOException
	 */
	public D2EFilterOutputStream getOutputRecordHandler(
		JobRecord job,
		FileDef fileDefinition)
	throws IOException
	{
	// Default when a subclass does not supply an output record handler.
	throw new IOException(
		getClass().getName()
			+ " does not implement getOutputRecordHandler()");
	}
	/**
	 * Returns the output record filter for this file.
	 * 
	 * @param job The job record contains the job parameter, connection
	 *            parameters, and statistics for this execution.
	 * 
	 * @param fileDefinition The file definition contains the definition
	 *            of the current file, such as file layout (field names and attributes),
	 *            extended parameters (such as a filename override for the
	 *            current file that the job record might not have been updated
	 *            with), etc.
	 * @throws IOException
	 */
	public D2EFilterOutputStream getOutputRecordFilter(
		JobRecord job,
		FileDef fileDefinition)
	throws IOException
	{
	// Default when a subclass does not supply an output record filter.
	throw new IOException(
		getClass().getName()
			+ " does not implement getOutputRecordFilter()");
	}
	
	public InputStream getInputDataHandler(Object jobRecord, String parm)
		throws IOException
	{
		// A job that is not a JobRecord throws ClassCastException; null passes the cast and is
		// forwarded unchanged.
		return getInputDataHandler((JobRecord)jobRecord, parm);
	}
	
	/**
	 * Returns the filtered inputstream for a file
	 * 
	 * @param job The job record contains the job parameter connection parameters and statistics for the current execution
	 * @param fileDefinition The file definition contains the definition of the current file, such as file 
	 * layout (field names and attributes), extended parameters (such as a filename override for the current 
	 * file that the job record might not have been updated with), etc.
	 */
	public D2EFilterInputStream getInputDataFilter(
		Object job,
		FileDef fileDefinition)
	throws IOException
	{
		// The cast chooses the JobRecord overload at compile time. Without it this method would
		// call itself recursively.
		return getInputDataFilter((JobRecord)job, fileDefinition);
	}
	/**
	 * Returns the input record handler for this file.
	 * The input record handler returns a filtered 
	 * inputstream for a specific file name.
	 * 
	 * @param job The job record contains the job parameter, connection parameters,
	 * 			  and statistics for this execution.
	 * 
	 * @param fileDefinition The file definition contains the definition of the current file,
	 * 			such as file layout (field names and attributes), extended parameters 
	 * 			(such as a filename override for the current file that the job record 
	 * 			might not have been updated with), etc.
	 * @return an input stream. The input stream could for instnace filter
	 * 		away lines based on input parameter
	 * @throws IOException the inpustream could not be returned
	 */
	public D2EFilterInputStream getInputRecordHandler(
		Object job,
		FileDef fileDefinition)
	throws IOException
	{
		// The cast chooses the JobRecord overload at compile time. Without it this method would
		// call itself recursively.
		return getInputRecordHandler((JobRecord)job, fileDefinition);
	}
	/**
	 * Returns the input record filter for this file.
	 * 
	 * @param job The job record contains the job parameter, connection parameters,
	 * 			  and statistics for this execution.
	 * 
	 * @param fileDefinition The file definition contains the definition of the current file,
	 * 			such as file layout (field names and attributes), extended parameters 
	 * 			(such as a filename override for the current file that the job record 
	 * 			might not have been updated with), etc.
	 * @throws IOException the inpustream could not be returned
	 */
	public D2EFilterInputStream getInputRecordFilter(
		Object job,
		FileDef fileDefinition)
	throws IOException
	{
		// The cast chooses the JobRecord overload at compile time. Without it this method would
		// call itself recursively.
		return getInputRecordFilter((JobRecord)job, fileDefinition);
	}
	
	
	/**
	 * Returns the handler for output to this file.
	 * 
	 * @param job The job record contains the job parameter, connection
	 *            parameters, and statistics for this execution.
	 * 
	 * @param fileName The parameter passed to the connector as a parameter
	 * @throws IOException
	 */
	public OutputStream getOutputDataHandler(Object job, String fileName)
		throws IOException
	{
		// The cast chooses the JobRecord overload at compile time. Without it this method would
		// call itself recursively.
		return getOutputDataHandler((JobRecord)job, fileName);
	}
	
	
	/**
	 * Returns the output data filter for this file
	 * 
	 * @param job The job record contains the job parameter connection parameters and statistics for the current execution
	 * @param fileDefinition The file definition contains the definition of the current file, such as file 
	 * layout (field names and attributes), extended parameters (such as a filename override for the current 
	 * file that the job record might not have been updated with), etc.
	 */
	public D2EFilterOutputStream getOutputDataFilter(
		Object job,
		FileDef fileDefinition)
	throws IOException
	{
		// The cast chooses the JobRecord overload at compile time. Without it this method would
		// call itself recursively.
		return getOutputDataFilter((JobRecord)job, fileDefinition);
	}
	/**
	 * Returns the output record handler for this file.
	 * 
	 * @param job The job record contains the job parameter, connection
	 *            parameters, and statistics for this execution.
	 * 
	 * @param fileDef The file definition of the current file
	 * @throws IOException
	 */
	public D2EFilterOutputStream getOutputRecordHandler(
		Object job,
		FileDef fileDef)
	throws IOException
	{
		// The cast chooses the JobRecord overload at compile time. Without it this method would
		// call itself recursively.
		return getOutputRecordHandler((JobRecord)job, fileDef);
	}
	/**
	 * Returns the output record filter for this file.
	 * 
	 * @param job The job record contains the job parameter, connection
	 *            parameters, and statistics for this execution.
	 * 
	 * @param fileDefinition The file definition contains the definition of the current file,
	 * 			such as file layout (field names and attributes), extended parameters 
	 * 			(such as a filename override for the current file that the job record 
	 * 			might not have been updated with), etc.
	 * @throws IOException
	 */
	public D2EFilterOutputStream getOutputRecordFilter(
		Object job,
		FileDef fileDefinition)
	throws IOException
	{
		// The cast chooses the JobRecord overload at compile time. Without it this method would
		// call itself recursively.
		return getOutputRecordFilter((JobRecord)job, fileDefinition);
	}
	
}
/* vi: set ts=4: */
/* vi: set wm=4: */
