package com.selverix.d2e.system;

import com.selverix.d2e.system.messages.CommandFailMessage;
import com.selverix.d2e.system.messages.CommandSuccessMessage;
import com.selverix.d2e.system.messages.ComponentDefinitionErrorMessage;
import com.selverix.d2e.system.messages.ComponentDefinitionWarningMessage;
import com.selverix.d2e.system.messages.ComponentShutdownMessage;
import com.selverix.d2e.system.messages.ComponentStartedMessage;
import com.selverix.d2e.system.messages.GenericErrorMessage;
import com.selverix.d2e.system.messages.GenericInfoMessage;
import com.selverix.d2e.system.messages.GenericStatusMessage;
import com.selverix.d2e.system.messages.GenericWarningMessage;
import com.selverix.d2e.system.messages.InputmonitorAddListenerErrorMessage;
import com.selverix.d2e.system.messages.InputmonitorAddListenerMessage;
import com.selverix.d2e.system.messages.InputmonitorListenErrorMessage;
import com.selverix.d2e.system.messages.InvalidCommandSequenceMessage;
import com.selverix.d2e.system.messages.InvalidReportListenerMessage;
import com.selverix.d2e.system.messages.JobHistoryClassInvalidMessage;
import com.selverix.d2e.system.messages.JobHistoryErrorMessage;
import com.selverix.d2e.system.messages.JobNotFoundMessage;
import com.selverix.d2e.system.messages.LicenseAuthenticationErrorMessage;
import com.selverix.d2e.system.messages.ReportlistenerErrorMessage;
import com.selverix.d2e.system.messages.ResetFailMessage;
import com.selverix.d2e.system.messages.ResetSuccessfulMessage;
import com.selverix.d2e.system.messages.StartupSuccessfulMessage;
import com.selverix.d2e.system.messages.SystemBusyMessage;
import com.selverix.d2e.system.messages.SystemErrorMessage;
import com.selverix.d2e.system.messages.SystemLogRequiredMessage;
import com.selverix.d2e.system.messages.SystemStatusMessage;
import com.selverix.d2e.system.messages.TransformationNotLicensedMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * Class used for handling various messages relating to system commands
 */
public final class SystemMessages
{
    
    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testResetSuccessful(ISelverixLogger logger)
    {
        // The key passed to the level check is the message name followed by "(System)". A
        // successful reset is checked at warning level, so it appears wherever warnings are
        // enabled, not only at info level.
        return logger.isWarningEnabled("ResetSuccessful(System)");
    }


    /**
     * Issue a successful reset message
     * 
     * @param logger
     *        Logger to log all messages
     */
    public static void issueResetSuccessful(ISelverixLogger logger)
    {
        // Checking first means no message object is built when this name is disabled at warning
        // level.
        if (testResetSuccessful(logger))
        {
            logger.log(new ResetSuccessfulMessage());
        }
    }


    /**
     * Issue a successful reset message
     * 
     * @param logger
     *        Logger to log all messages
     * @param e
     *        Exception related to this message
     */
    public static void issueResetSuccessful(ISelverixLogger logger, Throwable e)
    {
        // The throwable is attached exactly as given. Unlike the overloads that take arguments,
        // there is no null check here, so passing null sets a null related exception.
        if (testResetSuccessful(logger))
        {
            ResetSuccessfulMessage msg = new ResetSuccessfulMessage();
            
            // A null e reaches setRelatedException as it stands; what that does with null is left
            // to the message class.
            msg.setRelatedException(e);
            
            logger.log(msg);
        }
    }


    /**
     * @return Format message with arguements
     */
    public static String formatResetSuccessful()
    {
        // Formatting never consults a logger, so the text can be produced even when the message is
        // disabled.
        return ResetSuccessfulMessage.format();
    }


    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testResetFail(ISelverixLogger logger)
    {
        // A failed reset is checked at warning level, the severity of its message.
        return logger.isWarningEnabled("ResetFail(System)");
    }


    /**
     * Issue a fail reset message
     * 
     * @param logger
     *        Logger to log all messages
     */
    public static void issueResetFail(ISelverixLogger logger)
    {
        // No message is built unless "ResetFail(System)" passes the warning check.
        if (testResetFail(logger))
        {
            logger.log(new ResetFailMessage());
        }
    }


    /**
     * Issue a fail reset message
     * 
     * @param logger
     *        Logger to log all messages
     * @param e
     *        Exception related to this message
     */
    public static void issueResetFail(ISelverixLogger logger, Throwable e)
    {
        // As with the other no-argument messages, e is attached without a null check.
        if (testResetFail(logger))
        {
            ResetFailMessage msg = new ResetFailMessage();
            
            // Null is passed through unchanged; the three-argument overloads further down skip
            // this call when the throwable is null.
            msg.setRelatedException(e);
            
            logger.log(msg);
        }
    }


    /**
     * @return Format message with utilized arguments
     */
    public static String formatResetFail()
    {
        // Output is independent of any logger's level settings.
        return ResetFailMessage.format();
    }


    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testStartupSuccessful(ISelverixLogger logger)
    {
        // A successful startup is gated at warning level, in the same way as a successful reset.
        return logger.isWarningEnabled("StartupSuccessful(System)");
    }


    /**
     * Successful startup message
     * 
     * @param logger
     *        Logger to log all messages
     */
    public static void issueStartupSuccessful(ISelverixLogger logger)
    {
        // The level check comes before construction, so a disabled message costs only the check.
        if (testStartupSuccessful(logger))
        {
            logger.log(new StartupSuccessfulMessage());
        }
    }


    /**
     * Successful startup message
     * 
     * @param logger
     *        Logger to log all messages
     * @param e
     *        Exception related to this message
     */
    public static void issueStartupSuccessful(ISelverixLogger logger, Throwable e)
    {
        // The related exception is set unconditionally, null included.
        if (testStartupSuccessful(logger))
        {
            StartupSuccessfulMessage msg = new StartupSuccessfulMessage();
            
            msg.setRelatedException(e);
            
            logger.log(msg);
        }
    }


