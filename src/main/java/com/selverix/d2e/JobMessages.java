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
 * Static facade with three methods per message type. testX asks the logger whether that message's
 * key is enabled at its level, issueX builds and logs the message only when that check passes, and
 * formatX returns the text without logging. Each key is the message name followed by "(Job)", so
 * callers never spell key strings themselves.
 */
public final class JobMessages
{
    /**
     * The key string passed here must match what the logger's configuration uses to enable or
     * disable this message. Renaming it silently changes which setting controls JobStarted.
     * Callers can call this first to skip building costly arguments when the message would be
     * dropped anyway.
     */
    public static boolean testJobStarted(ISelverixLogger logger)
    { return logger.isInfoEnabled("JobStarted(Job)"); }

    public static void issueJobStarted(ISelverixLogger logger, String jobID, String sourceName, String destName, String jobName)
    { issueJobStarted(logger, jobID, sourceName, destName, jobName, null); }

    /**
     * Each issue method constructs the message only inside the enabled check, so a disabled
     * message costs one level lookup and no allocation. A null exception leaves the message
     * without a related exception; a non-null one is attached before logging, because logging
     * first would drop it.
     */
    public static void issueJobStarted(ISelverixLogger logger, String jobID, String sourceName, String destName, String jobName, Throwable exception)
    {
        if (testJobStarted(logger)) {
            JobStartedMessage m = new JobStartedMessage(jobID, sourceName, destName, jobName);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    /**
     * format methods never consult the logger and always return text, even when the message is
     * disabled. They suit exception texts or UI strings that need the same wording as the log.
     */
    public static String formatJobStarted(String jobID, String sourceName, String destName, String jobName)
    { return JobStartedMessage.format(jobID, sourceName, destName, jobName); }

    public static boolean testJobQueued(ISelverixLogger logger)
    { return logger.isInfoEnabled("JobQueued(Job)"); }

    public static void issueJobQueued(ISelverixLogger logger, String jobID, String sourceName, String destName, String jobName)
    { issueJobQueued(logger, jobID, sourceName, destName, jobName, null); }

    public static void issueJobQueued(ISelverixLogger logger, String jobID, String sourceName, String destName, String jobName, Throwable exception)
    {
        if (testJobQueued(logger)) {
            JobQueuedMessage m = new JobQueuedMessage(jobID, sourceName, destName, jobName);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatJobQueued(String jobID, String sourceName, String destName, String jobName)
    { return JobQueuedMessage.format(jobID, sourceName, destName, jobName); }

    public static boolean testJobResumed(ISelverixLogger logger)
    { return logger.isInfoEnabled("JobResumed(Job)"); }

    public static void issueJobResumed(ISelverixLogger logger, String jobID, String sourceName, String destName, String jobName)
    { issueJobResumed(logger, jobID, sourceName, destName, jobName, null); }

    public static void issueJobResumed(ISelverixLogger logger, String jobID, String sourceName, String destName, String jobName, Throwable exception)
    {
        if (testJobResumed(logger)) {
            JobResumedMessage m = new JobResumedMessage(jobID, sourceName, destName, jobName);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatJobResumed(String jobID, String sourceName, String destName, String jobName)
    { return JobResumedMessage.format(jobID, sourceName, destName, jobName); }

    public static boolean testJobSuspended(ISelverixLogger logger)
    { return logger.isInfoEnabled("JobSuspended(Job)"); }

    public static void issueJobSuspended(ISelverixLogger logger, String jobID, String sourceName, String destName, String jobName)
    { issueJobSuspended(logger, jobID, sourceName, destName, jobName, null); }

    public static void issueJobSuspended(ISelverixLogger logger, String jobID, String sourceName, String destName, String jobName, Throwable exception)
    {
        if (testJobSuspended(logger)) {
            JobSuspendedMessage m = new JobSuspendedMessage(jobID, sourceName, destName, jobName);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatJobSuspended(String jobID, String sourceName, String destName, String jobName)
    { return JobSuspendedMessage.format(jobID, sourceName, destName, jobName); }

    /**
     * Info-level key. Only the job name is carried, so the message cannot say which job ID was
     * refused.
     */
    public static boolean testNoNewJobsAllowed(ISelverixLogger logger)
    { return logger.isInfoEnabled("NoNewJobsAllowed(Job)"); }

    public static void issueNoNewJobsAllowed(ISelverixLogger logger, String jobName)
    { issueNoNewJobsAllowed(logger, jobName, null); }

    public static void issueNoNewJobsAllowed(ISelverixLogger logger, String jobName, Throwable exception)
    {
        if (testNoNewJobsAllowed(logger)) {
            NoNewJobsAllowedMessage m = new NoNewJobsAllowedMessage(jobName);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatNoNewJobsAllowed(String jobName)
    { return NoNewJobsAllowedMessage.format(jobName); }

    public static boolean testTuningOverrideEnabled(ISelverixLogger logger)
    { return logger.isInfoEnabled("TuningOverrideEnabled(Job)"); }

    /**
     * Takes no message arguments because TuningOverrideEnabledMessage has a no-argument
     * constructor; only the logger's info-level check decides whether anything is logged.
     */
    public static void issueTuningOverrideEnabled(ISelverixLogger logger)
    {
        if (testTuningOverrideEnabled(logger)) {
            TuningOverrideEnabledMessage m = new TuningOverrideEnabledMessage();
            logger.log(m);
        }
    }

    /**
     * Unlike every other overload here, this one does not delegate from a shorter form: the
     * no-exception variant above builds its own message, and this variant passes the exception to
     * setRelatedException as given, without the null check used elsewhere.
     */
    public static void issueTuningOverrideEnabled(ISelverixLogger logger, Throwable exception)
    {
        if (testTuningOverrideEnabled(logger)) {
            TuningOverrideEnabledMessage m = new TuningOverrideEnabledMessage();
            m.setRelatedException(exception);
            logger.log(m);
        }
    }

    public static String formatTuningOverrideEnabled()
    { return TuningOverrideEnabledMessage.format(); }

    /**
     * Info-level key for deletion. The message carries both jobID and jobName, in that order.
     */
    public static boolean testJobDeleted(ISelverixLogger logger)
    { return logger.isInfoEnabled("JobDeleted(Job)"); }

    public static void issueJobDeleted(ISelverixLogger logger, String jobID, String jobName)
    { issueJobDeleted(logger, jobID, jobName, null); }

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

    public static String formatJobDeleted(String jobID, String jobName)
    { return JobDeletedMessage.format(jobID, jobName); }

    /**
     * status is free text. Its contents are whatever the caller supplies, and this class does not
     * validate it.
     */
    public static boolean testJobStatus(ISelverixLogger logger)
    { return logger.isInfoEnabled("JobStatus(Job)"); }

    public static void issueJobStatus(ISelverixLogger logger, String jobName, String status)
    { issueJobStatus(logger, jobName, status, null); }

    public static void issueJobStatus(ISelverixLogger logger, String jobName, String status, Throwable exception)
    {
        if (testJobStatus(logger)) {
            JobStatusMessage m = new JobStatusMessage(jobName, status);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatJobStatus(String jobName, String status)
    { return JobStatusMessage.format(jobName, status); }

    /**
     * Finished carries a reason string in addition to the four identity fields shared with
     * Started, Queued, Resumed and Suspended.
     */
    public static boolean testJobFinished(ISelverixLogger logger)
    { return logger.isInfoEnabled("JobFinished(Job)"); }

    public static void issueJobFinished(ISelverixLogger logger, String jobID, String sourceName, String destName, String jobName, String reason)
    { issueJobFinished(logger, jobID, sourceName, destName, jobName, reason, null); }

    public static void issueJobFinished(ISelverixLogger logger, String jobID, String sourceName, String destName, String jobName, String reason, Throwable exception)
    {
        if (testJobFinished(logger)) {
            JobFinishedMessage m = new JobFinishedMessage(jobID, sourceName, destName, jobName, reason);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatJobFinished(String jobID, String sourceName, String destName, String jobName, String reason)
    { return JobFinishedMessage.format(jobID, sourceName, destName, jobName, reason); }

    /**
     * Info-level key for a preformatted report string. Any layout must be done by the caller.
     */
    public static boolean testJobReportMisc(ISelverixLogger logger)
    { return logger.isInfoEnabled("JobReportMisc(Job)"); }

    public static void issueJobReportMisc(ISelverixLogger logger, String report)
    { issueJobReportMisc(logger, report, null); }

    public static void issueJobReportMisc(ISelverixLogger logger, String report, Throwable exception)
    {
        if (testJobReportMisc(logger)) {
            JobReportMiscMessage m = new JobReportMiscMessage(report);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatJobReportMisc(String report)
    { return JobReportMiscMessage.format(report); }

    public static boolean testJobStopped(ISelverixLogger logger)
    { return logger.isInfoEnabled("JobStopped(Job)"); }

    public static void issueJobStopped(ISelverixLogger logger, String jobName, String jobID)
    { issueJobStopped(logger, jobName, jobID, null); }

    /**
     * The argument order here is jobName then jobID, the reverse of JobDeleted and the job
     * lifecycle messages, which take jobID first. Swapping them at a call site still compiles,
     * since both are Strings.
     */
    public static void issueJobStopped(ISelverixLogger logger, String jobName, String jobID, Throwable exception)
    {
        if (testJobStopped(logger)) {
            JobStoppedMessage m = new JobStoppedMessage(jobName, jobID);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatJobStopped(String jobName, String jobID)
    { return JobStoppedMessage.format(jobName, jobID); }

    /**
     * Gated at error level, so this message still appears when info output such as JobStarted or
     * JobFinished is switched off.
     */
    public static boolean testJobError(ISelverixLogger logger)
    { return logger.isErrorEnabled("JobError(Job)"); }

    /**
     * The short overload names the last string parameter stack, and the full overload names it
     * jobStack. The two are the same positional argument, passed on unchanged to JobErrorMessage.
     */
    public static void issueJobError(ISelverixLogger logger, String jobID, String sourceName, String destName, String jobName, String reason, String stack)
    { issueJobError(logger, jobID, sourceName, destName, jobName, reason, stack, null); }

    public static void issueJobError(ISelverixLogger logger, String jobID, String sourceName, String destName, String jobName, String reason, String jobStack, Throwable exception)
    {
        if (testJobError(logger)) {
            JobErrorMessage m = new JobErrorMessage(jobID, sourceName, destName, jobName, reason, jobStack);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatJobError(String jobID, String sourceName, String destName, String jobName, String reason, String jobStack)
    { return JobErrorMessage.format(jobID, sourceName, destName, jobName, reason, jobStack); }

    /**
     * Error-level key. Unlike JobError, this takes only the job name and a reason, with no source,
     * destination or stack text.
     */
    public static boolean testJobException(ISelverixLogger logger)
    { return logger.isErrorEnabled("JobException(Job)"); }

    public static void issueJobException(ISelverixLogger logger, String jobName, String reason)
    { issueJobException(logger, jobName, reason, null); }

    public static void issueJobException(ISelverixLogger logger, String jobName, String reason, Throwable exception)
    {
        if (testJobException(logger)) {
            JobExceptionMessage m = new JobExceptionMessage(jobName, reason);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatJobException(String jobName, String reason)
    { return JobExceptionMessage.format(jobName, reason); }

    /**
     * Error-level key. The first argument is a job name, whereas the parser factory message below
     * takes an index name.
     */
    public static boolean testGeneratorFactoryError(ISelverixLogger logger)
    { return logger.isErrorEnabled("GeneratorFactoryError(Job)"); }

    public static void issueGeneratorFactoryError(ISelverixLogger logger, String jobName, String reason)
    { issueGeneratorFactoryError(logger, jobName, reason, null); }

    public static void issueGeneratorFactoryError(ISelverixLogger logger, String jobName, String reason, Throwable exception)
    {
        if (testGeneratorFactoryError(logger)) {
            GeneratorFactoryErrorMessage m = new GeneratorFactoryErrorMessage(jobName, reason);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatGeneratorFactoryError(String jobName, String reason)
    { return GeneratorFactoryErrorMessage.format(jobName, reason); }

    /**
     * Error-level key. The first argument is idxName, the same argument shape as IoHandlerError
     * and IoHandlerReleaseError.
     */
    public static boolean testParserFactoryError(ISelverixLogger logger)
    { return logger.isErrorEnabled("ParserFactoryError(Job)"); }

    public static void issueParserFactoryError(ISelverixLogger logger, String idxName, String reason)
    { issueParserFactoryError(logger, idxName, reason, null); }

    public static void issueParserFactoryError(ISelverixLogger logger, String idxName, String reason, Throwable exception)
    {
        if (testParserFactoryError(logger)) {
            ParserFactoryErrorMessage m = new ParserFactoryErrorMessage(idxName, reason);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatParserFactoryError(String idxName, String reason)
    { return ParserFactoryErrorMessage.format(idxName, reason); }

    /**
     * Info-level key. parmValues is one preformatted string and is logged exactly as passed.
     */
    public static boolean testApplicationParmValues(ISelverixLogger logger)
    { return logger.isInfoEnabled("ApplicationParmValues(Job)"); }

    public static void issueApplicationParmValues(ISelverixLogger logger, String parmValues)
    { issueApplicationParmValues(logger, parmValues, null); }

    public static void issueApplicationParmValues(ISelverixLogger logger, String parmValues, Throwable exception)
    {
        if (testApplicationParmValues(logger)) {
            ApplicationParmValuesMessage m = new ApplicationParmValuesMessage(parmValues);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatApplicationParmValues(String parmValues)
    { return ApplicationParmValuesMessage.format(parmValues); }

    /**
     * Error-level key. file identifies the application definition that was rejected.
     */
    public static boolean testInvalidApplication(ISelverixLogger logger)
    { return logger.isErrorEnabled("InvalidApplication(Job)"); }

    public static void issueInvalidApplication(ISelverixLogger logger, String file)
    { issueInvalidApplication(logger, file, null); }

    public static void issueInvalidApplication(ISelverixLogger logger, String file, Throwable exception)
    {
        if (testInvalidApplication(logger)) {
            InvalidApplicationMessage m = new InvalidApplicationMessage(file);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatInvalidApplication(String file)
    { return InvalidApplicationMessage.format(file); }

    /**
     * Error-level key, separate from IoHandlerReleaseError, so acquisition and release failures
     * can be enabled independently.
     */
    public static boolean testIoHandlerError(ISelverixLogger logger)
    { return logger.isErrorEnabled("IoHandlerError(Job)"); }

    public static void issueIoHandlerError(ISelverixLogger logger, String idxName, String reason)
    { issueIoHandlerError(logger, idxName, reason, null); }

    public static void issueIoHandlerError(ISelverixLogger logger, String idxName, String reason, Throwable exception)
    {
        if (testIoHandlerError(logger)) {
            IoHandlerErrorMessage m = new IoHandlerErrorMessage(idxName, reason);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatIoHandlerError(String idxName, String reason)
    { return IoHandlerErrorMessage.format(idxName, reason); }

    /**
     * Error-level key for failures during job setup, distinct from JobError, which carries the
     * full job identity and stack text.
     */
    public static boolean testJobInitError(ISelverixLogger logger)
    { return logger.isErrorEnabled("JobInitError(Job)"); }

    public static void issueJobInitError(ISelverixLogger logger, String jobName, String reason)
    { issueJobInitError(logger, jobName, reason, null); }

    public static void issueJobInitError(ISelverixLogger logger, String jobName, String reason, Throwable exception)
    {
        if (testJobInitError(logger)) {
            JobInitErrorMessage m = new JobInitErrorMessage(jobName, reason);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatJobInitError(String jobName, String reason)
    { return JobInitErrorMessage.format(jobName, reason); }

    /**
     * Error-level key for messages with no dedicated type. msg is passed through as given.
     */
    public static boolean testGenericError(ISelverixLogger logger)
    { return logger.isErrorEnabled("GenericError(Job)"); }

    public static void issueGenericError(ISelverixLogger logger, String msg)
    { issueGenericError(logger, msg, null); }

    public static void issueGenericError(ISelverixLogger logger, String msg, Throwable exception)
    {
        if (testGenericError(logger)) {
            GenericErrorMessage m = new GenericErrorMessage(msg);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatGenericError(String msg)
    { return GenericErrorMessage.format(msg); }

    /**
     * Error-level key. defError describes what is wrong with the named component's definition.
     */
    public static boolean testComponentDefinitionError(ISelverixLogger logger)
    { return logger.isErrorEnabled("ComponentDefinitionError(Job)"); }

    public static void issueComponentDefinitionError(ISelverixLogger logger, String componentName, String defError)
    { issueComponentDefinitionError(logger, componentName, defError, null); }

    public static void issueComponentDefinitionError(ISelverixLogger logger, String componentName, String defError, Throwable exception)
    {
        if (testComponentDefinitionError(logger)) {
            ComponentDefinitionErrorMessage m = new ComponentDefinitionErrorMessage(componentName, defError);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatComponentDefinitionError(String componentName, String defError)
    { return ComponentDefinitionErrorMessage.format(componentName, defError); }

    /**
     * Error-level key. ComponentProduceSelf further down has the same shape and its own key, so
     * the two cases can be enabled separately.
     */
    public static boolean testComponentConsumeSelf(ISelverixLogger logger)
    { return logger.isErrorEnabled("ComponentConsumeSelf(Job)"); }

    public static void issueComponentConsumeSelf(ISelverixLogger logger, String component)
    { issueComponentConsumeSelf(logger, component, null); }

    public static void issueComponentConsumeSelf(ISelverixLogger logger, String component, Throwable exception)
    {
        if (testComponentConsumeSelf(logger)) {
            ComponentConsumeSelfMessage m = new ComponentConsumeSelfMessage(component);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatComponentConsumeSelf(String component)
    { return ComponentConsumeSelfMessage.format(component); }

    /**
     * Error-level key. The message names both the component and the output it refers to.
     */
    public static boolean testInvalidOutputComponent(ISelverixLogger logger)
    { return logger.isErrorEnabled("InvalidOutputComponent(Job)"); }

    public static void issueInvalidOutputComponent(ISelverixLogger logger, String componentName, String outputName)
    { issueInvalidOutputComponent(logger, componentName, outputName, null); }

    public static void issueInvalidOutputComponent(ISelverixLogger logger, String componentName, String outputName, Throwable exception)
    {
        if (testInvalidOutputComponent(logger)) {
            InvalidOutputComponentMessage m = new InvalidOutputComponentMessage(componentName, outputName);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatInvalidOutputComponent(String componentName, String outputName)
    { return InvalidOutputComponentMessage.format(componentName, outputName); }

    /**
     * Error-level key. It receives only the repeated name and does not say how many components
     * share it.
     */
    public static boolean testNonUniqueComponentName(ISelverixLogger logger)
    { return logger.isErrorEnabled("NonUniqueComponentName(Job)"); }

    public static void issueNonUniqueComponentName(ISelverixLogger logger, String componentName)
    { issueNonUniqueComponentName(logger, componentName, null); }

    public static void issueNonUniqueComponentName(ISelverixLogger logger, String componentName, Throwable exception)
    {
        if (testNonUniqueComponentName(logger)) {
            NonUniqueComponentNameMessage m = new NonUniqueComponentNameMessage(componentName);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatNonUniqueComponentName(String componentName)
    { return NonUniqueComponentNameMessage.format(componentName); }

    /**
     * Error-level key. It carries one error string and does not name the components involved.
     */
    public static boolean testErrorConnectingComponents(ISelverixLogger logger)
    { return logger.isErrorEnabled("ErrorConnectingComponents(Job)"); }

    public static void issueErrorConnectingComponents(ISelverixLogger logger, String error)
    { issueErrorConnectingComponents(logger, error, null); }

    public static void issueErrorConnectingComponents(ISelverixLogger logger, String error, Throwable exception)
    {
        if (testErrorConnectingComponents(logger)) {
            ErrorConnectingComponentsMessage m = new ErrorConnectingComponentsMessage(error);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatErrorConnectingComponents(String error)
    { return ErrorConnectingComponentsMessage.format(error); }

    /**
     * Error-level key. reason and message are separate strings passed in that order, and swapping
     * them still compiles.
     */
    public static boolean testComponentError(ISelverixLogger logger)
    { return logger.isErrorEnabled("ComponentError(Job)"); }

    public static void issueComponentError(ISelverixLogger logger, String componentName, String reason, String message)
    { issueComponentError(logger, componentName, reason, message, null); }

    public static void issueComponentError(ISelverixLogger logger, String componentName, String reason, String message, Throwable exception)
    {
        if (testComponentError(logger)) {
            ComponentErrorMessage m = new ComponentErrorMessage(componentName, reason, message);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatComponentError(String componentName, String reason, String message)
    { return ComponentErrorMessage.format(componentName, reason, message); }

    /**
     * Error-level key. Only a reason string is carried.
     */
    public static boolean testInvalidMfct(ISelverixLogger logger)
    { return logger.isErrorEnabled("InvalidMfct(Job)"); }

    public static void issueInvalidMfct(ISelverixLogger logger, String reason)
    { issueInvalidMfct(logger, reason, null); }

    public static void issueInvalidMfct(ISelverixLogger logger, String reason, Throwable exception)
    {
        if (testInvalidMfct(logger)) {
            InvalidMfctMessage m = new InvalidMfctMessage(reason);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatInvalidMfct(String reason)
    { return InvalidMfctMessage.format(reason); }

    /**
     * Gated at warning level, not error. Disabling warnings suppresses this shutdown notice while
     * error-level shutdown failures, see ComponentShutdownError, still appear.
     */
    public static boolean testMultipleComponentShutdownNotification(ISelverixLogger logger)
    { return logger.isWarningEnabled("MultipleComponentShutdownNotification(Job)"); }

    public static void issueMultipleComponentShutdownNotification(ISelverixLogger logger, String component, String status)
    { issueMultipleComponentShutdownNotification(logger, component, status, null); }

    public static void issueMultipleComponentShutdownNotification(ISelverixLogger logger, String component, String status, Throwable exception)
    {
        if (testMultipleComponentShutdownNotification(logger)) {
            MultipleComponentShutdownNotificationMessage m = new MultipleComponentShutdownNotificationMessage(component, status);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatMultipleComponentShutdownNotification(String component, String status)
    { return MultipleComponentShutdownNotificationMessage.format(component, status); }

    /**
     * Error-level key for failures while releasing an I/O handler, keyed separately from
     * IoHandlerError.
     */
    public static boolean testIoHandlerReleaseError(ISelverixLogger logger)
    { return logger.isErrorEnabled("IoHandlerReleaseError(Job)"); }

    public static void issueIoHandlerReleaseError(ISelverixLogger logger, String idxName, String reason)
    { issueIoHandlerReleaseError(logger, idxName, reason, null); }

    public static void issueIoHandlerReleaseError(ISelverixLogger logger, String idxName, String reason, Throwable exception)
    {
        if (testIoHandlerReleaseError(logger)) {
            IoHandlerReleaseErrorMessage m = new IoHandlerReleaseErrorMessage(idxName, reason);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatIoHandlerReleaseError(String idxName, String reason)
    { return IoHandlerReleaseErrorMessage.format(idxName, reason); }

    /**
     * Error-level key. It takes only a message string and no index name, unlike the other I/O
     * messages.
     */
    public static boolean testIoResCloseError(ISelverixLogger logger)
    { return logger.isErrorEnabled("IoResCloseError(Job)"); }

    public static void issueIoResCloseError(ISelverixLogger logger, String message)
    { issueIoResCloseError(logger, message, null); }

    public static void issueIoResCloseError(ISelverixLogger logger, String message, Throwable exception)
    {
        if (testIoResCloseError(logger)) {
            IoResCloseErrorMessage m = new IoResCloseErrorMessage(message);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatIoResCloseError(String message)
    { return IoResCloseErrorMessage.format(message); }

    /**
     * Error-level key. filterName identifies the index filter that failed.
     */
    public static boolean testIndexFilterError(ISelverixLogger logger)
    { return logger.isErrorEnabled("IndexFilterError(Job)"); }

    public static void issueIndexFilterError(ISelverixLogger logger, String filterName, String reason)
    { issueIndexFilterError(logger, filterName, reason, null); }

    public static void issueIndexFilterError(ISelverixLogger logger, String filterName, String reason, Throwable exception)
    {
        if (testIndexFilterError(logger)) {
            IndexFilterErrorMessage m = new IndexFilterErrorMessage(filterName, reason);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatIndexFilterError(String filterName, String reason)
    { return IndexFilterErrorMessage.format(filterName, reason); }

    /**
     * A denied submission is gated at info level, not error, so it follows the same enable switch
     * as the other job lifecycle messages.
     */
    public static boolean testJobSubmitDenied(ISelverixLogger logger)
    { return logger.isInfoEnabled("JobSubmitDenied(Job)"); }

    public static void issueJobSubmitDenied(ISelverixLogger logger, String jobName, String reason)
    { issueJobSubmitDenied(logger, jobName, reason, null); }

    public static void issueJobSubmitDenied(ISelverixLogger logger, String jobName, String reason, Throwable exception)
    {
        if (testJobSubmitDenied(logger)) {
            JobSubmitDeniedMessage m = new JobSubmitDeniedMessage(jobName, reason);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatJobSubmitDenied(String jobName, String reason)
    { return JobSubmitDeniedMessage.format(jobName, reason); }

    /**
     * Info-level key. When info is disabled for this key, nothing is built or logged.
     */
    public static boolean testGenericInfo(ISelverixLogger logger)
    { return logger.isInfoEnabled("GenericInfo(Job)"); }

    public static void issueGenericInfo(ISelverixLogger logger, String message)
    { issueGenericInfo(logger, message, null); }

    public static void issueGenericInfo(ISelverixLogger logger, String message, Throwable exception)
    {
        if (testGenericInfo(logger)) {
            GenericInfoMessage m = new GenericInfoMessage(message);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatGenericInfo(String message)
    { return GenericInfoMessage.format(message); }

    /**
     * Warning-level check. GenericInfo and GenericStatus use info level and GenericError uses
     * error level, so the four generic messages can be enabled independently.
     */
    public static boolean testGenericWarning(ISelverixLogger logger)
    { return logger.isWarningEnabled("GenericWarning(Job)"); }

    public static void issueGenericWarning(ISelverixLogger logger, String message)
    { issueGenericWarning(logger, message, null); }

    public static void issueGenericWarning(ISelverixLogger logger, String message, Throwable exception)
    {
        if (testGenericWarning(logger)) {
            GenericWarningMessage m = new GenericWarningMessage(message);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatGenericWarning(String message)
    { return GenericWarningMessage.format(message); }

    /**
     * Info-level key, keyed separately from GenericInfo, so status lines can be silenced on their
     * own.
     */
    public static boolean testGenericStatus(ISelverixLogger logger)
    { return logger.isInfoEnabled("GenericStatus(Job)"); }

    public static void issueGenericStatus(ISelverixLogger logger, String message)
    { issueGenericStatus(logger, message, null); }

    public static void issueGenericStatus(ISelverixLogger logger, String message, Throwable exception)
    {
        if (testGenericStatus(logger)) {
            GenericStatusMessage m = new GenericStatusMessage(message);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatGenericStatus(String message)
    { return GenericStatusMessage.format(message); }

    /**
     * Error-level key, the producing-side counterpart of ComponentConsumeSelf.
     */
    public static boolean testComponentProduceSelf(ISelverixLogger logger)
    { return logger.isErrorEnabled("ComponentProduceSelf(Job)"); }

    public static void issueComponentProduceSelf(ISelverixLogger logger, String component)
    { issueComponentProduceSelf(logger, component, null); }

    public static void issueComponentProduceSelf(ISelverixLogger logger, String component, Throwable exception)
    {
        if (testComponentProduceSelf(logger)) {
            ComponentProduceSelfMessage m = new ComponentProduceSelfMessage(component);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatComponentProduceSelf(String component)
    { return ComponentProduceSelfMessage.format(component); }

    /**
     * Error-level key. It names only the consumer component that received no input.
     */
    public static boolean testConsumerComponentHasNoInput(ISelverixLogger logger)
    { return logger.isErrorEnabled("ConsumerComponentHasNoInput(Job)"); }

    public static void issueConsumerComponentHasNoInput(ISelverixLogger logger, String component)
    { issueConsumerComponentHasNoInput(logger, component, null); }

    public static void issueConsumerComponentHasNoInput(ISelverixLogger logger, String component, Throwable exception)
    {
        if (testConsumerComponentHasNoInput(logger)) {
            ConsumerComponentHasNoInputMessage m = new ConsumerComponentHasNoInputMessage(component);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatConsumerComponentHasNoInput(String component)
    { return ConsumerComponentHasNoInputMessage.format(component); }

    /**
     * Info-level key. If info is disabled for it, version text is not written to the log.
     */
    public static boolean testVersionInfo(ISelverixLogger logger)
    { return logger.isInfoEnabled("VersionInfo(Job)"); }

    public static void issueVersionInfo(ISelverixLogger logger, String msg)
    { issueVersionInfo(logger, msg, null); }

    public static void issueVersionInfo(ISelverixLogger logger, String msg, Throwable exception)
    {
        if (testVersionInfo(logger)) {
            VersionInfoMessage m = new VersionInfoMessage(msg);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatVersionInfo(String msg)
    { return VersionInfoMessage.format(msg); }

    /**
     * Warning level. days is passed through as an int with no range check here, so zero or
     * negative values reach LicenseToExpireMessage unchanged.
     */
    public static boolean testLicenseToExpire(ISelverixLogger logger)
    { return logger.isWarningEnabled("LicenseToExpire(Job)"); }

    public static void issueLicenseToExpire(ISelverixLogger logger, int days, String status)
    { issueLicenseToExpire(logger, days, status, null); }

    public static void issueLicenseToExpire(ISelverixLogger logger, int days, String status, Throwable exception)
    {
        if (testLicenseToExpire(logger)) {
            LicenseToExpireMessage m = new LicenseToExpireMessage(days, status);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatLicenseToExpire(int days, String status)
    { return LicenseToExpireMessage.format(days, status); }

    /**
     * Warning level. count is forwarded unchecked, so a zero count is still logged if the caller
     * issues it.
     */
    public static boolean testResourcesNotLoaded(ISelverixLogger logger)
    { return logger.isWarningEnabled("ResourcesNotLoaded(Job)"); }

    public static void issueResourcesNotLoaded(ISelverixLogger logger, int count)
    { issueResourcesNotLoaded(logger, count, null); }

    public static void issueResourcesNotLoaded(ISelverixLogger logger, int count, Throwable exception)
    {
        if (testResourcesNotLoaded(logger)) {
            ResourcesNotLoadedMessage m = new ResourcesNotLoadedMessage(count);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatResourcesNotLoaded(int count)
    { return ResourcesNotLoadedMessage.format(count); }

    /**
     * Error level. start and end are forwarded as given, with no ordering or range check in this
     * class.
     */
    public static boolean testNoPagesToParse(ISelverixLogger logger)
    { return logger.isErrorEnabled("NoPagesToParse(Job)"); }

    public static void issueNoPagesToParse(ISelverixLogger logger, String source, int start, int end, String mimeType, String reason)
    { issueNoPagesToParse(logger, source, start, end, mimeType, reason, null); }

    public static void issueNoPagesToParse(ISelverixLogger logger, String source, int start, int end, String mimeType, String reason, Throwable exception)
    {
        if (testNoPagesToParse(logger)) {
            NoPagesToParseMessage m = new NoPagesToParseMessage(source, start, end, mimeType, reason);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatNoPagesToParse(String source, int start, int end, String mimeType, String reason)
    { return NoPagesToParseMessage.format(source, start, end, mimeType, reason); }

    /**
     * Error-level key. It carries only the component name. The cause, when known, is attached
     * through the exception argument.
     */
    public static boolean testComponentShutdownError(ISelverixLogger logger)
    { return logger.isErrorEnabled("ComponentShutdownError(Job)"); }

    public static void issueComponentShutdownError(ISelverixLogger logger, String component)
    { issueComponentShutdownError(logger, component, null); }

    public static void issueComponentShutdownError(ISelverixLogger logger, String component, Throwable exception)
    {
        if (testComponentShutdownError(logger)) {
            ComponentShutdownErrorMessage m = new ComponentShutdownErrorMessage(component);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatComponentShutdownError(String component)
    { return ComponentShutdownErrorMessage.format(component); }

    /**
     * Info-level key. status is a preformatted metrics string for components.
     */
    public static boolean testComponentMetricsReport(ISelverixLogger logger)
    { return logger.isInfoEnabled("ComponentMetricsReport(Job)"); }

    public static void issueComponentMetricsReport(ISelverixLogger logger, String status)
    { issueComponentMetricsReport(logger, status, null); }

    public static void issueComponentMetricsReport(ISelverixLogger logger, String status, Throwable exception)
    {
        if (testComponentMetricsReport(logger)) {
            ComponentMetricsReportMessage m = new ComponentMetricsReportMessage(status);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatComponentMetricsReport(String status)
    { return ComponentMetricsReportMessage.format(status); }

    /**
     * Info-level key, separate from component metrics, so thread metrics can be turned off
     * independently.
     */
    public static boolean testThreadMetricsReport(ISelverixLogger logger)
    { return logger.isInfoEnabled("ThreadMetricsReport(Job)"); }

    public static void issueThreadMetricsReport(ISelverixLogger logger, String status)
    { issueThreadMetricsReport(logger, status, null); }

    public static void issueThreadMetricsReport(ISelverixLogger logger, String status, Throwable exception)
    {
        if (testThreadMetricsReport(logger)) {
            ThreadMetricsReportMessage m = new ThreadMetricsReportMessage(status);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatThreadMetricsReport(String status)
    { return ThreadMetricsReportMessage.format(status); }

    /**
     * Info-level key. jobStats is a preformatted string and is logged exactly as passed.
     */
    public static boolean testJobStatsReport(ISelverixLogger logger)
    { return logger.isInfoEnabled("JobStatsReport(Job)"); }

    public static void issueJobStatsReport(ISelverixLogger logger, String jobStats)
    { issueJobStatsReport(logger, jobStats, null); }

    public static void issueJobStatsReport(ISelverixLogger logger, String jobStats, Throwable exception)
    {
        if (testJobStatsReport(logger)) {
            JobStatsReportMessage m = new JobStatsReportMessage(jobStats);
            if (exception != null) {
                m.setRelatedException(exception);
            }
            logger.log(m);
        }
    }

    public static String formatJobStatsReport(String jobStats)
    { return JobStatsReportMessage.format(jobStats); }

}
