/*
 * Wraps each PclGenerator log message in static helpers grouped by message kind. For each kind, a
 * test method asks the logger whether the message key is enabled at its level. Two issue overloads
 * build the message object and log it only when that test passes, and a format method returns the
 * message text with no level check. UnmappedPattern, OutOfPrintableArea and
 * OutOfPrintableAreaSummary are tested at warning level, and all other kinds at info level.
 */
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

public final class PclGeneratorMessages
{
  /**
   * Called before any message is built, so a disabled key creates no message object.
   */
  public static boolean testPatternName(ISelverixLogger log)
  {
    return log.isInfoEnabled("PatternName(PclGenerator)");
  }
  
  /**
   * Delegates with a null exception, which the full overload then leaves off the message.
   */
  public static void issuePatternName(ISelverixLogger log, String patternName, String shadePatternType, int patternId, String colorStringRGB, int accessedCount)
  {
    issuePatternName(log, patternName, shadePatternType, patternId, colorStringRGB, accessedCount, null);
  }
  
  public static void issuePatternName(ISelverixLogger log, String patternName, String shadePatternType, int patternId, String colorStringRGB, int accessedCount, Throwable relatedException)
  {
    // When called from issueReportSummary, accessedCount is the number of addPatternName calls for
    // that name and colorStringRGB has the form r:g:b.
    if (testPatternName(log))
    {
      PatternNameMessage msg = new PatternNameMessage(patternName, shadePatternType, patternId, colorStringRGB, accessedCount);
      if (relatedException != null) {
        msg.setRelatedException(relatedException);
      }
      log.log(msg);
    }
  }
  
  /**
   * Formats the same fields without consulting the logger, so text is produced whatever level is
   * enabled.
   */
  public static String formatPatternName(String patternName, String shadePatternType, int patternId, String colorStringRGB, int accessedCount)
  {
    return PatternNameMessage.format(patternName, shadePatternType, patternId, colorStringRGB, accessedCount);
  }
  
  public static boolean testPatternReplacementList(ISelverixLogger log)
  {
    // This header carries no fields, and issueReportSummary logs it before the per-pattern lines.
    return log.isInfoEnabled("PatternReplacementList(PclGenerator)");
  }
  
  public static void issuePatternReplacementList(ISelverixLogger log)
  {
    if (testPatternReplacementList(log)) {
      log.log(new PatternReplacementListMessage());
    }
  }
  
