package com.selverix.d2e.xdc.component.cprint;

import com.selverix.d2e.xdc.component.cprint.messages.ErrorLoadingFileMessage;
import com.selverix.d2e.xdc.component.cprint.messages.ErrorReadingImageMessage;
import com.selverix.d2e.xdc.component.cprint.messages.InvalidImageMessage;
import com.selverix.framework.util.message.ISelverixLogger;

// Test, issue and format helpers for the ConstantPrint component's messages.
public final class ConstantPrintMessages
{
	// ***************************
	// Error Reading Image
	// ***************************
	public static boolean testErrorReadingImage(ISelverixLogger logger)
	{
		// The key names the message, so issueErrorReadingImage builds nothing when that error is
		// disabled.
		return logger.isErrorEnabled("ErrorReadingImage(ConstantPrint)");
	}

	public static void issueErrorReadingImage(ISelverixLogger logger, String file, String format, String imageName)
	{
		// This overload passes a null throwable, so no related exception is attached.
		issueErrorReadingImage(logger, file, format, imageName, null);
	}

	public static void issueErrorReadingImage(ISelverixLogger logger, String file, String format, String imageName, Throwable t)
	{
		// The message object is only built when logging is enabled for it.
		if (testErrorReadingImage(logger))
		{
			ErrorReadingImageMessage msg = new ErrorReadingImageMessage(file, format, imageName);
			if (t != null)
			{
				msg.setRelatedException(t);
			}
			logger.log(msg);
		}
	}

	public static String formatErrorReadingImage(String file, String format, String imageName)
	{
		return ErrorReadingImageMessage.format(file, format, imageName);
	}

	// ***************************
	// Error loading constant control file
	// ***************************
	public static boolean testErrorLoadingFile(ISelverixLogger logger)
	{
		// Disabled logging here turns issueErrorLoadingFile into a no-op.
		return logger.isErrorEnabled("ErrorLoadingFile(ConstantPrint)");
	}

	public static void issueErrorLoadingFile(ISelverixLogger logger, String file, String parm, String name)
	{
		issueErrorLoadingFile(logger, file, parm, name, null);
	}

	public static void issueErrorLoadingFile(ISelverixLogger logger, String file, String parm, String name, Throwable t)
	{
		// A related exception is attached only when one is supplied.
		if (testErrorLoadingFile(logger))
		{
			ErrorLoadingFileMessage msg = new ErrorLoadingFileMessage(file, parm, name);
			if (t != null)
			{
				msg.setRelatedException(t);
			}
			logger.log(msg);
		}
	}

	public static String formatErrorLoadingFile(String file, String parm, String name)
	{
		return ErrorLoadingFileMessage.format(file, parm, name);
	}

	// ***************************
	// Image defined for this condition is invalid
	// ***************************
	public static boolean testInvalidImage(ISelverixLogger logger)
	{
		// Gates issueInvalidImage in the same way as the other test methods.
		return logger.isErrorEnabled("InvalidImage(ConstantPrint)");
	}

	public static void issueInvalidImage(ISelverixLogger logger, String file, String parm)
	{
		issueInvalidImage(logger, file, parm, null);
	}

	public static void issueInvalidImage(ISelverixLogger logger, String file, String parm, Throwable t)
	{
		// Nothing is logged or built when this error is disabled.
		if (testInvalidImage(logger))
		{
			InvalidImageMessage msg = new InvalidImageMessage(file, parm);
			if (t != null)
			{
				msg.setRelatedException(t);
			}
			logger.log(msg);
		}
	}

	public static String formatInvalidImage(String file, String parm)
	{
		return InvalidImageMessage.format(file, parm);
	}
}
