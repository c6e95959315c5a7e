package com.selverix.framework.metrics;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;

/**
 * The resource use of a thread: CPU and user time (nanoseconds), blocked and waited count and
 * time (milliseconds), and the bytes it allocated, read from the JVM's thread management bean.
 * <p>
 * There are three kinds of instance:
 * <ul>
 * <li>a <i>timings</i> instance ({@link #newTimingsInstance()}) is a snapshot: {@link #collectData()}
 * reads the counters of the calling thread at that moment, together with the clock time;</li>
 * <li>a <i>totals</i> instance ({@link #newTotalsInstance()}) sums the spans handed to
 * {@link #add(ThreadMetrics)}; a span is the difference of two snapshots,
 * {@link #subtract(ThreadMetrics) later.subtract(earlier)};</li>
 * <li>a <i>null</i> instance ({@link #newNullInstance()}) collects and sums nothing.</li>
 * </ul>
 * The thread counters are read only when collecting is switched on with
 * {@link #setCollectMetricsEnabled(boolean, boolean)} (the JobMetrics settings of the system
 * configuration); otherwise a snapshot holds the clock time only.
 */
public class ThreadMetrics
{
    /**
     * The kind is fixed at construction. A null kind makes collectData and add do nothing, and
     * subtract turns it into another null instance.
     */
    private static final int KIND_TIMINGS = 1;
    private static final int KIND_TOTALS = 2;
    private static final int KIND_NULL = 3;

    /**
     * Used only between the lines of toTotalString; "\n" when the property is not set.
     */
    private static final String NEWLINE = System.getProperty("line.separator", "\n");

    /** Read the CPU, user, blocked and waited times. */
    private static volatile boolean s_collectThreadData = false;

    /** Read the bytes allocated by the thread. */
    private static volatile boolean s_collectThreadMemory = false;

    private final int m_kind;

    private String m_threadName = null;
    private String m_componentName = null;
    private String m_componentType = null;
    private String m_subComponentName = null;

    private boolean m_hasData = false;

    /** Snapshot: the time of the snapshot; span or totals: the milliseconds elapsed. */
    private long m_clockTime = 0;
    private long m_cpuTime = 0;
    private long m_userTime = 0;
    private long m_blockedCount = 0;
    private long m_blockedTime = 0;
    private long m_waitedCount = 0;
    private long m_waitedTime = 0;
    private long m_bytesAllocated = 0;

    private ThreadMetrics(int kind)
    {
        m_kind = kind;
    }

    /** @return a new snapshot instance, filled by {@link #collectData()} */
    public static ThreadMetrics newTimingsInstance()
    {
        return new ThreadMetrics(KIND_TIMINGS);
    }

    /** @return a new instance that sums the spans added to it */
    public static ThreadMetrics newTotalsInstance()
    {
        return new ThreadMetrics(KIND_TOTALS);
    }

    /** @return a new instance that collects and sums nothing */
    public static ThreadMetrics newNullInstance()
    {
        return new ThreadMetrics(KIND_NULL);
    }

    /**
     * Switches the reading of the thread counters on or off for all instances. Switching on also
     * switches on the JVM's thread CPU time, contention monitoring and allocated memory
     * measurement where the JVM supports them.
     *
     * @param collectData read the CPU, user, blocked and waited times
     * @param collectMemory read the bytes allocated
     */
    public static void setCollectMetricsEnabled(boolean collectData, boolean collectMemory)
    {
        // Switching off only clears the flags below; JVM measurement that was switched on here
        // stays on.
        ThreadMXBean bean = ManagementFactory.getThreadMXBean();
        if (collectData) {
            // Each switch is checked for support first, because setting an unsupported one throws
            // UnsupportedOperationException.
            if (bean.isThreadCpuTimeSupported() && !bean.isThreadCpuTimeEnabled()) {
                bean.setThreadCpuTimeEnabled(true);
            }
            if (bean.isThreadContentionMonitoringSupported() && !bean.isThreadContentionMonitoringEnabled()) {
                bean.setThreadContentionMonitoringEnabled(true);
            }
        }
        // This becomes true only when the JVM's com.sun extension supports allocation counting, so
        // isMallocEnabled reports what is actually read rather than what was asked for.
        boolean memory = false;
        if (collectMemory && bean instanceof com.sun.management.ThreadMXBean) {
            com.sun.management.ThreadMXBean sunBean = (com.sun.management.ThreadMXBean) bean;
            if (sunBean.isThreadAllocatedMemorySupported()) {
                if (!sunBean.isThreadAllocatedMemoryEnabled()) {
                    sunBean.setThreadAllocatedMemoryEnabled(true);
                }
                memory = true;
            }
        }
        // The flags are written last, so a thread that sees them on finds the JVM measurement
        // already enabled.
        s_collectThreadData = collectData;
        s_collectThreadMemory = memory;
    }

