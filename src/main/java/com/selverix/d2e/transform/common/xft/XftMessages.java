package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.transform.common.xft.messages.AddEventHandlerExceptionMessage;
import com.selverix.d2e.transform.common.xft.messages.ColumnAlreadyExistsMessage;
import com.selverix.d2e.transform.common.xft.messages.ExceptionEncounteredMessage;
import com.selverix.d2e.transform.common.xft.messages.SectionAlreadyExistsMessage;
import com.selverix.d2e.transform.common.xft.messages.SectionNotFoundMessage;
import com.selverix.d2e.transform.common.xft.messages.SetColumnLocatorErrorMessage;
import com.selverix.d2e.transform.common.xft.messages.TableProcessingExceptionMessage;
import com.selverix.d2e.transform.common.xft.messages.TableRowBreakNoRowsMessage;
import com.selverix.d2e.transform.common.xft.messages.ThresholdDoesntExistMessage;
import com.selverix.d2e.transform.common.xft.messages.XftExtensionClassNotFoundDetailedMessage;
import com.selverix.d2e.transform.common.xft.messages.XftExtensionClassNotFoundMessage;
import com.selverix.d2e.transform.common.xft.messages.XftExtensionSettingInvalidMessage;
import com.selverix.d2e.transform.common.xft.messages.XftExtnSettingUnknownMessage;
import com.selverix.d2e.transform.common.xft.messages.XftFieldValueInvalidMessage;
import com.selverix.d2e.transform.common.xft.messages.XftParameterInvalidMessage;
import com.selverix.d2e.transform.common.xft.messages.XftParameterMissingMessage;
import com.selverix.d2e.transform.common.xft.messages.XftRowValidationFailedMessage;
import com.selverix.d2e.transform.common.xft.messages.XftTableCellInvalidMessage;
import com.selverix.d2e.transform.common.xft.messages.XftTableRowInvalidMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * All message types and methods specific to this package.
 */
public final class XftMessages {
    /**
     * Test if the Section Already Exists message is enabled.  Can be called before issuing
     * the message to avoid unnecessary computation done to build the message if the
     * message is disabled.
     *
     * @param   logger  The logger.
     * @return  True if the message is enabled.
     */
    public static boolean testSectionAlreadyExists(ISelverixLogger logger) {
        // The key "SectionAlreadyExists(Xft)" and the error severity must match what the logger is
        // configured with. If they don't, this returns false and the issue method below logs
        // nothing.
        return logger.isErrorEnabled("SectionAlreadyExists(Xft)");
    }

    /**
     * This overload passes a null root cause, so the message is logged without a related
     * exception.
     */
    public static void issueSectionAlreadyExists(ISelverixLogger logger, String sectionName) {
        issueSectionAlreadyExists(logger, sectionName, null);
    }

    public static void issueSectionAlreadyExists(ISelverixLogger logger, String sectionName, Throwable rootCause) {
        // The message object is built only after the enabled check. When the message is disabled,
        // nothing is allocated and the logger is never called.
        if (testSectionAlreadyExists(logger)) {
            SectionAlreadyExistsMessage rec = new SectionAlreadyExistsMessage(sectionName);
            // A related exception is attached only when a root cause was supplied. A null root
            // cause leaves the message without one rather than setting null on it.
            if (rootCause != null) {
                rec.setRelatedException(rootCause);
            }
            logger.log(rec);
        }
    }

    /**
     * This returns only the formatted text. It performs no enabled check and logs nothing, so it
     * works even when the message is switched off.
     */
    public static String formatSectionAlreadyExists(String sectionName) {
        return SectionAlreadyExistsMessage.format(sectionName);
    }

    /**
     * Test if the Exception Encountered message is enabled.  Can be called before issuing
     * the message to avoid unnecessary computation done to build the message if the
     * message is disabled.
     *
     * @param   logger  The logger.
     * @return  True if the message is enabled.
     */
    public static boolean testExceptionEncountered(ISelverixLogger logger) {
        // This message is checked at error severity. Each test method in this class picks its own
        // severity, so a switch from error to warning must be made here and in nothing else.
        return logger.isErrorEnabled("ExceptionEncountered(Xft)");
    }