    /**
     * @return Format message with utilized arguments
     */
    public static String formatStartupSuccessful()
    {
        // Always available regardless of which levels are enabled.
        return StartupSuccessfulMessage.format();
    }


    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testSystemStatus(ISelverixLogger logger)
    {
        // A system status message is checked at info level under the key "SystemStatus(System)".
        return logger.isInfoEnabled("SystemStatus(System)");
    }


    /**
     * Issues a system status message.
     * 
     * @param logger
     *        Logger to log all messages
     * @param aSystemStatus
     *        Body of the system status message
     */
    public static void issueSystemStatus(ISelverixLogger logger, String aSystemStatus)
    {
        // Null as the throwable makes the full overload skip setRelatedException, so the message
        // carries no related exception.
        issueSystemStatus(logger, aSystemStatus, null);
    }


    /**
     * Issues a system status message.
     * 
     * @param logger
     *        Logger to log all messages
     * @param e
     *        Exception related to this message
     * @param aSystemStatus
     *        Body of the system status message
     */
    public static void issueSystemStatus(ISelverixLogger logger, String aSystemStatus, Throwable e)
    {
        // The message is built only when info is enabled for this key, so contents is never read
        // when the message is disabled.
        if (testSystemStatus(logger))
        {
            SystemStatusMessage msg = new SystemStatusMessage(aSystemStatus);
            
            // The null guard keeps a message without an exception identical to one issued through
            // the two-argument form.
            if (e != null)
            {
                msg.setRelatedException(e);
            }
            
            logger.log(msg);
        }
    }


    /**
     * Formats a system status message.
     * 
     * @param contents
     *        Body of the system status message
     * @return Formatted message
     */
    public static String formatSystemStatus(String contents)
    {
        // The same contents produce the same text that the logged message would carry, without
        // needing a logger.
        return SystemStatusMessage.format(contents);
    }


    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testTransformationNotLicensed(ISelverixLogger logger)
    {
        // The licence messages are checked at error level, so they stay visible in the most
        // restrictive of the three levels used here.
        return logger.isErrorEnabled("TransformationNotLicensed(System)");
    }


    /**
     * This message is issued when the license committee determines that a transformation involved in a transformer's
     * definition is not licensed for use.
     * 
     * @param logger
     *        Logger to log all messages
     */
    public static void issueTransformationNotLicensed(ISelverixLogger logger)
    {
        // Without a message payload, the only cost when this is disabled is the level check.
        if (testTransformationNotLicensed(logger))
        {
            logger.log(new TransformationNotLicensedMessage());
        }
    }


    /**
     * This message is issued when the license committee determines that a transformation involved in a transformer's
     * definition is not licensed for use.
     * 
     * @param logger
     *        Logger to log all messages
     * @param e
     *        Exception related to this message
     */
    public static void issueTransformationNotLicensed(ISelverixLogger logger, Throwable e)
    {
        // e is attached even when it is null; there is no guard, unlike the keyed overloads.
        if (testTransformationNotLicensed(logger))
        {
            TransformationNotLicensedMessage msg = new TransformationNotLicensedMessage();
            
            msg.setRelatedException(e);
            
            logger.log(msg);
        }
    }


    /**
     * @return Format message with utilized arguments
     */
    public static String formatTransformationNotLicensed()
    {
        // Formatting needs no logger and no arguments.
        return TransformationNotLicensedMessage.format();
    }


    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testLicenseAuthenticationError(ISelverixLogger logger)
    {
        // The key "LicenseAuthenticationError(System)" is checked at error level.
        return logger.isErrorEnabled("LicenseAuthenticationError(System)");
    }


    /**
     * This message is issued when the license committee cannot authenticate a license key.
     * 
     * @param logger
     *        Logger to log all messages
     * @param key
     *        The value of the license key
     */
    public static void issueLicenseAuthenticationError(ISelverixLogger logger, String key)
    {
        // Null means no related exception is attached by the full overload.
        issueLicenseAuthenticationError(logger, key, null);
    }


    /**
     * This message is issued when the license committee cannot authenticate a license key.
     * 
     * @param logger
     *        Logger to log all messages
     * @param e
     *        Exception related to this message
     * @param key
     *        The value of the license key
     */
    public static void issueLicenseAuthenticationError(ISelverixLogger logger, String key, Throwable e)
    {
        // The key string is handed to the message only when error level is enabled, so a disabled
        // logger never sees it.
        if (testLicenseAuthenticationError(logger))
        {
            LicenseAuthenticationErrorMessage msg = new LicenseAuthenticationErrorMessage(key);
            
            // Only a non-null throwable is attached.
            if (e != null)
            {
                msg.setRelatedException(e);
            }
            
            logger.log(msg);
        }
    }


    /**
     * This message is issued when the license committee cannot authenticate a license key.
     * 
     * @param key
     *        The value of the license key
     * @return Formatted message
     */
    public static String formatLicenseAuthenticationError(String key)
    {
        // Formatting embeds the key passed in, whatever its value, so the resulting string carries
        // the key text.
        return LicenseAuthenticationErrorMessage.format(key);
    }


    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testSystemError(ISelverixLogger logger)
    {
        // System errors are gated at error level under "SystemError(System)".
        return logger.isErrorEnabled("SystemError(System)");
    }


    /**
     * Issues a system error message.
     * 
     * @param logger
     *        Logger to log all messages
     * @param aLocation
     *        Code related to this message
     * @param aError
     *        Body of the system error message
     */
    public static void issueSystemError(ISelverixLogger logger, String aLocation, String aError)
    {
        // This delegates with a null throwable, so no related exception is attached.
        issueSystemError(logger, aLocation, aError, null);
    }


