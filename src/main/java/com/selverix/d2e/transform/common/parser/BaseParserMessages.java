package com.selverix.d2e.transform.common.parser;

import com.selverix.d2e.transform.common.parser.messages.ParseStatusMessage;
import com.selverix.d2e.transform.common.parser.messages.ParseSuccessfulMessage;
import com.selverix.d2e.transform.common.parser.messages.ParserAbortedMessage;
import com.selverix.d2e.transform.common.parser.messages.ParserExceptionMessage;
import com.selverix.d2e.transform.common.parser.messages.SourceFileNotFoundMessage;
import com.selverix.d2e.transform.common.parser.messages.TooManyConsumersMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
	Convenience class which is used to test, format and log the BaseParser messages.
*/
public final class BaseParserMessages {

	/**
		Tests to see whether the SourceFileNotFound (BaseParser) message is active (i.e. logging) with the specified
		logger. If it is not active, then issuing this message using the logger will have no effect. This can be
		used to avoid costly processing when the message is not used.
		
		@param logger the logger to check for message activity
		
		@return <CODE>true</CODE> if the SourceFileNotFound (BaseParser) message is active with the specified logger. 
		<CODE>false</CODE> otherwise.
	*/
	public static boolean testSourceFileNotFound(ISelverixLogger logger) {
		// The key passed here is the category the logger filters on, so it must stay in step with
		// whatever configuration enables this message; SourceFileNotFound is gated at error level.
		return logger.isErrorEnabled("SourceFileNotFound(BaseParser)");
	}
	
	/**
		Issues the SourceFileNotFound (BaseParser) message to the specified logger with the specified parameters.
		Appropriate defaults will be used for any remaining parameters. 
		The 
		{@link #testSourceFileNotFound(ISelverixLogger)}
		method can be used to determine whether the message is active before performing costly processing for
		data that is to be passed as parameters to this method.
		
		@param logger the logger to issue the message to
		@param sourceFile the source file that could not be resolved.
	*/
	public static void issueSourceFileNotFound(ISelverixLogger logger, String sourceFile){
		// A null exception means no related exception is attached, so this overload logs the bare
		// message.
		issueSourceFileNotFound(logger, sourceFile, null);
	}

   /**
	   Issues the SourceFileNotFound (BaseParser) message to the specified logger with the specified parameters.
	   Appropriate defaults will be used for any remaining parameters. 
	   The 
	   {@link #testSourceFileNotFound(ISelverixLogger)}
	   method can be used to determine whether the message is active before performing costly processing for
	   data that is to be passed as parameters to this method.
    
	   @param logger the logger to issue the message to
	   @param sourceFile the source file that could not be resolved.
	   @param exception the exception from which this message is to be generated.
	*/
	public static void issueSourceFileNotFound(ISelverixLogger logger, String sourceFile
		, Throwable exception)
	{
		// The message object is only built when the logger would emit it, so a disabled message
		// costs just this one check.
		if (testSourceFileNotFound(logger)) {
			SourceFileNotFoundMessage message = new SourceFileNotFoundMessage(sourceFile);
			// A null exception is skipped rather than passed on, so the message keeps whatever
			// related exception it has by default.
			if (exception != null) {
				message.setRelatedException(exception);
			};
			// Logging happens only inside the enabled branch; callers that skip the test still get
			// no output when the message is inactive.
			logger.log(message);
		};
	}
	
	/**
		Formats but does not log the SourceFileNotFound (BaseParser) with the specified parameters.
		Appropriate defaults will be used for any remaining parameters. 
		The 
		{@link #testSourceFileNotFound(ISelverixLogger)}
		method can be used to determine whether the message is active before performing costly processing for
		data that is to be passed as parameters to this method.
		
		@param sourceFile the source file that could not be resolved.
		
		@return the formatted message.
	*/
	public static String formatSourceFileNotFound(String sourceFile) {
		// Formatting does not consult any logger, so this returns text even when the message is
		// disabled.
		return SourceFileNotFoundMessage.format(sourceFile);
	}


	/**
		Tests to see whether the ParserException (BaseParser) message is active (i.e. logging) with the specified
		logger. If it is not active, then issuing this message using the logger will have no effect. This can be
		used to avoid costly processing when the message is not used.
		
		@param logger the logger to check for message activity
		
		@return <CODE>true</CODE> if the ParserException (BaseParser) message is active with the specified logger. 
		<CODE>false</CODE> otherwise.
	*/
	public static boolean testParserException(ISelverixLogger logger) {
		// ParserException is gated at error level under its own key, independent of the other
		// messages.
		return logger.isErrorEnabled("ParserException(BaseParser)");
	}
	
