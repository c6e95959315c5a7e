package com.selverix.d2e.transform.component.afp.common;

import com.selverix.d2e.transform.component.afp.common.messages.AcifParsingErrorMessage;
import com.selverix.d2e.transform.component.afp.common.messages.AfpRecordIoExceptionMessage;
import com.selverix.d2e.transform.component.afp.common.messages.BadSfidEncounteredMessage;
import com.selverix.d2e.transform.component.afp.common.messages.FontLoadFailedMessage;
import com.selverix.d2e.transform.component.afp.common.messages.RecordTooShortMessage;
import com.selverix.d2e.transform.component.afp.common.messages.ResCannotBeUsedMessage;
import com.selverix.d2e.transform.component.afp.common.messages.ResCodedfontLoadErrorMessage;
import com.selverix.d2e.transform.component.afp.common.messages.ResIoExceptionMessage;
import com.selverix.d2e.transform.component.afp.common.messages.ResNameDoesNotMatchMessage;
import com.selverix.d2e.transform.component.afp.common.messages.SfidDifferentThanExpectedMessage;
import com.selverix.d2e.transform.component.afp.common.messages.ShortIrdMessage;
import com.selverix.d2e.transform.component.afp.common.messages.UnexpectedSfidIgnoredMessage;
import com.selverix.d2e.transform.component.afp.common.messages.UnsupportedObjectIgnoredMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * Factory/dispatch helpers for messages in the AfpCommon namespace.
 */
public final class AfpCommonMessages {

    /**
     * Tests whether logging of ResNameDoesNotMatch is enabled for the given logger.
     *
     * @param logger logger to test
     * @return {@code true} if logging is enabled
     */
    public static boolean testResNameDoesNotMatch(ISelverixLogger logger) {
        // ResNameDoesNotMatch is checked at info level, lower than the other resource messages
        // here, so it can be off while ResCannotBeUsed still logs. The key must keep the exact
        // "Name(AfpCommon)" form, because it is the only link between this helper and the logger's
        // per-message switch.
        return logger.isInfoEnabled("ResNameDoesNotMatch(AfpCommon)");
    }

    /**
     * Issues a ResNameDoesNotMatch message to the logger.
     *
     * @param logger       logger
     * @param resourceType resource type
     * @param refNum       reference number
     * @param referencedBy referencing resource
     * @param expectedName expected resource name
     * @param actualName   actual resource name
     */
    public static void issueResNameDoesNotMatch(ISelverixLogger logger, String resourceType, String refNum, String referencedBy, String expectedName, String actualName) {
        // Delegates with a null cause, so only one overload builds and logs the message. Changes
        // to logging behaviour belong in the seven-argument form.
        issueResNameDoesNotMatch(logger, resourceType, refNum, referencedBy, expectedName, actualName, null);
    }

    /**
     * Issues a ResNameDoesNotMatch message to the logger with an optional related throwable.
     *
     * @param logger       logger
     * @param resourceType resource type
     * @param refNum       reference number
     * @param referencedBy referencing resource
     * @param expectedName expected resource name
     * @param actualName   actual resource name
     * @param cause        related throwable (may be {@code null})
     */
    public static void issueResNameDoesNotMatch(ISelverixLogger logger, String resourceType, String refNum, String referencedBy, String expectedName, String actualName, Throwable cause) {
        // The level check comes first, so no message object is built when this message is switched
        // off. Callers that build costly arguments can call the test method themselves to skip
        // that work too.
        if (testResNameDoesNotMatch(logger)) {
            ResNameDoesNotMatchMessage message = new ResNameDoesNotMatchMessage(
                    resourceType,
                    refNum,
                    referencedBy,
                    expectedName,
                    actualName);
            // setRelatedException is only called for a real throwable. A message with no cause
            // keeps whatever default the message class has, rather than an explicit null.
            if (cause != null) {
                message.setRelatedException(cause);
            }
            // Logged only inside the guard. Moving this out of the if would log messages that the
            // configuration has turned off.
            logger.log(message);
        }
    }

