package com.selverix.d2e.transform.common;

import com.selverix.d2e.transform.common.messages.GenerateExceptionMessage;
import com.selverix.d2e.transform.common.messages.GenerateStatusMessage;
import com.selverix.d2e.transform.common.messages.GenerateSuccessfulMessage;
import com.selverix.d2e.transform.common.messages.GeneratorAbortedMessage;
import com.selverix.d2e.transform.common.messages.TooManyProducersMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/** Utility class to aid in issuing messages for generators derived from BaseGenerator.
 * <p>
 * This class declares functions to issue standard messages for all generators derived 
 * from BaseGenerator. It eliminates the need to construct messages, and allows for the
 * messages to be changed easily.
 * <p>
 * Note that not all BaseGenerators need to use these messages. This is just a convenience
 * class to illustrate the different types of messages generators can issue.
 */
public final class BaseGeneratorMessages {

	/**
	 * Function to determine if a GenerateSuccessful message should be logged.
	 * 
	 * @param logger - Logger to check
	 * @return true if the message is enabled
	 */
	public static boolean testGenerateSuccessful(ISelverixLogger logger) {
		// The message key passed here must match the key the logger filters on; renaming it
		// silently turns the message off.
		return logger.isSummaryEnabled("GenerateSuccessful(BaseGenerator)");
	}
	
	/** Function used to issue a SUMMARY level message related to a successful file generation.
	 * <p>
	 * @param logger - Logger to receive and process the message
	 * @param generatorName - generator name
	 * @param pageCount - number of pages which were generated.
	 * @param documentCount - number of documents which were generated.
	 */
	public static void issueGenerateSuccessful(ISelverixLogger logger, String generatorName, String pageCount,
			String documentCount) {
		
		// Delegates with a null exception, so no related exception is attached.
		issueGenerateSuccessful(logger, generatorName, pageCount, documentCount, null);
	}
	
	/** Function used to issue a SUMMARY level message related to a successful file generation.
	 * <p>
	 * @param logger - Logger to receive and process the message
	 * @param generatorName - generator name
	 * @param pageCount - number of pages which were generated.
	 * @param documentCount - number of documents which were generated.
	 * @param e Throwable (exception) related to the message, or null
	 */
	public static void issueGenerateSuccessful(ISelverixLogger logger, String generatorName, String pageCount,
											   String documentCount, Throwable e) {
		
		// The enabled check comes first so the message object is never built when the message is
		// filtered out.
		if (testGenerateSuccessful(logger)) {
			GenerateSuccessfulMessage sm = new GenerateSuccessfulMessage(generatorName, pageCount, documentCount);
			// A null exception is allowed and simply leaves the message without a related
			// exception.
			if (e != null) {
				sm.setRelatedException(e);
			}
			logger.log(sm);
		}
	}
	
	/**
	 * Returns the same text the message would carry, without needing a logger or checking any
	 * filter.
	 */
	public static String formatGenerateSuccessful(String generatorName, String pageCount, String documentCount) {
		 return GenerateSuccessfulMessage.format(generatorName, pageCount, documentCount);
	}

	/**
	 * Function to determine if a GenerateStatus message should be logged.
	 * 
	 * @param logger - Logger to check
	 * @return true if the message is enabled
	 */
	public static boolean testGenerateStatus(ISelverixLogger logger) {
		// This is the only message here checked at the info level; the others are checked at
		// summary or error level, so filtering status text does not hide failures.
		return logger.isInfoEnabled("GenerateStatus(BaseGenerator)");
	}
	
	/** Function used to issue a INFORMATION level message related to the status of file generation.
	 * <p>
	 * @param logger - Logger to receive and process the message
	 * @param generatorName - generator name
	 * @param pageCount - number of pages processed so far
	 */
	public static void issueGenerateStatus(ISelverixLogger logger, String generatorName, String pageCount) {
		// Delegates with a null exception, so no related exception is attached.
		issueGenerateStatus(logger, generatorName, pageCount, null);
	}
	
	/** Function used to issue a INFORMATION level message related to the status of file generation.
	 * <p>
	 * @param logger - Logger to receive and process the message
	 * @param generatorName - generator name
	 * @param pageCount - number of pages processed so far
	 * @param e Throwable (exception) related to the message, or null
	 */
	public static void issueGenerateStatus(ISelverixLogger logger, String generatorName, String pageCount, Throwable e) {
		
		// The enabled check comes first so no message object is built when status messages are
		// filtered out.
		if (testGenerateStatus(logger)) {
			GenerateStatusMessage sm = new GenerateStatusMessage(generatorName, pageCount);
			if (e != null) {
				sm.setRelatedException(e);
			}
			logger.log(sm);
		}
	}
	
	public static String formatGenerateStatus(String generatorName, String pageCount) {
		 return GenerateStatusMessage.format(generatorName, pageCount);
	}
	
