/*
 * Routes job and component events to an ISelverixLogger as typed message objects, one message
 * class per event. Each event has a test method, an issue pair and a format method. The test
 * method asks the logger whether the event's level (info, warning or error) is enabled, using a
 * key made from the event name plus "(Job)". In the issue pair, the shorter overload forwards a
 * null exception to the longer one, which calls the test first, so the message object is built,
 * given any related exception, and logged only when that check passes. The format method returns
 * the message text through the message class's static format without touching a logger.
 */
package com.selverix.d2e;

import com.selverix.d2e.messages.ApplicationParmValuesMessage;
import com.selverix.d2e.messages.ComponentConsumeSelfMessage;
import com.selverix.d2e.messages.ComponentDefinitionErrorMessage;
import com.selverix.d2e.messages.ComponentErrorMessage;
import com.selverix.d2e.messages.ComponentMetricsReportMessage;
import com.selverix.d2e.messages.ComponentProduceSelfMessage;
import com.selverix.d2e.messages.ComponentShutdownErrorMessage;
import com.selverix.d2e.messages.ConsumerComponentHasNoInputMessage;
import com.selverix.d2e.messages.ErrorConnectingComponentsMessage;
import com.selverix.d2e.messages.GeneratorFactoryErrorMessage;
import com.selverix.d2e.messages.GenericErrorMessage;
import com.selverix.d2e.messages.GenericInfoMessage;
import com.selverix.d2e.messages.GenericStatusMessage;
import com.selverix.d2e.messages.GenericWarningMessage;
import com.selverix.d2e.messages.IndexFilterErrorMessage;
import com.selverix.d2e.messages.InvalidApplicationMessage;
import com.selverix.d2e.messages.InvalidMfctMessage;
import com.selverix.d2e.messages.InvalidOutputComponentMessage;
import com.selverix.d2e.messages.IoHandlerErrorMessage;
import com.selverix.d2e.messages.IoHandlerReleaseErrorMessage;
import com.selverix.d2e.messages.IoResCloseErrorMessage;
import com.selverix.d2e.messages.JobDeletedMessage;
import com.selverix.d2e.messages.JobErrorMessage;
import com.selverix.d2e.messages.JobExceptionMessage;
import com.selverix.d2e.messages.JobFinishedMessage;
import com.selverix.d2e.messages.JobInitErrorMessage;
import com.selverix.d2e.messages.JobQueuedMessage;
import com.selverix.d2e.messages.JobReportMiscMessage;
import com.selverix.d2e.messages.JobResumedMessage;
import com.selverix.d2e.messages.JobStartedMessage;
import com.selverix.d2e.messages.JobStatsReportMessage;
import com.selverix.d2e.messages.JobStatusMessage;
import com.selverix.d2e.messages.JobStoppedMessage;
import com.selverix.d2e.messages.JobSubmitDeniedMessage;
import com.selverix.d2e.messages.JobSuspendedMessage;
import com.selverix.d2e.messages.LicenseToExpireMessage;
import com.selverix.d2e.messages.MultipleComponentShutdownNotificationMessage;
import com.selverix.d2e.messages.NoNewJobsAllowedMessage;
import com.selverix.d2e.messages.NoPagesToParseMessage;
import com.selverix.d2e.messages.NonUniqueComponentNameMessage;
import com.selverix.d2e.messages.ParserFactoryErrorMessage;
import com.selverix.d2e.messages.ResourcesNotLoadedMessage;
import com.selverix.d2e.messages.ThreadMetricsReportMessage;
import com.selverix.d2e.messages.TuningOverrideEnabledMessage;
import com.selverix.d2e.messages.VersionInfoMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * All members are static and the class declares no fields, so nothing here is shared between calls
 * or threads. Any shared state lives in the logger and message classes.
 */
public final class JobMessages
{
    /**
     * Callers can invoke this before assembling costly argument strings. It dereferences logger,
     * so a null logger throws NullPointerException here and in both issue overloads.
     */
    public static boolean testJobStarted(ISelverixLogger logger)
    { return logger.isInfoEnabled("JobStarted(Job)"); }

    /**
     * Forwards null as the exception, so the longer overload logs the message without attaching
     * any related exception.
     */
    public static void issueJobStarted(ISelverixLogger logger, String jobID, String applicationName, String requestorName, String requestorRef)
    { issueJobStarted(logger, jobID, applicationName, requestorName, requestorRef, null); }

