/*
 * Feeds the JSL bytes built from the format template to the pipeline as a user IoHandler factory.
 * The adapter registers it under its JSL handler name and points the MetaParser's FdJsl FileDef,
 * located at "{0}", at that name. Only getInputDataHandler yields data; all other hooks return
 * null.
 */
package com.selverix.d2e.api.adapters.g360;

import com.selverix.d2e.io.D2EFilterInputStream;
import com.selverix.d2e.io.D2EFilterOutputStream;
import com.selverix.d2e.io.UserIoHandlerFactory;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.types.JobRecord;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class provides the IoHandler factory and its handler stub ...
 *
 */
public class JslIoHandlerFactory extends UserIoHandlerFactory
{
  /**
   * The array is kept by reference, so changes made to it after construction show up in later
   * reads.
   */
  private byte[] m_jslData;

  public JslIoHandlerFactory(byte[] jslData)
  {
    super();
    this.m_jslData = jslData;
    this.m_hasInputDataHandler = true;
  }

  @Override
  public InputStream getInputDataHandler(JobRecord jr, String fileLocation) throws IOException
  {
    // Builds a new stream over the whole array on each call, so every read starts at byte zero,
    // unlike the single shared stream in InputStreamIoHandlerFactory.
    return new ByteArrayInputStream(m_jslData);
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