    /**
     * Formats a ResNameDoesNotMatch message without logging.
     *
     * @param resourceType resource type
     * @param refNum       reference number
     * @param referencedBy referencing resource
     * @param expectedName expected resource name
     * @param actualName   actual resource name
     * @return formatted message
     */
    public static String formatResNameDoesNotMatch(String resourceType, String refNum, String referencedBy, String expectedName, String actualName) {
        // This does not depend on the logger or its level, so it returns text even when issuing
        // would be suppressed. It is meant for building exception text or other output.
        return ResNameDoesNotMatchMessage.format(resourceType, refNum, referencedBy, expectedName, actualName);
    }

    /**
     * Tests whether logging of ResCannotBeUsed is enabled for the given logger.
     *
     * @param logger logger to test
     * @return {@code true} if logging is enabled
     */
    public static boolean testResCannotBeUsed(ISelverixLogger logger) {
        // The warning level applies to every message below except RecordTooShort,
        // SfidDifferentThanExpected, BadSfidEncountered (error), ResNameDoesNotMatch (info) and
        // AcifParsingError (summary). Changing a level here changes when the message appears, not
        // its content.
        return logger.isWarningEnabled("ResCannotBeUsed(AfpCommon)");
    }

    /**
     * Issues a ResCannotBeUsed message to the logger.
     *
     * @param logger       logger
     * @param resourceType resource type
     * @param refNum       reference number
     * @param usedBy       resource that uses the resource
     * @param reason       reason text
     */
    public static void issueResCannotBeUsed(ISelverixLogger logger, String resourceType, String refNum, String usedBy, String reason) {
        issueResCannotBeUsed(logger, resourceType, refNum, usedBy, reason, null);
    }

    /**
     * Issues a ResCannotBeUsed message to the logger with an optional related throwable.
     *
     * @param logger       logger
     * @param resourceType resource type
     * @param refNum       reference number
     * @param usedBy       resource that uses the resource
     * @param reason       reason text
     * @param cause        related throwable (may be {@code null})
     */
    public static void issueResCannotBeUsed(ISelverixLogger logger, String resourceType, String refNum, String usedBy, String reason, Throwable cause) {
        // Same guard, build, optional cause, then log sequence as every other issue method in this
        // class. Keep all of them in step when changing one.
        if (testResCannotBeUsed(logger)) {
            ResCannotBeUsedMessage message = new ResCannotBeUsedMessage(
                    resourceType,
                    refNum,
                    usedBy,
                    reason);
            if (cause != null) {
                message.setRelatedException(cause);
            }
            logger.log(message);
        }
    }

    /**
     * Formats a ResCannotBeUsed message without logging.
     *
     * @param resourceType resource type
     * @param refNum       reference number
     * @param usedBy       resource that uses the resource
     * @param reason       reason text
     * @return formatted message
     */
    public static String formatResCannotBeUsed(String resourceType, String refNum, String usedBy, String reason) {
        return ResCannotBeUsedMessage.format(resourceType, refNum, usedBy, reason);
    }

    /**
     * Tests whether logging of UnexpectedSfidIgnored is enabled for the given logger.
     *
     * @param logger logger to test
     * @return {@code true} if logging is enabled
     */
    public static boolean testUnexpectedSfidIgnored(ISelverixLogger logger) {
        // The key string matches the message class name plus the "(AfpCommon)" namespace. A typo
        // here would silently check a different switch.
        return logger.isWarningEnabled("UnexpectedSfidIgnored(AfpCommon)");
    }

    /**
     * Issues an UnexpectedSfidIgnored message to the logger.
     *
     * @param logger    logger
     * @param expected  expected SFID
     * @param actual    actual SFID encountered
     * @param offset    file offset of the record
     * @param moreInfo  additional context
     */
    public static void issueUnexpectedSfidIgnored(ISelverixLogger logger, String expected, String actual, String offset, String moreInfo) {
        issueUnexpectedSfidIgnored(logger, expected, actual, offset, moreInfo, null);
    }

    /**
     * Issues an UnexpectedSfidIgnored message to the logger with an optional related throwable.
     *
     * @param logger    logger
     * @param expected  expected SFID
     * @param actual    actual SFID encountered
     * @param offset    file offset of the record
     * @param moreInfo  additional context
     * @param cause     related throwable (may be {@code null})
     */
    public static void issueUnexpectedSfidIgnored(ISelverixLogger logger, String expected, String actual, String offset, String moreInfo, Throwable cause) {
        // The offset and the other values are passed through as preformatted strings, so this
        // class does no number formatting.
        if (testUnexpectedSfidIgnored(logger)) {
            UnexpectedSfidIgnoredMessage message = new UnexpectedSfidIgnoredMessage(
                    expected,
                    actual,
                    offset,
                    moreInfo);
            if (cause != null) {
                message.setRelatedException(cause);
            }
            logger.log(message);
        }
    }

