/*
 * Static helpers for the driver's log messages, with one group of methods per message kind. Each
 * test method asks the logger whether that message's key is enabled, at info level for the
 * section, resource and font messages and at warning level for the rest. Each issue method builds
 * its message only when the test passes, attaches an optional Throwable, and logs it. The shorter
 * issue overloads pass a null Throwable. Each format method returns the message text from the
 * message class's static format without using a logger.
 */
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

public final class SarDriverMessages
{
	/**
	 * Every test method here passes the message name plus the suffix (SarDriver) as its key. The
	 * matching issue methods call it first, and callers can also call it to avoid building costly
	 * arguments.
	 */
	public static boolean testSkippingSection(ISelverixLogger msgLogger)
	{
		return msgLogger.isInfoEnabled("SkippingSection(SarDriver)");
	}

	

	/**
	 * Delegates with a null Throwable, so the four-argument version holds the only logging logic
	 * for this message.
	 */
	public static void issueSkippingSection(ISelverixLogger msgLogger, String sectionName, int recNum)
	{
		issueSkippingSection(msgLogger, sectionName, recNum, null);
	}

	

	/**
	 * A null th leaves the related exception unset. When the key is disabled no message object is
	 * created, so a disabled message costs only the level check.
	 */
	public static void issueSkippingSection(ISelverixLogger msgLogger, String sectionName, int recNum, Throwable th)
	{
		if (testSkippingSection(msgLogger))
		{
			SkippingSectionMessage __theMessage = new SkippingSectionMessage(sectionName, recNum);
			if (th != null)
			{
				__theMessage.setRelatedException(th);
			}
			msgLogger.log(__theMessage);
		}
	}

	

	/**
	 * Builds the same text through the message class's static format, with no logger and no level
	 * check, so it returns text even when the message is disabled.
	 */
	public static String formatSkippingSection(String sectionName, int recNum)
	{
		return SkippingSectionMessage.format(sectionName, recNum);
	}

	public static boolean testProcessingSection(ISelverixLogger msgLogger)
	{
		return msgLogger.isInfoEnabled("ProcessingSection(SarDriver)");
	}

	

	public static void issueProcessingSection(ISelverixLogger msgLogger, String sectionName, int recNum)
	{
		issueProcessingSection(msgLogger, sectionName, recNum, null);
	}

	

	/**
	 * sectionName and recNum go to the constructor in that order. Any Throwable is attached before
	 * log is called, so it is logged together with the message.
	 */
	public static void issueProcessingSection(ISelverixLogger msgLogger, String sectionName, int recNum, Throwable th)
	{
		if (testProcessingSection(msgLogger))
		{
			ProcessingSectionMessage __theMessage = new ProcessingSectionMessage(sectionName, recNum);
			if (th != null)
			{
				__theMessage.setRelatedException(th);
			}
			msgLogger.log(__theMessage);
		}
	}

	

	public static String formatProcessingSection(String sectionName, int recNum)
	{
		return ProcessingSectionMessage.format(sectionName, recNum);
	}

	public static boolean testSkippingResource(ISelverixLogger msgLogger)
	{
		return msgLogger.isInfoEnabled("SkippingResource(SarDriver)");
	}

	

	public static void issueSkippingResource(ISelverixLogger msgLogger, String resourceName, int recNum)
	{
		issueSkippingResource(msgLogger, resourceName, recNum, null);
	}

	

	public static void issueSkippingResource(ISelverixLogger msgLogger, String resourceName, int recNum, Throwable th)
	{
		if (testSkippingResource(msgLogger))
		{
			// resourceName and recNum are forwarded unchanged.
			SkippingResourceMessage __theMessage = new SkippingResourceMessage(resourceName, recNum);
			if (th != null)
			{
				__theMessage.setRelatedException(th);
			}
			msgLogger.log(__theMessage);
		}
	}

	

	public static String formatSkippingResource(String resourceName, int recNum)
	{
		return SkippingResourceMessage.format(resourceName, recNum);
	}

	public static boolean testProcessingResource(ISelverixLogger msgLogger)
	{
		return msgLogger.isInfoEnabled("ProcessingResource(SarDriver)");
	}

	

	public static void issueProcessingResource(ISelverixLogger msgLogger, String resourceName, int recNum)
	{
		issueProcessingResource(msgLogger, resourceName, recNum, null);
	}

	

	public static void issueProcessingResource(ISelverixLogger msgLogger, String resourceName, int recNum, Throwable th)
	{
		if (testProcessingResource(msgLogger))
		{
			ProcessingResourceMessage __theMessage = new ProcessingResourceMessage(resourceName, recNum);
			if (th != null)
			{
				__theMessage.setRelatedException(th);
			}
			msgLogger.log(__theMessage);
		}
	}

	

	public static String formatProcessingResource(String resourceName, int recNum)
	{
		return ProcessingResourceMessage.format(resourceName, recNum);
	}

	public static boolean testFontUsage(ISelverixLogger msgLogger)
	{
		return msgLogger.isInfoEnabled("FontUsage(SarDriver)");
	}

	

	/**
	 * index is forwarded next to the font name as given, with no range check.
	 */
	public static void issueFontUsage(ISelverixLogger msgLogger, String fontName, int index)
	{
		issueFontUsage(msgLogger, fontName, index, null);
	}

	

	public static void issueFontUsage(ISelverixLogger msgLogger, String fontName, int index, Throwable th)
	{
		if (testFontUsage(msgLogger))
		{
			FontUsageMessage __theMessage = new FontUsageMessage(fontName, index);
			if (th != null)
			{
				__theMessage.setRelatedException(th);
			}
			msgLogger.log(__theMessage);
		}
	}

	