    /**
     * This has the same effect as calling the overload below with a null root cause.
     */
    public static void issueExceptionEncountered(ISelverixLogger logger, String exceptionMessage) {
        issueExceptionEncountered(logger, exceptionMessage, null);
    }

    public static void issueExceptionEncountered(ISelverixLogger logger, String exceptionMessage, Throwable rootCause) {
        // This follows the same test, build, attach and log order as every issue method here. The
        // exception text goes into the message as a string, while the Throwable, when given, is
        // attached separately.
        if (testExceptionEncountered(logger)) {
            ExceptionEncounteredMessage rec = new ExceptionEncounteredMessage(exceptionMessage);
            if (rootCause != null) {
                rec.setRelatedException(rootCause);
            }
            logger.log(rec);
        }
    }

    public static String formatExceptionEncountered(String exceptionMessage) {
        return ExceptionEncounteredMessage.format(exceptionMessage);
    }

    /**
     * Test if the Set Column Locator Error message is enabled.  Can be called before issuing
     * the message to avoid unnecessary computation done to build the message if the
     * message is disabled.
     *
     * @param   logger  The logger.
     * @return  True if the message is enabled.
     */
    public static boolean testSetColumnLocatorError(ISelverixLogger logger) {
        // The key string is the only link between this method and the logger's configuration of
        // the Set Column Locator Error message. Renaming the method does not change the key.
        return logger.isErrorEnabled("SetColumnLocatorError(Xft)");
    }

    public static void issueSetColumnLocatorError(ISelverixLogger logger, String className, String details) {
        issueSetColumnLocatorError(logger, className, details, null);
    }

    /**
     * The argument order (className, details) is passed straight to the message constructor,
     * and the two strings are not checked or reordered here.
     */
    public static void issueSetColumnLocatorError(ISelverixLogger logger, String className, String details, Throwable rootCause) {
        if (testSetColumnLocatorError(logger)) {
            SetColumnLocatorErrorMessage rec = new SetColumnLocatorErrorMessage(className, details);
            if (rootCause != null) {
                rec.setRelatedException(rootCause);
            }
            logger.log(rec);
        }
    }

    /**
     * The argument order here must stay the same as in the issue methods, because both feed the
     * same message class.
     */
    public static String formatSetColumnLocatorError(String className, String details) {
        return SetColumnLocatorErrorMessage.format(className, details);
    }

    /**
     * Test if the Transform Extension Class Not Found message is enabled.  Can be called before issuing
     * the message to avoid unnecessary computation done to build the message if the
     * message is disabled.
     *
     * @param   logger  The logger.
     * @return  True if the message is enabled.
     */
    public static boolean testXftExtensionClassNotFound(ISelverixLogger logger) {
        // This key and the one for the detailed variant below are separate. Each can be enabled or
        // disabled on its own.
        return logger.isErrorEnabled("XftExtensionClassNotFound(Xft)");
    }

    public static void issueXftExtensionClassNotFound(ISelverixLogger logger, String className, String classPurpose, String xftObjectAndClassName) {
        issueXftExtensionClassNotFound(logger, className, classPurpose, xftObjectAndClassName, null);
    }

    /**
     * The arguments className, classPurpose and xftObjectAndClassName go to the message in that order, and nulls are
     * passed through unchanged.
     */
    public static void issueXftExtensionClassNotFound(ISelverixLogger logger, String className, String classPurpose, String xftObjectAndClassName, Throwable rootCause) {
        if (testXftExtensionClassNotFound(logger)) {
            XftExtensionClassNotFoundMessage rec = new XftExtensionClassNotFoundMessage(className, classPurpose, xftObjectAndClassName);
            if (rootCause != null) {
                rec.setRelatedException(rootCause);
            }
            logger.log(rec);
        }
    }

    public static String formatXftExtensionClassNotFound(String extensionClass, String column, String key) {
        return XftExtensionClassNotFoundMessage.format(extensionClass, column, key);
    }