	/**
	 * Function to determine if a GeneratorAborted message should be logged.
	 * 
	 * @param logger - Logger to check
	 * @return true if the message is enabled
	 */
	public static boolean testGeneratorAborted(ISelverixLogger logger) {
		// The check key must match the name used by the logger filter for this message.
		return logger.isErrorEnabled("GeneratorAborted(BaseGenerator)");
	}
	
	/** Function used to issue an ERROR level message related to a generation failure.
	 * <p>
	 * @param logger - Logger to receive and process the message
	 * @param generatorName - generator name
	 */
	public static void issueGeneratorAborted(ISelverixLogger logger, String generatorName) {
		// Delegates with a null exception even though the failure is usually caused by one; pass
		// it when it is available.
		issueGeneratorAborted(logger, generatorName, null);
	}
	
	/** Function used to issue an ERROR level message related to a generation failure.
	 * <p>
	 * @param logger - Logger to receive and process the message
	 * @param generatorName - generator name
	 * @param e Throwable (exception) which triggered the failure
	 */
	public static void issueGeneratorAborted(ISelverixLogger logger, String generatorName, Throwable e) {
		
		// Logs nothing when error messages for this key are disabled, so callers cannot rely on
		// this call to record the abort.
		if (testGeneratorAborted(logger)) {
			GeneratorAbortedMessage gm = new GeneratorAbortedMessage(generatorName);
			if (e != null) {
				gm.setRelatedException(e);
			}
			logger.log(gm);
		}
	}
	
	public static String formatGeneratorAborted(String generatorName) {
		 return GeneratorAbortedMessage.format(generatorName);
	}
	
	/**
	 * Function to determine if a TooManyProducers message should be logged.
	 * 
	 * @param logger - Logger to check
	 * @return true if the message is enabled
	 */
	public static boolean testTooManyProducers(ISelverixLogger logger) {
		// The check key must match the name used by the logger filter for this message.
		return logger.isErrorEnabled("TooManyProducers(BaseGenerator)");
	}
	
	/** Function used to issue an ERROR level message related to too many producers.
	 * <p>
	 * @param logger - Logger to receive and process the message
	 * @param producerName - producer name
	 * @param consumerName - consumer name
	 */
	public static void issueTooManyProducers(ISelverixLogger logger, 
			String producerName, String consumerName) {
		
		// Delegates with a null exception, so no related exception is attached.
		issueTooManyProducers(logger, producerName, consumerName, null);
	}
	
	/** Function used to issue an ERROR level message related to too many producers.
	 * <p>
	 * @param logger - Logger to receive and process the message
	 * @param producerName - producer name
	 * @param consumerName - consumer name
	 * @param e Throwable (exception) which triggered the failure
	 */
	public static void issueTooManyProducers(ISelverixLogger logger, 
					String producerName, String consumerName, Throwable e) {
		
		// Logs nothing when this key is disabled at the error level.
		if (testTooManyProducers(logger)) {
			TooManyProducersMessage gm = new TooManyProducersMessage(producerName, consumerName);
			if (e != null) {
				gm.setRelatedException(e);
			}
			logger.log(gm);
		}
	}
	
	public static String formatTooManyProducers(String producerName, String consumerName) {
		 return TooManyProducersMessage.format(producerName, consumerName);
	}
	
	/**
	 * Function to determine if a GenerateException message should be logged.
	 * 
	 * @param logger - Logger to check
	 * @return true if the message is enabled
	 */
	public static boolean testGenerateException(ISelverixLogger logger) {
		// The check key must match the name used by the logger filter for this message.
		return logger.isErrorEnabled("GenerateException(BaseGenerator)");
	}
	
	/** Function used to issue an ERROR level message related to an exception during file generation.
	 * <p>
	 * @param logger - Logger to receive and process the message
	 * @param generatorName - generator name
	 * @param details - additional text supplied with the exception
	 */
	public static void issueGenerateException(ISelverixLogger logger, String generatorName, String details) {
		// Delegates with a null exception, so only the supplied text describes the failure.
		issueGenerateException(logger, generatorName, details, null);
	}
	
	/** Function used to issue an ERROR level message related to an exception during file generation.
	 * <p>
	 * @param logger - Logger to receive and process the message
	 * @param generatorName - generator name
	 * @param details - additional text supplied with the exception
	 * @param e Throwable (exception) which triggered the failure
	 */
	public static void issueGenerateException(ISelverixLogger logger, String generatorName, 
											  String details, Throwable e) {
		
		// Logs nothing when this key is disabled at the error level; the exception passed in is
		// then dropped.
		if (testGenerateException(logger)) {
			GenerateExceptionMessage gm = new GenerateExceptionMessage(generatorName, details);
			if (e != null) {
				gm.setRelatedException(e);

			}
			logger.log(gm);
		}
	}
	
	public static String formatGenerateException(String generatorName, String details) {
		 return GenerateExceptionMessage.format(generatorName, details);
	}

}
