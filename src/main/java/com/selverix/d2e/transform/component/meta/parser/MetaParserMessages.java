/*
 * Wraps the logger in one group of static methods per META parser message kind: a level test, two
 * issue overloads and a formatter. A test method asks the ISelverixLogger whether a level (error,
 * warning, info or summary) is on for a key made of the kind's name plus "(MetaParser)". An issue
 * method repeats that test and builds the matching message object from its arguments only when the
 * test passes. It then attaches a related exception if one was given and hands the object to
 * logger.log. The shorter issue overloads supply no exception, and the format methods return the
 * message text through the message class's static format without touching the logger, so they give
 * text whatever the levels are set to. The class holds no fields, so its calls need no set order
 * beyond being given a logger.
 */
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
	 * Error-level check for the comma message. Callers can call it before assembling the five
	 * String arguments, because a false result means any issue call would throw those arguments
	 * away unused.
	 */
	public static boolean testJslExpectedComma(ISelverixLogger logger)
	{
	    // The key joins the kind name with the "(MetaParser)" suffix that every key in this class
	    // carries. The level comes from which is...Enabled method is called, not from the key
	    // text, so the logger receives both a level and a per-kind key.
	    return logger.isErrorEnabled("JslExpectedComma(MetaParser)"); // NOI18N
	}

	/**
	 * Overload for callers with no exception to attach. It forwards null, which the full overload
	 * reads as "attach nothing", so both overloads share one code path.
	 */
	public static void issueJslExpectedComma(ISelverixLogger logger, String jslName, String lineNumber, String statement, String assignment, String charFound)
	{
	    issueJslExpectedComma(logger, jslName, lineNumber, statement, assignment, charFound, null);
	}

	public static void issueJslExpectedComma(ISelverixLogger logger, String jslName, String lineNumber, String statement, String assignment, String charFound, Throwable relatedException)
	{
	    // The level test runs before construction, so when errors are off for this key no
	    // JslExpectedCommaMessage is created and nothing reaches the logger. A disabled call costs
	    // only the test.
	    if (testJslExpectedComma(logger)) {
	        // Arguments go straight through in their declared order. How they appear in the final
	        // text is decided by the message class, not here.
	        JslExpectedCommaMessage msg = new JslExpectedCommaMessage(jslName, lineNumber, statement, assignment, charFound);
	        // A null exception skips setRelatedException entirely, leaving the message with
	        // whatever its constructor set up rather than an explicit null.
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        // Logging happens only inside the enabled branch. Example: with errors off for
	        // "JslExpectedComma(MetaParser)", a call with jslName "A" and lineNumber "12" returns
	        // after the test and logs nothing.
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the same text the logged message would carry, but never consults the logger. It
	 * therefore still yields text when the error level for this key is off.
	 */
	public static String formatJslExpectedComma(String jslName, String lineNumber, String statement, String assignment, String charFound)
	{
	    return JslExpectedCommaMessage.format(jslName, lineNumber, statement, assignment, charFound);
	}

	/**
	 * Warning level, not error. Turning warnings off silences unrecognized-statement reports while
	 * the error-level JSL messages, such as the comma and paren ones, still log.
	 */
	public static boolean testJslUnrecognizedStatement(ISelverixLogger logger)
	{
	    return logger.isWarningEnabled("JslUnrecognizedStatement(MetaParser)"); // NOI18N
	}

	/**
	 * Forwards null as the exception so the full overload's null check skips attaching one.
	 */
	public static void issueJslUnrecognizedStatement(ISelverixLogger logger, String jslName, String lineNumber, String statement, String stringFound)
	{
	    issueJslUnrecognizedStatement(logger, jslName, lineNumber, statement, stringFound, null);
	}

	public static void issueJslUnrecognizedStatement(ISelverixLogger logger, String jslName, String lineNumber, String statement, String stringFound, Throwable relatedException)
	{
	    // Example: with warnings disabled for "JslUnrecognizedStatement(MetaParser)", a call with
	    // jslName "A" and lineNumber "7" returns here without creating a
	    // JslUnrecognizedStatementMessage.
	    if (testJslUnrecognizedStatement(logger)) {
	        // Four strings here against five for the comma message. There is no assignment
	        // argument, and stringFound takes the last slot.
	        JslUnrecognizedStatementMessage msg = new JslUnrecognizedStatementMessage(jslName, lineNumber, statement, stringFound);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Parameters mirror the issue method minus the logger and exception. A parameter added to the
	 * message constructor has to be added to both methods so that the logged text and the
	 * formatted text can match.
	 */
	public static String formatJslUnrecognizedStatement(String jslName, String lineNumber, String statement, String stringFound)
	{
	    return JslUnrecognizedStatementMessage.format(jslName, lineNumber, statement, stringFound);
	}

	/**
	 * Warning level. The report carries both the invalidValue and the defaultValue arguments, so
	 * callers pass the two values as separate strings.
	 */
	public static boolean testJslInvalidValue(ISelverixLogger logger)
	{
	    return logger.isWarningEnabled("JslInvalidValue(MetaParser)"); // NOI18N
	}

	public static void issueJslInvalidValue(ISelverixLogger logger, String jslName, String lineNumber, String statement,
        String assignment, String invalidValue, String defaultValue)
	{
	    // Forwards all six strings plus a null exception, keeping the order that the full
	    // overload's comment sets out.
	    issueJslInvalidValue(logger, jslName, lineNumber, statement, assignment, invalidValue, defaultValue, null);
	}

	/**
	 * Arguments go to the message in the order jslName, lineNumber, statement, assignment, invalidValue, defaultValue.
	 * Swapping two String arguments compiles without error but garbles the text.
	 */
	public static void issueJslInvalidValue(ISelverixLogger logger, String jslName, String lineNumber, String statement,
        String assignment, String invalidValue, String defaultValue, Throwable relatedException)
	{
	    if (testJslInvalidValue(logger)) {
	        JslInvalidValueMessage msg = new JslInvalidValueMessage(jslName, lineNumber, statement, assignment, invalidValue, defaultValue);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Takes the same six strings in the same order as the issue method. Any argument order a
	 * caller uses for issuing has to be repeated here to get the same text.
	 */
	public static String formatJslInvalidValue(String jslName, String lineNumber, String statement, String assignment,
        String invalidValue, String defaultValue)
	{
	    return JslInvalidValueMessage.format(jslName, lineNumber, statement, assignment, invalidValue, defaultValue);
	}

	/**
	 * Error level. testCannotLoadDjdeJde below checks a separate key, so the logger is asked about
	 * the two load failures independently.
	 */
	public static boolean testCannotLoadDjdeJdl(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("CannotLoadDjdeJdl(MetaParser)"); // NOI18N
	}

	/**
	 * recordNumber is a String, so a caller holding a numeric record position converts it before
	 * this call. That conversion happens even when the message then turns out to be disabled,
	 * unless the caller checks testCannotLoadDjdeJdl first.
	 */
	public static void issueCannotLoadDjdeJdl(ISelverixLogger logger, String jdlName, String recordNumber)
	{
	    issueCannotLoadDjdeJdl(logger, jdlName, recordNumber, null);
	}

	public static void issueCannotLoadDjdeJdl(ISelverixLogger logger, String jdlName, String recordNumber, Throwable relatedException)
	{
	    // Guard, build, attach, log: the same four steps as every issue method that takes an
	    // exception. Only the message class and its two arguments differ.
	    if (testCannotLoadDjdeJdl(logger)) {
	        CannotLoadDjdeJdlMessage msg = new CannotLoadDjdeJdlMessage(jdlName, recordNumber);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Needs only the two strings, without a logger, so it can be called where no logger is at
	 * hand.
	 */
	public static String formatCannotLoadDjdeJdl(String jdlName, String recordNumber)
	{
	    return CannotLoadDjdeJdlMessage.format(jdlName, recordNumber);
	}

	/**
	 * Error-level key for the JDE load failure, kept apart from the JDL key checked by
	 * testCannotLoadDjdeJdl.
	 */
	public static boolean testCannotLoadDjdeJde(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("CannotLoadDjdeJde(MetaParser)"); // NOI18N
	}

	/**
	 * Same argument shape as the JDL variant: a name followed by a record number, both as text.
	 */
	public static void issueCannotLoadDjdeJde(ISelverixLogger logger, String jdeName, String recordNumber)
	{
	    issueCannotLoadDjdeJde(logger, jdeName, recordNumber, null);
	}

	public static void issueCannotLoadDjdeJde(ISelverixLogger logger, String jdeName, String recordNumber, Throwable relatedException)
	{
	    // Nothing is built or logged unless this key's error level is on, so callers may pass
	    // strings they built only for the report.
	    if (testCannotLoadDjdeJde(logger)) {
	        CannotLoadDjdeJdeMessage msg = new CannotLoadDjdeJdeMessage(jdeName, recordNumber);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Text-only counterpart of issueCannotLoadDjdeJde, with the logger left out.
	 */
	public static String formatCannotLoadDjdeJde(String jdeName, String recordNumber)
	{
	    return CannotLoadDjdeJdeMessage.format(jdeName, recordNumber);
	}

	/**
	 * Error-level test for the general message, whose only text argument is a single details
	 * string.
	 */
	public static boolean testGeneralError(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("GeneralError(MetaParser)"); // NOI18N
	}

	/**
	 * Forwards the details string with a null exception.
	 */
	public static void issueGeneralError(ISelverixLogger logger, String details)
	{
	    issueGeneralError(logger, details, null);
	}

	public static void issueGeneralError(ISelverixLogger logger, String details, Throwable relatedException)
	{
	    // Same guard as the other issue methods, so a disabled key means the details string is
	    // used only by the caller, never by a message object.
	    if (testGeneralError(logger)) {
	        GeneralErrorMessage msg = new GeneralErrorMessage(details);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	/**
	 * Returns the general message's text for the given details without any level check.
	 */
	public static String formatGeneralError(String details)
	{
	    return GeneralErrorMessage.format(details);
	}

	/**
	 * Error level. Unlike the Jsl* messages, this kind has no jslName or lineNumber argument, only
	 * statementType, label and source.
	 */
	public static boolean testLabelledStatementNotFound(ISelverixLogger logger)
	{
	    return logger.isErrorEnabled("LabelledStatementNotFound(MetaParser)"); // NOI18N
	}

	public static void issueLabelledStatementNotFound(ISelverixLogger logger, String statementType, String label, String source)
	{
	    // Forwards the three strings in order statementType, label, source, plus a null exception.
	    issueLabelledStatementNotFound(logger, statementType, label, source, null);
	}

	public static void issueLabelledStatementNotFound(ISelverixLogger logger, String statementType, String label, String source, Throwable relatedException)
	{
	    if (testLabelledStatementNotFound(logger)) {
	        // The constructor takes the same three-string order as the overload's parameters, so a
	        // caller's swap of label and source goes straight into the message.
	        LabelledStatementNotFoundMessage msg = new LabelledStatementNotFoundMessage(statementType, label, source);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatLabelledStatementNotFound(String statementType, String label, String source)
	{
	    // Produces the message text for the three strings without logging it.
	    return LabelledStatementNotFoundMessage.format(statementType, label, source);
	}

	public static boolean testJslExpectedLeftParen(ISelverixLogger logger)
	{
	    // Error level for a missing left parenthesis, a separate key from the right-paren check
	    // below. Each bracket side can be gated on its own.
	    return logger.isErrorEnabled("JslExpectedLeftParen(MetaParser)"); // NOI18N
	}

	public static void issueJslExpectedLeftParen(ISelverixLogger logger, String jslName, String lineNumber, String statement, String assignment, String charFound)
	{
	    // Forwards a null exception, reaching the full overload whose comment gives the argument
	    // order.
	    issueJslExpectedLeftParen(logger, jslName, lineNumber, statement, assignment, charFound, null);
	}

	/**
	 * Arguments follow the same order as the comma and right-paren messages, ending with
	 * charFound.
	 */
	public static void issueJslExpectedLeftParen(ISelverixLogger logger, String jslName, String lineNumber, String statement, String assignment, String charFound, Throwable relatedException)
	{
	    // Same guard, build, attach and log sequence as the comma message; only the message class
	    // differs.
	    if (testJslExpectedLeftParen(logger)) {
	        JslExpectedLeftParenMessage msg = new JslExpectedLeftParenMessage(jslName, lineNumber, statement, assignment, charFound);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatJslExpectedLeftParen(String jslName, String lineNumber, String statement, String assignment, String charFound)
	{
	    // Same five-string signature as the comma and right-paren formatters, so only the method
	    // name selects which text comes back.
	    return JslExpectedLeftParenMessage.format(jslName, lineNumber, statement, assignment, charFound);
	}

	public static boolean testJslExpectedRightParen(ISelverixLogger logger)
	{
	    // Error level, with its own key distinct from the left-paren key.
	    return logger.isErrorEnabled("JslExpectedRightParen(MetaParser)"); // NOI18N
	}

	public static void issueJslExpectedRightParen(ISelverixLogger logger, String jslName, String lineNumber, String statement, String assignment, String charFound)
	{
	    // Forwards the five strings plus null.
	    issueJslExpectedRightParen(logger, jslName, lineNumber, statement, assignment, charFound, null);
	}

	public static void issueJslExpectedRightParen(ISelverixLogger logger, String jslName, String lineNumber, String statement, String assignment, String charFound, Throwable relatedException)
	{
	    // A disabled key returns before construction, so JslExpectedRightParenMessage is only ever
	    // built for a report that will be logged.
	    if (testJslExpectedRightParen(logger)) {
	        JslExpectedRightParenMessage msg = new JslExpectedRightParenMessage(jslName, lineNumber, statement, assignment, charFound);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatJslExpectedRightParen(String jslName, String lineNumber, String statement, String assignment, String charFound)
	{
	    // Formats the right-paren text from the same arguments the issue method takes.
	    return JslExpectedRightParenMessage.format(jslName, lineNumber, statement, assignment, charFound);
	}

	public static boolean testJslMissingAssignment(ISelverixLogger logger)
	{
	    // Error level. expectedAssignmentType takes the last slot that the bracket and comma
	    // messages give to charFound.
	    return logger.isErrorEnabled("JslMissingAssignment(MetaParser)"); // NOI18N
	}

	public static void issueJslMissingAssignment(ISelverixLogger logger, String jslName, String lineNumber, String statement, String assignment, String expectedAssignmentType)
	{
	    // Forwards the five strings and a null exception.
	    issueJslMissingAssignment(logger, jslName, lineNumber, statement, assignment, expectedAssignmentType, null);
	}

	public static void issueJslMissingAssignment(ISelverixLogger logger, String jslName, String lineNumber, String statement, String assignment, String expectedAssignmentType, Throwable relatedException)
	{
	    if (testJslMissingAssignment(logger)) {
	        // The argument order statement, assignment, expectedAssignmentType matches the
	        // constructor and the formatter, so all three must change together.
	        JslMissingAssignmentMessage msg = new JslMissingAssignmentMessage(jslName, lineNumber, statement, assignment, expectedAssignmentType);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatJslMissingAssignment(String jslName, String lineNumber, String statement, String assignment, String expectedAssignmentType)
	{
	    return JslMissingAssignmentMessage.format(jslName, lineNumber, statement, assignment, expectedAssignmentType);
	}

	public static boolean testInputFileReadError(ISelverixLogger logger)
	{
	    // Error level for failures while reading the input file.
	    return logger.isErrorEnabled("InputFileReadError(MetaParser)"); // NOI18N
	}

	/**
	 * exceptionMessage arrives as text, separately from relatedException. A caller can supply the
	 * message string alone, or add the Throwable through the longer overload.
	 */
	public static void issueInputFileReadError(ISelverixLogger logger, String recordNumber, String fileLocation, String exceptionMessage)
	{
	    issueInputFileReadError(logger, recordNumber, fileLocation, exceptionMessage, null);
	}

	public static void issueInputFileReadError(ISelverixLogger logger, String recordNumber, String fileLocation, String exceptionMessage, Throwable relatedException)
	{
	    if (testInputFileReadError(logger)) {
	        // The record number and file location are both plain strings. This method checks
	        // neither; they go to the message as given.
	        InputFileReadErrorMessage msg = new InputFileReadErrorMessage(recordNumber, fileLocation, exceptionMessage);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatInputFileReadError(String recordNumber, String fileLocation, String exceptionMessage)
	{
	    return InputFileReadErrorMessage.format(recordNumber, fileLocation, exceptionMessage);
	}

	public static boolean testJslStringTooLong(ISelverixLogger logger)
	{
	    // Warning level. Both lengths are Strings and nothing here compares them. Example: a
	    // caller passing stringLength "12" and maxLength "8" gets a report with those two texts;
	    // deciding that 12 exceeds 8 is the caller's job.
	    return logger.isWarningEnabled("JslStringTooLong(MetaParser)"); // NOI18N
	}

	public static void issueJslStringTooLong(ISelverixLogger logger, String jslName, String lineNumber, String statement, String assignment, String stringLength, String maxLength)
	{
	    issueJslStringTooLong(logger, jslName, lineNumber, statement, assignment, stringLength, maxLength, null);
	}

	public static void issueJslStringTooLong(ISelverixLogger logger, String jslName, String lineNumber, String statement, String assignment, String stringLength, String maxLength, Throwable relatedException)
	{
	    if (testJslStringTooLong(logger)) {
	        // Six strings go to the constructor in parameter order, with the lengths last.
	        JslStringTooLongMessage msg = new JslStringTooLongMessage(jslName, lineNumber, statement, assignment, stringLength, maxLength);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatJslStringTooLong(String jslName, String lineNumber, String statement, String assignment, String stringLength, String maxLength)
	{
	    return JslStringTooLongMessage.format(jslName, lineNumber, statement, assignment, stringLength, maxLength);
	}

	public static boolean testJslFatalError(ISelverixLogger logger)
	{
	    // Error level, even though the kind is named fatal. The class only logs: it throws nothing
	    // and does not stop whatever parsing called it.
	    return logger.isErrorEnabled("JslFatalError(MetaParser)"); // NOI18N
	}

	public static void issueJslFatalError(ISelverixLogger logger, String fileLocation)
	{
	    // The only context passed is fileLocation; there is no line number or statement argument.
	    issueJslFatalError(logger, fileLocation, null);
	}

	public static void issueJslFatalError(ISelverixLogger logger, String fileLocation, Throwable relatedException)
	{
	    if (testJslFatalError(logger)) {
	        JslFatalErrorMessage msg = new JslFatalErrorMessage(fileLocation);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatJslFatalError(String fileLocation)
	{
	    // Returns the fatal-error text for a file location without logging it.
	    return JslFatalErrorMessage.format(fileLocation);
	}

	public static boolean testJslStatementMissingLabel(ISelverixLogger logger)
	{
	    // Warning level. The report names the JSL, the line and the statementType, but there is no
	    // label argument.
	    return logger.isWarningEnabled("JslStatementMissingLabel(MetaParser)"); // NOI18N
	}

	public static void issueJslStatementMissingLabel(ISelverixLogger logger, String jslName, String lineNumber, String statementType)
	{
	    issueJslStatementMissingLabel(logger, jslName, lineNumber, statementType, null);
	}

	public static void issueJslStatementMissingLabel(ISelverixLogger logger, String jslName, String lineNumber, String statementType, Throwable relatedException)
	{
	    // With warnings off for this key, the call ends here.
	    if (testJslStatementMissingLabel(logger)) {
	        JslStatementMissingLabelMessage msg = new JslStatementMissingLabelMessage(jslName, lineNumber, statementType);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatJslStatementMissingLabel(String jslName, String lineNumber, String statementType)
	{
	    return JslStatementMissingLabelMessage.format(jslName, lineNumber, statementType);
	}

	public static boolean testJdlNameDoesNotMatch(ISelverixLogger logger)
	{
	    // Warning level. This class does no comparison of the two names; the caller decides they
	    // differ and passes jdlName and firstJdlName in that order.
	    return logger.isWarningEnabled("JdlNameDoesNotMatch(MetaParser)"); // NOI18N
	}

	public static void issueJdlNameDoesNotMatch(ISelverixLogger logger, String jdlName, String firstJdlName)
	{
	    issueJdlNameDoesNotMatch(logger, jdlName, firstJdlName, null);
	}

	public static void issueJdlNameDoesNotMatch(ISelverixLogger logger, String jdlName, String firstJdlName, Throwable relatedException)
	{
	    if (testJdlNameDoesNotMatch(logger)) {
	        // jdlName precedes firstJdlName in both the constructor and the formatter.
	        JdlNameDoesNotMatchMessage msg = new JdlNameDoesNotMatchMessage(jdlName, firstJdlName);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatJdlNameDoesNotMatch(String jdlName, String firstJdlName)
	{
	    return JdlNameDoesNotMatchMessage.format(jdlName, firstJdlName);
	}

	public static boolean testJslWrongTokenWarning(ISelverixLogger logger)
	{
	    // Warning-level twin of testJslWrongToken. Both take the same argument list but use
	    // different keys and levels, so a caller picks severity by choosing which pair of methods
	    // to call.
	    return logger.isWarningEnabled("JslWrongTokenWarning(MetaParser)"); // NOI18N
	}

	public static void issueJslWrongTokenWarning(ISelverixLogger logger, String jslName, String lineNumber, String statement, String assignment, String tokenFound)
	{
	    issueJslWrongTokenWarning(logger, jslName, lineNumber, statement, assignment, tokenFound, null);
	}

	public static void issueJslWrongTokenWarning(ISelverixLogger logger, String jslName, String lineNumber, String statement, String assignment, String tokenFound, Throwable relatedException)
	{
	    if (testJslWrongTokenWarning(logger)) {
	        // Built from the same five strings as JslWrongTokenMessage; only the class and the
	        // level differ.
	        JslWrongTokenWarningMessage msg = new JslWrongTokenWarningMessage(jslName, lineNumber, statement, assignment, tokenFound);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatJslWrongTokenWarning(String jslName, String lineNumber, String statement, String assignment, String tokenFound)
	{
	    return JslWrongTokenWarningMessage.format(jslName, lineNumber, statement, assignment, tokenFound);
	}

	public static boolean testJslExpectedKeyword(ISelverixLogger logger)
	{
	    // Error level. This is the only JSL message here with both a keyword and a tokenFound
	    // argument.
	    return logger.isErrorEnabled("JslExpectedKeyword(MetaParser)"); // NOI18N
	}

	public static void issueJslExpectedKeyword(ISelverixLogger logger, String jslName, String lineNumber, String statement, String assignment, String keyword, String tokenFound)
	{
	    // Forwards six strings and null, with keyword before tokenFound.
	    issueJslExpectedKeyword(logger, jslName, lineNumber, statement, assignment, keyword, tokenFound, null);
	}

	/**
	 * Argument order is jslName, lineNumber, statement, assignment, keyword, tokenFound.
	 */
	public static void issueJslExpectedKeyword(ISelverixLogger logger, String jslName, String lineNumber, String statement, String assignment, String keyword, String tokenFound, Throwable relatedException)
	{
	    if (testJslExpectedKeyword(logger)) {
	        JslExpectedKeywordMessage msg = new JslExpectedKeywordMessage(jslName, lineNumber, statement, assignment, keyword, tokenFound);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatJslExpectedKeyword(String jslName, String lineNumber, String statement, String assignment, String keyword, String tokenFound)
	{
	    // Formats the expected-keyword text from the same six strings, in the same order as the
	    // issue methods.
	    return JslExpectedKeywordMessage.format(jslName, lineNumber, statement, assignment, keyword, tokenFound);
	}

	public static boolean testJslWrongToken(ISelverixLogger logger)
	{
	    // Error-level counterpart of testJslWrongTokenWarning, checked under its own key.
	    return logger.isErrorEnabled("JslWrongToken(MetaParser)"); // NOI18N
	}

	public static void issueJslWrongToken(ISelverixLogger logger, String jslName, String lineNumber, String statement, String assignment, String tokenFound)
	{
	    issueJslWrongToken(logger, jslName, lineNumber, statement, assignment, tokenFound, null);
	}

	public static void issueJslWrongToken(ISelverixLogger logger, String jslName, String lineNumber, String statement, String assignment, String tokenFound, Throwable relatedException)
	{
	    if (testJslWrongToken(logger)) {
	        // A wrong token logged through this path is reported at error level, never as a
	        // warning.
	        JslWrongTokenMessage msg = new JslWrongTokenMessage(jslName, lineNumber, statement, assignment, tokenFound);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatJslWrongToken(String jslName, String lineNumber, String statement, String assignment, String tokenFound)
	{
	    return JslWrongTokenMessage.format(jslName, lineNumber, statement, assignment, tokenFound);
	}

	public static boolean testNotEnoughBytes(ISelverixLogger logger)
	{
	    // Error level. Both byte counts are Strings. Example: needing 16 bytes with 4 left is
	    // passed as "16", "4" and the input file name; the arithmetic is done by the caller.
	    return logger.isErrorEnabled("NotEnoughBytes(MetaParser)"); // NOI18N
	}

	public static void issueNotEnoughBytes(ISelverixLogger logger, String bytesNeeded, String bytesAvailable, String inputFile)
	{
	    issueNotEnoughBytes(logger, bytesNeeded, bytesAvailable, inputFile, null);
	}

	public static void issueNotEnoughBytes(ISelverixLogger logger, String bytesNeeded, String bytesAvailable, String inputFile, Throwable relatedException)
	{
	    if (testNotEnoughBytes(logger)) {
	        // The order is bytesNeeded, bytesAvailable, inputFile. Swapping the two counts would
	        // still compile.
	        NotEnoughBytesMessage msg = new NotEnoughBytesMessage(bytesNeeded, bytesAvailable, inputFile);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatNotEnoughBytes(String bytesNeeded, String bytesAvailable, String inputFile)
	{
	    return NotEnoughBytesMessage.format(bytesNeeded, bytesAvailable, inputFile);
	}

	public static boolean testCannotLoadInitialJdl(ISelverixLogger logger)
	{
	    // Error level for the initial JDL failing to load. The key is separate from the DJDE JDL
	    // load key.
	    return logger.isErrorEnabled("CannotLoadInitialJdl(MetaParser)"); // NOI18N
	}

	public static void issueCannotLoadInitialJdl(ISelverixLogger logger, String initialJdlName)
	{
	    issueCannotLoadInitialJdl(logger, initialJdlName, null);
	}

	public static void issueCannotLoadInitialJdl(ISelverixLogger logger, String initialJdlName, Throwable relatedException)
	{
	    if (testCannotLoadInitialJdl(logger)) {
	        // Only the initial JDL name is carried; unlike the DJDE variant, there is no record
	        // number.
	        CannotLoadInitialJdlMessage msg = new CannotLoadInitialJdlMessage(initialJdlName);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatCannotLoadInitialJdl(String initialJdlName)
	{
	    return CannotLoadInitialJdlMessage.format(initialJdlName);
	}

	public static boolean testMaxLogicalPageSize(ISelverixLogger logger)
	{
	    // Error level. This message takes no arguments, so its text depends only on
	    // MaxLogicalPageSizeMessage.
	    return logger.isErrorEnabled("MaxLogicalPageSize(MetaParser)"); // NOI18N
	}

	/**
	 * Builds and logs the message directly instead of forwarding to the overload below, so
	 * setRelatedException is never called on this path.
	 */
	public static void issueMaxLogicalPageSize(ISelverixLogger logger)
	{
	    if (testMaxLogicalPageSize(logger)) {
	        MaxLogicalPageSizeMessage msg = new MaxLogicalPageSizeMessage();
	        logger.log(msg);
	    }
	}

	/**
	 * Callers with no exception should use the one-argument overload, which never calls
	 * setRelatedException.
	 */
	public static void issueMaxLogicalPageSize(ISelverixLogger logger, Throwable relatedException)
	{
	    if (testMaxLogicalPageSize(logger)) {
	        MaxLogicalPageSizeMessage msg = new MaxLogicalPageSizeMessage();
	         msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatMaxLogicalPageSize()
	{
	    // The formatter takes no arguments, so every call asks the message class for its
	    // fixed-input text.
	    return MaxLogicalPageSizeMessage.format();
	}

	public static boolean testDjdeGraphicProcessingError(ISelverixLogger logger)
	{
	    // Error level, argument-free like MaxLogicalPageSize, but under its own key.
	    return logger.isErrorEnabled("DjdeGraphicProcessingError(MetaParser)"); // NOI18N
	}

	public static void issueDjdeGraphicProcessingError(ISelverixLogger logger)
	{
	    // The test still guards construction, even though there are no arguments to build.
	    if (testDjdeGraphicProcessingError(logger)) {
	        DjdeGraphicProcessingErrorMessage msg = new DjdeGraphicProcessingErrorMessage();
	        logger.log(msg);
	    }
	}

	/**
	 * This overload passes relatedException straight to setRelatedException; callers with no
	 * exception use the one-argument overload.
	 */
	public static void issueDjdeGraphicProcessingError(ISelverixLogger logger, Throwable relatedException)
	{
	    if (testDjdeGraphicProcessingError(logger)) {
	        DjdeGraphicProcessingErrorMessage msg = new DjdeGraphicProcessingErrorMessage();
	         msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatDjdeGraphicProcessingError()
	{
	    return DjdeGraphicProcessingErrorMessage.format();
	}

	public static boolean testWrongResourceExtension(ISelverixLogger logger)
	{
	    // Error level. The argument order is resourceType, extensionFound, extensionRequired, with
	    // the found value before the required one.
	    return logger.isErrorEnabled("WrongResourceExtension(MetaParser)"); // NOI18N
	}

	public static void issueWrongResourceExtension(ISelverixLogger logger, String resourceType, String extensionFound, String extensionRequired)
	{
	    issueWrongResourceExtension(logger, resourceType, extensionFound, extensionRequired, null);
	}

	public static void issueWrongResourceExtension(ISelverixLogger logger, String resourceType, String extensionFound, String extensionRequired, Throwable relatedException)
	{
	    if (testWrongResourceExtension(logger)) {
	        // Compares nothing itself: both extensions arrive as strings already judged wrong by
	        // the caller.
	        WrongResourceExtensionMessage msg = new WrongResourceExtensionMessage(resourceType, extensionFound, extensionRequired);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatWrongResourceExtension(String resourceType, String extensionFound, String extensionRequired)
	{
	    return WrongResourceExtensionMessage.format(resourceType, extensionFound, extensionRequired);
	}

	public static boolean testJslUnexpectedDataWarning(ISelverixLogger logger)
	{
	    // Warning-level twin of testJslUnexpectedData, which is error level. Both take jslName,
	    // lineNumber and dataFound.
	    return logger.isWarningEnabled("JslUnexpectedDataWarning(MetaParser)"); // NOI18N
	}

	public static void issueJslUnexpectedDataWarning(ISelverixLogger logger, String jslName, String lineNumber, String dataFound)
	{
	    issueJslUnexpectedDataWarning(logger, jslName, lineNumber, dataFound, null);
	}

	public static void issueJslUnexpectedDataWarning(ISelverixLogger logger, String jslName, String lineNumber, String dataFound, Throwable relatedException)
	{
	    if (testJslUnexpectedDataWarning(logger)) {
	        // Logged only when warnings are on for this key. The error-level twin is gated by a
	        // different key.
	        JslUnexpectedDataWarningMessage msg = new JslUnexpectedDataWarningMessage(jslName, lineNumber, dataFound);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatJslUnexpectedDataWarning(String jslName, String lineNumber, String dataFound)
	{
	    return JslUnexpectedDataWarningMessage.format(jslName, lineNumber, dataFound);
	}

	public static boolean testFontSpacingIsDpiSensitive(ISelverixLogger logger)
	{
	    // Info level, the lowest of the levels used here. Like the other argument-free kinds, it
	    // has a one-argument issue overload that builds the message directly.
	    return logger.isInfoEnabled("FontSpacingIsDpiSensitive(MetaParser)"); // NOI18N
	}

	public static void issueFontSpacingIsDpiSensitive(ISelverixLogger logger)
	{
	    if (testFontSpacingIsDpiSensitive(logger)) {
	        // No arguments are needed; the message class supplies all of its text.
	        FontSpacingIsDpiSensitiveMessage msg = new FontSpacingIsDpiSensitiveMessage();
	        logger.log(msg);
	    }
	}

	public static void issueFontSpacingIsDpiSensitive(ISelverixLogger logger, Throwable relatedException)
	{
	    if (testFontSpacingIsDpiSensitive(logger)) {
	        FontSpacingIsDpiSensitiveMessage msg = new FontSpacingIsDpiSensitiveMessage();
	         // The given exception goes to setRelatedException as is; the one-argument overload is
	         // the path that attaches none.
	         msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatFontSpacingIsDpiSensitive()
	{
	    return FontSpacingIsDpiSensitiveMessage.format();
	}

	public static boolean testMappedColors(ISelverixLogger logger)
	{
	    // Info level. metaInkNames is a single String, so any joining of several names happens
	    // before this call.
	    return logger.isInfoEnabled("MappedColors(MetaParser)"); // NOI18N
	}

	public static void issueMappedColors(ISelverixLogger logger, String mfctColor, String metaInkNames)
	{
	    issueMappedColors(logger, mfctColor, metaInkNames, null);
	}

	public static void issueMappedColors(ISelverixLogger logger, String mfctColor, String metaInkNames, Throwable relatedException)
	{
	    if (testMappedColors(logger)) {
	        // mfctColor comes first and metaInkNames second, the same order as in
	        // UnmappedColorsMessage.
	        MappedColorsMessage msg = new MappedColorsMessage(mfctColor, metaInkNames);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatMappedColors(String mfctColor, String metaInkNames)
	{
	    return MappedColorsMessage.format(mfctColor, metaInkNames);
	}

	public static boolean testHighlightOnColor(ISelverixLogger logger)
	{
	    // Info level for the highlight-on color. It is paired with testHighlightOffColor, which
	    // has its own key.
	    return logger.isInfoEnabled("HighlightOnColor(MetaParser)"); // NOI18N
	}

	public static void issueHighlightOnColor(ISelverixLogger logger, String mfctColor)
	{
	    issueHighlightOnColor(logger, mfctColor, null);
	}

	public static void issueHighlightOnColor(ISelverixLogger logger, String mfctColor, Throwable relatedException)
	{
	    if (testHighlightOnColor(logger)) {
	        // A single color string is the only content of this message.
	        HighlightOnColorMessage msg = new HighlightOnColorMessage(mfctColor);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatHighlightOnColor(String mfctColor)
	{
	    return HighlightOnColorMessage.format(mfctColor);
	}

	public static boolean testInvalidFntStructure(ISelverixLogger logger)
	{
	    // Warning level. A bad FNT structure is reported as a warning, while testCannotLoadFont
	    // uses the error level.
	    return logger.isWarningEnabled("InvalidFntStructure(MetaParser)"); // NOI18N
	}

	public static void issueInvalidFntStructure(ISelverixLogger logger, String resourceName)
	{
	    issueInvalidFntStructure(logger, resourceName, null);
	}

	public static void issueInvalidFntStructure(ISelverixLogger logger, String resourceName, Throwable relatedException)
	{
	    if (testInvalidFntStructure(logger)) {
	        // The only argument is resourceName; there is no detail text.
	        InvalidFntStructureMessage msg = new InvalidFntStructureMessage(resourceName);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatInvalidFntStructure(String resourceName)
	{
	    return InvalidFntStructureMessage.format(resourceName);
	}

	public static boolean testJslMissingCatalog(ISelverixLogger logger)
	{
	    // Error level. The report carries the JSL name, the line and the name of the missing
	    // catalog.
	    return logger.isErrorEnabled("JslMissingCatalog(MetaParser)"); // NOI18N
	}

	public static void issueJslMissingCatalog(ISelverixLogger logger, String jslName, String lineNumber, String missingCatalogName)
	{
	    issueJslMissingCatalog(logger, jslName, lineNumber, missingCatalogName, null);
	}

	public static void issueJslMissingCatalog(ISelverixLogger logger, String jslName, String lineNumber, String missingCatalogName, Throwable relatedException)
	{
	    if (testJslMissingCatalog(logger)) {
	        // Built only when the key is enabled; missingCatalogName goes last.
	        JslMissingCatalogMessage msg = new JslMissingCatalogMessage(jslName, lineNumber, missingCatalogName);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatJslMissingCatalog(String jslName, String lineNumber, String missingCatalogName)
	{
	    return JslMissingCatalogMessage.format(jslName, lineNumber, missingCatalogName);
	}

	public static boolean testJslUnexpectedData(ISelverixLogger logger)
	{
	    // Error-level twin of testJslUnexpectedDataWarning, using its own key.
	    return logger.isErrorEnabled("JslUnexpectedData(MetaParser)"); // NOI18N
	}

	public static void issueJslUnexpectedData(ISelverixLogger logger, String jslName, String lineNumber, String dataFound)
	{
	    issueJslUnexpectedData(logger, jslName, lineNumber, dataFound, null);
	}

	public static void issueJslUnexpectedData(ISelverixLogger logger, String jslName, String lineNumber, String dataFound, Throwable relatedException)
	{
	    if (testJslUnexpectedData(logger)) {
	        // Same three strings as the warning twin, but reported at error level.
	        JslUnexpectedDataMessage msg = new JslUnexpectedDataMessage(jslName, lineNumber, dataFound);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatJslUnexpectedData(String jslName, String lineNumber, String dataFound)
	{
	    return JslUnexpectedDataMessage.format(jslName, lineNumber, dataFound);
	}

	public static boolean testCannotLoadInitialJde(ISelverixLogger logger)
	{
	    // Error level for the initial JDE, under a key distinct from the initial-JDL key.
	    return logger.isErrorEnabled("CannotLoadInitialJde(MetaParser)"); // NOI18N
	}

	public static void issueCannotLoadInitialJde(ISelverixLogger logger, String initialJde)
	{
	    issueCannotLoadInitialJde(logger, initialJde, null);
	}

	public static void issueCannotLoadInitialJde(ISelverixLogger logger, String initialJde, Throwable relatedException)
	{
	    if (testCannotLoadInitialJde(logger)) {
	        // initialJde is the only text carried.
	        CannotLoadInitialJdeMessage msg = new CannotLoadInitialJdeMessage(initialJde);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatCannotLoadInitialJde(String initialJde)
	{
	    return CannotLoadInitialJdeMessage.format(initialJde);
	}

	public static boolean testUnexpectedRuntimeError(ISelverixLogger logger)
	{
	    // Error level. errorType is passed as a string, so a caller holding a Throwable can pass
	    // its type name here and the Throwable itself through the longer overload.
	    return logger.isErrorEnabled("UnexpectedRuntimeError(MetaParser)"); // NOI18N
	}

	public static void issueUnexpectedRuntimeError(ISelverixLogger logger, String errorType)
	{
	    issueUnexpectedRuntimeError(logger, errorType, null);
	}

	public static void issueUnexpectedRuntimeError(ISelverixLogger logger, String errorType, Throwable relatedException)
	{
	    if (testUnexpectedRuntimeError(logger)) {
	        // With only errorType and no exception, the message carries just that string.
	        UnexpectedRuntimeErrorMessage msg = new UnexpectedRuntimeErrorMessage(errorType);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatUnexpectedRuntimeError(String errorType)
	{
	    return UnexpectedRuntimeErrorMessage.format(errorType);
	}

	public static boolean testDjdeProcessingError(ISelverixLogger logger)
	{
	    // Error level. badDjdePortion is the only text argument and is logged as given.
	    return logger.isErrorEnabled("DjdeProcessingError(MetaParser)"); // NOI18N
	}

	public static void issueDjdeProcessingError(ISelverixLogger logger, String badDjdePortion)
	{
	    issueDjdeProcessingError(logger, badDjdePortion, null);
	}

	public static void issueDjdeProcessingError(ISelverixLogger logger, String badDjdePortion, Throwable relatedException)
	{
	    if (testDjdeProcessingError(logger)) {
	        // Nothing here trims or checks badDjdePortion before it reaches the message.
	        DjdeProcessingErrorMessage msg = new DjdeProcessingErrorMessage(badDjdePortion);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatDjdeProcessingError(String badDjdePortion)
	{
	    return DjdeProcessingErrorMessage.format(badDjdePortion);
	}

	public static boolean testJslMissingSemicolonAfterJdl(ISelverixLogger logger)
	{
	    // Warning level. A missing semicolon after a JDL is logged as a warning, with dataFound
	    // naming what was seen instead.
	    return logger.isWarningEnabled("JslMissingSemicolonAfterJdl(MetaParser)"); // NOI18N
	}

	public static void issueJslMissingSemicolonAfterJdl(ISelverixLogger logger, String jslName, String lineNumber, String dataFound)
	{
	    issueJslMissingSemicolonAfterJdl(logger, jslName, lineNumber, dataFound, null);
	}

	public static void issueJslMissingSemicolonAfterJdl(ISelverixLogger logger, String jslName, String lineNumber, String dataFound, Throwable relatedException)
	{
	    if (testJslMissingSemicolonAfterJdl(logger)) {
	        // Built from jslName, lineNumber and dataFound, the same shape as the unexpected-data
	        // messages.
	        JslMissingSemicolonAfterJdlMessage msg = new JslMissingSemicolonAfterJdlMessage(jslName, lineNumber, dataFound);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatJslMissingSemicolonAfterJdl(String jslName, String lineNumber, String dataFound)
	{
	    return JslMissingSemicolonAfterJdlMessage.format(jslName, lineNumber, dataFound);
	}

	public static boolean testUnmappedColors(ISelverixLogger logger)
	{
	    // Info level, with the same two-string shape as testMappedColors but its own key, so the
	    // mapped and unmapped reports are asked about separately.
	    return logger.isInfoEnabled("UnmappedColors(MetaParser)"); // NOI18N
	}

	public static void issueUnmappedColors(ISelverixLogger logger, String mfctColor, String metaInkNames)
	{
	    issueUnmappedColors(logger, mfctColor, metaInkNames, null);
	}

	public static void issueUnmappedColors(ISelverixLogger logger, String mfctColor, String metaInkNames, Throwable relatedException)
	{
	    if (testUnmappedColors(logger)) {
	        // Takes mfctColor then metaInkNames, the same order as MappedColorsMessage.
	        UnmappedColorsMessage msg = new UnmappedColorsMessage(mfctColor, metaInkNames);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatUnmappedColors(String mfctColor, String metaInkNames)
	{
	    return UnmappedColorsMessage.format(mfctColor, metaInkNames);
	}

	public static boolean testHighlightOffColor(ISelverixLogger logger)
	{
	    // Info level for the highlight-off color, a key separate from the highlight-on one.
	    return logger.isInfoEnabled("HighlightOffColor(MetaParser)"); // NOI18N
	}

	public static void issueHighlightOffColor(ISelverixLogger logger, String mfctColor)
	{
	    issueHighlightOffColor(logger, mfctColor, null);
	}

	public static void issueHighlightOffColor(ISelverixLogger logger, String mfctColor, Throwable relatedException)
	{
	    if (testHighlightOffColor(logger)) {
	        // The single color string is passed through unchanged.
	        HighlightOffColorMessage msg = new HighlightOffColorMessage(mfctColor);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatHighlightOffColor(String mfctColor)
	{
	    return HighlightOffColorMessage.format(mfctColor);
	}

	public static boolean testCannotLoadFont(ISelverixLogger logger)
	{
	    // Error level. A font that fails to load is reported more severely than
	    // testInvalidFntStructure's warning.
	    return logger.isErrorEnabled("CannotLoadFont(MetaParser)"); // NOI18N
	}

	public static void issueCannotLoadFont(ISelverixLogger logger, String resourceName)
	{
	    issueCannotLoadFont(logger, resourceName, null);
	}

	public static void issueCannotLoadFont(ISelverixLogger logger, String resourceName, Throwable relatedException)
	{
	    if (testCannotLoadFont(logger)) {
	        // resourceName is the only argument that reaches the message.
	        CannotLoadFontMessage msg = new CannotLoadFontMessage(resourceName);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatCannotLoadFont(String resourceName)
	{
	    return CannotLoadFontMessage.format(resourceName);
	}

	public static boolean testAcifGraphicError(ISelverixLogger logger)
	{
	    // Error level. The arguments are graphicName first and errorDetails second.
	    return logger.isErrorEnabled("AcifGraphicError(MetaParser)"); // NOI18N
	}

	public static void issueAcifGraphicError(ISelverixLogger logger, String graphicName, String errorDetails)
	{
	    issueAcifGraphicError(logger, graphicName, errorDetails, null);
	}

	public static void issueAcifGraphicError(ISelverixLogger logger, String graphicName, String errorDetails, Throwable relatedException)
	{
	    if (testAcifGraphicError(logger)) {
	        // The two strings go to the constructor in parameter order; nothing is checked here.
	        AcifGraphicErrorMessage msg = new AcifGraphicErrorMessage(graphicName, errorDetails);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatAcifGraphicError(String graphicName, String errorDetails)
	{
	    return AcifGraphicErrorMessage.format(graphicName, errorDetails);
	}

	public static boolean testResFntUsage(ISelverixLogger logger)
	{
	    // Summary level. In this class it is used only by the Res*Usage group, so summary settings
	    // affect just these resource-usage reports.
	    return logger.isSummaryEnabled("ResFntUsage(MetaParser)"); // NOI18N
	}

	/**
	 * count, firstPage and lastPage are ints, unlike the String arguments elsewhere. Example: a
	 * resource seen 3 times on pages 2 through 9 is passed as 3, 2, 9 unchanged, and turning them
	 * into text is left to the message class.
	 */
	public static void issueResFntUsage(ISelverixLogger logger, String resourceName, int count, int firstPage, int lastPage, String source)
	{
	    issueResFntUsage(logger, resourceName, count, firstPage, lastPage, source, null);
	}

	public static void issueResFntUsage(ISelverixLogger logger, String resourceName, int count, int firstPage, int lastPage, String source, Throwable relatedException)
	{
	    if (testResFntUsage(logger)) {
	        // The three ints reach the constructor without any check that firstPage is no greater
	        // than lastPage, or that count is positive.
	        ResFntUsageMessage msg = new ResFntUsageMessage(resourceName, count, firstPage, lastPage, source);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatResFntUsage(String resourceName, int count, int firstPage, int lastPage, String source)
	{
	    // Formats the usage text from the same five values without asking the logger about the
	    // summary level.
	    return ResFntUsageMessage.format(resourceName, count, firstPage, lastPage, source);
	}

	public static boolean testResImgUsage(ISelverixLogger logger)
	{
	    // Summary level, with the same five-value shape as the FNT usage message but its own key.
	    return logger.isSummaryEnabled("ResImgUsage(MetaParser)"); // NOI18N
	}

	public static void issueResImgUsage(ISelverixLogger logger, String resourceName, int count, int firstPage, int lastPage, String source)
	{
	    issueResImgUsage(logger, resourceName, count, firstPage, lastPage, source, null);
	}

	public static void issueResImgUsage(ISelverixLogger logger, String resourceName, int count, int firstPage, int lastPage, String source, Throwable relatedException)
	{
	    if (testResImgUsage(logger)) {
	        // The order is resourceName, count, firstPage, lastPage, source; swapping two of the
	        // ints would still compile.
	        ResImgUsageMessage msg = new ResImgUsageMessage(resourceName, count, firstPage, lastPage, source);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatResImgUsage(String resourceName, int count, int firstPage, int lastPage, String source)
	{
	    return ResImgUsageMessage.format(resourceName, count, firstPage, lastPage, source);
	}

	public static boolean testResCmeUsage(ISelverixLogger logger)
	{
	    // Summary-level key for CME usage, checked apart from the other Res*Usage keys.
	    return logger.isSummaryEnabled("ResCmeUsage(MetaParser)"); // NOI18N
	}

	public static void issueResCmeUsage(ISelverixLogger logger, String resourceName, int count, int firstPage, int lastPage, String source)
	{
	    issueResCmeUsage(logger, resourceName, count, firstPage, lastPage, source, null);
	}

	public static void issueResCmeUsage(ISelverixLogger logger, String resourceName, int count, int firstPage, int lastPage, String source, Throwable relatedException)
	{
	    if (testResCmeUsage(logger)) {
	        // Built only when summaries are on for this key, with the ints passed through as
	        // given.
	        ResCmeUsageMessage msg = new ResCmeUsageMessage(resourceName, count, firstPage, lastPage, source);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatResCmeUsage(String resourceName, int count, int firstPage, int lastPage, String source)
	{
	    return ResCmeUsageMessage.format(resourceName, count, firstPage, lastPage, source);
	}

	public static boolean testResPdeUsage(ISelverixLogger logger)
	{
	    // Summary-level key for PDE usage.
	    return logger.isSummaryEnabled("ResPdeUsage(MetaParser)"); // NOI18N
	}

	public static void issueResPdeUsage(ISelverixLogger logger, String resourceName, int count, int firstPage, int lastPage, String source)
	{
	    issueResPdeUsage(logger, resourceName, count, firstPage, lastPage, source, null);
	}

	public static void issueResPdeUsage(ISelverixLogger logger, String resourceName, int count, int firstPage, int lastPage, String source, Throwable relatedException)
	{
	    if (testResPdeUsage(logger)) {
	        // Same five-value constructor shape as every Res*Usage message; only the class
	        // differs.
	        ResPdeUsageMessage msg = new ResPdeUsageMessage(resourceName, count, firstPage, lastPage, source);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatResPdeUsage(String resourceName, int count, int firstPage, int lastPage, String source)
	{
	    return ResPdeUsageMessage.format(resourceName, count, firstPage, lastPage, source);
	}

	public static boolean testResJslUsage(ISelverixLogger logger)
	{
	    // Summary-level key for JSL resource usage, distinct from the Jsl* error and warning keys
	    // above.
	    return logger.isSummaryEnabled("ResJslUsage(MetaParser)"); // NOI18N
	}

	public static void issueResJslUsage(ISelverixLogger logger, String resourceName, int count, int firstPage, int lastPage, String source)
	{
	    issueResJslUsage(logger, resourceName, count, firstPage, lastPage, source, null);
	}

	public static void issueResJslUsage(ISelverixLogger logger, String resourceName, int count, int firstPage, int lastPage, String source, Throwable relatedException)
	{
	    if (testResJslUsage(logger)) {
	        // The count and page range are handed over unchanged; this class keeps no running
	        // totals.
	        ResJslUsageMessage msg = new ResJslUsageMessage(resourceName, count, firstPage, lastPage, source);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatResJslUsage(String resourceName, int count, int firstPage, int lastPage, String source)
	{
	    return ResJslUsageMessage.format(resourceName, count, firstPage, lastPage, source);
	}

	public static boolean testResJdlUsage(ISelverixLogger logger)
	{
	    // Summary-level key for JDL usage.
	    return logger.isSummaryEnabled("ResJdlUsage(MetaParser)"); // NOI18N
	}

	public static void issueResJdlUsage(ISelverixLogger logger, String resourceName, int count, int firstPage, int lastPage, String source)
	{
	    issueResJdlUsage(logger, resourceName, count, firstPage, lastPage, source, null);
	}

	public static void issueResJdlUsage(ISelverixLogger logger, String resourceName, int count, int firstPage, int lastPage, String source, Throwable relatedException)
	{
	    if (testResJdlUsage(logger)) {
	        // With summaries off for this key, nothing is built and the five values are unused.
	        ResJdlUsageMessage msg = new ResJdlUsageMessage(resourceName, count, firstPage, lastPage, source);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatResJdlUsage(String resourceName, int count, int firstPage, int lastPage, String source)
	{
	    return ResJdlUsageMessage.format(resourceName, count, firstPage, lastPage, source);
	}

	public static boolean testResFrmUsage(ISelverixLogger logger)
	{
	    // Summary-level key for FRM usage, the last of the Res*Usage group.
	    return logger.isSummaryEnabled("ResFrmUsage(MetaParser)"); // NOI18N
	}

	public static void issueResFrmUsage(ISelverixLogger logger, String resourceName, int count, int firstPage, int lastPage, String source)
	{
	    issueResFrmUsage(logger, resourceName, count, firstPage, lastPage, source, null);
	}

	public static void issueResFrmUsage(ISelverixLogger logger, String resourceName, int count, int firstPage, int lastPage, String source, Throwable relatedException)
	{
	    if (testResFrmUsage(logger)) {
	        // Same guard-then-build sequence as the other usage messages.
	        ResFrmUsageMessage msg = new ResFrmUsageMessage(resourceName, count, firstPage, lastPage, source);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatResFrmUsage(String resourceName, int count, int firstPage, int lastPage, String source)
	{
	    return ResFrmUsageMessage.format(resourceName, count, firstPage, lastPage, source);
	}

	public static boolean testMeta0x00OutOfRange(ISelverixLogger logger)
	{
	    // Warning level. The two ints are actualValue and fontListSize, followed by the firstLast
	    // and fontName strings.
	    return logger.isWarningEnabled("Meta0x00OutOfRange(MetaParser)"); // NOI18N
	}

	public static void issueMeta0x00OutOfRange(ISelverixLogger logger, int actualValue, int fontListSize, String firstLast, String fontName)
	{
	    // Forwards the two ints and two strings with a null exception.
	    issueMeta0x00OutOfRange(logger, actualValue, fontListSize, firstLast, fontName, null);
	}

	/**
	 * Argument order must stay actualValue, fontListSize, firstLast, fontName. Swapping the two ints compiles
	 * without error.
	 */
	public static void issueMeta0x00OutOfRange(ISelverixLogger logger, int actualValue, int fontListSize, String firstLast, String fontName, Throwable relatedException)
	{
	    if (testMeta0x00OutOfRange(logger)) {
	        // Example: actualValue 5 with fontListSize 3 is passed as 5 then 3. This class does
	        // not compare them; the caller has already judged 5 out of range.
	        Meta0x00OutOfRangeMessage msg = new Meta0x00OutOfRangeMessage(actualValue, fontListSize, firstLast, fontName);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatMeta0x00OutOfRange(int actualValue, int fontListSize, String firstLast, String fontName)
	{
	    // The formatter takes the same int, int, String, String order as the issue methods.
	    return Meta0x00OutOfRangeMessage.format(actualValue, fontListSize, firstLast, fontName);
	}

	public static boolean testMissingPDE(ISelverixLogger logger)
	{
	    // Error level. The only argument is the name of the resource that lacks its PDE.
	    return logger.isErrorEnabled("MissingPDE(MetaParser)"); // NOI18N
	}

	public static void issueMissingPDE(ISelverixLogger logger, String resourceName)
	{
	    issueMissingPDE(logger, resourceName, null);
	}

	public static void issueMissingPDE(ISelverixLogger logger, String resourceName, Throwable relatedException)
	{
	    if (testMissingPDE(logger)) {
	        // Built only when errors are on for "MissingPDE(MetaParser)".
	        MissingPDEMessage msg = new MissingPDEMessage(resourceName);
	        if (relatedException != null)
	            msg.setRelatedException(relatedException);
	        logger.log(msg);
	    }
	}

	public static String formatMissingPDE(String resourceName)
	{
	    // Returns the missing-PDE text for resourceName without logging it.
	    return MissingPDEMessage.format(resourceName);
	}
}