    /**
     * Formats an UnexpectedSfidIgnored message without logging.
     *
     * @param expected  expected SFID
     * @param actual    actual SFID encountered
     * @param offset    file offset of the record
     * @param moreInfo  additional context
     * @return formatted message
     */
    public static String formatUnexpectedSfidIgnored(String expected, String actual, String offset, String moreInfo) {
        return UnexpectedSfidIgnoredMessage.format(expected, actual, offset, moreInfo);
    }

    /**
     * Tests whether logging of UnsupportedObjectIgnored is enabled for the given logger.
     *
     * @param logger logger to test
     * @return {@code true} if logging is enabled
     */
    public static boolean testUnsupportedObjectIgnored(ISelverixLogger logger) {
        // Checked at warning level, which matches "Ignored": processing goes on after this
        // message.
        return logger.isWarningEnabled("UnsupportedObjectIgnored(AfpCommon)");
    }

    /**
     * Issues an UnsupportedObjectIgnored message to the logger.
     *
     * @param logger        logger
     * @param objectName    object name/type
     * @param parentName    parent object name/type
     * @param offset        file offset of the object
     * @param currOrPostSs  current or post state
     */
    public static void issueUnsupportedObjectIgnored(ISelverixLogger logger, String objectName, String parentName, String offset, String currOrPostSs) {
        issueUnsupportedObjectIgnored(logger, objectName, parentName, offset, currOrPostSs, null);
    }

    /**
     * Issues an UnsupportedObjectIgnored message to the logger with an optional related throwable.
     *
     * @param logger        logger
     * @param objectName    object name/type
     * @param parentName    parent object name/type
     * @param offset        file offset of the object
     * @param currOrPostSs  current or post state
     * @param cause         related throwable (may be {@code null})
     */
    public static void issueUnsupportedObjectIgnored(ISelverixLogger logger, String objectName, String parentName, String offset, String currOrPostSs, Throwable cause) {
        // The arguments go to the constructor in the same order as the parameters. Swapping two
        // String parameters would still compile but put text in the wrong places.
        if (testUnsupportedObjectIgnored(logger)) {
            UnsupportedObjectIgnoredMessage message = new UnsupportedObjectIgnoredMessage(
                    objectName,
                    parentName,
                    offset,
                    currOrPostSs);
            if (cause != null) {
                message.setRelatedException(cause);
            }
            logger.log(message);
        }
    }

    /**
     * Formats an UnsupportedObjectIgnored message without logging.
     *
     * @param objectName    object name/type
     * @param parentName    parent object name/type
     * @param offset        file offset of the object
     * @param currOrPostSs  current or post state
     * @return formatted message
     */
    public static String formatUnsupportedObjectIgnored(String objectName, String parentName, String offset, String currOrPostSs) {
        return UnsupportedObjectIgnoredMessage.format(objectName, parentName, offset, currOrPostSs);
    }

    /**
     * Tests whether logging of RecordTooShort is enabled for the given logger.
     *
     * @param logger logger to test
     * @return {@code true} if logging is enabled
     */
    public static boolean testRecordTooShort(ISelverixLogger logger) {
        // RecordTooShort, SfidDifferentThanExpected and BadSfidEncountered are checked at error
        // level, unlike the warning-level SFID and object messages above.
        return logger.isErrorEnabled("RecordTooShort(AfpCommon)");
    }

    /**
     * Issues an RecordTooShort message to the logger.
     *
     * @param logger   logger
     * @param expected expected length
     * @param actual   actual length
     * @param offset   file offset of the record
     * @param sfid     structured field id (SFID) in use
     * @param detail   additional detail
     * @param moreInfo additional context
     */
    public static void issueRecordTooShort(ISelverixLogger logger, String expected, String actual, String offset, String sfid, String detail, String moreInfo) {
        issueRecordTooShort(logger, expected, actual, offset, sfid, detail, moreInfo, null);
    }

