package com.selverix.d2e.training.iohandlers;

import com.selverix.d2e.io.D2EFilterInputStream;
import com.selverix.d2e.io.D2EFilterOutputStream;
import com.selverix.d2e.io.UserIoHandlerFactory;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.types.JobRecord;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * IO handler factory that supplies an input data handler reading all PDF files
 * in the folder of the input file.
 */
public class MultiPDF extends UserIoHandlerFactory
{
    public MultiPDF()
    {
        super();
        // Tells the framework that this factory supplies an input data handler; all other handlers
        // below return null, meaning none is supplied.
        m_hasInputDataHandler = true;
    }
    /**
     * Gets the inputDataFilter if available. This filter will be fed by the input data handler.
     * 
     * @param job (JobRecord) the job for which the IO handler is to work
     * @param file (FileDef) the definition of the file for which the IO handler is to work
     * @return the filter if available (or null)
     */
    @Override
    public D2EFilterInputStream getInputDataFilter(JobRecord job, FileDef file) throws IOException
    {
        // Null means no input data filter is supplied.
        return null;
    }
    /**
     * Gets the inputDataHandler if available. This input stream is the raw data prior to any removal of carriage control
     * characters. This handler will be tossed aside by the framework with data, possibly a filter or the default handler.
     * 
     * @param job (JobRecord) the job for which the IO handler is to work
     * @param fileName (String) the name of the file for which the IO handler is to work
     * @return the handler if available (or null)
     */
    @Override
    public InputStream getInputDataHandler(JobRecord job, String fileName)throws IOException
    {
        // The file name is used only to find its folder; every PDF file in that folder is read,
        // one after another.
        InputStream stream = new MultiPdfInputStream(fileName);
        return stream;
    }
    /**
     * Gets the inputRecordFilter if available. This filter will be fed by the input RecordHandler or InputDataHandler, if
     * there is no RecordHandler available.
     * 
     * @param job (JobRecord) the job for which the IO handler is to work
     * @param file (FileDef) the definition of the file for which the IO handler is to work
     * @return the filter if available (or null)
     */
    @Override
    public D2EFilterInputStream getInputRecordFilter(JobRecord job, FileDef file) throws IOException
    {
        // Null means no input record filter is supplied.
        return null;
    }
    /**
     * Gets the inputRecordHandler if available. This input stream will have the record delimeters (carriage control in the
     * mainframe case) removed. This handler will be tossed aside by the framework with data, possibly a filter or the
     * default handler.
     * 
     * @param job (JobRecord) the job for which the IO handler is to work
     * @param file (FileDef) the definition of the file for which the IO handler is to work
     * @return the handler if available (or null)
     */
    @Override
    public D2EFilterInputStream getInputRecordHandler(JobRecord job, FileDef file) throws IOException
    {
        // Null means no input record handler is supplied.
        return null;
    }
    /**
     * Gets the outputDataFilter if available. This filter will be fed by the the software and into the output data
     * handler.
     * 
     * @param job (JobRecord) the job for which the IO handler is to work
     * @param file (FileDef) the definition of the file for which the IO handler is to work
     * @return the filter if available (or null)
     */
    @Override
    public D2EFilterOutputStream getOutputDataFilter(JobRecord job, FileDef file) throws IOException
    {
        // Null means no output data filter is supplied.
        return null;
    }
    /**
     * Gets the outputDataHandler if available. This output stream will have the record delimeters (carriage control in the
     * mainframe case) added. This handler will be tossed aside by the framework with data, possibly a filter or the
     * default handler.
     * 
     * @param job (JobRecord) the job for which the IO handler is to work
     * @param fileName (String) the name of the file for which the IO handler is to work
     * @return the handler if available (or null)
     */
    @Override
    public OutputStream getOutputDataHandler(JobRecord job, String fileName) throws IOException
    {
        // Null means no output data handler is supplied.
        return null;
    }
    /**
     * Gets the getOutputRecordFilter if available. This filter will be fed by the output RecordHandler.
     * 
     * @param job (JobRecord) the job for which the IO handler is to work
     * @param file (FileDef) the definition of the file for which the IO handler is to work
     * @return the filter if available (or null)
     */
    @Override
    public D2EFilterOutputStream getOutputRecordFilter(JobRecord job, FileDef file) throws IOException
    {
        // Null means no output record filter is supplied.
        return null;
    }
    /**
     * Gets the outputRecordHandler if available. This output stream will have the record delimeters (carriage control in
     * the mainframe case) added. This handler will be tossed aside by the framework with data, possibly a filter or the
     * default handler.
     * 
     * @param job (JobRecord) the job for which the IO handler is to work
     * @param file (FileDef) the definition of the file for which the IO handler is to work
     * @return the handler if available (or null)
     */
    @Override
    public D2EFilterOutputStream getOutputRecordHandler(JobRecord job, FileDef file) throws IOException
    {
        // Null means no output record handler is supplied.
        return null;
    }
    /**
     * Releases any streams and other resources held by this handler, immediately.
     */
    @Override
    public void release() throws IOException
    {
    }
}
