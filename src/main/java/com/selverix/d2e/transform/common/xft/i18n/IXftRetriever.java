/*
 * Declares a package-private source of message strings, one Text method and one Help method for
 * each message kind, all returning plain strings with no arguments.
 */
package com.selverix.d2e.transform.common.xft.i18n;

interface IXftRetriever
{
	String retrieveSectionAlreadyExistsMessageText();
	/**
	 * Help methods take no arguments, so help text cannot vary with the values a message carries.
	 */
	String retrieveSectionAlreadyExistsMessageHelp();
	String retrieveExceptionEncounteredMessageText();
	String retrieveExceptionEncounteredMessageHelp();
	String retrieveSetColumnLocatorErrorMessageText();
	String retrieveSetColumnLocatorErrorMessageHelp();
	String retrieveXftExtensionClassNotFoundMessageText();
	String retrieveXftExtensionClassNotFoundMessageHelp();
	/**
	 * The Detailed pair is separate from the plain XftExtensionClassNotFound pair, so an
	 * implementation must supply both.
	 */
	String retrieveXftExtensionClassNotFoundDetailedMessageText();
	String retrieveXftExtensionClassNotFoundDetailedMessageHelp();
	String retrieveColumnAlreadyExistsMessageText();
	String retrieveColumnAlreadyExistsMessageHelp();
	String retrieveTableRowBreakNoRowsMessageText();
	String retrieveTableRowBreakNoRowsMessageHelp();
	String retrieveThresholdDoesntExistMessageText();
	String retrieveThresholdDoesntExistMessageHelp();
	String retrieveXftFieldValueInvalidMessageText();
	String retrieveXftFieldValueInvalidMessageHelp();
	String retrieveXftRowValidationFailedMessageText();
	String retrieveXftRowValidationFailedMessageHelp();
	String retrieveXftTableRowInvalidMessageText();
	String retrieveXftTableRowInvalidMessageHelp();
	String retrieveXftTableCellInvalidMessageText();
	String retrieveXftTableCellInvalidMessageHelp();
	String retrieveXftParameterMissingMessageText();
	String retrieveXftParameterMissingMessageHelp();
	String retrieveXftParameterInvalidMessageText();
	String retrieveXftParameterInvalidMessageHelp();
	String retrieveSectionNotFoundMessageText();
	String retrieveSectionNotFoundMessageHelp();
	/**
	 * Where a Text string serves as a MessageFormat pattern, its placeholders follow that
	 * message's argument order, for example {0} className and {1} exceptionMessage.
	 */
	String retrieveAddEventHandlerExceptionMessageText();
	String retrieveAddEventHandlerExceptionMessageHelp();
	/**
	 * For TableProcessingException that order runs {0} tableName, {1} rowIndex, {2} columnNumber,
	 * {3} exceptionMessage, {4} pageNumber.
	 */
	String retrieveTableProcessingExceptionMessageText();
	String retrieveTableProcessingExceptionMessageHelp();
	String retrieveXftExtensionSettingInvalidMessageText();
	String retrieveXftExtensionSettingInvalidMessageHelp();
	String retrieveXftExtnSettingUnknownMessageText();
	String retrieveXftExtnSettingUnknownMessageHelp();
}