    /**
     * Test if the Transform Extension Class Not Found message with additional detail is enabled.
     * Can be called before issuing the message to avoid unnecessary computation done
     * to build the message if the message is disabled.
     *
     * @param   logger  The logger.
     * @return  True if the message is enabled.
     */
    public static boolean testXftExtensionClassNotFoundDetailed(ISelverixLogger logger) {
        // This is a distinct key from "XftExtensionClassNotFound(Xft)". Enabling one does not
        // enable the other.
        return logger.isErrorEnabled("XftExtensionClassNotFoundDetailed(Xft)");
    }

    public static void issueXftExtensionClassNotFoundDetailed(ISelverixLogger logger, String className, String classPurpose, String xftObjectAndClassName, String details) {
        issueXftExtensionClassNotFoundDetailed(logger, className, classPurpose, xftObjectAndClassName, details, null);
    }

    /**
     * This is the detailed form, which adds a details string as the fourth argument. Apart from
     * that it follows the same test, build, attach and log order.
     */
    public static void issueXftExtensionClassNotFoundDetailed(ISelverixLogger logger, String className, String classPurpose, String xftObjectAndClassName, String details, Throwable rootCause) {
        if (testXftExtensionClassNotFoundDetailed(logger)) {
            XftExtensionClassNotFoundDetailedMessage rec = new XftExtensionClassNotFoundDetailedMessage(className, classPurpose, xftObjectAndClassName, details);
            if (rootCause != null) {
                rec.setRelatedException(rootCause);
            }
            logger.log(rec);
        }
    }

    public static String formatXftExtensionClassNotFoundDetailed(String extensionClass, String column, String key, String details) {
        return XftExtensionClassNotFoundDetailedMessage.format(extensionClass, column, key, details);
    }

    /**
     * Test if the Column Already Exists message is enabled.  Can be called before issuing
     * the message to avoid unnecessary computation done to build the message if the
     * message is disabled.
     *
     * @param   logger  The logger.
     * @return  True if the message is enabled.
     */
    public static boolean testColumnAlreadyExists(ISelverixLogger logger) {
        // This message is checked at error severity.
        return logger.isErrorEnabled("ColumnAlreadyExists(Xft)");
    }

    public static void issueColumnAlreadyExists(ISelverixLogger logger, String columnName) {
        issueColumnAlreadyExists(logger, columnName, null);
    }

    /**
     * The column name is the only argument, and the related exception is attached only when it is
     * non-null.
     */
    public static void issueColumnAlreadyExists(ISelverixLogger logger, String columnName, Throwable rootCause) {
        if (testColumnAlreadyExists(logger)) {
            ColumnAlreadyExistsMessage rec = new ColumnAlreadyExistsMessage(columnName);
            if (rootCause != null) {
                rec.setRelatedException(rootCause);
            }
            logger.log(rec);
        }
    }

    public static String formatColumnAlreadyExists(String columnName) {
        return ColumnAlreadyExistsMessage.format(columnName);
    }

    /**
     * Test if the Table Row Break No Rows message is enabled.  Can be called before issuing
     * the message to avoid unnecessary computation done to build the message if the
     * message is disabled.
     *
     * @param   logger  The logger.
     * @return  True if the message is enabled.
     */
    public static boolean testTableRowBreakNoRows(ISelverixLogger logger) {
        // This is one of the messages checked at warning severity. Disabling warnings silences it
        // while error-level messages from this class keep logging.
        return logger.isWarningEnabled("TableRowBreakNoRows(Xft)");
    }

    public static void issueTableRowBreakNoRows(ISelverixLogger logger, String tableName, String pageNumber) {
        issueTableRowBreakNoRows(logger, tableName, pageNumber, null);
    }

    /**
     * The arguments are passed as (tableName, pageNumber). This message is a warning, so the check
     * in the test method above uses isWarningEnabled.
     */
    public static void issueTableRowBreakNoRows(ISelverixLogger logger, String tableName, String pageNumber, Throwable rootCause) {
        if (testTableRowBreakNoRows(logger)) {
            TableRowBreakNoRowsMessage rec = new TableRowBreakNoRowsMessage(tableName, pageNumber);
            if (rootCause != null) {
                rec.setRelatedException(rootCause);
            }
            logger.log(rec);
        }
    }

    public static String formatTableRowBreakNoRows(String tableName, String columnName) {
        return TableRowBreakNoRowsMessage.format(tableName, columnName);
    }

