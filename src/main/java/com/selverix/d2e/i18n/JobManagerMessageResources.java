package com.selverix.d2e.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Resource bundle holding the Job Manager message texts and their help texts.
 */
public class JobManagerMessageResources extends ResourceBundle
        implements IJobManagerRetriever {
    /**
     * Bundle wrapper for this resource bundle.
     */
    private static final ResourceBundleWrapper bundleWrapper =
            ResourceBundleWrapper.getBundleWrapper(
                    "com.selverix.d2e.i18n.JobManagerMessageResources",
                    JobManagerMessageResources.class.getClassLoader());

    /**
     * This maps the message keys to their texts and help texts. It is filled once in the static
     * block at the end of the class and is read-only after that. getKeys and handleGetObject both
     * depend on it being complete.
     */
    private static final Properties properties;

    /**
     * Returns the resource bundle wrapper.
     * @return The resource bundle wrapper.
     */
    public static ResourceBundleWrapper getBundleWrapper() {
        // Every static getter in this class goes through this single shared wrapper. The wrapper
        // is built once, when the class loads, using this class's own class loader.
        return bundleWrapper;
    }

    /**
     * Returns the keys represented in this ResourceBundle.
     * @return The keys represented.
     */
    public Enumeration getKeys() {
        // Properties is a Hashtable, so the keys come back in no fixed order. Do not rely on the
        // order in which they were inserted below.
        return properties.propertyNames();
    }

    /**
     * Returns the value associated with the specified key.
     * @param key The key to lookup.
     * @return The value associated with the key.
     */
    public Object handleGetObject(String key) {
        // getProperty returns null when the key is absent. ResourceBundle treats null as "not
        // here" and goes on to search any parent bundle before throwing.
        return properties.getProperty(key);
    }

    /**
     * FlushModeMessage_text
     */
    public static final String FLUSH_MODE_TEXT_KEY = "FlushModeMessage_text";
    /**
     * FlushModeMessage_help
     */
    public static final String FLUSH_MODE_HELP_KEY = "FlushModeMessage_help";

    /**
     * Job {0} was not started. The system is currently in flush mode and no new jobs are permitted
     */
    private static final String FLUSH_MODE_TEXT = "Job {0} was not started. The system is currently in flush mode and no new jobs are permitted";
    /**
     * This system is shutting down, no new jobs will be started.
     */
    private static final String FLUSH_MODE_HELP = "This system is shutting down, no new jobs will be started.";

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public static String getFlushModeText() {
        // The bundle returned by the wrapper is cast to IJobManagerRetriever, so whatever class
        // the wrapper loads for the current locale must implement that interface, or this call
        // fails with a ClassCastException. The same rule holds for every static getter below that
        // follows this pattern.
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).flushModeText();
    }

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public final String flushModeText() {
        // This method is final, so a class extending this bundle cannot change what it returns.
        // Text served through this method always comes from the constant in this class, whatever
        // the key lookup path returns.
        return FLUSH_MODE_TEXT;
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public static String getFlushModeHelp() {
        // Help texts are fetched through the same cast as the message texts, so the same
        // requirement applies: the loaded bundle must implement IJobManagerRetriever.
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).flushModeHelp();
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public final String flushModeHelp() {
        return FLUSH_MODE_HELP;
    }

    /**
     * ReportHeaderMessage_text
     */
    public static final String REPORT_HEADER_TEXT_KEY = "ReportHeaderMessage_text";
    /**
     * ReportHeaderMessage_help
     */
    public static final String REPORT_HEADER_HELP_KEY = "ReportHeaderMessage_help";

    /**
     * Job Manager Report :{0}
     */
    private static final String REPORT_HEADER_TEXT = "Job Manager Report :{0}";
    /**
     * Sent to begin a Job Manager Status Report
     */
    private static final String REPORT_HEADER_HELP = "Sent to begin a Job Manager Status Report";

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public static String getReportHeaderText() {
        // The header pattern takes a single argument, {0}. For example, "Job Manager Report :"
        // followed by the value passed in, with no space after the colon.
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).reportHeaderText();
    }

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public final String reportHeaderText() {
        return REPORT_HEADER_TEXT;
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public static String getReportHeaderHelp() {
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).reportHeaderHelp();
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public final String reportHeaderHelp() {
        return REPORT_HEADER_HELP;
    }

    /**
     * ReportQueueHeaderMessage_text
     */
    public static final String REPORT_QUEUE_HEADER_TEXT_KEY = "ReportQueueHeaderMessage_text";
    /**
     * ReportQueueHeaderMessage_help
     */
    public static final String REPORT_QUEUE_HEADER_HELP_KEY = "ReportQueueHeaderMessage_help";

    /**
     * Queue Pos        Job Name        Queued  Requestor       Status
     */
    private static final String REPORT_QUEUE_HEADER_TEXT = "Queue Pos        Job Name        Queued  Requestor       Status";
    /**
     * Sent after a REPORT_HEADER message. Storing this as a message enables the report headers to be translated into different languages
     */
    private static final String REPORT_QUEUE_HEADER_HELP = "Sent after a REPORT_HEADER message. Storing this as a message enables the report headers to be translated into different languages";

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public static String getReportQueueHeaderText() {
        // This text contains no placeholders and is returned exactly as stored. Its fixed spacing
        // is what lines the columns up against the queue entry lines.
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).reportQueueHeaderText();
    }

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public final String reportQueueHeaderText() {
        return REPORT_QUEUE_HEADER_TEXT;
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public static String getReportQueueHeaderHelp() {
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).reportQueueHeaderHelp();
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public final String reportQueueHeaderHelp() {
        return REPORT_QUEUE_HEADER_HELP;
    }

    /**
     * ReportQueueEntryMessage_text
     */
    public static final String REPORT_QUEUE_ENTRY_TEXT_KEY = "ReportQueueEntryMessage_text";
    /**
     * ReportQueueEntryMessage_help
     */
    public static final String REPORT_QUEUE_ENTRY_HELP_KEY = "ReportQueueEntryMessage_help";

    /**
     * {0}  {1}     {2}     {3}     {4}
     */
    private static final String REPORT_QUEUE_ENTRY_TEXT = "{0}  {1}     {2}     {3}     {4}";
    /**
     * This message enables the report entries in the report to be sent to any component which has subscribed to the message
     */
    private static final String REPORT_QUEUE_ENTRY_HELP = "This message enables the report entries in the report to be sent to any component which has subscribed to the message";

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public static String getReportQueueEntryText() {
        // Callers receive the raw pattern, placeholders included. Substituting the five column
        // values is left to the caller.
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).reportQueueEntryText();
    }

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public final String reportQueueEntryText() {
        return REPORT_QUEUE_ENTRY_TEXT;
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public static String getReportQueueEntryHelp() {
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).reportQueueEntryHelp();
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public final String reportQueueEntryHelp() {
        return REPORT_QUEUE_ENTRY_HELP;
    }

    /**
     * ReportJobWaitingMessage_text
     */
    public static final String REPORT_JOB_WAITING_TEXT_KEY = "ReportJobWaitingMessage_text";
    /**
     * ReportJobWaitingMessage_help
     */
    public static final String REPORT_JOB_WAITING_HELP_KEY = "ReportJobWaitingMessage_help";

    /**
     * Waiting Job: {0}  Requestor: {1}   Date Queued: {2}  Threads Needed: {3}
     */
    private static final String REPORT_JOB_WAITING_TEXT = "Waiting Job: {0}  Requestor: {1}   Date Queued: {2}  Threads Needed: {3}";
    /**
     * Sent after 0 or Many REPORT_QUEUE_ENTRY's messages
     */
    private static final String REPORT_JOB_WAITING_HELP = "Sent after 0 or Many REPORT_QUEUE_ENTRY's messages";

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public static String getReportJobWaitingText() {
        // REPORT_JOB_WAITING_HELP contains an apostrophe. That is harmless while it is used as
        // plain help text, but MessageFormat treats a single quote as an escape character. If that
        // text were ever passed through MessageFormat, the quote would be dropped and the text
        // after it would not be substituted.
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).reportJobWaitingText();
    }

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public final String reportJobWaitingText() {
        return REPORT_JOB_WAITING_TEXT;
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public static String getReportJobWaitingHelp() {
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).reportJobWaitingHelp();
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public final String reportJobWaitingHelp() {
        return REPORT_JOB_WAITING_HELP;
    }

    /**
     * ReportRunningHeaderMessage_text
     */
    public static final String REPORT_RUNNING_HEADER_TEXT_KEY = "ReportRunningHeaderMessage_text";
    /**
     * ReportRunningHeaderMessage_help
     */
    public static final String REPORT_RUNNING_HEADER_HELP_KEY = "ReportRunningHeaderMessage_help";

    /**
     * Job Name        Threads Requestor       Pages In        Pages Out       Date Started    Is Paused
     */
    private static final String REPORT_RUNNING_HEADER_TEXT = "Job Name        Threads Requestor       Pages In        Pages Out       Date Started    Is Paused";
    /**
     * Contains the Header information for a report. Held in this format so that it can be translated.
     */
    private static final String REPORT_RUNNING_HEADER_HELP = "Contains the Header information for a report. Held in this format so that it can be translated.";

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public static String getReportRunningHeaderText() {
        // This text contains no placeholders either. Its column spacing is meant to be read
        // together with REPORT_RUNNING_ENTRY_TEXT.
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).reportRunningHeaderText();
    }

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public final String reportRunningHeaderText() {
        return REPORT_RUNNING_HEADER_TEXT;
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public static String getReportRunningHeaderHelp() {
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).reportRunningHeaderHelp();
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public final String reportRunningHeaderHelp() {
        return REPORT_RUNNING_HEADER_HELP;
    }

    /**
     * ReportRunningEntryMessage_text
     */
    public static final String REPORT_RUNNING_ENTRY_TEXT_KEY = "ReportRunningEntryMessage_text";
    /**
     * ReportRunningEntryMessage_help
     */
    public static final String REPORT_RUNNING_ENTRY_HELP_KEY = "ReportRunningEntryMessage_help";

    /**
     * {0} {1}     {2}      {3}    {4}      {5}     {6}
     */
    private static final String REPORT_RUNNING_ENTRY_TEXT = "{0} {1}     {2}      {3}    {4}      {5}     {6}";
    /**
     * For internal use only: Enables the report entries to be sent as Messages to each of the registered sub-scriber components
     */
    private static final String REPORT_RUNNING_ENTRY_HELP = "For internal use only: Enables the report entries to be sent as Messages to each of the registered sub-scriber components";

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public static String getReportRunningEntryText() {
        // Callers receive the raw seven-placeholder pattern. Substituting the values is left to
        // the caller.
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).reportRunningEntryText();
    }

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public final String reportRunningEntryText() {
        return REPORT_RUNNING_ENTRY_TEXT;
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public static String getReportRunningEntryHelp() {
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).reportRunningEntryHelp();
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public final String reportRunningEntryHelp() {
        return REPORT_RUNNING_ENTRY_HELP;
    }

    /**
     * ReportFooterMessage_text
     */
    public static final String REPORT_FOOTER_TEXT_KEY = "ReportFooterMessage_text";
    /**
     * ReportFooterMessage_help
     */
    public static final String REPORT_FOOTER_HELP_KEY = "ReportFooterMessage_help";

    /**
     * -------------END REPORT--------------
     */
    private static final String REPORT_FOOTER_TEXT = "-------------END REPORT--------------";
    /**
     * For internal use only: enables the end of report string to be sent to each of the components which has subscribed for the report
     */
    private static final String REPORT_FOOTER_HELP = "For internal use only: enables the end of report string to be sent to each of the components which has subscribed for the report";

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public static String getReportFooterText() {
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).reportFooterText();
    }

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public final String reportFooterText() {
        return REPORT_FOOTER_TEXT;
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public static String getReportFooterHelp() {
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).reportFooterHelp();
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public final String reportFooterHelp() {
        return REPORT_FOOTER_HELP;
    }

    /**
     * RequestTooManyThreadsMessage_text
     */
    public static final String REQUEST_TOO_MANY_THREADS_TEXT_KEY = "RequestTooManyThreadsMessage_text";
    /**
     * RequestTooManyThreadsMessage_help
     */
    public static final String REQUEST_TOO_MANY_THREADS_HELP_KEY = "RequestTooManyThreadsMessage_help";

    /**
     * Job {0} requires {1} threads, however Job Manager is only allowed to use {2} threads
     */
    private static final String REQUEST_TOO_MANY_THREADS_TEXT = "Job {0} requires {1} threads, however Job Manager is only allowed to use {2} threads";
    /**
     * The Job has requested more threads than the total number of threads that have been configured to run with the Job Manager.
     */
    private static final String REQUEST_TOO_MANY_THREADS_HELP = "The Job has requested more threads than the total number of threads that have been configured to run with the Job Manager.";

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public static String getRequestTooManyThreadsText() {
        // Only the raw pattern is returned. The caller supplies the job name, the number of
        // threads requested and the configured thread limit.
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).requestTooManyThreadsText();
    }

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public final String requestTooManyThreadsText() {
        return REQUEST_TOO_MANY_THREADS_TEXT;
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public static String getRequestTooManyThreadsHelp() {
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).requestTooManyThreadsHelp();
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public final String requestTooManyThreadsHelp() {
        return REQUEST_TOO_MANY_THREADS_HELP;
    }

    /**
     * NotEnoughThreadsYetMessage_text
     */
    public static final String NOT_ENOUGH_THREADS_YET_TEXT_KEY = "NotEnoughThreadsYetMessage_text";
    /**
     * NotEnoughThreadsYetMessage_help
     */
    public static final String NOT_ENOUGH_THREADS_YET_HELP_KEY = "NotEnoughThreadsYetMessage_help";

    /**
     * Job {0} requires {1} threads, however Job Manager has only {2} threads available
     */
    private static final String NOT_ENOUGH_THREADS_YET_TEXT = "Job {0} requires {1} threads, however Job Manager has only {2} threads available";
    /**
     * Not enough threads currently available to run job. The job will be queued until threads are freed up by a currently running job
     */
    private static final String NOT_ENOUGH_THREADS_YET_HELP = "Not enough threads currently available to run job. The job will be queued until threads are freed up by a currently running job";

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public static String getNotEnoughThreadsYetText() {
        // Only the raw pattern is returned. The caller supplies the job name, the number of
        // threads requested and the number of threads currently free.
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).notEnoughThreadsYetText();
    }

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public final String notEnoughThreadsYetText() {
        return NOT_ENOUGH_THREADS_YET_TEXT;
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public static String getNotEnoughThreadsYetHelp() {
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).notEnoughThreadsYetHelp();
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public final String notEnoughThreadsYetHelp() {
        return NOT_ENOUGH_THREADS_YET_HELP;
    }

    /**
     * JobStartFailedMessage_text
     */
    public static final String JOB_START_FAILED_TEXT_KEY = "JobStartFailedMessage_text";
    /**
     * JobStartFailedMessage_help
     */
    public static final String JOB_START_FAILED_HELP_KEY = "JobStartFailedMessage_help";

    /**
     * Job {0} Failed to Start: {1}
     */
    private static final String JOB_START_FAILED_TEXT = "Job {0} Failed to Start: {1}";
    /**
     * Response indicating that a job has failed to start
     */
    private static final String JOB_START_FAILED_HELP = "Response indicating that a job has failed to start";

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public static String getJobStartFailedText() {
        // This pattern takes two arguments, the job and the failure reason. For example, ("J1",
        // "timeout") gives "Job J1 Failed to Start: timeout".
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).jobStartFailedText();
    }

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public final String jobStartFailedText() {
        return JOB_START_FAILED_TEXT;
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public static String getJobStartFailedHelp() {
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).jobStartFailedHelp();
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public final String jobStartFailedHelp() {
        return JOB_START_FAILED_HELP;
    }

    /**
     * JobProfilingStatsMessage_text
     */
    public static final String JOB_PROFILING_STATS_TEXT_KEY = "JobProfilingStatsMessage_text";
    /**
     * JobProfilingStatsMessage_help
     */
    public static final String JOB_PROFILING_STATS_HELP_KEY = "JobProfilingStatsMessage_help";

    /**
     * Job Profiling Statistics: Initial engine size: {0} bytes, Post-profiling engine size: {1} bytes, Maximum job size: {2} bytes.
     */
    private static final String JOB_PROFILING_STATS_TEXT = "Job Profiling Statistics: Initial engine size: {0} bytes, Post-profiling engine size: {1} bytes, Maximum job size: {2} bytes.";
    /**
     * Displays the initial heap size, the maximum amount of memory used by a job and the current heap size.
     */
    private static final String JOB_PROFILING_STATS_HELP = "Displays the initial heap size, the maximum amount of memory used by a job and the current heap size.";

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public static String getJobProfilingStatsText() {
        // Only the raw pattern is returned. The caller supplies the three byte counts in the order
        // initial, post-profiling and maximum job size.
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).jobProfilingStatsText();
    }

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public final String jobProfilingStatsText() {
        return JOB_PROFILING_STATS_TEXT;
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public static String getJobProfilingStatsHelp() {
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).jobProfilingStatsHelp();
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public final String jobProfilingStatsHelp() {
        return JOB_PROFILING_STATS_HELP;
    }

    /**
     * MaxConcurrentJobsOverrideMessage_text
     */
    public static final String MAX_CONCURRENT_JOBS_OVERRIDE_TEXT_KEY = "MaxConcurrentJobsOverrideMessage_text";
    /**
     * MaxConcurrentJobsOverrideMessage_help
     */
    public static final String MAX_CONCURRENT_JOBS_OVERRIDE_HELP_KEY = "MaxConcurrentJobsOverrideMessage_help";

    /**
     * Job profiling is enabled. Setting MaxConcurrentJobs to {0}.
     */
    private static final String MAX_CONCURRENT_JOBS_OVERRIDE_TEXT = "Job profiling is enabled. Setting MaxConcurrentJobs to {0}.";
    /**
     * Provides a warning that the value of MaxConcurrentJobs is being overriden.
     */
    private static final String MAX_CONCURRENT_JOBS_OVERRIDE_HELP = "Provides a warning that the value of MaxConcurrentJobs is being overriden.";

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public static String getMaxConcurrentJobsOverrideText() {
        // Only the raw pattern is returned. The caller supplies the MaxConcurrentJobs value that
        // is being forced.
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).maxConcurrentJobsOverrideText();
    }

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public final String maxConcurrentJobsOverrideText() {
        return MAX_CONCURRENT_JOBS_OVERRIDE_TEXT;
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public static String getMaxConcurrentJobsOverrideHelp() {
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).maxConcurrentJobsOverrideHelp();
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public final String maxConcurrentJobsOverrideHelp() {
        return MAX_CONCURRENT_JOBS_OVERRIDE_HELP;
    }

    /**
     * MaxConcurrentJobsRestrictMessage_text
     */
    public static final String MAX_CONCURRENT_JOBS_RESTRICT_TEXT_KEY = "MaxConcurrentJobsRestrictMessage_text";
    /**
     * MaxConcurrentJobsRestrictMessage_help
     */
    public static final String MAX_CONCURRENT_JOBS_RESTRICT_HELP_KEY = "MaxConcurrentJobsRestrictMessage_help";

    /**
     * The maximum number of concurrent jobs is limited to {0}.
     */
    private static final String MAX_CONCURRENT_JOBS_RESTRICT_TEXT = "The maximum number of concurrent jobs is limited to {0}.";
    /**
     * Provides a warning that the value of MaxConcurrentJobs is being limited.
     */
    private static final String MAX_CONCURRENT_JOBS_RESTRICT_HELP = "Provides a warning that the value of MaxConcurrentJobs is being limited.";

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public static String getMaxConcurrentJobsRestrictText() {
        // Only the raw pattern is returned. The caller supplies the limit that is applied.
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).maxConcurrentJobsRestrictText();
    }

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public final String maxConcurrentJobsRestrictText() {
        return MAX_CONCURRENT_JOBS_RESTRICT_TEXT;
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public static String getMaxConcurrentJobsRestrictHelp() {
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).maxConcurrentJobsRestrictHelp();
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public final String maxConcurrentJobsRestrictHelp() {
        return MAX_CONCURRENT_JOBS_RESTRICT_HELP;
    }

    /**
     * JobManagerExceptionMessage_text
     */
    public static final String JOB_MANAGER_EXCEPTION_TEXT_KEY = "JobManagerExceptionMessage_text";
    /**
     * JobManagerExceptionMessage_help
     */
    public static final String JOB_MANAGER_EXCEPTION_HELP_KEY = "JobManagerExceptionMessage_help";

    /**
     * An unexpected exception has occurred: {0}
     */
    private static final String JOB_MANAGER_EXCEPTION_TEXT = "An unexpected exception has occurred: {0}";
    /**
     * Job Manager has encountered an Exception
     */
    private static final String JOB_MANAGER_EXCEPTION_HELP = "Job Manager has encountered an Exception";

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public static String getJobManagerExceptionText() {
        // Only the raw pattern is returned. The caller supplies the exception detail.
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).jobManagerExceptionText();
    }

    /**
     * Returns the text string for the message ID.
     *
     * @return The text string for the message ID.
     */
    public final String jobManagerExceptionText() {
        return JOB_MANAGER_EXCEPTION_TEXT;
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public static String getJobManagerExceptionHelp() {
        return ((IJobManagerRetriever) bundleWrapper.getBundle()).jobManagerExceptionHelp();
    }

    /**
     * Returns the help text string for the message ID.
     *
     * @return The help text string for the message ID.
     */
    public final String jobManagerExceptionHelp() {
        return JOB_MANAGER_EXCEPTION_HELP;
    }

    //populate the properties object at class load time
    static {
        // This block runs after the bundleWrapper initializer, because static initializers run in
        // source order. The keys and texts it uses are compile-time constants, so they are already
        // set even though they are declared above. The map is filled before any instance exists,
        // so getKeys and handleGetObject never see it half-built.
        properties = new Properties();

        // Each message has its key constant, its value constant and one setProperty line here.
        // Leave the line out and getKeys will not report the key, and handleGetObject returns null
        // for it. ResourceBundle.getObject then throws MissingResourceException unless a parent
        // bundle supplies the key. The typed getters do not depend on this map, so they keep
        // working either way.
        properties.setProperty(FLUSH_MODE_TEXT_KEY, FLUSH_MODE_TEXT);
        properties.setProperty(FLUSH_MODE_HELP_KEY, FLUSH_MODE_HELP);

        properties.setProperty(REPORT_HEADER_TEXT_KEY, REPORT_HEADER_TEXT);
        properties.setProperty(REPORT_HEADER_HELP_KEY, REPORT_HEADER_HELP);

        // The queue header names five columns, matching the five placeholders {0} to {4} in
        // REPORT_QUEUE_ENTRY_TEXT. If a column is added or removed here, change both patterns
        // together so that headers and values stay lined up.
        properties.setProperty(REPORT_QUEUE_HEADER_TEXT_KEY, REPORT_QUEUE_HEADER_TEXT);
        properties.setProperty(REPORT_QUEUE_HEADER_HELP_KEY, REPORT_QUEUE_HEADER_HELP);

        // With MessageFormat-style substitution, each {n} is replaced by the argument at index n.
        // The spacing between placeholders is kept only roughly in line with the header widths, so
        // long values will push the later columns to the right.
        properties.setProperty(REPORT_QUEUE_ENTRY_TEXT_KEY, REPORT_QUEUE_ENTRY_TEXT);
        properties.setProperty(REPORT_QUEUE_ENTRY_HELP_KEY, REPORT_QUEUE_ENTRY_HELP);

        properties.setProperty(REPORT_JOB_WAITING_TEXT_KEY, REPORT_JOB_WAITING_TEXT);
        properties.setProperty(REPORT_JOB_WAITING_HELP_KEY, REPORT_JOB_WAITING_HELP);

        // The running header names seven columns, from Job Name to Is Paused. These match the
        // placeholders {0} to {6} in REPORT_RUNNING_ENTRY_TEXT, so keep both in step whenever
        // either one changes.
        properties.setProperty(REPORT_RUNNING_HEADER_TEXT_KEY, REPORT_RUNNING_HEADER_TEXT);
        properties.setProperty(REPORT_RUNNING_HEADER_HELP_KEY, REPORT_RUNNING_HEADER_HELP);

        // This entry pattern needs seven arguments, in the same order as the running header
        // columns. If fewer arguments are passed, the unused placeholders stay in the output as
        // literal text when the message is formatted.
        properties.setProperty(REPORT_RUNNING_ENTRY_TEXT_KEY, REPORT_RUNNING_ENTRY_TEXT);
        properties.setProperty(REPORT_RUNNING_ENTRY_HELP_KEY, REPORT_RUNNING_ENTRY_HELP);

        // The footer contains no placeholders, so formatting leaves it unchanged. It can be sent
        // as-is to close a report.
        properties.setProperty(REPORT_FOOTER_TEXT_KEY, REPORT_FOOTER_TEXT);
        properties.setProperty(REPORT_FOOTER_HELP_KEY, REPORT_FOOTER_HELP);

        // This pattern takes three arguments. For example, ("J1", 8, 4) gives "Job J1 requires 8
        // threads, however Job Manager is only allowed to use 4 threads". Its help text describes
        // a request that is larger than the configured total.
        properties.setProperty(REQUEST_TOO_MANY_THREADS_TEXT_KEY, REQUEST_TOO_MANY_THREADS_TEXT);
        properties.setProperty(REQUEST_TOO_MANY_THREADS_HELP_KEY, REQUEST_TOO_MANY_THREADS_HELP);

        // This pattern has the same three-argument shape as the previous one, but the third value
        // is the number of threads free right now, not the configured limit. For example, ("J1",
        // 8, 3) gives "Job J1 requires 8 threads, however Job Manager has only 3 threads
        // available".
        properties.setProperty(NOT_ENOUGH_THREADS_YET_TEXT_KEY, NOT_ENOUGH_THREADS_YET_TEXT);
        properties.setProperty(NOT_ENOUGH_THREADS_YET_HELP_KEY, NOT_ENOUGH_THREADS_YET_HELP);

        properties.setProperty(JOB_START_FAILED_TEXT_KEY, JOB_START_FAILED_TEXT);
        properties.setProperty(JOB_START_FAILED_HELP_KEY, JOB_START_FAILED_HELP);

        // The three sizes are given in bytes. For example, (1048576, 2097152, 524288) reads
        // "Initial engine size: 1048576 bytes, Post-profiling engine size: 2097152 bytes, Maximum
        // job size: 524288 bytes." If numbers are formatted with MessageFormat, they receive
        // locale grouping, such as 1,048,576.
        properties.setProperty(JOB_PROFILING_STATS_TEXT_KEY, JOB_PROFILING_STATS_TEXT);
        properties.setProperty(JOB_PROFILING_STATS_HELP_KEY, JOB_PROFILING_STATS_HELP);

        // This pattern takes a single argument, the new MaxConcurrentJobs value. Its help text
        // describes it as a warning that the configured value is being overridden while job
        // profiling is on.
        properties.setProperty(MAX_CONCURRENT_JOBS_OVERRIDE_TEXT_KEY, MAX_CONCURRENT_JOBS_OVERRIDE_TEXT);
        properties.setProperty(MAX_CONCURRENT_JOBS_OVERRIDE_HELP_KEY, MAX_CONCURRENT_JOBS_OVERRIDE_HELP);

        // This pattern also takes a single argument, the limit being applied. It is kept separate
        // from the override message so that the two warnings can be told apart by key.
        properties.setProperty(MAX_CONCURRENT_JOBS_RESTRICT_TEXT_KEY, MAX_CONCURRENT_JOBS_RESTRICT_TEXT);
        properties.setProperty(MAX_CONCURRENT_JOBS_RESTRICT_HELP_KEY, MAX_CONCURRENT_JOBS_RESTRICT_HELP);

        // The single argument holds the exception detail. When the message is formatted, a null
        // argument appears as the literal text "null".
        properties.setProperty(JOB_MANAGER_EXCEPTION_TEXT_KEY, JOB_MANAGER_EXCEPTION_TEXT);
        properties.setProperty(JOB_MANAGER_EXCEPTION_HELP_KEY, JOB_MANAGER_EXCEPTION_HELP);
    }
}