    /**
     * Issues an RecordTooShort message to the logger with an optional related throwable.
     *
     * @param logger   logger
     * @param expected expected length
     * @param actual   actual length
     * @param offset   file offset of the record
     * @param sfid     structured field id (SFID) in use
     * @param detail   additional detail
     * @param moreInfo additional context
     * @param cause    related throwable (may be {@code null})
     */
    public static void issueRecordTooShort(ISelverixLogger logger, String expected, String actual, String offset, String sfid, String detail, String moreInfo, Throwable cause) {
        // Six string fields are passed in declaration order to the message constructor. The format
        // method below must take the same order.
        if (testRecordTooShort(logger)) {
            RecordTooShortMessage message = new RecordTooShortMessage(
                    expected,
                    actual,
                    offset,
                    sfid,
                    detail,
                    moreInfo);
            if (cause != null) {
                message.setRelatedException(cause);
            }
            logger.log(message);
        }
    }

    /**
     * Formats an RecordTooShort message without logging.
     *
     * @param expected expected length
     * @param actual   actual length
     * @param offset   file offset of the record
     * @param sfid     structured field id (SFID) in use
     * @param detail   additional detail
     * @param moreInfo additional context
     * @return formatted message
     */
    public static String formatRecordTooShort(String expected, String actual, String offset, String sfid, String detail, String moreInfo) {
        return RecordTooShortMessage.format(expected, actual, offset, sfid, detail, moreInfo);
    }

    /**
     * Tests whether logging of SfidDifferentThanExpected is enabled for the given logger.
     *
     * @param logger logger to test
     * @return {@code true} if logging is enabled
     */
    public static boolean testSfidDifferentThanExpected(ISelverixLogger logger) {
        // Error level. Compare UnexpectedSfidIgnored, which reports a similar mismatch at warning
        // level.
        return logger.isErrorEnabled("SfidDifferentThanExpected(AfpCommon)");
    }

    /**
     * Issues an SfidDifferentThanExpected message to the logger.
     *
     * @param logger       logger
     * @param where        where the validation occurred
     * @param expectedSfid expected SFID
     * @param actualSfid   actual SFID
     * @param offset       file offset of the record
     * @param moreInfo     additional context
     */
    public static void issueSfidDifferentThanExpected(ISelverixLogger logger, String where, String expectedSfid, String actualSfid, String offset, String moreInfo) {
        issueSfidDifferentThanExpected(logger, where, expectedSfid, actualSfid, offset, moreInfo, null);
    }

    /**
     * Issues an SfidDifferentThanExpected message to the logger with an optional related throwable.
     *
     * @param logger       logger
     * @param where        where the validation occurred
     * @param expectedSfid expected SFID
     * @param actualSfid   actual SFID
     * @param offset       file offset of the record
     * @param moreInfo     additional context
     * @param cause        related throwable (may be {@code null})
     */
    public static void issueSfidDifferentThanExpected(ISelverixLogger logger, String where, String expectedSfid, String actualSfid, String offset, String moreInfo, Throwable cause) {
        if (testSfidDifferentThanExpected(logger)) {
            SfidDifferentThanExpectedMessage message = new SfidDifferentThanExpectedMessage(
                    where,
                    expectedSfid,
                    actualSfid,
                    offset,
                    moreInfo);
            if (cause != null) {
                message.setRelatedException(cause);
            }
            logger.log(message);
        }
    }

    /**
     * Formats an SfidDifferentThanExpected message without logging.
     *
     * @param where        where the validation occurred
     * @param expectedSfid expected SFID
     * @param actualSfid   actual SFID
     * @param offset       file offset of the record
     * @param moreInfo     additional context
     * @return formatted message
     */
    public static String formatSfidDifferentThanExpected(String where, String expectedSfid, String actualSfid, String offset, String moreInfo) {
        return SfidDifferentThanExpectedMessage.format(where, expectedSfid, actualSfid, offset, moreInfo);
    }

    /**
     * Tests whether logging of BadSfidEncountered is enabled for the given logger.
     *
     * @param logger logger to test
     * @return {@code true} if logging is enabled
     */
    public static boolean testBadSfidEncountered(ISelverixLogger logger) {
        // Error level. The expected and actual values are the high byte of the SFID, passed in as
        // strings.
        return logger.isErrorEnabled("BadSfidEncountered(AfpCommon)");
    }