	/**
		Issues the ParserException (BaseParser) message to the specified logger with the specified parameters.
		Appropriate defaults will be used for any remaining parameters. 
		The 
		{@link #testParserException(ISelverixLogger)}
		method can be used to determine whether the message is active before performing costly processing for
		data that is to be passed as parameters to this method.
		
		@param logger the logger to issue the message to
		@param description the description of the error.
		@param className the class name in which the error occurred.
	*/
	public static void issueParserException(ISelverixLogger logger, String description, String className){
		// Delegates with a null exception, which the full overload treats as having no related
		// exception.
		issueParserException(logger, description, className, null);
	}

   /**
	   Issues the ParserException (BaseParser) message to the specified logger with the specified parameters.
	   Appropriate defaults will be used for any remaining parameters. 
	   The 
	   {@link #testParserException(ISelverixLogger)}
	   method can be used to determine whether the message is active before performing costly processing for
	   data that is to be passed as parameters to this method.
    
	   @param logger the logger to issue the message to
	   @param description the description of the error.
	   @param className the class name in which the error occurred.
	   @param exception the exception from which this message is to be generated.
	*/
	public static void issueParserException(ISelverixLogger logger, String description
		, String className, Throwable exception)
	{
		// Building the message is deferred until the error level for this key is known to be
		// enabled.
		if (testParserException(logger)) {
			ParserExceptionMessage message = new ParserExceptionMessage(description, className);
			// Only a non-null exception is attached to the message.
			if (exception != null) {
				message.setRelatedException(exception);
			};
			logger.log(message);
		};
	}
	
	/**
		Formats but does not log the ParserException (BaseParser) with the specified parameters.
		Appropriate defaults will be used for any remaining parameters. 
		The 
		{@link #testParserException(ISelverixLogger)}
		method can be used to determine whether the message is active before performing costly processing for
		data that is to be passed as parameters to this method.
		
		@param description the description of the error.
		@param className the class name in which the error occurred.
		
		@return the formatted message.
	*/
	public static String formatParserException(String description, String className) {
		// Produces the same text the logged message would carry, without checking whether logging
		// is active.
		return ParserExceptionMessage.format(description, className);
	}


	/**
		Tests to see whether the ParserAborted (BaseParser) message is active (i.e. logging) with the specified
		logger. If it is not active, then issuing this message using the logger will have no effect. This can be
		used to avoid costly processing when the message is not used.
		
		@param logger the logger to check for message activity
		
		@return <CODE>true</CODE> if the ParserAborted (BaseParser) message is active with the specified logger. 
		<CODE>false</CODE> otherwise.
	*/
	public static boolean testParserAborted(ISelverixLogger logger) {
		// ParserAborted is gated at error level, so it is emitted whenever errors for this key are
		// enabled.
		return logger.isErrorEnabled("ParserAborted(BaseParser)");
	}
	
	/**
		Issues the ParserAborted (BaseParser) message to the specified logger with the specified parameters.
		Appropriate defaults will be used for any remaining parameters. 
		The 
		{@link #testParserAborted(ISelverixLogger)}
		method can be used to determine whether the message is active before performing costly processing for
		data that is to be passed as parameters to this method.
		
		@param logger the logger to issue the message to
		@param parserName the parser that has been aborted.
	*/
	public static void issueParserAborted(ISelverixLogger logger, String parserName){
		// Delegates with a null exception; no related exception is recorded.
		issueParserAborted(logger, parserName, null);
	}

   /**
	   Issues the ParserAborted (BaseParser) message to the specified logger with the specified parameters.
	   Appropriate defaults will be used for any remaining parameters. 
	   The 
	   {@link #testParserAborted(ISelverixLogger)}
	   method can be used to determine whether the message is active before performing costly processing for
	   data that is to be passed as parameters to this method.
    
	   @param logger the logger to issue the message to
	   @param parserName the parser that has been aborted.
	   @param exception the exception from which this message is to be generated.
	*/
	public static void issueParserAborted(ISelverixLogger logger, String parserName
		, Throwable exception)
	{
		// The message is constructed only if the logger will accept it.
		if (testParserAborted(logger)) {
			ParserAbortedMessage message = new ParserAbortedMessage(parserName);
			if (exception != null) {
				// Attaching the exception is conditional so a null never reaches the message.
				message.setRelatedException(exception);
			};
			logger.log(message);
		};
	}
	
	/**
		Formats but does not log the ParserAborted (BaseParser) with the specified parameters.
		Appropriate defaults will be used for any remaining parameters. 
		The 
		{@link #testParserAborted(ISelverixLogger)}
		method can be used to determine whether the message is active before performing costly processing for
		data that is to be passed as parameters to this method.
		
		@param parserName the parser that has been aborted.
		
		@return the formatted message.
	*/
	public static String formatParserAborted(String parserName) {
		// Independent of logger state; usable for building text for other outputs.
		return ParserAbortedMessage.format(parserName);
	}


