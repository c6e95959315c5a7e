/*
 * Static helpers for four log messages: missing entry values and missing parent, both warnings; an
 * exception report, an error; and document info, an info message. For each message there is a test
 * method that asks the logger whether the matching severity is enabled for a fixed message key.
 * There are also two issue overloads, where the one without a Throwable passes null to the other.
 * Finally, a format method returns the message text without logging it. Each issue method builds
 * its message object only when the test passes, so a disabled level costs only the level check.
 */
package com.selverix.d2e.xdc.component.toc;

import com.selverix.d2e.xdc.component.toc.messages.TocDocInfoMessage;
import com.selverix.d2e.xdc.component.toc.messages.TocExceptionMessage;
import com.selverix.d2e.xdc.component.toc.messages.TocentryMissingParentMessage;
import com.selverix.d2e.xdc.component.toc.messages.TocentryMissingValuesMessage;
import com.selverix.framework.util.message.ISelverixLogger;

public final class TocMessages {
    /**
     * The key string is the name passed to the logger's level check; the issue method below uses
     * this check, so changing the key changes when the warning appears.
     */
    public static boolean testTocentryMissingValues(ISelverixLogger iLogger) {
        return iLogger.isWarningEnabled("TocentryMissingValues(Toc)");
    }

    public static void issueTocentryMissingValues(ISelverixLogger iLogger, String componentName, String entryID, String entryText) {
        issueTocentryMissingValues(iLogger, componentName, entryID, entryText, (Throwable)null);
    }

    /**
     * When warnings are off for this key, nothing is built or logged. When they are on, a non-null
     * Throwable is attached before logging.
     */
    public static void issueTocentryMissingValues(ISelverixLogger iLogger, String componentName, String entryID, String entryText, Throwable th) {
        if (testTocentryMissingValues(iLogger)) {
            TocentryMissingValuesMessage msg = new TocentryMissingValuesMessage(componentName, entryID, entryText);
            if (th != null) {
                msg.setRelatedException(th);
            }

            iLogger.log(msg);
        }

    }

    /**
     * Builds the same text as the logged message without consulting the logger, so it works
     * whatever level is enabled.
     */
    public static String formatTocentryMissingValues(String componentName, String entryID, String entryText) {
        return TocentryMissingValuesMessage.format(componentName, entryID, entryText);
    }

    /**
     * Unlike the entry warnings, this message is gated on the error level.
     */
    public static boolean testTocException(ISelverixLogger iLogger) {
        return iLogger.isErrorEnabled("TocException(Toc)");
    }

    public static void issueTocException(ISelverixLogger iLogger, String currentEvent, String exceptionDetail) {
        issueTocException(iLogger, currentEvent, exceptionDetail, (Throwable)null);
    }

    /**
     * Takes the current event and a detail string instead of component and entry identifiers. A
     * null Throwable logs the message without a related exception.
     */
    public static void issueTocException(ISelverixLogger iLogger, String currentEvent, String exceptionDetail, Throwable th) {
        if (testTocException(iLogger)) {
            TocExceptionMessage msg = new TocExceptionMessage(currentEvent, exceptionDetail);
            if (th != null) {
                msg.setRelatedException(th);
            }

            iLogger.log(msg);
        }

    }

    public static String formatTocException(String currentEvent, String exceptionDetail) {
        return TocExceptionMessage.format(currentEvent, exceptionDetail);
    }

    /**
     * Uses a separate key from the missing-values warning, so the two warnings can be enabled
     * independently.
     */
    public static boolean testTocentryMissingParent(ISelverixLogger iLogger) {
        return iLogger.isWarningEnabled("TocentryMissingParent(Toc)");
    }

    public static void issueTocentryMissingParent(ISelverixLogger iLogger, String componentName, String entryID, String parentEntryID, String entryText) {
        issueTocentryMissingParent(iLogger, componentName, entryID, parentEntryID, entryText, (Throwable)null);
    }

    /**
     * Carries both the entry ID and the parent ID it referred to, alongside the entry text.
     */
    public static void issueTocentryMissingParent(ISelverixLogger iLogger, String componentName, String entryID, String parentEntryID, String entryText, Throwable th) {
        if (testTocentryMissingParent(iLogger)) {
            TocentryMissingParentMessage msg = new TocentryMissingParentMessage(componentName, entryID, parentEntryID, entryText);
            if (th != null) {
                msg.setRelatedException(th);
            }

            iLogger.log(msg);
        }

    }

    public static String formatTocentryMissingParent(String componentName, String entryID, String parentEntryID, String entryText) {
        return TocentryMissingParentMessage.format(componentName, entryID, parentEntryID, entryText);
    }

    /**
     * Gated on the info level, so it is usually suppressed in stricter logging setups.
     */
    public static boolean testTocDocInfo(ISelverixLogger iLogger) {
        return iLogger.isInfoEnabled("TocDocInfo(Toc)");
    }

    public static void issueTocDocInfo(ISelverixLogger iLogger, String componentName, String infoText) {
        issueTocDocInfo(iLogger, componentName, infoText, (Throwable)null);
    }

    public static void issueTocDocInfo(ISelverixLogger iLogger, String componentName, String infoText, Throwable th) {
        if (testTocDocInfo(iLogger)) {
            TocDocInfoMessage msg = new TocDocInfoMessage(componentName, infoText);
            if (th != null) {
                msg.setRelatedException(th);
            }

            iLogger.log(msg);
        }

    }

    public static String formatTocDocInfo(String componentName, String infoText) {
        return TocDocInfoMessage.format(componentName, infoText);
    }

}
