package com.selverix.d2e.xdc.component.fieldmodifier;

import com.selverix.d2e.xdc.component.fieldmodifier.messages.RegexPatternErrorMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * Static helpers for the FieldModifier messages issued outside the component itself (the
 * parameter validation); each has a test and two issue overloads that share one message key.
 */
public final class FieldModifierMessages {

    /**
     * Checks whether "RegexPatternError(FieldModifier)" is enabled at error level, so callers can
     * skip building the message.
     */
    public static boolean testRegexPatternError(ISelverixLogger logger) {
        // The key carries the component name in parentheses; both issue overloads reach it through
        // this test, so the enabled check and the logged message always use the same key.
        return logger.isErrorEnabled("RegexPatternError(FieldModifier)");
    }

    /**
     * Delegates with a null cause, so no related exception is attached to the message.
     *
     * @param logger where the message is logged
     * @param fieldModEntryName the key of the modifier entry
     * @param xftString which name of the entry holds the pattern ("document", "section", ...)
     * @param regexPattern the pattern that does not compile
     * @param errorDescription why it does not compile
     */
    public static void issueRegexPatternError(ISelverixLogger logger, String fieldModEntryName, String xftString,
            String regexPattern, String errorDescription) {
        // The cast binds the null to the Throwable parameter, so the call stays unambiguous if
        // other six-argument overloads are added.
        issueRegexPatternError(logger, fieldModEntryName, xftString, regexPattern, errorDescription, (Throwable) null);
    }

    /**
     * Nothing is constructed or logged unless errors are enabled for this message key.
     */
    public static void issueRegexPatternError(ISelverixLogger logger, String fieldModEntryName, String xftString,
            String regexPattern, String errorDescription, Throwable exception) {
        if (testRegexPatternError(logger)) {
            // The message object is built only inside the check, so a disabled key costs just the
            // lookup.
            RegexPatternErrorMessage msg = new RegexPatternErrorMessage(fieldModEntryName, xftString, regexPattern, errorDescription);
            // With a null cause, setRelatedException is never called.
            if (exception != null) {
                msg.setRelatedException(exception);
            }
            logger.log(msg);
        }
    }
}
