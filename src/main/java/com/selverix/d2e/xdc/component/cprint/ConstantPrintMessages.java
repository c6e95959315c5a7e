/*
 * Groups three error messages of the ConstantPrint component into static helpers that share one
 * pattern. A test method asks the logger whether that error's key is enabled. The issue methods
 * build and log the message only when it is, and can attach a cause. The format methods return the
 * message text without logging, and the shorter issue overloads pass a null cause to the longer
 * ones.
 */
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
		// The key is the message name followed by the component name in parentheses, and
		// issueErrorReadingImage checks this same key before building anything.
		return logger.isErrorEnabled("ErrorReadingImage(ConstantPrint)");
	}

	public static void issueErrorReadingImage(ISelverixLogger logger, String imageType, String filename, String details)
	{
		issueErrorReadingImage(logger, imageType, filename, details, null);
	}

	public static void issueErrorReadingImage(ISelverixLogger logger, String imageType, String filename, String details, Throwable t)
	{
		// The check comes first, so no message object is built while the error is disabled, and
		// callers may call issue without testing first.
		if (testErrorReadingImage(logger))
		{
			ErrorReadingImageMessage msg = new ErrorReadingImageMessage(imageType, filename, details);
			// A null cause leaves the message with no related exception, which is what the
			// four-argument overload relies on.
			if (t != null)
			{
				msg.setRelatedException(t);
			}
			logger.log(msg);
		}
	}

	public static String formatErrorReadingImage(String imageType, String filename, String details)
	{
		// Only builds the text: nothing is logged and the logger's enabled state plays no part.
		return ErrorReadingImageMessage.format(imageType, filename, details);
	}

	// ***************************
	// Error loading constant control file
	// ***************************
	public static boolean testErrorLoadingFile(ISelverixLogger logger)
	{
		return logger.isErrorEnabled("ErrorLoadingFile(ConstantPrint)");
	}

	public static void issueErrorLoadingFile(ISelverixLogger logger, String fileType, String fileName, String details)
	{
		issueErrorLoadingFile(logger, fileType, fileName, details, null);
	}

	public static void issueErrorLoadingFile(ISelverixLogger logger, String fileType, String fileName, String details, Throwable t)
	{
		// Same guard as for the image-read error, here on the ErrorLoadingFile key.
		if (testErrorLoadingFile(logger))
		{
			ErrorLoadingFileMessage msg = new ErrorLoadingFileMessage(fileType, fileName, details);
			if (t != null)
			{
				msg.setRelatedException(t);
			}
			logger.log(msg);
		}
	}

	public static String formatErrorLoadingFile(String fileType, String fileName, String details)
	{
		return ErrorLoadingFileMessage.format(fileType, fileName, details);
	}

	// ***************************
	// Image defined for this condition is invalid
	// ***************************
	public static boolean testInvalidImage(ISelverixLogger logger)
	{
		return logger.isErrorEnabled("InvalidImage(ConstantPrint)");
	}

	public static void issueInvalidImage(ISelverixLogger logger, String imageType, String filename)
	{
		issueInvalidImage(logger, imageType, filename, null);
	}

	public static void issueInvalidImage(ISelverixLogger logger, String imageType, String filename, Throwable t)
	{
		if (testInvalidImage(logger))
		{
			// Unlike the other two messages, this one carries no details text, only the image type
			// and file name.
			InvalidImageMessage msg = new InvalidImageMessage(imageType, filename);
			if (t != null)
			{
				msg.setRelatedException(t);
			}
			logger.log(msg);
		}
	}

	public static String formatInvalidImage(String imageType, String filename)
	{
		return InvalidImageMessage.format(imageType, filename);
	}
}