    /**
     * The enabled check runs before construction. With info disabled for JobStarted(Job),
     * issueJobStarted(logger, "J1", "app", "user", "ref", e) returns without creating
     * JobStartedMessage or touching e.
     */
    public static void issueJobStarted(ISelverixLogger logger, String jobID, String applicationName, String requestorName, String requestorRef, Throwable exception)
    {
        if (testJobStarted(logger)) {
            JobStartedMessage m = new JobStartedMessage(jobID, applicationName, requestorName, requestorRef);
            // The null test means setRelatedException is only ever called with a real Throwable
            // from this method.
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Delegates to JobStartedMessage.format with the same four arguments, in the same order as the
     * constructor. It does no level check, so it returns text even when the event is disabled.
     */
    public static String formatJobStarted(String jobID, String applicationName, String requestorName, String requestorRef)
    { return JobStartedMessage.format(jobID, applicationName, requestorName, requestorRef); }

    /**
     * JobQueued is checked at info level, like JobStarted, and takes the same four job identifiers
     * in the same order.
     */
    public static boolean testJobQueued(ISelverixLogger logger)
    { return logger.isInfoEnabled("JobQueued(Job)"); }

    public static void issueJobQueued(ISelverixLogger logger, String jobID, String applicationName, String requestorName, String requestorRef)
    { issueJobQueued(logger, jobID, applicationName, requestorName, requestorRef, null); }

    public static void issueJobQueued(ISelverixLogger logger, String jobID, String applicationName, String requestorName, String requestorRef, Throwable exception)
    {
        // When info is off for JobQueued(Job), neither the message nor the exception is used, and
        // the call has no effect beyond the level check.
        if (testJobQueued(logger)) {
            JobQueuedMessage m = new JobQueuedMessage(jobID, applicationName, requestorName, requestorRef);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Needs no logger, so it can produce the queued text for a reply or another record even when
     * logging of this event is off.
     */
    public static String formatJobQueued(String jobID, String applicationName, String requestorName, String requestorRef)
    { return JobQueuedMessage.format(jobID, applicationName, requestorName, requestorRef); }

    /**
     * JobResumed and JobSuspended identify the job by jobName rather than jobID, though the
     * argument positions match JobStarted. A caller passing an ID here still compiles because both
     * are Strings.
     */
    public static boolean testJobResumed(ISelverixLogger logger)
    { return logger.isInfoEnabled("JobResumed(Job)"); }

    public static void issueJobResumed(ISelverixLogger logger, String jobName, String applicationName, String requestorName, String requestorRef)
    { issueJobResumed(logger, jobName, applicationName, requestorName, requestorRef, null); }

    /**
     * Arguments reach the JobResumedMessage constructor unchanged. Null Strings are not checked
     * here, so how they appear depends on the message class.
     */
    public static void issueJobResumed(ISelverixLogger logger, String jobName, String applicationName, String requestorName, String requestorRef, Throwable exception)
    {
        if (testJobResumed(logger)) {
            JobResumedMessage m = new JobResumedMessage(jobName, applicationName, requestorName, requestorRef);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Shares the argument list of issueJobResumed minus the logger and exception, so the text can
     * be produced without a logger.
     */
    public static String formatJobResumed(String jobName, String applicationName, String requestorName, String requestorRef)
    { return JobResumedMessage.format(jobName, applicationName, requestorName, requestorRef); }

    /**
     * Checked at info level under its own key, so suspend events can be enabled or disabled apart
     * from resume events.
     */
    public static boolean testJobSuspended(ISelverixLogger logger)
    { return logger.isInfoEnabled("JobSuspended(Job)"); }

    public static void issueJobSuspended(ISelverixLogger logger, String jobName, String applicationName, String requestorName, String requestorRef)
    { issueJobSuspended(logger, jobName, applicationName, requestorName, requestorRef, null); }

    public static void issueJobSuspended(ISelverixLogger logger, String jobName, String applicationName, String requestorName, String requestorRef, Throwable exception)
    {
        // The message is created only after the info check, so a disabled key costs one logger
        // call and no allocation.
        if (testJobSuspended(logger)) {
            JobSuspendedMessage m = new JobSuspendedMessage(jobName, applicationName, requestorName, requestorRef);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Passes jobName first, matching the issue overloads, to JobSuspendedMessage.format.
     */
    public static String formatJobSuspended(String jobName, String applicationName, String requestorName, String requestorRef)
    { return JobSuspendedMessage.format(jobName, applicationName, requestorName, requestorRef); }

    /**
     * NoNewJobsAllowed is checked at info level, not warning or error, so it is suppressed
     * whenever info output for this key is off.
     */
    public static boolean testNoNewJobsAllowed(ISelverixLogger logger)
    { return logger.isInfoEnabled("NoNewJobsAllowed(Job)"); }

    public static void issueNoNewJobsAllowed(ISelverixLogger logger, String details)
    { issueNoNewJobsAllowed(logger, details, null); }

    /**
     * A single free-text details String is the only payload, and it is passed through unchanged.
     */
    public static void issueNoNewJobsAllowed(ISelverixLogger logger, String details, Throwable exception)
    {
        if (testNoNewJobsAllowed(logger)) {
            NoNewJobsAllowedMessage m = new NoNewJobsAllowedMessage(details);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Returns the same details-based text the message class formats, without a level check.
     */
    public static String formatNoNewJobsAllowed(String details)
    { return NoNewJobsAllowedMessage.format(details); }

    /**
     * TuningOverrideEnabled carries no data fields, so its message is built with the no-argument
     * constructor.
     */
    public static boolean testTuningOverrideEnabled(ISelverixLogger logger)
    { return logger.isInfoEnabled("TuningOverrideEnabled(Job)"); }

    /**
     * Builds and logs the message without calling setRelatedException at all, instead of
     * forwarding null to the two-argument overload as the other short overloads do.
     */
    public static void issueTuningOverrideEnabled(ISelverixLogger logger)
    {
        if (testTuningOverrideEnabled(logger)) {
            TuningOverrideEnabledMessage m = new TuningOverrideEnabledMessage();
            logger.log(m);
        }
    }

    /**
     * The exception is handed to setRelatedException with no null check, so a null argument
     * reaches the message class, and that class's handling decides the outcome.
     */
    public static void issueTuningOverrideEnabled(ISelverixLogger logger, Throwable exception)
    {
        if (testTuningOverrideEnabled(logger)) {
            TuningOverrideEnabledMessage m = new TuningOverrideEnabledMessage();
            m.setRelatedException(exception);
            logger.log(m);
        }
    }

    /**
     * Takes no arguments, so the returned text depends only on
     * TuningOverrideEnabledMessage.format.
     */
    public static String formatTuningOverrideEnabled()
    { return TuningOverrideEnabledMessage.format(); }

    /**
     * JobDeleted is checked at info level and takes jobID first, then jobName.
     */
    public static boolean testJobDeleted(ISelverixLogger logger)
    { return logger.isInfoEnabled("JobDeleted(Job)"); }

    public static void issueJobDeleted(ISelverixLogger logger, String jobID, String jobName)
    { issueJobDeleted(logger, jobID, jobName, null); }

    /**
     * Both Strings go to JobDeletedMessage in the order received. Swapping jobID and jobName at a
     * call site still compiles.
     */
    public static void issueJobDeleted(ISelverixLogger logger, String jobID, String jobName, Throwable exception)
    {
        if (testJobDeleted(logger)) {
            JobDeletedMessage m = new JobDeletedMessage(jobID, jobName);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Takes the same jobID, jobName order as the issue overloads.
     */
    public static String formatJobDeleted(String jobID, String jobName)
    { return JobDeletedMessage.format(jobID, jobName); }

    /**
     * JobStatus takes the status as a String, so any value the caller chooses is logged as given,
     * with no check against a fixed set here.
     */
    public static boolean testJobStatus(ISelverixLogger logger)
    { return logger.isInfoEnabled("JobStatus(Job)"); }

    public static void issueJobStatus(ISelverixLogger logger, String jobName, String jobStatus)
    { issueJobStatus(logger, jobName, jobStatus, null); }

    public static void issueJobStatus(ISelverixLogger logger, String jobName, String jobStatus, Throwable exception)
    {
        // With info enabled, issueJobStatus(logger, "nightly", "RUNNING") builds one
        // JobStatusMessage carrying those two Strings and logs it once.
        if (testJobStatus(logger)) {
            JobStatusMessage m = new JobStatusMessage(jobName, jobStatus);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Produces the status text from jobName and jobStatus alone, with no logger involved.
     */
    public static String formatJobStatus(String jobName, String jobStatus)
    { return JobStatusMessage.format(jobName, jobStatus); }

    /**
     * JobFinished stays at info level whatever the reason text says, because the level comes from
     * this fixed check, not from the arguments.
     */
    public static boolean testJobFinished(ISelverixLogger logger)
    { return logger.isInfoEnabled("JobFinished(Job)"); }

    /**
     * Adds reason after the four job identifiers and forwards null as the exception.
     */
    public static void issueJobFinished(ISelverixLogger logger, String jobID, String applicationName, String requestorName, String requestorRef, String reason)
    { issueJobFinished(logger, jobID, applicationName, requestorName, requestorRef, reason, null); }

    public static void issueJobFinished(ISelverixLogger logger, String jobID, String applicationName, String requestorName, String requestorRef, String reason, Throwable exception)
    {
        // The five Strings go to JobFinishedMessage in the order received; reason is last, after
        // requestorRef.
        if (testJobFinished(logger)) {
            JobFinishedMessage m = new JobFinishedMessage(jobID, applicationName, requestorName, requestorRef, reason);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Same five-argument order as issueJobFinished, ending with reason.
     */
    public static String formatJobFinished(String jobID, String applicationName, String requestorName, String requestorRef, String reason)
    { return JobFinishedMessage.format(jobID, applicationName, requestorName, requestorRef, reason); }

    /**
     * JobReportMisc carries one caller-built report String at info level. Checking this first lets
     * a caller skip assembling a long report when it would be dropped.
     */
    public static boolean testJobReportMisc(ISelverixLogger logger)
    { return logger.isInfoEnabled("JobReportMisc(Job)"); }

    public static void issueJobReportMisc(ISelverixLogger logger, String reportMessage)
    { issueJobReportMisc(logger, reportMessage, null); }

    public static void issueJobReportMisc(ISelverixLogger logger, String reportMessage, Throwable exception)
    {
        // Only the single reportMessage String is stored in the message, and it is not split or
        // trimmed here.
        if (testJobReportMisc(logger)) {
            JobReportMiscMessage m = new JobReportMiscMessage(reportMessage);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Returns formatted text for the report String without a logger.
     */
    public static String formatJobReportMisc(String reportMessage)
    { return JobReportMiscMessage.format(reportMessage); }

    /**
     * JobStopped is checked at info level, the same as the other job lifecycle events.
     */
    public static boolean testJobStopped(ISelverixLogger logger)
    { return logger.isInfoEnabled("JobStopped(Job)"); }

    /**
     * Forwards null as the exception, keeping the jobName, jobRecord order of the longer overload.
     */
    public static void issueJobStopped(ISelverixLogger logger, String jobName, String jobRecord)
    { issueJobStopped(logger, jobName, jobRecord, null); }

    /**
     * The argument order here is jobName then jobRecord, the reverse of JobDeleted and the job
     * lifecycle messages, which take jobID first. Swapping them at a call site still compiles,
     * since both are Strings.
     */
    public static void issueJobStopped(ISelverixLogger logger, String jobName, String jobRecord, Throwable exception)
    {
        if (testJobStopped(logger)) {
            JobStoppedMessage m = new JobStoppedMessage(jobName, jobRecord);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Takes jobName then jobRecord, the same order as both issue overloads.
     */
    public static String formatJobStopped(String jobName, String jobRecord)
    { return JobStoppedMessage.format(jobName, jobRecord); }

    /**
     * JobError is checked at error level and has six text fields, the most of any event in this
     * class.
     */
    public static boolean testJobError(ISelverixLogger logger)
    { return logger.isErrorEnabled("JobError(Job)"); }

    /**
     * The last String is named stack here but passed on in the jobStack position. Only position
     * links the two names.
     */
    public static void issueJobError(ISelverixLogger logger, String jobID, String applicationName, String requestorName, String requestorRef, String reason, String stack)
    { issueJobError(logger, jobID, applicationName, requestorName, requestorRef, reason, stack, null); }

    public static void issueJobError(ISelverixLogger logger, String jobID, String applicationName, String requestorName, String requestorRef, String reason, String jobStack, Throwable exception)
    {
        // With error disabled for JobError(Job), none of the six Strings or the exception are
        // used. When enabled, they go to JobErrorMessage in the order received, with jobStack
        // last.
        if (testJobError(logger)) {
            JobErrorMessage m = new JobErrorMessage(jobID, applicationName, requestorName, requestorRef, reason, jobStack);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Mirrors the six-argument order of the longer issue overload, ending with jobStack.
     */
    public static String formatJobError(String jobID, String applicationName, String requestorName, String requestorRef, String reason, String jobStack)
    { return JobErrorMessage.format(jobID, applicationName, requestorName, requestorRef, reason, jobStack); }

    /**
     * JobException is checked at error level and carries only jobName and reason, unlike JobError,
     * which also carries the job identifiers and a stack String.
     */
    public static boolean testJobException(ISelverixLogger logger)
    { return logger.isErrorEnabled("JobException(Job)"); }

    public static void issueJobException(ISelverixLogger logger, String jobName, String reason)
    { issueJobException(logger, jobName, reason, null); }

    public static void issueJobException(ISelverixLogger logger, String jobName, String reason, Throwable exception)
    {
        // Any Throwable is attached as a related exception, apart from the two Strings that
        // describe it.
        if (testJobException(logger)) {
            JobExceptionMessage m = new JobExceptionMessage(jobName, reason);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Formats from jobName and reason only.
     */
    public static String formatJobException(String jobName, String reason)
    { return JobExceptionMessage.format(jobName, reason); }

    /**
     * GeneratorFactoryError is checked at error level; generatorInfo comes before errorDetails.
     */
    public static boolean testGeneratorFactoryError(ISelverixLogger logger)
    { return logger.isErrorEnabled("GeneratorFactoryError(Job)"); }

    public static void issueGeneratorFactoryError(ISelverixLogger logger, String generatorInfo, String errorDetails)
    { issueGeneratorFactoryError(logger, generatorInfo, errorDetails, null); }

    public static void issueGeneratorFactoryError(ISelverixLogger logger, String generatorInfo, String errorDetails, Throwable exception)
    {
        // Both Strings go to GeneratorFactoryErrorMessage unchanged, and the exception is attached
        // only when non-null.
        if (testGeneratorFactoryError(logger)) {
            GeneratorFactoryErrorMessage m = new GeneratorFactoryErrorMessage(generatorInfo, errorDetails);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Same generatorInfo, errorDetails order as the issue methods.
     */
    public static String formatGeneratorFactoryError(String generatorInfo, String errorDetails)
    { return GeneratorFactoryErrorMessage.format(generatorInfo, errorDetails); }

    /**
     * ParserFactoryError follows the GeneratorFactoryError pattern: error level, with parserInfo
     * before errorDetails.
     */
    public static boolean testParserFactoryError(ISelverixLogger logger)
    { return logger.isErrorEnabled("ParserFactoryError(Job)"); }

    public static void issueParserFactoryError(ISelverixLogger logger, String parserInfo, String errorDetails)
    { issueParserFactoryError(logger, parserInfo, errorDetails, null); }

    public static void issueParserFactoryError(ISelverixLogger logger, String parserInfo, String errorDetails, Throwable exception)
    {
        // A disabled key means the parser failure is not logged through this call. The caller's
        // own exception handling is unaffected, since nothing is thrown here.
        if (testParserFactoryError(logger)) {
            ParserFactoryErrorMessage m = new ParserFactoryErrorMessage(parserInfo, errorDetails);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Returns the parser error text without a level check.
     */
    public static String formatParserFactoryError(String parserInfo, String errorDetails)
    { return ParserFactoryErrorMessage.format(parserInfo, errorDetails); }

    /**
     * ApplicationParmValues arrives as one pre-built String at info level. Callers that assemble
     * it from many values can call this first to skip that work when it would be dropped.
     */
    public static boolean testApplicationParmValues(ISelverixLogger logger)
    { return logger.isInfoEnabled("ApplicationParmValues(Job)"); }

    public static void issueApplicationParmValues(ISelverixLogger logger, String applicationParameters)
    { issueApplicationParmValues(logger, applicationParameters, null); }

    public static void issueApplicationParmValues(ISelverixLogger logger, String applicationParameters, Throwable exception)
    {
        // The parameter String is stored as given. Nothing here parses or masks its contents.
        if (testApplicationParmValues(logger)) {
            ApplicationParmValuesMessage m = new ApplicationParmValuesMessage(applicationParameters);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Formats the same single parameter String with no logger.
     */
    public static String formatApplicationParmValues(String applicationParameters)
    { return ApplicationParmValuesMessage.format(applicationParameters); }

    /**
     * InvalidApplication is checked at error level and identifies the problem only by fileName.
     */
    public static boolean testInvalidApplication(ISelverixLogger logger)
    { return logger.isErrorEnabled("InvalidApplication(Job)"); }

    public static void issueInvalidApplication(ISelverixLogger logger, String fileName)
    { issueInvalidApplication(logger, fileName, null); }

    public static void issueInvalidApplication(ISelverixLogger logger, String fileName, Throwable exception)
    {
        // The file name is passed unchanged, so a relative or absolute path appears exactly as the
        // caller supplied it.
        if (testInvalidApplication(logger)) {
            InvalidApplicationMessage m = new InvalidApplicationMessage(fileName);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Returns the invalid-application text for fileName.
     */
    public static String formatInvalidApplication(String fileName)
    { return InvalidApplicationMessage.format(fileName); }

    /**
     * IoHandlerError is checked at error level, with instanceName before className.
     */
    public static boolean testIoHandlerError(ISelverixLogger logger)
    { return logger.isErrorEnabled("IoHandlerError(Job)"); }

    public static void issueIoHandlerError(ISelverixLogger logger, String instanceName, String className)
    { issueIoHandlerError(logger, instanceName, className, null); }

    public static void issueIoHandlerError(ISelverixLogger logger, String instanceName, String className, Throwable exception)
    {
        // Both names go to IoHandlerErrorMessage in the order received. Reversing them still
        // compiles, since both are Strings.
        if (testIoHandlerError(logger)) {
            IoHandlerErrorMessage m = new IoHandlerErrorMessage(instanceName, className);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Takes the same instanceName, className order as the issue methods.
     */
    public static String formatIoHandlerError(String instanceName, String className)
    { return IoHandlerErrorMessage.format(instanceName, className); }

    /**
     * JobInitError is checked at error level and takes jobName and reason.
     */
    public static boolean testJobInitError(ISelverixLogger logger)
    { return logger.isErrorEnabled("JobInitError(Job)"); }

    public static void issueJobInitError(ISelverixLogger logger, String jobName, String reason)
    { issueJobInitError(logger, jobName, reason, null); }

    public static void issueJobInitError(ISelverixLogger logger, String jobName, String reason, Throwable exception)
    {
        // Kept separate from JobError so that initialization failures are checked under their own
        // key.
        if (testJobInitError(logger)) {
            JobInitErrorMessage m = new JobInitErrorMessage(jobName, reason);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Formats from jobName and reason.
     */
    public static String formatJobInitError(String jobName, String reason)
    { return JobInitErrorMessage.format(jobName, reason); }

    /**
     * GenericError takes one free-form String at error level. GenericWarning, GenericInfo and
     * GenericStatus take the same shape at other levels, so choosing among them fixes the level.
     */
    public static boolean testGenericError(ISelverixLogger logger)
    { return logger.isErrorEnabled("GenericError(Job)"); }

    public static void issueGenericError(ISelverixLogger logger, String messageString)
    { issueGenericError(logger, messageString, null); }

    public static void issueGenericError(ISelverixLogger logger, String messageString, Throwable exception)
    {
        // The messageString is not formatted or checked here; it goes straight to
        // GenericErrorMessage.
        if (testGenericError(logger)) {
            GenericErrorMessage m = new GenericErrorMessage(messageString);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Returns the generic error text for messageString.
     */
    public static String formatGenericError(String messageString)
    { return GenericErrorMessage.format(messageString); }

    /**
     * ComponentDefinitionError is checked at error level, with componentName before className.
     */
    public static boolean testComponentDefinitionError(ISelverixLogger logger)
    { return logger.isErrorEnabled("ComponentDefinitionError(Job)"); }

    public static void issueComponentDefinitionError(ISelverixLogger logger, String componentName, String className)
    { issueComponentDefinitionError(logger, componentName, className, null); }

    public static void issueComponentDefinitionError(ISelverixLogger logger, String componentName, String className, Throwable exception)
    {
        // Both Strings are passed in received order, and the exception is attached only if
        // present.
        if (testComponentDefinitionError(logger)) {
            ComponentDefinitionErrorMessage m = new ComponentDefinitionErrorMessage(componentName, className);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Same componentName, className order as the issue overloads.
     */
    public static String formatComponentDefinitionError(String componentName, String className)
    { return ComponentDefinitionErrorMessage.format(componentName, className); }

    /**
     * ComponentConsumeSelf is checked at error level and names only the component involved.
     */
    public static boolean testComponentConsumeSelf(ISelverixLogger logger)
    { return logger.isErrorEnabled("ComponentConsumeSelf(Job)"); }

    public static void issueComponentConsumeSelf(ISelverixLogger logger, String componentName)
    { issueComponentConsumeSelf(logger, componentName, null); }

    public static void issueComponentConsumeSelf(ISelverixLogger logger, String componentName, Throwable exception)
    {
        // Only the component name is recorded; the message carries no second component.
        if (testComponentConsumeSelf(logger)) {
            ComponentConsumeSelfMessage m = new ComponentConsumeSelfMessage(componentName);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Formats from the single componentName.
     */
    public static String formatComponentConsumeSelf(String componentName)
    { return ComponentConsumeSelfMessage.format(componentName); }

    /**
     * InvalidOutputComponent is checked at error level, with outputComponentName first and
     * componentName second. Swapping them still compiles, since both are Strings.
     */
    public static boolean testInvalidOutputComponent(ISelverixLogger logger)
    { return logger.isErrorEnabled("InvalidOutputComponent(Job)"); }

    public static void issueInvalidOutputComponent(ISelverixLogger logger, String outputComponentName, String componentName)
    { issueInvalidOutputComponent(logger, outputComponentName, componentName, null); }

    public static void issueInvalidOutputComponent(ISelverixLogger logger, String outputComponentName, String componentName, Throwable exception)
    {
        // Arguments are passed to InvalidOutputComponentMessage in the same order they arrive.
        if (testInvalidOutputComponent(logger)) {
            InvalidOutputComponentMessage m = new InvalidOutputComponentMessage(outputComponentName, componentName);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Keeps the outputComponentName, componentName order.
     */
    public static String formatInvalidOutputComponent(String outputComponentName, String componentName)
    { return InvalidOutputComponentMessage.format(outputComponentName, componentName); }

    /**
     * NonUniqueComponentName is checked at error level and takes a single componentName.
     */
    public static boolean testNonUniqueComponentName(ISelverixLogger logger)
    { return logger.isErrorEnabled("NonUniqueComponentName(Job)"); }

    public static void issueNonUniqueComponentName(ISelverixLogger logger, String componentName)
    { issueNonUniqueComponentName(logger, componentName, null); }

    public static void issueNonUniqueComponentName(ISelverixLogger logger, String componentName, Throwable exception)
    {
        // Logs one message per call, so a name repeated several times produces one message for
        // each call made.
        if (testNonUniqueComponentName(logger)) {
            NonUniqueComponentNameMessage m = new NonUniqueComponentNameMessage(componentName);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Formats from componentName alone.
     */
    public static String formatNonUniqueComponentName(String componentName)
    { return NonUniqueComponentNameMessage.format(componentName); }

    /**
     * ErrorConnectingComponents is checked at error level and carries only a reason, with no
     * component names.
     */
    public static boolean testErrorConnectingComponents(ISelverixLogger logger)
    { return logger.isErrorEnabled("ErrorConnectingComponents(Job)"); }

    public static void issueErrorConnectingComponents(ISelverixLogger logger, String reason)
    { issueErrorConnectingComponents(logger, reason, null); }

    public static void issueErrorConnectingComponents(ISelverixLogger logger, String reason, Throwable exception)
    {
        // Any component names must already be in the reason text, because the message is built
        // from that String alone.
        if (testErrorConnectingComponents(logger)) {
            ErrorConnectingComponentsMessage m = new ErrorConnectingComponentsMessage(reason);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Returns the connection-error text for reason.
     */
    public static String formatErrorConnectingComponents(String reason)
    { return ErrorConnectingComponentsMessage.format(reason); }

    /**
     * ComponentError is checked at error level and takes componentName, componentClass and
     * details, in that order.
     */
    public static boolean testComponentError(ISelverixLogger logger)
    { return logger.isErrorEnabled("ComponentError(Job)"); }

    public static void issueComponentError(ISelverixLogger logger, String componentName, String componentClass, String details)
    { issueComponentError(logger, componentName, componentClass, details, null); }

    public static void issueComponentError(ISelverixLogger logger, String componentName, String componentClass, String details, Throwable exception)
    {
        // The three Strings go to ComponentErrorMessage unchanged, and the exception is attached
        // only when non-null.
        if (testComponentError(logger)) {
            ComponentErrorMessage m = new ComponentErrorMessage(componentName, componentClass, details);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Same three-argument order as the issue methods.
     */
    public static String formatComponentError(String componentName, String componentClass, String details)
    { return ComponentErrorMessage.format(componentName, componentClass, details); }

    /**
     * InvalidMfct is checked at error level and carries only a reason String.
     */
    public static boolean testInvalidMfct(ISelverixLogger logger)
    { return logger.isErrorEnabled("InvalidMfct(Job)"); }

    public static void issueInvalidMfct(ISelverixLogger logger, String reason)
    { issueInvalidMfct(logger, reason, null); }

    public static void issueInvalidMfct(ISelverixLogger logger, String reason, Throwable exception)
    {
        // The reason is passed through unchanged, with the exception attached only when supplied.
        if (testInvalidMfct(logger)) {
            InvalidMfctMessage m = new InvalidMfctMessage(reason);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Returns the text for reason with no logger.
     */
    public static String formatInvalidMfct(String reason)
    { return InvalidMfctMessage.format(reason); }

    /**
     * MultipleComponentShutdownNotification is one of the four warning-level events here,
     * alongside GenericWarning, LicenseToExpire and ResourcesNotLoaded.
     */
    public static boolean testMultipleComponentShutdownNotification(ISelverixLogger logger)
    { return logger.isWarningEnabled("MultipleComponentShutdownNotification(Job)"); }

    public static void issueMultipleComponentShutdownNotification(ISelverixLogger logger, String componentName, String componentClass)
    { issueMultipleComponentShutdownNotification(logger, componentName, componentClass, null); }

    public static void issueMultipleComponentShutdownNotification(ISelverixLogger logger, String componentName, String componentClass, Throwable exception)
    {
        // With warnings disabled for this key, repeated calls log nothing and build nothing.
        if (testMultipleComponentShutdownNotification(logger)) {
            MultipleComponentShutdownNotificationMessage m = new MultipleComponentShutdownNotificationMessage(componentName, componentClass);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Takes componentName then componentClass, matching the issue overloads.
     */
    public static String formatMultipleComponentShutdownNotification(String componentName, String componentClass)
    { return MultipleComponentShutdownNotificationMessage.format(componentName, componentClass); }

    /**
     * IoHandlerReleaseError is checked at error level and takes details before factoryName, the
     * opposite of IoHandlerError, which puts the name first.
     */
    public static boolean testIoHandlerReleaseError(ISelverixLogger logger)
    { return logger.isErrorEnabled("IoHandlerReleaseError(Job)"); }

    public static void issueIoHandlerReleaseError(ISelverixLogger logger, String details, String factoryName)
    { issueIoHandlerReleaseError(logger, details, factoryName, null); }

    public static void issueIoHandlerReleaseError(ISelverixLogger logger, String details, String factoryName, Throwable exception)
    {
        // details and factoryName go to the constructor in that order. Passing them name-first at
        // a call site would still compile.
        if (testIoHandlerReleaseError(logger)) {
            IoHandlerReleaseErrorMessage m = new IoHandlerReleaseErrorMessage(details, factoryName);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Same details, factoryName order as the issue methods.
     */
    public static String formatIoHandlerReleaseError(String details, String factoryName)
    { return IoHandlerReleaseErrorMessage.format(details, factoryName); }

    /**
     * IoResCloseError is checked at error level and takes one String named message.
     */
    public static boolean testIoResCloseError(ISelverixLogger logger)
    { return logger.isErrorEnabled("IoResCloseError(Job)"); }

    public static void issueIoResCloseError(ISelverixLogger logger, String message)
    { issueIoResCloseError(logger, message, null); }

    public static void issueIoResCloseError(ISelverixLogger logger, String message, Throwable exception)
    {
        // The single message String and any exception are the only contents of
        // IoResCloseErrorMessage.
        if (testIoResCloseError(logger)) {
            IoResCloseErrorMessage m = new IoResCloseErrorMessage(message);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Formats the close-error text from message.
     */
    public static String formatIoResCloseError(String message)
    { return IoResCloseErrorMessage.format(message); }

    /**
     * IndexFilterError is checked at error level, with className before details.
     */
    public static boolean testIndexFilterError(ISelverixLogger logger)
    { return logger.isErrorEnabled("IndexFilterError(Job)"); }

    public static void issueIndexFilterError(ISelverixLogger logger, String className, String details)
    { issueIndexFilterError(logger, className, details, null); }

    public static void issueIndexFilterError(ISelverixLogger logger, String className, String details, Throwable exception)
    {
        // Both Strings are passed in received order, and the exception is attached only if
        // non-null.
        if (testIndexFilterError(logger)) {
            IndexFilterErrorMessage m = new IndexFilterErrorMessage(className, details);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Same className, details order as the issue overloads.
     */
    public static String formatIndexFilterError(String className, String details)
    { return IndexFilterErrorMessage.format(className, details); }

    /**
     * JobSubmitDenied is checked at info level, not error, so a denied submission is suppressed
     * when info output for this key is off.
     */
    public static boolean testJobSubmitDenied(ISelverixLogger logger)
    { return logger.isInfoEnabled("JobSubmitDenied(Job)"); }

    public static void issueJobSubmitDenied(ISelverixLogger logger, String jobName, String details)
    { issueJobSubmitDenied(logger, jobName, details, null); }

    public static void issueJobSubmitDenied(ISelverixLogger logger, String jobName, String details, Throwable exception)
    {
        // jobName and details go to JobSubmitDeniedMessage unchanged.
        if (testJobSubmitDenied(logger)) {
            JobSubmitDeniedMessage m = new JobSubmitDeniedMessage(jobName, details);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Returns the denial text for jobName and details.
     */
    public static String formatJobSubmitDenied(String jobName, String details)
    { return JobSubmitDeniedMessage.format(jobName, details); }

    /**
     * GenericInfo takes one free-form String at info level.
     */
    public static boolean testGenericInfo(ISelverixLogger logger)
    { return logger.isInfoEnabled("GenericInfo(Job)"); }

    public static void issueGenericInfo(ISelverixLogger logger, String messageString)
    { issueGenericInfo(logger, messageString, null); }

    public static void issueGenericInfo(ISelverixLogger logger, String messageString, Throwable exception)
    {
        // The messageString is passed as given, and the exception is attached only when supplied.
        if (testGenericInfo(logger)) {
            GenericInfoMessage m = new GenericInfoMessage(messageString);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Formats the info text for messageString.
     */
    public static String formatGenericInfo(String messageString)
    { return GenericInfoMessage.format(messageString); }

    /**
     * GenericWarning is checked at warning level under its own key.
     */
    public static boolean testGenericWarning(ISelverixLogger logger)
    { return logger.isWarningEnabled("GenericWarning(Job)"); }

    public static void issueGenericWarning(ISelverixLogger logger, String messageString)
    { issueGenericWarning(logger, messageString, null); }

    public static void issueGenericWarning(ISelverixLogger logger, String messageString, Throwable exception)
    {
        // Logged only when warnings are enabled for GenericWarning(Job).
        if (testGenericWarning(logger)) {
            GenericWarningMessage m = new GenericWarningMessage(messageString);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Returns the warning text without a logger.
     */
    public static String formatGenericWarning(String messageString)
    { return GenericWarningMessage.format(messageString); }

    /**
     * GenericStatus uses the same info level as GenericInfo but is checked under its own key.
     */
    public static boolean testGenericStatus(ISelverixLogger logger)
    { return logger.isInfoEnabled("GenericStatus(Job)"); }

    public static void issueGenericStatus(ISelverixLogger logger, String messageString)
    { issueGenericStatus(logger, messageString, null); }

    public static void issueGenericStatus(ISelverixLogger logger, String messageString, Throwable exception)
    {
        // Builds and logs a GenericStatusMessage from messageString once the check passes.
        if (testGenericStatus(logger)) {
            GenericStatusMessage m = new GenericStatusMessage(messageString);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Formats the status text for messageString.
     */
    public static String formatGenericStatus(String messageString)
    { return GenericStatusMessage.format(messageString); }

    /**
     * ComponentProduceSelf is checked at error level and names only the component.
     */
    public static boolean testComponentProduceSelf(ISelverixLogger logger)
    { return logger.isErrorEnabled("ComponentProduceSelf(Job)"); }

    public static void issueComponentProduceSelf(ISelverixLogger logger, String componentName)
    { issueComponentProduceSelf(logger, componentName, null); }

    public static void issueComponentProduceSelf(ISelverixLogger logger, String componentName, Throwable exception)
    {
        // The single componentName is recorded, and the exception is attached only if non-null.
        if (testComponentProduceSelf(logger)) {
            ComponentProduceSelfMessage m = new ComponentProduceSelfMessage(componentName);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Formats from componentName.
     */
    public static String formatComponentProduceSelf(String componentName)
    { return ComponentProduceSelfMessage.format(componentName); }

    /**
     * ConsumerComponentHasNoInput is checked at error level and takes a single componentName.
     */
    public static boolean testConsumerComponentHasNoInput(ISelverixLogger logger)
    { return logger.isErrorEnabled("ConsumerComponentHasNoInput(Job)"); }

    public static void issueConsumerComponentHasNoInput(ISelverixLogger logger, String componentName)
    { issueConsumerComponentHasNoInput(logger, componentName, null); }

    public static void issueConsumerComponentHasNoInput(ISelverixLogger logger, String componentName, Throwable exception)
    {
        // Logs one message per call for the named component.
        if (testConsumerComponentHasNoInput(logger)) {
            ConsumerComponentHasNoInputMessage m = new ConsumerComponentHasNoInputMessage(componentName);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Returns the no-input text for componentName.
     */
    public static String formatConsumerComponentHasNoInput(String componentName)
    { return ConsumerComponentHasNoInputMessage.format(componentName); }

    /**
     * VersionInfo is checked at info level and takes one pre-built String.
     */
    public static boolean testVersionInfo(ISelverixLogger logger)
    { return logger.isInfoEnabled("VersionInfo(Job)"); }

    public static void issueVersionInfo(ISelverixLogger logger, String versionInfo)
    { issueVersionInfo(logger, versionInfo, null); }

    public static void issueVersionInfo(ISelverixLogger logger, String versionInfo, Throwable exception)
    {
        // The versionInfo String is passed unchanged to VersionInfoMessage.
        if (testVersionInfo(logger)) {
            VersionInfoMessage m = new VersionInfoMessage(versionInfo);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * The parameter is named msg here, but it fills the same position that versionInfo fills in
     * the issue overloads.
     */
    public static String formatVersionInfo(String msg)
    { return VersionInfoMessage.format(msg); }

    /**
     * LicenseToExpire is checked at warning level and takes days as an int plus a status String.
     */
    public static boolean testLicenseToExpire(ISelverixLogger logger)
    { return logger.isWarningEnabled("LicenseToExpire(Job)"); }

    /**
     * Forwards days, status and a null exception.
     */
    public static void issueLicenseToExpire(ISelverixLogger logger, int days, String status)
    { issueLicenseToExpire(logger, days, status, null); }

    public static void issueLicenseToExpire(ISelverixLogger logger, int days, String status, Throwable exception)
    {
        // days is not range-checked here, so zero or a negative count reaches
        // LicenseToExpireMessage exactly as given.
        if (testLicenseToExpire(logger)) {
            LicenseToExpireMessage m = new LicenseToExpireMessage(days, status);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Formats from the same int days and String status.
     */
    public static String formatLicenseToExpire(int days, String status)
    { return LicenseToExpireMessage.format(days, status); }

    /**
     * ResourcesNotLoaded is checked at warning level and takes totalResources as an int.
     */
    public static boolean testResourcesNotLoaded(ISelverixLogger logger)
    { return logger.isWarningEnabled("ResourcesNotLoaded(Job)"); }

    public static void issueResourcesNotLoaded(ISelverixLogger logger, int totalResources)
    { issueResourcesNotLoaded(logger, totalResources, null); }

    public static void issueResourcesNotLoaded(ISelverixLogger logger, int totalResources, Throwable exception)
    {
        // totalResources is passed unchanged, with no check here for zero or negative values.
        if (testResourcesNotLoaded(logger)) {
            ResourcesNotLoadedMessage m = new ResourcesNotLoadedMessage(totalResources);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Returns the text for totalResources without a logger.
     */
    public static String formatResourcesNotLoaded(int totalResources)
    { return ResourcesNotLoadedMessage.format(totalResources); }

    /**
     * NoPagesToParse is checked at error level. startPage and stopPage are ints, while totalPages
     * is a String.
     */
    public static boolean testNoPagesToParse(ISelverixLogger logger)
    { return logger.isErrorEnabled("NoPagesToParse(Job)"); }

    /**
     * Forwards all five values in order, plus a null exception.
     */
    public static void issueNoPagesToParse(ISelverixLogger logger, String componentName, int startPage, int stopPage, String totalPages, String sourceDescription)
    { issueNoPagesToParse(logger, componentName, startPage, stopPage, totalPages, sourceDescription, null); }

    public static void issueNoPagesToParse(ISelverixLogger logger, String componentName, int startPage, int stopPage, String totalPages, String sourceDescription, Throwable exception)
    {
        // No check here that startPage is at most stopPage. With error enabled,
        // issueNoPagesToParse(logger, "p1", 5, 3, "2", "src") logs one message carrying 5, 3 and
        // "2" as given.
        if (testNoPagesToParse(logger)) {
            NoPagesToParseMessage m = new NoPagesToParseMessage(componentName, startPage, stopPage, totalPages, sourceDescription);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Same five-argument order: componentName, startPage, stopPage, totalPages, sourceDescription.
     */
    public static String formatNoPagesToParse(String componentName, int startPage, int stopPage, String totalPages, String sourceDescription)
    { return NoPagesToParseMessage.format(componentName, startPage, stopPage, totalPages, sourceDescription); }

    /**
     * ComponentShutdownError is checked at error level and names only the component.
     */
    public static boolean testComponentShutdownError(ISelverixLogger logger)
    { return logger.isErrorEnabled("ComponentShutdownError(Job)"); }

    public static void issueComponentShutdownError(ISelverixLogger logger, String componentName)
    { issueComponentShutdownError(logger, componentName, null); }

    public static void issueComponentShutdownError(ISelverixLogger logger, String componentName, Throwable exception)
    {
        // The shutdown failure detail, if any, travels only through the attached exception, since
        // the only String is componentName.
        if (testComponentShutdownError(logger)) {
            ComponentShutdownErrorMessage m = new ComponentShutdownErrorMessage(componentName);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Formats from componentName.
     */
    public static String formatComponentShutdownError(String componentName)
    { return ComponentShutdownErrorMessage.format(componentName); }

    /**
     * ComponentMetricsReport is checked at info level and takes pre-built reportText. Checking
     * first lets callers skip building the report when it would be dropped.
     */
    public static boolean testComponentMetricsReport(ISelverixLogger logger)
    { return logger.isInfoEnabled("ComponentMetricsReport(Job)"); }

    public static void issueComponentMetricsReport(ISelverixLogger logger, String reportText)
    { issueComponentMetricsReport(logger, reportText, null); }

    public static void issueComponentMetricsReport(ISelverixLogger logger, String reportText, Throwable exception)
    {
        // reportText is stored as given, and any exception is attached only if non-null.
        if (testComponentMetricsReport(logger)) {
            ComponentMetricsReportMessage m = new ComponentMetricsReportMessage(reportText);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Returns the metrics text for reportText.
     */
    public static String formatComponentMetricsReport(String reportText)
    { return ComponentMetricsReportMessage.format(reportText); }

    /**
     * ThreadMetricsReport is checked at info level under a separate key from
     * ComponentMetricsReport.
     */
    public static boolean testThreadMetricsReport(ISelverixLogger logger)
    { return logger.isInfoEnabled("ThreadMetricsReport(Job)"); }

    public static void issueThreadMetricsReport(ISelverixLogger logger, String reportText)
    { issueThreadMetricsReport(logger, reportText, null); }

    public static void issueThreadMetricsReport(ISelverixLogger logger, String reportText, Throwable exception)
    {
        // Builds the message only after the level check, so a disabled key allocates nothing.
        if (testThreadMetricsReport(logger)) {
            ThreadMetricsReportMessage m = new ThreadMetricsReportMessage(reportText);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Formats the thread metrics text with no logger.
     */
    public static String formatThreadMetricsReport(String reportText)
    { return ThreadMetricsReportMessage.format(reportText); }

    /**
     * JobStatsReport is checked at info level and takes the whole report as one String.
     */
    public static boolean testJobStatsReport(ISelverixLogger logger)
    { return logger.isInfoEnabled("JobStatsReport(Job)"); }

    public static void issueJobStatsReport(ISelverixLogger logger, String jobStatsReport)
    { issueJobStatsReport(logger, jobStatsReport, null); }

    public static void issueJobStatsReport(ISelverixLogger logger, String jobStatsReport, Throwable exception)
    {
        // jobStatsReport is passed unchanged to JobStatsReportMessage and logged once.
        if (testJobStatsReport(logger)) {
            JobStatsReportMessage m = new JobStatsReportMessage(jobStatsReport);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * Returns the formatted statistics text without a level check.
     */
    public static String formatJobStatsReport(String jobStatsReport)
    { return JobStatsReportMessage.format(jobStatsReport); }

}
