package com.selverix.d2e.report;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps the open {@link Report}s of the process by name: "system_report" for the system and the
 * job name for each job. A report is made on first request and forgotten when it is closed.
 */
public class ReportFactory
{
    private static final DebugContext m_dcGetReport = Debug.getDC("com.selverix.d2e.report.ReportFactory.getReport");

    /** Name of the system report. */
    public static final String SYSTEM_REPORT = "system_report";

    private static ReportFactory m_instance = null;

    /**
     * Report name to open Report. Guarded by the factory's own monitor, not by the class lock.
     */
    private final Map m_reports = new HashMap();

    private ReportFactory()
    {
    }

    /**
     * The class lock guards m_instance only. It is released before any caller takes the factory
     * lock, so the two locks are never held together.
     */
    private static synchronized ReportFactory getInstance()
    {
        if (m_instance == null) {
            m_instance = new ReportFactory();
        }
        return m_instance;
    }

    /** @return true when the factory has been started (a report has been asked for) */
    public static synchronized boolean hasInstance()
    {
        return m_instance != null;
    }

    /**
     * Returns the open report of the given name, making it when there is none.
     *
     * @param name "system_report" or a job name
     * @return the report
     */
    public static Report getReport(String name)
    {
        DebugContext dc = m_dcGetReport;
        dc.entry();
        ReportFactory factory = getInstance();
        Report report;
        // Lookup and insert happen under one lock, so two threads asking for the same new name get
        // the same Report.
        synchronized (factory) {
            report = (Report) factory.m_reports.get(name);
            if (report == null) {
                // Only the exact name "system_report" makes a system report; every other name is a
                // job report.
                report = new Report(name, SYSTEM_REPORT.equals(name));
                factory.m_reports.put(name, report);
                if (dc.isEnabled(5)) dc.log(5, "new report <{0}>", name);
            }
        }
        dc.exit(report);
        return report;
    }

    /**
     * Forgets a closed report.
     *
     * @param report the report
     */
    static void removeReport(Report report)
    {
        ReportFactory factory;
        // m_instance is read under the class lock. That lock is released before the factory lock
        // is taken, as in getReport.
        synchronized (ReportFactory.class) {
            factory = m_instance;
        }
        if (factory == null) return;
        synchronized (factory) {
            // Removes the entry only when it maps to this very object, so an old report closing
            // late cannot evict a newer report of the same name.
            if (factory.m_reports.get(report.getName()) == report) {
                factory.m_reports.remove(report.getName());
            }
        }
    }

    /**
     * Closes every open report. The factory stays usable.
     */
    public static void stopReportFactory()
    {
        ReportFactory factory;
        synchronized (ReportFactory.class) {
            factory = m_instance;
        }
        if (factory == null) return;
        List reports;
        synchronized (factory) {
            // The loop closes a copy outside the lock. Reports added or removed meanwhile do not
            // disturb it, and no close runs while the factory lock is held.
            reports = new ArrayList(factory.m_reports.values());
        }
        for (Iterator it = reports.iterator(); it.hasNext();) {
            ((Report) it.next()).close();
        }
    }

    /**
     * Closes every open report and drops the factory.
     */
    public static void shutdownReportFactory()
    {
        stopReportFactory();
        synchronized (ReportFactory.class) {
            // After this the next getReport starts a new factory with an empty map, and
            // hasInstance turns false until then.
            m_instance = null;
        }
    }
}