    /**
     * Issues an BadSfidEncountered message to the logger.
     *
     * @param logger     logger
     * @param expectedHi expected high byte for SFID
     * @param actualHi   actual high byte encountered
     * @param offset     file offset of the record
     * @param sfid       structured field id (SFID) in use
     * @param moreInfo   additional context
     */
    public static void issueBadSfidEncountered(ISelverixLogger logger, String expectedHi, String actualHi, String offset, String sfid, String moreInfo) {
        issueBadSfidEncountered(logger, expectedHi, actualHi, offset, sfid, moreInfo, null);
    }

    /**
     * Issues an BadSfidEncountered message to the logger with an optional related throwable.
     *
     * @param logger     logger
     * @param expectedHi expected high byte for SFID
     * @param actualHi   actual high byte encountered
     * @param offset     file offset of the record
     * @param sfid       structured field id (SFID) in use
     * @param moreInfo   additional context
     * @param cause      related throwable (may be {@code null})
     */
    public static void issueBadSfidEncountered(ISelverixLogger logger, String expectedHi, String actualHi, String offset, String sfid, String moreInfo, Throwable cause) {
        // Both the high-byte pair and the full SFID are carried, so the message can show the
        // context of the bad byte.
        if (testBadSfidEncountered(logger)) {
            BadSfidEncounteredMessage message = new BadSfidEncounteredMessage(
                    expectedHi,
                    actualHi,
                    offset,
                    sfid,
                    moreInfo);
            if (cause != null) {
                message.setRelatedException(cause);
            }
            logger.log(message);
        }
    }

    /**
     * Formats an BadSfidEncountered message without logging.
     *
     * @param expectedHi expected high byte for SFID
     * @param actualHi   actual high byte encountered
     * @param offset     file offset of the record
     * @param sfid       structured field id (SFID) in use
     * @param moreInfo   additional context
     * @return formatted message
     */
    public static String formatBadSfidEncountered(String expectedHi, String actualHi, String offset, String sfid, String moreInfo) {
        return BadSfidEncounteredMessage.format(expectedHi, actualHi, offset, sfid, moreInfo);
    }

    /**
     * Tests whether logging of ShortIrd is enabled for the given logger.
     *
     * @param logger logger to test
     * @return {@code true} if logging is enabled
     */
    public static boolean testShortIrd(ISelverixLogger logger) {
        // Warning level. Unlike most other messages, this takes only two fields.
        return logger.isWarningEnabled("ShortIrd(AfpCommon)");
    }

    /**
     * Issues an ShortIrd message to the logger.
     *
     * @param logger     logger
     * @param offset     file offset of the record
     * @param renumLevel renumbering level
     */
    public static void issueShortIrd(ISelverixLogger logger, String offset, String renumLevel) {
        issueShortIrd(logger, offset, renumLevel, null);
    }

    /**
     * Issues an ShortIrd message to the logger with an optional related throwable.
     *
     * @param logger     logger
     * @param offset     file offset of the record
     * @param renumLevel renumbering level
     * @param cause      related throwable (may be {@code null})
     */
    public static void issueShortIrd(ISelverixLogger logger, String offset, String renumLevel, Throwable cause) {
        if (testShortIrd(logger)) {
            ShortIrdMessage message = new ShortIrdMessage(
                    offset,
                    renumLevel);
            if (cause != null) {
                message.setRelatedException(cause);
            }
            logger.log(message);
        }
    }

    /**
     * Formats an ShortIrd message without logging.
     *
     * @param offset     file offset of the record
     * @param renumLevel renumbering level
     * @return formatted message
     */
    public static String formatShortIrd(String offset, String renumLevel) {
        return ShortIrdMessage.format(offset, renumLevel);
    }

    /**
     * Tests whether logging of ResCodedfontLoadError is enabled for the given logger.
     *
     * @param logger logger to test
     * @return {@code true} if logging is enabled
     */
    public static boolean testResCodedfontLoadError(ISelverixLogger logger) {
        // Warning level. The substituting argument describes the replacement used, so this reports
        // a fallback rather than a stop.
        return logger.isWarningEnabled("ResCodedfontLoadError(AfpCommon)");
    }

