/*
 * Supplies the engine with I/O streams that stay in memory. Input handlers return a
 * ByteArrayInputStream over bytes preloaded for the requested location. Output handlers return a
 * LoadRunnerOutputStream that only counts bytes and stores the total in the job's
 * LoadRunnerJobInfo, looked up by JobRecord. Every filter and record hook returns null.
 */
package com.selverix.d2e.loadrunner;

import com.selverix.d2e.io.D2EFilterInputStream;
import com.selverix.d2e.io.D2EFilterOutputStream;
import com.selverix.d2e.io.UserIoHandlerFactory;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.types.JobRecord;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public class LoadRunnerIoHandlerFactory extends UserIoHandlerFactory {

  private Map m_preloadedInputFiles = null;
  private Map m_jobInfoMap = null;

  public LoadRunnerIoHandlerFactory(Map preloadedInputFiles, Map jobInfoMap) {

    super();
    // specify if user provides custom data/recordHandlers
    m_hasInputDataHandler = true;
    m_hasOutputDataHandler = true;

    m_preloadedInputFiles = preloadedInputFiles;
    m_jobInfoMap = jobInfoMap;
  }

  @Override
  public D2EFilterInputStream getInputDataFilter(JobRecord jobRecord,FileDef inFileDef) {
    // Null means no input filter for this job.
    return null;
  }

  @Override
  public InputStream getInputDataHandler(JobRecord jobRecord, String inputFileLocation) {

    InputStream is = null;

    // Use pre-loaded input file.
    // Don't wrap in BufferedInputStream because source is already
    // in memory
    byte[] preloadBytes = (byte[]) m_preloadedInputFiles.get(inputFileLocation);

    // A location with no preloaded entry yields a null stream.
    if (preloadBytes != null) {
      is = new ByteArrayInputStream(preloadBytes);
    }

    return is;
  }

  @Override
  public D2EFilterInputStream getInputRecordFilter(JobRecord jobRecord, FileDef inFileDef) {
    return null;
  }

  @Override
  public D2EFilterInputStream getInputRecordHandler(JobRecord jobRecord, FileDef inFileDef) {
    return null;
  }

  @Override
  public D2EFilterOutputStream getOutputDataFilter(JobRecord jobRecord,FileDef outFileDef) {

    return null;
  }

  @Override
  public OutputStream getOutputDataHandler(JobRecord jobRecord, String outputFileLocation) {

    LoadRunnerOutputStream lros = null;

    // The map is keyed by the JobRecord itself; with no entry, jobInfo is null and the stream's
    // close throws NullPointerException.
    LoadRunnerJobInfo jobInfo = (LoadRunnerJobInfo) m_jobInfoMap.get(jobRecord);

    // A new counter per call, starting at zero; its total reaches jobInfo only when the stream is
    // closed.
    lros = new LoadRunnerOutputStream(jobInfo);

    return lros;
  }

  @Override
  public D2EFilterOutputStream getOutputRecordFilter(JobRecord jobRecord, FileDef outFileDef) {

    return null;
  }

  @Override
  public D2EFilterOutputStream getOutputRecordHandler(JobRecord jobRecord, FileDef outFileDef) {

    return null;
  }

  /**
   * Nothing to free, since no stream here holds an outside resource.
   */
  @Override
  public void release() throws IOException {
  }

}
