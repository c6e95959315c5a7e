/*
 * Holds one job's parameters, its record, its completion status and the count of output bytes
 * written.
 */
package com.selverix.d2e.loadrunner;

import com.selverix.d2e.loadrunner.parm.LoadRunnerAppParm;
import com.selverix.d2e.types.JobRecord;

class LoadRunnerJobInfo {

  LoadRunnerAppParm m_appParm;
  JobRecord m_jobRecord;
  int m_jobCompletionStatus;

  /**
   * Filled in by LoadRunnerOutputStream.close.
   */
  long m_totalOutputBytesWritten;

  LoadRunnerJobInfo(LoadRunnerAppParm appParm, JobRecord jobRecord) {

    m_appParm = appParm;
    m_jobRecord = jobRecord;
  }

  final String getApplication() {

    return m_appParm.getApplication();
  }

  final LoadRunnerAppParm getAppParm() {

    return m_appParm;
  }

  final JobRecord getJobRecord() {

    return m_jobRecord;
  }

  final void releaseJobRecordForGc() {

    // Copying the status first keeps it available once the record reference is dropped.
    m_jobCompletionStatus = m_jobRecord.getStatus();
    m_jobRecord = null;
  }

  final void setTotalOutputBytesWritten(long totalOutputBytesWritten) {

    m_totalOutputBytesWritten = totalOutputBytesWritten;
  }

  final long getTotalOutputBytesWritten() {

    return m_totalOutputBytesWritten;
  }
}
