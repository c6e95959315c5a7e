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
     * @param actualName       reference number
     * @param expectedName referencing resource
     * @param inputFileName expected resource name
     * @param recordNumber   record number
     */
    public static void issueResNameDoesNotMatch(ISelverixLogger logger, String resourceType, String actualName, String expectedName, String inputFileName, String recordNumber) {
        // Delegates with a null cause, so only one overload builds and logs the message. Changes
        // to logging behaviour belong in the seven-argument form.
        issueResNameDoesNotMatch(logger, resourceType, actualName, expectedName, inputFileName, recordNumber, null);
    }

    /**
     * Issues a ResNameDoesNotMatch message to the logger with an optional related throwable.
     *
     * @param logger       logger
     * @param resourceType resource type
     * @param actualName       reference number
     * @param expectedName referencing resource
     * @param inputFileName expected resource name
     * @param recordNumber   record number
     * @param cause        related throwable (may be {@code null})
     */
    public static void issueResNameDoesNotMatch(ISelverixLogger logger, String resourceType, String actualName, String expectedName, String inputFileName, String recordNumber, Throwable cause) {
        // The level check comes first, so no message object is built when this message is switched
        // off. Callers that build costly arguments can call the test method themselves to skip
        // that work too.
        if (testResNameDoesNotMatch(logger)) {
            ResNameDoesNotMatchMessage message = new ResNameDoesNotMatchMessage(
                    resourceType,
                    actualName,
                    expectedName,
                    inputFileName,
                    recordNumber);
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
     * @param actualName       reference number
     * @param expectedName referencing resource
     * @param inputFileName expected resource name
     * @param recordNumber   record number
     * @return formatted message
     */
    public static String formatResNameDoesNotMatch(String resourceType, String actualName, String expectedName, String inputFileName, String recordNumber) {
        // This does not depend on the logger or its level, so it returns text even when issuing
        // would be suppressed. It is meant for building exception text or other output.
        return ResNameDoesNotMatchMessage.format(resourceType, actualName, expectedName, inputFileName, recordNumber);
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
     * @param resourceName       reference number
     * @param inputFileName       resource that uses the resource
     * @param recordNumber       record number
     */
    public static void issueResCannotBeUsed(ISelverixLogger logger, String resourceType, String resourceName, String inputFileName, String recordNumber) {
        issueResCannotBeUsed(logger, resourceType, resourceName, inputFileName, recordNumber, null);
    }

    /**
     * Issues a ResCannotBeUsed message to the logger with an optional related throwable.
     *
     * @param logger       logger
     * @param resourceType resource type
     * @param resourceName       reference number
     * @param inputFileName       resource that uses the resource
     * @param recordNumber       record number
     * @param cause        related throwable (may be {@code null})
     */
    public static void issueResCannotBeUsed(ISelverixLogger logger, String resourceType, String resourceName, String inputFileName, String recordNumber, Throwable cause) {
        // Same guard, build, optional cause, then log sequence as every other issue method in this
        // class. Keep all of them in step when changing one.
        if (testResCannotBeUsed(logger)) {
            ResCannotBeUsedMessage message = new ResCannotBeUsedMessage(
                    resourceType,
                    resourceName,
                    inputFileName,
                    recordNumber);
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
     * @param resourceName       reference number
     * @param inputFileName       resource that uses the resource
     * @param recordNumber       record number
     * @return formatted message
     */
    public static String formatResCannotBeUsed(String resourceType, String resourceName, String inputFileName, String recordNumber) {
        return ResCannotBeUsedMessage.format(resourceType, resourceName, inputFileName, recordNumber);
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
     * @param sfid  expected SFID
     * @param resourceType    resource type
     * @param inputFileName    file offset of the record
     * @param recordNumber  additional context
     */
    public static void issueUnexpectedSfidIgnored(ISelverixLogger logger, String sfid, String resourceType, String inputFileName, String recordNumber) {
        issueUnexpectedSfidIgnored(logger, sfid, resourceType, inputFileName, recordNumber, null);
    }

    /**
     * Issues an UnexpectedSfidIgnored message to the logger with an optional related throwable.
     *
     * @param logger    logger
     * @param sfid  expected SFID
     * @param resourceType    resource type
     * @param inputFileName    file offset of the record
     * @param recordNumber  additional context
     * @param cause     related throwable (may be {@code null})
     */
    public static void issueUnexpectedSfidIgnored(ISelverixLogger logger, String sfid, String resourceType, String inputFileName, String recordNumber, Throwable cause) {
        // The inputFileName and the other values are passed through as preformatted strings, so this
        // class does no number formatting.
        if (testUnexpectedSfidIgnored(logger)) {
            UnexpectedSfidIgnoredMessage message = new UnexpectedSfidIgnoredMessage(
                    sfid,
                    resourceType,
                    inputFileName,
                    recordNumber);
            if (cause != null) {
                message.setRelatedException(cause);
            }
            logger.log(message);
        }
    }

    /**
     * Formats an UnexpectedSfidIgnored message without logging.
     *
     * @param sfid  expected SFID
     * @param resourceType    resource type
     * @param inputFileName    file offset of the record
     * @param recordNumber  additional context
     * @return formatted message
     */
    public static String formatUnexpectedSfidIgnored(String sfid, String resourceType, String inputFileName, String recordNumber) {
        return UnexpectedSfidIgnoredMessage.format(sfid, resourceType, inputFileName, recordNumber);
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
     * @param objectType    object name/type
     * @param fileType    parent object name/type
     * @param inputFileName        file offset of the object
     * @param recordNumber  record number
     */
    public static void issueUnsupportedObjectIgnored(ISelverixLogger logger, String objectType, String fileType, String inputFileName, String recordNumber) {
        issueUnsupportedObjectIgnored(logger, objectType, fileType, inputFileName, recordNumber, null);
    }

    /**
     * Issues an UnsupportedObjectIgnored message to the logger with an optional related throwable.
     *
     * @param logger        logger
     * @param objectType    object name/type
     * @param fileType    parent object name/type
     * @param inputFileName        file offset of the object
     * @param recordNumber  record number
     * @param cause         related throwable (may be {@code null})
     */
    public static void issueUnsupportedObjectIgnored(ISelverixLogger logger, String objectType, String fileType, String inputFileName, String recordNumber, Throwable cause) {
        // The arguments go to the constructor in the same order as the parameters. Swapping two
        // String parameters would still compile but put text in the wrong places.
        if (testUnsupportedObjectIgnored(logger)) {
            UnsupportedObjectIgnoredMessage message = new UnsupportedObjectIgnoredMessage(
                    objectType,
                    fileType,
                    inputFileName,
                    recordNumber);
            if (cause != null) {
                message.setRelatedException(cause);
            }
            logger.log(message);
        }
    }

    /**
     * Formats an UnsupportedObjectIgnored message without logging.
     *
     * @param objectType    object name/type
     * @param fileType    parent object name/type
     * @param inputFileName        file offset of the object
     * @param recordNumber  record number
     * @return formatted message
     */
    public static String formatUnsupportedObjectIgnored(String objectType, String fileType, String inputFileName, String recordNumber) {
        return UnsupportedObjectIgnoredMessage.format(objectType, fileType, inputFileName, recordNumber);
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
     * @param recordNumber record number
     * @param sfid   sfid
     * @param fileType   file offset of the record
     * @param inputFileName     input file name
     * @param bytesNeeded   bytes needed
     * @param bytesAvailable additional context
     */
    public static void issueRecordTooShort(ISelverixLogger logger, String recordNumber, String sfid, String fileType, String inputFileName, String bytesNeeded, String bytesAvailable) {
        issueRecordTooShort(logger, recordNumber, sfid, fileType, inputFileName, bytesNeeded, bytesAvailable, null);
    }

    /**
     * Issues an RecordTooShort message to the logger with an optional related throwable.
     *
     * @param logger   logger
     * @param recordNumber record number
     * @param sfid   sfid
     * @param fileType   file offset of the record
     * @param inputFileName     input file name
     * @param bytesNeeded   bytes needed
     * @param bytesAvailable additional context
     * @param cause    related throwable (may be {@code null})
     */
    public static void issueRecordTooShort(ISelverixLogger logger, String recordNumber, String sfid, String fileType, String inputFileName, String bytesNeeded, String bytesAvailable, Throwable cause) {
        // Six string fields are passed in declaration order to the message constructor. The format
        // method below must take the same order.
        if (testRecordTooShort(logger)) {
            RecordTooShortMessage message = new RecordTooShortMessage(
                    recordNumber,
                    sfid,
                    fileType,
                    inputFileName,
                    bytesNeeded,
                    bytesAvailable);
            if (cause != null) {
                message.setRelatedException(cause);
            }
            logger.log(message);
        }
    }

    /**
     * Formats an RecordTooShort message without logging.
     *
     * @param recordNumber record number
     * @param sfid   sfid
     * @param fileType   file offset of the record
     * @param inputFileName     input file name
     * @param bytesNeeded   bytes needed
     * @param bytesAvailable additional context
     * @return formatted message
     */
    public static String formatRecordTooShort(String recordNumber, String sfid, String fileType, String inputFileName, String bytesNeeded, String bytesAvailable) {
        return RecordTooShortMessage.format(recordNumber, sfid, fileType, inputFileName, bytesNeeded, bytesAvailable);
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
     * @param recordNumber        record number
     * @param fileType file type
     * @param inputFileName   input file name
     * @param foundSfid       found sfid
     * @param expectedSfid     additional context
     */
    public static void issueSfidDifferentThanExpected(ISelverixLogger logger, String recordNumber, String fileType, String inputFileName, String foundSfid, String expectedSfid) {
        issueSfidDifferentThanExpected(logger, recordNumber, fileType, inputFileName, foundSfid, expectedSfid, null);
    }

    /**
     * Issues an SfidDifferentThanExpected message to the logger with an optional related throwable.
     *
     * @param logger       logger
     * @param recordNumber        record number
     * @param fileType file type
     * @param inputFileName   input file name
     * @param foundSfid       found sfid
     * @param expectedSfid     additional context
     * @param cause        related throwable (may be {@code null})
     */
    public static void issueSfidDifferentThanExpected(ISelverixLogger logger, String recordNumber, String fileType, String inputFileName, String foundSfid, String expectedSfid, Throwable cause) {
        if (testSfidDifferentThanExpected(logger)) {
            SfidDifferentThanExpectedMessage message = new SfidDifferentThanExpectedMessage(
                    recordNumber,
                    fileType,
                    inputFileName,
                    foundSfid,
                    expectedSfid);
            if (cause != null) {
                message.setRelatedException(cause);
            }
            logger.log(message);
        }
    }

    /**
     * Formats an SfidDifferentThanExpected message without logging.
     *
     * @param recordNumber        record number
     * @param fileType file type
     * @param inputFileName   input file name
     * @param foundSfid       found sfid
     * @param expectedSfid     additional context
     * @return formatted message
     */
    public static String formatSfidDifferentThanExpected(String recordNumber, String fileType, String inputFileName, String foundSfid, String expectedSfid) {
        return SfidDifferentThanExpectedMessage.format(recordNumber, fileType, inputFileName, foundSfid, expectedSfid);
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
     * @param recordNumber record number
     * @param inputType   input type
     * @param inputFileName     file offset of the record
     * @param sfid       structured field id (SFID) in use
     * @param details   additional context
     */
    public static void issueBadSfidEncountered(ISelverixLogger logger, String recordNumber, String inputType, String inputFileName, String sfid, String details) {
        issueBadSfidEncountered(logger, recordNumber, inputType, inputFileName, sfid, details, null);
    }

    /**
     * Issues an BadSfidEncountered message to the logger with an optional related throwable.
     *
     * @param logger     logger
     * @param recordNumber record number
     * @param inputType   input type
     * @param inputFileName     file offset of the record
     * @param sfid       structured field id (SFID) in use
     * @param details   additional context
     * @param cause      related throwable (may be {@code null})
     */
    public static void issueBadSfidEncountered(ISelverixLogger logger, String recordNumber, String inputType, String inputFileName, String sfid, String details, Throwable cause) {
        // Both the high-byte pair and the full SFID are carried, so the message can show the
        // context of the bad byte.
        if (testBadSfidEncountered(logger)) {
            BadSfidEncounteredMessage message = new BadSfidEncounteredMessage(
                    recordNumber,
                    inputType,
                    inputFileName,
                    sfid,
                    details);
            if (cause != null) {
                message.setRelatedException(cause);
            }
            logger.log(message);
        }
    }

    /**
     * Formats an BadSfidEncountered message without logging.
     *
     * @param recordNumber record number
     * @param inputType   input type
     * @param inputFileName     file offset of the record
     * @param sfid       structured field id (SFID) in use
     * @param details   additional context
     * @return formatted message
     */
    public static String formatBadSfidEncountered(String recordNumber, String inputType, String inputFileName, String sfid, String details) {
        return BadSfidEncounteredMessage.format(recordNumber, inputType, inputFileName, sfid, details);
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
     * @param dataLength     data length
     * @param requiredLength required length
     */
    public static void issueShortIrd(ISelverixLogger logger, String dataLength, String requiredLength) {
        issueShortIrd(logger, dataLength, requiredLength, null);
    }

    /**
     * Issues an ShortIrd message to the logger with an optional related throwable.
     *
     * @param logger     logger
     * @param dataLength     data length
     * @param requiredLength required length
     * @param cause      related throwable (may be {@code null})
     */
    public static void issueShortIrd(ISelverixLogger logger, String dataLength, String requiredLength, Throwable cause) {
        if (testShortIrd(logger)) {
            ShortIrdMessage message = new ShortIrdMessage(
                    dataLength,
                    requiredLength);
            if (cause != null) {
                message.setRelatedException(cause);
            }
            logger.log(message);
        }
    }

    /**
     * Formats an ShortIrd message without logging.
     *
     * @param dataLength     data length
     * @param requiredLength required length
     * @return formatted message
     */
    public static String formatShortIrd(String dataLength, String requiredLength) {
        return ShortIrdMessage.format(dataLength, requiredLength);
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
     * @param codedfontName       reference number
     * @param charsetName   charset name
     * @param codepageName substitution description
     * @param details          details
     */
    public static void issueResCodedfontLoadError(ISelverixLogger logger, String codedfontName, String charsetName, String codepageName, String details) {
        issueResCodedfontLoadError(logger, codedfontName, charsetName, codepageName, details, null);
    }

    /**
     * Issues an ResCodedfontLoadError message to the logger with an optional related throwable.
     *
     * @param logger       logger
     * @param codedfontName       reference number
     * @param charsetName   charset name
     * @param codepageName substitution description
     * @param details          details
     * @param cause        related throwable (may be {@code null})
     */
    public static void issueResCodedfontLoadError(ISelverixLogger logger, String codedfontName, String charsetName, String codepageName, String details, Throwable cause) {
        if (testResCodedfontLoadError(logger)) {
            ResCodedfontLoadErrorMessage message = new ResCodedfontLoadErrorMessage(
                    codedfontName,
                    charsetName,
                    codepageName,
                    details);
            if (cause != null) {
                message.setRelatedException(cause);
            }
            logger.log(message);
        }
    }

    /**
     * Formats an ResCodedfontLoadError message without logging.
     *
     * @param codedfontName       reference number
     * @param charsetName   charset name
     * @param codepageName substitution description
     * @param details          details
     * @return formatted message
     */
    public static String formatResCodedfontLoadError(String codedfontName, String charsetName, String codepageName, String details) {
        return ResCodedfontLoadErrorMessage.format(codedfontName, charsetName, codepageName, details);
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
     * @param resourceName   resource name
     */
    public static void issueFontLoadFailed(ISelverixLogger logger, String fontName, String resourceName) {
        issueFontLoadFailed(logger, fontName, resourceName, null);
    }

    /**
     * Issues an FontLoadFailed message to the logger with an optional related throwable.
     *
     * @param logger   logger
     * @param fontName font name
     * @param resourceName   resource name
     * @param cause    related throwable (may be {@code null})
     */
    public static void issueFontLoadFailed(ISelverixLogger logger, String fontName, String resourceName, Throwable cause) {
        if (testFontLoadFailed(logger)) {
            FontLoadFailedMessage message = new FontLoadFailedMessage(
                    fontName,
                    resourceName);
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
     * @param resourceName   resource name
     * @return formatted message
     */
    public static String formatFontLoadFailed(String fontName, String resourceName) {
        return FontLoadFailedMessage.format(fontName, resourceName);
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
     * @param inputFileName   file name
     * @param recordNumber record number
     * @param details    message text
     */
    public static void issueAfpRecordIoException(ISelverixLogger logger, String inputFileName, int recordNumber, String details) {
        // Delegates with a null cause, like every other two-form pair in this class.
        issueAfpRecordIoException(logger, inputFileName, recordNumber, details, null);
    }

    /**
     * Issues an AfpRecordIoException message to the logger with an optional related throwable.
     *
     * @param logger     logger
     * @param inputFileName   file name
     * @param recordNumber record number
     * @param details    message text
     * @param cause      related throwable (may be {@code null})
     */
    public static void issueAfpRecordIoException(ISelverixLogger logger, String inputFileName, int recordNumber, String details, Throwable cause) {
        // The local is named logMessage because the parameter message is already taken by the text
        // argument. Reusing that name would shadow the parameter.
        if (testAfpRecordIoException(logger)) {
            AfpRecordIoExceptionMessage logMessage = new AfpRecordIoExceptionMessage(
                    inputFileName,
                    recordNumber,
                    details);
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
     * @param inputFileName   file name
     * @param recordNumber record number
     * @param details    message text
     * @return formatted message
     */
    public static String formatAfpRecordIoException(String inputFileName, int recordNumber, String details) {
        // The int offset is passed on unchanged. Any formatting of it is done by the message
        // class.
        return AfpRecordIoExceptionMessage.format(inputFileName, recordNumber, details);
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
     * @param resourceType resource filename
     * @param resourceName   resource name
     * @param details  message text
     */
    public static void issueResIoException(ISelverixLogger logger, String resourceType, String resourceName, String details) {
        issueResIoException(logger, resourceType, resourceName, details, null);
    }

    /**
     * Issues an ResIoException message to the logger with an optional related throwable.
     *
     * @param logger   logger
     * @param resourceType resource filename
     * @param resourceName   resource name
     * @param details  message text
     * @param cause    related throwable (may be {@code null})
     */
    public static void issueResIoException(ISelverixLogger logger, String resourceType, String resourceName, String details, Throwable cause) {
        if (testResIoException(logger)) {
            ResIoExceptionMessage message = new ResIoExceptionMessage(
                    resourceType,
                    resourceName,
                    details);
            if (cause != null) {
                message.setRelatedException(cause);
            }
            logger.log(message);
        }
    }

    /**
     * Formats an ResIoException message without logging.
     *
     * @param resourceType resource filename
     * @param resourceName   resource name
     * @param details  message text
     * @return formatted message
     */
    public static String formatResIoException(String resourceType, String resourceName, String details) {
        return ResIoExceptionMessage.format(resourceType, resourceName, details);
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
     * @param errorDetails Error details
     */
    public static void issueAcifParsingError(ISelverixLogger logger, String errorDetails) {
        issueAcifParsingError(logger, errorDetails, null);
    }

    /**
     * Issues an AcifParsingError message to the logger with an optional related throwable.
     *
     * @param logger   logger
     * @param errorDetails Error details
     * @param cause    related throwable (may be {@code null})
     */
    public static void issueAcifParsingError(ISelverixLogger logger, String errorDetails, Throwable cause) {
        // Built and logged only when summary logging for this key is enabled. With that switch
        // off, the ACIF data is not put into a message.
        if (testAcifParsingError(logger)) {
            AcifParsingErrorMessage message = new AcifParsingErrorMessage(
                    errorDetails);
            if (cause != null) {
                message.setRelatedException(cause);
            }
            logger.log(message);
        }
    }

    /**
     * Formats an AcifParsingError message without logging.
     *
     * @param errorDetails Error details
     * @return formatted message
     */
    public static String formatAcifParsingError(String errorDetails) {
        // Formats the text whether or not summary logging is on.
        return AcifParsingErrorMessage.format(errorDetails);
    }
}
