package com.selverix.d2e.transform.component.meta.generator;

import com.selverix.d2e.transform.component.meta.generator.messages.DefaultFontLoadFailedMessage;
import com.selverix.d2e.transform.component.meta.generator.messages.FontLoadFailedMessage;
import com.selverix.d2e.transform.component.meta.generator.messages.NoMatchForUnicodeMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * Static helpers that check whether each MetaGenerator message is enabled, then build and log it,
 * and that format its text.
 */
public final class MetaGeneratorMessages {

	/**
			 * Check if DefaultFontLoadFailed is enabled for a logger.
			 * @param log The logger to test.
			 */
	public static boolean testDefaultFontLoadFailed(ISelverixLogger log) {
		// DefaultFontLoadFailed is checked at error level, while the other two messages are
		// checked at warning level.
		return log.isErrorEnabled("DefaultFontLoadFailed(MetaGenerator)");
	}

	/**
			 * Convenience method to issue a DefaultFontLoadFailed log.
			 * @param log The logger object which the log is issued to
			 * @param fontName The specified default font name 
			 */
	public static void issueDefaultFontLoadFailed(ISelverixLogger log, String fontName) {
		issueDefaultFontLoadFailed(log, fontName, null);
	}

	/**
			 * Convenience method to issue a DefaultFontLoadFailed log.
			 * @param log The logger object which the log is issued to
			 * @param fontName The specified default font name 
			* @param exception Related exception, may be null
					 */
	public static void issueDefaultFontLoadFailed(ISelverixLogger log, String fontName, Throwable exception) {
		// Nothing is built or logged when the level is disabled. The related exception is attached
		// only if it is non-null.
		if (testDefaultFontLoadFailed(log)) {
			DefaultFontLoadFailedMessage event = new DefaultFontLoadFailedMessage(fontName);
			if (exception != null)
				event.setRelatedException(exception);
			log.log(event);
		}
	}

	/**
			 * This method formats the result string of DefaultFontLoadFailed.
			 * @param fontName The specified default font name 
			 */
	public static String formatDefaultFontLoadFailed(String fontName) {
		return DefaultFontLoadFailedMessage.format(fontName);
	}

	/**
			 * Check if FontLoadFailed is enabled for a logger.
			 * @param log The logger to test.
			 */
	public static boolean testFontLoadFailed(ISelverixLogger log) {
		return log.isWarningEnabled("FontLoadFailed(MetaGenerator)");
	}

	/**
			 * Convenience method to issue a FontLoadFailed log.
			 * @param log The logger object which the log is issued to
			 * @param fontName The specified font name/ 
			 * @param defaultFontName The specified default font  
			 */
	public static void issueFontLoadFailed(ISelverixLogger log, String fontName, String defaultFontName) {
		issueFontLoadFailed(log, fontName, defaultFontName, null);
	}

	/**
			 * Convenience method to issue a FontLoadFailed log.
			 * @param log The logger object which the log is issued to
			 * @param fontName The specified font name/ 
			 * @param defaultFontName The specified default font  
			* @param exception Related exception, may be null
					 */
	public static void issueFontLoadFailed(ISelverixLogger log, String fontName, String defaultFontName, Throwable exception) {
		// MetaGenerator logs FontLoadFailedMessage directly through its log handler, so that path
		// does not go through this level check.
		if (testFontLoadFailed(log)) {
			FontLoadFailedMessage event = new FontLoadFailedMessage(fontName, defaultFontName);
			if (exception != null)
				event.setRelatedException(exception);
			log.log(event);
		}
	}

	/**
			 * This method formats the result string of FontLoadFailed.
			 * @param fontName The specified font name/full name  
			 * @param defaultFontName The specified default font  
			 */
	public static String formatFontLoadFailed(String fontName, String defaultFontName) {
		return FontLoadFailedMessage.format(fontName, defaultFontName);
	}

	/**
			 * Check if NoMatchForUnicode is enabled for a logger.
			 * @param log The logger to test.
			 */
	public static boolean testNoMatchForUnicode(ISelverixLogger log) {
		return log.isWarningEnabled("NoMatchForUnicode(MetaGenerator)");
	}

	/**
			 * Convenience method to issue a NoMatchForUnicode log.
			 * @param log The logger object which the log is issued to
			 * @param unicodeValue The specified unicode value.   
			 */
	public static void issueNoMatchForUnicode(ISelverixLogger log, String unicodeValue) {
		issueNoMatchForUnicode(log, unicodeValue, null);
	}

	/**
			 * Convenience method to issue a NoMatchForUnicode log.
			 * @param log The logger object which the log is issued to
			 * @param unicodeValue The specified unicode value.  
			* @param exception Related exception, may be null
					 */
	public static void issueNoMatchForUnicode(ISelverixLogger log, String unicodeValue, Throwable exception) {
		if (testNoMatchForUnicode(log)) {
			NoMatchForUnicodeMessage event = new NoMatchForUnicodeMessage(unicodeValue);
			if (exception != null)
				event.setRelatedException(exception);
			log.log(event);
		}
	}

	/**
			 * This method formats the result string of NoMatchForUnicode.
			 * @param unicodeValue The specified unicode value.  
			 */
	public static String formatNoMatchForUnicode(String unicodeValue) {
		return NoMatchForUnicodeMessage.format(unicodeValue);
	}

}