	/**
		Tests to see whether the ParseSuccessful (BaseParser) message is active (i.e. logging) with the specified
		logger. If it is not active, then issuing this message using the logger will have no effect. This can be
		used to avoid costly processing when the message is not used.
		
		@param logger the logger to check for message activity
		
		@return <CODE>true</CODE> if the ParseSuccessful (BaseParser) message is active with the specified logger. 
		<CODE>false</CODE> otherwise.
	*/
	public static boolean testParseSuccessful(ISelverixLogger logger) {
		// Unlike the error messages above, ParseSuccessful is gated at info level, so disabling
		// info for this key silences it while errors still log.
		return logger.isInfoEnabled("ParseSuccessful(BaseParser)");
	}
	
	/**
		Issues the ParseSuccessful (BaseParser) message to the specified logger with the specified parameters.
		Appropriate defaults will be used for any remaining parameters. 
		The 
		{@link #testParseSuccessful(ISelverixLogger)}
		method can be used to determine whether the message is active before performing costly processing for
		data that is to be passed as parameters to this method.
		
		@param logger the logger to issue the message to
		@param parserName the parser name that reports success.
		@param pageCount the number of pages that were successfully parsed.
	*/
	public static void issueParseSuccessful(ISelverixLogger logger, String parserName, String pageCount){
		// The page count is passed as a string, so any numeric formatting is the caller's
		// responsibility before this call.
		issueParseSuccessful(logger, parserName, pageCount, null);
	}

   /**
	   Issues the ParseSuccessful (BaseParser) message to the specified logger with the specified parameters.
	   Appropriate defaults will be used for any remaining parameters. 
	   The 
	   {@link #testParseSuccessful(ISelverixLogger)}
	   method can be used to determine whether the message is active before performing costly processing for
	   data that is to be passed as parameters to this method.
    
	   @param logger the logger to issue the message to
	   @param parserName the parser name that reports success.
	   @param pageCount the number of pages that were successfully parsed.
	   @param exception the exception from which this message is to be generated.
	*/
	public static void issueParseSuccessful(ISelverixLogger logger, String parserName
		, String pageCount, Throwable exception)
	{
		// Checked at info level, matching the test method, so the construction is skipped when
		// info is off for this key.
		if (testParseSuccessful(logger)) {
			ParseSuccessfulMessage message = new ParseSuccessfulMessage(parserName, pageCount);
			if (exception != null) {
				// An exception may be attached even to this info message when one is supplied.
				message.setRelatedException(exception);
			};
			logger.log(message);
		};
	}
	
	/**
		Formats but does not log the ParseSuccessful (BaseParser) with the specified parameters.
		Appropriate defaults will be used for any remaining parameters. 
		The 
		{@link #testParseSuccessful(ISelverixLogger)}
		method can be used to determine whether the message is active before performing costly processing for
		data that is to be passed as parameters to this method.
		
		@param parserName the parser name that reports success.
		@param pageCount the number of pages that were successfully parsed.
		
		@return the formatted message.
	*/
	public static String formatParseSuccessful(String parserName, String pageCount) {
		// Returns formatted text regardless of whether the info level is enabled.
		return ParseSuccessfulMessage.format(parserName, pageCount);
	}


	/**
		Tests to see whether the ParseStatus (BaseParser) message is active (i.e. logging) with the specified
		logger. If it is not active, then issuing this message using the logger will have no effect. This can be
		used to avoid costly processing when the message is not used.
		
		@param logger the logger to check for message activity
		
		@return <CODE>true</CODE> if the ParseStatus (BaseParser) message is active with the specified logger. 
		<CODE>false</CODE> otherwise.
	*/
	public static boolean testParseStatus(ISelverixLogger logger) {
		// ParseStatus is also an info-level message, so it follows the same enablement as other
		// info output for its key.
		return logger.isInfoEnabled("ParseStatus(BaseParser)");
	}
	
	/**
		Issues the ParseStatus (BaseParser) message to the specified logger with the specified parameters.
		Appropriate defaults will be used for any remaining parameters. 
		The 
		{@link #testParseStatus(ISelverixLogger)}
		method can be used to determine whether the message is active before performing costly processing for
		data that is to be passed as parameters to this method.
		
		@param logger the logger to issue the message to
		@param parserName the parser that is the source of the status message.
		@param pageCount the number of pages that were successfully parsed.
		@param byteCount the number of bytes that were parsed.
	*/
	public static void issueParseStatus(ISelverixLogger logger, String parserName
		, String pageCount, String byteCount)
	{
		// Page and byte counts arrive as strings and are forwarded unchanged with a null
		// exception.
		issueParseStatus(logger, parserName, pageCount, byteCount, null);
	}

