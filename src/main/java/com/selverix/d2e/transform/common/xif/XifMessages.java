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
	 * @param page The argument <code>page</code>.
	 * @param line The argument <code>line</code>.
	 * @param info The argument <code>info</code>.
	 */
	public static void issuePageRasterException(
			ISelverixLogger logger,
			int page,
			int line,
			String info)
	{
		// Delegates with a null cause, so no related exception is attached.
		issuePageRasterException(logger, page, line, info, null);	
	}
	
  /**
	 * Issues the message <code>PageRasterException</code>.
	 *
	 *
	 * @param logger The logger to use.
	 * @param page The argument <code>page</code>.
	 * @param line The argument <code>line</code>.
	 * @param info The argument <code>info</code>.
	 * @param cause The nested <code>Throwable</code>.
	 */
	public static void issuePageRasterException(
			ISelverixLogger logger,
			int page,
			int line,
			String info,
			Throwable cause)
	{
		// The message object is built only after the enabled check, which avoids the cost when
		// warnings for this key are off.
		if (testPageRasterException(logger))
		{
			PageRasterExceptionMessage message = 
					new PageRasterExceptionMessage(page, line, info);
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
	 * @param page The argument <code>page</code>.
	 * @param line The argument <code>line</code>.
	 * @param info The argument <code>info</code>.
	 */
	public static String formatPageRasterException(
			int page,
			int line,
			String info)
	{
		// Formats without consulting the logger, so this works even when the message is disabled.
		return PageRasterExceptionMessage.format(page, line, info);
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
	 * @param fontName The argument <code>fontName</code>.
	 * @param fontWeightClass The argument <code>fontWeightClass</code>.
	 * @param strengthFactor The argument <code>strengthFactor</code>.
	 * @param strengthParm The argument <code>strengthParm</code>.
	 * @param minFontWeight The argument <code>minFontWeight</code>.
	 * @param maxFontWeight The argument <code>maxFontWeight</code>.
	 * @param incrFontWeight The argument <code>incrFontWeight</code>.
	 */
	public static void issueGlyphDarkeningOption(
			ISelverixLogger logger,
			String fontName,
			int fontWeightClass,
			int strengthFactor,
			int strengthParm,
			int minFontWeight,
			int maxFontWeight,
			int incrFontWeight)
	{
		// Delegates with a null cause.
		issueGlyphDarkeningOption(logger, fontName, fontWeightClass, strengthFactor, strengthParm, minFontWeight, maxFontWeight, incrFontWeight, null);	
	}
	
  /**
	 * Issues the message <code>GlyphDarkeningOption</code>.
	 *
	 *
	 * @param logger The logger to use.
	 * @param fontName The argument <code>fontName</code>.
	 * @param fontWeightClass The argument <code>fontWeightClass</code>.
	 * @param strengthFactor The argument <code>strengthFactor</code>.
	 * @param strengthParm The argument <code>strengthParm</code>.
	 * @param minFontWeight The argument <code>minFontWeight</code>.
	 * @param maxFontWeight The argument <code>maxFontWeight</code>.
	 * @param incrFontWeight The argument <code>incrFontWeight</code>.
	 * @param cause The nested <code>Throwable</code>.
	 */
	public static void issueGlyphDarkeningOption(
			ISelverixLogger logger,
			String fontName,
			int fontWeightClass,
			int strengthFactor,
			int strengthParm,
			int minFontWeight,
			int maxFontWeight,
			int incrFontWeight,
			Throwable cause)
	{
		// The arguments are passed to the message in the same order they are received here.
		if (testGlyphDarkeningOption(logger))
		{
			GlyphDarkeningOptionMessage message = 
					new GlyphDarkeningOptionMessage(fontName, fontWeightClass, strengthFactor, strengthParm, minFontWeight, maxFontWeight, incrFontWeight);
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
	 * @param fontName The argument <code>fontName</code>.
	 * @param fontWeightClass The argument <code>fontWeightClass</code>.
	 * @param strengthFactor The argument <code>strengthFactor</code>.
	 * @param strengthParm The argument <code>strengthParm</code>.
	 * @param minFontWeight The argument <code>minFontWeight</code>.
	 * @param maxFontWeight The argument <code>maxFontWeight</code>.
	 * @param incrFontWeight The argument <code>incrFontWeight</code>.
	 */
	public static String formatGlyphDarkeningOption(String fontName, 
      int fontWeightClass,
			int strengthFactor,
			int strengthParm,
			int minFontWeight,
			int maxFontWeight,
			int incrFontWeight)
	{
		return 
      GlyphDarkeningOptionMessage.format(fontName, fontWeightClass, strengthFactor, strengthParm, minFontWeight, maxFontWeight, incrFontWeight);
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
	 * @param page The argument <code>page</code>.
	 * @param line The argument <code>line</code>.
	 * @param info The argument <code>info</code>.
	 * @param width The argument <code>width</code>.
	 * @param height The argument <code>height</code>.
	 */
	public static void issuePageRasterInvalidFormSize(
			ISelverixLogger logger,
			int page,
			int line,
			String info,
			int width,
			int height)
	{
		// Delegates with a null cause.
		issuePageRasterInvalidFormSize(logger, page, line, info, width, height, null);	
	}
	
  /**
	 * Issues the message <code>PageRasterInvalidFormSize</code>.
	 *
	 *
	 * @param logger The logger to use.
	 * @param page The argument <code>page</code>.
	 * @param line The argument <code>line</code>.
	 * @param info The argument <code>info</code>.
	 * @param width The argument <code>width</code>.
	 * @param height The argument <code>height</code>.
	 * @param cause The nested <code>Throwable</code>.
	 */
	public static void issuePageRasterInvalidFormSize(
			ISelverixLogger logger,
			int page,
			int line,
			String info,
			int width,
			int height,
			Throwable cause)
	{
		// Built and logged only when warnings for this key are on.
		if (testPageRasterInvalidFormSize(logger))
		{
			PageRasterInvalidFormSizeMessage message = 
					new PageRasterInvalidFormSizeMessage(page, line, info, width, height);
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
	 * @param page The argument <code>page</code>.
	 * @param line The argument <code>line</code>.
	 * @param info The argument <code>info</code>.
	 * @param width The argument <code>width</code>.
	 * @param height The argument <code>height</code>.
	 */
	public static String formatPageRasterInvalidFormSize(
			int page,
			int line,
			String info,
			int width,
			int height)
	{
		// Pure formatting; the logger is not needed.
		return PageRasterInvalidFormSizeMessage.format(page, line, info, width, height);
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
	 * @param fontName The argument <code>fontName</code>.
	 * @param textHeight The argument <code>textHeight</code>.
	 * @param page The argument <code>page</code>.
	 * @param line The argument <code>line</code>.
	 * @param fontSize The argument <code>fontSize</code>.
	 */
	public static void issuePageRasterInvalidTextHeight(
			ISelverixLogger logger,
			String fontName,
      double textHeight,
      int page,
      int line,
      double fontSize)
	{
		// Delegates with a null cause. The argument order differs from the other page raster
		// messages: font name first, then page and line.
		issuePageRasterInvalidTextHeight(logger, fontName, textHeight, page, line, fontSize, null);	
	}
	
  /**
	 * Issues the message <code>PageRasterInvalidTextHeight</code>.
	 *
	 *
	 * @param logger The logger to use.
	 * @param fontName The argument <code>fontName</code>.
	 * @param textHeight The argument <code>textHeight</code>.
	 * @param page The argument <code>page</code>.
	 * @param line The argument <code>line</code>.
	 * @param fontSize The argument <code>fontSize</code>.
	 * @param cause The nested <code>Throwable</code>.
	 */
	public static void issuePageRasterInvalidTextHeight(
			ISelverixLogger logger,
			String fontName,
      double textHeight,
      int page,
			int line,
      double fontSize,
      Throwable cause)
	{
		// Built and logged only when warnings for this key are on.
		if (testPageRasterInvalidTextHeight(logger))
		{
			PageRasterInvalidTextHeightMessage message = 
        new PageRasterInvalidTextHeightMessage(fontName, textHeight, page, line, fontSize);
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
	 * @param fontName The argument <code>fontName</code>.
	 * @param textHeight The argument <code>textHeight</code>.
	 * @param page The argument <code>page</code>.
	 * @param line The argument <code>line</code>.
	 * @param fontSize The argument <code>fontSize</code>.
	 */
	public static String formatPageRasterInvalidTextHeight(
    String fontName,
    double textHeight,
    int page,
    int line,
    double fontSize)
	{
		// Pure formatting; the logger is not needed.
		return PageRasterInvalidTextHeightMessage.format(fontName, textHeight, page, line, fontSize);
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
	 * @param imageName The argument <code>imageName</code>.
	 * @param sourceHeight The argument <code>sourceHeight</code>.
	 * @param height The argument <code>height</code>.
	 * @param sourceWidth The argument <code>sourceWidth</code>.
	 * @param width The argument <code>width</code>.
	 * @param scaleY The argument <code>scaleY</code>.
	 * @param scaleX The argument <code>scaleX</code>.
	 * @param turnOffset The argument <code>turnOffset</code>.
	 * @param degree The argument <code>degree</code>.
	 */
	public static void issueAdvancedImageScaling(
			ISelverixLogger logger,
			String imageName,
			int sourceHeight,
			int height,
			int sourceWidth,
			int width,
			int scaleY,
			int scaleX,
			int turnOffset,
			int degree)
	{
		// Delegates with a null cause. The heights come before the widths and scaleY before
		// scaleX; keep this order when calling.
		issueAdvancedImageScaling(logger, imageName, sourceHeight, height, sourceWidth, width, scaleY, scaleX, turnOffset, degree, null);	
	}
	
  /**
	 * Issues the message <code>AdvancedImageScaling</code>.
	 *
	 *
	 * @param logger The logger to use.
	 * @param imageName The argument <code>imageName</code>.
	 * @param sourceHeight The argument <code>sourceHeight</code>.
	 * @param height The argument <code>height</code>.
	 * @param sourceWidth The argument <code>sourceWidth</code>.
	 * @param width The argument <code>width</code>.
	 * @param scaleY The argument <code>scaleY</code>.
	 * @param scaleX The argument <code>scaleX</code>.
	 * @param turnOffset The argument <code>turnOffset</code>.
	 * @param degree The argument <code>degree</code>.
	 * @param cause The nested <code>Throwable</code>.
	 */
	public static void issueAdvancedImageScaling(
			ISelverixLogger logger,
			String imageName,
			int sourceHeight,
			int height,
			int sourceWidth,
			int width,
			int scaleY,
			int scaleX,
			int turnOffset,
			int degree,
			Throwable cause)
	{
		// Built and logged only when info for this key is on.
		if (testAdvancedImageScaling(logger))
		{
			AdvancedImageScalingMessage message = 
					new AdvancedImageScalingMessage(imageName, sourceHeight, height, sourceWidth, width, scaleY, scaleX, turnOffset, degree);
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
	 * @param imageName The argument <code>imageName</code>.
	 * @param sourceHeight The argument <code>sourceHeight</code>.
	 * @param height The argument <code>height</code>.
	 * @param sourceWidth The argument <code>sourceWidth</code>.
	 * @param width The argument <code>width</code>.
	 * @param scaleY The argument <code>scaleY</code>.
	 * @param scaleX The argument <code>scaleX</code>.
	 * @param turnOffset The argument <code>turnOffset</code>.
	 * @param degree The argument <code>degree</code>.
	 */
	public static String formatAdvancedImageScaling(
			String imageName,
			int sourceHeight,
			int height,
			int sourceWidth,
			int width,
			int scaleY,
			int scaleX,
			int turnOffset,
			int degree)
	{
		// Pure formatting; the logger is not needed.
		return AdvancedImageScalingMessage.format(imageName, sourceHeight, height, sourceWidth, width, scaleY, scaleX, turnOffset, degree);
	}
	
}