    /**
     * Issues a system error message.
     * 
     * @param logger
     *        Logger to log all messages
     * @param aLocation
     *        Code related to this message
     * @param aError
     *        Body of the system error message
     * @param t
     *        Exception related to this message
     */
    public static void issueSystemError(ISelverixLogger logger, String aLocation, String aError, Throwable t)
    {
        // aLocation and aError are used only when error level is enabled for this key.
        if (testSystemError(logger))
        {
            // The constructor order is code first, then contents; the format overload below keeps
            // the same order.
            SystemErrorMessage msg = new SystemErrorMessage(aLocation, aError);
            
            // The null check keeps this path equivalent to the three-argument overload.
            if (t != null)
            {
                msg.setRelatedException(t);
            }
            
            logger.log(msg);
        }
    }


    /**
     * Format message with arguments.
     * 
     * @param msgCode
     *        Code related to this message
     * @param contents
     *        Body of the system error message
     * @return Formatted message
     */
    public static String formatSystemError(String msgCode, String contents)
    {
        // The argument order matches the constructor, so formatted text and logged text agree.
        return SystemErrorMessage.format(msgCode, contents);
    }


    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testComponentShutdown(ISelverixLogger logger)
    {
        // Component shutdown is reported at info level.
        return logger.isInfoEnabled("ComponentShutdown(System)");
    }


    /**
     * Issues component shutdown message.
     * 
     * @param logger
     *        Logger to log all messages
     * @param componentName
     *        Name of component shutting down
     */
    public static void issueComponentShutdown(ISelverixLogger logger, String componentName)
    {
        // With a null throwable, setRelatedException is never called.
        issueComponentShutdown(logger, componentName, null);
    }


    /**
     * Issues component shutdown message.
     * 
     * @param logger
     *        Logger to log all messages
     * @param componentName
     *        Name of component shutting down
     * @param exception
     *        Throwable with stack trace
     */
    public static void issueComponentShutdown(ISelverixLogger logger, String componentName, Throwable exception)
    {
        // The component name is only wrapped in a message when info is enabled for
        // "ComponentShutdown(System)".
        if (testComponentShutdown(logger))
        {
            ComponentShutdownMessage msg = new ComponentShutdownMessage(componentName);
            
            // The throwable is optional; null leaves the message without a related exception.
            if (exception != null)
            {
                msg.setRelatedException(exception);
            }
            
            logger.log(msg);
        }
    }


    /**
     * @param componentName
     *        Name of component shutting down
     * @return Formatted message
     */
    public static String formatComponentShutdown(String componentName)
    {
        // The result depends only on the component name.
        return ComponentShutdownMessage.format(componentName);
    }


    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testJobNotFound(ISelverixLogger logger)
    {
        // A job that is not found is reported at error level.
        return logger.isErrorEnabled("JobNotFound(System)");
    }


    /**
     * Issues an error message that a particular job was not found in the traffic cop
     * 
     * @param logger
     *        Logger to log all messages
     * @param jobName
     *        Job ID queried
     */
    public static void issueJobNotFound(ISelverixLogger logger, String jobName)
    {
        // This delegates with null so that both overloads share one code path.
        issueJobNotFound(logger, jobName, null);
    }


    /**
     * Issues an error message that a particular job was not found in the traffic cop
     * 
     * @param logger
     *        Logger to log all messages
     * @param jobName
     *        Job ID queried
     * @param e
     *        An exception the may be associated with the error
     */
    public static void issueJobNotFound(ISelverixLogger logger, String jobName, Throwable e)
    {
        // The message is built only if error is enabled for "JobNotFound(System)".
        if (testJobNotFound(logger))
        {
            JobNotFoundMessage msg = new JobNotFoundMessage(jobName);
            
            // A null e skips attachment rather than setting null.
            if (e != null)
            {
                msg.setRelatedException(e);
            }
            
            logger.log(msg);
        }
    }


    /**
     * Format message with utilized arguments.
     * 
     * @param jobName
     *        Job ID queried
     * @return formatted message
     */
    public static String formatJobNotFound(String jobName)
    {
        // The job id is the only input to the formatted text.
        return JobNotFoundMessage.format(jobName);
    }


    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testInvalidCommandSequence(ISelverixLogger logger)
    {
        // An invalid command sequence is reported at error level.
        return logger.isErrorEnabled("InvalidCommandSequence(System)");
    }


    /**
     * Issues an error message when a command is not issued in its proper sequence
     * 
     * @param logger
     *        Logger to log all messages
     * @param firstCommand
     *        Test id being processed were the sequencing error occurred.
     * @param secondCommand
     *        The name of the command used in the sequence
     */
    public static void issueInvalidCommandSequence(ISelverixLogger logger, String firstCommand, String secondCommand)
    {
        // This routes through the full overload with no throwable.
        issueInvalidCommandSequence(logger, firstCommand, secondCommand, null);
    }


    /**
     * Issues an error message when a command is not issued in its proper sequence
     * 
     * @param logger
     *        Logger to log all messages
     * @param firstCommand
     *        Test id being processed were the sequencing error occurred.
     * @param secondCommand
     *        The name of the command used in the sequence
     * @param e
     *        An exception related to the error
     */
    public static void issueInvalidCommandSequence(ISelverixLogger logger, String firstCommand, String secondCommand, Throwable e)
    {
        // Nothing is allocated unless the error check for this key passes.
        if (testInvalidCommandSequence(logger))
        {
            // The argument order is firstCommand, then secondCommand, and format below uses the same
            // order.
            InvalidCommandSequenceMessage msg = new InvalidCommandSequenceMessage(firstCommand, secondCommand);
            
            // The exception is attached only when one is supplied.
            if (e != null)
            {
                msg.setRelatedException(e);
            }
            
            logger.log(msg);
        }
    }


