package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.transform.common.xif.messages.AdvancedImageScalingMessage;
import com.selverix.d2e.transform.common.xif.messages.GlyphDarkeningOptionMessage;
import com.selverix.d2e.transform.common.xif.messages.PageRasterExceptionMessage;
import com.selverix.d2e.transform.common.xif.messages.PageRasterInvalidFormSizeMessage;
import com.selverix.d2e.transform.common.xif.messages.PageRasterInvalidTextHeightMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * Messages for the <code>com.selverix.d2e.transform.common.xif</code> package.
 * 
 */
public final class XifMessages
{

  /**
   * Tells whether the message <code>PageRasterException</code> is enabled.
   *
   * @return <code>true</code> if the message <code>PageRasterException</code> 
   *         is enabled; <code>false</code> otherwise.
   * @param logger The logger to use.
   */
	public static boolean testPageRasterException(ISelverixLogger logger)  
	{
		// The key with the "(Xif)" suffix selects the message on the logger; the same string is
		// used for the enabled check, so a message is built only when it will be logged.
		return logger.isWarningEnabled("PageRasterException(Xif)");
	}
	
  /**
	 * Issues the message <code>PageRasterException</code>.
	 *
	 *
	 * @param logger The logger to use.
	 * @param documentPageNumber document page number
	 * @param filePageNumber file page number
	 * @param exceptionDescription description
	 */
	public static void issuePageRasterException(
			ISelverixLogger logger,
			int documentPageNumber,
			int filePageNumber,
			String exceptionDescription)
	{
		// Delegates with a null cause, so no related exception is attached.
		issuePageRasterException(logger, documentPageNumber, filePageNumber, exceptionDescription, null);	
	}
	
  /**
	 * Issues the message <code>PageRasterException</code>.
	 *
	 *
	 * @param logger The logger to use.
	 * @param documentPageNumber document page number
	 * @param filePageNumber file page number
	 * @param exceptionDescription description
	 * @param cause The nested <code>Throwable</code>.
	 */
	public static void issuePageRasterException(
			ISelverixLogger logger,
			int documentPageNumber,
			int filePageNumber,
			String exceptionDescription,
			Throwable cause)
	{
		// The message object is built only after the enabled check, which avoids the cost when
		// warnings for this key are off.
		if (testPageRasterException(logger))
		{
			PageRasterExceptionMessage message = 
					new PageRasterExceptionMessage(documentPageNumber, filePageNumber, exceptionDescription);
			// A related exception is attached only when a cause is given.
			if (cause != null)
				message.setRelatedException(cause);
			logger.log(message);
		}	
	}
	
  /**
	 * Formats the message <code>PageRasterException</code>. 
   * This method does not issue the message.
	 *
	 * @return The formatted message.
	 * @param documentPgNum Document page number.
	 * @param filePgNum File page number.
	 * @param exceptionInfo The argument <code>info</code>.
	 */
	public static String formatPageRasterException(
			int documentPgNum,
			int filePgNum,
			String exceptionInfo)
	{
		// Formats without consulting the logger, so this works even when the message is disabled.
		return PageRasterExceptionMessage.format(documentPgNum, filePgNum, exceptionInfo);
	}


  /**
	 * Tells whether the message <code>GlyphDarkeningOption</code> is enabled.
	 *
	 * @return <code>true</code> if the message <code>GlyphDarkeningOption</code> 
   *         is enabled; <code>false</code> otherwise.
	 * @param logger The logger to use.
	 */
	public static boolean testGlyphDarkeningOption(ISelverixLogger logger)  
	{
		// This message is checked at info level, not warning level like the page raster messages.
		return logger.isInfoEnabled("GlyphDarkeningOption(Xif)");
	}
	
  /**
	 * Issues the message <code>GlyphDarkeningOption</code>.
	 *
	 *
	 * @param logger The logger to use.
	 * @param oriTextColor original text color
	 * @param oriGrayscale original grayscale value
	 * @param finalGrayscale final grayscale value
	 * @param filePgNum file page number
	 * @param documentPgNum document page number
	 * @param glyphDarkeningThreshold glyph-darkening threshold
	 * @param glyphDarkeningAmount glyph-darkening amount
	 */
	public static void issueGlyphDarkeningOption(
			ISelverixLogger logger,
			String oriTextColor,
			int oriGrayscale,
			int finalGrayscale,
			int filePgNum,
			int documentPgNum,
			int glyphDarkeningThreshold,
			int glyphDarkeningAmount)
	{
		// Delegates with a null cause.
		issueGlyphDarkeningOption(logger, oriTextColor, oriGrayscale, finalGrayscale, filePgNum, documentPgNum, glyphDarkeningThreshold, glyphDarkeningAmount, null);	
	}
	