    /**
     * Issues an ResCodedfontLoadError message to the logger.
     *
     * @param logger       logger
     * @param refNum       reference number
     * @param resourceId   resource id
     * @param substituting substitution description
     * @param key          resource/font key
     */
    public static void issueResCodedfontLoadError(ISelverixLogger logger, String refNum, String resourceId, String substituting, String key) {
        issueResCodedfontLoadError(logger, refNum, resourceId, substituting, key, null);
    }

    /**
     * Issues an ResCodedfontLoadError message to the logger with an optional related throwable.
     *
     * @param logger       logger
     * @param refNum       reference number
     * @param resourceId   resource id
     * @param substituting substitution description
     * @param key          resource/font key
     * @param cause        related throwable (may be {@code null})
     */
    public static void issueResCodedfontLoadError(ISelverixLogger logger, String refNum, String resourceId, String substituting, String key, Throwable cause) {
        if (testResCodedfontLoadError(logger)) {
            ResCodedfontLoadErrorMessage message = new ResCodedfontLoadErrorMessage(
                    refNum,
                    resourceId,
                    substituting,
                    key);
            if (cause != null) {
                message.setRelatedException(cause);
            }
            logger.log(message);
        }
    }

    /**
     * Formats an ResCodedfontLoadError message without logging.
     *
     * @param refNum       reference number
     * @param resourceId   resource id
     * @param substituting substitution description
     * @param key          resource/font key
     * @return formatted message
     */
    public static String formatResCodedfontLoadError(String refNum, String resourceId, String substituting, String key) {
        return ResCodedfontLoadErrorMessage.format(refNum, resourceId, substituting, key);
    }

    /**
     * Tests whether logging of FontLoadFailed is enabled for the given logger.
     *
     * @param logger logger to test
     * @return {@code true} if logging is enabled
     */
    public static boolean testFontLoadFailed(ISelverixLogger logger) {
        // Warning level, so a failed font load is reported without being escalated here.
        return logger.isWarningEnabled("FontLoadFailed(AfpCommon)");
    }

    /**
     * Issues an FontLoadFailed message to the logger.
     *
     * @param logger   logger
     * @param fontName font name
     * @param reason   reason text
     */
    public static void issueFontLoadFailed(ISelverixLogger logger, String fontName, String reason) {
        issueFontLoadFailed(logger, fontName, reason, null);
    }

    /**
     * Issues an FontLoadFailed message to the logger with an optional related throwable.
     *
     * @param logger   logger
     * @param fontName font name
     * @param reason   reason text
     * @param cause    related throwable (may be {@code null})
     */
    public static void issueFontLoadFailed(ISelverixLogger logger, String fontName, String reason, Throwable cause) {
        if (testFontLoadFailed(logger)) {
            FontLoadFailedMessage message = new FontLoadFailedMessage(
                    fontName,
                    reason);
            if (cause != null) {
                message.setRelatedException(cause);
            }
            logger.log(message);
        }
    }

    /**
     * Formats an FontLoadFailed message without logging.
     *
     * @param fontName font name
     * @param reason   reason text
     * @return formatted message
     */
    public static String formatFontLoadFailed(String fontName, String reason) {
        return FontLoadFailedMessage.format(fontName, reason);
    }

    /**
     * Tests whether logging of AfpRecordIoException is enabled for the given logger.
     *
     * @param logger logger to test
     * @return {@code true} if logging is enabled
     */
    public static boolean testAfpRecordIoException(ISelverixLogger logger) {
        // This is the only message here whose offset is an int, not a preformatted string.
        return logger.isWarningEnabled("AfpRecordIoException(AfpCommon)");
    }

    /**
     * Issues an AfpRecordIoException message to the logger.
     *
     * @param logger     logger
     * @param fileName   file name
     * @param fileOffset file offset
     * @param message    message text
     */
    public static void issueAfpRecordIoException(ISelverixLogger logger, String fileName, int fileOffset, String message) {
        // Delegates with a null cause, like every other two-form pair in this class.
        issueAfpRecordIoException(logger, fileName, fileOffset, message, null);
    }

