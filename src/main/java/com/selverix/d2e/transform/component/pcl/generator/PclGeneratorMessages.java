package com.selverix.d2e.transform.component.pcl.generator;

import com.selverix.d2e.transform.component.pcl.generator.messages.OutOfPrintableAreaMessage;
import com.selverix.d2e.transform.component.pcl.generator.messages.OutOfPrintableAreaSummaryMessage;
import com.selverix.d2e.transform.component.pcl.generator.messages.PageAdjustmentByCoordinationLimitationMessage;
import com.selverix.d2e.transform.component.pcl.generator.messages.PageAdjustmentMessage;
import com.selverix.d2e.transform.component.pcl.generator.messages.PageAdjustmentSummaryMessage;
import com.selverix.d2e.transform.component.pcl.generator.messages.PageScaledMessage;
import com.selverix.d2e.transform.component.pcl.generator.messages.PageScaledSummaryMessage;
import com.selverix.d2e.transform.component.pcl.generator.messages.PatternNameMessage;
import com.selverix.d2e.transform.component.pcl.generator.messages.PatternReplacementListMessage;
import com.selverix.d2e.transform.component.pcl.generator.messages.UnmappedPatternMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * Static helpers for the generator's log messages. Each message has a test method, an issue method
 * that builds and logs the message only when its level is enabled, and a format method that
 * returns the text without logging.
 */
public final class PclGeneratorMessages
{
  public static boolean testPatternName(ISelverixLogger log)
  {
    // The key passed to the logger decides whether this message is enabled. Renaming the key
    // changes which configuration setting controls it.
    return log.isInfoEnabled("PatternName(PclGenerator)");
  }
  
  public static void issuePatternName(ISelverixLogger log, String patternName, String patternType, int patternIndex, String colorName, int count)
  {
    // Shorter overloads pass null, and the longer form attaches no related exception in that case.
    issuePatternName(log, patternName, patternType, patternIndex, colorName, count, null);
  }
  
  public static void issuePatternName(ISelverixLogger log, String patternName, String patternType, int patternIndex, String colorName, int count, Throwable relatedException)
  {
    // The message object is built only when the level is enabled, so disabled messages cost
    // nothing beyond this check.
    if (testPatternName(log))
    {
      PatternNameMessage msg = new PatternNameMessage(patternName, patternType, patternIndex, colorName, count);
      if (relatedException != null) {
        msg.setRelatedException(relatedException);
      }
      log.log(msg);
    }
  }
  
  public static String formatPatternName(String patternName, String patternType, int patternIndex, String colorName, int count)
  {
    return PatternNameMessage.format(patternName, patternType, patternIndex, colorName, count);
  }
  
  public static boolean testPatternReplacementList(ISelverixLogger log)
  {
    return log.isInfoEnabled("PatternReplacementList(PclGenerator)");
  }
  
  public static void issuePatternReplacementList(ISelverixLogger log)
  {
    if (testPatternReplacementList(log)) {
      log.log(new PatternReplacementListMessage());
    }
  }
  
  /**
   * Unlike the other issue methods, this overload passes relatedException to the message without
   * checking it for null.
   */
  public static void issuePatternReplacementList(ISelverixLogger log, Throwable relatedException)
  {
    if (testPatternReplacementList(log))
    {
      PatternReplacementListMessage msg = new PatternReplacementListMessage();
      msg.setRelatedException(relatedException);
      log.log(msg);
    }
  }
  
  public static String formatPatternReplacementList()
  {
    return PatternReplacementListMessage.format();
  }
  
  public static boolean testUnmappedPattern(ISelverixLogger log)
  {
    // Unmapped-pattern and out-of-printable-area messages are checked at warning level. The
    // pattern, adjustment and scaling messages are checked at info level.
    return log.isWarningEnabled("UnmappedPattern(PclGenerator)");
  }
  
  public static void issueUnmappedPattern(ISelverixLogger log, String patternName)
  {
    issueUnmappedPattern(log, patternName, null);
  }
  
  public static void issueUnmappedPattern(ISelverixLogger log, String patternName, Throwable relatedException)
  {
    if (testUnmappedPattern(log))
    {
      UnmappedPatternMessage msg = new UnmappedPatternMessage(patternName);
      if (relatedException != null) {
        msg.setRelatedException(relatedException);
      }
      log.log(msg);
    }
  }
  
  public static String formatUnmappedPattern(String patternName)
  {
    return UnmappedPatternMessage.format(patternName);
  }
  
  public static boolean testOutOfPrintableArea(ISelverixLogger log)
  {
    return log.isWarningEnabled("OutOfPrintableArea(PclGenerator)");
  }
  