    /**
     * Format message with utilized arguments.
     * 
     * @param firstCommand
     *        Test id being processed were the sequencing error occurred.
     * @param secondCommand
     *        The name of the command used in the sequence
     * @return formatted message
     */
    public static String formatInvalidCommandSequence(String firstCommand, String secondCommand)
    {
        // The parameter order matches the constructor above.
        return InvalidCommandSequenceMessage.format(firstCommand, secondCommand);
    }


    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testInputmonitorListenError(ISelverixLogger logger)
    {
        // An input monitor listen error is reported at error level.
        return logger.isErrorEnabled("InputmonitorListenError(System)");
    }


    /**
     * Issue an input monitor register error.
     * 
     * @param logger
     *        Logger to log all messages
     * @param inputMonitorName
     *        Filespec used to register the listener
     * @param errorMessage
     *        Type of listener
     */
    public static void issueInputmonitorListenError(ISelverixLogger logger, String inputMonitorName, String errorMessage)
    {
        // This delegates with a null throwable.
        issueInputmonitorListenError(logger, inputMonitorName, errorMessage, null);
    }


    /**
     * Issue an input monitor register error.
     * 
     * @param logger
     *        Logger to log all messages
     * @param inputMonitorName
     *        Filespec used to register the listener
     * @param errorMessage
     *        Type of listener
     * @param e
     *        Throwable with StackTrace
     */
    public static void issueInputmonitorListenError(ISelverixLogger logger, String inputMonitorName, String errorMessage, Throwable e)
    {
        // The inputMonitorName and errorMessage are wrapped only when the error check passes.
        if (testInputmonitorListenError(logger))
        {
            // The constructor takes inputMonitorName first and errorMessage second. The report listener error
            // below takes them in the reverse order, so callers must not swap them between the
            // two.
            InputmonitorListenErrorMessage msg = new InputmonitorListenErrorMessage(inputMonitorName, errorMessage);
            
            // A null e leaves the related exception unset.
            if (e != null)
            {
                msg.setRelatedException(e);
            }
            
            logger.log(msg);
        }
    }


    /**
     * @param inputMonitorName
     *        Filespec used to register the listener
     * @param errorMessage
     *        Type of listener
     * @return formatted message
     */
    public static String formatInputmonitorListenError(String inputMonitorName, String errorMessage)
    {
        // The order is inputMonitorName, then errorMessage, as in the constructor above.
        return InputmonitorListenErrorMessage.format(inputMonitorName, errorMessage);
    }


    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testReportlistenerError(ISelverixLogger logger)
    {
        // A report listener error is reported at error level.
        return logger.isErrorEnabled("ReportlistenerError(System)");
    }


    /**
     * Issue a report listener error.
     * 
     * @param logger
     *        Logger to log all messages
     * @param reportListenerName
     *        Type of listener
     * @param errorMessage
     *        Filespec used to register the listener
     */
    public static void issueReportlistenerError(ISelverixLogger logger, String reportListenerName, String errorMessage)
    {
        // The order here is reportListenerName, then errorMessage, the reverse of the input monitor listen error.
        issueReportlistenerError(logger, reportListenerName, errorMessage, null);
    }


    /**
     * Issue a report listener error.
     * 
     * @param logger
     *        Logger to log all messages
     * @param reportListenerName
     *        Type of listener
     * @param errorMessage
     *        Filespec used to register the listener
     * @param e
     *        Throwable with Stack trace
     */
    public static void issueReportlistenerError(ISelverixLogger logger, String reportListenerName, String errorMessage, Throwable e)
    {
        // The message is built only when error level is enabled for "ReportlistenerError(System)".
        if (testReportlistenerError(logger))
        {
            // reportListenerName precedes errorMessage, matching this method's parameters.
            ReportlistenerErrorMessage msg = new ReportlistenerErrorMessage(reportListenerName, errorMessage);
            
            // The null guard is the same as in the other keyed overloads.
            if (e != null)
            {
                msg.setRelatedException(e);
            }
            
            logger.log(msg);
        }
    }


    /**
     * @param reportListenerName
     *        Type of listener
     * @param errorMessage
     *        Filespec used to register the listener
     * @return formatted message
     */
    public static String formatReportlistenerError(String reportListenerName, String errorMessage)
    {
        // The order is reportListenerName, then errorMessage, consistent with issueReportlistenerError.
        return ReportlistenerErrorMessage.format(reportListenerName, errorMessage);
    }


    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testInvalidReportListener(ISelverixLogger logger)
    {
        // An invalid report listener is reported at error level.
        return logger.isErrorEnabled("InvalidReportListener(System)");
    }


    /**
     * Issue an invalid report listener error.
     * 
     * @param logger
     *        Logger to log all messages
     * @param reportName
     *        Listener name
     * @param errorMessage
     *        Filespec used to register the listener
     */
    public static void issueInvalidReportListener(ISelverixLogger logger, String reportName, String errorMessage)
    {
        // This delegates with null so no related exception is attached.
        issueInvalidReportListener(logger, reportName, errorMessage, null);
    }


    /**
     * Issue an invalid report listener error.
     * 
     * @param logger
     *        Logger to log all messages
     * @param reportName
     *        Listener name
     * @param errorMessage
     *        Filespec used to register the listener
     * @param e
     *        Throwable with Stack trace
     */
    public static void issueInvalidReportListener(ISelverixLogger logger, String reportName, String errorMessage, Throwable e)
    {
        // The reportName and errorMessage are used only when this key is enabled at error level.
        if (testInvalidReportListener(logger))
        {
            // The listener name comes first, then the filespec.
            InvalidReportListenerMessage msg = new InvalidReportListenerMessage(reportName, errorMessage);
            
            // Only a non-null throwable is attached.
            if (e != null)
            {
                msg.setRelatedException(e);
            }
            
            logger.log(msg);
        }
    }


    /**
     * @param reportName
     *        Listener name
     * @param errorMessage
     *        Filespec used to register the listener
     * @return formatted message
     */
    public static String formatInvalidReportListener(String reportName, String errorMessage)
    {
        // errorMessage here fills the same second slot that errorMessage fills in the issue methods.
        return InvalidReportListenerMessage.format(reportName, errorMessage);
    }


    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testInputmonitorAddListenerError(ISelverixLogger logger)
    {
        // An input monitor add-listener error is reported at error level.
        return logger.isErrorEnabled("InputmonitorAddListenerError(System)");
    }


