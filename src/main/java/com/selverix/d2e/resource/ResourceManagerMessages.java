/*
 * Gathers the resource manager's logging into static helpers, one group per message kind. Each
 * group's test method asks the given logger whether that kind is enabled, using the kind's name
 * followed by "(ResourceManager)" as the id. The load error, save error, loader exception and RVC
 * error kinds are checked at error level, and all the others at info level. The issue methods run
 * that test before building the message object, optionally attach a related exception, and hand
 * the object to the logger. The format methods return only the message text, take no logger, and
 * work whether or not the kind is enabled.
 */
package com.selverix.d2e.resource;

import com.selverix.d2e.resource.messages.CacheContentsMessage;
import com.selverix.d2e.resource.messages.CacheStatisticsMessage;
import com.selverix.d2e.resource.messages.ErrorLoadingRvcMessage;
import com.selverix.d2e.resource.messages.FlushAllResourcesRequestMessage;
import com.selverix.d2e.resource.messages.FlushAppResourcesRequestMessage;
import com.selverix.d2e.resource.messages.FlushSystemResourcesMessage;
import com.selverix.d2e.resource.messages.ResourceFileLoadErrorMessage;
import com.selverix.d2e.resource.messages.ResourceFileLoadOkMessage;
import com.selverix.d2e.resource.messages.ResourceFileSaveErrorMessage;
import com.selverix.d2e.resource.messages.ResourceFileSaveOkMessage;
import com.selverix.d2e.resource.messages.ResourceLoaderExceptionMessage;
import com.selverix.framework.util.message.ISelverixLogger;

public final class ResourceManagerMessages {


    // ResourceFileLoadError


    public static boolean testResourceFileLoadError(ISelverixLogger logger) {
        // This id string is the only link between this message kind and the logger's enabled
        // check, so a typo here would make the test consult a different id.
        return logger.isErrorEnabled("ResourceFileLoadError(ResourceManager)");
    }


    public static void issueResourceFileLoadError(ISelverixLogger logger, String resourceFileName, String errorMessage, String stackTrace) {
        // Passing null makes the full overload skip setRelatedException, so the logged message
        // carries no exception.
        issueResourceFileLoadError(logger, resourceFileName, errorMessage, stackTrace, null);
    }


    public static void issueResourceFileLoadError(ISelverixLogger logger, String resourceFileName, String errorMessage, String stackTrace, Throwable relatedException) {
        // Checking first means no message object is built when error logging for this id is off.
        // Callers can also call the test themselves to avoid building an expensive stack trace
        // string.
        if (testResourceFileLoadError(logger)) {
            ResourceFileLoadErrorMessage msg = new ResourceFileLoadErrorMessage(resourceFileName, errorMessage, stackTrace);
            if (relatedException != null) {
                // The exception is attached only when one is supplied, so a message without a
                // cause never has setRelatedException called on it.
                msg.setRelatedException(relatedException);
            }
            // Logging happens only inside the enabled branch; when the test is false the whole
            // call does nothing.
            logger.log(msg);
        }
    }


    public static String formatResourceFileLoadError(String resourceFileName, String errorMessage, String stackTrace) {
        // Delegates to the message class with the same three values, without checking any logger
        // or level, so the text is available even when the message is disabled.
        return ResourceFileLoadErrorMessage.format(resourceFileName, errorMessage, stackTrace);
    }


    // ResourceFileLoadOk


    public static boolean testResourceFileLoadOk(ISelverixLogger logger) {
        // Success messages are gated at info level, so turning off info for this id hides them
        // while the matching error message still follows the error setting.
        return logger.isInfoEnabled("ResourceFileLoadOk(ResourceManager)");
    }


    public static void issueResourceFileLoadOk(ISelverixLogger logger, String resourceFileName) {
        issueResourceFileLoadOk(logger, resourceFileName, null);
    }


    public static void issueResourceFileLoadOk(ISelverixLogger logger, String resourceFileName, Throwable relatedException) {
        if (testResourceFileLoadOk(logger)) {
            ResourceFileLoadOkMessage msg = new ResourceFileLoadOkMessage(resourceFileName);
            if (relatedException != null) {
                msg.setRelatedException(relatedException);
            }
            logger.log(msg);
        }
    }


    public static String formatResourceFileLoadOk(String resourceFileName) {
        return ResourceFileLoadOkMessage.format(resourceFileName);
    }


    // ResourceFileSaveError


    public static boolean testResourceFileSaveError(ISelverixLogger logger) {
        // Same error-level pattern as the load error, but with its own id, so load failures and
        // save failures can be enabled separately.
        return logger.isErrorEnabled("ResourceFileSaveError(ResourceManager)");
    }


