/*
 * Collects per-job execution times and prints a summary report of them. Worker code calls the
 * synchronized recordStats once per finished job, which fills a per-job time array and running
 * totals; setTotalElapsedTime and setShowAllJobTimes are set before printReport. printReport
 * derives averages, extremes and per-CPU throughput from that shared state, and uses getJobIndex
 * to find max and min entries. When the concurrency level is below the array length, it also
 * repeats the figures with the slowest maxConcurrentJobs jobs held out.
 */
package com.selverix.d2e.loadrunner;

import java.io.PrintStream;
import java.text.DecimalFormat;
import java.util.Calendar;

public class JobStatsRecorder {

  /**
   * Indexed by jobNum (0-based); slots for jobs that never call recordStats stay 0, and the
   * minimum search can select them.
   */
  long[] m_allJobRecordJobTimes = null;    // jobExecutionTime of all jobRecords
  int m_totalJobsToRecord = 0;
  int m_totalJobsRecorded = 0;             // can be less than total jobs specified
  long m_totalJobRecordExecutionTime = 0;  // sum of all jobTimes of all jobRecords.
  long m_totalElapsedExecutionTime = 0;    // startTime of 1st job to endTime of last job
  int m_maxConcurrentJobs = 1;             // simulates multi-cpu environment
  /**
   * When false, printReport stops before the per-job listing at the end.
   */
  boolean m_showAllJobTimes = true;


  /**
   * The array length is totalJobsToRecord, so every jobNum passed to recordStats must lie in
   * 0..totalJobsToRecord-1.
   */
  JobStatsRecorder(int totalJobsToRecord, int maxConcurrentJobs) {

    m_totalJobsToRecord = totalJobsToRecord;
    m_allJobRecordJobTimes = new long[totalJobsToRecord];
    m_maxConcurrentJobs = maxConcurrentJobs;
  }

  /**
   * For synchronization purpose
   * so that all count values are consistent
   */
  final synchronized void recordStats(int jobNum, long jobTime) {

    // Counts calls, so a duplicate jobNum raises the count twice while overwriting one slot.
    m_totalJobsRecorded++;    // note: not the jobNum of current job
    m_totalJobRecordExecutionTime += jobTime;
    m_allJobRecordJobTimes[jobNum] = jobTime;
  }

  /**
   * Set values
   */
  final void setTotalElapsedTime(long totalElapsedTime) {

    m_totalElapsedExecutionTime = totalElapsedTime;
  }

  final void setShowAllJobTimes(boolean showAllJobTimes) {

    m_showAllJobTimes = showAllJobTimes;
  }