    /**
     * Issue an error message that a input monitor failed to add a new listener.
     * 
     * @param logger
     *        Logger to log all messages
     * @param errorMessage
     *        Filespec
     * @param listenerName
     *        Listener name
     */
    public static void issueInputmonitorAddListenerError(ISelverixLogger logger, String errorMessage, String listenerName)
    {
        // The parameter order is errorMessage first, then listenerName, which is the reverse of
        // issueInvalidReportListener.
        issueInputmonitorAddListenerError(logger, errorMessage, listenerName, null);
    }


    /**
     * Issue an error message that a input monitor failed to add a new listener.
     * 
     * @param logger
     *        Logger to log all messages
     * @param errorMessage
     *        Filespec
     * @param listenerName
     *        Listener name
     * @param e
     *        Exception related to this message
     */
    public static void issueInputmonitorAddListenerError(ISelverixLogger logger, String errorMessage, String listenerName,
            Throwable e)
    {
        // The message is built only when error is enabled for this key.
        if (testInputmonitorAddListenerError(logger))
        {
            // errorMessage precedes listenerName, matching the parameters.
            InputmonitorAddListenerErrorMessage msg = new InputmonitorAddListenerErrorMessage(errorMessage, listenerName);
            
            // A null e is skipped rather than attached.
            if (e != null)
            {
                msg.setRelatedException(e);
            }
            
            logger.log(msg);
        }
    }


    /**
     * @param errorMessage
     *        Filespec
     * @param listenerName
     *        Listener name
     * @return formatted message
     */
    public static String formatInputmonitorAddListenerError(String errorMessage, String listenerName)
    {
        // The order is errorMessage, then listenerName, matching the constructor.
        return InputmonitorAddListenerErrorMessage.format(errorMessage, listenerName);
    }


    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testComponentStarted(ISelverixLogger logger)
    {
        // A component start is reported at info level.
        return logger.isInfoEnabled("ComponentStarted(System)");
    }


    /**
     * Issue a message about the status of starting a component
     * 
     * @param logger
     *        Logger to log all messages
     * @param componentName
     *        Name of component
     */
    public static void issueComponentStarted(ISelverixLogger logger, String componentName)
    {
        // This delegates with no throwable.
        issueComponentStarted(logger, componentName, null);
    }


    /**
     * Issue a message about the status of starting a component
     * 
     * @param logger
     *        Logger to log all messages
     * @param componentName
     *        Name of component
     * @param e
     *        Throwable with StackTrace
     */
    public static void issueComponentStarted(ISelverixLogger logger, String componentName, Throwable e)
    {
        // The component name is wrapped only when info is enabled for "ComponentStarted(System)".
        if (testComponentStarted(logger))
        {
            ComponentStartedMessage msg = new ComponentStartedMessage(componentName);
            
            // The optional throwable is attached only when it is non-null.
            if (e != null)
            {
                msg.setRelatedException(e);
            }
            
            logger.log(msg);
        }
    }


    /**
     * @param componentName
     *        Name of component
     * @return Format message with arguments
     */
    public static String formatComponentStarted(String componentName)
    {
        // The output depends only on the component name.
        return ComponentStartedMessage.format(componentName);
    }


    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testInputmonitorAddListener(ISelverixLogger logger)
    {
        // A successful add-listener is reported at info level, while its error counterpart is
        // reported at error level.
        return logger.isInfoEnabled("InputmonitorAddListener(System)");
    }


    /**
     * Issue a message that the input monitor added a new listener.
     * 
     * @param logger
     *        Logger to log all messages
     * @param listenerName
     *        Pertinent filespec.
     */
    public static void issueInputmonitorAddListener(ISelverixLogger logger, String listenerName)
    {
        // This delegates with null, so no related exception is attached.
        issueInputmonitorAddListener(logger, listenerName, null);
    }


    /**
     * Issue a message that the input monitor added a new listener.
     * 
     * @param logger
     *        Logger to log all messages
     * @param listenerName
     *        Pertinent filespec.
     * @param e
     *        Exception related to this
     */
    public static void issueInputmonitorAddListener(ISelverixLogger logger, String listenerName, Throwable e)
    {
        // The filespec is used only when the info check passes.
        if (testInputmonitorAddListener(logger))
        {
            InputmonitorAddListenerMessage msg = new InputmonitorAddListenerMessage(listenerName);
            
            // The null guard is the same as in the other keyed overloads.
            if (e != null)
            {
                msg.setRelatedException(e);
            }
            
            logger.log(msg);
        }
    }


    /**
     * @param listenerName
     *        Pertinent filespec.
     * @return A formatted message
     */
    public static String formatInputmonitorAddListener(String listenerName)
    {
        // Formatting needs only the filespec.
        return InputmonitorAddListenerMessage.format(listenerName);
    }


    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testSystemBusy(ISelverixLogger logger)
    {
        // A busy system is reported at warning level.
        return logger.isWarningEnabled("SystemBusy(System)");
    }


    /**
     * The system is busy and cannot drop a file.
     * 
     * @param logger
     *        Logger to log all messages
     */
    public static void issueSystemBusy(ISelverixLogger logger)
    {
        // With no payload, a disabled check costs nothing beyond the check itself.
        if (testSystemBusy(logger))
        {
            logger.log(new SystemBusyMessage());
        }
    }


    /**
     * The system is busy and cannot drop a file.
     * 
     * @param logger
     *        Logger to log all messages
     * @param e
     *        Exception related to this message
     */
    public static void issueSystemBusy(ISelverixLogger logger, Throwable e)
    {
        // Like the other no-argument messages, this attaches e without testing it for null.
        if (testSystemBusy(logger))
        {
            SystemBusyMessage msg = new SystemBusyMessage();
            
            // A null e is passed straight through.
            msg.setRelatedException(e);
            
            logger.log(msg);
        }
    }