    /**
     * Issues an AfpRecordIoException message to the logger with an optional related throwable.
     *
     * @param logger     logger
     * @param fileName   file name
     * @param fileOffset file offset
     * @param message    message text
     * @param cause      related throwable (may be {@code null})
     */
    public static void issueAfpRecordIoException(ISelverixLogger logger, String fileName, int fileOffset, String message, Throwable cause) {
        // The local is named logMessage because the parameter message is already taken by the text
        // argument. Reusing that name would shadow the parameter.
        if (testAfpRecordIoException(logger)) {
            AfpRecordIoExceptionMessage logMessage = new AfpRecordIoExceptionMessage(
                    fileName,
                    fileOffset,
                    message);
            if (cause != null) {
                logMessage.setRelatedException(cause);
            }
            // The built message object is logged, not the message text parameter.
            logger.log(logMessage);
        }
    }

    /**
     * Formats an AfpRecordIoException message without logging.
     *
     * @param fileName   file name
     * @param fileOffset file offset
     * @param message    message text
     * @return formatted message
     */
    public static String formatAfpRecordIoException(String fileName, int fileOffset, String message) {
        // The int offset is passed on unchanged. Any formatting of it is done by the message
        // class.
        return AfpRecordIoExceptionMessage.format(fileName, fileOffset, message);
    }

    /**
     * Tests whether logging of ResIoException is enabled for the given logger.
     *
     * @param logger logger to test
     * @return {@code true} if logging is enabled
     */
    public static boolean testResIoException(ISelverixLogger logger) {
        // Warning level. Unlike AfpRecordIoException, the offset here arrives as a string.
        return logger.isWarningEnabled("ResIoException(AfpCommon)");
    }

    /**
     * Issues an ResIoException message to the logger.
     *
     * @param logger   logger
     * @param filename resource filename
     * @param offset   file offset
     * @param msgText  message text
     */
    public static void issueResIoException(ISelverixLogger logger, String filename, String offset, String msgText) {
        issueResIoException(logger, filename, offset, msgText, null);
    }

    /**
     * Issues an ResIoException message to the logger with an optional related throwable.
     *
     * @param logger   logger
     * @param filename resource filename
     * @param offset   file offset
     * @param msgText  message text
     * @param cause    related throwable (may be {@code null})
     */
    public static void issueResIoException(ISelverixLogger logger, String filename, String offset, String msgText, Throwable cause) {
        if (testResIoException(logger)) {
            ResIoExceptionMessage message = new ResIoExceptionMessage(
                    filename,
                    offset,
                    msgText);
            if (cause != null) {
                message.setRelatedException(cause);
            }
            logger.log(message);
        }
    }

    /**
     * Formats an ResIoException message without logging.
     *
     * @param filename resource filename
     * @param offset   file offset
     * @param msgText  message text
     * @return formatted message
     */
    public static String formatResIoException(String filename, String offset, String msgText) {
        return ResIoExceptionMessage.format(filename, offset, msgText);
    }

    /**
     * Tests whether logging of AcifParsingError is enabled for the given logger.
     *
     * @param logger logger to test
     * @return {@code true} if logging is enabled
     */
    public static boolean testAcifParsingError(ISelverixLogger logger) {
        // This is the only message checked at summary level. Whether it shows depends on that
        // setting, not on the warning or error switches.
        return logger.isSummaryEnabled("AcifParsingError(AfpCommon)");
    }

    /**
     * Issues an AcifParsingError message to the logger.
     *
     * @param logger   logger
     * @param acifData ACIF data
     */
    public static void issueAcifParsingError(ISelverixLogger logger, String acifData) {
        issueAcifParsingError(logger, acifData, null);
    }

    /**
     * Issues an AcifParsingError message to the logger with an optional related throwable.
     *
     * @param logger   logger
     * @param acifData ACIF data
     * @param cause    related throwable (may be {@code null})
     */
    public static void issueAcifParsingError(ISelverixLogger logger, String acifData, Throwable cause) {
        // Built and logged only when summary logging for this key is enabled. With that switch
        // off, the ACIF data is not put into a message.
        if (testAcifParsingError(logger)) {
            AcifParsingErrorMessage message = new AcifParsingErrorMessage(
                    acifData);
            if (cause != null) {
                message.setRelatedException(cause);
            }
            logger.log(message);
        }
    }

    /**
     * Formats an AcifParsingError message without logging.
     *
     * @param acifData ACIF data
     * @return formatted message
     */
    public static String formatAcifParsingError(String acifData) {
        // Formats the text whether or not summary logging is on.
        return AcifParsingErrorMessage.format(acifData);
    }
}