   /**
	   Issues the ParseStatus (BaseParser) message to the specified logger with the specified parameters.
	   Appropriate defaults will be used for any remaining parameters. 
	   The 
	   {@link #testParseStatus(ISelverixLogger)}
	   method can be used to determine whether the message is active before performing costly processing for
	   data that is to be passed as parameters to this method.
    
	   @param logger the logger to issue the message to
	   @param parserName the parser that is the source of the status message.
	   @param pageCount the number of pages that were successfully parsed.
	   @param byteCount the number of bytes that were parsed.
	   @param exception the exception from which this message is to be generated.
	*/
	public static void issueParseStatus(ISelverixLogger logger, String parserName
		, String pageCount, String byteCount, Throwable exception)
	{
		// Gating here avoids building a status message on every progress report when info is
		// disabled.
		if (testParseStatus(logger)) {
			ParseStatusMessage message = new ParseStatusMessage(parserName, pageCount
				, byteCount);
			if (exception != null) {
				// Only a supplied exception is attached to the status message.
				message.setRelatedException(exception);
			};
			logger.log(message);
		};
	}
	
	/**
		Formats but does not log the ParseStatus (BaseParser) with the specified parameters.
		Appropriate defaults will be used for any remaining parameters. 
		The 
		{@link #testParseStatus(ISelverixLogger)}
		method can be used to determine whether the message is active before performing costly processing for
		data that is to be passed as parameters to this method.
		
		@param parserName the parser that is the source of the status message.
		@param pageCount the number of pages that were successfully parsed.
		@param byteCount the number of bytes that were parsed.
		
		@return the formatted message.
	*/
	public static String formatParseStatus(String parserName, String pageCount, String byteCount) {
		// The three arguments are passed in the same order the logged message uses.
		return ParseStatusMessage.format(parserName, pageCount, byteCount);
	}


	/**
		Tests to see whether the TooManyConsumers (BaseParser) message is active (i.e. logging) with the specified
		logger. If it is not active, then issuing this message using the logger will have no effect. This can be
		used to avoid costly processing when the message is not used.
		
		@param logger the logger to check for message activity
		
		@return <CODE>true</CODE> if the TooManyConsumers (BaseParser) message is active with the specified logger. 
		<CODE>false</CODE> otherwise.
	*/
	public static boolean testTooManyConsumers(ISelverixLogger logger) {
		// TooManyConsumers is gated at error level under its own key.
		return logger.isErrorEnabled("TooManyConsumers(BaseParser)");
	}
	
	/**
		Issues the TooManyConsumers (BaseParser) message to the specified logger with the specified parameters.
		Appropriate defaults will be used for any remaining parameters. 
		The 
		{@link #testTooManyConsumers(ISelverixLogger)}
		method can be used to determine whether the message is active before performing costly processing for
		data that is to be passed as parameters to this method.
		
		@param logger the logger to issue the message to
		@param consumer the consumer who caused the error.
		@param producer the producer to which the error occurred.
	*/
	public static void issueTooManyConsumers(ISelverixLogger logger, String consumer
		, String producer)
	{
		// Delegates with a null exception, so no related exception is recorded.
		issueTooManyConsumers(logger, consumer, producer, null);
	}

   /**
	   Issues the TooManyConsumers (BaseParser) message to the specified logger with the specified parameters.
	   Appropriate defaults will be used for any remaining parameters. 
	   The 
	   {@link #testTooManyConsumers(ISelverixLogger)}
	   method can be used to determine whether the message is active before performing costly processing for
	   data that is to be passed as parameters to this method.
    
	   @param logger the logger to issue the message to
	   @param consumer the consumer who caused the error.
	   @param producer the producer to which the error occurred.
	   @param exception the exception from which this message is to be generated.
	*/
	public static void issueTooManyConsumers(ISelverixLogger logger, String consumer
		, String producer, Throwable exception)
	{
		// The message is only created when the error level for this key is enabled.
		if (testTooManyConsumers(logger)) {
			TooManyConsumersMessage message = new TooManyConsumersMessage(consumer, producer);
			if (exception != null) {
				// A null exception is never attached.
				message.setRelatedException(exception);
			};
			logger.log(message);
		};
	}
	
	/**
		Formats but does not log the TooManyConsumers (BaseParser) with the specified parameters.
		Appropriate defaults will be used for any remaining parameters. 
		The 
		{@link #testTooManyConsumers(ISelverixLogger)}
		method can be used to determine whether the message is active before performing costly processing for
		data that is to be passed as parameters to this method.
		
		@param consumer the consumer who caused the error.
		@param producer the producer to which the error occurred.
		
		@return the formatted message.
	*/
	public static String formatTooManyConsumers(String consumer, String producer) {
		// Consumer is passed before producer, matching the order of the logged message.
		return TooManyConsumersMessage.format(consumer, producer);
	}

}
