package com.selverix.d2e.transform.component.sar.driver;

import com.selverix.d2e.transform.component.sar.driver.messages.EndOfLineExpectedMessage;
import com.selverix.d2e.transform.component.sar.driver.messages.FontUsageMessage;
import com.selverix.d2e.transform.component.sar.driver.messages.InconsistancyMessage;
import com.selverix.d2e.transform.component.sar.driver.messages.InconsistantValueMessage;
import com.selverix.d2e.transform.component.sar.driver.messages.PrematureEndOfLineMessage;
import com.selverix.d2e.transform.component.sar.driver.messages.ProcessingResourceMessage;
import com.selverix.d2e.transform.component.sar.driver.messages.ProcessingSectionMessage;
import com.selverix.d2e.transform.component.sar.driver.messages.SkippingResourceMessage;
import com.selverix.d2e.transform.component.sar.driver.messages.SkippingSectionMessage;
import com.selverix.d2e.transform.component.sar.driver.messages.UnknownTextSequenceMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * One test/issue/format trio per SarDriver message; each message is logged only when its level is
 * enabled for its key.
 */
public final class SarDriverMessages
{
	public static boolean testSkippingSection(ISelverixLogger msgLogger)
	{
		// The key names the message and the "(SarDriver)" source; it must match the logger
		// configuration for the message to appear.
		return msgLogger.isInfoEnabled("SkippingSection(SarDriver)");
	}

	

	public static void issueSkippingSection(ISelverixLogger msgLogger, String section, int pagenum)
	{
		// Same as the four-argument form without a related exception.
		issueSkippingSection(msgLogger, section, pagenum, null);
	}

	

	public static void issueSkippingSection(ISelverixLogger msgLogger, String section, int pagenum, Throwable th)
	{
		// Checking first means the message object is built only when it will be logged.
		if (testSkippingSection(msgLogger))
		{
			SkippingSectionMessage __theMessage = new SkippingSectionMessage(section, pagenum);
			// A null cause is allowed and means none is attached.
			if (th != null)
			{
				__theMessage.setRelatedException(th);
			}
			msgLogger.log(__theMessage);
		}
	}

	

	/**
	 * Builds the text without logging it, regardless of the enabled levels.
	 */
	public static String formatSkippingSection(String section, int pagenum)
	{
		return SkippingSectionMessage.format(section, pagenum);
	}

	public static boolean testProcessingSection(ISelverixLogger msgLogger)
	{
		// Section and resource messages are checked at info level.
		return msgLogger.isInfoEnabled("ProcessingSection(SarDriver)");
	}

	

	public static void issueProcessingSection(ISelverixLogger msgLogger, String section, int pagenum)
	{
		issueProcessingSection(msgLogger, section, pagenum, null);
	}

	

	public static void issueProcessingSection(ISelverixLogger msgLogger, String section, int pagenum, Throwable th)
	{
		// Same guard as for skipping; the message is built only when enabled.
		if (testProcessingSection(msgLogger))
		{
			ProcessingSectionMessage __theMessage = new ProcessingSectionMessage(section, pagenum);
			if (th != null)
			{
				__theMessage.setRelatedException(th);
			}
			msgLogger.log(__theMessage);
		}
	}

	

	public static String formatProcessingSection(String section, int pagenum)
	{
		return ProcessingSectionMessage.format(section, pagenum);
	}

	public static boolean testSkippingResource(ISelverixLogger msgLogger)
	{
		// Same info-level check as the section messages.
		return msgLogger.isInfoEnabled("SkippingResource(SarDriver)");
	}

	

	public static void issueSkippingResource(ISelverixLogger msgLogger, String resource, int pagenum)
	{
		issueSkippingResource(msgLogger, resource, pagenum, null);
	}

	

	public static void issueSkippingResource(ISelverixLogger msgLogger, String resource, int pagenum, Throwable th)
	{
		if (testSkippingResource(msgLogger))
		{
			SkippingResourceMessage __theMessage = new SkippingResourceMessage(resource, pagenum);
			if (th != null)
			{
				__theMessage.setRelatedException(th);
			}
			msgLogger.log(__theMessage);
		}
	}

	

	public static String formatSkippingResource(String resource, int pagenum)
	{
		return SkippingResourceMessage.format(resource, pagenum);
	}

	public static boolean testProcessingResource(ISelverixLogger msgLogger)
	{
		// Same info-level check as the section messages.
		return msgLogger.isInfoEnabled("ProcessingResource(SarDriver)");
	}

	

	public static void issueProcessingResource(ISelverixLogger msgLogger, String resource, int pagenum)
	{
		issueProcessingResource(msgLogger, resource, pagenum, null);
	}

	

	public static void issueProcessingResource(ISelverixLogger msgLogger, String resource, int pagenum, Throwable th)
	{
		if (testProcessingResource(msgLogger))
		{
			ProcessingResourceMessage __theMessage = new ProcessingResourceMessage(resource, pagenum);
			if (th != null)
			{
				__theMessage.setRelatedException(th);
			}
			msgLogger.log(__theMessage);
		}
	}

	

	public static String formatProcessingResource(String resource, int pagenum)
	{
		return ProcessingResourceMessage.format(resource, pagenum);
	}

	public static boolean testFontUsage(ISelverixLogger msgLogger)
	{
		// Font usage messages are also checked at info level.
		return msgLogger.isInfoEnabled("FontUsage(SarDriver)");
	}

	

	public static void issueFontUsage(ISelverixLogger msgLogger, String font, int pagenum)
	{
		issueFontUsage(msgLogger, font, pagenum, null);
	}

	

