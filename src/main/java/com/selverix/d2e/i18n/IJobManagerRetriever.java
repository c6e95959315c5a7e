package com.selverix.d2e.i18n;

/**
 * Retrieval API of the message texts: the bundle that the resource-bundle wrapper
 * returns implements these methods, which give the text and the help of each message
 * of the package (the bundle of another locale can supply other texts).
 */
public interface IJobManagerRetriever
{
    /**
     * The methods come in pairs, a Text and a Help for each message. Every bundle implements all
     * of them, so a new message needs both methods added here and in each bundle.
     */
    String flushModeText();
    String flushModeHelp();
    String reportHeaderText();
    String reportHeaderHelp();
    String reportQueueHeaderText();
    String reportQueueHeaderHelp();
    String reportQueueEntryText();
    String reportQueueEntryHelp();
    String reportJobWaitingText();
    String reportJobWaitingHelp();
    String reportRunningHeaderText();
    String reportRunningHeaderHelp();
    String reportRunningEntryText();
    String reportRunningEntryHelp();
    String reportFooterText();
    String reportFooterHelp();
    String requestTooManyThreadsText();
    String requestTooManyThreadsHelp();
    String notEnoughThreadsYetText();
    String notEnoughThreadsYetHelp();
    String jobStartFailedText();
    String jobStartFailedHelp();
    String jobProfilingStatsText();
    String jobProfilingStatsHelp();
    String maxConcurrentJobsOverrideText();
    String maxConcurrentJobsOverrideHelp();
    String maxConcurrentJobsRestrictText();
    String maxConcurrentJobsRestrictHelp();
    String jobManagerExceptionText();
    String jobManagerExceptionHelp();
}