  /**
	 * Issues the message <code>GlyphDarkeningOption</code>.
	 *
	 *
	 * @param logger The logger to use.
	 * @param oriTextColor original text color
	 * @param oriGrayscale original grayscale value
	 * @param finalGrayscale final grayscale value
	 * @param filePgNum file page number
	 * @param documentPgNum document page number
	 * @param glyphDarkeningThreshold glyph-darkening threshold
	 * @param glyphDarkeningAmount glyph-darkening amount
	 * @param cause The nested <code>Throwable</code>.
	 */
	public static void issueGlyphDarkeningOption(
			ISelverixLogger logger,
			String oriTextColor,
			int oriGrayscale,
			int finalGrayscale,
			int filePgNum,
			int documentPgNum,
			int glyphDarkeningThreshold,
			int glyphDarkeningAmount,
			Throwable cause)
	{
		// The arguments are passed to the message in the same order they are received here.
		if (testGlyphDarkeningOption(logger))
		{
			GlyphDarkeningOptionMessage message = 
					new GlyphDarkeningOptionMessage(oriTextColor, oriGrayscale, finalGrayscale, filePgNum, documentPgNum, glyphDarkeningThreshold, glyphDarkeningAmount);
			if (cause != null)
				message.setRelatedException(cause);
			logger.log(message);
		}	
	}
	
  /**
	 * Formats the message <code>GlyphDarkeningOption</code>. 
   * This method does not issue the message.
	 *
	 * @return The formatted message.
	 * @param oriTextColor original text color
	 * @param oriGrayscale original grayscale value
	 * @param finalGrayscale final grayscale value
	 * @param filePgNum file page number
	 * @param documentPgNum document page number
	 * @param glyphDarkeningThreshold glyph-darkening threshold
	 * @param glyphDarkeningAmount glyph-darkening amount
	 */
	public static String formatGlyphDarkeningOption(String oriTextColor, 
      int oriGrayscale,
			int finalGrayscale,
			int filePgNum,
			int documentPgNum,
			int glyphDarkeningThreshold,
			int glyphDarkeningAmount)
	{
		return 
      GlyphDarkeningOptionMessage.format(oriTextColor, oriGrayscale, finalGrayscale, filePgNum, documentPgNum, glyphDarkeningThreshold, glyphDarkeningAmount);
	}

  /**
	 * Tells whether the message <code>PageRasterInvalidFormSize</code> is enabled.
	 *
	 * @return <code>true</code> if the message <code>PageRasterInvalidFormSize</code> 
   *         is enabled; <code>false</code> otherwise.
	 * @param logger The logger to use.
	 */
	public static boolean testPageRasterInvalidFormSize(ISelverixLogger logger)  
	{
		// Warning-level check under its own key, separate from PageRasterException.
		return logger.isWarningEnabled("PageRasterInvalidFormSize(Xif)");
	}
	
  /**
	 * Issues the message <code>PageRasterInvalidFormSize</code>.
	 *
	 *
	 * @param logger The logger to use.
	 * @param rasterWidth raster image width
	 * @param rasterHeight raster image height
	 * @param formName form name
	 * @param filePgNum file page number
	 * @param documentPgNum document page number
	 */
	public static void issuePageRasterInvalidFormSize(
			ISelverixLogger logger,
			int rasterWidth,
			int rasterHeight,
			String formName,
			int filePgNum,
			int documentPgNum)
	{
		// Delegates with a null cause.
		issuePageRasterInvalidFormSize(logger, rasterWidth, rasterHeight, formName, filePgNum, documentPgNum, null);	
	}
	
  /**
	 * Issues the message <code>PageRasterInvalidFormSize</code>.
	 *
	 *
	 * @param logger The logger to use.
	 * @param rasterWidth raster image width
	 * @param rasterHeight raster image height
	 * @param formName form name
	 * @param filePgNum file page number
	 * @param documentPgNum document page number
	 * @param cause The nested <code>Throwable</code>.
	 */
	public static void issuePageRasterInvalidFormSize(
			ISelverixLogger logger,
			int rasterWidth,
			int rasterHeight,
			String formName,
			int filePgNum,
			int documentPgNum,
			Throwable cause)
	{
		// Built and logged only when warnings for this key are on.
		if (testPageRasterInvalidFormSize(logger))
		{
			PageRasterInvalidFormSizeMessage message = 
					new PageRasterInvalidFormSizeMessage(rasterWidth, rasterHeight, formName, filePgNum, documentPgNum);
			if (cause != null)
				message.setRelatedException(cause);
			logger.log(message);
		}	
	}
	
