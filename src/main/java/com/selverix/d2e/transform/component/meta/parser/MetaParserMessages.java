package com.selverix.d2e.transform.component.meta.parser;

import com.selverix.d2e.transform.component.meta.parser.messages.AcifGraphicErrorMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.CannotLoadDjdeJdeMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.CannotLoadDjdeJdlMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.CannotLoadFontMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.CannotLoadInitialJdeMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.CannotLoadInitialJdlMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.DjdeGraphicProcessingErrorMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.DjdeProcessingErrorMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.FontSpacingIsDpiSensitiveMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.GeneralErrorMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.HighlightOffColorMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.HighlightOnColorMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.InputFileReadErrorMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.InvalidFntStructureMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.JdlNameDoesNotMatchMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.JslExpectedCommaMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.JslExpectedKeywordMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.JslExpectedLeftParenMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.JslExpectedRightParenMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.JslFatalErrorMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.JslInvalidValueMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.JslMissingAssignmentMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.JslMissingCatalogMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.JslMissingSemicolonAfterJdlMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.JslStatementMissingLabelMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.JslStringTooLongMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.JslUnexpectedDataMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.JslUnexpectedDataWarningMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.JslUnrecognizedStatementMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.JslWrongTokenMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.JslWrongTokenWarningMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.LabelledStatementNotFoundMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.MappedColorsMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.MaxLogicalPageSizeMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.Meta0x00OutOfRangeMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.MissingPDEMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.NotEnoughBytesMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.ResCmeUsageMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.ResFntUsageMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.ResFrmUsageMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.ResImgUsageMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.ResJdlUsageMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.ResJslUsageMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.ResPdeUsageMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.UnexpectedRuntimeErrorMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.UnmappedColorsMessage;
import com.selverix.d2e.transform.component.meta.parser.messages.WrongResourceExtensionMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * Collection of messages for the META parser.
 */
public final class MetaParserMessages
{
	/**
	 * Each message comes as a set of methods. test* asks the logger whether this message id is
	 * enabled at its severity. issue* builds and logs the message only when that check passes.
	 * format* returns the message text without looking at the logger. The string
	 * "JslExpectedComma(MetaParser)" is the id the logger matches on, so changing it changes which
	 * configuration switches this message on or off.
	 */
	public static boolean testJslExpectedComma(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("JslExpectedComma(MetaParser)"); // NOI18N
	}

	/**
	 * Convenience overload with no related exception. It passes null, so the message is logged
	 * without a cause attached.
	 */
	public static void issueJslExpectedComma(ISelverixLogger logger, String name, String fileName, String object, String action, String lastToken)
	{
	    issueJslExpectedComma(logger, name, fileName, object, action, lastToken, null);
	}