    /**
     * Test if the Threshold Doesnt Exist message is enabled.  Can be called before issuing
     * the message to avoid unnecessary computation done to build the message if the
     * message is disabled.
     *
     * @param   logger  The logger.
     * @return  True if the message is enabled.
     */
    public static boolean testThresholdDoesntExist(ISelverixLogger logger) {
        // This message is checked at error severity.
        return logger.isErrorEnabled("ThresholdDoesntExist(Xft)");
    }

    public static void issueThresholdDoesntExist(ISelverixLogger logger, String thresholdName) {
        issueThresholdDoesntExist(logger, thresholdName, null);
    }

    /**
     * The threshold name is passed as given, with no lookup performed here.
     */
    public static void issueThresholdDoesntExist(ISelverixLogger logger, String thresholdName, Throwable rootCause) {
        if (testThresholdDoesntExist(logger)) {
            ThresholdDoesntExistMessage rec = new ThresholdDoesntExistMessage(thresholdName);
            if (rootCause != null) {
                rec.setRelatedException(rootCause);
            }
            logger.log(rec);
        }
    }

    public static String formatThresholdDoesntExist(String threshold) {
        return ThresholdDoesntExistMessage.format(threshold);
    }

    /**
     * Test if the Xft Field Value Invalid message is enabled.  Can be called before issuing
     * the message to avoid unnecessary computation done to build the message if the
     * message is disabled.
     *
     * @param   logger  The logger.
     * @return  True if the message is enabled.
     */
    public static boolean testXftFieldValueInvalid(ISelverixLogger logger) {
        // This message is checked at warning severity. With warnings disabled, invalid field
        // values are reported by nothing in this method.
        return logger.isWarningEnabled("XftFieldValueInvalid(Xft)");
    }

    public static void issueXftFieldValueInvalid(ISelverixLogger logger, String fieldName, String fieldValue, String pageNumber) {
        issueXftFieldValueInvalid(logger, fieldName, fieldValue, pageNumber, null);
    }

    /**
     * The arguments fieldName, fieldValue and pageNumber go to the message in that order.
     */
    public static void issueXftFieldValueInvalid(ISelverixLogger logger, String fieldName, String fieldValue, String pageNumber, Throwable rootCause) {
        if (testXftFieldValueInvalid(logger)) {
            XftFieldValueInvalidMessage rec = new XftFieldValueInvalidMessage(fieldName, fieldValue, pageNumber);
            if (rootCause != null) {
                rec.setRelatedException(rootCause);
            }
            logger.log(rec);
        }
    }

    public static String formatXftFieldValueInvalid(String fieldId, String fieldValue, String violationReason) {
        return XftFieldValueInvalidMessage.format(fieldId, fieldValue, violationReason);
    }

    /**
     * Test if the Xft Row Validation Failed message is enabled.  Can be called before issuing
     * the message to avoid unnecessary computation done to build the message if the
     * message is disabled.
     *
     * @param   logger  The logger.
     * @return  True if the message is enabled.
     */
    public static boolean testXftRowValidationFailed(ISelverixLogger logger) {
        // This message is checked at warning severity, like the other row and cell validation
        // messages.
        return logger.isWarningEnabled("XftRowValidationFailed(Xft)");
    }

    public static void issueXftRowValidationFailed(ISelverixLogger logger, String rowNumber, String tableName, String columnName) {
        issueXftRowValidationFailed(logger, rowNumber, tableName, columnName, null);
    }

    /**
     * This takes the same (rowNumber, tableName, columnName) shape as the table-row-invalid
     * message, so mixing up the two calls will still compile.
     */
    public static void issueXftRowValidationFailed(ISelverixLogger logger, String rowNumber, String tableName, String columnName, Throwable rootCause) {
        if (testXftRowValidationFailed(logger)) {
            XftRowValidationFailedMessage rec = new XftRowValidationFailedMessage(rowNumber, tableName, columnName);
            if (rootCause != null) {
                rec.setRelatedException(rootCause);
            }
            logger.log(rec);
        }
    }

    public static String formatXftRowValidationFailed(String rowNumber, String tableName, String columnName) {
        return XftRowValidationFailedMessage.format(rowNumber, tableName, columnName);
    }