  public static void issuePatternReplacementList(ISelverixLogger log, Throwable relatedException)
  {
    if (testPatternReplacementList(log))
    {
      PatternReplacementListMessage msg = new PatternReplacementListMessage();
      // Unlike the other overloads, this one sets the exception without a null test, and callers
      // with no exception use the one-argument form, which never calls setRelatedException.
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
    // Tested at warning level, unlike the pattern name and replacement list messages, which are
    // info.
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
      // The message carries only the pattern name, with no colour or count.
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
    // reportOutOfPrintableArea still counts the page and still uses up one of its five detailed
    // reports whether or not this check passes.
    return log.isWarningEnabled("OutOfPrintableArea(PclGenerator)");
  }
  
  /**
   * The ten values are all ints and map by position: reportOutOfPrintableArea passes offsetType
   * and then offsets[0] to offsets[7], so a swapped argument would still compile.
   */
  public static void issueOutOfPrintableArea(ISelverixLogger log, int pageNumber, int elementCount, int backgroundCount, int barcodesCount, int formsCount, int imagesCount, int linesCount, int shadesCount, int textCount, int vectorsCount)
  {
    issueOutOfPrintableArea(log, pageNumber, elementCount, backgroundCount, barcodesCount, formsCount, imagesCount, linesCount, shadesCount, textCount, vectorsCount, null);
  }
  
  public static void issueOutOfPrintableArea(ISelverixLogger log, int pageNumber, int elementCount, int backgroundCount, int barcodesCount, int formsCount, int imagesCount, int linesCount, int shadesCount, int textCount, int vectorsCount, Throwable relatedException)
  {
    if (testOutOfPrintableArea(log))
    {
      OutOfPrintableAreaMessage msg = new OutOfPrintableAreaMessage(pageNumber, elementCount, backgroundCount, barcodesCount, formsCount, imagesCount, linesCount, shadesCount, textCount, vectorsCount);
      if (relatedException != null) {
        msg.setRelatedException(relatedException);
      }
      log.log(msg);
    }
  }
  
  /**
   * Returns the text for these counts without logging, for callers that need the string itself.
   */
  public static String formatOutOfPrintableArea(int pageNumber, int elementCount, int backgroundCount, int barcodesCount, int formsCount, int imagesCount, int linesCount, int shadesCount, int textCount, int vectorsCount)
  {
    return OutOfPrintableAreaMessage.format(pageNumber, elementCount, backgroundCount, barcodesCount, formsCount, imagesCount, linesCount, shadesCount, textCount, vectorsCount);
  }
  
  public static boolean testOutOfPrintableAreaSummary(ISelverixLogger log)
  {
    // Also warning level, and issueReportSummary calls it once, only when at least one page was
    // outside the printable area.
    return log.isWarningEnabled("OutOfPrintableAreaSummary(PclGenerator)");
  }
  
  /**
   * firstPage is the first nonzero page reported and lastPage the latest, so pages reported as 3,
   * 7 and 5 give 3 and 5, not a minimum and maximum.
   */
  public static void issueOutOfPrintableAreaSummary(ISelverixLogger log, int pageCount, int firstPage, int lastPage)
  {
    issueOutOfPrintableAreaSummary(log, pageCount, firstPage, lastPage, null);
  }
  
  public static void issueOutOfPrintableAreaSummary(ISelverixLogger log, int pageCount, int firstPage, int lastPage, Throwable relatedException)
  {
    if (testOutOfPrintableAreaSummary(log))
    {
      OutOfPrintableAreaSummaryMessage msg = new OutOfPrintableAreaSummaryMessage(pageCount, firstPage, lastPage);
      if (relatedException != null) {
        msg.setRelatedException(relatedException);
      }
      log.log(msg);
    }
  }
  
  public static String formatOutOfPrintableAreaSummary(int pageCount, int firstPage, int lastPage)
  {
    return OutOfPrintableAreaSummaryMessage.format(pageCount, firstPage, lastPage);
  }
  
  /**
   * Tested at info level, so a logger that keeps only warnings drops page adjustment lines.
   */
  public static boolean testPageAdjustment(ISelverixLogger log)
  {
    return log.isInfoEnabled("PageAdjustment(PclGenerator)");
  }
  
  /**
   * Through reportPageAdjustment, the generic num2, num3 and num4 arguments arrive here as
   * hShift, vShift and elementCount, in that order.
   */
  public static void issuePageAdjustment(ISelverixLogger log, int pageCount, int hShift, int vShift, int elementCount)
  {
    issuePageAdjustment(log, pageCount, hShift, vShift, elementCount, null);
  }
  
  /**
   * For example, reportPageAdjustment(4, 10, -2, 6) arrives here as pageCount 4, hShift 10, vShift
   * -2 and elementCount 6.
   */
  public static void issuePageAdjustment(ISelverixLogger log, int pageCount, int hShift, int vShift, int elementCount, Throwable relatedException)
  {
    if (testPageAdjustment(log))
    {
      PageAdjustmentMessage msg = new PageAdjustmentMessage(pageCount, hShift, vShift, elementCount);
      if (relatedException != null) {
        msg.setRelatedException(relatedException);
      }
      log.log(msg);
    }
  }
  
  /**
   * Takes the same argument order as issuePageAdjustment, without the level check.
   */
  public static String formatPageAdjustment(int pageCount, int hShift, int vShift, int elementCount)
  {
    return PageAdjustmentMessage.format(pageCount, hShift, vShift, elementCount);
  }
  
  public static boolean testPageAdjustmentSummary(ISelverixLogger log)
  {
    return log.isInfoEnabled("PageAdjustmentSummary(PclGenerator)");
  }
  
  /**
   * Count, first page and last page come from reportPageAdjustment and follow the same scheme as
   * the out-of-printable-area summary.
   */
  public static void issuePageAdjustmentSummary(ISelverixLogger log, int pageCount, int firstPage, int lastPage)
  {
    issuePageAdjustmentSummary(log, pageCount, firstPage, lastPage, null);
  }
  
  public static void issuePageAdjustmentSummary(ISelverixLogger log, int pageCount, int firstPage, int lastPage, Throwable relatedException)
  {
    if (testPageAdjustmentSummary(log))
    {
      PageAdjustmentSummaryMessage msg = new PageAdjustmentSummaryMessage(pageCount, firstPage, lastPage);
      if (relatedException != null) {
        msg.setRelatedException(relatedException);
      }
      log.log(msg);
    }
  }
  
  public static String formatPageAdjustmentSummary(int pageCount, int firstPage, int lastPage)
  {
    return PageAdjustmentSummaryMessage.format(pageCount, firstPage, lastPage);
  }
  
  /**
   * A disabled key stops the per-page lines, but the generator still records each page and its
   * scale for the summary.
   */
  public static boolean testPageScaled(ISelverixLogger log)
  {
    return log.isInfoEnabled("PageScaled(PclGenerator)");
  }
  
  /**
   * scaleRate is passed through unchanged. The summary's minimum and maximum are the lowest and
   * highest of these values seen by the generator.
   */
  public static void issuePageScaled(ISelverixLogger log, int pageCount, int scaleRate)
  {
    issuePageScaled(log, pageCount, scaleRate, null);
  }
  
  /**
   * From reportPageScaled, pageCount receives the page number, so reportPageScaled(12, 85) arrives
   * as page 12 with scale 85.
   */
  public static void issuePageScaled(ISelverixLogger log, int pageCount, int scaleRate, Throwable relatedException)
  {
    if (testPageScaled(log))
    {
      PageScaledMessage msg = new PageScaledMessage(pageCount, scaleRate);
      if (relatedException != null) {
        msg.setRelatedException(relatedException);
      }
      log.log(msg);
    }
  }
  
  public static String formatPageScaled(int pageCount, int scaleRate)
  {
    return PageScaledMessage.format(pageCount, scaleRate);
  }
  
  /**
   * issueReportSummary checks this once per run, and only after at least one page was scaled.
   */
  public static boolean testPageScaledSummary(ISelverixLogger log)
  {
    return log.isInfoEnabled("PageScaledSummary(PclGenerator)");
  }
  
  /**
   * scaleRangeBegin must come before scaleRangeEnd, and both must come before the page range. Like the offsets,
   * these are all ints, so swapped arguments would compile.
   */
  public static void issuePageScaledSummary(ISelverixLogger log, int pageCount, int scaleRangeBegin, int scaleRangeEnd, int firstPage, int lastPage)
  {
    issuePageScaledSummary(log, pageCount, scaleRangeBegin, scaleRangeEnd, firstPage, lastPage, null);
  }
  
  /**
   * From issueReportSummary, scales 90, 75 and 95 on pages 2, 4 and 9 arrive as pageCount 3, a
   * range of 75 to 95, and pages 2 to 9.
   */
  public static void issuePageScaledSummary(ISelverixLogger log, int pageCount, int scaleRangeBegin, int scaleRangeEnd, int firstPage, int lastPage, Throwable relatedException)
  {
    if (testPageScaledSummary(log))
    {
      PageScaledSummaryMessage msg = new PageScaledSummaryMessage(pageCount, scaleRangeBegin, scaleRangeEnd, firstPage, lastPage);
      if (relatedException != null) {
        msg.setRelatedException(relatedException);
      }
      log.log(msg);
    }
  }
  
  /**
   * Formats the summary from the same five values, in the same order as the issue method.
   */
  public static String formatPageScaledSummary(int pageCount, int scaleRangeBegin, int scaleRangeEnd, int firstPage, int lastPage)
  {
    return PageScaledSummaryMessage.format(pageCount, scaleRangeBegin, scaleRangeEnd, firstPage, lastPage);
  }
  
  /**
   * Tested at info level under its own key, separate from the general page adjustment message.
   */
  public static boolean testPageAdjustmentByCoordinationLimitation(ISelverixLogger log)
  {
    return log.isInfoEnabled("PageAdjustmentByCoordinationLimitation(PclGenerator)");
  }
  
  /**
   * Carries only an x and y offset with no page number, unlike the other adjustment messages.
   */
  public static void issuePageAdjustmentByCoordinationLimitation(ISelverixLogger log, int offsetX, int offsetY)
  {
    issuePageAdjustmentByCoordinationLimitation(log, offsetX, offsetY, null);
  }
  
  public static void issuePageAdjustmentByCoordinationLimitation(ISelverixLogger log, int offsetX, int offsetY, Throwable relatedException)
  {
    if (testPageAdjustmentByCoordinationLimitation(log))
    {
      PageAdjustmentByCoordinationLimitationMessage msg = new PageAdjustmentByCoordinationLimitationMessage(offsetX, offsetY);
      if (relatedException != null) {
        msg.setRelatedException(relatedException);
      }
      log.log(msg);
    }
  }
  
  /**
   * Text-only counterpart that takes the same two offsets in the same order.
   */
  public static String formatPageAdjustmentByCoordinationLimitation(int offsetX, int offsetY)
  {
    return PageAdjustmentByCoordinationLimitationMessage.format(offsetX, offsetY);
  }
}