    /**
     * @return Format message with utilized arguments
     */
    public static String formatSystemBusy()
    {
        // Formatting is independent of the logger.
        return SystemBusyMessage.format();
    }


    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testCommandFail(ISelverixLogger logger)
    {
        // A command failure is reported at info level, not error, so it is hidden whenever info is
        // off.
        return logger.isInfoEnabled("CommandFail(System)");
    }


    /**
     * Command execution failure.
     * 
     * @param logger
     *        Logger to log all messages
     * @param failedCommand
     *        Name of the command that failed
     */
    public static void issueCommandFail(ISelverixLogger logger, String failedCommand)
    {
        // This routes to the full overload with a null throwable.
        issueCommandFail(logger, failedCommand, null);
    }


    /**
     * Command execution failure.
     * 
     * @param logger
     *        Logger to log all messages
     * @param failedCommand
     *        Name of the command that failed
     * @param e
     *        Throwable with StackTrace information pertinent to getting this message
     */
    public static void issueCommandFail(ISelverixLogger logger, String failedCommand, Throwable e)
    {
        // The command name is wrapped only when info is enabled for "CommandFail(System)".
        if (testCommandFail(logger))
        {
            CommandFailMessage msg = new CommandFailMessage(failedCommand);
            
            // An absent throwable leaves the message without a related exception.
            if (e != null)
            {
                msg.setRelatedException(e);
            }
            
            logger.log(msg);
        }
    }


    /**
     * @param failedCommand
     *        Name of the command that failed
     * @return Format message with arguments
     */
    public static String formatCommandFail(String failedCommand)
    {
        // The output depends only on the command name.
        return CommandFailMessage.format(failedCommand);
    }


    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testCommandSuccess(ISelverixLogger logger)
    {
        // A command success is reported at info level, the same level as a command failure.
        return logger.isInfoEnabled("CommandSuccess(System)");
    }


    /**
     * Successful command execution.
     * 
     * @param logger
     *        Logger to log all messages
     * @param successfulCommand
     *        Name of the command that executed successfully
     */
    public static void issueCommandSuccess(ISelverixLogger logger, String successfulCommand)
    {
        // This delegates with null.
        issueCommandSuccess(logger, successfulCommand, null);
    }


    /**
     * Successful command execution.
     * 
     * @param logger
     *        Logger to log all messages
     * @param successfulCommand
     *        Name of the command that executed successfully
     * @param e
     *        Throwable with StackTrace information pertinent to this message
     */
    public static void issueCommandSuccess(ISelverixLogger logger, String successfulCommand, Throwable e)
    {
        // The message is built only when the info check passes.
        if (testCommandSuccess(logger))
        {
            CommandSuccessMessage msg = new CommandSuccessMessage(successfulCommand);
            
            // The throwable is optional even on success.
            if (e != null)
            {
                msg.setRelatedException(e);
            }
            
            logger.log(msg);
        }
    }


    /**
     * @param successfulCommand
     *        Name of the command that executed successfully
     * @return Format message with arguments
     */
    public static String formatCommandSuccess(String successfulCommand)
    {
        // Formatting needs only the command name.
        return CommandSuccessMessage.format(successfulCommand);
    }


    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testJobHistoryClassInvalid(ISelverixLogger logger)
    {
        // An invalid job history class is reported at error level.
        return logger.isErrorEnabled("JobHistoryClassInvalid(System)");
    }


    /**
     * The expected properties file.class was not found in the classpath.
     * 
     * @param logger
     *        Logger to log all messages
     * @param className
     *        Filename of the expected properties file.class
     */
    public static void issueJobHistoryClassInvalid(ISelverixLogger logger, String className)
    {
        // This delegates with no throwable.
        issueJobHistoryClassInvalid(logger, className, null);
    }


    /**
     * The expected properties file.class was not found in the classpath.
     * 
     * @param logger
     *        Logger to log all messages
     * @param className
     *        Filename of the expected properties file.class
     * @param e
     *        Throwable with StackTrace information pertinent to this message
     */
    public static void issueJobHistoryClassInvalid(ISelverixLogger logger, String className, Throwable e)
    {
        // The filename is wrapped only when error is enabled for this key.
        if (testJobHistoryClassInvalid(logger))
        {
            JobHistoryClassInvalidMessage msg = new JobHistoryClassInvalidMessage(className);
            
            // A null e is skipped.
            if (e != null)
            {
                msg.setRelatedException(e);
            }
            
            logger.log(msg);
        }
    }


    /**
     * @param className
     *        Filename of the expected properties file.class
     * @return Format message with arguments
     */
    public static String formatJobHistoryClassInvalid(String className)
    {
        // The output depends only on the filename.
        return JobHistoryClassInvalidMessage.format(className);
    }


    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testJobHistoryError(ISelverixLogger logger)
    {
        // A job history error is reported at error level.
        return logger.isErrorEnabled("JobHistoryError(System)");
    }


    /**
     * Error monitoring the job history file.
     * 
     * @param logger
     *        Logger to log all messages
     * @param className
     *        Filename being watched
     * @param details
     *        Message from a caught exception
     */
    public static void issueJobHistoryError(ISelverixLogger logger, String className, String details)
    {
        // error carries the text of a caught exception; the throwable itself is null on this path,
        // so no stack trace is attached.
        issueJobHistoryError(logger, className, details, null);
    }


    /**
     * Error monitoring the job history file.
     * 
     * @param logger
     *        Logger to log all messages
     * @param className
     *        Filename being watched
     * @param details
     *        Message from a caught exception
     * @param e
     *        Throwable with StackTrace information pertinent to this message
     */
    public static void issueJobHistoryError(ISelverixLogger logger, String className, String details, Throwable e)
    {
        // The className and details text are used only when the error check passes.
        if (testJobHistoryError(logger))
        {
            // The filename comes first, then the error text.
            JobHistoryErrorMessage msg = new JobHistoryErrorMessage(className, details);
            
            // When both are supplied, the text is in details and the stack trace comes from e.
            if (e != null)
            {
                msg.setRelatedException(e);
            }
            
            logger.log(msg);
        }
    }