    public static void issueResourceFileSaveError(ISelverixLogger logger, String resourceFileName, String errorMessage, String stackTrace) {
        issueResourceFileSaveError(logger, resourceFileName, errorMessage, stackTrace, null);
    }


    public static void issueResourceFileSaveError(ISelverixLogger logger, String resourceFileName, String errorMessage, String stackTrace, Throwable relatedException) {
        if (testResourceFileSaveError(logger)) {
            ResourceFileSaveErrorMessage msg = new ResourceFileSaveErrorMessage(resourceFileName, errorMessage, stackTrace);
            if (relatedException != null) {
                msg.setRelatedException(relatedException);
            }
            logger.log(msg);
        }
    }


    public static String formatResourceFileSaveError(String resourceFileName, String errorMessage, String stackTrace) {
        return ResourceFileSaveErrorMessage.format(resourceFileName, errorMessage, stackTrace);
    }


    // ResourceFileSaveOk


    public static boolean testResourceFileSaveOk(ISelverixLogger logger) {
        return logger.isInfoEnabled("ResourceFileSaveOk(ResourceManager)");
    }


    public static void issueResourceFileSaveOk(ISelverixLogger logger, String resourceFileName) {
        issueResourceFileSaveOk(logger, resourceFileName, null);
    }


    public static void issueResourceFileSaveOk(ISelverixLogger logger, String resourceFileName, Throwable relatedException) {
        if (testResourceFileSaveOk(logger)) {
            ResourceFileSaveOkMessage msg = new ResourceFileSaveOkMessage(resourceFileName);
            if (relatedException != null) {
                msg.setRelatedException(relatedException);
            }
            logger.log(msg);
        }
    }


    public static String formatResourceFileSaveOk(String resourceFileName) {
        return ResourceFileSaveOkMessage.format(resourceFileName);
    }


    // CacheContents


    public static boolean testCacheContents(ISelverixLogger logger) {
        // The description string is built by the caller before issue is reached, so a caller that
        // builds it expensively can call this test first and skip the work.
        return logger.isInfoEnabled("CacheContents(ResourceManager)");
    }


    public static void issueCacheContents(ISelverixLogger logger, String contentsDescription) {
        issueCacheContents(logger, contentsDescription, null);
    }


    public static void issueCacheContents(ISelverixLogger logger, String contentsDescription, Throwable relatedException) {
        if (testCacheContents(logger)) {
            CacheContentsMessage msg = new CacheContentsMessage(contentsDescription);
            if (relatedException != null) {
                msg.setRelatedException(relatedException);
            }
            logger.log(msg);
        }
    }


    public static String formatCacheContents(String contentsDescription) {
        return CacheContentsMessage.format(contentsDescription);
    }


    // FlushSystemResources


    public static boolean testFlushSystemResources(ISelverixLogger logger) {
        // The message constructor for this kind takes no arguments, so only the event itself is
        // recorded.
        return logger.isInfoEnabled("FlushSystemResources(ResourceManager)");
    }


    public static void issueFlushSystemResources(ISelverixLogger logger) {
        if (testFlushSystemResources(logger)) {
            // With no data to pass, this overload builds and logs the message directly instead of
            // forwarding to the exception overload.
            logger.log(new FlushSystemResourcesMessage());
        }
    }


    public static void issueFlushSystemResources(ISelverixLogger logger, Throwable relatedException) {
        if (testFlushSystemResources(logger)) {
            FlushSystemResourcesMessage msg = new FlushSystemResourcesMessage();
            // Unlike the groups that carry data, this overload has no null check, so a null
            // argument is passed straight to setRelatedException.
            msg.setRelatedException(relatedException);
            logger.log(msg);
        }
    }


    public static String formatFlushSystemResources() {
        return FlushSystemResourcesMessage.format();
    }


    // FlushAllResourcesRequest


    public static boolean testFlushAllResourcesRequest(ISelverixLogger logger) {
        return logger.isInfoEnabled("FlushAllResourcesRequest(ResourceManager)");
    }


    public static void issueFlushAllResourcesRequest(ISelverixLogger logger) {
        if (testFlushAllResourcesRequest(logger)) {
            // This uses the same direct construction as the system flush, and its
            // related-exception overload also passes its argument on without a null check.
            logger.log(new FlushAllResourcesRequestMessage());
        }
    }


    public static void issueFlushAllResourcesRequest(ISelverixLogger logger, Throwable relatedException) {
        if (testFlushAllResourcesRequest(logger)) {
            FlushAllResourcesRequestMessage msg = new FlushAllResourcesRequestMessage();
            msg.setRelatedException(relatedException);
            logger.log(msg);
        }
    }