	/**
	 * The message object is created only after the enabled check. A disabled message therefore
	 * costs one lookup and no allocation. A null relatedException is skipped rather than set, so
	 * the message keeps whatever default cause its constructor leaves.
	 */
	public static void issueJslExpectedComma(ISelverixLogger logger, String name, String fileName, String object, String action, String lastToken, Throwable relatedException)
	{
	    if (testJslExpectedComma(logger)) {
	        JslExpectedCommaMessage msg = new JslExpectedCommaMessage(name, fileName, object, action, lastToken);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Builds the same text that issueJslExpectedComma would log, but checks no level and logs
	 * nothing. The argument order must match the message constructor's order.
	 */
	public static String formatJslExpectedComma(String name, String fileName, String object, String action, String lastToken)
	{
	    return JslExpectedCommaMessage.format(name, fileName, object, action, lastToken);
	}

	/**
	 * Logged at warning level, not error. Disabling warnings for this id silences it even while
	 * errors stay on.
	 */
	public static boolean testJslUnrecognizedStatement(ISelverixLogger logger)
	{
	    return logger.isWarningEnabled("JslUnrecognizedStatement(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null exception. The seven-argument overload then logs without a cause.
	 */
	public static void issueJslUnrecognizedStatement(ISelverixLogger logger, String name, String fileName, String object, String keyword)
	{
	    issueJslUnrecognizedStatement(logger, name, fileName, object, keyword, null);
	}

	/**
	 * The null check keeps an absent exception from being set on the message.
	 */
	public static void issueJslUnrecognizedStatement(ISelverixLogger logger, String name, String fileName, String object, String keyword, Throwable relatedException)
	{
	    if (testJslUnrecognizedStatement(logger)) {
	        JslUnrecognizedStatementMessage msg = new JslUnrecognizedStatementMessage(name, fileName, object, keyword);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Formats only. The result does not depend on whether the warning is enabled.
	 */
	public static String formatJslUnrecognizedStatement(String name, String fileName, String object, String keyword)
	{
	    return JslUnrecognizedStatementMessage.format(name, fileName, object, keyword);
	}

	/**
	 * Warning-level check for an invalid property value in a JSL statement.
	 */
	public static boolean testJslInvalidValue(ISelverixLogger logger)
	{
	    return logger.isWarningEnabled("JslInvalidValue(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueJslInvalidValue(ISelverixLogger logger, String name, String fileName, String object,
        String action, String property, String value)
	{
	    issueJslInvalidValue(logger, name, fileName, object, action, property, value, null);
	}

	/**
	 * Arguments go to the message in the order name, fileName, object, action, property, value.
	 * Swapping two String arguments compiles without error but garbles the text.
	 */
	public static void issueJslInvalidValue(ISelverixLogger logger, String name, String fileName, String object,
        String action, String property, String value, Throwable relatedException)
	{
	    if (testJslInvalidValue(logger)) {
	        JslInvalidValueMessage msg = new JslInvalidValueMessage(name, fileName, object, action, property, value);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Same argument order as the issue overloads. Nothing is logged here.
	 */
	public static String formatJslInvalidValue(String name, String fileName, String object, String action,
        String property, String value)
	{
	    return JslInvalidValueMessage.format(name, fileName, object, action, property, value);
	}

	/**
	 * Error-level check keyed on "CannotLoadDjdeJdl(MetaParser)".
	 */
	public static boolean testCannotLoadDjdeJdl(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("CannotLoadDjdeJdl(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueCannotLoadDjdeJdl(ISelverixLogger logger, String name, String jdl)
	{
	    issueCannotLoadDjdeJdl(logger, name, jdl, null);
	}

	/**
	 * Builds the message only when the error id is enabled. A null exception is not attached.
	 */
	public static void issueCannotLoadDjdeJdl(ISelverixLogger logger, String name, String jdl, Throwable relatedException)
	{
	    if (testCannotLoadDjdeJdl(logger)) {
	        CannotLoadDjdeJdlMessage msg = new CannotLoadDjdeJdlMessage(name, jdl);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatCannotLoadDjdeJdl(String name, String jdl)
	{
	    return CannotLoadDjdeJdlMessage.format(name, jdl);
	}

	/**
	 * Error-level check keyed on "CannotLoadDjdeJde(MetaParser)". This id is separate from the Jdl
	 * variant above, so each can be enabled on its own.
	 */
	public static boolean testCannotLoadDjdeJde(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("CannotLoadDjdeJde(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueCannotLoadDjdeJde(ISelverixLogger logger, String name, String jde)
	{
	    issueCannotLoadDjdeJde(logger, name, jde, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueCannotLoadDjdeJde(ISelverixLogger logger, String name, String jde, Throwable relatedException)
	{
	    if (testCannotLoadDjdeJde(logger)) {
	        CannotLoadDjdeJdeMessage msg = new CannotLoadDjdeJdeMessage(name, jde);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatCannotLoadDjdeJde(String name, String jde)
	{
	    return CannotLoadDjdeJdeMessage.format(name, jde);
	}

	/**
	 * Error-level check for the general parser error.
	 */
	public static boolean testGeneralError(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("GeneralError(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueGeneralError(ISelverixLogger logger, String name)
	{
	    issueGeneralError(logger, name, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueGeneralError(ISelverixLogger logger, String name, Throwable relatedException)
	{
	    if (testGeneralError(logger)) {
	        GeneralErrorMessage msg = new GeneralErrorMessage(name);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatGeneralError(String name)
	{
	    return GeneralErrorMessage.format(name);
	}

	/**
	 * Error-level check for a labelled statement that could not be found.
	 */
	public static boolean testLabelledStatementNotFound(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("LabelledStatementNotFound(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueLabelledStatementNotFound(ISelverixLogger logger, String name, String fileName, String object)
	{
	    issueLabelledStatementNotFound(logger, name, fileName, object, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueLabelledStatementNotFound(ISelverixLogger logger, String name, String fileName, String object, Throwable relatedException)
	{
	    if (testLabelledStatementNotFound(logger)) {
	        LabelledStatementNotFoundMessage msg = new LabelledStatementNotFoundMessage(name, fileName, object);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatLabelledStatementNotFound(String name, String fileName, String object)
	{
	    return LabelledStatementNotFoundMessage.format(name, fileName, object);
	}

	/**
	 * Error-level check keyed on "JslExpectedLeftParen(MetaParser)".
	 */
	public static boolean testJslExpectedLeftParen(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("JslExpectedLeftParen(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueJslExpectedLeftParen(ISelverixLogger logger, String name, String fileName, String object, String action, String lastToken)
	{
	    issueJslExpectedLeftParen(logger, name, fileName, object, action, lastToken, null);
	}

	/**
	 * Arguments follow the same order as the comma and right-paren messages, ending with
	 * lastToken.
	 */
	public static void issueJslExpectedLeftParen(ISelverixLogger logger, String name, String fileName, String object, String action, String lastToken, Throwable relatedException)
	{
	    if (testJslExpectedLeftParen(logger)) {
	        JslExpectedLeftParenMessage msg = new JslExpectedLeftParenMessage(name, fileName, object, action, lastToken);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatJslExpectedLeftParen(String name, String fileName, String object, String action, String lastToken)
	{
	    return JslExpectedLeftParenMessage.format(name, fileName, object, action, lastToken);
	}

	/**
	 * Error-level check keyed on "JslExpectedRightParen(MetaParser)".
	 */
	public static boolean testJslExpectedRightParen(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("JslExpectedRightParen(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueJslExpectedRightParen(ISelverixLogger logger, String name, String fileName, String object, String action, String lastToken)
	{
	    issueJslExpectedRightParen(logger, name, fileName, object, action, lastToken, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueJslExpectedRightParen(ISelverixLogger logger, String name, String fileName, String object, String action, String lastToken, Throwable relatedException)
	{
	    if (testJslExpectedRightParen(logger)) {
	        JslExpectedRightParenMessage msg = new JslExpectedRightParenMessage(name, fileName, object, action, lastToken);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatJslExpectedRightParen(String name, String fileName, String object, String action, String lastToken)
	{
	    return JslExpectedRightParenMessage.format(name, fileName, object, action, lastToken);
	}

	/**
	 * Error-level check for a property with no assignment.
	 */
	public static boolean testJslMissingAssignment(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("JslMissingAssignment(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueJslMissingAssignment(ISelverixLogger logger, String name, String fileName, String object, String action, String property)
	{
	    issueJslMissingAssignment(logger, name, fileName, object, action, property, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueJslMissingAssignment(ISelverixLogger logger, String name, String fileName, String object, String action, String property, Throwable relatedException)
	{
	    if (testJslMissingAssignment(logger)) {
	        JslMissingAssignmentMessage msg = new JslMissingAssignmentMessage(name, fileName, object, action, property);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatJslMissingAssignment(String name, String fileName, String object, String action, String property)
	{
	    return JslMissingAssignmentMessage.format(name, fileName, object, action, property);
	}

	/**
	 * Error-level check for a failure reading the input file.
	 */
	public static boolean testInputFileReadError(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("InputFileReadError(MetaParser)"); // NOI18N
	}

	/**
	 * The error detail is passed as a String. The cause itself goes through the overload that
	 * takes a Throwable.
	 */
	public static void issueInputFileReadError(ISelverixLogger logger, String name, String fileName, String error)
	{
	    issueInputFileReadError(logger, name, fileName, error, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueInputFileReadError(ISelverixLogger logger, String name, String fileName, String error, Throwable relatedException)
	{
	    if (testInputFileReadError(logger)) {
	        InputFileReadErrorMessage msg = new InputFileReadErrorMessage(name, fileName, error);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatInputFileReadError(String name, String fileName, String error)
	{
	    return InputFileReadErrorMessage.format(name, fileName, error);
	}

	/**
	 * Warning-level check. maxLen is passed to the message as a String, not a number.
	 */
	public static boolean testJslStringTooLong(ISelverixLogger logger)
	{
	    return logger.isWarningEnabled("JslStringTooLong(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueJslStringTooLong(ISelverixLogger logger, String name, String fileName, String object, String action, String property, String maxLen)
	{
	    issueJslStringTooLong(logger, name, fileName, object, action, property, maxLen, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueJslStringTooLong(ISelverixLogger logger, String name, String fileName, String object, String action, String property, String maxLen, Throwable relatedException)
	{
	    if (testJslStringTooLong(logger)) {
	        JslStringTooLongMessage msg = new JslStringTooLongMessage(name, fileName, object, action, property, maxLen);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatJslStringTooLong(String name, String fileName, String object, String action, String property, String maxLen)
	{
	    return JslStringTooLongMessage.format(name, fileName, object, action, property, maxLen);
	}

	/**
	 * Error-level check. Despite the name "fatal", this only logs and does not stop parsing by
	 * itself.
	 */
	public static boolean testJslFatalError(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("JslFatalError(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueJslFatalError(ISelverixLogger logger, String name)
	{
	    issueJslFatalError(logger, name, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueJslFatalError(ISelverixLogger logger, String name, Throwable relatedException)
	{
	    if (testJslFatalError(logger)) {
	        JslFatalErrorMessage msg = new JslFatalErrorMessage(name);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatJslFatalError(String name)
	{
	    return JslFatalErrorMessage.format(name);
	}

	/**
	 * Warning-level check for a statement that lacks a label.
	 */
	public static boolean testJslStatementMissingLabel(ISelverixLogger logger)
	{
	    return logger.isWarningEnabled("JslStatementMissingLabel(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueJslStatementMissingLabel(ISelverixLogger logger, String name, String fileName, String object)
	{
	    issueJslStatementMissingLabel(logger, name, fileName, object, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueJslStatementMissingLabel(ISelverixLogger logger, String name, String fileName, String object, Throwable relatedException)
	{
	    if (testJslStatementMissingLabel(logger)) {
	        JslStatementMissingLabelMessage msg = new JslStatementMissingLabelMessage(name, fileName, object);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatJslStatementMissingLabel(String name, String fileName, String object)
	{
	    return JslStatementMissingLabelMessage.format(name, fileName, object);
	}

	/**
	 * Warning-level check for a JDL name that does not match.
	 */
	public static boolean testJdlNameDoesNotMatch(ISelverixLogger logger)
	{
	    return logger.isWarningEnabled("JdlNameDoesNotMatch(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueJdlNameDoesNotMatch(ISelverixLogger logger, String name, String fileName)
	{
	    issueJdlNameDoesNotMatch(logger, name, fileName, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueJdlNameDoesNotMatch(ISelverixLogger logger, String name, String fileName, Throwable relatedException)
	{
	    if (testJdlNameDoesNotMatch(logger)) {
	        JdlNameDoesNotMatchMessage msg = new JdlNameDoesNotMatchMessage(name, fileName);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatJdlNameDoesNotMatch(String name, String fileName)
	{
	    return JdlNameDoesNotMatchMessage.format(name, fileName);
	}

	/**
	 * Warning-level counterpart of JslWrongToken. The two use separate ids, so each severity is
	 * configured independently.
	 */
	public static boolean testJslWrongTokenWarning(ISelverixLogger logger)
	{
	    return logger.isWarningEnabled("JslWrongTokenWarning(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueJslWrongTokenWarning(ISelverixLogger logger, String name, String fileName, String object, String action, String token)
	{
	    issueJslWrongTokenWarning(logger, name, fileName, object, action, token, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueJslWrongTokenWarning(ISelverixLogger logger, String name, String fileName, String object, String action, String token, Throwable relatedException)
	{
	    if (testJslWrongTokenWarning(logger)) {
	        JslWrongTokenWarningMessage msg = new JslWrongTokenWarningMessage(name, fileName, object, action, token);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatJslWrongTokenWarning(String name, String fileName, String object, String action, String token)
	{
	    return JslWrongTokenWarningMessage.format(name, fileName, object, action, token);
	}

	/**
	 * Error-level check. This is the only Jsl message that also carries objectName.
	 */
	public static boolean testJslExpectedKeyword(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("JslExpectedKeyword(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueJslExpectedKeyword(ISelverixLogger logger, String name, String fileName, String object, String objectName, String action, String keyword)
	{
	    issueJslExpectedKeyword(logger, name, fileName, object, objectName, action, keyword, null);
	}

	/**
	 * Argument order is name, fileName, object, objectName, action, keyword.
	 */
	public static void issueJslExpectedKeyword(ISelverixLogger logger, String name, String fileName, String object, String objectName, String action, String keyword, Throwable relatedException)
	{
	    if (testJslExpectedKeyword(logger)) {
	        JslExpectedKeywordMessage msg = new JslExpectedKeywordMessage(name, fileName, object, objectName, action, keyword);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatJslExpectedKeyword(String name, String fileName, String object, String objectName, String action, String keyword)
	{
	    return JslExpectedKeywordMessage.format(name, fileName, object, objectName, action, keyword);
	}

	/**
	 * Error-level check. The warning variant is JslWrongTokenWarning.
	 */
	public static boolean testJslWrongToken(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("JslWrongToken(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueJslWrongToken(ISelverixLogger logger, String name, String fileName, String object, String action, String token)
	{
	    issueJslWrongToken(logger, name, fileName, object, action, token, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueJslWrongToken(ISelverixLogger logger, String name, String fileName, String object, String action, String token, Throwable relatedException)
	{
	    if (testJslWrongToken(logger)) {
	        JslWrongTokenMessage msg = new JslWrongTokenMessage(name, fileName, object, action, token);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatJslWrongToken(String name, String fileName, String object, String action, String token)
	{
	    return JslWrongTokenMessage.format(name, fileName, object, action, token);
	}

	/**
	 * Error-level check for input that ended with fewer bytes than expected.
	 */
	public static boolean testNotEnoughBytes(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("NotEnoughBytes(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueNotEnoughBytes(ISelverixLogger logger, String name, String fileName, String object)
	{
	    issueNotEnoughBytes(logger, name, fileName, object, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueNotEnoughBytes(ISelverixLogger logger, String name, String fileName, String object, Throwable relatedException)
	{
	    if (testNotEnoughBytes(logger)) {
	        NotEnoughBytesMessage msg = new NotEnoughBytesMessage(name, fileName, object);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatNotEnoughBytes(String name, String fileName, String object)
	{
	    return NotEnoughBytesMessage.format(name, fileName, object);
	}

	/**
	 * Error-level check. Unlike CannotLoadDjdeJdl, this message takes only the jdl and no name.
	 */
	public static boolean testCannotLoadInitialJdl(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("CannotLoadInitialJdl(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueCannotLoadInitialJdl(ISelverixLogger logger, String jdl)
	{
	    issueCannotLoadInitialJdl(logger, jdl, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueCannotLoadInitialJdl(ISelverixLogger logger, String jdl, Throwable relatedException)
	{
	    if (testCannotLoadInitialJdl(logger)) {
	        CannotLoadInitialJdlMessage msg = new CannotLoadInitialJdlMessage(jdl);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatCannotLoadInitialJdl(String jdl)
	{
	    return CannotLoadInitialJdlMessage.format(jdl);
	}

	/**
	 * Error-level check for a message that takes no parameters.
	 */
	public static boolean testMaxLogicalPageSize(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("MaxLogicalPageSize(MetaParser)"); // NOI18N
	}

	/**
	 * Logs the message without a related exception.
	 */
	public static void issueMaxLogicalPageSize(ISelverixLogger logger)
	{
	    if (testMaxLogicalPageSize(logger)) {
	        MaxLogicalPageSizeMessage msg = new MaxLogicalPageSizeMessage();
	        logger.log(msg);
	    }
	}

	/**
	 * Sets relatedException as given, with no null check.
	 */
	public static void issueMaxLogicalPageSize(ISelverixLogger logger, Throwable relatedException)
	{
	    if (testMaxLogicalPageSize(logger)) {
	        MaxLogicalPageSizeMessage msg = new MaxLogicalPageSizeMessage();
	         msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the fixed message text.
	 */
	public static String formatMaxLogicalPageSize()
	{
	    return MaxLogicalPageSizeMessage.format();
	}

	/**
	 * Error-level check for a message that takes no parameters.
	 */
	public static boolean testDjdeGraphicProcessingError(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("DjdeGraphicProcessingError(MetaParser)"); // NOI18N
	}

	/**
	 * Logs the message without a related exception.
	 */
	public static void issueDjdeGraphicProcessingError(ISelverixLogger logger)
	{
	    if (testDjdeGraphicProcessingError(logger)) {
	        DjdeGraphicProcessingErrorMessage msg = new DjdeGraphicProcessingErrorMessage();
	        logger.log(msg);
	    }
	}

	/**
	 * Sets relatedException as given, with no null check.
	 */
	public static void issueDjdeGraphicProcessingError(ISelverixLogger logger, Throwable relatedException)
	{
	    if (testDjdeGraphicProcessingError(logger)) {
	        DjdeGraphicProcessingErrorMessage msg = new DjdeGraphicProcessingErrorMessage();
	         msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the fixed message text.
	 */
	public static String formatDjdeGraphicProcessingError()
	{
	    return DjdeGraphicProcessingErrorMessage.format();
	}

	/**
	 * Error-level check. statement identifies where the unexpected resource extension was found.
	 */
	public static boolean testWrongResourceExtension(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("WrongResourceExtension(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueWrongResourceExtension(ISelverixLogger logger, String name, String fileName, String statement)
	{
	    issueWrongResourceExtension(logger, name, fileName, statement, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueWrongResourceExtension(ISelverixLogger logger, String name, String fileName, String statement, Throwable relatedException)
	{
	    if (testWrongResourceExtension(logger)) {
	        WrongResourceExtensionMessage msg = new WrongResourceExtensionMessage(name, fileName, statement);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatWrongResourceExtension(String name, String fileName, String statement)
	{
	    return WrongResourceExtensionMessage.format(name, fileName, statement);
	}

	/**
	 * Warning-level counterpart of JslUnexpectedData, under its own id.
	 */
	public static boolean testJslUnexpectedDataWarning(ISelverixLogger logger)
	{
	    return logger.isWarningEnabled("JslUnexpectedDataWarning(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueJslUnexpectedDataWarning(ISelverixLogger logger, String name, String fileName, String text)
	{
	    issueJslUnexpectedDataWarning(logger, name, fileName, text, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueJslUnexpectedDataWarning(ISelverixLogger logger, String name, String fileName, String text, Throwable relatedException)
	{
	    if (testJslUnexpectedDataWarning(logger)) {
	        JslUnexpectedDataWarningMessage msg = new JslUnexpectedDataWarningMessage(name, fileName, text);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatJslUnexpectedDataWarning(String name, String fileName, String text)
	{
	    return JslUnexpectedDataWarningMessage.format(name, fileName, text);
	}

	/**
	 * Info level, so this message is on only when info output is enabled for its id.
	 */
	public static boolean testFontSpacingIsDpiSensitive(ISelverixLogger logger)
	{
	    return logger.isInfoEnabled("FontSpacingIsDpiSensitive(MetaParser)"); // NOI18N
	}

	/**
	 * Logs the message without a related exception.
	 */
	public static void issueFontSpacingIsDpiSensitive(ISelverixLogger logger)
	{
	    if (testFontSpacingIsDpiSensitive(logger)) {
	        FontSpacingIsDpiSensitiveMessage msg = new FontSpacingIsDpiSensitiveMessage();
	        logger.log(msg);
	    }
	}

	/**
	 * Sets relatedException as given, with no null check.
	 */
	public static void issueFontSpacingIsDpiSensitive(ISelverixLogger logger, Throwable relatedException)
	{
	    if (testFontSpacingIsDpiSensitive(logger)) {
	        FontSpacingIsDpiSensitiveMessage msg = new FontSpacingIsDpiSensitiveMessage();
	         msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the fixed message text.
	 */
	public static String formatFontSpacingIsDpiSensitive()
	{
	    return FontSpacingIsDpiSensitiveMessage.format();
	}

	/**
	 * Info-level check for mapped colors.
	 */
	public static boolean testMappedColors(ISelverixLogger logger)
	{
	    return logger.isInfoEnabled("MappedColors(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueMappedColors(ISelverixLogger logger, String name, String fileName)
	{
	    issueMappedColors(logger, name, fileName, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueMappedColors(ISelverixLogger logger, String name, String fileName, Throwable relatedException)
	{
	    if (testMappedColors(logger)) {
	        MappedColorsMessage msg = new MappedColorsMessage(name, fileName);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatMappedColors(String name, String fileName)
	{
	    return MappedColorsMessage.format(name, fileName);
	}

	/**
	 * Info-level check. This id is separate from HighlightOffColor.
	 */
	public static boolean testHighlightOnColor(ISelverixLogger logger)
	{
	    return logger.isInfoEnabled("HighlightOnColor(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueHighlightOnColor(ISelverixLogger logger, String name)
	{
	    issueHighlightOnColor(logger, name, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueHighlightOnColor(ISelverixLogger logger, String name, Throwable relatedException)
	{
	    if (testHighlightOnColor(logger)) {
	        HighlightOnColorMessage msg = new HighlightOnColorMessage(name);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatHighlightOnColor(String name)
	{
	    return HighlightOnColorMessage.format(name);
	}

	/**
	 * Warning-level check for an invalid font structure.
	 */
	public static boolean testInvalidFntStructure(ISelverixLogger logger)
	{
	    return logger.isWarningEnabled("InvalidFntStructure(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueInvalidFntStructure(ISelverixLogger logger, String name)
	{
	    issueInvalidFntStructure(logger, name, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueInvalidFntStructure(ISelverixLogger logger, String name, Throwable relatedException)
	{
	    if (testInvalidFntStructure(logger)) {
	        InvalidFntStructureMessage msg = new InvalidFntStructureMessage(name);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatInvalidFntStructure(String name)
	{
	    return InvalidFntStructureMessage.format(name);
	}

	/**
	 * Error-level check for a missing catalog.
	 */
	public static boolean testJslMissingCatalog(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("JslMissingCatalog(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueJslMissingCatalog(ISelverixLogger logger, String name, String fileName, String action)
	{
	    issueJslMissingCatalog(logger, name, fileName, action, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueJslMissingCatalog(ISelverixLogger logger, String name, String fileName, String action, Throwable relatedException)
	{
	    if (testJslMissingCatalog(logger)) {
	        JslMissingCatalogMessage msg = new JslMissingCatalogMessage(name, fileName, action);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatJslMissingCatalog(String name, String fileName, String action)
	{
	    return JslMissingCatalogMessage.format(name, fileName, action);
	}

	/**
	 * Error-level check. The warning variant is JslUnexpectedDataWarning.
	 */
	public static boolean testJslUnexpectedData(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("JslUnexpectedData(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueJslUnexpectedData(ISelverixLogger logger, String name, String fileName, String data)
	{
	    issueJslUnexpectedData(logger, name, fileName, data, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueJslUnexpectedData(ISelverixLogger logger, String name, String fileName, String data, Throwable relatedException)
	{
	    if (testJslUnexpectedData(logger)) {
	        JslUnexpectedDataMessage msg = new JslUnexpectedDataMessage(name, fileName, data);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatJslUnexpectedData(String name, String fileName, String data)
	{
	    return JslUnexpectedDataMessage.format(name, fileName, data);
	}

	/**
	 * Error-level check. This message takes only the jde.
	 */
	public static boolean testCannotLoadInitialJde(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("CannotLoadInitialJde(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueCannotLoadInitialJde(ISelverixLogger logger, String jde)
	{
	    issueCannotLoadInitialJde(logger, jde, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueCannotLoadInitialJde(ISelverixLogger logger, String jde, Throwable relatedException)
	{
	    if (testCannotLoadInitialJde(logger)) {
	        CannotLoadInitialJdeMessage msg = new CannotLoadInitialJdeMessage(jde);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatCannotLoadInitialJde(String jde)
	{
	    return CannotLoadInitialJdeMessage.format(jde);
	}

	/**
	 * Error-level check. The parameter is free message text, not a resource name.
	 */
	public static boolean testUnexpectedRuntimeError(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("UnexpectedRuntimeError(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueUnexpectedRuntimeError(ISelverixLogger logger, String message)
	{
	    issueUnexpectedRuntimeError(logger, message, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueUnexpectedRuntimeError(ISelverixLogger logger, String message, Throwable relatedException)
	{
	    if (testUnexpectedRuntimeError(logger)) {
	        UnexpectedRuntimeErrorMessage msg = new UnexpectedRuntimeErrorMessage(message);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatUnexpectedRuntimeError(String message)
	{
	    return UnexpectedRuntimeErrorMessage.format(message);
	}

	/**
	 * Error-level check for a DJDE processing error.
	 */
	public static boolean testDjdeProcessingError(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("DjdeProcessingError(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueDjdeProcessingError(ISelverixLogger logger, String name)
	{
	    issueDjdeProcessingError(logger, name, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueDjdeProcessingError(ISelverixLogger logger, String name, Throwable relatedException)
	{
	    if (testDjdeProcessingError(logger)) {
	        DjdeProcessingErrorMessage msg = new DjdeProcessingErrorMessage(name);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatDjdeProcessingError(String name)
	{
	    return DjdeProcessingErrorMessage.format(name);
	}

	/**
	 * Warning-level check. line is passed as a String.
	 */
	public static boolean testJslMissingSemicolonAfterJdl(ISelverixLogger logger)
	{
	    return logger.isWarningEnabled("JslMissingSemicolonAfterJdl(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueJslMissingSemicolonAfterJdl(ISelverixLogger logger, String name, String fileName, String line)
	{
	    issueJslMissingSemicolonAfterJdl(logger, name, fileName, line, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueJslMissingSemicolonAfterJdl(ISelverixLogger logger, String name, String fileName, String line, Throwable relatedException)
	{
	    if (testJslMissingSemicolonAfterJdl(logger)) {
	        JslMissingSemicolonAfterJdlMessage msg = new JslMissingSemicolonAfterJdlMessage(name, fileName, line);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatJslMissingSemicolonAfterJdl(String name, String fileName, String line)
	{
	    return JslMissingSemicolonAfterJdlMessage.format(name, fileName, line);
	}

	/**
	 * Info-level check for unmapped colors.
	 */
	public static boolean testUnmappedColors(ISelverixLogger logger)
	{
	    return logger.isInfoEnabled("UnmappedColors(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueUnmappedColors(ISelverixLogger logger, String name, String fileName)
	{
	    issueUnmappedColors(logger, name, fileName, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueUnmappedColors(ISelverixLogger logger, String name, String fileName, Throwable relatedException)
	{
	    if (testUnmappedColors(logger)) {
	        UnmappedColorsMessage msg = new UnmappedColorsMessage(name, fileName);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatUnmappedColors(String name, String fileName)
	{
	    return UnmappedColorsMessage.format(name, fileName);
	}

	/**
	 * Info-level check for the highlight-off color.
	 */
	public static boolean testHighlightOffColor(ISelverixLogger logger)
	{
	    return logger.isInfoEnabled("HighlightOffColor(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueHighlightOffColor(ISelverixLogger logger, String name)
	{
	    issueHighlightOffColor(logger, name, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueHighlightOffColor(ISelverixLogger logger, String name, Throwable relatedException)
	{
	    if (testHighlightOffColor(logger)) {
	        HighlightOffColorMessage msg = new HighlightOffColorMessage(name);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatHighlightOffColor(String name)
	{
	    return HighlightOffColorMessage.format(name);
	}

	/**
	 * Error-level check for a font that could not be loaded.
	 */
	public static boolean testCannotLoadFont(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("CannotLoadFont(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueCannotLoadFont(ISelverixLogger logger, String name)
	{
	    issueCannotLoadFont(logger, name, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueCannotLoadFont(ISelverixLogger logger, String name, Throwable relatedException)
	{
	    if (testCannotLoadFont(logger)) {
	        CannotLoadFontMessage msg = new CannotLoadFontMessage(name);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatCannotLoadFont(String name)
	{
	    return CannotLoadFontMessage.format(name);
	}

	/**
	 * Error-level check for an ACIF graphic error.
	 */
	public static boolean testAcifGraphicError(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("AcifGraphicError(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueAcifGraphicError(ISelverixLogger logger, String name, String fileName)
	{
	    issueAcifGraphicError(logger, name, fileName, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueAcifGraphicError(ISelverixLogger logger, String name, String fileName, Throwable relatedException)
	{
	    if (testAcifGraphicError(logger)) {
	        AcifGraphicErrorMessage msg = new AcifGraphicErrorMessage(name, fileName);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatAcifGraphicError(String name, String fileName)
	{
	    return AcifGraphicErrorMessage.format(name, fileName);
	}

	/**
	 * Summary level. The Res*Usage messages below all share the argument shape name, used, total,
	 * bpp, fileName, and each has its own id.
	 */
	public static boolean testResFntUsage(ISelverixLogger logger)
	{
	    return logger.isSummaryEnabled("ResFntUsage(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueResFntUsage(ISelverixLogger logger, String name, int used, int total, int bpp, String fileName)
	{
	    issueResFntUsage(logger, name, used, total, bpp, fileName, null);
	}

	/**
	 * The int counts are passed straight to the message with no range or consistency check.
	 */
	public static void issueResFntUsage(ISelverixLogger logger, String name, int used, int total, int bpp, String fileName, Throwable relatedException)
	{
	    if (testResFntUsage(logger)) {
	        ResFntUsageMessage msg = new ResFntUsageMessage(name, used, total, bpp, fileName);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatResFntUsage(String name, int used, int total, int bpp, String fileName)
	{
	    return ResFntUsageMessage.format(name, used, total, bpp, fileName);
	}

	/**
	 * Summary-level check for image resource usage.
	 */
	public static boolean testResImgUsage(ISelverixLogger logger)
	{
	    return logger.isSummaryEnabled("ResImgUsage(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueResImgUsage(ISelverixLogger logger, String name, int used, int total, int bpp, String fileName)
	{
	    issueResImgUsage(logger, name, used, total, bpp, fileName, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueResImgUsage(ISelverixLogger logger, String name, int used, int total, int bpp, String fileName, Throwable relatedException)
	{
	    if (testResImgUsage(logger)) {
	        ResImgUsageMessage msg = new ResImgUsageMessage(name, used, total, bpp, fileName);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatResImgUsage(String name, int used, int total, int bpp, String fileName)
	{
	    return ResImgUsageMessage.format(name, used, total, bpp, fileName);
	}

	/**
	 * Summary-level check for Cme resource usage.
	 */
	public static boolean testResCmeUsage(ISelverixLogger logger)
	{
	    return logger.isSummaryEnabled("ResCmeUsage(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueResCmeUsage(ISelverixLogger logger, String name, int used, int total, int bpp, String fileName)
	{
	    issueResCmeUsage(logger, name, used, total, bpp, fileName, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueResCmeUsage(ISelverixLogger logger, String name, int used, int total, int bpp, String fileName, Throwable relatedException)
	{
	    if (testResCmeUsage(logger)) {
	        ResCmeUsageMessage msg = new ResCmeUsageMessage(name, used, total, bpp, fileName);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatResCmeUsage(String name, int used, int total, int bpp, String fileName)
	{
	    return ResCmeUsageMessage.format(name, used, total, bpp, fileName);
	}

	/**
	 * Summary-level check for Pde resource usage.
	 */
	public static boolean testResPdeUsage(ISelverixLogger logger)
	{
	    return logger.isSummaryEnabled("ResPdeUsage(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueResPdeUsage(ISelverixLogger logger, String name, int used, int total, int bpp, String fileName)
	{
	    issueResPdeUsage(logger, name, used, total, bpp, fileName, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueResPdeUsage(ISelverixLogger logger, String name, int used, int total, int bpp, String fileName, Throwable relatedException)
	{
	    if (testResPdeUsage(logger)) {
	        ResPdeUsageMessage msg = new ResPdeUsageMessage(name, used, total, bpp, fileName);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatResPdeUsage(String name, int used, int total, int bpp, String fileName)
	{
	    return ResPdeUsageMessage.format(name, used, total, bpp, fileName);
	}

	/**
	 * Summary-level check for Jsl resource usage.
	 */
	public static boolean testResJslUsage(ISelverixLogger logger)
	{
	    return logger.isSummaryEnabled("ResJslUsage(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueResJslUsage(ISelverixLogger logger, String name, int used, int total, int bpp, String fileName)
	{
	    issueResJslUsage(logger, name, used, total, bpp, fileName, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueResJslUsage(ISelverixLogger logger, String name, int used, int total, int bpp, String fileName, Throwable relatedException)
	{
	    if (testResJslUsage(logger)) {
	        ResJslUsageMessage msg = new ResJslUsageMessage(name, used, total, bpp, fileName);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatResJslUsage(String name, int used, int total, int bpp, String fileName)
	{
	    return ResJslUsageMessage.format(name, used, total, bpp, fileName);
	}

	/**
	 * Summary-level check for Jdl resource usage.
	 */
	public static boolean testResJdlUsage(ISelverixLogger logger)
	{
	    return logger.isSummaryEnabled("ResJdlUsage(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueResJdlUsage(ISelverixLogger logger, String name, int used, int total, int bpp, String fileName)
	{
	    issueResJdlUsage(logger, name, used, total, bpp, fileName, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueResJdlUsage(ISelverixLogger logger, String name, int used, int total, int bpp, String fileName, Throwable relatedException)
	{
	    if (testResJdlUsage(logger)) {
	        ResJdlUsageMessage msg = new ResJdlUsageMessage(name, used, total, bpp, fileName);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatResJdlUsage(String name, int used, int total, int bpp, String fileName)
	{
	    return ResJdlUsageMessage.format(name, used, total, bpp, fileName);
	}

	/**
	 * Summary-level check for Frm resource usage.
	 */
	public static boolean testResFrmUsage(ISelverixLogger logger)
	{
	    return logger.isSummaryEnabled("ResFrmUsage(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueResFrmUsage(ISelverixLogger logger, String name, int used, int total, int bpp, String fileName)
	{
	    issueResFrmUsage(logger, name, used, total, bpp, fileName, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueResFrmUsage(ISelverixLogger logger, String name, int used, int total, int bpp, String fileName, Throwable relatedException)
	{
	    if (testResFrmUsage(logger)) {
	        ResFrmUsageMessage msg = new ResFrmUsageMessage(name, used, total, bpp, fileName);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatResFrmUsage(String name, int used, int total, int bpp, String fileName)
	{
	    return ResFrmUsageMessage.format(name, used, total, bpp, fileName);
	}

	/**
	 * Warning-level check. The two int arguments, mlpHdr and dataIndex, come before name and
	 * fileName.
	 */
	public static boolean testMeta0x00OutOfRange(ISelverixLogger logger)
	{
	    return logger.isWarningEnabled("Meta0x00OutOfRange(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueMeta0x00OutOfRange(ISelverixLogger logger, int mlpHdr, int dataIndex, String name, String fileName)
	{
	    issueMeta0x00OutOfRange(logger, mlpHdr, dataIndex, name, fileName, null);
	}

	/**
	 * Argument order must stay mlpHdr, dataIndex, name, fileName. Swapping the two ints compiles
	 * without error.
	 */
	public static void issueMeta0x00OutOfRange(ISelverixLogger logger, int mlpHdr, int dataIndex, String name, String fileName, Throwable relatedException)
	{
	    if (testMeta0x00OutOfRange(logger)) {
	        Meta0x00OutOfRangeMessage msg = new Meta0x00OutOfRangeMessage(mlpHdr, dataIndex, name, fileName);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatMeta0x00OutOfRange(int mlpHdr, int dataIndex, String name, String fileName)
	{
	    return Meta0x00OutOfRangeMessage.format(mlpHdr, dataIndex, name, fileName);
	}

	/**
	 * Error-level check for a missing PDE.
	 */
	public static boolean testMissingPDE(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("MissingPDE(MetaParser)"); // NOI18N
	}

	/**
	 * Delegates with a null related exception.
	 */
	public static void issueMissingPDE(ISelverixLogger logger, String name)
	{
	    issueMissingPDE(logger, name, null);
	}

	/**
	 * Builds the message only when enabled. A null exception is not attached.
	 */
	public static void issueMissingPDE(ISelverixLogger logger, String name, Throwable relatedException)
	{
	    if (testMissingPDE(logger)) {
	        MissingPDEMessage msg = new MissingPDEMessage(name);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the formatted text only.
	 */
	public static String formatMissingPDE(String name)
	{
	    return MissingPDEMessage.format(name);
	}
}
