/*
 * Supplies a caller's linedata InputStream to the pipeline as a user IoHandler factory. The
 * adapter builds one around the input stream it was given, registers it on the JobRecord, and
 * points the MetaParser's first input FileDef at it by name. Only getInputDataHandler returns
 * data; every filter, record and output hook returns null, and release does nothing, so the stream
 * is not closed here.
 */
package com.selverix.d2e.api.adapters.g360;

import com.selverix.d2e.io.D2EFilterInputStream;
import com.selverix.d2e.io.D2EFilterOutputStream;
import com.selverix.d2e.io.UserIoHandlerFactory;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.types.JobRecord;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class provides the IoHandler factory and its handler stub. This one will attach the linedata InputStream
 * object to the pipeline.
 * 
 */
public class InputStreamIoHandlerFactory extends UserIoHandlerFactory
{
  /**
   * Held as given and never reset, so every caller shares one read position.
   */
  public InputStream m_inputStream;

  public InputStreamIoHandlerFactory(InputStream inputStream)
  {
    super();
    this.m_inputStream = inputStream;
    m_hasInputDataHandler = true;
  }

  @Override
  public InputStream getInputDataHandler(JobRecord jr, String fileLocation) throws IOException
  {
    // Ignores the job and location and hands back the same stream each time; a second read
    // continues where the first stopped, and an empty stream yields no input.
    return m_inputStream;
  }

  @Override
  public D2EFilterInputStream getInputDataFilter(JobRecord jr, FileDef fileDef) throws IOException
  {
    return null;
  }

  @Override
  public D2EFilterInputStream getInputRecordFilter(JobRecord jr, FileDef fileDef) throws IOException
  {
    return null;
  }

  @Override
  public D2EFilterInputStream getInputRecordHandler(JobRecord jr, FileDef fileDef) throws IOException
  {
    return null;
  }

  @Override
  public D2EFilterOutputStream getOutputDataFilter(JobRecord jr, FileDef fileDef) throws IOException
  {
    return null;
  }

  @Override
  public OutputStream getOutputDataHandler(JobRecord jr, String fileLocation) throws IOException
  {
    return null;
  }

  @Override
  public D2EFilterOutputStream getOutputRecordFilter(JobRecord jr, FileDef fileDef) throws IOException
  {
    return null;
  }

  @Override
  public D2EFilterOutputStream getOutputRecordHandler(JobRecord jr, FileDef fileDef) throws IOException
  {
    return null;
  }

  @Override
  public void release() throws IOException
  {
  }

}