	public static void issueFontUsage(ISelverixLogger msgLogger, String font, int pagenum, Throwable th)
	{
		if (testFontUsage(msgLogger))
		{
			FontUsageMessage __theMessage = new FontUsageMessage(font, pagenum);
			if (th != null)
			{
				__theMessage.setRelatedException(th);
			}
			msgLogger.log(__theMessage);
		}
	}

	

	public static String formatFontUsage(String font, int pagenum)
	{
		return FontUsageMessage.format(font, pagenum);
	}

	public static boolean testPrematureEndOfLine(ISelverixLogger msgLogger)
	{
		// Line-related messages from here on are checked at warning level, not info.
		return msgLogger.isWarningEnabled("PrematureEndOfLine(SarDriver)");
	}

	

	public static void issuePrematureEndOfLine(ISelverixLogger msgLogger, int lineNr)
	{
		issuePrematureEndOfLine(msgLogger, lineNr, null);
	}

	

	public static void issuePrematureEndOfLine(ISelverixLogger msgLogger, int lineNr, Throwable th)
	{
		if (testPrematureEndOfLine(msgLogger))
		{
			PrematureEndOfLineMessage __theMessage = new PrematureEndOfLineMessage(lineNr);
			if (th != null)
			{
				__theMessage.setRelatedException(th);
			}
			msgLogger.log(__theMessage);
		}
	}

	

	public static String formatPrematureEndOfLine(int lineNr)
	{
		return PrematureEndOfLineMessage.format(lineNr);
	}

	public static boolean testEndOfLineExpected(ISelverixLogger msgLogger)
	{
		// Same warning-level check as PrematureEndOfLine.
		return msgLogger.isWarningEnabled("EndOfLineExpected(SarDriver)");
	}

	

	public static void issueEndOfLineExpected(ISelverixLogger msgLogger, int lineNr)
	{
		issueEndOfLineExpected(msgLogger, lineNr, null);
	}

	

	public static void issueEndOfLineExpected(ISelverixLogger msgLogger, int lineNr, Throwable th)
	{
		if (testEndOfLineExpected(msgLogger))
		{
			EndOfLineExpectedMessage __theMessage = new EndOfLineExpectedMessage(lineNr);
			if (th != null)
			{
				__theMessage.setRelatedException(th);
			}
			msgLogger.log(__theMessage);
		}
	}

	

	public static String formatEndOfLineExpected(int lineNr)
	{
		return EndOfLineExpectedMessage.format(lineNr);
	}

	public static boolean testUnknownTextSequence(ISelverixLogger msgLogger)
	{
		// Warning-level check; allowedValues is passed through as text.
		return msgLogger.isWarningEnabled("UnknownTextSequence(SarDriver)");
	}

	

	public static void issueUnknownTextSequence(ISelverixLogger msgLogger, int lineNr, String keyword, String allowedValues)
	{
		issueUnknownTextSequence(msgLogger, lineNr, keyword, allowedValues, null);
	}

	

	public static void issueUnknownTextSequence(ISelverixLogger msgLogger, int lineNr, String keyword, String allowedValues, Throwable th)
	{
		if (testUnknownTextSequence(msgLogger))
		{
			UnknownTextSequenceMessage __theMessage = new UnknownTextSequenceMessage(lineNr, keyword, allowedValues);
			if (th != null)
			{
				__theMessage.setRelatedException(th);
			}
			msgLogger.log(__theMessage);
		}
	}

	

	public static String formatUnknownTextSequence(int lineNr, String keyword, String allowedValues)
	{
		return UnknownTextSequenceMessage.format(lineNr, keyword, allowedValues);
	}

	public static boolean testInconsistancy(ISelverixLogger msgLogger)
	{
		// The misspelled key must match the logger configuration exactly.
		return msgLogger.isWarningEnabled("Inconsistancy(SarDriver)");
	}

	

	public static void issueInconsistancy(ISelverixLogger msgLogger, int lineNr, String keyword)
	{
		issueInconsistancy(msgLogger, lineNr, keyword, null);
	}

	

	public static void issueInconsistancy(ISelverixLogger msgLogger, int lineNr, String keyword, Throwable th)
	{
		if (testInconsistancy(msgLogger))
		{
			InconsistancyMessage __theMessage = new InconsistancyMessage(lineNr, keyword);
			if (th != null)
			{
				__theMessage.setRelatedException(th);
			}
			msgLogger.log(__theMessage);
		}
	}

	

	public static String formatInconsistancy(int lineNr, String keyword)
	{
		return InconsistancyMessage.format(lineNr, keyword);
	}

	public static boolean testInconsistantValue(ISelverixLogger msgLogger)
	{
		// Same spelling rule as Inconsistancy; this one also carries the offending value.
		return msgLogger.isWarningEnabled("InconsistantValue(SarDriver)");
	}

	

	public static void issueInconsistantValue(ISelverixLogger msgLogger, int lineNr, String keyword, String value, String allowedValues)
	{
		issueInconsistantValue(msgLogger, lineNr, keyword, value, allowedValues, null);
	}

	

	public static void issueInconsistantValue(ISelverixLogger msgLogger, int lineNr, String keyword, String value, String allowedValues, Throwable th)
	{
		if (testInconsistantValue(msgLogger))
		{
			// Argument order is line, keyword, value, allowed values.
			InconsistantValueMessage __theMessage = new InconsistantValueMessage(lineNr, keyword, value, allowedValues);
			if (th != null)
			{
				__theMessage.setRelatedException(th);
			}
			msgLogger.log(__theMessage);
		}
	}

	

	public static String formatInconsistantValue(int lineNr, String keyword, String value, String allowedValues)
	{
		return InconsistantValueMessage.format(lineNr, keyword, value, allowedValues);
	}
}