    /**
     * @param className
     *        Filename being watched
     * @param details
     *        Message from a caught exception
     * @return Format message with arguments
     */
    public static String formatJobHistoryError(String className, String details)
    {
        // The argument order matches the constructor.
        return JobHistoryErrorMessage.format(className, details);
    }


    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testComponentDefinitionError(ISelverixLogger logger)
    {
        // A component definition error is reported at error level.
        return logger.isErrorEnabled("ComponentDefinitionError(System)");
    }


    /**
     * Issues an error about a fault in a component's definition.
     * 
     * @param logger
     *        Logger to log all messages
     * @param fileName
     *        Name of the component being defined
     * @param errorMessage
     *        Name of item causing the fault in the definition
     */
    public static void issueComponentDefinitionError(ISelverixLogger logger, String fileName, String errorMessage)
    {
        // This delegates with null.
        issueComponentDefinitionError(logger, fileName, errorMessage, null);
    }


    /**
     * Issues an error about a fault in a component's definition.
     * 
     * @param logger
     *        Logger to log all messages
     * @param fileName
     *        Name of the component being defined
     * @param errorMessage
     *        Name of item causing the fault in the definition
     * @param e
     *        Throwable with StackTrace information pertinent to this message
     */
    public static void issueComponentDefinitionError(ISelverixLogger logger, String fileName, String errorMessage,
            Throwable e)
    {
        // The message is built only when error is enabled for "ComponentDefinitionError(System)".
        if (testComponentDefinitionError(logger))
        {
            // The component name precedes the definition item.
            ComponentDefinitionErrorMessage msg = new ComponentDefinitionErrorMessage(fileName, errorMessage);
            
            // Only a non-null throwable is attached.
            if (e != null)
            {
                msg.setRelatedException(e);
            }
            
            logger.log(msg);
        }
    }


    /**
     * @param fileName
     *        Name of the component being defined
     * @param errorMessage
     *        Name of item causing the fault in the definition
     * @return Format message with arguments
     */
    public static String formatComponentDefinitionError(String fileName, String errorMessage)
    {
        // The order is component name, then definition item.
        return ComponentDefinitionErrorMessage.format(fileName, errorMessage);
    }


    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testGenericError(ISelverixLogger logger)
    {
        // A generic error is reported at error level.
        return logger.isErrorEnabled("GenericError(System)");
    }


    /**
     * Message format for error messages lacking standards and specifics.
     * 
     * @param logger
     *        Logger to log all messages
     * @param errorMessage
     *        Text constructed where this message is obtained
     */
    public static void issueGenericError(ISelverixLogger logger, String errorMessage)
    {
        // This delegates with no throwable.
        issueGenericError(logger, errorMessage, null);
    }


    /**
     * Message format for error messages lacking standards and specifics.
     * 
     * @param logger
     *        Logger to log all messages
     * @param errorMessage
     *        Text constructed where this message is obtained
     * @param e
     *        Throwable with StackTrace information pertinent to this message
     */
    public static void issueGenericError(ISelverixLogger logger, String errorMessage, Throwable e)
    {
        // errorMessage is wrapped only when the error check passes, so building it at the call site
        // still costs the caller even if the message is disabled; testGenericError can guard that.
        if (testGenericError(logger))
        {
            GenericErrorMessage msg = new GenericErrorMessage(errorMessage);
            
            // A null e is skipped.
            if (e != null)
            {
                msg.setRelatedException(e);
            }
            
            logger.log(msg);
        }
    }


    /**
     * @param errorMessage
     *        Text constructed where this message is obtained
     * @return Format message with arguments
     */
    public static String formatGenericError(String errorMessage)
    {
        // The text is formatted as supplied by the caller.
        return GenericErrorMessage.format(errorMessage);
    }


    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testGenericWarning(ISelverixLogger logger)
    {
        // A generic warning is reported at warning level.
        return logger.isWarningEnabled("GenericWarning(System)");
    }


    /**
     * Message format for warning messages lacking standards and specifics.
     * 
     * @param logger
     *        Logger to log all messages
     * @param warningMessage
     *        Text constructed where this message is obtained
     */
    public static void issueGenericWarning(ISelverixLogger logger, String warningMessage)
    {
        // This delegates with null.
        issueGenericWarning(logger, warningMessage, null);
    }


    /**
     * Message format for warning messages lacking standards and specifics.
     * 
     * @param logger
     *        Logger to log all messages
     * @param warningMessage
     *        Text constructed where this message is obtained
     * @param e
     *        Throwable with StackTrace information pertinent to this message
     */
    public static void issueGenericWarning(ISelverixLogger logger, String warningMessage, Throwable e)
    {
        // The message is built only when warning is enabled for this key.
        if (testGenericWarning(logger))
        {
            GenericWarningMessage msg = new GenericWarningMessage(warningMessage);
            
            // The throwable is optional.
            if (e != null)
            {
                msg.setRelatedException(e);
            }
            
            logger.log(msg);
        }
    }


    /**
     * @param warningMessage
     *        Text constructed where this message is obtained
     * @return Format message with arguments
     */
    public static String formatGenericWarning(String warningMessage)
    {
        // Formatting needs only the caller's text.
        return GenericWarningMessage.format(warningMessage);
    }


    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testComponentDefinitionWarning(ISelverixLogger logger)
    {
        // A component definition warning is reported at warning level; its error counterpart uses
        // error level.
        return logger.isWarningEnabled("ComponentDefinitionWarning(System)");
    }


