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
			 * @param defaultFont The specified default font name 
			 */
	public static void issueDefaultFontLoadFailed(ISelverixLogger log, String defaultFont) {
		issueDefaultFontLoadFailed(log, defaultFont, null);
	}

	/**
			 * Convenience method to issue a DefaultFontLoadFailed log.
			 * @param log The logger object which the log is issued to
			 * @param defaultFont The specified default font name 
			* @param exception Related exception, may be null
					 */
	public static void issueDefaultFontLoadFailed(ISelverixLogger log, String defaultFont, Throwable exception) {
		// Nothing is built or logged when the level is disabled. The related exception is attached
		// only if it is non-null.
		if (testDefaultFontLoadFailed(log)) {
			DefaultFontLoadFailedMessage event = new DefaultFontLoadFailedMessage(defaultFont);
			if (exception != null)
				event.setRelatedException(exception);
			log.log(event);
		}
	}

	/**
			 * This method formats the result string of DefaultFontLoadFailed.
			 * @param defaultFont The specified default font name 
			 */
	public static String formatDefaultFontLoadFailed(String defaultFont) {
		return DefaultFontLoadFailedMessage.format(defaultFont);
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
			 * @param origFont The specified font name/ 
			 * @param defaultFont The specified default font  
			 */
	public static void issueFontLoadFailed(ISelverixLogger log, String origFont, String defaultFont) {
		issueFontLoadFailed(log, origFont, defaultFont, null);
	}

	/**
			 * Convenience method to issue a FontLoadFailed log.
			 * @param log The logger object which the log is issued to
			 * @param origFont The specified font name/ 
			 * @param defaultFont The specified default font  
			* @param exception Related exception, may be null
					 */
	public static void issueFontLoadFailed(ISelverixLogger log, String origFont, String defaultFont, Throwable exception) {
		// MetaGenerator logs FontLoadFailedMessage directly through its log handler, so that path
		// does not go through this level check.
		if (testFontLoadFailed(log)) {
			FontLoadFailedMessage event = new FontLoadFailedMessage(origFont, defaultFont);
			if (exception != null)
				event.setRelatedException(exception);
			log.log(event);
		}
	}

	/**
			 * This method formats the result string of FontLoadFailed.
			 * @param origFont The specified font name/full name  
			 * @param defaultFont The specified default font  
			 */
	public static String formatFontLoadFailed(String origFont, String defaultFont) {
		return FontLoadFailedMessage.format(origFont, defaultFont);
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
			 * @param unicode The specified unicode value.   
			 */
	public static void issueNoMatchForUnicode(ISelverixLogger log, String unicode) {
		issueNoMatchForUnicode(log, unicode, null);
	}

	/**
			 * Convenience method to issue a NoMatchForUnicode log.
			 * @param log The logger object which the log is issued to
			 * @param unicode The specified unicode value.  
			* @param exception Related exception, may be null
					 */
	public static void issueNoMatchForUnicode(ISelverixLogger log, String unicode, Throwable exception) {
		if (testNoMatchForUnicode(log)) {
			NoMatchForUnicodeMessage event = new NoMatchForUnicodeMessage(unicode);
			if (exception != null)
				event.setRelatedException(exception);
			log.log(event);
		}
	}

	/**
			 * This method formats the result string of NoMatchForUnicode.
			 * @param unicode The specified unicode value.  
			 */
	public static String formatNoMatchForUnicode(String unicode) {
		return NoMatchForUnicodeMessage.format(unicode);
	}

}
