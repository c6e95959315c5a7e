package com.selverix.d2e.report;

/**
 * A component that writes a summary (statistics, resources used) to the job report when its
 * work is done.
 */
public interface IReportSummaryIssuer
{
    /** Writes the summary of the component to its report. */
    void issueReportSummary();
}
