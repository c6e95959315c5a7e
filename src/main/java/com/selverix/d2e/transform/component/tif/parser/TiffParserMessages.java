/*
 * Sends InvalidDpiMessage warnings to a logger, with an optional related exception. A message is
 * built and logged only when the logger has warnings for the "InvalidDpi(TiffParser)" key enabled.
 */
package com.selverix.d2e.transform.component.tif.parser;

import com.selverix.d2e.transform.component.tif.parser.messages.InvalidDpiMessage;
import com.selverix.framework.util.message.ISelverixLogger;

public final class TiffParserMessages
{
	/**
	 * Both issue methods check this first, so no message object is created while the warning is
	 * off.
	 */
	public static boolean testInvalidDpi(ISelverixLogger logger)
	{

		return logger.isWarningEnabled("InvalidDpi(TiffParser)");
	}
	public static void issueInvalidDpi(ISelverixLogger logger)
	{
		if (testInvalidDpi(logger))
		{
			logger.log(new InvalidDpiMessage());
		}
	}

	public static void issueInvalidDpi(ISelverixLogger logger, Throwable exception)
	{
		if (testInvalidDpi(logger))
		{
			InvalidDpiMessage msg = new InvalidDpiMessage();
			msg.setRelatedException(exception);
			logger.log(msg);
		}
	}

	public static String formatInvalidDpi()
	{
		return InvalidDpiMessage.format();
	}
}
