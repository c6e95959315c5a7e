/*
 * Samples JVM heap use (total minus free memory) in a loop until the job record reports the job
 * done, keeping the highest value seen. After the loop it asks for garbage collection, then hands
 * the starting and peak figures to the shared JobProfilingStats.
 */
package com.selverix.d2e.system.profiling;

import com.selverix.d2e.types.JobRecord;

public class JobProfilingThread extends Thread {

	private JobRecord			m_jobRecord;
	private JobProfilingStats	m_profilingStats;

	// parms
	private int					m_interval	= 0;

	// state
	private long				m_lastCollectionTime		= 0;
	private long				m_initialHeap				= -1;
	private long				m_maxUsed					= -1;
	private int					m_numCollections			= 0;

	public JobProfilingThread(JobRecord jobRecord, JobProfilingStats stats,
			int profilingInterval) {
		m_jobRecord = jobRecord;
		m_profilingStats = stats;
		m_interval = profilingInterval;

		setName("d2e-JobProfilingThread-Job" + jobRecord.getJobNumber());

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Thread#run()
	 */
	public void run() {

		// new profiling thread
		m_lastCollectionTime = System.currentTimeMillis();
		m_initialHeap = Runtime.getRuntime().totalMemory()
				- Runtime.getRuntime().freeMemory();

		while (!m_jobRecord.isJobDone()) {

			// check for collection interval
			long now = System.currentTimeMillis();
			// With an interval of zero, every pass takes a sample. Otherwise a pass that comes
			// less than m_interval ms after the last sample loops again at once, without sleeping.
			if (m_interval != 0) {
				if ((now - m_lastCollectionTime) < m_interval) {
					continue;
				}
			}

			m_lastCollectionTime = now;

			// check memory
			long used = Runtime.getRuntime().totalMemory()
					- Runtime.getRuntime().freeMemory();
			if (used > m_maxUsed) {
				m_maxUsed = used;
			}

			// increment
			m_numCollections++;
		}

		System.gc();

		// report
		m_profilingStats.setInitialHeap(m_initialHeap);
		// setMaxUsed keeps only a larger value, so if no sample was taken, m_maxUsed stays at -1
		// and the stats keep their earlier value.
		m_profilingStats.setMaxUsed(m_maxUsed);

	}

}