  /**
	 * Formats the message <code>PageRasterInvalidFormSize</code>. 
   * This method does not issue the message.
	 *
	 * @return The formatted message.
	 * @param rasterWidth raster image width
	 * @param rasterHeight raster image height
	 * @param formName form name
	 * @param filePgNum file page number
	 * @param documentPgNum document page number
	 */
	public static String formatPageRasterInvalidFormSize(
			int rasterWidth,
			int rasterHeight,
			String formName,
			int filePgNum,
			int documentPgNum)
	{
		// Pure formatting; the logger is not needed.
		return PageRasterInvalidFormSizeMessage.format(rasterWidth, rasterHeight, formName, filePgNum, documentPgNum);
	}


  /**
	 * Tells whether the message <code>PageRasterInvalidTextHeight</code> is enabled.
	 *
	 * @return <code>true</code> if the message <code>PageRasterInvalidTextHeight</code> 
   *         is enabled; <code>false</code> otherwise.
	 * @param logger The logger to use.
	 */
	public static boolean testPageRasterInvalidTextHeight(ISelverixLogger logger)  
	{
		// Warning-level check under its own key.
		return logger.isWarningEnabled("PageRasterInvalidTextHeight(Xif)");
	}
	
  /**
	 * Issues the message <code>PageRasterInvalidTextHeight</code>.
	 *
	 *
	 * @param logger The logger to use.
	 * @param textString The argument <code>textString</code>.
	 * @param textHeightInInches The argument <code>textHeightInInches</code>.
	 * @param filePageNumber The argument <code>page</code>.
	 * @param documentPgNum Document page number.
	 * @param pageheightInInches The argument <code>pageheightInInches</code>.
	 */
	public static void issuePageRasterInvalidTextHeight(
			ISelverixLogger logger,
			String textString,
      double textHeightInInches,
      int filePageNumber,
      int documentPgNum,
      double pageheightInInches)
	{
		// Delegates with a null cause. The argument order differs from the other page raster
		// messages: font name first, then filePageNumber and documentPgNum.
		issuePageRasterInvalidTextHeight(logger, textString, textHeightInInches, filePageNumber, documentPgNum, pageheightInInches, null);	
	}
	
  /**
	 * Issues the message <code>PageRasterInvalidTextHeight</code>.
	 *
	 *
	 * @param logger The logger to use.
	 * @param textString The argument <code>textString</code>.
	 * @param textHeightInInches The argument <code>textHeightInInches</code>.
	 * @param filePageNumber The argument <code>page</code>.
	 * @param documentPgNum Document page number.
	 * @param pageheightInInches The argument <code>pageheightInInches</code>.
	 * @param cause The nested <code>Throwable</code>.
	 */
	public static void issuePageRasterInvalidTextHeight(
			ISelverixLogger logger,
			String textString,
      double textHeightInInches,
      int filePageNumber,
			int documentPgNum,
      double pageheightInInches,
      Throwable cause)
	{
		// Built and logged only when warnings for this key are on.
		if (testPageRasterInvalidTextHeight(logger))
		{
			PageRasterInvalidTextHeightMessage message = 
        new PageRasterInvalidTextHeightMessage(textString, textHeightInInches, filePageNumber, documentPgNum, pageheightInInches);
			if (cause != null)
				message.setRelatedException(cause);
			logger.log(message);
		}	
	}
	
  /**
	 * Formats the message <code>PageRasterInvalidTextHeight</code>. 
   * This method does not issue the message.
	 *
	 * @return The formatted message.
	 * @param textString The argument <code>textString</code>.
	 * @param textHeightInInches The argument <code>textHeightInInches</code>.
	 * @param filePageNumber The argument <code>page</code>.
	 * @param documentPgNum Document page number.
	 * @param pageheightInInches The argument <code>pageheightInInches</code>.
	 */
	public static String formatPageRasterInvalidTextHeight(
    String textString,
    double textHeightInInches,
    int filePageNumber,
    int documentPgNum,
    double pageheightInInches)
	{
		// Pure formatting; the logger is not needed.
		return PageRasterInvalidTextHeightMessage.format(textString, textHeightInInches, filePageNumber, documentPgNum, pageheightInInches);
	}
	

