/*
 * Holds a job's starting heap, which is set only while it is still -1, and its peak heap use,
 * which only ever rises.
 */
package com.selverix.d2e.system.profiling;

public class JobProfilingStats {

	private long	m_initialHeap	= -1;
	private long	m_maxUsed		= -1;

	public long getInitialHeap() {
		return m_initialHeap;
	}

	public void setInitialHeap(long heap) {

		if (m_initialHeap == -1) {
			m_initialHeap = heap;
		}
	}

	public long getMaxUsed() {
		return m_maxUsed;
	}

	public void setMaxUsed(long used) {

		if (used > m_maxUsed) {
			m_maxUsed = used;
		}
	}
}
