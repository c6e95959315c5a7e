package com.selverix.d2e.util;

import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the performance figures of a parser or generator run (elapsed time, pages, threads
 * and the use of its page queues) and writes them as a text report to the stats file that the
 * component's tuning parameters name.
 */
public class StatsRecorder {

    private static final DebugContext m_dcWriteStats = Debug.getDC("com.selverix.d2e.util.StatsRecorder.writeStats");

    private final IoUtility m_ioUtility;
    private final FileDefList m_fdStats;

    private long m_elapsedTime = 0;
    private int m_pagesProcessed = 0;
    private int m_threadCount = 0;
    /**
     * Queues are kept by reference and read when the report is built, so each queue reports its
     * counts at that moment, not at the time it was added.
     */
    private final List m_queues = new ArrayList();

    public StatsRecorder(IoUtility ioUtility, FileDefList fdStats) {
        m_ioUtility = ioUtility;
        m_fdStats = fdStats;
    }

    /** The elapsed time of the run, in milliseconds. */
    public void setElapsedTime(long elapsedTime) {
        m_elapsedTime = elapsedTime;
    }

    public void setPagesProcessed(int pagesProcessed) {
        m_pagesProcessed = pagesProcessed;
    }

    public void setThreadCount(int threadCount) {
        m_threadCount = threadCount;
    }

    /** Adds the figures of a queue to the report (taken when the report is written). */
    public void addQueueStats(ObjectQueue queue) {
        // A null queue is ignored, so callers may pass a queue that was never created.
        if (queue != null) {
            m_queues.add(queue);
        }
    }

    /** The report text. */
    public String buildReport() {
        String nl = System.getProperty("line.separator");
        StringBuffer sb = new StringBuffer();
        sb.append("Elapsed time (ms)     = ").append(m_elapsedTime).append(nl);
        sb.append("Pages processed       = ").append(m_pagesProcessed).append(nl);
        // Divides by 1000.0 so the division is not an integer one: 1500 ms gives 1.5 s, not 1.
        double seconds = m_elapsedTime / 1000.0;
        // With zero elapsed time the rate line is left out rather than printing Infinity or NaN.
        if (seconds > 0) {
            // Rounds to two decimals: 250 pages in 7 s is 35.714..., times 100 rounds to 3571,
            // which gives 35.71.
            sb.append("Pages per second      = ").append(Math.round(m_pagesProcessed / seconds * 100) / 100.0).append(nl);
        }
        sb.append("Thread count          = ").append(m_threadCount).append(nl);
        for (int i = 0; i < m_queues.size(); i++) {
            ObjectQueue q = (ObjectQueue) m_queues.get(i);
            sb.append("Queue ").append(q.getName()).append(nl);
            sb.append("  Items added         = ").append(q.getTotalAdded()).append(nl);
            sb.append("  Items removed       = ").append(q.getTotalRemoved()).append(nl);
            sb.append("  Add waits           = ").append(q.getTotalAddWaits())
              .append(" (").append(q.getTotalAddWaitTime()).append(" ms)").append(nl);
            sb.append("  Remove waits        = ").append(q.getTotalRemoveWaits())
              .append(" (").append(q.getTotalRemoveWaitTime()).append(" ms)").append(nl);
        }
        return sb.toString();
    }

    /**
     * Writes the report to the stats file. A failure is only logged, so the run it describes is
     * not affected.
     */
    public void writeStats() {
        DebugContext dc = m_dcWriteStats;
        dc.entry();
        PrintWriter out = null;
        try {
            D2EOutputStream stream = m_ioUtility.createOutputStream(m_fdStats);
            // UTF-8 is named, so the report's encoding does not depend on the platform default.
            out = new PrintWriter(new OutputStreamWriter(stream, "UTF-8"));
            out.print(buildReport());
            // Flushed before the log line, so "written" is logged only once the text has reached
            // the stream.
            out.flush();
            if (dc.isEnabled(5)) {
                dc.log(5, "Stats written to " + stream.getLocationName());
            }
        } catch (SelverixIOException e) {
            dc.exception(e);
        } catch (IOException e) {
            dc.exception(e);
        } finally {
            if (out != null) {
                // Closing the writer also closes the stream under it.
                out.close();
            }
            // In the finally block, so every entry() is matched by an exit() even when writing
            // fails.
            dc.exit();
        }
    }
}