  /**
	 * Tells whether the message <code>AdvancedImageScaling</code> is enabled.
	 *
	 * @return <code>true</code> if the message <code>AdvancedImageScaling</code> 
   *         is enabled; <code>false</code> otherwise.
	 * @param logger The logger to use.
	 */
	public static boolean testAdvancedImageScaling(ISelverixLogger logger)  
	{
		// Info-level check, like GlyphDarkeningOption.
		return logger.isInfoEnabled("AdvancedImageScaling(Xif)");
	}

  /**
	 * Issues the message <code>AdvancedImageScaling</code>.
	 *
	 *
	 * @param logger The logger to use.
	 * @param scaleModeStr string representing the scale mode used
	 * @param filePgNum file page number
	 * @param documentPgNum document page number
	 * @param originalWidth raster image original width
	 * @param originalHeight raster image original height
	 * @param scaledWidth raster image scaled width
	 * @param scaledHeight raster image scaled height
	 * @param scalePercentage scaling percentage used
	 * @param imageDPI raster image dpi value
	 */
	public static void issueAdvancedImageScaling(
			ISelverixLogger logger,
			String scaleModeStr,
			int filePgNum,
			int documentPgNum,
			int originalWidth,
			int originalHeight,
			int scaledWidth,
			int scaledHeight,
			int scalePercentage,
			int imageDPI)
	{
		// Delegates with a null cause. The heights come before the widths and scaledWidth before
		// scaledHeight; keep this order when calling.
		issueAdvancedImageScaling(logger, scaleModeStr, filePgNum, documentPgNum, originalWidth, originalHeight, scaledWidth, scaledHeight, scalePercentage, imageDPI, null);	
	}
	
  /**
	 * Issues the message <code>AdvancedImageScaling</code>.
	 *
	 *
	 * @param logger The logger to use.
	 * @param scaleModeStr string representing the scale mode used
	 * @param filePgNum file page number
	 * @param documentPgNum document page number
	 * @param originalWidth raster image original width
	 * @param originalHeight raster image original height
	 * @param scaledWidth raster image scaled width
	 * @param scaledHeight raster image scaled height
	 * @param scalePercentage scaling percentage used
	 * @param imageDPI raster image dpi value
	 * @param cause The nested <code>Throwable</code>.
	 */
	public static void issueAdvancedImageScaling(
			ISelverixLogger logger,
			String scaleModeStr,
			int filePgNum,
			int documentPgNum,
			int originalWidth,
			int originalHeight,
			int scaledWidth,
			int scaledHeight,
			int scalePercentage,
			int imageDPI,
			Throwable cause)
	{
		// Built and logged only when info for this key is on.
		if (testAdvancedImageScaling(logger))
		{
			AdvancedImageScalingMessage message = 
					new AdvancedImageScalingMessage(scaleModeStr, filePgNum, documentPgNum, originalWidth, originalHeight, scaledWidth, scaledHeight, scalePercentage, imageDPI);
			if (cause != null)
				message.setRelatedException(cause);
			logger.log(message);
		}	
	}
	
  /**
	 * Formats the message <code>AdvancedImageScaling</code>. 
   * This method does not issue the message.
	 *
	 * @return The formatted message.
	 * @param scaleModeStr string representing the scale mode used
	 * @param filePgNum file page number
	 * @param documentPgNum document page number
	 * @param originalWidth raster image original width
	 * @param originalHeight raster image original height
	 * @param scaledWidth raster image scaled width
	 * @param scaledHeight raster image scaled height
	 * @param scalePercentage scaling percentage used
	 * @param imageDPI raster image dpi value
	 */
	public static String formatAdvancedImageScaling(
			String scaleModeStr,
			int filePgNum,
			int documentPgNum,
			int originalWidth,
			int originalHeight,
			int scaledWidth,
			int scaledHeight,
			int scalePercentage,
			int imageDPI)
	{
		// Pure formatting; the logger is not needed.
		return AdvancedImageScalingMessage.format(scaleModeStr, filePgNum, documentPgNum, originalWidth, originalHeight, scaledWidth, scaledHeight, scalePercentage, imageDPI);
	}
	
}