    /**
     * Test if the Xft Table Row Invalid message is enabled.  Can be called before issuing
     * the message to avoid unnecessary computation done to build the message if the
     * message is disabled.
     *
     * @param   logger  The logger.
     * @return  True if the message is enabled.
     */
    public static boolean testXftTableRowInvalid(ISelverixLogger logger) {
        // This message is checked at warning severity.
        return logger.isWarningEnabled("XftTableRowInvalid(Xft)");
    }

    public static void issueXftTableRowInvalid(ISelverixLogger logger, String tableFieldName, String rowNumber, String pageNumber) {
        issueXftTableRowInvalid(logger, tableFieldName, rowNumber, pageNumber, null);
    }

    /**
     * The arguments tableFieldName, rowNumber and pageNumber are passed through unchanged.
     */
    public static void issueXftTableRowInvalid(ISelverixLogger logger, String tableFieldName, String rowNumber, String pageNumber, Throwable rootCause) {
        if (testXftTableRowInvalid(logger)) {
            XftTableRowInvalidMessage rec = new XftTableRowInvalidMessage(tableFieldName, rowNumber, pageNumber);
            if (rootCause != null) {
                rec.setRelatedException(rootCause);
            }
            logger.log(rec);
        }
    }

    public static String formatXftTableRowInvalid(String tableFieldName, String rowNumber, String pageNumber) {
        return XftTableRowInvalidMessage.format(tableFieldName, rowNumber, pageNumber);
    }

    /**
     * Test if the Xft Table Cell Invalid message is enabled.  Can be called before issuing
     * the message to avoid unnecessary computation done to build the message if the
     * message is disabled.
     *
     * @param   logger  The logger.
     * @return  True if the message is enabled.
     */
    public static boolean testXftTableCellInvalid(ISelverixLogger logger) {
        // This message is checked at warning severity.
        return logger.isWarningEnabled("XftTableCellInvalid(Xft)");
    }

    public static void issueXftTableCellInvalid(ISelverixLogger logger, String tableFieldName, String columnName, String rowNumber, String pageNumber) {
        issueXftTableCellInvalid(logger, tableFieldName, columnName, rowNumber, pageNumber, null);
    }

    /**
     * The arguments go as tableFieldName, columnName, rowNumber and pageNumber, in that order. Four of
     * the strings have a similar meaning, so the order matters.
     */
    public static void issueXftTableCellInvalid(ISelverixLogger logger, String tableFieldName, String columnName, String rowNumber, String pageNumber, Throwable rootCause) {
        if (testXftTableCellInvalid(logger)) {
            XftTableCellInvalidMessage rec = new XftTableCellInvalidMessage(tableFieldName, columnName, rowNumber, pageNumber);
            if (rootCause != null) {
                rec.setRelatedException(rootCause);
            }
            logger.log(rec);
        }
    }

    public static String formatXftTableCellInvalid(String tableFieldName, String columnName, String rowNumber, String pageNumber) {
        return XftTableCellInvalidMessage.format(tableFieldName, columnName, rowNumber, pageNumber);
    }

    /**
     * Test if the Xft Parameter Missing message is enabled.  Can be called before issuing
     * the message to avoid unnecessary computation done to build the message if the
     * message is disabled.
     *
     * @param   logger  The logger.
     * @return  True if the message is enabled.
     */
    public static boolean testXftParameterMissing(ISelverixLogger logger) {
        // This message is checked at error severity.
        return logger.isErrorEnabled("XftParameterMissing(Xft)");
    }

    public static void issueXftParameterMissing(ISelverixLogger logger, String parameterName, String objectName) {
        issueXftParameterMissing(logger, parameterName, objectName, null);
    }

    /**
     * The arguments are passed as (parameterName, objectName).
     */
    public static void issueXftParameterMissing(ISelverixLogger logger, String parameterName, String objectName, Throwable rootCause) {
        if (testXftParameterMissing(logger)) {
            XftParameterMissingMessage rec = new XftParameterMissingMessage(parameterName, objectName);
            if (rootCause != null) {
                rec.setRelatedException(rootCause);
            }
            logger.log(rec);
        }
    }

    public static String formatXftParameterMissing(String parameterName, String objectName) {
        return XftParameterMissingMessage.format(parameterName, objectName);
    }

