package com.selverix.d2e.xdc.component.toc;

import com.selverix.d2e.xdc.component.toc.messages.TocDocInfoMessage;
import com.selverix.d2e.xdc.component.toc.messages.TocExceptionMessage;
import com.selverix.d2e.xdc.component.toc.messages.TocentryMissingParentMessage;
import com.selverix.d2e.xdc.component.toc.messages.TocentryMissingValuesMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * Static helpers for the four TOC messages; each has a test, two issue overloads and a format
 * method that share one message key.
 */
public final class TocMessages {
    public static boolean testTocentryMissingValues(ISelverixLogger iLogger) {
        return iLogger.isWarningEnabled("TocentryMissingValues(Toc)");
    }

    /**
     * Delegates with a null cause, so no related exception is attached to the message.
     */
    public static void issueTocentryMissingValues(ISelverixLogger iLogger, String entryText, String entryType, String entryId) {
        issueTocentryMissingValues(iLogger, entryText, entryType, entryId, (Throwable)null);
    }

    /**
     * Nothing is constructed or logged unless warnings are enabled for
     * "TocentryMissingValues(Toc)"; callers with costly arguments can call the test method first.
     */
    public static void issueTocentryMissingValues(ISelverixLogger iLogger, String entryText, String entryType, String entryId, Throwable th) {
        if (testTocentryMissingValues(iLogger)) {
            TocentryMissingValuesMessage msg = new TocentryMissingValuesMessage(entryText, entryType, entryId);
            // A null cause leaves the message without a related exception instead of setting null
            // on it.
            if (th != null) {
                msg.setRelatedException(th);
            }

            iLogger.log(msg);
        }

    }

    /**
     * Builds the same text as the logged message without a logger, whether or not the level is
     * enabled.
     */
    public static String formatTocentryMissingValues(String entryText, String entryType, String entryId) {
        return TocentryMissingValuesMessage.format(entryText, entryType, entryId);
    }

    public static boolean testTocException(ISelverixLogger iLogger) {
        // This one message is gated on the error level; the entry messages use warning and the
        // document info uses info.
        return iLogger.isErrorEnabled("TocException(Toc)");
    }

    public static void issueTocException(ISelverixLogger iLogger, String exceptionClassName, String exceptionMsg) {
        issueTocException(iLogger, exceptionClassName, exceptionMsg, (Throwable)null);
    }

    /**
     * Logs only when error output is enabled for "TocException(Toc)"; otherwise the call has no
     * effect.
     */
    public static void issueTocException(ISelverixLogger iLogger, String exceptionClassName, String exceptionMsg, Throwable th) {
        if (testTocException(iLogger)) {
            TocExceptionMessage msg = new TocExceptionMessage(exceptionClassName, exceptionMsg);
            if (th != null) {
                msg.setRelatedException(th);
            }

            iLogger.log(msg);
        }

    }

    public static String formatTocException(String exceptionClassName, String exceptionMsg) {
        return TocExceptionMessage.format(exceptionClassName, exceptionMsg);
    }

    /**
     * Warning check for entries whose parent id has no matching entry.
     */
    public static boolean testTocentryMissingParent(ISelverixLogger iLogger) {
        return iLogger.isWarningEnabled("TocentryMissingParent(Toc)");
    }

    public static void issueTocentryMissingParent(ISelverixLogger iLogger, String entryId, String entryText, String entryType, String entryParentId) {
        issueTocentryMissingParent(iLogger, entryId, entryText, entryType, entryParentId, (Throwable)null);
    }

    /**
     * Argument order differs from the missing-values message: id comes first, then text, type and
     * parent id.
     */
    public static void issueTocentryMissingParent(ISelverixLogger iLogger, String entryId, String entryText, String entryType, String entryParentId, Throwable th) {
        if (testTocentryMissingParent(iLogger)) {
            TocentryMissingParentMessage msg = new TocentryMissingParentMessage(entryId, entryText, entryType, entryParentId);
            if (th != null) {
                msg.setRelatedException(th);
            }

            iLogger.log(msg);
        }

    }

    public static String formatTocentryMissingParent(String entryId, String entryText, String entryType, String entryParentId) {
        return TocentryMissingParentMessage.format(entryId, entryText, entryType, entryParentId);
    }

    /**
     * Document info is gated on the info level, so it is dropped in warning-only configurations.
     */
    public static boolean testTocDocInfo(ISelverixLogger iLogger) {
        return iLogger.isInfoEnabled("TocDocInfo(Toc)");
    }

    public static void issueTocDocInfo(ISelverixLogger iLogger, String filename, String version) {
        issueTocDocInfo(iLogger, filename, version, (Throwable)null);
    }

    public static void issueTocDocInfo(ISelverixLogger iLogger, String filename, String version, Throwable th) {
        if (testTocDocInfo(iLogger)) {
            TocDocInfoMessage msg = new TocDocInfoMessage(filename, version);
            if (th != null) {
                msg.setRelatedException(th);
            }

            iLogger.log(msg);
        }

    }

    public static String formatTocDocInfo(String filename, String version) {
        return TocDocInfoMessage.format(filename, version);
    }

}
