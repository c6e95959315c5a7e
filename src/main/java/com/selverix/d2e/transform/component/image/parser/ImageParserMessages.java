package com.selverix.d2e.transform.component.image.parser;

import com.selverix.d2e.transform.component.image.parser.messages.InvalidTiffDpiMessage;
import com.selverix.d2e.transform.component.image.parser.messages.UnknownImageFormatMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * Message utilities for Image Parser Messages
 */
public final class ImageParserMessages {
    public static boolean testInvalidTiffDpi(ISelverixLogger logger) {
        // Issuing is gated on this check, so a disabled warning creates no message object.
        return logger.isWarningEnabled("InvalidTiffDpi(ImageParser)");
    }

    public static void issueInvalidTiffDpi(ISelverixLogger logger, int dpiX, int dpiY, int dpiUnit, String area) {
        issueInvalidTiffDpi(logger, dpiX, dpiY, dpiUnit, area, (Throwable)null);
    }

    /**
     * The related exception is attached only when it is non-null; the short overload passes null.
     */
    public static void issueInvalidTiffDpi(ISelverixLogger logger, int dpiX, int dpiY, int dpiUnit, String area, Throwable exception) {
        if (testInvalidTiffDpi(logger)) {
            InvalidTiffDpiMessage message = new InvalidTiffDpiMessage(dpiX, dpiY, dpiUnit, area);
            if (exception != null) {
                message.setRelatedException(exception);
            }
            logger.log(message);
        }
    }

    public static String formatInvalidTiffDpi(int dpiX, int dpiY, int dpiUnit, String area) {
        return InvalidTiffDpiMessage.format(dpiX, dpiY, dpiUnit, area);
    }

    public static boolean testUnknownImageFormat(ISelverixLogger logger) {
        // This message is gated at error level, unlike the DPI message which is a warning.
        return logger.isErrorEnabled("UnknownImageFormat(ImageParser)");
    }

    public static void issueUnknownImageFormat(ISelverixLogger logger, int magicNumber, int byteCount, int firstByte, String firstBytes) {
        issueUnknownImageFormat(logger, magicNumber, byteCount, firstByte, firstBytes, (Throwable)null);
    }

    /**
     * Nothing is built or logged unless the error level is enabled for this message key.
     */
    public static void issueUnknownImageFormat(ISelverixLogger logger, int magicNumber, int byteCount, int firstByte, String firstBytes, Throwable exception) {
        if (testUnknownImageFormat(logger)) {
            UnknownImageFormatMessage message = new UnknownImageFormatMessage(magicNumber, byteCount, firstByte, firstBytes);
            if (exception != null) {
                message.setRelatedException(exception);
            }
            logger.log(message);
        }
    }

    public static String formatUnknownImageFormat(int magicNumber, int byteCount, int firstByte, String firstBytes) {
        return UnknownImageFormatMessage.format(magicNumber, byteCount, firstByte, firstBytes);
    }
}