  /**
   * The offsets follow the order used in PclGenerator.reportOutOfPrintableArea: four Y values,
   * then four X values. The X values are in a different sequence from the Y values: border first,
   * then shade, angle and text underline. Callers must keep this positional order, since all the
   * parameters are ints and a mix-up would not be caught at compile time.
   */
  public static void issueOutOfPrintableArea(ISelverixLogger log, int pageNum, int offsetType, int shadeY, int angleY, int textUnderlineY, int borderY, int borderX, int shadeX, int angleX, int textUnderlineX)
  {
    issueOutOfPrintableArea(log, pageNum, offsetType, shadeY, angleY, textUnderlineY, borderY, borderX, shadeX, angleX, textUnderlineX, null);
  }
  
  public static void issueOutOfPrintableArea(ISelverixLogger log, int pageNum, int offsetType, int shadeY, int angleY, int textUnderlineY, int borderY, int borderX, int shadeX, int angleX, int textUnderlineX, Throwable relatedException)
  {
    if (testOutOfPrintableArea(log))
    {
      OutOfPrintableAreaMessage msg = new OutOfPrintableAreaMessage(pageNum, offsetType, shadeY, angleY, textUnderlineY, borderY, borderX, shadeX, angleX, textUnderlineX);
      if (relatedException != null) {
        msg.setRelatedException(relatedException);
      }
      log.log(msg);
    }
  }
  
  public static String formatOutOfPrintableArea(int pageNum, int offsetType, int shadeY, int angleY, int textUnderlineY, int borderY, int borderX, int shadeX, int angleX, int textUnderlineX)
  {
    return OutOfPrintableAreaMessage.format(pageNum, offsetType, shadeY, angleY, textUnderlineY, borderY, borderX, shadeX, angleX, textUnderlineX);
  }
  
  public static boolean testOutOfPrintableAreaSummary(ISelverixLogger log)
  {
    return log.isWarningEnabled("OutOfPrintableAreaSummary(PclGenerator)");
  }
  
  /**
   * The first and last page fragments come from PclGenerator's counters, where 0 means none was
   * recorded. The summary is called only when the count is above zero.
   */
  public static void issueOutOfPrintableAreaSummary(ISelverixLogger log, int pageFragCount, int firstPageFrag, int lastPageFrag)
  {
    issueOutOfPrintableAreaSummary(log, pageFragCount, firstPageFrag, lastPageFrag, null);
  }
  
  public static void issueOutOfPrintableAreaSummary(ISelverixLogger log, int pageFragCount, int firstPageFrag, int lastPageFrag, Throwable relatedException)
  {
    if (testOutOfPrintableAreaSummary(log))
    {
      OutOfPrintableAreaSummaryMessage msg = new OutOfPrintableAreaSummaryMessage(pageFragCount, firstPageFrag, lastPageFrag);
      if (relatedException != null) {
        msg.setRelatedException(relatedException);
      }
      log.log(msg);
    }
  }
  
  public static String formatOutOfPrintableAreaSummary(int pageFragCount, int firstPageFrag, int lastPageFrag)
  {
    return OutOfPrintableAreaSummaryMessage.format(pageFragCount, firstPageFrag, lastPageFrag);
  }
  
  public static boolean testPageAdjustment(ISelverixLogger log)
  {
    return log.isInfoEnabled("PageAdjustment(PclGenerator)");
  }
  
  /**
   * Through reportPageAdjustment, the generic num2, num3 and num4 arguments arrive here as
   * xOffset, yOffset and rotation, in that order.
   */
  public static void issuePageAdjustment(ISelverixLogger log, int pageFragNum, int xOffset, int yOffset, int rotation)
  {
    issuePageAdjustment(log, pageFragNum, xOffset, yOffset, rotation, null);
  }
  
  public static void issuePageAdjustment(ISelverixLogger log, int pageFragNum, int xOffset, int yOffset, int rotation, Throwable relatedException)
  {
    if (testPageAdjustment(log))
    {
      PageAdjustmentMessage msg = new PageAdjustmentMessage(pageFragNum, xOffset, yOffset, rotation);
      if (relatedException != null) {
        msg.setRelatedException(relatedException);
      }
      log.log(msg);
    }
  }
  
  public static String formatPageAdjustment(int pageFragNum, int xOffset, int yOffset, int rotation)
  {
    return PageAdjustmentMessage.format(pageFragNum, xOffset, yOffset, rotation);
  }
  
  public static boolean testPageAdjustmentSummary(ISelverixLogger log)
  {
    return log.isInfoEnabled("PageAdjustmentSummary(PclGenerator)");
  }
  