    /** @return true when the bytes allocated by each thread are read */
    public static boolean isMallocEnabled()
    {
        return s_collectThreadMemory;
    }

    /**
     * Takes a snapshot of the calling thread: its name, the clock time and, when collecting is
     * switched on, its counters. A null instance stays empty.
     *
     * @return this instance
     */
    public ThreadMetrics collectData()
    {
        if (m_kind == KIND_NULL) {
            return this;
        }
        Thread thread = Thread.currentThread();
        m_threadName = thread.getName();
        m_clockTime = System.currentTimeMillis();
        if (s_collectThreadData) {
            ThreadMXBean bean = ManagementFactory.getThreadMXBean();
            if (bean.isCurrentThreadCpuTimeSupported()) {
                // The bean returns -1 when CPU time measurement is off; the clamp turns that into
                // 0.
                m_cpuTime = Math.max(0L, bean.getCurrentThreadCpuTime());
                m_userTime = Math.max(0L, bean.getCurrentThreadUserTime());
            }
            // Without a depth argument no stack frames are read, only the counters; null is
            // checked because the call returns null for a thread that is not alive.
            ThreadInfo info = bean.getThreadInfo(thread.getId());
            if (info != null) {
                m_blockedCount = info.getBlockedCount();
                // -1 when contention monitoring is off
                m_blockedTime = Math.max(0L, info.getBlockedTime());
                m_waitedCount = info.getWaitedCount();
                m_waitedTime = Math.max(0L, info.getWaitedTime());
            }
        }
        // Independent of the time switch: allocated bytes can be read while the time counters stay
        // at 0.
        if (s_collectThreadMemory) {
            ThreadMXBean bean = ManagementFactory.getThreadMXBean();
            if (bean instanceof com.sun.management.ThreadMXBean) {
                m_bytesAllocated = Math.max(0L, ((com.sun.management.ThreadMXBean) bean).getThreadAllocatedBytes(thread.getId()));
            }
        }
        // Set even when only the clock time was read, so a snapshot with collecting off still
        // counts as data.
        m_hasData = true;
        return this;
    }

    /**
     * The span from an earlier snapshot (or span) to this one: each counter of this instance less
     * that of the other. The result is a new totals instance with this instance's names.
     *
     * @param other the earlier snapshot or the span to take off
     * @return the difference
     */
    public ThreadMetrics subtract(ThreadMetrics other)
    {
        // Example: snapshots at clock 1000 and 1250 with CPU 4,000,000 and 9,000,000 ns give a
        // span of 250 ms and 5,000,000 ns.
        ThreadMetrics result = new ThreadMetrics(m_kind == KIND_NULL ? KIND_NULL : KIND_TOTALS);
        result.copyNames(this);
        result.m_hasData = m_hasData;
        result.m_clockTime = m_clockTime;
        result.m_cpuTime = m_cpuTime;
        result.m_userTime = m_userTime;
        result.m_blockedCount = m_blockedCount;
        result.m_blockedTime = m_blockedTime;
        result.m_waitedCount = m_waitedCount;
        result.m_waitedTime = m_waitedTime;
        result.m_bytesAllocated = m_bytesAllocated;
        // Without an earlier instance that has data, the result is a plain copy, so its clock time
        // is still a moment, not a duration.
        if (other != null && other.m_hasData && result.m_kind != KIND_NULL) {
            result.m_clockTime -= other.m_clockTime;
            result.m_cpuTime -= other.m_cpuTime;
            result.m_userTime -= other.m_userTime;
            result.m_blockedCount -= other.m_blockedCount;
            result.m_blockedTime -= other.m_blockedTime;
            result.m_waitedCount -= other.m_waitedCount;
            result.m_waitedTime -= other.m_waitedTime;
            result.m_bytesAllocated -= other.m_bytesAllocated;
        }
        return result;
    }

    /**
     * Adds the counters of a span to this instance. An instance without data is left out; the
     * thread name is taken from the first span added when this instance has none.
     *
     * @param other the span
     * @return this instance
     */
    public ThreadMetrics add(ThreadMetrics other)
    {
        // A span without data is skipped whole, so it neither adds counters nor sets hasData.
        if (m_kind == KIND_NULL || other == null || !other.m_hasData) {
            return this;
        }
        // Only the thread name is taken from the span; the component names of this instance are
        // never taken over.
        if (m_threadName == null) {
            m_threadName = other.m_threadName;
        }
        m_clockTime += other.m_clockTime;
        m_cpuTime += other.m_cpuTime;
        m_userTime += other.m_userTime;
        m_blockedCount += other.m_blockedCount;
        m_blockedTime += other.m_blockedTime;
        m_waitedCount += other.m_waitedCount;
        m_waitedTime += other.m_waitedTime;
        m_bytesAllocated += other.m_bytesAllocated;
        m_hasData = true;
        return this;
    }