  /**
   * Show counts
   */
  final void printReport(PrintStream ps) {

    long maxVal, minVal;
    // No comma in the pattern means no digit grouping, and up to three decimals are shown, e.g.
    // 333.5 prints as "333.5" and 333.0 as "333".
    DecimalFormat decimalFormat = new DecimalFormat();
    decimalFormat.applyPattern("#########.###");
    Calendar cal = Calendar.getInstance();

    ps.println("** Report generated " + cal.getTime() + " **");
    ps.println("----------------------------------------------");
    ps.println();
    ps.println();
    ps.print("Execution times for " + m_totalJobsRecorded + " of ");
    ps.println(m_totalJobsToRecord + " jobs have been recorded");
    ps.println();

    ps.print("Total elapsed time     : " + decimalFormat.format(m_totalElapsedExecutionTime));

    // Long division happens before the float conversion, so 1000 ms over 3 jobs gives 333, not
    // 333.33; with no jobs recorded this throws ArithmeticException.
    float avgJobTime = (m_totalElapsedExecutionTime / m_totalJobsRecorded);

    // Returning here also keeps the throughput lines below from dividing by a zero average.
    if (avgJobTime == 0) {
      ps.println("Average time == 0");
      return;
    }

    ps.println(" ms " + "(Average = " + decimalFormat.format(avgJobTime) + " ms)");

    ps.print("Sum of Job times       : " + decimalFormat.format(m_totalJobRecordExecutionTime));
    // Also long division, so the fraction is dropped before formatting.
    ps.println(" ms (Average = " + decimalFormat.format(m_totalJobRecordExecutionTime / m_totalJobsRecorded) + " ms)");

    int maxIndex = getJobIndex(m_allJobRecordJobTimes, "max");
    maxVal = m_allJobRecordJobTimes[maxIndex];
    ps.print("Maximum time           : " + decimalFormat.format(maxVal));
    // Index plus one gives the 1-based job number the listing uses.
    ps.println(" ms (Job num = " + (maxIndex + 1) + ")");

    maxIndex = getJobIndex(m_allJobRecordJobTimes, "min");
    maxVal = m_allJobRecordJobTimes[maxIndex];
    ps.print("Minimum time           : " + decimalFormat.format(maxVal));
    ps.println(" ms (Job num = " + (maxIndex + 1) + ")");

    // Each line divides one second, split across 1, 2, 4 or 8 CPUs, by the average; an average of
    // 250 ms gives 4, 2, 1 and 0.5.
    ps.println("Jobs/sec/Cpu (1 CPU)   : " + decimalFormat.format(1000.0 / avgJobTime));
    ps.println("Jobs/sec/Cpu (2 CPU)   : " + decimalFormat.format(500.0 / avgJobTime));
    ps.println("Jobs/sec/Cpu (4 CPU)   : " + decimalFormat.format(250.0 / avgJobTime));
    ps.println("Jobs/sec/Cpu (8 CPU)   : " + decimalFormat.format(125.0 / avgJobTime));


    // don't show this if current jobs is same as max concurrent jobs
    if (m_allJobRecordJobTimes.length == m_maxConcurrentJobs)
      return;


    ps.println();
    ps.println();
    ps.println("--- Excluding first set of jobs (" + m_maxConcurrentJobs + " jobs) waiting on resources ---");
    ps.println();

    // Saves each withheld time and its index so the array can be put back after the exclusion
    // figures are computed.
    long[] withheldMaxJobTimes = new long[m_maxConcurrentJobs];
    int[] withheldMaxJobIndexes = new int[m_maxConcurrentJobs];
    int i;
    for (i = 0; i < m_maxConcurrentJobs; i++) {

      // Zeroing each found maximum makes the next call return the next-largest time, so the loop
      // removes the top maxConcurrentJobs times; with times 50, 90, 70 and two concurrent jobs it
      // zeroes 90 then 70.
      int withheldMaxJobIndex = getJobIndex(m_allJobRecordJobTimes, "max");
      withheldMaxJobIndexes[i] = withheldMaxJobIndex;
      withheldMaxJobTimes[i] = m_allJobRecordJobTimes[withheldMaxJobIndex];
      m_allJobRecordJobTimes[withheldMaxJobIndex] = 0;
    }

    long totalAllJobRecordJobTimes = 0;
    for (i = 0; i < m_allJobRecordJobTimes.length; i++) {

      totalAllJobRecordJobTimes += m_allJobRecordJobTimes[i];
    }

    // Sum of the remaining times over the remaining job count, with long division: 900 ms over 10
    // jobs with 2 withheld gives 112.
    float avgVal = (totalAllJobRecordJobTimes / (m_allJobRecordJobTimes.length - m_maxConcurrentJobs));

    ps.print("Sum of Job times       : " + decimalFormat.format(totalAllJobRecordJobTimes));
    ps.println(" ms (Average = " + decimalFormat.format(avgVal) + " ms)");

    maxIndex = getJobIndex(m_allJobRecordJobTimes, "max");
    maxVal = m_allJobRecordJobTimes[maxIndex];
    ps.print("Maximum time           : " + decimalFormat.format(maxVal));
    ps.println(" ms (Job num = " + (maxIndex + 1) + ")");

    // revert back here
    for (i = 0; i < m_maxConcurrentJobs; i++) {
      // Restoring before the minimum search means that minimum and the full listing see the
      // original times.
      m_allJobRecordJobTimes[withheldMaxJobIndexes[i]] = withheldMaxJobTimes[i];
    }

    maxIndex = getJobIndex(m_allJobRecordJobTimes, "min");
    maxVal = m_allJobRecordJobTimes[maxIndex];
    ps.print("Minimum time           : " + decimalFormat.format(maxVal));
    ps.println(" ms (Job num = " + (maxIndex + 1) + ")");

    if (m_showAllJobTimes == false)
      return;

    ps.println();
    ps.println();
    ps.println("--- All Job Times ---");
    for (i = 0; i < m_allJobRecordJobTimes.length; i++) {

      ps.print("Job[ " + (i + 1) + " ] -->");
      ps.println(" : " + decimalFormat.format(m_allJobRecordJobTimes[i]) + " ms");
    }
  }

  /**
   * Linear scan from index 0 with strict comparisons, so ties keep the earliest index; an option
   * other than "max" or "min" prints a message and returns 0, and an empty array throws at the
   * first read.
   */
  private final int getJobIndex(long[] jobTimes, String findOpt) {

    int idx = 0;
    long compareValue = jobTimes[idx];

    if (findOpt.equalsIgnoreCase("max")) {

      for (int i = 1; i < jobTimes.length; i++) {
        if (jobTimes[i] > compareValue) {
          compareValue = jobTimes[i];
          idx = i;
        }
      }
    } else if (findOpt.equalsIgnoreCase("min")) {

      for (int i = 1; i < jobTimes.length; i++) {
        if (jobTimes[i] < compareValue) {
          compareValue = jobTimes[i];
          idx = i;
        }
      }
    } else {
      System.out.println("invalid mode value!! mode only can be max or min");
    }
    return idx;
  }
}