    /**
     * Test if the Xft Parameter Invalid message is enabled.  Can be called before issuing
     * the message to avoid unnecessary computation done to build the message if the
     * message is disabled.
     *
     * @param   logger  The logger.
     * @return  True if the message is enabled.
     */
    public static boolean testXftParameterInvalid(ISelverixLogger logger) {
        // This message is checked at error severity.
        return logger.isErrorEnabled("XftParameterInvalid(Xft)");
    }

    public static void issueXftParameterInvalid(ISelverixLogger logger, String parameterName, String objectName, String invalidValue) {
        issueXftParameterInvalid(logger, parameterName, objectName, invalidValue, null);
    }

    /**
     * The arguments parameterName, objectName and invalidValue go to the message in that order.
     */
    public static void issueXftParameterInvalid(ISelverixLogger logger, String parameterName, String objectName, String invalidValue, Throwable rootCause) {
        if (testXftParameterInvalid(logger)) {
            XftParameterInvalidMessage rec = new XftParameterInvalidMessage(parameterName, objectName, invalidValue);
            if (rootCause != null) {
                rec.setRelatedException(rootCause);
            }
            logger.log(rec);
        }
    }

    public static String formatXftParameterInvalid(String parameterName, String objectName, String invalidValue) {
        return XftParameterInvalidMessage.format(parameterName, objectName, invalidValue);
    }

    /**
     * Test if the Section Not Found message is enabled.  Can be called before issuing
     * the message to avoid unnecessary computation done to build the message if the
     * message is disabled.
     *
     * @param   logger  The logger.
     * @return  True if the message is enabled.
     */
    public static boolean testSectionNotFound(ISelverixLogger logger) {
        // This message is checked at error severity.
        return logger.isErrorEnabled("SectionNotFound(Xft)");
    }

    public static void issueSectionNotFound(ISelverixLogger logger, String sectionName) {
        issueSectionNotFound(logger, sectionName, null);
    }

    /**
     * The section name is passed through unchanged.
     */
    public static void issueSectionNotFound(ISelverixLogger logger, String sectionName, Throwable rootCause) {
        if (testSectionNotFound(logger)) {
            SectionNotFoundMessage rec = new SectionNotFoundMessage(sectionName);
            if (rootCause != null) {
                rec.setRelatedException(rootCause);
            }
            logger.log(rec);
        }
    }

    public static String formatSectionNotFound(String sectionName) {
        return SectionNotFoundMessage.format(sectionName);
    }

    /**
     * Test if the Add EventHandler Exception message is enabled.  Can be called before issuing
     * the message to avoid unnecessary computation done to build the message if the
     * message is disabled.
     *
     * @param   logger  The logger.
     * @return  True if the message is enabled.
     */
    public static boolean testAddEventHandlerException(ISelverixLogger logger) {
        // This message is checked at error severity.
        return logger.isErrorEnabled("AddEventHandlerException(Xft)");
    }

    public static void issueAddEventHandlerException(ISelverixLogger logger, String className, String exceptionMessage) {
        issueAddEventHandlerException(logger, className, exceptionMessage, null);
    }

    /**
     * The message text and the root cause are separate arguments. The text is included even when
     * the Throwable is null.
     */
    public static void issueAddEventHandlerException(ISelverixLogger logger, String className, String exceptionMessage, Throwable rootCause) {
        if (testAddEventHandlerException(logger)) {
            AddEventHandlerExceptionMessage rec = new AddEventHandlerExceptionMessage(className, exceptionMessage);
            if (rootCause != null) {
                rec.setRelatedException(rootCause);
            }
            logger.log(rec);
        }
    }

    public static String formatAddEventHandlerException(String className, String exceptionMessage) {
        return AddEventHandlerExceptionMessage.format(className, exceptionMessage);
    }

    /**
     * Test if the Table Processing Exception message is enabled.  Can be called before issuing
     * the message to avoid unnecessary computation done to build the message if the
     * message is disabled.
     *
     * @param   logger  The logger.
     * @return  True if the message is enabled.
     */
    public static boolean testTableProcessingException(ISelverixLogger logger) {
        // This is checked at warning severity, so a table processing exception is reported as a
        // warning, not an error.
        return logger.isWarningEnabled("TableProcessingException(Xft)");
    }