    /**
     * Issues a warning about an item in a component's definition.
     * 
     * @param logger
     *        Logger to log all messages
     * @param fileName
     *        Name of the component being defined
     * @param messageText
     *        Name of item causing the warning in the definition
     */
    public static void issueComponentDefinitionWarning(ISelverixLogger logger, String fileName, String messageText)
    {
        // This delegates with no throwable.
        issueComponentDefinitionWarning(logger, fileName, messageText, null);
    }


    /**
     * Issues a warning about an item in a component's definition.
     * 
     * @param logger
     *        Logger to log all messages
     * @param fileName
     *        Name of the component being defined
     * @param messageText
     *        Name of item causing the warning in the definition
     * @param e
     *        Throwable with StackTrace information pertinent to this message
     */
    public static void issueComponentDefinitionWarning(ISelverixLogger logger, String fileName, String messageText,
            Throwable e)
    {
        // The arguments are wrapped only when the warning check passes.
        if (testComponentDefinitionWarning(logger))
        {
            // The order is component name, then definition item, the same as the error variant.
            ComponentDefinitionWarningMessage msg = new ComponentDefinitionWarningMessage(fileName,
                    messageText);
            
            // A null e is skipped.
            if (e != null)
            {
                msg.setRelatedException(e);
            }
            
            logger.log(msg);
        }
    }


    /**
     * @param fileName
     *        Name of the component being defined
     * @param messageText
     *        Name of item causing the warning in the definition
     * @return Format message with arguments
     */
    public static String formatComponentDefinitionWarning(String fileName, String messageText)
    {
        // The order matches the constructor.
        return ComponentDefinitionWarningMessage.format(fileName, messageText);
    }


    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testGenericInfo(ISelverixLogger logger)
    {
        // A generic info message is reported at info level.
        return logger.isInfoEnabled("GenericInfo(System)");
    }


    /**
     * Message format for info messages lacking standards and specifics.
     * 
     * @param logger
     *        Logger to log all messages
     * @param messageText
     *        The text of the message to issue
     */
    public static void issueGenericInfo(ISelverixLogger logger, String messageText)
    {
        // This delegates with null.
        issueGenericInfo(logger, messageText, null);
    }


    /**
     * Message format for info messages lacking standards and specifics.
     * 
     * @param logger
     *        Logger to log all messages
     * @param messageText
     *        The text of the message to issue
     * @param e
     *        Throwable with StackTrace information pertinent to this message
     */
    public static void issueGenericInfo(ISelverixLogger logger, String messageText, Throwable e)
    {
        // The message is built only when info is enabled for "GenericInfo(System)".
        if (testGenericInfo(logger))
        {
            GenericInfoMessage msg = new GenericInfoMessage(messageText);
            
            // Only a non-null throwable is attached.
            if (e != null)
            {
                msg.setRelatedException(e);
            }
            
            logger.log(msg);
        }
    }


    /**
     * @param messageText
     *        The text of the message to issue
     * @return Format message with arguments
     */
    public static String formatGenericInfo(String messageText)
    {
        // The caller's text is formatted without any logger.
        return GenericInfoMessage.format(messageText);
    }


    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testGenericStatus(ISelverixLogger logger)
    {
        // A generic status message is also reported at info level, under its own key, so it can be
        // switched separately from GenericInfo.
        return logger.isInfoEnabled("GenericStatus(System)");
    }


    /**
     * Message format for status messages lacking standards and specifics.
     * 
     * @param logger
     *        Logger to log all messages
     * @param messageText
     *        The text of the message to issue
     */
    public static void issueGenericStatus(ISelverixLogger logger, String messageText)
    {
        // This delegates with no throwable.
        issueGenericStatus(logger, messageText, null);
    }


    /**
     * Message format for status messages lacking standards and specifics.
     * 
     * @param logger
     *        Logger to log all messages
     * @param messageText
     *        The text of the message to issue
     * @param e
     *        Throwable with StackTrace information pertinent to this message
     */
    public static void issueGenericStatus(ISelverixLogger logger, String messageText, Throwable e)
    {
        // The message is built only when the info check for this key passes.
        if (testGenericStatus(logger))
        {
            GenericStatusMessage msg = new GenericStatusMessage(messageText);
            
            // A null e is skipped.
            if (e != null)
            {
                msg.setRelatedException(e);
            }
            
            logger.log(msg);
        }
    }


    /**
     * @param messageText
     *        The text of the message to issue
     * @return Format message with arguments
     */
    public static String formatGenericStatus(String messageText)
    {
        // The output depends only on messageText.
        return GenericStatusMessage.format(messageText);
    }


    /**
     * Check if we need to issue this message.
     * 
     * @param logger
     *        Logger to log all messages
     * @return True if we need to log message
     */
    public static boolean testSystemLogRequired(ISelverixLogger logger)
    {
        // The need for a system log is reported at error level.
        return logger.isErrorEnabled("SystemLogRequired(System)");
    }


    /**
     * Signal that a system log file needs to be associated to do logging.
     * 
     * @param logger
     *        Logger to log all messages
     */
    public static void issueSystemLogRequired(ISelverixLogger logger)
    {
        // With no payload, only the level check runs when this is disabled.
        if (testSystemLogRequired(logger))
        {
            logger.log(new SystemLogRequiredMessage());
        }
    }


    /**
     * Signal that a system log file needs to be associated to do logging.
     * 
     * @param logger
     *        Logger to log all messages
     * @param e
     *        Throwable with StackTrace information pertinent to this message
     */
    public static void issueSystemLogRequired(ISelverixLogger logger, Throwable e)
    {
        // e is attached unconditionally, so null is passed through.
        if (testSystemLogRequired(logger))
        {
            SystemLogRequiredMessage msg = new SystemLogRequiredMessage();
            
            // No null guard here, unlike the keyed overloads.
            msg.setRelatedException(e);
            
            logger.log(msg);
        }
    }


    /**
     * @return Format message with arguments
     */
    public static String formatSystemLogRequired()
    {
        // Formatting needs no logger.
        return SystemLogRequiredMessage.format();
    }
}
