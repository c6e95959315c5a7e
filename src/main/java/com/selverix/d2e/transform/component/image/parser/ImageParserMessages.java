/*
 * Provides helpers for two parser log messages, an invalid TIFF DPI warning and an unknown image
 * format error. Each has a test, an issue and a format method. The test asks the logger whether
 * that message key is enabled. Issue builds the message only when the test passes, attaches an
 * optional related exception and logs it. Format returns the text directly, without a logger.
 */
package com.selverix.d2e.transform.component.image.parser;

import com.selverix.d2e.transform.component.image.parser.messages.InvalidTiffDpiMessage;
import com.selverix.d2e.transform.component.image.parser.messages.UnknownImageFormatMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * Message utilities for Image Parser Messages
 */
public final class ImageParserMessages {
    public static boolean testInvalidTiffDpi(ISelverixLogger logger) {
        return logger.isWarningEnabled("InvalidTiffDpi(ImageParser)");
    }

    public static void issueInvalidTiffDpi(ISelverixLogger logger, int filePageNumber, int documentNumber, int documentPageNumber, String location) {
        // Delegates with a null exception, so no related exception is attached.
        issueInvalidTiffDpi(logger, filePageNumber, documentNumber, documentPageNumber, location, (Throwable)null);
    }

    public static void issueInvalidTiffDpi(ISelverixLogger logger, int filePageNumber, int documentNumber, int documentPageNumber, String location, Throwable exception) {
        // When the warning is disabled, the message object is never built, so a disabled key costs
        // only this check.
        if (testInvalidTiffDpi(logger)) {
            InvalidTiffDpiMessage message = new InvalidTiffDpiMessage(filePageNumber, documentNumber, documentPageNumber, location);
            // A null exception leaves the message as built, with no related exception set.
            if (exception != null) {
                message.setRelatedException(exception);
            }
            logger.log(message);
        }
    }

    public static String formatInvalidTiffDpi(int filePageNumber, int documentNumber, int documentPageNumber, String location) {
        return InvalidTiffDpiMessage.format(filePageNumber, documentNumber, documentPageNumber, location);
    }

    public static boolean testUnknownImageFormat(ISelverixLogger logger) {
        // Unlike the DPI test, this checks the error level rather than the warning level.
        return logger.isErrorEnabled("UnknownImageFormat(ImageParser)");
    }

    public static void issueUnknownImageFormat(ISelverixLogger logger, int filePageNumber, int documentNumber, int documentPageNumber, String location) {
        issueUnknownImageFormat(logger, filePageNumber, documentNumber, documentPageNumber, location, (Throwable)null);
    }

    public static void issueUnknownImageFormat(ISelverixLogger logger, int filePageNumber, int documentNumber, int documentPageNumber, String location, Throwable exception) {
        if (testUnknownImageFormat(logger)) {
            UnknownImageFormatMessage message = new UnknownImageFormatMessage(filePageNumber, documentNumber, documentPageNumber, location);
            if (exception != null) {
                message.setRelatedException(exception);
            }
            logger.log(message);
        }
    }

    /**
     * Needs no logger and does no enabled check, so it can produce text even when issuing would be
     * suppressed.
     */
    public static String formatUnknownImageFormat(int filePageNumber, int documentNumber, int documentPageNumber, String location) {
        return UnknownImageFormatMessage.format(filePageNumber, documentNumber, documentPageNumber, location);
    }
}