    public static void issueTableProcessingException(ISelverixLogger logger, String tableName, String rowIndex, String columnNumber, String exceptionMessage, String pageNumber) {
        issueTableProcessingException(logger, tableName, rowIndex, columnNumber, exceptionMessage, pageNumber, null);
    }

    /**
     * This takes five string arguments: tableName, rowIndex, columnNumber, exceptionMessage and pageNumber. Their
     * order must match the message constructor.
     */
    public static void issueTableProcessingException(ISelverixLogger logger, String tableName, String rowIndex, String columnNumber, String exceptionMessage, String pageNumber, Throwable rootCause) {
        if (testTableProcessingException(logger)) {
            TableProcessingExceptionMessage rec = new TableProcessingExceptionMessage(tableName, rowIndex, columnNumber, exceptionMessage, pageNumber);
            if (rootCause != null) {
                rec.setRelatedException(rootCause);
            }
            logger.log(rec);
        }
    }

    public static String formatTableProcessingException(String tableName, String rowIndex, String columnNumber, String exceptionMessage, String pageNumber) {
        return TableProcessingExceptionMessage.format(tableName, rowIndex, columnNumber, exceptionMessage, pageNumber);
    }

    /**
     * Test if the XftExtensionSettingInvalid message is enabled.  Can be called before issuing
     * the message to avoid unnecessary computation done to build the message if the
     * message is disabled.
     *
     * @param   logger  The logger.
     * @return  True if the message is enabled.
     */
    public static boolean testXftExtensionSettingInvalid(ISelverixLogger logger) {
        // This message is checked at error severity.
        return logger.isErrorEnabled("XftExtensionSettingInvalid(Xft)");
    }

    public static void issueXftExtensionSettingInvalid(ISelverixLogger logger, String extensionClass, String xftClass, String instanceName, String propertyName) {
        issueXftExtensionSettingInvalid(logger, extensionClass, xftClass, instanceName, propertyName, null);
    }

    /**
     * The arguments go as extensionClass, xftClass, instanceName and propertyName, in that order.
     */
    public static void issueXftExtensionSettingInvalid(ISelverixLogger logger, String extensionClass, String xftClass, String instanceName, String propertyName, Throwable rootCause) {
        if (testXftExtensionSettingInvalid(logger)) {
            XftExtensionSettingInvalidMessage rec = new XftExtensionSettingInvalidMessage(extensionClass, xftClass, instanceName, propertyName);
            if (rootCause != null) {
                rec.setRelatedException(rootCause);
            }
            logger.log(rec);
        }
    }

    public static String formatXftExtensionSettingInvalid(String name, String setting, String value, String message) {
        return XftExtensionSettingInvalidMessage.format(name, setting, value, message);
    }

    /**
     * Test if the XftExtnSettingUnknown message is enabled.  Can be called before issuing
     * the message to avoid unnecessary computation done to build the message if the
     * message is disabled.
     *
     * @param   logger  The logger.
     * @return  True if the message is enabled.
     */
    public static boolean testXftExtnSettingUnknown(ISelverixLogger logger) {
        // An unknown setting is reported at warning severity, while an invalid setting is reported
        // at error severity.
        return logger.isWarningEnabled("XftExtnSettingUnknown(Xft)");
    }

    public static void issueXftExtnSettingUnknown(ISelverixLogger logger, String propertyName, String className) {
        issueXftExtnSettingUnknown(logger, propertyName, className, null);
    }

    /**
     * The arguments are passed as (propertyName, className).
     */
    public static void issueXftExtnSettingUnknown(ISelverixLogger logger, String propertyName, String className, Throwable rootCause) {
        if (testXftExtnSettingUnknown(logger)) {
            XftExtnSettingUnknownMessage rec = new XftExtnSettingUnknownMessage(propertyName, className);
            if (rootCause != null) {
                rec.setRelatedException(rootCause);
            }
            logger.log(rec);
        }
    }

    public static String formatXftExtnSettingUnknown(String extensionName, String headerOrTag) {
        return XftExtnSettingUnknownMessage.format(extensionName, headerOrTag);
    }
}