    public static String formatFlushAllResourcesRequest() {
        return FlushAllResourcesRequestMessage.format();
    }


    // FlushAppResourcesRequest


    public static boolean testFlushAppResourcesRequest(ISelverixLogger logger) {
        // Info level, with an id separate from the flush-all request, so a flush of one
        // application's resources can be enabled independently.
        return logger.isInfoEnabled("FlushAppResourcesRequest(ResourceManager)");
    }


    public static void issueFlushAppResourcesRequest(ISelverixLogger logger, String applicationName) {
        issueFlushAppResourcesRequest(logger, applicationName, null);
    }


    public static void issueFlushAppResourcesRequest(ISelverixLogger logger, String applicationName, Throwable relatedException) {
        if (testFlushAppResourcesRequest(logger)) {
            FlushAppResourcesRequestMessage msg = new FlushAppResourcesRequestMessage(applicationName);
            if (relatedException != null) {
                msg.setRelatedException(relatedException);
            }
            logger.log(msg);
        }
    }


    public static String formatFlushAppResourcesRequest(String applicationName) {
        return FlushAppResourcesRequestMessage.format(applicationName);
    }


    // ResourceLoaderException


    public static boolean testResourceLoaderException(ISelverixLogger logger) {
        // Error level; this kind carries the loader class name in addition to the resource name
        // and error details.
        return logger.isErrorEnabled("ResourceLoaderException(ResourceManager)");
    }


    public static void issueResourceLoaderException(ISelverixLogger logger, String resourceName, String errorMessage, String loaderClassName, String stackTrace) {
        issueResourceLoaderException(logger, resourceName, errorMessage, loaderClassName, stackTrace, null);
    }


    public static void issueResourceLoaderException(ISelverixLogger logger, String resourceName, String errorMessage, String loaderClassName, String stackTrace, Throwable relatedException) {
        if (testResourceLoaderException(logger)) {
            // The argument order is resource name, error message, loader class name, then stack
            // trace. The file error messages have no loader class and take the stack trace third,
            // so callers must not mix up the positions.
            ResourceLoaderExceptionMessage msg = new ResourceLoaderExceptionMessage(resourceName, errorMessage, loaderClassName, stackTrace);
            if (relatedException != null) {
                msg.setRelatedException(relatedException);
            }
            logger.log(msg);
        }
    }


    public static String formatResourceLoaderException(String resourceName, String errorMessage, String loaderClassName, String stackTrace) {
        return ResourceLoaderExceptionMessage.format(resourceName, errorMessage, loaderClassName, stackTrace);
    }


    // CacheStatistics


    public static boolean testCacheStatistics(ISelverixLogger logger) {
        // Info level; the statistics arrive as one preformatted string, so building it costs the
        // caller even when this test would fail, unless the caller checks first.
        return logger.isInfoEnabled("CacheStatistics(ResourceManager)");
    }


    public static void issueCacheStatistics(ISelverixLogger logger, String usageStatistics) {
        issueCacheStatistics(logger, usageStatistics, null);
    }


    public static void issueCacheStatistics(ISelverixLogger logger, String usageStatistics, Throwable relatedException) {
        if (testCacheStatistics(logger)) {
            CacheStatisticsMessage msg = new CacheStatisticsMessage(usageStatistics);
            if (relatedException != null) {
                msg.setRelatedException(relatedException);
            }
            logger.log(msg);
        }
    }


    public static String formatCacheStatistics(String usageStatistics) {
        return CacheStatisticsMessage.format(usageStatistics);
    }


    // ErrorLoadingRvc


    public static boolean testErrorLoadingRvc(ISelverixLogger logger) {
        return logger.isErrorEnabled("ErrorLoadingRvc(ResourceManager)");
    }


    public static void issueErrorLoadingRvc(ISelverixLogger logger, String rvcClassname, String errorDetails) {
        issueErrorLoadingRvc(logger, rvcClassname, errorDetails, null);
    }


    public static void issueErrorLoadingRvc(ISelverixLogger logger, String rvcClassname, String errorDetails, Throwable relatedException) {
        if (testErrorLoadingRvc(logger)) {
            // Takes only the RVC class name and the error details, with no stack trace parameter;
            // a cause can still be attached through relatedException.
            ErrorLoadingRvcMessage msg = new ErrorLoadingRvcMessage(rvcClassname, errorDetails);
            if (relatedException != null) {
                msg.setRelatedException(relatedException);
            }
            logger.log(msg);
        }
    }


    public static String formatErrorLoadingRvc(String rvcClassname, String errorDetails) {
        return ErrorLoadingRvcMessage.format(rvcClassname, errorDetails);
    }
}
