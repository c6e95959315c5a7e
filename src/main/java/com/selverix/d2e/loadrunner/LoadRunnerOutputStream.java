package com.selverix.d2e.loadrunner;

import java.io.IOException;
import java.io.OutputStream;

// Custom OutputStream that bypasses all the processing/writing
// associated with an actual write operation.
// Instead, we keep track of written bytes only.
public class LoadRunnerOutputStream extends OutputStream {

  /**
   * Counts bytes only, and the data itself is discarded.
   */
  private long m_totalBytesWritten = 0;
  private LoadRunnerJobInfo m_jobInfo = null;

  public LoadRunnerOutputStream(LoadRunnerJobInfo jobInfo) {

    m_jobInfo = jobInfo;
  }

  @Override
  public void write(int b) throws IOException {

    m_totalBytesWritten += 1;
  }

  @Override
  public void write(byte b[]) throws IOException {

    // A null array throws NullPointerException, as with the base OutputStream.
    m_totalBytesWritten += b.length;
  }

  @Override
  public void write(byte b[], int off, int len) throws IOException {

    m_totalBytesWritten += len;
  }

  @Override
  public void close() throws IOException {

    // Only close publishes the count, so an unclosed stream reports zero bytes written.
    m_jobInfo.setTotalOutputBytesWritten(m_totalBytesWritten);
  }

}
