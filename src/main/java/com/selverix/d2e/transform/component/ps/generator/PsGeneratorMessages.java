/*
 * Issues the PostScript generator's unmapped-pattern, mapped-pattern and too-many-rastered-shades
 * log messages. Each message has a test method that checks whether the logger enables it. Its
 * issue methods build and log the message only when that test passes. Its format method returns
 * the message text without logging anything.
 */
package com.selverix.d2e.transform.component.ps.generator;

import com.selverix.d2e.transform.component.ps.generator.messages.MappedPatternMessage;
import com.selverix.d2e.transform.component.ps.generator.messages.TooManyRasteredShadesMessage;
import com.selverix.d2e.transform.component.ps.generator.messages.UnmappedPatternMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * Helper for issuing the PostScript generator's messages, providing
 * TEST, ISSUE and FORMAT methods for each message, so that no message
 * instance has to be created by the caller.
 */
public final class PsGeneratorMessages {


    /**
     * @see com.selverix.d2e.transform.component.ps.generator.messages.UnmappedPatternMessage
     */
    public static boolean testUnmappedPattern(ISelverixLogger logger) {
        // Unmapped pattern reports are logged at info level under this message key.
        return logger.isInfoEnabled("UnmappedPattern(PsGenerator)");
    }

    /**
     * @see com.selverix.d2e.transform.component.ps.generator.messages.UnmappedPatternMessage
     */
    public static void issueUnmappedPattern(ISelverixLogger logger, String patternName, String originalColor, int usageCount) {
        // Delegates to the five-argument form with no related exception.
        issueUnmappedPattern(logger, patternName, originalColor, usageCount, null);
    }

    /**
     * @see com.selverix.d2e.transform.component.ps.generator.messages.UnmappedPatternMessage
     */
    public static void issueUnmappedPattern(ISelverixLogger logger, String patternName, String originalColor, int usageCount, Throwable t) {
        // Testing first means no message object is built when the level is off.
        if (testUnmappedPattern(logger)) {
            UnmappedPatternMessage msg = new UnmappedPatternMessage(patternName, originalColor, usageCount);
            // A related exception is attached only when one is given.
            if (t != null)
                msg.setRelatedException(t);
            // Logged once per call, so the generator's summary produces one message per distinct
            // pattern name, carrying its usage count.
            logger.log(msg);
        }
    }

    /**
     * @see com.selverix.d2e.transform.component.ps.generator.messages.UnmappedPatternMessage
     */
    public static String formatUnmappedPattern(String patternName, String originalColor, int usageCount) {
        // Builds the text without any logger, so it works whatever levels are enabled.
        return UnmappedPatternMessage.format(patternName, originalColor, usageCount);
    }

    /**
     * @see com.selverix.d2e.transform.component.ps.generator.messages.MappedPatternMessage
     */
    public static boolean testMappedPattern(ISelverixLogger logger) {
        // Mapped pattern reports share the info level with unmapped ones but use their own key, so
        // each can be switched separately.
        return logger.isInfoEnabled("MappedPattern(PsGenerator)");
    }

    /**
     * @see com.selverix.d2e.transform.component.ps.generator.messages.MappedPatternMessage
     */
    public static void issueMappedPattern(ISelverixLogger logger, String patternName, String colorName, int usageCount) {
        issueMappedPattern(logger, patternName, colorName, usageCount, null);
    }

    /**
     * @see com.selverix.d2e.transform.component.ps.generator.messages.MappedPatternMessage
     */
    public static void issueMappedPattern(ISelverixLogger logger, String patternName, String colorName, int usageCount, Throwable t) {
        // Follows the same steps as the unmapped variant: test, build, attach the optional
        // exception, then log.
        if (testMappedPattern(logger)) {
            MappedPatternMessage msg = new MappedPatternMessage(patternName, colorName, usageCount);
            if (t != null)
                msg.setRelatedException(t);
            logger.log(msg);
        }
    }

    /**
     * @see com.selverix.d2e.transform.component.ps.generator.messages.MappedPatternMessage
     */
    public static String formatMappedPattern(String patternName, String colorName, int usageCount) {
        return MappedPatternMessage.format(patternName, colorName, usageCount);
    }

    /**
     * @see TooManyRasteredShadesMessage
     */
    public static boolean testTooManyRasteredShades(ISelverixLogger logger) {
        // Unlike the pattern messages, this one is gated by the warning level.
        return logger.isWarningEnabled("TooManyRasteredShades(PsGenerator)");
    }

    /**
     * @see TooManyRasteredShadesMessage
     */
    public static void issueTooManyRasteredShades(ISelverixLogger logger, int rasterShadeLimit) {
        // The limit value is passed straight into the message unchanged.
        issueTooManyRasteredShades(logger, rasterShadeLimit, null);
    }

    /**
     * @see TooManyRasteredShadesMessage
     */
    public static void issueTooManyRasteredShades(ISelverixLogger logger, int rasterShadeLimit, Throwable t) {
        // The generator's report summary calls this once, only when its limit flag has been set,
        // passing RASER_SHADE_LIMIT (750).
        if (testTooManyRasteredShades(logger)) {
            TooManyRasteredShadesMessage msg = new TooManyRasteredShadesMessage(rasterShadeLimit);
            if (t != null)
                msg.setRelatedException(t);
            logger.log(msg);
        }
    }

    /**
     * @see TooManyRasteredShadesMessage
     */
    public static String formatTooManyRasteredShades(int rasterShadeLimit) {
        // Formats the warning text for a given limit such as 750 without logging it.
        return TooManyRasteredShadesMessage.format(rasterShadeLimit);
    }
}