	public static String formatFontUsage(String fontName, int index)
	{
		return FontUsageMessage.format(fontName, index);
	}

	/**
	 * From here on the tests use isWarningEnabled instead of isInfoEnabled, so these five messages
	 * follow the logger's warning setting.
	 */
	public static boolean testPrematureEndOfLine(ISelverixLogger msgLogger)
	{
		return msgLogger.isWarningEnabled("PrematureEndOfLine(SarDriver)");
	}

	

	/**
	 * Takes only the record number, which is the only value the message constructor receives.
	 */
	public static void issuePrematureEndOfLine(ISelverixLogger msgLogger, int recNum)
	{
		issuePrematureEndOfLine(msgLogger, recNum, null);
	}

	

	public static void issuePrematureEndOfLine(ISelverixLogger msgLogger, int recNum, Throwable th)
	{
		if (testPrematureEndOfLine(msgLogger))
		{
			PrematureEndOfLineMessage __theMessage = new PrematureEndOfLineMessage(recNum);
			if (th != null)
			{
				__theMessage.setRelatedException(th);
			}
			msgLogger.log(__theMessage);
		}
	}

	

	/**
	 * Returns the text for a record number alone, without needing a logger.
	 */
	public static String formatPrematureEndOfLine(int recNum)
	{
		return PrematureEndOfLineMessage.format(recNum);
	}

	public static boolean testEndOfLineExpected(ISelverixLogger msgLogger)
	{
		return msgLogger.isWarningEnabled("EndOfLineExpected(SarDriver)");
	}

	

	public static void issueEndOfLineExpected(ISelverixLogger msgLogger, int recNum)
	{
		issueEndOfLineExpected(msgLogger, recNum, null);
	}

	

	public static void issueEndOfLineExpected(ISelverixLogger msgLogger, int recNum, Throwable th)
	{
		if (testEndOfLineExpected(msgLogger))
		{
			EndOfLineExpectedMessage __theMessage = new EndOfLineExpectedMessage(recNum);
			if (th != null)
			{
				__theMessage.setRelatedException(th);
			}
			msgLogger.log(__theMessage);
		}
	}

	

	public static String formatEndOfLineExpected(int recNum)
	{
		return EndOfLineExpectedMessage.format(recNum);
	}

	public static boolean testUnknownTextSequence(ISelverixLogger msgLogger)
	{
		return msgLogger.isWarningEnabled("UnknownTextSequence(SarDriver)");
	}

	

	/**
	 * val1 and val2 are forwarded in this order to both the constructor and format, and neither is
	 * checked for null here.
	 */
	public static void issueUnknownTextSequence(ISelverixLogger msgLogger, int recNum, String val1, String val2)
	{
		issueUnknownTextSequence(msgLogger, recNum, val1, val2, null);
	}

	

	public static void issueUnknownTextSequence(ISelverixLogger msgLogger, int recNum, String val1, String val2, Throwable th)
	{
		if (testUnknownTextSequence(msgLogger))
		{
			UnknownTextSequenceMessage __theMessage = new UnknownTextSequenceMessage(recNum, val1, val2);
			if (th != null)
			{
				__theMessage.setRelatedException(th);
			}
			msgLogger.log(__theMessage);
		}
	}

	

	public static String formatUnknownTextSequence(int recNum, String val1, String val2)
	{
		return UnknownTextSequenceMessage.format(recNum, val1, val2);
	}

	public static boolean testInconsistancy(ISelverixLogger msgLogger)
	{
		return msgLogger.isWarningEnabled("Inconsistancy(SarDriver)");
	}

	

	/**
	 * details is free text passed straight to InconsistancyMessage; issueInconsistantValue also
	 * takes an expected value and an actual value.
	 */
	public static void issueInconsistancy(ISelverixLogger msgLogger, int recNum, String details)
	{
		issueInconsistancy(msgLogger, recNum, details, null);
	}

	

	public static void issueInconsistancy(ISelverixLogger msgLogger, int recNum, String details, Throwable th)
	{
		if (testInconsistancy(msgLogger))
		{
			InconsistancyMessage __theMessage = new InconsistancyMessage(recNum, details);
			if (th != null)
			{
				__theMessage.setRelatedException(th);
			}
			msgLogger.log(__theMessage);
		}
	}

	

	public static String formatInconsistancy(int recNum, String details)
	{
		return InconsistancyMessage.format(recNum, details);
	}

	public static boolean testInconsistantValue(ISelverixLogger msgLogger)
	{
		return msgLogger.isWarningEnabled("InconsistantValue(SarDriver)");
	}

	

	/**
	 * shouldBeValue and realValue are forwarded in that order to the constructor and to format, so
	 * swapping them at a call site swaps them in the message.
	 */
	public static void issueInconsistantValue(ISelverixLogger msgLogger, int recNum, String details, String shouldBeValue, String realValue)
	{
		issueInconsistantValue(msgLogger, recNum, details, shouldBeValue, realValue, null);
	}

	

	public static void issueInconsistantValue(ISelverixLogger msgLogger, int recNum, String details, String shouldBeValue, String realValue, Throwable th)
	{
		if (testInconsistantValue(msgLogger))
		{
			// Argument order is line, details, shouldBeValue, allowed values.
			InconsistantValueMessage __theMessage = new InconsistantValueMessage(recNum, details, shouldBeValue, realValue);
			if (th != null)
			{
				__theMessage.setRelatedException(th);
			}
			msgLogger.log(__theMessage);
		}
	}

	

	/**
	 * Uses the same argument order as the issue methods, so text built here matches what would be
	 * logged.
	 */
	public static String formatInconsistantValue(int recNum, String details, String shouldBeValue, String realValue)
	{
		return InconsistantValueMessage.format(recNum, details, shouldBeValue, realValue);
	}
}