  public static void issuePageAdjustmentSummary(ISelverixLogger log, int pageFragCount, int firstPageFrag, int lastPageFrag)
  {
    issuePageAdjustmentSummary(log, pageFragCount, firstPageFrag, lastPageFrag, null);
  }
  
  public static void issuePageAdjustmentSummary(ISelverixLogger log, int pageFragCount, int firstPageFrag, int lastPageFrag, Throwable relatedException)
  {
    if (testPageAdjustmentSummary(log))
    {
      PageAdjustmentSummaryMessage msg = new PageAdjustmentSummaryMessage(pageFragCount, firstPageFrag, lastPageFrag);
      if (relatedException != null) {
        msg.setRelatedException(relatedException);
      }
      log.log(msg);
    }
  }
  
  public static String formatPageAdjustmentSummary(int pageFragCount, int firstPageFrag, int lastPageFrag)
  {
    return PageAdjustmentSummaryMessage.format(pageFragCount, firstPageFrag, lastPageFrag);
  }
  
  public static boolean testPageScaled(ISelverixLogger log)
  {
    return log.isInfoEnabled("PageScaled(PclGenerator)");
  }
  
  /**
   * scalePercent is passed through unchanged. The summary's minimum and maximum are the lowest and
   * highest of these values seen by the generator.
   */
  public static void issuePageScaled(ISelverixLogger log, int pageFragNum, int scalePercent)
  {
    issuePageScaled(log, pageFragNum, scalePercent, null);
  }
  
  public static void issuePageScaled(ISelverixLogger log, int pageFragNum, int scalePercent, Throwable relatedException)
  {
    if (testPageScaled(log))
    {
      PageScaledMessage msg = new PageScaledMessage(pageFragNum, scalePercent);
      if (relatedException != null) {
        msg.setRelatedException(relatedException);
      }
      log.log(msg);
    }
  }
  
  public static String formatPageScaled(int pageFragNum, int scalePercent)
  {
    return PageScaledMessage.format(pageFragNum, scalePercent);
  }
  
  public static boolean testPageScaledSummary(ISelverixLogger log)
  {
    return log.isInfoEnabled("PageScaledSummary(PclGenerator)");
  }
  
  /**
   * minVal must come before maxVal, and both must come before the page range. Like the offsets,
   * these are all ints, so swapped arguments would compile.
   */
  public static void issuePageScaledSummary(ISelverixLogger log, int pageFragCount, int minVal, int maxVal, int firstPageFrag, int lastPageFrag)
  {
    issuePageScaledSummary(log, pageFragCount, minVal, maxVal, firstPageFrag, lastPageFrag, null);
  }
  
  public static void issuePageScaledSummary(ISelverixLogger log, int pageFragCount, int minVal, int maxVal, int firstPageFrag, int lastPageFrag, Throwable relatedException)
  {
    if (testPageScaledSummary(log))
    {
      PageScaledSummaryMessage msg = new PageScaledSummaryMessage(pageFragCount, minVal, maxVal, firstPageFrag, lastPageFrag);
      if (relatedException != null) {
        msg.setRelatedException(relatedException);
      }
      log.log(msg);
    }
  }
  
  public static String formatPageScaledSummary(int pageFragCount, int minVal, int maxVal, int firstPageFrag, int lastPageFrag)
  {
    return PageScaledSummaryMessage.format(pageFragCount, minVal, maxVal, firstPageFrag, lastPageFrag);
  }
  
  public static boolean testPageAdjustmentByCoordinationLimitation(ISelverixLogger log)
  {
    return log.isInfoEnabled("PageAdjustmentByCoordinationLimitation(PclGenerator)");
  }
  
  /**
   * None of the code in these two files calls this message. It takes the page fragment and the X
   * offset as they were before adjustment.
   */
  public static void issuePageAdjustmentByCoordinationLimitation(ISelverixLogger log, int pageFragNum, int originalXOffset)
  {
    issuePageAdjustmentByCoordinationLimitation(log, pageFragNum, originalXOffset, null);
  }
  
  public static void issuePageAdjustmentByCoordinationLimitation(ISelverixLogger log, int pageFragNum, int originalXOffset, Throwable relatedException)
  {
    if (testPageAdjustmentByCoordinationLimitation(log))
    {
      PageAdjustmentByCoordinationLimitationMessage msg = new PageAdjustmentByCoordinationLimitationMessage(pageFragNum, originalXOffset);
      if (relatedException != null) {
        msg.setRelatedException(relatedException);
      }
      log.log(msg);
    }
  }
  
  public static String formatPageAdjustmentByCoordinationLimitation(int pageFragNum, int originalXOffset)
  {
    return PageAdjustmentByCoordinationLimitationMessage.format(pageFragNum, originalXOffset);
  }
}