    /**
     * Clears the counters (the names stay).
     */
    public void reset()
    {
        // The names are not cleared, so a reused totals instance keeps its label.
        m_hasData = false;
        m_clockTime = 0;
        m_cpuTime = 0;
        m_userTime = 0;
        m_blockedCount = 0;
        m_blockedTime = 0;
        m_waitedCount = 0;
        m_waitedTime = 0;
        m_bytesAllocated = 0;
    }

    /** @return true after a snapshot was taken or a span with data was added, until reset */
    public boolean hasData()
    {
        return m_hasData;
    }

    private void copyNames(ThreadMetrics other)
    {
        m_threadName = other.m_threadName;
        m_componentName = other.m_componentName;
        m_componentType = other.m_componentType;
        m_subComponentName = other.m_subComponentName;
    }

    public String getThreadName()
    {
        return m_threadName;
    }

    public ThreadMetrics setComponentName(String componentName)
    {
        m_componentName = componentName;
        return this;
    }

    public ThreadMetrics setComponentType(String componentType)
    {
        m_componentType = componentType;
        return this;
    }

    public String getSubComponentName()
    {
        return m_subComponentName;
    }

    /**
     * @param subComponentName the part of the component that ran the thread ("IOThread", ...)
     * @return this instance, so the call can be handed on
     */
    public ThreadMetrics setSubComponentName(String subComponentName)
    {
        m_subComponentName = subComponentName;
        return this;
    }

    /** @return for a snapshot the time it was taken, otherwise the milliseconds elapsed */
    public long getClockTime()
    {
        return m_clockTime;
    }

    /** @return the CPU time in nanoseconds */
    public long getCpuTime()
    {
        return m_cpuTime;
    }

    /** @return the user-mode CPU time in nanoseconds */
    public long getUserTime()
    {
        return m_userTime;
    }

    /** @return the milliseconds the thread was blocked */
    public long getBlockedTime()
    {
        return m_blockedTime;
    }

    /** @return the milliseconds the thread waited */
    public long getWaitedTime()
    {
        return m_waitedTime;
    }

    /** @return the bytes allocated */
    public long getBytesAllocated()
    {
        return m_bytesAllocated;
    }

    /** @return the bytes allocated, in megabytes */
    public double getMBytesAllocated()
    {
        // Example: 3,145,728 bytes gives 3.0.
        return m_bytesAllocated / (1024d * 1024d);
    }

    /**
     * Example: component "Reader", sub-component "IOThread", thread "t1" give "Reader(IOThread)
     * Thread(t1)"; with no component the sub-component stands alone.
     */
    private String label()
    {
        StringBuilder sb = new StringBuilder();
        if (m_componentName != null) {
            sb.append(m_componentName);
            if (m_subComponentName != null) {
                sb.append('(').append(m_subComponentName).append(')');
            }
        } else if (m_subComponentName != null) {
            sb.append(m_subComponentName);
        }
        if (m_threadName != null) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append("Thread(").append(m_threadName).append(')');
        }
        return sb.toString();
    }

    /**
     * @return the counters, one a line
     */
    public String toTotalString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("Elapsed time    = ").append(m_clockTime).append(" ms").append(NEWLINE);
        sb.append("CPU time        = ").append(m_cpuTime).append(" ns").append(NEWLINE);
        sb.append("User time       = ").append(m_userTime).append(" ns").append(NEWLINE);
        sb.append("Blocked count   = ").append(m_blockedCount).append(NEWLINE);
        sb.append("Blocked time    = ").append(m_blockedTime).append(" ms").append(NEWLINE);
        sb.append("Waited count    = ").append(m_waitedCount).append(NEWLINE);
        sb.append("Waited time     = ").append(m_waitedTime).append(" ms");
        // This follows the global switch at the time of printing, not at the time the data was
        // collected.
        if (s_collectThreadMemory) {
            sb.append(NEWLINE).append("Bytes allocated = ").append(m_bytesAllocated);
        }
        return sb.toString();
    }

    /**
     * @return the names and the counters on one line
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder("ThreadMetrics[");
        sb.append(label());
        // Counters are left out when there is no data, so zeros are not mistaken for measurements.
        if (!m_hasData) {
            sb.append(" no data]");
            return sb.toString();
        }
        sb.append(" clock=").append(m_clockTime);
        sb.append(", cpu=").append(m_cpuTime).append("ns");
        sb.append(", user=").append(m_userTime).append("ns");
        sb.append(", blocked=").append(m_blockedCount).append('/').append(m_blockedTime).append("ms");
        sb.append(", waited=").append(m_waitedCount).append('/').append(m_waitedTime).append("ms");
        if (s_collectThreadMemory) {
            sb.append(", allocated=").append(m_bytesAllocated);
        }
        sb.append(']');
        return sb.toString();
    }
}
