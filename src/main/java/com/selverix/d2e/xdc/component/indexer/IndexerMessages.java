/*
 * Static helpers for the InvalidSubstring(Indexer) warning. The issue methods first ask the logger
 * whether that warning is enabled. Only then do they build an InvalidSubstringMessage from the
 * parameter name, value and match expression, attach an optional cause and log it.
 * formatInvalidSubstring returns the text without logging anything.
 */
package com.selverix.d2e.xdc.component.indexer;

import com.selverix.d2e.xdc.component.indexer.messages.InvalidSubstringMessage;
import com.selverix.framework.util.message.ISelverixLogger;

public final class IndexerMessages {
	public static boolean testInvalidSubstring(ISelverixLogger logger) {
		return (logger).isWarningEnabled("InvalidSubstring(Indexer)");
	}

	public static void issueInvalidSubstring(ISelverixLogger logger, String parmName, String value, String matchExpression) {
		issueInvalidSubstring(logger, parmName, value, matchExpression, (Throwable) null);
	}

	public static void issueInvalidSubstring(ISelverixLogger logger, String parmName, String value, String matchExpression, Throwable cause) {
		// Checking first means no message object is built while the warning is disabled.
		if (testInvalidSubstring(logger)) {
			InvalidSubstringMessage message = new InvalidSubstringMessage(parmName, value, matchExpression);
			if (cause != null) {
				message.setRelatedException(cause);
			}

			logger.log(message);
		}

	}

	public static String formatInvalidSubstring(String parmName, String value, String matchExpression) {
		return InvalidSubstringMessage.format(parmName, value, matchExpression);
	}
}
